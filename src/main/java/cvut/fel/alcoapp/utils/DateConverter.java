/*
 * Holds date helpers and the app's award logic. It turns Joda LocalDate values into Czech day
 * names and makes sure a Den record exists for a date. It seeds the award (Oceneni) table with
 * fixed names, then recomputes earned awards by walking all Den records and counting streaks of
 * days that keep, beat or skip the plan. The public name fields are the keys shared by
 * createOceneni and updateOceneni. Each day test sums count × amount × alc over that day's
 * Polozky, split into planned and real items.
 */
package cvut.fel.alcoapp.utils;

import cvut.fel.alcoapp.R;
import cvut.fel.alcoapp.db.Den;
import cvut.fel.alcoapp.db.Oceneni;
import cvut.fel.alcoapp.db.Polozky;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class DateConverter {

    /**
     * Award names: updateOceneni looks records up by these exact strings, so they must stay equal
     * to the names createOceneni stored.
     */
    public String dodrzeni1 = "Dodržení plánu";
    public String dodrzeni2 = "Dodržení plánu 10 dní v řadě";
    public String dodrzeni3 = "Dodržení plánu 100 dní v řadě";
    public String prekonani1 = "Překonání plánu";
    public String prekonani2 = "Překonání plánu 10 dní v řadě";
    public String prekonani3 = "Překonání plánu 100 dní v řadě";
    public String abstinence1 = "Jednodenní abstinence";
    public String abstinence2 = "10 dní bez alkoholu";
    public String abstinence3 = "100 dní bez alkoholu";

    /**
     * vrati nazev dne formatovani na datum a nazev dne
     */
    public String getDayOfWeek( LocalDate dateTime ) {
        String day = "";

        switch (dateTime.getDayOfWeek()){
            case DateTimeConstants.MONDAY:
                day = "Pondělí";
                break;
            case DateTimeConstants.TUESDAY:
                day = "Úterý";
                break;
            case DateTimeConstants.WEDNESDAY:
                day = "Středa";
                break;
            case DateTimeConstants.THURSDAY:
                day = "Čtvrtek";
                break;
            case DateTimeConstants.FRIDAY:
                day = "Pátek";
                break;
            case DateTimeConstants.SATURDAY:
                day = "Sobota";
                break;
            case DateTimeConstants.SUNDAY:
                day = "Neděle";
                break;
        }

        // Day and month are not zero-padded, so the fifth day of the third month is written as
        // 5.3. followed by the year.
        day = day + " " + dateTime.getDayOfMonth() + "." + dateTime.getMonthOfYear() + "." + dateTime.getYear();

        return day;
    }

    /**
     * vrati zkraty nazev dne
     */
    public String getDayOfWeekShort( LocalDate dateTime ) {
        // Gives only the two-letter abbreviation, with no date part.
        String day = "";

        switch (dateTime.getDayOfWeek()){
            case DateTimeConstants.MONDAY:
                day = "Po";
                break;
            case DateTimeConstants.TUESDAY:
                day = "Út";
                break;
            case DateTimeConstants.WEDNESDAY:
                day = "St";
                break;
            case DateTimeConstants.THURSDAY:
                day = "Čt";
                break;
            case DateTimeConstants.FRIDAY:
                day = "Pá";
                break;
            case DateTimeConstants.SATURDAY:
                day = "So";
                break;
            case DateTimeConstants.SUNDAY:
                day = "Ne";
                break;
        }

        return day;
    }

    /**
     * vrati stredne dlouhy nazev dne
     */
    public String getDayOfWeekMedium( LocalDate dateTime ){
        // Each name pairs the day with a form of the adjective matching its grammatical gender; no
        // date part is added.
        String day = "";

        switch (dateTime.getDayOfWeek()){
            case DateTimeConstants.MONDAY:
                day = "Suché pondělí";
                break;
            case DateTimeConstants.TUESDAY:
                day = "Suché úterý";
                break;
            case DateTimeConstants.WEDNESDAY:
                day = "Suchá středa";
                break;
            case DateTimeConstants.THURSDAY:
                day = "Suchý čtvrtek";
                break;
            case DateTimeConstants.FRIDAY:
                day = "Suchý pátek";
                break;
            case DateTimeConstants.SATURDAY:
                day = "Suchá sobota";
                break;
            case DateTimeConstants.SUNDAY:
                day = "Suchá neděle";
                break;
        }

        return day;
    }

    //safe create day
    public Den createNewDaySafe(Date dt){
        // Looks for an existing Den first, so repeated calls for the same date return the stored
        // record instead of saving another one; a new Den is created and saved only when the
        // lookup gives null.
        Den den = Den.chooseDayByDate(dt);
        if(den == null) {
            den = new Den();//create Den on given date
            den.setDatetime(dt);
            den.save();
        }
        return den;
    }

    //create new day
    public void loadCurrDen(){
        // Ensures a Den exists for today. The second createNewDaySafe call runs only when the
        // looked-up day falls on a different weekday than now. Because that call is itself guarded
        // by a lookup, it does not add a second record for a date that already has one.
        Date date = new Date();
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(date);
        Date dt = new Date();

        //create Den if does not exist
        createNewDaySafe(dt);

        //get last day
        dt = Den.chooseDayByDate(new Date()).getDatetime();

        Calendar calendarLast = Calendar.getInstance();
        calendarLast.setTime(dt);
        // Only Calendar weekdays (1–7) are compared, not full dates.
        int lastDay = calendarLast.get(Calendar.DAY_OF_WEEK);


        //compare last day with current
        calendar.setTime(date);
        int currDay = calendar.get(Calendar.DAY_OF_WEEK);

        if(lastDay != currDay){
            createNewDaySafe(new Date());
        }
    }

    public void createOceneni(){
        // Seeds ten awards. The first, for starting control, is saved already done. The other nine
        // start undone and are switched by updateOceneni. Nothing here checks whether these awards
        // already exist.
        Oceneni oceneni = new Oceneni();
        oceneni.setName("Začátek kontroly nad pitím");
        oceneni.setImage(R.drawable.goal);
        oceneni.setDone(true);
        oceneni.save();

        oceneni = new Oceneni();
        oceneni.setName(dodrzeni1);
        oceneni.setImage(R.drawable.goal);
        oceneni.setDone(false);
        oceneni.save();

        oceneni = new Oceneni();
        oceneni.setName(dodrzeni2);
        oceneni.setImage(R.drawable.goal);
        oceneni.setDone(false);
        oceneni.save();

        oceneni = new Oceneni();
        oceneni.setName(dodrzeni3);
        oceneni.setImage(R.drawable.goal);
        oceneni.setDone(false);
        oceneni.save();

        oceneni = new Oceneni();
        oceneni.setName(prekonani1);
        oceneni.setImage(R.drawable.goal);
        oceneni.setDone(false);
        oceneni.save();

        oceneni = new Oceneni();
        oceneni.setName(prekonani2);
        oceneni.setImage(R.drawable.goal);
        oceneni.setDone(false);
        oceneni.save();

        oceneni = new Oceneni();
        oceneni.setName(prekonani3);
        oceneni.setImage(R.drawable.goal);
        oceneni.setDone(false);
        oceneni.save();

        oceneni = new Oceneni();
        oceneni.setName(abstinence1);
        oceneni.setImage(R.drawable.goal);
        oceneni.setDone(false);
        oceneni.save();

        oceneni = new Oceneni();
        oceneni.setName(abstinence2);
        oceneni.setImage(R.drawable.goal);
        oceneni.setDone(false);
        oceneni.save();

        oceneni = new Oceneni();
        oceneni.setName(abstinence3);
        oceneni.setImage(R.drawable.goal);
        oceneni.setDone(false);
        oceneni.save();
    }

    public void updateOceneni(){

        // Streaks are counted in the order Den.getAll returns the days.
        List<Den> denList = Den.getAll();

        if (denList.isEmpty()) {
            return;
        }

        // The first stored day is dropped before counting, so it never adds to any streak.
        denList.remove(0);

        int counterDodrzeni = 0;
        int counterPrekonani = 0;
        int counterAbstinence = 0;

        // The whole pass is skipped once no award is left undone.
        if(Oceneni.getAllnotDoneSize() > 0) {
            for (Den den : denList) {

                // Each counter grows by one for every consecutive qualifying day and resets to 0
                // on a miss. For example, pass, pass, fail, pass gives counts 1, 2, 0, 1.
                if (dodrzeniPlanu(den)) {
                    counterDodrzeni++;
                } else {
                    counterDodrzeni = 0;
                }

                if (prekonaniPlanu(den)) {
                    counterPrekonani++;
                } else {
                    counterPrekonani = 0;
                }

                if (dodrzeniAbstinence(den)) {
                    counterAbstinence++;
                } else {
                    counterAbstinence = 0;
                }

                Oceneni oceneni;

                // An award fires when its counter hits exactly 1, 10 or 100. A 10-day streak
                // therefore marks the single-day award on day 1 and the 10-day award on day 10.
                // Awards already done are just saved as done again and are never cleared.
                if (counterDodrzeni == 1) {
                    oceneni = Oceneni.getOceneniByName(dodrzeni1);
                    oceneni.setDone(true);
                    oceneni.save();
                } else if (counterDodrzeni == 10) {
                    oceneni = Oceneni.getOceneniByName(dodrzeni2);
                    oceneni.setDone(true);
                    oceneni.save();
                } else if (counterDodrzeni == 100) {
                    oceneni = Oceneni.getOceneniByName(dodrzeni3);
                    oceneni.setDone(true);
                    oceneni.save();
                }

                if (counterPrekonani == 1) {
                    oceneni = Oceneni.getOceneniByName(prekonani1);
                    oceneni.setDone(true);
                    oceneni.save();
                } else if (counterPrekonani == 10) {
                    oceneni = Oceneni.getOceneniByName(prekonani2);
                    oceneni.setDone(true);
                    oceneni.save();
                } else if (counterPrekonani == 100) {
                    oceneni = Oceneni.getOceneniByName(prekonani3);
                    oceneni.setDone(true);
                    oceneni.save();
                }

                if (counterAbstinence == 1) {
                    oceneni = Oceneni.getOceneniByName(abstinence1);
                    oceneni.setDone(true);
                    oceneni.save();
                } else if (counterAbstinence == 10) {
                    oceneni = Oceneni.getOceneniByName(abstinence2);
                    oceneni.setDone(true);
                    oceneni.save();
                } else if (counterAbstinence == 100) {
                    oceneni = Oceneni.getOceneniByName(abstinence3);
                    oceneni.setDone(true);
                    oceneni.save();
                }
            }
        }
    }

    public boolean dodrzeniAbstinence(Den den){
        // A day counts as abstinent only when its real (non-planned) total is exactly 0. Planned
        // items are summed but do not affect the result, and a day with no items qualifies.
        List<Polozky> polozkyList = Polozky.getAll(den.getId());

        double planned = 0;
        double real = 0;
        for( Polozky polozky : polozkyList){
            if(polozky.isPlanned()) {
                // Alcohol quantity of an item is count × amount × alc; for example, 2 × 0.5 × 4
                // adds 4.
                planned = planned + polozky.getCount() * polozky.getAmount() * polozky.getAlc();
            }else{
                real = real + polozky.getCount() * polozky.getAmount() * polozky.getAlc();
            }
        }

        if(real == 0){
            return true;
        }else{
            return false;
        }
    }

    public boolean dodrzeniPlanu(Den den){
        List<Polozky> polozkyList = Polozky.getAll(den.getId());
        boolean ret;

        double planned = 0;
        double real = 0;
        for( Polozky polozky : polozkyList){
            if(polozky.isPlanned()) {
                planned = planned + polozky.getCount() * polozky.getAmount() * polozky.getAlc();
            }else{
                real = real + polozky.getCount() * polozky.getAmount() * polozky.getAlc();
            }
        }

        // The totals must first be exactly equal as doubles. Then every real item needs some
        // planned item with the same type and count, otherwise the result is false. For example,
        // planned type A count 2 and real type A count 2 pass. A real item of type A count 1 fails
        // even if the totals agree. Matching is not one-to-one, so several real items may match
        // the same planned item.
        if(real == planned){
            for( Polozky polozky : polozkyList){
                if(!polozky.isPlanned()) {
                    ret = false;
                    for( Polozky polozky1 : polozkyList){
                        if(polozky1.isPlanned()) {
                            if( (polozky.getType() == polozky1.getType()) && (polozky.getCount() == polozky1.getCount()) ){
                                ret = true;
                            }
                        }
                    }
                    // Returns early at the first real item with no planned counterpart.
                    if(ret == false){
                        return ret;
                    }
                }
            }
            // Also reached when the day has no real items and a planned total of 0, including an
            // empty day.
            return true;
        }else{
            return false;
        }
    }

    public boolean prekonaniPlanu(Den den){
        List<Polozky> polozkyList = Polozky.getAll(den.getId());
        double planned = 0;
        double real = 0;
        for( Polozky polozky : polozkyList){
            if(polozky.isPlanned()) {
                planned = planned + polozky.getCount() * polozky.getAmount() * polozky.getAlc();
            }else{
                real = real + polozky.getCount() * polozky.getAmount() * polozky.getAlc();
            }
        }

        // Beating the plan needs a strictly smaller real total; a day with no items gives 0 < 0,
        // which is false.
        if(real < planned){
            return true;
        }else{
            return false;
        }
    }
}
