// Stand-in for xUtils 2 (com.lidroid.xutils.DbUtils): entities kept in an SQLite database, one table
// per class (the fields of simple types are the columns, @Id the primary key), values bound as parameters.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DbUtils {
    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<Class<?>>();

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        Class<T> type = (Class<T>) selector.getEntityType();
        List<T> result = new ArrayList<T>();
        try {
            table(type);
            List<String> args = new ArrayList<String>();
            String sql = "SELECT * FROM " + tableName(type) + selector.clauses(args);
            try (Cursor c = db.rawQuery(sql, args.toArray(new String[0]))) {
                while (c.moveToNext()) {
                    T entity = type.getDeclaredConstructor().newInstance();
                    for (Field f : columns(type)) {
                        int i = c.getColumnIndex(column(f));
                        if (i >= 0 && !c.isNull(i)) f.set(entity, read(c, i, f.getType()));
                    }
                    result.add(entity);
                }
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return result;
    }

    public synchronized void saveAll(List<?> entities) throws DbException {
        try {
            for (Object e : entities) {
                table(e.getClass());
                db.insertOrThrow(tableName(e.getClass()), null, values(e));
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Rewrites the stored row with the entity's id; no row, no change. */
    public synchronized void update(Object entity) throws DbException {
        try {
            table(entity.getClass());
            Field id = idField(entity.getClass());
            db.update(tableName(entity.getClass()), values(entity), column(id) + " = ?",
                    new String[]{String.valueOf(id.get(entity))});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Deletes the stored row with the entity's id. */
    public synchronized void delete(Object entity) throws DbException {
        try {
            table(entity.getClass());
            Field id = idField(entity.getClass());
            db.delete(tableName(entity.getClass()), column(id) + " = ?", new String[]{String.valueOf(id.get(entity))});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    // ---- mapping ----

    private void table(Class<?> type) {
        if (tables.contains(type)) return;
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type)).append(" (");
        boolean first = true;
        for (Field f : columns(type)) {
            if (!first) sql.append(", ");
            first = false;
            sql.append(column(f)).append(' ').append(sqlType(f.getType()));
            if (f.isAnnotationPresent(Id.class)) sql.append(" PRIMARY KEY");
        }
        db.execSQL(sql.append(')').toString());
        tables.add(type);
    }

    private static String tableName(Class<?> type) {
        Table t = type.getAnnotation(Table.class);
        return t != null && t.name().length() > 0 ? t.name() : type.getName().replace('.', '_');
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> list = new ArrayList<Field>();
        for (Field f : type.getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) || Modifier.isTransient(m) || sqlType(f.getType()) == null) continue;
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    private static Field idField(Class<?> type) {
        for (Field f : columns(type)) {
            if (f.isAnnotationPresent(Id.class)) return f;
        }
        throw new IllegalArgumentException("no @Id in " + type.getName());
    }

    private static String column(Field f) {
        Id id = f.getAnnotation(Id.class);
        return id != null && id.column().length() > 0 ? id.column() : f.getName();
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        if (t == double.class || t == Double.class || t == float.class || t == Float.class) return "REAL";
        return null;
    }

    private static Object read(Cursor c, int i, Class<?> t) {
        if (t == String.class) return c.getString(i);
        if (t == int.class || t == Integer.class) return c.getInt(i);
        if (t == long.class || t == Long.class) return c.getLong(i);
        if (t == boolean.class || t == Boolean.class) return c.getInt(i) != 0;
        if (t == float.class || t == Float.class) return c.getFloat(i);
        return c.getDouble(i);
    }

    private static ContentValues values(Object entity) throws IllegalAccessException {
        ContentValues v = new ContentValues();
        for (Field f : columns(entity.getClass())) {
            Object o = f.get(entity);
            String col = column(f);
            if (o == null) v.putNull(col);
            else if (o instanceof Boolean) v.put(col, (Boolean) o ? 1 : 0);
            else if (o instanceof Double || o instanceof Float) v.put(col, ((Number) o).doubleValue());
            else if (o instanceof Number) v.put(col, ((Number) o).longValue());
            else v.put(col, o.toString());
        }
        return v;
    }
}
