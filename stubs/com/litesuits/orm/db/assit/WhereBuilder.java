// Stand-in for the LiteOrm library (not served by Maven Central): a WHERE clause with '?' placeholders
// and the values bound to them.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WhereBuilder {
    private final Class<?> tableClass;
    private String where;
    private final List<Object> args = new ArrayList<Object>();

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    /** Replaces the clause and its values. */
    public WhereBuilder where(String where, Object... whereArgs) {
        this.where = where;
        args.clear();
        if (whereArgs != null) {
            args.addAll(Arrays.asList(whereArgs));
        }
        return this;
    }

    WhereBuilder equals(String column, Object value) {
        where = (where == null ? "" : where) + column + "=?";
        args.add(value);
        return this;
    }

    WhereBuilder and() {
        if (where != null) {
            where += " AND ";
        }
        return this;
    }

    public String getWhere() {
        return where;
    }

    public Object[] getArgs() {
        return args.toArray();
    }
}
