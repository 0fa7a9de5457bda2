/*
 * Part of the ActiveAndroid stand-in (see ActiveAndroid.java): reads a model's table and columns from
 * its annotations and maps field values to and from SQLite. Fields are String, int, long, boolean or
 * java.util.Date (stored as milliseconds). The query classes run their SELECT through query().
 */
package com.activeandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TableInfo {
    static final String ID = "Id";
    static final String BY_ID = quote(ID) + " = ?";
    private static final Map<Class<?>, Map<String, Field>> COLUMNS = new ConcurrentHashMap<>();

    private TableInfo() {
    }

    static String quote(String name) {
        return "\"" + name + "\"";
    }

    /**
     * The model's table name, quoted for SQL.
     */
    static String table(Class<? extends Model> type) {
        return quote(type.getAnnotation(Table.class).name());
    }

    /**
     * The model's columns by name, read from its annotations once per class.
     */
    static Map<String, Field> columns(Class<?> type) {
        return COLUMNS.computeIfAbsent(type, TableInfo::readColumns);
    }

    private static Map<String, Field> readColumns(Class<?> type) {
        Map<String, Field> columns = new LinkedHashMap<>();
        for (Class<?> c = type; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    field.setAccessible(true);
                    columns.put(column.name(), field);
                }
            }
        }
        return columns;
    }

    static String createTableSql(Class<? extends Model> type) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(type))
                .append(" (").append(quote(ID)).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Map.Entry<String, Field> column : columns(type).entrySet()) {
            Class<?> fieldType = column.getValue().getType();
            // Every non-String column is declared INTEGER in this stub, whereas ActiveAndroid
            // declares float and double columns REAL.
            sql.append(", ").append(quote(column.getKey()))
                    .append(fieldType == String.class ? " TEXT" : " INTEGER");
        }
        return sql.append(")").toString();
    }

    static ContentValues toValues(Model model) throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Map.Entry<String, Field> column : columns(model.getClass()).entrySet()) {
            String key = quote(column.getKey());
            Object value = column.getValue().get(model);
            if (value == null) {
                values.putNull(key);
            } else if (value instanceof String) {
                values.put(key, (String) value);
            } else if (value instanceof Boolean) {
                values.put(key, (Boolean) value ? 1 : 0);
            } else if (value instanceof Date) {
                values.put(key, ((Date) value).getTime());
            } else {
                // Other numbers are stored as a long here, so a float or double loses its
                // fraction; ActiveAndroid stores those as REAL.
                values.put(key, ((Number) value).longValue());
            }
        }
        return values;
    }

    /**
     * SELECT * from the model's table, with an optional WHERE clause, ORDER BY and LIMIT.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Model> List<T> query(Class<? extends Model> type, String where, String[] arguments,
                                                  String orderBy, Integer limit) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table(type));
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (orderBy != null) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        SQLiteDatabase database = ActiveAndroid.getDatabase(type);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(sql.toString(), arguments)) {
            while (cursor.moveToNext()) {
                Model model = type.getDeclaredConstructor().newInstance();
                model.id = cursor.getLong(cursor.getColumnIndexOrThrow(ID));
                fromCursor(model, cursor);
                rows.add((T) model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }

    private static void fromCursor(Model model, Cursor cursor) throws IllegalAccessException {
        for (Map.Entry<String, Field> column : columns(model.getClass()).entrySet()) {
            int index = cursor.getColumnIndexOrThrow(column.getKey());
            Field field = column.getValue();
            // Fields of any other type, such as Integer, Double or a reference to another model,
            // are left unset here, unlike ActiveAndroid, which reads them.
            Class<?> fieldType = field.getType();
            if (cursor.isNull(index)) {
                if (!fieldType.isPrimitive()) {
                    field.set(model, null);
                }
            } else if (fieldType == String.class) {
                field.set(model, cursor.getString(index));
            } else if (fieldType == int.class) {
                field.setInt(model, cursor.getInt(index));
            } else if (fieldType == long.class) {
                field.setLong(model, cursor.getLong(index));
            } else if (fieldType == boolean.class) {
                field.setBoolean(model, cursor.getInt(index) != 0);
            } else if (fieldType == Date.class) {
                field.set(model, new Date(cursor.getLong(index)));
            }
        }
    }
}
