// Stand-in for LitePal 2.0 (not served by any reachable registry): a small real ORM over
// android.database.sqlite, only the members this app calls.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * One database file (litepal.db in the app's databases folder). A class's table is its simple
 * name in lower case; its columns are the declared non-static, non-transient int, long, float,
 * boolean (0/1) and String fields of the class and its superclasses below LitePalSupport, plus the
 * id kept in LitePalSupport. A table is created on first use. Calls are synchronized, so
 * worker threads may use it too.
 */
public class LitePal {
    private static final Object LOCK = new Object();
    private static SQLiteOpenHelper helper;
    private static final Set<String> readyTables = new HashSet<>();
    private static Field idField;

    private LitePal() {
    }

    /** Opens (and from now on uses) the database of this context's app. */
    public static void initialize(Context context) {
        synchronized (LOCK) {
            if (helper != null) {
                helper.close();
            }
            // The database name is fixed and the version stays 1 with empty create and upgrade
            // hooks. LitePal instead takes the name, version and mapped classes from litepal.xml
            // and alters tables when that version rises. Here tables only appear through CREATE
            // TABLE IF NOT EXISTS on first use, so a field added to a model later gets no column,
            // and query skips it.
            helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
            readyTables.clear();
        }
    }

    /** Every row of the class's table, in insert order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        return query(modelClass, null, new String[0], false);
    }

    /** The last inserted row, or null when there is none. */
    public static <T> T findLast(Class<T> modelClass) {
        List<T> rows = query(modelClass, null, new String[0], true);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A query: the condition first (with ? placeholders), then its arguments. */
    public static FluentQuery where(String... conditionAndArgs) {
        return new FluentQuery(conditionAndArgs);
    }

    static <T> List<T> query(Class<T> modelClass, String condition, String[] args, boolean lastOnly) {
        synchronized (LOCK) {
            SQLiteDatabase db = database(modelClass);
            String sql = "SELECT * FROM " + quote(table(modelClass))
                    + (condition == null || condition.trim().isEmpty() ? "" : " WHERE (" + condition + ")")
                    + (lastOnly ? " ORDER BY id DESC LIMIT 1" : " ORDER BY id");
            List<T> result = new ArrayList<>();
            List<Field> fields = columns(modelClass);
            try (Cursor cursor = db.rawQuery(sql, args)) {
                while (cursor.moveToNext()) {
                    T row = newInstance(modelClass);
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                    idField().setLong(row, id);
                    for (Field field : fields) {
                        int index = cursor.getColumnIndex(field.getName());
                        if (index >= 0) {
                            read(cursor, index, field, row);
                        }
                    }
                    result.add(row);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return result;
        }
    }

    /** Used by LitePalSupport.save(). */
    public static boolean save(LitePalSupport model) {
        synchronized (LOCK) {
            Class<?> modelClass = model.getClass();
            SQLiteDatabase db = database(modelClass);
            ContentValues values = new ContentValues();
            try {
                for (Field field : columns(modelClass)) {
                    write(values, field, model);
                }
                long id = idField().getLong(model);
                if (id > 0 && db.update(quote(table(modelClass)), values, "id = ?",
                        new String[]{String.valueOf(id)}) > 0) {
                    return true;
                }
                id = db.insert(quote(table(modelClass)), null, values);
                if (id == -1) {
                    return false;
                }
                idField().setLong(model, id);
                return true;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Used by LitePalSupport.delete(). */
    public static int delete(LitePalSupport model) {
        synchronized (LOCK) {
            try {
                long id = idField().getLong(model);
                if (id <= 0) {
                    return 0;
                }
                int count = database(model.getClass()).delete(quote(table(model.getClass())), "id = ?",
                        new String[]{String.valueOf(id)});
                idField().setLong(model, 0);
                return count;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static SQLiteDatabase database(Class<?> modelClass) {
        if (helper == null) {
            throw new IllegalStateException("LitePal.initialize(Context) was not called");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = table(modelClass);
        if (!readyTables.contains(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(table))
                    .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                sql.append(", ").append(quote(field.getName())).append(' ').append(sqlType(field.getType()));
            }
            db.execSQL(sql.append(')').toString());
            readyTables.add(table);
        }
        return db;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase(Locale.ROOT);
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }

    /** The stored fields, from the topmost class below LitePalSupport down. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Class<?>> chain = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
             c = c.getSuperclass()) {
            chain.add(0, c);
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == long.class || type == boolean.class) {
            return "INTEGER";
        }
        if (type == float.class) {
            return "REAL";
        }
        if (type == String.class) {
            return "TEXT";
        }
        return null;
    }

    private static void write(ContentValues values, Field field, Object model) throws IllegalAccessException {
        String name = field.getName();
        Class<?> type = field.getType();
        if (type == int.class) {
            values.put(name, field.getInt(model));
        } else if (type == long.class) {
            values.put(name, field.getLong(model));
        } else if (type == boolean.class) {
            values.put(name, field.getBoolean(model) ? 1 : 0);
        } else if (type == float.class) {
            values.put(name, field.getFloat(model));
        } else {
            values.put(name, (String) field.get(model));
        }
    }

    private static void read(Cursor cursor, int index, Field field, Object row) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (type == int.class) {
            field.setInt(row, cursor.getInt(index));
        } else if (type == long.class) {
            field.setLong(row, cursor.getLong(index));
        } else if (type == boolean.class) {
            field.setBoolean(row, cursor.getInt(index) != 0);
        } else if (type == float.class) {
            field.setFloat(row, cursor.getFloat(index));
        } else {
            field.set(row, cursor.isNull(index) ? null : cursor.getString(index));
        }
    }

    private static Field idField() {
        if (idField == null) {
            try {
                idField = LitePalSupport.class.getDeclaredField("id");
                idField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                throw new IllegalStateException(e);
            }
        }
        return idField;
    }

    private static <T> T newInstance(Class<T> modelClass) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No no-arg constructor in " + modelClass.getName(), e);
        }
    }
}
