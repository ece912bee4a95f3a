/*
 * Holds one account book as a serializable record: its id, timestamp, name, date, type, member
 * count, icon type, owner user ID and sync status, kept in plain fields with getters and setters.
 * The name is the only field with a null rule. The setter stores null as an empty string, and the
 * getter returns an empty string while the field is null, so getBook_name never returns null.
 * toString lists every field for logging.
 */
package com.fensazo.wangcai.bean;

import app.data.store.crud.model.BaseBean;

import java.io.Serializable;
import java.util.Date;

public class BookBeanEA extends BaseBean implements Serializable {//继承baseBean
    private int book_id;//bookId
    private long book_timestamp;
    private String book_name;
    private Date book_data;  //日期
    private int book_type; //账本类型
    private int book_number_users;  //人数
    private int book_icon_type;  //icon 类型
    private String book_user_id;  //用户ID
    private int book_synchronization_status;



    public Date getBook_data() {
        return book_data;
    }
    public int getBook_icon_type() {
        return book_icon_type;
    }
    public int getBook_id() {
        return book_id;
    }
    public String getBook_name() {
        // The field starts null until setBook_name runs, and this check hides that from callers.
        if (book_name==null){
            return "";
        }
        return book_name;
    }
    public int getBook_number_users() {
        return book_number_users;
    }
    public int getBook_synchronization_status() {
        return book_synchronization_status;
    }
    public long getBook_timestamp() {
        return book_timestamp;
    }
    public int getBook_type() {
        return book_type;
    }
    public String getBook_user_id() {
        return book_user_id;
    }
    public void setBook_data(Date book_data) {
        this.book_data = book_data;
    }
    public void setBook_icon_type(int book_icon_type) {
        this.book_icon_type = book_icon_type;
    }
    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }
    public void setBook_name(String book_name) {
        // Null is stored as an empty string, so once this setter has run the field always holds a
        // string.
        if (book_name==null){
            this.book_name="";
        }else {
            this.book_name = book_name;
        }
    }
    public void setBook_number_users(int book_number_users) {
        this.book_number_users = book_number_users;
    }
    public void setBook_synchronization_status(int book_synchronization_status) {
        this.book_synchronization_status = book_synchronization_status;
    }
    public void setBook_timestamp(long book_timestamp) {
        this.book_timestamp = book_timestamp;
    }
    public void setBook_type(int book_type) {
        this.book_type = book_type;
    }
    public void setBook_user_id(String book_user_id) {
        this.book_user_id = book_user_id;
    }
    @Override
    public String toString() {
        // Reads the name field directly rather than through getBook_name, so a name that was never
        // set prints as null rather than as an empty string.
        return "BookBeanEA{" +
                "book_id=" + book_id +
                ", book_timestamp=" + book_timestamp +
                ", book_name='" + book_name + '\'' +
                ", book_data=" + book_data +
                ", book_type=" + book_type +
                ", book_number_users=" + book_number_users +
                ", book_icon_type=" + book_icon_type +
                ", book_user_id=" + book_user_id +
                ", book_synchronization_status=" + book_synchronization_status +
                '}';
    }




}
