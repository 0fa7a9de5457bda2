package cvut.fel.alcoapp;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;

/**
 * Opens the app's database before any screen runs, so the first run can save the profile before
 * MainActivity initializes the same database.
 */
public class AlcoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // MainActivity initializes this same database, so the name here must match the one it
        // uses.
        Configuration dbConfiguration = new Configuration.Builder(this).setDatabaseName("listky.db").create();
        ActiveAndroid.initialize(dbConfiguration);
    }
}
