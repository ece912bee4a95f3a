// Stand-in for DBFlow 4.x (com.raizlabs.android:DBFlow), which Maven Central does not serve:
// FlowManager, the entry point. Like the library, init loads the app's generated
// com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder by reflection; the app provides it.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Holds the context and the database holder, and finds a table's database and adapter.
 */
public final class FlowManager {

    private static final String DEFAULT_DATABASE_HOLDER_CLASSNAME =
            FlowManager.class.getPackage().getName() + ".GeneratedDatabaseHolder";

    private static Context context;

    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /**
     * Loads the generated holder. A second call (a new Application, as in tests) closes the
     * databases opened so far and starts again on the new context.
     */
    public static synchronized void init(Context ctx) {
        destroy();
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
        try {
            holder = (DatabaseHolder) Class.forName(DEFAULT_DATABASE_HOLDER_CLASSNAME).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load " + DEFAULT_DATABASE_HOLDER_CLASSNAME, e);
        }
    }

    public static synchronized void destroy() {
        if (holder != null) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                definition.close();
            }
        }
        holder = null;
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        return context;
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init has not been called");
        }
        DatabaseDefinition definition = holder.getDatabaseForTable(table);
        if (definition == null) {
            throw new IllegalArgumentException("No database holds the table " + table.getName());
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }
}
