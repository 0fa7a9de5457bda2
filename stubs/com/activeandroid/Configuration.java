/*
 * Stand-in for ActiveAndroid's Configuration (see ActiveAndroid.java): the database name and the
 * application that owns it.
 */
package com.activeandroid;

import android.content.Context;

/**
 * An unset database name stays null here; ActiveAndroid falls back to a default name.
 */
public final class Configuration {
    private final Context context;
    private final String databaseName;

    private Configuration(Context context, String databaseName) {
        this.context = context;
        this.databaseName = databaseName;
    }

    Context getContext() {
        return context;
    }

    String getDatabaseName() {
        return databaseName;
    }

    public static final class Builder {
        private final Context context;
        private String databaseName;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setDatabaseName(String databaseName) {
            this.databaseName = databaseName;
            return this;
        }

        public Configuration create() {
            return new Configuration(context, databaseName);
        }
    }
}
