// Stand-in for DBFlow 4.x (com.raizlabs.android:DBFlow), which Maven Central does not serve:
// Operator, a comparison of one column with one value, bound as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {

    private final String columnName;

    private final String operation;

    private final Object value;

    public Operator(String columnName, String operation, T value) {
        this.columnName = columnName;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        if (value == null) {
            // A comparison with NULL is never true in SQL; "=" and "!=" turn into IS / IS NOT.
            query.append(columnName).append("!=".equals(operation.trim()) ? " IS NOT NULL" : " IS NULL");
            return;
        }
        query.append(columnName).append(operation).append('?');
        args.add(value instanceof Boolean ? ((Boolean) value ? 1 : 0) : value);
    }
}
