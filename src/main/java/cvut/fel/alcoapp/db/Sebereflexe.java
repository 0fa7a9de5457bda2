/*
 * Stores a per-day self-reflection in the ActiveAndroid table "Sebereflexe", keyed by IdDen. It
 * holds a difficulty string, nine emotion check flags and a free-text comment. A static lookup
 * fetches the record for a day, and toString prints every field.
 */
package cvut.fel.alcoapp.db;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "Sebereflexe")
public class Sebereflexe extends Model {

    @Column(name = "IdDen")
    public long idDen;

    @Column(name = "Difficulty")
    public String difficulty;

    @Column(name = "FearChecked")
    public boolean fearChecked;

    @Column(name = "AngerChecked")
    public boolean angerChecked;

    @Column(name = "JoyChecked")
    public boolean joyChecked;

    @Column(name = "SadChecked")
    public boolean sadChecked;

    @Column(name = "ShyChecked")
    public boolean shyChecked;

    @Column(name = "DisgustChecked")
    public boolean disgustChecked;

    @Column(name = "ExpectationChecked")
    public boolean expectationChecked;

    @Column(name = "SurpriseChecked")
    public boolean surpriseChecked;

    @Column(name = "FrustrationChecked")
    public boolean frustrationChecked;

    @Column(name = "Comment")
    public String comment;

    /**
     * If several rows share the IdDen, the first one the query returns is used. A day with no
     * record gives null, and callers must handle that case.
     */
    public static Sebereflexe getSebereflexeDay (long idDen) {
        List<Sebereflexe> ls = new Select()
                .from(Sebereflexe.class)
                .where("IdDen = ?", idDen)
                .execute();
        if (ls.isEmpty()) {
            return null;
        }
        return ls.get(0);
    }

    @Override
    public String toString() {
        // Lists every column, with the difficulty and the comment in single quotes. A null string
        // prints as null.
        return "Sebereflexe{" +
                "idDen=" + idDen +
                ", difficulty='" + difficulty + '\'' +
                ", fearChecked=" + fearChecked +
                ", angerChecked=" + angerChecked +
                ", joyChecked=" + joyChecked +
                ", sadChecked=" + sadChecked +
                ", shyChecked=" + shyChecked +
                ", disgustChecked=" + disgustChecked +
                ", expectationChecked=" + expectationChecked +
                ", surpriseChecked=" + surpriseChecked +
                ", frustrationChecked=" + frustrationChecked +
                ", comment='" + comment + '\'' +
                '}';
    }
}
