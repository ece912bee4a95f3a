/*
 * Holds one bookkeeping entry as plain fields with getters and setters so it can be filled in and
 * read back as a unit. Every String accessor turns null into an empty string in both directions,
 * so string getters never return null; the numeric fields stay zero until set.
 */
package com.fensazo.wangcai.bean;

public class WritePenHttpBean {

    private int book_id; // 账本id
    private long user_id;
    private double wp_amount_money; // 记账总金额
    private String wp_date; // 记录的日期
    private String wp_remarks; // 记录的账目进行备注
    private String wp_saccount_type; // 账目的分类
    private String wp_source_use; // 账目的描述
    /**
     * Kept apart from wp_date; nothing here ties the two together or checks that they agree.
     */
    private long wp_timestamp; // 时间戳
    private int wp_type; // 账目的类型

    public int getBook_id() {
        return book_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public double getWp_amount_money() {
        return wp_amount_money;
    }

    public String getWp_date() {
        // A field that was never set still holds null, so this check, not the setter, keeps the
        // getter from returning null.
        return wp_date == null ? "" : wp_date;
    }

    public String getWp_remarks() {
        return wp_remarks == null ? "" : wp_remarks;
    }

    public String getWp_saccount_type() {
        return wp_saccount_type == null ? "" : wp_saccount_type;
    }

    public String getWp_source_use() {
        return wp_source_use == null ? "" : wp_source_use;
    }

    public long getWp_timestamp() {
        return wp_timestamp;
    }

    public int getWp_type() {
        return wp_type;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public void setWp_amount_money(double wp_amount_money) {
        this.wp_amount_money = wp_amount_money;
    }

    public void setWp_date(String wp_date) {
        // Storing "" instead of null means that once this setter has run, toString shows an empty
        // value for the field, even when null was passed.
        this.wp_date = wp_date == null ? "" : wp_date;
    }

    public void setWp_remarks(String wp_remarks) {
        this.wp_remarks = wp_remarks == null ? "" : wp_remarks;
    }

    public void setWp_saccount_type(String wp_saccount_type) {
        this.wp_saccount_type = wp_saccount_type == null ? "" : wp_saccount_type;
    }

    public void setWp_source_use(String wp_source_use) {
        this.wp_source_use = wp_source_use == null ? "" : wp_source_use;
    }

    public void setWp_timestamp(long wp_timestamp) {
        this.wp_timestamp = wp_timestamp;
    }

    public void setWp_type(int wp_type) {
        this.wp_type = wp_type;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so a string field that was never set prints as null here even
        // though its getter returns an empty string.
        return "WritePenHttpBean{" +
                "book_id=" + book_id +
                ", user_id=" + user_id +
                ", wp_amount_money=" + wp_amount_money +
                ", wp_date='" + wp_date + '\'' +
                ", wp_remarks='" + wp_remarks + '\'' +
                ", wp_saccount_type='" + wp_saccount_type + '\'' +
                ", wp_source_use='" + wp_source_use + '\'' +
                ", wp_timestamp=" + wp_timestamp +
                ", wp_type=" + wp_type +
                '}';
    }
}
