/*
 * Stand-in for ActiveAndroid's Select query (see com/activeandroid/ActiveAndroid.java).
 */
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {
    /**
     * Always SELECT *; ActiveAndroid's Select can name columns.
     */
    public From from(Class<? extends Model> type) {
        return new From(type);
    }
}
