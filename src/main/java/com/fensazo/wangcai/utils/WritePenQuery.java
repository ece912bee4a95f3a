package com.fensazo.wangcai.utils;

/**
 * The name some screens import for BookDataManager.WritePenQuery; it adds nothing.
 */
public class WritePenQuery extends BookDataManager.WritePenQuery {
}
