// Stand-in for DBFlow 4.x (com.raizlabs.android:DBFlow), which Maven Central does not serve:
// DatabaseWrapper, the ORM's view of an open database.
package com.raizlabs.android.dbflow.structure.database;

/**
 * An open database. Values always travel as bound parameters.
 */
public interface DatabaseWrapper {

    void execSQL(String query);

    DatabaseStatement compileStatement(String rawQuery);

    FlowCursor rawQuery(String query, String[] selectionArgs);
}
