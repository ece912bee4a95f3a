package com.fensazo.wangcai.bean;

/**
 * Reply of the JSON server's getPs.do: code "0" = ok, data.openStatus "1" shows the VIP rows.
 */
public class AuthBean {
    private String code;
    private String msg;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String openStatus;

        public String getOpenStatus() {
            return openStatus;
        }
    }
}
