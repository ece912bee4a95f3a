// Stand-in for DBFlow 4.x (com.raizlabs.android:DBFlow), which Maven Central does not serve:
// SQLOperator, one condition (or a group of them) of a WHERE clause or a SET list.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /**
     * Appends this condition's SQL, with a "?" for every value, and appends the values to args in
     * the same order.
     */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
