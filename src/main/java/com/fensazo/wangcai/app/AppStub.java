/*
 * Empty class with no fields or methods.
 */
package com.fensazo.wangcai.app;

public class AppStub {}
