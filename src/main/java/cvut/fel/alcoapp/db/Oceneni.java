/*
 * Stores achievements in the ActiveAndroid table "Oceneni", each with an image value, a name, a
 * description and an isDone flag. The static helpers load rows and filter or count them in memory,
 * by name or by completion state.
 */
package cvut.fel.alcoapp.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "Oceneni")
public class Oceneni extends Model {

    @Column(name = "Image")
    public int image;
    @Column(name = "Desc")
    public String desc; //achievemnt description
    @Column(name = "Name")
    public String name;//achievemnt name
    @Column(name = "IsDone")
    public boolean isDone;

    public int pocetOceneni()
    {
        // Returns the fixed number 10 no matter how many rows the table really holds.
        return 10;//kolik je v tabulce
    }

    /**
     * The caller must pass a name that exists in the table, because the first match is taken with
     * get(0) and no empty check is made.
     */
    public static Oceneni getOceneniByName(String nameO)
    {
        List<Oceneni> ls = new Select()
                .from(Oceneni.class)
                .where("Name = ?", nameO)
                .execute();

        return ls.get(0);
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public static List<Oceneni> getAll()
    {
        List<Oceneni> list = new Select()
                .from(Oceneni.class)
                .execute();

        return list;
    }

    /**
     * Loads every achievement and counts the unfinished ones in memory. Added to getAllDoneSize,
     * the result gives the total row count.
     */
    public static int getAllnotDoneSize()
    {
        List<Oceneni> list = new Select()
                .from(Oceneni.class)
                .execute();
        int count = 0 ;
        for(Oceneni o : list)
        {
            if (!o.isDone)
            {
                count++;
            }
        }
        return count;
    }

    public static int getAllDoneSize()
    {
        List<Oceneni> list = new Select()
                .from(Oceneni.class)
                .execute();
        int count = 0 ;
        for(Oceneni o : list)
        {
            if (o.isDone)
            {
                count++;
            }
        }
        return count;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
