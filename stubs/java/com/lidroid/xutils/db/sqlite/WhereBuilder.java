// Stand-in for xUtils 2 (com.lidroid.xutils): a WHERE clause whose values are bound as parameters.
package com.lidroid.xutils.db.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class WhereBuilder {
    private final StringBuilder sql = new StringBuilder();
    final List<String> args = new ArrayList<String>();

    /** One condition: op is =, >=, <=, in (array of values) or between (array of two). */
    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder w = new WhereBuilder();
        w.append(columnName, op, value);
        return w;
    }

    /** Adds another condition joined by AND. */
    public WhereBuilder and(WhereBuilder other) {
        sql.append(" AND (").append(other.sql).append(')');
        args.addAll(other.args);
        return this;
    }

    private void append(String column, String op, Object value) {
        String o = op.trim().toLowerCase();
        if (value == null && o.equals("=")) {
            sql.append(column).append(" IS NULL");
        } else if (o.equals("=") || o.equals(">=") || o.equals("<=")) {
            sql.append(column).append(' ').append(o).append(" ?");
            args.add(String.valueOf(value));
        } else if (o.equals("in")) {
            sql.append(column).append(" IN (");
            for (int i = 0; i < Array.getLength(value); i++) {
                sql.append(i == 0 ? "?" : ",?");
                args.add(String.valueOf(Array.get(value, i)));
            }
            sql.append(')');
        } else if (o.equals("between")) {
            sql.append(column).append(" BETWEEN ? AND ?");
            args.add(String.valueOf(Array.get(value, 0)));
            args.add(String.valueOf(Array.get(value, 1)));
        } else {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
    }

    @Override
    public String toString() {
        return sql.toString();
    }
}
