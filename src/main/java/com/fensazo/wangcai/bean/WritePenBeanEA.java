/*
 * Holds one bill and lets DBFlow persist it: the annotations describe the row that
 * WritePenBeanEA_Table writes and reads, BaseModel adds save, update and delete on the instance,
 * and Serializable lets a bill travel in an Intent or Bundle. Two ids coexist: wp_id numbers the
 * local row, while wp_timestamp names the bill.
 */
package com.fensazo.wangcai.bean;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * One bill (记账), stored through WritePenBeanEA_Table. wp_timestamp identifies the bill;
 * wp_data is its date and time as "yyyy-MM-dd HH:mm:ss" text; wp_book_id is the book's timestamp
 * as text. The string getters turn null into "".
 */
@Table(database = AppDatabase.class)
public class WritePenBeanEA extends BaseModel implements Serializable {

    /** wp_state of a bill the user deleted; it stays stored (for syncing) but is never listed. */
    public static final int STATE_DELETED = 3;

    /**
     * Autoincrement row id, 0 until the first insert sets it; database updates and deletes match
     * on this, not on wp_timestamp.
     */
    @PrimaryKey(autoincrement = true)
    private int wp_id;
    @Column
    private long wp_timestamp; // 时间戳，账单的唯一标识
    /**
     * Kept as a double, so sums can show binary rounding, e.g. 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    @Column
    private double wp_amount_money; // 金额
    @Column
    private int wp_type; // 0 支出，1 收入
    @Column
    private String wp_source_use; // 类别
    @Column
    private String wp_saccount_type; // 账户
    @Column
    private String wp_remarks; // 备注
    /**
     * Zero-padded text, so comparing two values as strings orders them by time.
     */
    @Column
    private String wp_data; // 日期 yyyy-MM-dd HH:mm:ss
    /**
     * Text, so it must be compared with the book's timestamp converted to a string.
     */
    @Column
    private String wp_book_id; // 账本（账本时间戳）
    /**
     * Compare against STATE_DELETED rather than the literal 3.
     */
    @Column
    private int wp_state; // 3 已删除

    public int getWp_id() {
        return wp_id;
    }

    public void setWp_id(int wp_id) {
        this.wp_id = wp_id;
    }

    public long getWp_timestamp() {
        return wp_timestamp;
    }

    public void setWp_timestamp(long wp_timestamp) {
        this.wp_timestamp = wp_timestamp;
    }

    public double getWp_amount_money() {
        return wp_amount_money;
    }

    public void setWp_amount_money(double wp_amount_money) {
        this.wp_amount_money = wp_amount_money;
    }

    public int getWp_type() {
        return wp_type;
    }

    public void setWp_type(int wp_type) {
        this.wp_type = wp_type;
    }

    public String getWp_source_use() {
        // Returns "" for null so callers can use string methods without a null check; the field
        // itself can still be null.
        return wp_source_use == null ? "" : wp_source_use;
    }

    public void setWp_source_use(String wp_source_use) {
        this.wp_source_use = wp_source_use;
    }

    public String getWp_saccount_type() {
        return wp_saccount_type == null ? "" : wp_saccount_type;
    }

    public void setWp_saccount_type(String wp_saccount_type) {
        this.wp_saccount_type = wp_saccount_type;
    }

    public String getWp_remarks() {
        return wp_remarks == null ? "" : wp_remarks;
    }

    public void setWp_remarks(String wp_remarks) {
        this.wp_remarks = wp_remarks;
    }

    public String getWp_data() {
        return wp_data == null ? "" : wp_data;
    }

    public void setWp_data(String wp_data) {
        this.wp_data = wp_data;
    }

    public String getWp_book_id() {
        return wp_book_id == null ? "" : wp_book_id;
    }

    public void setWp_book_id(String wp_book_id) {
        this.wp_book_id = wp_book_id;
    }

    public int getWp_state() {
        return wp_state;
    }

    public void setWp_state(int wp_state) {
        this.wp_state = wp_state;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so a null shows as "null" here even though the getters return "".
        return "WritePenBeanEA{" +
                "wp_id=" + wp_id +
                ", wp_timestamp=" + wp_timestamp +
                ", wp_amount_money=" + wp_amount_money +
                ", wp_type=" + wp_type +
                ", wp_source_use='" + wp_source_use + '\'' +
                ", wp_saccount_type='" + wp_saccount_type + '\'' +
                ", wp_remarks='" + wp_remarks + '\'' +
                ", wp_data='" + wp_data + '\'' +
                ", wp_book_id='" + wp_book_id + '\'' +
                ", wp_state=" + wp_state +
                '}';
    }
}
