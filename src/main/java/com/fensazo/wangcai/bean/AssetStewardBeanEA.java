/*
 * DBFlow fills and reads the private fields only through these getters and setters, as
 * AssetStewardBeanEA_Table calls them. BaseModel provides save, update and delete, which route
 * through that adapter. The class is Serializable, so an account can also be passed whole through
 * an Intent.
 */
package com.fensazo.wangcai.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * An asset account (现金, 银行卡, …), stored through AssetStewardBeanEA_Table. Bills name their
 * account by as_name (WritePenBeanEA.wp_saccount_type). as_customize is 0 for the built-in
 * accounts and 1 for ones the user added; as_amount is the opening amount.
 */
@Table(database = AppDatabase.class)
public class AssetStewardBeanEA extends BaseModel implements Serializable {

    /**
     * The id is 0 until the first insert. The adapter then writes the row id SQLite assigns back
     * through setAs_id.
     */
    @PrimaryKey(autoincrement = true)
    private int as_id;
    @Column
    private String as_name;
    @Column
    private double as_amount;
    @Column
    private int as_customize;

    public int getAs_id() {
        return as_id;
    }

    public void setAs_id(int as_id) {
        this.as_id = as_id;
    }

    public String getAs_name() {
        // Null reads as an empty string. The adapter binds this getter, so a null name is stored
        // as "" rather than NULL.
        return as_name == null ? "" : as_name;
    }

    public void setAs_name(String as_name) {
        this.as_name = as_name;
    }

    public double getAs_amount() {
        return as_amount;
    }

    public void setAs_amount(double as_amount) {
        this.as_amount = as_amount;
    }

    public int getAs_customize() {
        return as_customize;
    }

    public void setAs_customize(int as_customize) {
        this.as_customize = as_customize;
    }

    /**
     * Prints the raw field, so a null name shows as "null" here, unlike in getAs_name.
     */
    @Override
    public String toString() {
        return "AssetStewardBeanEA{" +
                "as_id=" + as_id +
                ", as_name='" + as_name + '\'' +
                ", as_amount=" + as_amount +
                ", as_customize=" + as_customize +
                '}';
    }
}
