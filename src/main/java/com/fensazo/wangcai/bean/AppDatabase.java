package com.fensazo.wangcai.bean;

import com.raizlabs.android.dbflow.annotation.Database;

/**
 * The app's one local database: books, bills, asset accounts, categories and exchange rates.
 * Its tables are registered in AppDatabase_Database.
 */
@Database(name = AppDatabase.NAME, version = AppDatabase.VERSION)
public final class AppDatabase {

    public static final String NAME = "AppDatabase";

    public static final int VERSION = 1;
}
