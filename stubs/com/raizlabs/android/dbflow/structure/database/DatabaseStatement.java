// Stand-in for DBFlow 4.x (com.raizlabs.android:DBFlow), which Maven Central does not serve:
// DatabaseStatement, a compiled statement with positional parameters (1-based).
package com.raizlabs.android.dbflow.structure.database;

public interface DatabaseStatement {

    void bindString(int index, String s);

    /** Binds NULL when s is null. */
    void bindStringOrNull(int index, String s);

    void bindNull(int index);

    void bindLong(int index, long aLong);

    void bindDouble(int index, double aDouble);

    /** Binds by the value's type: null, Number, Boolean (1/0) or else its text. */
    void bindObject(int index, Object value);

    /** Runs an UPDATE or DELETE; returns the number of rows changed. */
    long executeUpdateDelete();

    /** Runs an INSERT; returns the new row id, or -1 on failure. */
    long executeInsert();

    void close();
}
