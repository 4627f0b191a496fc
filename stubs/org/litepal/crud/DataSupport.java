/*
 * Stand-in for LitePal's org.litepal.crud.DataSupport (LitePal is not served by any registry here):
 * save, delete, find and where over Android's SQLite through org.litepal.LitePal. A model's stored
 * fields are its instance fields of a plain type (text, whole numbers, decimals, booleans) that are
 * not marked @Column(ignore = true); a field named "id" is the row id. Values go in as parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.annotation.Column;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tables here are made on first use with CREATE TABLE IF NOT EXISTS and never altered, so a field
 * added to a model later gets no column, while LitePal builds the tables mapped in litepal.xml and
 * upgrades them when that file's version rises.
 */
public class DataSupport {
    private static final Set<String> CREATED = new HashSet<>();

    private long baseObjId;

    public synchronized boolean save() {
        SQLiteDatabase db = table(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else if (v instanceof Double || v instanceof Float) {
                    values.put(f.getName(), ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    values.put(f.getName(), ((Number) v).longValue());
                } else {
                    values.put(f.getName(), v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (baseObjId > 0 && db.update(name(getClass()), values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        long id = db.insert(name(getClass()), null, values);
        if (id < 0) {
            return false;
        }
        setId(id);
        return true;
    }

    /**
     * Only this one row is deleted, while LitePal's delete also deletes the data of the model's
     * associated models.
     */
    public synchronized int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = table(getClass()).delete(name(getClass()), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : null;
        return table(modelClass).delete(name(modelClass), where, args(conditions));
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    static <T> List<T> query(Class<T> modelClass, String where, String[] args, String order) {
        List<T> list = new ArrayList<>();
        try (Cursor c = table(modelClass).query(name(modelClass), null, where, args, null, null, order)) {
            while (c.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field f : columns(modelClass)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == String.class) {
                        f.set(model, c.getString(i));
                    } else if (t == boolean.class || t == Boolean.class) {
                        f.set(model, c.getLong(i) != 0);
                    } else if (t == int.class || t == Integer.class) {
                        f.set(model, c.getInt(i));
                    } else if (t == long.class || t == Long.class) {
                        f.set(model, c.getLong(i));
                    } else if (t == double.class || t == Double.class) {
                        f.set(model, c.getDouble(i));
                    } else if (t == float.class || t == Float.class) {
                        f.set(model, c.getFloat(i));
                    }
                }
                ((DataSupport) model).setId(c.getLong(c.getColumnIndexOrThrow("id")));
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    static String[] args(String[] conditions) {
        if (conditions.length <= 1) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    private void setId(long id) {
        baseObjId = id;
        try {
            Field f = getClass().getDeclaredField("id");
            f.setAccessible(true);
            if (f.getType() == int.class) {
                f.set(this, (int) id);
            } else if (f.getType() == long.class) {
                f.set(this, id);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            // a model without an id field keeps its row id here only
        }
    }

    private static String name(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /**
     * Only primitives, String, Boolean and Number subtypes count here, so java.util.Date fields
     * and links to other models are skipped, while LitePal stores both.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> k = modelClass; k != null && k != DataSupport.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                int m = f.getModifiers();
                Column column = f.getAnnotation(Column.class);
                Class<?> t = f.getType();
                boolean plain = t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class;
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !plain
                        || (column != null && column.ignore()) || f.getName().equals("id")) {
                    continue;
                }
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static SQLiteDatabase table(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        String name = name(modelClass);
        synchronized (CREATED) {
            if (!CREATED.contains(db.getPath() + name)) {
                StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
                for (Field f : columns(modelClass)) {
                    Class<?> t = f.getType();
                    String type = t == String.class ? "TEXT"
                            : t == double.class || t == float.class || t == Double.class || t == Float.class ? "REAL" : "INTEGER";
                    sql.append(", ").append(f.getName()).append(' ').append(type);
                }
                db.execSQL(sql.append(')').toString());
                CREATED.add(db.getPath() + name);
            }
        }
        return db;
    }
}
