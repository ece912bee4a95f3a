package com.gtdev5.geetolsdk.mylibrary.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's SDK settings: "appid" (sent with every request) and "appkey" (only signs requests; the
 * server holds the same key).
 */
public class ConfigUtils {

    private static final Map<String, String> VALUES = new HashMap<>();

    static {
        VALUES.put("appid", "1007");
        VALUES.put("appkey", "e3c1a5b7d9f24680");
    }

    /**
     * The value of key, "" for an unknown key.
     */
    public static String getValue(String key) {
        String value = VALUES.get(key);
        return value == null ? "" : value;
    }
}
