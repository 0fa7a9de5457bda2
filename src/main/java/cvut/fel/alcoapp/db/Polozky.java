/*
 * Stores one consumed or planned item of a day in the ActiveAndroid table "Polozky", linked to its
 * day through IdDen. Price and alcohol are kept as integers scaled by 100, with getters that
 * divide back to decimals. Count can be changed in single steps, and the static queries return the
 * items of one day or the most recently inserted items.
 */
package cvut.fel.alcoapp.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "Polozky")
public class Polozky extends Model {

    //id of parent
    @Column(name = "IdDen")
    public long idDen;

    //name of item
    @Column(name = "Name")
    public String name;

    //type of item
    @Column(name = "Type")
    public int type = 0;

    //price of item in hundredths
    @Column(name = "Price")
    public int price = 0;

    //number of same items
    @Column(name = "Count")
    public int count = 0;

    //amount of item
    @Column(name = "Amount")
    public int amount = 0;

    //additional description
    @Column(name = "Desc")
    public String desc;

    //alcohol percent for drinks
    @Column(name = "Alc")
    public int alc = 0;

    //whether item is planned
    @Column(name = "Planned")
    public boolean planned = false;

    public boolean isPlanned() {
        return planned;
    }

    public void setPlanned(boolean planned) {
        this.planned = planned;
    }


    public long getIdDen() {
        return idDen;
    }

    public void setIdDen(long idDen) {
        this.idDen = idDen;
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int getPrice() {
        return price;
    }

    /**
     * Converts the stored hundredths to a decimal, so 1299 becomes 12.99.
     */
    public double getPricePrec() { return ((double)price)/100; }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getCount() { return count; }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType() { return type; }

    public void setType(int type) {
        this.type = type;
    }

    public int getAmount() { return amount; }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getAlc() { return alc; }

    /**
     * Alc is also scaled by 100, so 1250 reads back as 12.5.
     */
    public double getAlcPrec() { return ((double)alc)/100; }

    public void setAlc(int alc) { this.alc = alc; }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Only the field changes here, with no bound on either side. The new count reaches the
     * database only when the caller calls save().
     */
    public void increaseCount() {
        this.count++;
    }

    public void decreaseCount() {
        this.count--;
    }

    //returns list of items per day in given database
    public static List<Polozky> getAll(long idDen) {
        return new Select()
                .from(Polozky.class)
                .where("IdDen = ?", idDen)
                .execute();
    }

    //get list of items
    public static List<Polozky> getLast(int number) {
        // Ordering by Id descending gives the newest inserted rows first, and limit caps the
        // result at number rows.
        return new Select()
                .from(Polozky.class)
                .orderBy("Id DESC")
                .limit(number)
                .execute();
    }
}
