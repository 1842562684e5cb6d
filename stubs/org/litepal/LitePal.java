/*
 * Opens a fixed litepal.db and creates each model's table on first use, so later field changes
 * never reach an existing table, unlike LitePal, which reads litepal.xml and upgrades tables by
 * version.
 */
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the LitePal ORM, on Android's own SQLite: one database, a table per model class
 * whose columns are the model's fields. Only what this project calls: initialize, where().count.
 */
public class LitePal {

    private static SQLiteDatabase database;

    private static final Set<String> tables = new HashSet<>();

    public static void initialize(Context context) {
        if (database != null) {
            database.close();
        }
        database = context.getApplicationContext().openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        tables.clear();
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /**
     * The open database, with the model's table created on first use.
     */
    public static synchronized SQLiteDatabase database(Class<?> modelClass) {
        if (database == null) {
            throw new IllegalStateException("LitePal.initialize(context) was not called");
        }
        String table = tableName(modelClass);
        if (tables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : columns(modelClass)) {
                Class<?> type = field.getType();
                // Only INTEGER or TEXT here, so float and double fields get TEXT, not LitePal's
                // REAL.
                boolean integral = type == int.class || type == long.class || type == short.class || type == boolean.class;
                sql.append(", ").append(field.getName()).append(integral ? " INTEGER" : " TEXT");
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * A where clause with ? placeholders, followed by its values.
     */
    public static class FluentQuery {

        private final String[] conditions;

        FluentQuery(String[] conditions) {
            this.conditions = conditions;
        }

        public int count(Class<?> modelClass) {
            SQLiteDatabase db = database(modelClass);
            String sql = "SELECT COUNT(*) FROM " + tableName(modelClass);
            String[] args = new String[0];
            if (conditions != null && conditions.length > 0) {
                sql += " WHERE " + conditions[0];
                args = Arrays.copyOfRange(conditions, 1, conditions.length);
            }
            try (Cursor cursor = db.rawQuery(sql, args)) {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            }
        }
    }
}
