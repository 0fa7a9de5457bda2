/*
 * Stand-in for the ActiveAndroid ORM (com.activeandroid), which no registry serves: only the members
 * the app calls, storing real rows in SQLite through android.database.sqlite. Each model class gets
 * its table, made from its @Table and @Column annotations, on first use.
 */
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {
    private static Context context;
    private static String databaseName;
    private static SQLiteDatabase database;
    private static final Set<Class<? extends Model>> createdTables = new HashSet<>();

    private ActiveAndroid() {
    }

    /**
     * Opens the named database; a second call for the same application and name keeps the open one.
     */
    public static synchronized void initialize(Configuration configuration) {
        if (database != null && database.isOpen() && context == configuration.getContext()
                && databaseName.equals(configuration.getDatabaseName())) {
            return;
        }
        if (database != null) {
            database.close();
        }
        context = configuration.getContext();
        databaseName = configuration.getDatabaseName();
        createdTables.clear();
        database = context.openOrCreateDatabase(databaseName, Context.MODE_PRIVATE, null);
    }

    static synchronized SQLiteDatabase getDatabase(Class<? extends Model> type) {
        if (database == null) {
            throw new IllegalStateException("ActiveAndroid.initialize has not been called");
        }
        // Tables are made lazily per class here; the library makes them all when opening.
        if (createdTables.add(type)) {
            database.execSQL(TableInfo.createTableSql(type));
        }
        return database;
    }
}
