/*
 * Two levels of getters: the outer object holds the success flag and message, and its nested Data
 * holds the user fields.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * Reply of a login: the user's id, key and avatar.
 */
public class LoginInfoBean {
    private boolean issucc;
    private String msg;
    private Data data;

    public boolean isIssucc() {
        return issucc;
    }

    public Data getData() {
        return data;
    }

    /**
     * Static nested, so a Data needs no enclosing LoginInfoBean instance.
     */
    public static class Data {
        private String user_id;
        private String ukey;
        private String headimg;

        public String getUser_id() {
            return user_id;
        }

        public String getUkey() {
            return ukey;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
