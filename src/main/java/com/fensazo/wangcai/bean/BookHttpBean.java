package com.fensazo.wangcai.bean;

/**
 * An account book as the bookkeeping server sends it (bookkeeping.get_all_account_book, data
 * list). book_id is the server's id of the book; locally it is kept as BookBeanEA.book_timestamp.
 * book_data is the creation time as "yyyy-MM-dd HH:mm:ss" text.
 */
public class BookHttpBean {

    private long book_id; // 账本id
    private String book_name; // 账本名称
    private int book_type; // 1 个人账本，2 共享账本
    private int book_number_users; // 人数
    private String book_user_id; // 创建者用户ID
    private String book_data; // 创建时间

    public long getBook_id() {
        return book_id;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public String getBook_name() {
        return book_name == null ? "" : book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public int getBook_type() {
        return book_type;
    }

    public void setBook_type(int book_type) {
        this.book_type = book_type;
    }

    public int getBook_number_users() {
        return book_number_users;
    }

    public void setBook_number_users(int book_number_users) {
        this.book_number_users = book_number_users;
    }

    public String getBook_user_id() {
        return book_user_id;
    }

    public void setBook_user_id(String book_user_id) {
        this.book_user_id = book_user_id;
    }

    public String getBook_data() {
        return book_data;
    }

    public void setBook_data(String book_data) {
        this.book_data = book_data;
    }

    @Override
    public String toString() {
        return "BookHttpBean{" +
                "book_id=" + book_id +
                ", book_name='" + book_name + '\'' +
                ", book_type=" + book_type +
                ", book_number_users=" + book_number_users +
                ", book_user_id='" + book_user_id + '\'' +
                ", book_data='" + book_data + '\'' +
                '}';
    }
}
