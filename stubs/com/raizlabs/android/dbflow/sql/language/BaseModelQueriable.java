// Stand-in for DBFlow 4.x (com.raizlabs.android:DBFlow), which Maven Central does not serve:
// BaseModelQueriable, the part of a query that runs it: queryList, querySingle, count, hasData,
// execute. Every value goes to SQLite as a bound parameter.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowLog;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModelQueriable<T> {

    /** What the statement does, decided by how it was started (select, update or delete). */
    enum Kind { SELECT, SELECT_COUNT, UPDATE, DELETE }

    private final Class<T> table;

    protected BaseModelQueriable(Class<T> table) {
        this.table = table;
    }

    public Class<T> getTable() {
        return table;
    }

    abstract Kind kind();

    /** The SQL with a "?" for every value; the values are appended to args in order. */
    abstract String buildQuery(List<Object> args);

    String tableName() {
        return FlowManager.getModelAdapter(table).getTableName();
    }

    public String getQuery() {
        return buildQuery(new ArrayList<Object>());
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(table);
    }

    private static String[] toArgs(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(args.get(i));
        }
        return strings;
    }

    private FlowCursor select(DatabaseWrapper wrapper, String suffix) {
        if (kind() != Kind.SELECT && kind() != Kind.SELECT_COUNT) {
            throw new IllegalStateException("Not a SELECT: " + getQuery());
        }
        List<Object> args = new ArrayList<>();
        String sql = buildQuery(args) + suffix;
        FlowLog.log(FlowLog.Level.V, sql + " " + args);
        return wrapper.rawQuery(sql, toArgs(args));
    }

    public List<T> queryList() {
        return queryList(database());
    }

    public List<T> queryList(DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        List<T> list = new ArrayList<>();
        FlowCursor cursor = select(wrapper, "");
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                list.add(model);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public T querySingle() {
        return querySingle(database());
    }

    /** The first row, or null when there is none. */
    public T querySingle(DatabaseWrapper wrapper) {
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(table);
        FlowCursor cursor = select(wrapper, " LIMIT 1");
        try {
            if (cursor.moveToFirst()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                return model;
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    public long count() {
        return count(database());
    }

    /**
     * For selectCountOf() the counted value; for a plain select the number of rows it returns.
     */
    public long count(DatabaseWrapper wrapper) {
        // Unlike DBFlow, whose count() on any query returns the long in the first column of the
        // first result row, this stub wraps a plain SELECT in SELECT COUNT(*) and so returns how
        // many rows it yields; hasData goes through the same path.
        if (kind() == Kind.SELECT) {
            List<Object> args = new ArrayList<>();
            String sql = "SELECT COUNT(*) FROM (" + buildQuery(args) + ")";
            FlowCursor cursor = wrapper.rawQuery(sql, toArgs(args));
            try {
                return cursor.moveToFirst() ? cursor.getLong(0) : 0;
            } finally {
                cursor.close();
            }
        }
        FlowCursor cursor = select(wrapper, "");
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public boolean hasData() {
        return hasData(database());
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    public void execute() {
        execute(database());
    }

    public void execute(DatabaseWrapper wrapper) {
        if (kind() == Kind.SELECT || kind() == Kind.SELECT_COUNT) {
            select(wrapper, "").close();
        } else {
            executeUpdateDelete(wrapper);
        }
    }

    public long executeUpdateDelete() {
        return executeUpdateDelete(database());
    }

    /** Runs an UPDATE or DELETE and returns the number of rows it changed. */
    public long executeUpdateDelete(DatabaseWrapper wrapper) {
        if (kind() != Kind.UPDATE && kind() != Kind.DELETE) {
            throw new IllegalStateException("Not an UPDATE or DELETE: " + getQuery());
        }
        List<Object> args = new ArrayList<>();
        String sql = buildQuery(args);
        FlowLog.log(FlowLog.Level.V, sql + " " + args);
        DatabaseStatement statement = wrapper.compileStatement(sql);
        try {
            for (int i = 0; i < args.size(); i++) {
                statement.bindObject(i + 1, args.get(i));
            }
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
