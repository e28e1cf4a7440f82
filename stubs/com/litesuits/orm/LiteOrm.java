// Stand-in for the LiteOrm library (not served by Maven Central): a small working replacement over
// Android's SQLite. Each entity class gets its table on first use (@Table name, else the simple class
// name; one column per non-static, non-transient, non-@Ignore field of the class and its superclasses,
// named after the field). Numbers, booleans, strings and enums are plain columns; other field types
// (lists, nested objects) are stored as JSON text. Every value goes to SQLite as a bound parameter.
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiteOrm {
    private static final Gson GSON = new Gson();

    private final SQLiteHelper helper;
    private final Map<Class<?>, List<Field>> tables = new HashMap<Class<?>, List<Field>>();
    /**
     * The flag is only stored here and nothing reads it, so no SQL is logged, whereas the
     * library's setDebugged switches its log output on.
     */
    private boolean debugged;

    private LiteOrm(DataBaseConfig config) {
        helper = new SQLiteHelper(config);
    }

    /** Relations between tables are not used by the app, so this is a plain instance. */
    public static LiteOrm newCascadeInstance(DataBaseConfig config) {
        return new LiteOrm(config);
    }

    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    /** Inserts the object, replacing the row with the same primary key. Returns the row id, or -1. */
    public synchronized long save(Object entity) {
        Class<?> c = entity.getClass();
        ContentValues values = new ContentValues();
        try {
            for (Field f : table(c)) {
                String name = f.getName();
                Object value = f.get(entity);
                if (value == null) {
                    values.putNull(name);
                } else if (sqlType(f.getType()) == null) {
                    // Lists and nested objects become Gson JSON text here, while the library keeps
                    // such serializable fields as serialized bytes in a BLOB column, so its rows
                    // and these differ.
                    values.put(name, GSON.toJson(value, f.getGenericType()));
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).longValue());
                } else if (value instanceof Enum) {
                    values.put(name, ((Enum<?>) value).name());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // The new row id is only returned here; unlike the library with an auto-increment
        // @PrimaryKey, it is never written back into the object's key field.
        return helper.getWritableDatabase().insertWithOnConflict(tableName(c), null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Saves every object in one transaction. Returns how many were saved. */
    public synchronized int save(Collection<?> entities) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                if (save(entity) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Class<T> c = qb.getQueryClass();
        List<Field> fields = table(c);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(tableName(c));
        final List<Object> args = new ArrayList<Object>(Arrays.asList(qb.getWhereBuilder().getArgs()));
        appendWhere(sql, qb.getWhereBuilder().getWhere());
        if (qb.getOrderBy() != null) {
            sql.append(" ORDER BY ").append(qb.getOrderBy());
        }
        int[] limit = qb.getLimit();
        if (limit != null) {
            sql.append(" LIMIT ?,?");
            args.add(limit[0]);
            args.add(limit[1]);
        }
        Cursor cursor = helper.getReadableDatabase().rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                bind(query, args.toArray());
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql.toString(), null, null);
        ArrayList<T> list = new ArrayList<T>();
        try {
            Constructor<T> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T item = constructor.newInstance();
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i >= 0) {
                        f.set(item, read(cursor, i, f));
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Deletes the rows of the builder's table that match its clause. Returns how many went. */
    public synchronized int delete(WhereBuilder wb) {
        return delete(wb.getTableClass(), wb.getWhere(), wb.getArgs());
    }

    /** Deletes every row of the class's table. */
    public synchronized int delete(Class<?> c) {
        return delete(c, null, new Object[0]);
    }

    private int delete(Class<?> c, String where, Object[] args) {
        table(c);
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(tableName(c));
        appendWhere(sql, where);
        SQLiteStatement statement = helper.getWritableDatabase().compileStatement(sql.toString());
        try {
            bind(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private static void appendWhere(StringBuilder sql, String where) {
        if (where != null && where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
    }

    private static void bind(SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                program.bindNull(i + 1);
            } else if (arg instanceof Boolean) {
                program.bindLong(i + 1, (Boolean) arg ? 1 : 0);
            } else if (arg instanceof Float || arg instanceof Double) {
                program.bindDouble(i + 1, ((Number) arg).doubleValue());
            } else if (arg instanceof Number) {
                program.bindLong(i + 1, ((Number) arg).longValue());
            } else if (arg instanceof Enum) {
                program.bindString(i + 1, ((Enum<?>) arg).name());
            } else {
                program.bindString(i + 1, arg.toString());
            }
        }
    }

    private static Object read(Cursor cursor, int i, Field f) {
        Class<?> t = f.getType();
        if (cursor.isNull(i) && !t.isPrimitive()) {
            return null;
        }
        if (t == int.class || t == Integer.class) return cursor.getInt(i);
        if (t == long.class || t == Long.class) return cursor.getLong(i);
        if (t == short.class || t == Short.class) return cursor.getShort(i);
        if (t == byte.class || t == Byte.class) return (byte) cursor.getInt(i);
        if (t == boolean.class || t == Boolean.class) return cursor.getInt(i) != 0;
        if (t == float.class || t == Float.class) return cursor.getFloat(i);
        if (t == double.class || t == Double.class) return cursor.getDouble(i);
        if (t == char.class || t == Character.class) {
            String s = cursor.getString(i);
            return s == null || s.length() == 0 ? '\0' : s.charAt(0);
        }
        if (t == String.class) return cursor.getString(i);
        if (t.isEnum()) return enumValue(t, cursor.getString(i));
        try {
            return GSON.fromJson(cursor.getString(i), f.getGenericType());
        } catch (JsonSyntaxException e) {
            // A list may hold elements of another type than it declares (they are erased): read them as saved.
            return GSON.fromJson(cursor.getString(i), t);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class t, String name) {
        return Enum.valueOf(t, name);
    }

    /** SQL column type of a field type, or null for types stored as JSON text. */
    private static String sqlType(Class<?> t) {
        if (t == String.class || t == char.class || t == Character.class || t.isEnum()) return "TEXT";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class) return "INTEGER";
        return null;
    }

    private static String tableName(Class<?> c) {
        Table table = c.getAnnotation(Table.class);
        // Without @Table the simple class name is used here, while the library names the table
        // after the full class name with its dots replaced by underscores.
        return table != null ? table.value() : c.getSimpleName();
    }

    /** The class's column fields; creates its table, or adds columns for newly added fields, on first use. */
    private List<Field> table(Class<?> c) {
        List<Field> fields = tables.get(c);
        if (fields != null) {
            return fields;
        }
        fields = new ArrayList<Field>();
        Set<String> names = new HashSet<String>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()
                        || f.isAnnotationPresent(Ignore.class) || !names.add(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String name = tableName(c);
        Set<String> existing = new HashSet<String>();
        Cursor info = db.rawQuery("PRAGMA table_info(" + name + ")", null);
        try {
            while (info.moveToNext()) {
                existing.add(info.getString(info.getColumnIndex("name")));
            }
        } finally {
            info.close();
        }
        if (existing.isEmpty()) {
            StringBuilder sql = new StringBuilder("CREATE TABLE ").append(name).append(" (");
            for (int i = 0; i < fields.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(column(fields.get(i)));
                if (fields.get(i).isAnnotationPresent(PrimaryKey.class)) {
                    sql.append(" PRIMARY KEY");
                }
            }
            db.execSQL(sql.append(")").toString());
        } else {
            for (Field f : fields) {
                if (!existing.contains(f.getName())) {
                    db.execSQL("ALTER TABLE " + name + " ADD COLUMN " + column(f));
                }
            }
        }
        tables.put(c, fields);
        return fields;
    }

    private static String column(Field f) {
        String type = sqlType(f.getType());
        return f.getName() + " " + (type == null ? "TEXT" : type);
    }
}
