// Stand-in for DBFlow 4.x (com.raizlabs.android:DBFlow), which Maven Central does not serve:
// AutoIncrementModelSaver, a ModelSaver for tables with an auto-increment id: a model without an id
// is inserted without it, and the id SQLite assigns is written back into the model.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class AutoIncrementModelSaver<T> extends ModelSaver<T> {

    @Override
    public long insert(T model, DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = getModelAdapter();
        boolean hasAutoIncrement = adapter.hasAutoIncrement(model);
        DatabaseStatement statement = wrapper.compileStatement(hasAutoIncrement
                ? adapter.getCompiledStatementQuery() : adapter.getInsertStatementQuery());
        long id;
        try {
            if (hasAutoIncrement) {
                adapter.bindToStatement(statement, model);
            } else {
                adapter.bindToInsertStatement(statement, model);
            }
            id = statement.executeInsert();
        } finally {
            statement.close();
        }
        if (id > -1) {
            adapter.updateAutoIncrement(model, id);
        }
        return id;
    }

    @Override
    public boolean delete(T model, DatabaseWrapper wrapper) {
        boolean deleted = super.delete(model, wrapper);
        if (deleted) {
            getModelAdapter().updateAutoIncrement(model, 0);
        }
        return deleted;
    }
}
