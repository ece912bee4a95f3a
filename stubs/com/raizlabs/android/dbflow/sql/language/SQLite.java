// Stand-in for DBFlow 4.x (com.raizlabs.android:DBFlow), which Maven Central does not serve:
// SQLite, the static starting points of queries.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class SQLite {

    /** SELECT the given columns, or every column when none is given. */
    public static Select select(IProperty... properties) {
        return new Select(false, properties);
    }

    /** SELECT COUNT(*), or COUNT of the given columns. */
    public static Select selectCountOf(IProperty... properties) {
        return new Select(true, properties);
    }

    public static <T> Update<T> update(Class<T> table) {
        return new Update<>(table);
    }

    /** DELETE FROM the table; add where(...) to narrow it, then execute(). */
    public static <T> From<T> delete(Class<T> table) {
        return new From<>(null, table);
    }
}
