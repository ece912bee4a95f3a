/*
 * A lazily created singleton that keeps no values of its own: each getter and setter reopens the
 * preferences through prefs() and reads or writes one key, so every value is read fresh from
 * SharedPreferences. Absent keys read as "" for text, 0 for numbers and the user id, and true for
 * the sound switch. Setters use apply(), which updates the in-memory values at once and writes to
 * disk later. Several getters are aliases that read the same key as another getter.
 */
package com.fensazo.wangcai.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.sdk.library.core.context.AppContext;

/**
 * The app's own settings: the signed-in account, the current book, the app lock and the switches.
 * Kept in the shared preferences file "app_prefs"; the context comes from AppContext.
 */
public class AppPrefs {

    /**
     * The name of the preferences file; values stored under another name would no longer be found.
     */
    private static final String FILE = "app_prefs";
    private static final String USER_ID = "user_id";
    private static final String UKEY = "ukey";
    private static final String BOOK_ID = "book_id";
    private static final String BOOK_TYPE = "book_type";
    private static final String AVATAR_FILE = "avatar_file";
    private static final String MOBILE_NO = "mobile_no";
    private static final String PASSWORD = "password";
    private static final String NICKNAME = "nickname";
    private static final String WAY_LOGIN = "way_login";
    private static final String OPEN_ID = "open_id";
    private static final String UNION_ID = "union_id";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String UNLOCK_TYPE = "unlock_type";
    private static final String IS_OPEN = "is_open";
    private static final String FIRST_OPEN = "first_open";
    /**
     * Despite its name, this key holds a time in milliseconds (the last exchange-rate fetch), not
     * a rate.
     */
    private static final String EXCHANGE_RATE = "exchange_rate";
    /**
     * Written by SynchronizeService only when a sync ends with no error, as "yyyy-MM-dd HH:mm:ss"
     * text.
     */
    private static final String BILLING_SYNC_TIME = "billing_synchronization_time";
    private static final String SOUND_SWITCH = "sound_switch";
    private static final String THEME_COLOR = "theme_color";
    /**
     * A value, not a key: what getThemeColor returns while no colour is stored.
     */
    private static final String DEFAULT_THEME_COLOR = "#4A90E2";

    private static AppPrefs instance;

