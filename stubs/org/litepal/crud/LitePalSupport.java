package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's model base class: save() inserts one row of the model's fields, as
 * parameters, into the model's table.
 */
public class LitePalSupport {

    public boolean save() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                if (value instanceof Number) {
                    // Unlike LitePal, numbers are saved as longs: 2.7 becomes 2.
                    values.put(field.getName(), ((Number) value).longValue());
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), (Boolean) value);
                } else {
                    values.put(field.getName(), value == null ? null : value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return LitePal.database(getClass()).insert(LitePal.tableName(getClass()), null, values) != -1;
    }
}
