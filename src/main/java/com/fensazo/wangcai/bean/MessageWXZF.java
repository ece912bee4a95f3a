package com.fensazo.wangcai.bean;

/**
 * EventBus message with a WeChat payment result; 888 means paid (MemberCentreActivity then reloads
 * the VIP data).
 */
public class MessageWXZF {
    private final int result;

    public MessageWXZF(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
