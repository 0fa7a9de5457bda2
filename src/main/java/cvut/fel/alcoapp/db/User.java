/*
 * ActiveAndroid row of the User table that holds the profile fields. getLast picks the row with
 * the highest Id, so saving a new User makes it the current profile.
 */
package cvut.fel.alcoapp.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * The user's profile; the newest row is the current one.
 */
@Table(name = "User")
public class User extends Model {

    @Column(name = "Name")
    public String name;

    @Column(name = "Gender")
    public String gender;

    //weight in kg
    @Column(name = "Weight")
    public int weight;

    //height in cm
    @Column(name = "Height")
    public int height;

    @Column(name = "Age")
    public int age;

    @Column(name = "Smoker")
    public String smoker;

    /**
     * Returns null when no profile has been saved yet.
     */
    public static User getLast() {
        // Loads every User row sorted by Id descending and keeps only the first, so the work grows
        // with the number of saved profiles.
        List<User> users = new Select()
                .from(User.class)
                .orderBy("Id DESC")
                .execute();
        if (users.isEmpty()) {
            return null;
        }
        return users.get(0);
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getGender() { return gender; }

    public void setGender(String gender) { this.gender = gender; }

    public int getWeight() { return weight; }

    public void setWeight(int weight) { this.weight = weight; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public int getAge() { return age; }

    public void setAge(int age) { this.age = age; }

    public String getSmoker() { return smoker; }

    public void setSmoker(String smoker) { this.smoker = smoker; }
}
