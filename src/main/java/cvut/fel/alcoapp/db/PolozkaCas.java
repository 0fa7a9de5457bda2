/*
 * Stores integer Cas values in the ActiveAndroid table "PolozkaCas", each tied to a parent item
 * through IdPolozka. The static helpers list entries for one item or for the whole table, find the
 * first entry for an item, and pick the entry with the greatest Cas. A clock helper reads the
 * current hour from the device.
 */
package cvut.fel.alcoapp.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Table(name = "PolozkaCas")
public class PolozkaCas extends Model {

    //id Polozka of parent
    @Column(name = "IdPolozka")
    public long idPolozka;

    //times of item
    @Column(name = "Cas")
    public int cas = 0;


    public long getIdPolozka() {
        return idPolozka;
    }

    public void setIdPolozka(long idPolozka) {
        this.idPolozka = idPolozka;
    }

    public int getCas() {
        return cas;
    }

    public void setCas(int cas) {
        this.cas = cas;
    }


    //returns list of entries for given item
    public static List<PolozkaCas> getAll(long idPolozka) {
        return new Select()
                .from(PolozkaCas.class)
                .where("IdPolozka = ?", idPolozka)
                .execute();
    }

    //returns PolozkaCas object given id
    public static PolozkaCas choosePolozkaCasById(long id)
    {
        // The argument is compared with IdPolozka, the parent item id, and not with the row's own
        // id. The first entry linked to that item is returned, or null if there is none.
        PolozkaCas polozkaCasResult = null;
        List<PolozkaCas> allItems = new Select().from(PolozkaCas.class).execute();
        if (allItems != null && allItems.size() > 0) {
            for (PolozkaCas polozkaCas: allItems)
            {
                boolean idMatching = id == polozkaCas.getIdPolozka();
                if (idMatching) {
                    polozkaCasResult = polozkaCas;
                    return polozkaCasResult;
                }
            }
        } else {
            return polozkaCasResult;
        }
        return polozkaCasResult;
    }

    // finds the id of the entry with the highest time count
    public static long findLargestTime() {
        List<PolozkaCas> list = getAll();

        if (list.isEmpty()){
            // An empty table yields 0 instead of a row id, so callers cannot tell it apart from a
            // real id of 0.
            return 0;
        }
        // The search starts from the first entry. The comparison is a strict greater-than, so on a
        // tie the earliest entry in list order keeps the win. For example, Cas values 3, 7, 7
        // return the id of the second entry.
        int maxTime = list.get(0).getCas();
        long maxTimeID = list.get(0).getId();

        for (int i=0; i<list.size(); i++) {
            if (list.get(i).getCas()> maxTime){
                maxTime = list.get(i).getCas();
                maxTimeID = list.get(i).getId();
            }
        }
        return maxTimeID;
    }

    //get current hour
    public static int getCurrHour() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime( new Date() );
        // HOUR_OF_DAY is the 24-hour field, 0 to 23, in the device's default time zone.
        int hours = calendar.get( Calendar.HOUR_OF_DAY );
        return hours;
    }

    //get list of all entries
    public static List<PolozkaCas> getAll() {
        return new Select()
                .from(PolozkaCas.class)
                .execute();
    }
}
