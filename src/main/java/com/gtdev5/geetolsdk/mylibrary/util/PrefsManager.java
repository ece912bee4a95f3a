/*
 * Lazily created singleton around the app's default SharedPreferences. init must run with a
 * Context before any get or put, since prefs is assigned only there. Later init calls keep the
 * first Context and only log an error. Writes use commit, so each put finishes its disk write
 * before returning.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import lib.sdk.core.config.constants.Constants;

/**
 * 存到手机默认的sharedPreferences中
 */
public class PrefsManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PrefsManager instance;

    private Context context;
    private SharedPreferences prefs;

    private PrefsManager() {

    }

    public static PrefsManager getInstance() {

        if (instance == null) {
            synchronized (PrefsManager.class) {
                // Checked again under the lock so two threads racing past the first check still
                // create only one instance.
                if (instance == null) {
                    instance = new PrefsManager();
                }
            }
        }
        return instance;
    }

    public Boolean getBoolean(String key, boolean defaultValue) {

        return prefs.getBoolean(key, defaultValue);
    }

    public String getString(String key) {

        // A missing key yields an empty string rather than null.
        return prefs.getString(key, "");
    }

    public String getStringWithDefault(String key, String defaultValue) {

        return prefs.getString(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void init(Context context) {

        // Only the first Context is stored; a later call does not replace the preferences file in
        // use.
        if (this.context == null) {
            this.context = context;
            this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        } else {
            Log.e(Constants.TAG, "未初始化lib");
        }
    }

    public void putString(String key, String value) {

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
}
