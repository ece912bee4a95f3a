package com.raizlabs.android.dbflow.config;

import com.fensazo.wangcai.bean.AppDatabase_Database;

/**
 * The app's database holder, in the style DBFlow's processor generates: FlowManager.init loads
 * this class by name and so learns every database and table of the app.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        new AppDatabase_Database(this);
    }
}
