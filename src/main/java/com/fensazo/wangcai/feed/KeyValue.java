/*
 * Serializable holder pairing a string key with a string value; both are set once in the
 * constructor and only read afterwards.
 */
package com.fensazo.wangcai.feed;

import java.io.Serializable;

/**
 * Key-Value 键值对实体类
 */
public class KeyValue implements Serializable {

    private String key;
    private String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
