/*
 * Read-only record of a signed-in user: with no setters or constructor, its fields are set only by
 * reflection, such as JSON deserialization, and Serializable lets it travel in an Intent or
 * Bundle.
 */
package com.fensazo.wangcai.bean;

import java.io.Serializable;

/**
 * The signed-in user of a login or sign-up reply.
 */
public class LoginInformationBean implements Serializable {
    private long user_id;
    private String ukey;
    private String headimg;
    private String name;
    private String nickname;

    public long getUser_id() {
        return user_id;
    }

    public String getUkey() {
        return ukey;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }
}
