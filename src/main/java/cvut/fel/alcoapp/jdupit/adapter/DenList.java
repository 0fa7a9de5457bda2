/*
 * Serves both as one list row, holding an item id and a title, and as the builder of a day's rows.
 * After setIdDen, one of the two getData methods loads each Polozky of that day and keeps either
 * the unplanned or the planned ones as child rows, readable through getList. getList returns null
 * until one of them has run. The prepared flag is false while the list is being built and true
 * once it is complete.
 */
package cvut.fel.alcoapp.jdupit.adapter;

import cvut.fel.alcoapp.db.Polozky;

import java.util.ArrayList;
import java.util.List;

public class DenList {
    private long id;
    private long idDen;
    private String title;
    private List<DenList> list;
    private boolean prepared = false;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getIdDen() {
        return idDen;
    }

    public void setIdDen(long idDen) {
        this.idDen = idDen;
    }

    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public boolean isPrepared(){
        return prepared;
    }

    /**
     * Handle necessary data to adapter
     * Does not contain planned
     */
    public void getDataForListView() {
        // Each call replaces the list, so rows from an earlier call are dropped; a null result
        // from Polozky.getAll leaves an empty list.
        prepared = false;
        list = new ArrayList<>();
        List<Polozky> polozky = Polozky.getAll(idDen);
        if (polozky != null) {
            for (int i = 0; i < polozky.size(); i++) {
                if(polozky.get(i).isPlanned() == false) {
                    // Child rows carry only the id and title; their idDen and list stay unset.
                    DenList item = new DenList();
                    item.setId(polozky.get(i).getId());
                    item.setTitle(polozky.get(i).getName());
                    list.add(item);
                }
            }
        }
        prepared = true;
    }
    /**
     * Handle necessary data to adapter
     * Only for planned
     */
    public void getDataForListViewPlanned() {
        prepared = false;
        list = new ArrayList<>();
        List<Polozky> polozky = Polozky.getAll(idDen);
        if (polozky != null) {
            for (int i = 0; i < polozky.size(); i++) {
                if(polozky.get(i).isPlanned() == true) {
                    DenList item = new DenList();
                    item.setId(polozky.get(i).getId());
                    item.setTitle(polozky.get(i).getName());
                    list.add(item);
                }
            }
        }
        prepared = true;
    }

    public List<DenList> getList() {
        return list;
    }
}
