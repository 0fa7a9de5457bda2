/*
 * Maps one day record onto the ActiveAndroid table "Den", holding a name, a timestamp and a
 * description. The static lookups read the whole table ordered by DateTime newest first and then
 * filter in memory, by row id or by calendar day, or take the first row. The two price helpers
 * query Polozky rows whose IdDen equals the given day id. They sum price times count in integer
 * hundredths, one for unplanned items and one for planned items, and convert to a decimal amount
 * only at the end.
 */
package cvut.fel.alcoapp.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Table(name = "Den")
public class Den extends Model {

    @Column(name = "Name")
    public String name;

    @Column(name = "DateTime")
    public Date datetime;

    @Column(name = "Desc")
    public String desc;

    public List<Polozky> items() {
        return getMany(Polozky.class, "Den");
    }

    /**
     * Newest day first, by the DateTime column.
     */
    public static List<Den> getAll() {
        return new Select()
                .from(Den.class)
                .orderBy("DateTime DESC")
                .execute();
    }

    // returns Den object given id
    public static Den chooseDayById(long id)
    {
        Den den = null;
        // Every day is loaded and scanned in memory. The first row whose id equals the argument is
        // returned, and null comes back when the table is empty or nothing matches.
        List<Den> allDays = new Select().from(Den.class).orderBy("DateTime DESC").execute();
        if (allDays != null && allDays.size() > 0) {
            for (Den day: allDays)
            {
                boolean idMatching = id == day.getId();
                if (idMatching) {
                    den = day;
                    return den;
                }
            }
        } else {
            return den;
        }
        return den;
    }

    // return Den object given Date
    public static Den chooseDayByDate(Date date)
    {
        Den den = null;
        List<Den> allDays = new Select().from(Den.class).orderBy("DateTime DESC").execute();
        if (allDays != null  && allDays.size() > 0) {
            for (Den day: allDays) {
                Calendar cal1 = Calendar.getInstance();
                Calendar cal2 = Calendar.getInstance();
                cal1.setTime(day.getDatetime());
                cal2.setTime(date);
                // Two timestamps match when they fall on the same day of the same year in the
                // device's default time zone, whatever their hours. The list is newest first, so
                // when several rows share that date the latest one is returned.
                boolean dateMatching = cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                        cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
                if (dateMatching) {
                    den = day;
                    return den;
                }
            }
        } else {
            return den;
        }
        return den;
    }

    public static Den getLast() {

        // The DESC ordering puts the most recent DateTime at index 0, which makes that row the
        // result; an empty table gives null.
        List<Den> allDays = new Select().from(Den.class).orderBy("DateTime DESC").execute();
        if (allDays != null && allDays.size() > 0) {
            return allDays.get(0);
        }
        return null;
    }

    public static double getPrice(long idDen){

        List<Polozky> list = new Select()
                .from(Polozky.class)
                .where("IdDen = ?", idDen)
                .execute();
        // Prices are stored in hundredths, so the sum stays an int until the final division. For
        // example, price 4550 with count 2 adds 9100, which returns as 91.0.
        int utrata = 0;
        if (list!=null) {
            for (int i = 0; i < list.size(); i++) {
                // Only unplanned items count here, and getPricePlanned takes the planned ones.
                // Together the two totals cover every item of the day.
                if (list.get(i).isPlanned() == false) {
                    utrata += list.get(i).getPrice() * list.get(i).getCount();
                }
            }
        }

        return ((double)utrata)/100;
    }
    
    public static double getPricePlanned(long idDen){

        List<Polozky> list = new Select()
                .from(Polozky.class)
                .where("IdDen = ?", idDen)
                .execute();
        int utrata = 0;
        if (list!=null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isPlanned()) {
                    utrata += list.get(i).getPrice() * list.get(i).getCount();
                }
            }
        }

        return ((double)utrata)/100;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public Date getDatetime() {
        return datetime;
    }

    public void setDatetime(Date datetime) { this.datetime = datetime; }

}