    /**
     * Synchronized so that two first calls racing on different threads still create only one
     * instance.
     */
    public static synchronized AppPrefs getInstance() {
        if (instance == null) {
            instance = new AppPrefs();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        // Looked up on every call rather than cached, so each accessor sees the current file
        // contents.
        return AppContext.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private String getString(String key) {
        // A missing key yields "", never null, so callers should test isEmpty() rather than null.
        return prefs().getString(key, "");
    }

    private void putString(String key, String value) {
        // A null is stored as "", so setUkey(null) followed by getUkey() returns "".
        prefs().edit().putString(key, value == null ? "" : value).apply();
    }

    private int getInt(String key) {
        // A missing int reads as 0, which the documented codes treat as signed out for getWayLogin
        // and no lock for getUnlockType.
        return prefs().getInt(key, 0);
    }

    private void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public long getUserId() {
        // 0 means no user is signed in; SynchronizeService.sync checks for it and reports "请先登录"
        // without contacting the server.
        return prefs().getLong(USER_ID, 0);
    }

    public void setUserId(long userId) {
        prefs().edit().putLong(USER_ID, userId).apply();
    }

    public String getUkey() {
        return getString(UKEY);
    }

    public void setUkey(String ukey) {
        putString(UKEY, ukey);
    }

    /** The current book: its book_timestamp as text. */
    public String getBookId() {
        return getString(BOOK_ID);
    }

    public void setBookId(String bookId) {
        putString(BOOK_ID, bookId);
    }

    /** The same value as {@link #getBookId()}. */
    public String getBookTimestamp() {
        return getBookId();
    }

    public void setBookType(int bookType) {
        putInt(BOOK_TYPE, bookType);
    }

    /** The type of the current book, as set by {@link #setBookType(int)}. */
    public int getBookType() {
        return getInt(BOOK_TYPE);
    }

    public String getAvatarFile() {
        return getString(AVATAR_FILE);
    }

    public void setAvatarFile(String avatarFile) {
        putString(AVATAR_FILE, avatarFile);
    }

    public String getMobileNo() {
        return getString(MOBILE_NO);
    }

    public void setMobileNo(String mobileNo) {
        putString(MOBILE_NO, mobileNo);
    }

    /** The account signed in with: the mobile number. */
    public String getAccount() {
        return getMobileNo();
    }

    public String getPassword() {
        return getString(PASSWORD);
    }

    public void setPassword(String password) {
        putString(PASSWORD, password);
    }

    public String getNickname() {
        return getString(NICKNAME);
    }

    public void setNickname(String nickname) {
        putString(NICKNAME, nickname);
    }

    /** 0 signed out, 1 account and password, 2 WeChat. */
    public int getWayLogin() {
        return getInt(WAY_LOGIN);
    }

    public void setWayLogin(int wayLogin) {
        putInt(WAY_LOGIN, wayLogin);
    }

    public String getOpenId() {
        return getString(OPEN_ID);
    }

    public void setOpenid(String openId) {
        putString(OPEN_ID, openId);
    }

    public String getUnionId() {
        return getString(UNION_ID);
    }

    public void setUnionid(String unionId) {
        putString(UNION_ID, unionId);
    }

    public String getAccessToken() {
        return getString(ACCESS_TOKEN);
    }

    /** 0 none, 1 fingerprint, 2 gesture, 3 digits. */
    public int getUnlockType() {
        return getInt(UNLOCK_TYPE);
    }

    public void setUnlockType(int unlockType) {
        putInt(UNLOCK_TYPE, unlockType);
    }

    /** The same value as {@link #getUnlockType()}. */
    public int getLockWay() {
        return getUnlockType();
    }

    public String getIsOpen() {
        return getString(IS_OPEN);
    }

    public void setIsOpen(String isOpen) {
        putString(IS_OPEN, isOpen);
    }

    public void setFirstOpen(boolean firstOpen) {
        prefs().edit().putBoolean(FIRST_OPEN, firstOpen).apply();
    }

    /** When the exchange rates were last fetched, in milliseconds. */
    public long getExchangeRateTime() {
        return prefs().getLong(EXCHANGE_RATE, 0);
    }

    public void setExchangeRateTime(long time) {
        prefs().edit().putLong(EXCHANGE_RATE, time).apply();
    }

    public void setBillingSynchronizationTime(String time) {
        putString(BILLING_SYNC_TIME, time);
    }

    public boolean isSoundSwitch() {
        // Defaults to true, so sound stays on until it is switched off.
        return prefs().getBoolean(SOUND_SWITCH, true);
    }

    public void setSoundSwitch(boolean on) {
        prefs().edit().putBoolean(SOUND_SWITCH, on).apply();
    }

    public String getThemeColor() {
        String color = getString(THEME_COLOR);
        // An empty stored colour, including one never set, falls back to DEFAULT_THEME_COLOR.
        return color.isEmpty() ? DEFAULT_THEME_COLOR : color;
    }

    /** The gesture lock's pattern: the numbers (1-9, row by row) of the dots in drawing order. */
    public String getGesturePassword() {
        // For example, a stroke down the left column and then along the bottom row is stored as
        // "14789".
        return getString("gesture_password");
    }

    public void setGesturePassword(String pattern) {
        putString("gesture_password", pattern);
    }

    /** The PIN of the numeric lock. */
    public String getNumericPassword() {
        return getString("numeric_password");
    }

    public void setNumericPassword(String pin) {
        putString("numeric_password", pin);
    }

    public String getBillingSynchronizationTime() {
        // Returns "" until the first sync that finishes without an error.
        return getString(BILLING_SYNC_TIME);
    }
}
