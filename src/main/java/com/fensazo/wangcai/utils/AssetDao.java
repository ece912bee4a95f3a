package com.fensazo.wangcai.utils;

import com.fensazo.wangcai.bean.AssetStewardBeanEA;
import com.fensazo.wangcai.bean.AssetStewardBeanEA_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * The asset accounts (AssetStewardBeanEA) that bills are booked to.
 */
public class AssetDao {

    /**
     * Stores each named account that is not stored yet, as a built-in account (as_customize 0)
     * with amount 0. Accounts stored already are left as they are.
     */
    public static void initAssets(String[] names) {
        for (String name : names) {
            boolean stored = SQLite.selectCountOf().from(AssetStewardBeanEA.class)
                    .where(AssetStewardBeanEA_Table.as_name.eq(name))
                    .hasData();
            if (!stored) {
                AssetStewardBeanEA asset = new AssetStewardBeanEA();
                asset.setAs_name(name);
                asset.setAs_amount(0);
                asset.setAs_customize(0);
                asset.insert();
            }
        }
    }

    /** Same as initAssets. */
    public static void saveAccountTypes(String[] names) {
        initAssets(names);
    }

    /** Every account, in the order stored. */
    public static List<AssetStewardBeanEA> queryAll() {
        return SQLite.select().from(AssetStewardBeanEA.class)
                .orderBy(AssetStewardBeanEA_Table.as_id, true)
                .queryList();
    }

    /** Same as queryAll. */
    public static List<AssetStewardBeanEA> getAssets() {
        return queryAll();
    }
}
