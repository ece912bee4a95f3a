/*
 * Holds one bill category and lets DBFlow persist it: the @Table and column annotations describe
 * the row, and BaseModel gives each instance save, update and delete calls that go through the
 * table's adapter. Serializable lets a category travel inside an Intent or Bundle.
 */
package com.fensazo.wangcai.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * A bill category row, stored through CategoryBeanEA_Table.
 */
@Table(database = AppDatabase.class)
public class CategoryBeanEA extends BaseModel implements Serializable {

    /**
     * Stays 0 before the first insert; SQLite then assigns the id and DBFlow writes it back into
     * this field.
     */
    @PrimaryKey(autoincrement = true)
    private int category_id;
    @Column
    private long category_timestamp;
    @Column
    private int category_type;
    /**
     * SQLite has no boolean type, so this column is kept as an integer.
     */
    @Column
    private boolean category_customize;
    @Column
    private int category_display_state;
    @Column
    private String category_name;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public long getCategory_timestamp() {
        return category_timestamp;
    }

    public void setCategory_timestamp(long category_timestamp) {
        this.category_timestamp = category_timestamp;
    }

    public int getCategory_type() {
        return category_type;
    }

    public void setCategory_type(int category_type) {
        this.category_type = category_type;
    }

    public boolean isCategory_customize() {
        return category_customize;
    }

    public void setCategory_customize(boolean category_customize) {
        this.category_customize = category_customize;
    }

    public int getCategory_display_state() {
        return category_display_state;
    }

    public void setCategory_display_state(int category_display_state) {
        this.category_display_state = category_display_state;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    @Override
    public String toString() {
        // Lists every field, handy in logs.
        return "CategoryBeanEA{" +
                "category_id=" + category_id +
                ", category_timestamp=" + category_timestamp +
                ", category_type=" + category_type +
                ", category_customize=" + category_customize +
                ", category_display_state=" + category_display_state +
                ", category_name='" + category_name + '\'' +
                '}';
    }
}
