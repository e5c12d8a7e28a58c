// Stand-in for xUtils 2 (com.lidroid.xutils): a query on one entity class.
package com.lidroid.xutils.db.sqlite;

import java.util.List;

/**
 * Offers no or, limit or offset, which xUtils 2's Selector has.
 */
public class Selector {
    final Class<?> entityType;
    WhereBuilder where;
    String orderBy;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        where = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(WhereBuilder w) {
        where = where == null ? w : where.and(w);
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBy = columnName + (desc ? " DESC" : " ASC");
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /** The WHERE and ORDER BY part of the query; the values to bind are added to args. */
    public String clauses(List<String> args) {
        StringBuilder sql = new StringBuilder();
        if (where != null) {
            sql.append(" WHERE ").append(where);
            args.addAll(where.args);
        }
        if (orderBy != null) sql.append(" ORDER BY ").append(orderBy);
        return sql.toString();
    }
}
