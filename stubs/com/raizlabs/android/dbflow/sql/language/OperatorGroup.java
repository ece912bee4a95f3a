// Stand-in for DBFlow 4.x (com.raizlabs.android:DBFlow), which Maven Central does not serve:
// OperatorGroup, conditions joined by AND, in parentheses when nested.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {

    private final List<SQLOperator> conditions = new ArrayList<>();

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    /**
     * Only AND joining is offered here, whereas DBFlow's OperatorGroup also has or and orAll for
     * OR-joined conditions.
     */
    public OperatorGroup and(SQLOperator sqlOperator) {
        if (sqlOperator != null) {
            conditions.add(sqlOperator);
        }
        return this;
    }

    public OperatorGroup andAll(SQLOperator... sqlOperators) {
        for (SQLOperator operator : sqlOperators) {
            and(operator);
        }
        return this;
    }

    public int size() {
        return conditions.size();
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(" AND ");
            }
            SQLOperator condition = conditions.get(i);
            boolean nested = condition instanceof OperatorGroup && ((OperatorGroup) condition).size() > 1;
            if (nested) {
                query.append('(');
            }
            condition.appendConditionToQuery(query, args);
            if (nested) {
                query.append(')');
            }
        }
    }
}
