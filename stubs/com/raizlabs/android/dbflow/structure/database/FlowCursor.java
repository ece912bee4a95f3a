// Stand-in for DBFlow 4.x (com.raizlabs.android:DBFlow), which Maven Central does not serve:
// FlowCursor, a Cursor with reads by column name that give a default for a missing column or NULL.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Reads of a missing column or NULL give the default, as DBFlow's FlowCursor does; the reads by
 * index with a default are left out of this stub.
 */
public class FlowCursor extends CursorWrapper {

    private final Cursor cursor;

    public static FlowCursor from(Cursor cursor) {
        if (cursor instanceof FlowCursor) {
            return (FlowCursor) cursor;
        }
        return new FlowCursor(cursor);
    }

    private FlowCursor(Cursor cursor) {
        super(cursor);
        this.cursor = cursor;
    }

    @Override
    public Cursor getWrappedCursor() {
        return cursor;
    }

    private boolean present(int index) {
        return index != -1 && !cursor.isNull(index);
    }

    public String getStringOrDefault(String columnName) {
        return getStringOrDefault(columnName, null);
    }

    public String getStringOrDefault(String columnName, String defValue) {
        int index = cursor.getColumnIndex(columnName);
        return present(index) ? cursor.getString(index) : defValue;
    }

    public int getIntOrDefault(String columnName) {
        return getIntOrDefault(columnName, 0);
    }

    public int getIntOrDefault(String columnName, int defValue) {
        int index = cursor.getColumnIndex(columnName);
        return present(index) ? cursor.getInt(index) : defValue;
    }

    public long getLongOrDefault(String columnName) {
        return getLongOrDefault(columnName, 0L);
    }

    public long getLongOrDefault(String columnName, long defValue) {
        int index = cursor.getColumnIndex(columnName);
        return present(index) ? cursor.getLong(index) : defValue;
    }

    public double getDoubleOrDefault(String columnName) {
        return getDoubleOrDefault(columnName, 0D);
    }

    public double getDoubleOrDefault(String columnName, double defValue) {
        int index = cursor.getColumnIndex(columnName);
        return present(index) ? cursor.getDouble(index) : defValue;
    }

    /** A stored 1 (or any non-zero integer) reads as true. */
    public boolean getBoolean(int index) {
        return cursor.getInt(index) != 0;
    }
}
