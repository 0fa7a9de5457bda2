/*
 * Stand-in for ActiveAndroid's From (see com/activeandroid/ActiveAndroid.java): a query on one
 * model's table, giving model objects in its order.
 */
package com.activeandroid.query;

import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private String where;
    private String[] arguments = new String[0];
    private String orderBy;
    private Integer limit;

    From(Class<? extends Model> type) {
        this.type = type;
    }

    /**
     * A second where replaces the first clause and arguments here; ActiveAndroid joins clauses
     * with AND.
     */
    public From where(String clause, Object... args) {
        where = clause;
        arguments = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            arguments[i] = String.valueOf(args[i]);
        }
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public From limit(int limit) {
        this.limit = limit;
        return this;
    }

    public <T extends Model> List<T> execute() {
        return TableInfo.query(type, where, arguments, orderBy, limit);
    }
}
