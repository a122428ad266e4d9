// Part of the LitePal stand-in (not served): keeps model rows in SQLite. Each model class is a
// table named after the class, with an "id" key and one column per stored field (strings, numbers,
// booleans, chars, dates; @Column(ignore = true), static and transient fields are left out). Tables
// are made, and missing columns added, on first use. The database name is the <dbname> of
// assets/litepal.xml when there is one.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import org.litepal.LitePalApplication;
import org.litepal.annotation.Column;
import org.litepal.exceptions.DatabaseGenerateException;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LitePalStore {
    private static Context sContext;
    private static SQLiteOpenHelper sHelper;
    private static final Set<String> sTables = new HashSet<>();
    private static final Map<Class<?>, List<Field>> sFields = new HashMap<>();

    private LitePalStore() {
    }

    // ---- database and tables ----

    private static synchronized SQLiteDatabase db() {
        Context context = LitePalApplication.getContext();
        if (context == null) {
            throw new IllegalStateException("LitePal needs a LitePalApplication");
        }
        if (sHelper == null || sContext != context) {
            sContext = context;
            sTables.clear();
            // The version is fixed at 1, with empty onCreate and onUpgrade. The version and
            // mapping list in litepal.xml are ignored, and each table is made on first use,
            // whereas LitePal creates the listed tables and upgrades them when the version rises.
            sHelper = new SQLiteOpenHelper(context, databaseName(context), null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return sHelper.getWritableDatabase();
    }

    private static String databaseName(Context context) {
        String name = "litepal";
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "dbname".equals(parser.getName())) {
                    String value = parser.getAttributeValue(null, "value");
                    if (value != null && !value.trim().isEmpty()) {
                        name = value.trim();
                    }
                }
            }
        } catch (Exception ignored) {
            // no litepal.xml: the default name
        }
        return name.endsWith(".db") ? name : name + ".db";
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static synchronized List<Field> fields(Class<?> modelClass) {
        List<Field> fields = sFields.get(modelClass);
        if (fields != null) {
            return fields;
        }
        fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                Column column = field.getAnnotation(Column.class);
                // A field of another model class, or a collection, has no sqlType and is skipped,
                // whereas LitePal stores it as an association.
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || (column != null && column.ignore()) || sqlType(field.getType()) == null
                        || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        sFields.put(modelClass, fields);
        return fields;
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equalsIgnoreCase("id") && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        return null;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class || type == char.class || type == Character.class) return "TEXT";
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == Date.class) return "INTEGER";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        return null;
    }

    /** The database, with this model's table made and holding every stored field's column. */
    private static synchronized SQLiteDatabase db(Class<?> modelClass) {
        SQLiteDatabase db = db();
        String table = table(modelClass);
        if (sTables.contains(table)) {
            return db;
        }
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT)");
            Set<String> columns = new HashSet<>();
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(" + table + ")", null)) {
                int nameIndex = cursor.getColumnIndex("name");
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(nameIndex).toLowerCase());
                }
            }
            // Columns are only ever added; one whose field was removed stays in the table, whereas
            // LitePal's upgrade drops it.
            for (Field field : fields(modelClass)) {
                if (!columns.contains(column(field).toLowerCase())) {
                    db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column(field) + " " + sqlType(field.getType()));
                }
            }
        } catch (RuntimeException e) {
            throw new DatabaseGenerateException("can't make the table of " + modelClass.getName(), e);
        }
        sTables.add(table);
        return db;
    }

    private static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    // ---- reading ----

    public static <T> List<T> query(Class<T> modelClass, String[] conditions, String limit) {
        SQLiteDatabase db = db(modelClass);
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = db.query(table(modelClass), null, where(conditions), args(conditions), null, null, "id", limit)) {
            while (cursor.moveToNext()) {
                rows.add(read(modelClass, cursor));
            }
        }
        return rows;
    }

    private static <T> T read(Class<T> modelClass, Cursor cursor) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            if (model instanceof LitePalSupport) {
                ((LitePalSupport) model).baseObjId = id;
            }
            setId(model, id);
            for (Field field : fields(modelClass)) {
                int index = cursor.getColumnIndex(column(field));
                if (index >= 0) {
                    setField(model, field, cursor, index);
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("can't read a row of " + modelClass.getName(), e);
        }
    }

    private static void setId(Object model, long id) throws IllegalAccessException {
        Field idField = idField(model.getClass());
        if (idField == null) return;
        Class<?> type = idField.getType();
        if (type == long.class || type == Long.class) idField.set(model, id);
        else if (type == int.class || type == Integer.class) idField.set(model, (int) id);
    }

    private static void setField(Object model, Field field, Cursor cursor, int index) throws IllegalAccessException {
        Class<?> type = field.getType();
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) field.set(model, null);
            return;
        }
        if (type == String.class) field.set(model, cursor.getString(index));
        else if (type == int.class || type == Integer.class) field.set(model, cursor.getInt(index));
        else if (type == long.class || type == Long.class) field.set(model, cursor.getLong(index));
        else if (type == short.class || type == Short.class) field.set(model, cursor.getShort(index));
        else if (type == byte.class || type == Byte.class) field.set(model, (byte) cursor.getInt(index));
        else if (type == boolean.class || type == Boolean.class) field.set(model, cursor.getInt(index) != 0);
        else if (type == float.class || type == Float.class) field.set(model, cursor.getFloat(index));
        else if (type == double.class || type == Double.class) field.set(model, cursor.getDouble(index));
        else if (type == Date.class) field.set(model, new Date(cursor.getLong(index)));
        else if (type == char.class || type == Character.class) {
            String s = cursor.getString(index);
            if (!s.isEmpty()) field.set(model, s.charAt(0));
        }
    }

    /** SQLite keywords a field may be named after (select, order...). */
    private static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList(
            "select", "order", "group", "from", "where", "index", "table", "values", "default", "check",
            "limit", "key", "primary", "unique", "references", "desc", "asc", "by", "into", "and", "or", "not",
            "null", "in", "is", "as", "on", "join", "union", "all", "distinct", "case", "when", "then", "else",
            "end", "create", "drop", "alter", "delete", "update", "insert", "set", "transaction", "to", "add"));

    /** A field's column: its name, with "_lpcolumn" after a name that is an SQLite keyword (as LitePal names it). */
    private static String column(Field field) {
        String name = field.getName();
        return KEYWORDS.contains(name.toLowerCase()) ? name + "_lpcolumn" : name;
    }

    // ---- writing ----

    private static ContentValues values(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(model.getClass())) {
                Object value = field.get(model);
                String name = column(field);
                if (value == null) values.putNull(name);
                else if (value instanceof String) values.put(name, (String) value);
                else if (value instanceof Character) values.put(name, value.toString());
                else if (value instanceof Boolean) values.put(name, (Boolean) value ? 1 : 0);
                else if (value instanceof Date) values.put(name, ((Date) value).getTime());
                else if (value instanceof Float || value instanceof Double) values.put(name, ((Number) value).doubleValue());
                else if (value instanceof Number) values.put(name, ((Number) value).longValue());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    static boolean save(LitePalSupport model) {
        SQLiteDatabase db = db(model.getClass());
        String table = table(model.getClass());
        ContentValues values = values(model);
        try {
            if (model.baseObjId > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(model.baseObjId)}) > 0) {
                return true;
            }
            long id = db.insert(table, null, values);
            if (id == -1) {
                return false;
            }
            model.baseObjId = id;
            setId(model, id);
            return true;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    static boolean saveOrUpdate(LitePalSupport model, String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            return save(model);
        }
        SQLiteDatabase db = db(model.getClass());
        String table = table(model.getClass());
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = db.query(table, new String[]{"id"}, where(conditions), args(conditions), null, null, "id")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        if (ids.isEmpty()) {
            return save(model);
        }
        db.update(table, values(model), where(conditions), args(conditions));
        model.baseObjId = ids.get(0);
        try {
            setId(model, ids.get(0));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return true;
    }

    public static <T extends LitePalSupport> boolean saveAll(Collection<T> models) {
        if (models == null || models.isEmpty()) {
            return true;
        }
        SQLiteDatabase db = db(models.iterator().next().getClass());
        db.beginTransaction();
        try {
            for (T model : models) {
                if (!save(model)) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    static int deleteModel(LitePalSupport model) {
        if (model.baseObjId <= 0) {
            return 0;
        }
        int count = db(model.getClass()).delete(table(model.getClass()), "id = ?", new String[]{String.valueOf(model.baseObjId)});
        model.baseObjId = 0;
        return count;
    }

    public static int delete(Class<?> modelClass, String[] conditions) {
        return db(modelClass).delete(table(modelClass), where(conditions), args(conditions));
    }

    public static int count(Class<?> modelClass) {
        try (Cursor cursor = db(modelClass).rawQuery("SELECT COUNT(*) FROM " + table(modelClass), null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
