// Stand-in for DBFlow 4.x (com.raizlabs.android:DBFlow), which Maven Central does not serve:
// Where, the WHERE, and ORDER BY parts of a query.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

public class Where<T> extends BaseModelQueriable<T> {

    private final BaseModelQueriable<T> whereBase;

    private final OperatorGroup operatorGroup = OperatorGroup.clause();

    private final List<String> orderBys = new ArrayList<>();

    Where(BaseModelQueriable<T> whereBase) {
        super(whereBase.getTable());
        this.whereBase = whereBase;
    }

    public Where<T> and(SQLOperator condition) {
        operatorGroup.and(condition);
        return this;
    }

    public Where<T> andAll(SQLOperator... conditions) {
        operatorGroup.andAll(conditions);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBys.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    @Override
    Kind kind() {
        return whereBase.kind();
    }

    /**
     * Only the WHERE and ORDER BY clauses are built here, whereas DBFlow's Where also supports
     * groupBy, having, limit and offset.
     */
    @Override
    String buildQuery(List<Object> args) {
        StringBuilder query = new StringBuilder(whereBase.buildQuery(args));
        if (operatorGroup.size() > 0) {
            query.append(" WHERE ");
            operatorGroup.appendConditionToQuery(query, args);
        }
        if (!orderBys.isEmpty()) {
            query.append(" ORDER BY ").append(join(orderBys));
        }
        return query.toString();
    }

    private static String join(List<String> parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (joined.length() > 0) {
                joined.append(',');
            }
            joined.append(part);
        }
        return joined.toString();
    }
}
