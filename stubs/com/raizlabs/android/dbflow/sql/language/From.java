// Stand-in for DBFlow 4.x (com.raizlabs.android:DBFlow), which Maven Central does not serve:
// From, the table of a SELECT or DELETE.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

public class From<T> extends BaseModelQueriable<T> {

    /** Null for a DELETE. */
    private final Select select;

    From(Select select, Class<T> table) {
        super(table);
        this.select = select;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this).andAll(conditions);
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        return new Where<>(this).orderBy(property, ascending);
    }

    @Override
    Kind kind() {
        if (select == null) {
            return Kind.DELETE;
        }
        return select.isCount() ? Kind.SELECT_COUNT : Kind.SELECT;
    }

    @Override
    String buildQuery(List<Object> args) {
        if (select == null) {
            return "DELETE FROM " + tableName();
        }
        return "SELECT " + select.columns() + " FROM " + tableName();
    }
}
