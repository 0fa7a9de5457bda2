/*
 * Stand-in for ActiveAndroid's Model (see ActiveAndroid.java): a row of the table its subclass's
 * @Table names, under the primary key "Id".
 */
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.query.Select;

import java.util.List;

public abstract class Model {
    Long id;

    public final Long getId() {
        return id;
    }

    /**
     * Inserts a new row the first time, updates the stored row afterwards.
     */
    public final void save() {
        // Returns nothing here, while ActiveAndroid's save() returns the row id.
        SQLiteDatabase database = ActiveAndroid.getDatabase(getClass());
        String table = TableInfo.table(getClass());
        try {
            if (id == null) {
                id = database.insertOrThrow(table, null, TableInfo.toValues(this));
            } else {
                database.update(table, TableInfo.toValues(this), TableInfo.BY_ID, new String[]{id.toString()});
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public final void delete() {
        ActiveAndroid.getDatabase(getClass()).delete(TableInfo.table(getClass()), TableInfo.BY_ID,
                new String[]{String.valueOf(id)});
    }

    /**
     * The row with this id, or null when there is none.
     */
    public static <T extends Model> T load(Class<T> type, long id) {
        List<T> rows = new Select().from(type).where(TableInfo.BY_ID, id).execute();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * The rows of another model whose column foreignKey holds this row's id.
     */
    protected final <T extends Model> List<T> getMany(Class<T> type, String foreignKey) {
        return new Select().from(type).where(TableInfo.quote(foreignKey) + " = ?", getId()).execute();
    }
}
