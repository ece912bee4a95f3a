// Stand-in for DBFlow 4.x (com.raizlabs.android:DBFlow), which Maven Central does not serve:
// Property, a typed column from which the conditions of a query are made.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty<Property<T>> {

    private final Class<?> table;

    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getQuery() {
        return columnName;
    }

    @Override
    public Class<?> getTable() {
        return table;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(columnName, "=", value);
    }

    public Operator<T> notEq(T value) {
        return new Operator<>(columnName, "!=", value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return new Operator<>(columnName, ">=", value);
    }

    public Operator<T> lessThan(T value) {
        return new Operator<>(columnName, "<", value);
    }

    public Operator<T> lessThanOrEq(T value) {
        return new Operator<>(columnName, "<=", value);
    }

    @Override
    public String toString() {
        return columnName;
    }
}
