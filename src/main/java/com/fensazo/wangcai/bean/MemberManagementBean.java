package com.fensazo.wangcai.bean;

/**
 * One member of a shared book as the bookkeeping server sends it (bookkeeping.get_book_member,
 * data list). identity 1 is the book's manager; headimg is the member's avatar name.
 */
public class MemberManagementBean {
    private long user_id;
    private long tel;
    private int identity;
    private String headimg;

    public long getUser_id() {
        return user_id;
    }

    public long getTel() {
        return tel;
    }

    public int getIdentity() {
        return identity;
    }

    public String getHeadimg() {
        return headimg == null ? "" : headimg;
    }
}
