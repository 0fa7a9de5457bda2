package cvut.fel.alcoapp.planovac.Model;

/**
 * Holds a short label together with the date it belongs to.
 *
 */
public class CalendarModel {

    /* Short label of the day **/
    private String zkratka;

    /* Date of the day as a string **/
    private String datum;

    /**
     * Empty constructor that leaves both fields null until the setters fill them.
     */
    public CalendarModel() {
    }

    /**
     * Stores the label and the date string as given, with no parsing or validation of the date.
     */
    public CalendarModel(String zkratka, String datum) {
        this.zkratka = zkratka;
        this.datum = datum;
    }

    public String getZkratka() {
        return zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    public String getDatum() {
        return datum;
    }

    public void setDatum(String datum) {
        this.datum = datum;
    }
}
