/*
 * The constructor adds one ModelAdapter per table. Each adapter takes this definition as its
 * owner, so its queries run against this database. The overrides below hand DBFlow the fixed name
 * and version from AppDatabase and turn off foreign keys, the in-memory mode, backup and
 * consistency checks.
 */
package com.fensazo.wangcai.bean;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * DBFlow definition of AppDatabase, in the generated style: it registers every table adapter
 * with the holder FlowManager.init loads.
 */
public final class AppDatabase_Database extends DatabaseDefinition {

    /**
     * Five adapters are registered, one for each table named in AppDatabase's comment.
     */
    public AppDatabase_Database(DatabaseHolder holder) {
        addModelAdapter(new BookBeanEA_Table(this), holder);
        addModelAdapter(new WritePenBeanEA_Table(this), holder);
        addModelAdapter(new AssetStewardBeanEA_Table(this), holder);
        addModelAdapter(new CategoryBeanEA_Table(this), holder);
        addModelAdapter(new ExchangeRateInformationBean_Table(this), holder);
    }

    @Override
    public final Class<?> getAssociatedDatabaseClassFile() {
        return AppDatabase.class;
    }

    @Override
    public final boolean isForeignKeysSupported() {
        // With foreign keys off, SQLite does not check links between tables. For example, a bill's
        // account name is not checked against as_name.
        return false;
    }

    @Override
    public final boolean isInMemory() {
        return false;
    }

    @Override
    public final boolean backupEnabled() {
        return false;
    }

    @Override
    public final boolean areConsistencyChecksEnabled() {
        return false;
    }

    @Override
    public final int getDatabaseVersion() {
        // Version changes come only from AppDatabase.VERSION.
        return AppDatabase.VERSION;
    }

    @Override
    public final String getDatabaseName() {
        return AppDatabase.NAME;
    }
}
