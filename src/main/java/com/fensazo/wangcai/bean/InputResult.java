/*
 * Defines four fixed result constants that callers compare by identity.
 */
package com.fensazo.wangcai.bean;

public enum InputResult {
    ONCE, SUCCESS, ERROR, CONTINUE
}
