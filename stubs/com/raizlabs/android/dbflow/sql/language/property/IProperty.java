// Stand-in for DBFlow 4.x (com.raizlabs.android:DBFlow), which Maven Central does not serve:
// IProperty, a column of a table.
package com.raizlabs.android.dbflow.sql.language.property;

public interface IProperty<P extends IProperty> {

    /** The quoted column name, e.g. `wp_type`. */
    String getQuery();

    Class<?> getTable();
}
