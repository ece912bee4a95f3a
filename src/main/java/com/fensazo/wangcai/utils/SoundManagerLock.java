package com.fensazo.wangcai.utils;

/**
 * The lock SoundManager takes while it creates its single instance.
 */
public class SoundManagerLock {
}
