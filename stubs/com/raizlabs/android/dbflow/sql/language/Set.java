// Stand-in for DBFlow 4.x (com.raizlabs.android:DBFlow), which Maven Central does not serve:
// Set, the SET list of an UPDATE; each Operator becomes "`column`=?".
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Set<T> extends BaseModelQueriable<T> {

    private final SQLOperator[] assignments;

    Set(Class<T> table, SQLOperator[] assignments) {
        super(table);
        this.assignments = assignments;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this).andAll(conditions);
    }

    @Override
    Kind kind() {
        return Kind.UPDATE;
    }

    @Override
    String buildQuery(List<Object> args) {
        StringBuilder query = new StringBuilder("UPDATE ").append(tableName()).append(" SET ");
        for (int i = 0; i < assignments.length; i++) {
            if (i > 0) {
                query.append(',');
            }
            assignments[i].appendConditionToQuery(query, args);
        }
        return query.toString();
    }
}
