package com.fensazo.wangcai.bean;

/**
 * EventBus message: 555 VIP refreshed, 666 bills reload, 777 avatar, 888 books, 999 bills.
 */
public class SSMessageBean {
    private final int status;

    public SSMessageBean(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
