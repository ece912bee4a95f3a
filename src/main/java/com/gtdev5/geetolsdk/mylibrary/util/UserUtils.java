/*
 * Helpers for the stored user session, all reading and writing through PrefsManager, so
 * PrefsManager.init must run first. The user id, key and head are saved by saveUserInfo; the id
 * and key come back as empty strings when absent. The ali_oss_param entry is saved as given. On
 * read it is decoded with DefaultStringDecoder and ByteUtils.decode, and Gson parses the result
 * into an AliOssBean. Also holds standalone helpers for hex text, string validity and network
 * state.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.util.codec.ByteUtils;
import com.gtdev5.geetolsdk.mylibrary.util.codec.DefaultStringDecoder;
import com.gtdev5.geetolsdk.mylibrary.util.codec.StreamCodec;

import java.io.IOException;

public class UserUtils {
    public static void saveAliOssParam(String param) {
        PrefsManager.getInstance().putString("ali_oss_param", param);
    }

    /**
     * Masking with 0xff maps a negative byte into 0..255, and single digits get a leading zero;
     * e.g. {0x0A, (byte) 0xFF} gives "0aff" in lowercase.
     */
    public static String bytesToHex(byte[] bytes) {
        String hex = "";
        for (int i = 0; i < bytes.length; i++) {
            int temp = bytes[i] & 0xff;
            String tempHex = Integer.toHexString(temp);
            if (tempHex.length() == 1) {//每个字节8为，转为16进制标志，2个16进制位
                hex += "0";
            }
            hex += tempHex;
        }
        return hex;
    }

    /**
     * Returns null when nothing is stored or decoding yields null; readAliOssParam runs twice
     * here, decoding the stored text each time, and Gson's exception on malformed JSON is not
     * caught.
     */
    public static AliOssBean getAliOssBean() {
        AliOssBean aliOssBean = null;
        if (!TextUtils.isEmpty(readAliOssParam())) {
            aliOssBean = new Gson().fromJson(readAliOssParam(), AliOssBean.class);
        }
        return aliOssBean;
    }

    /**
     * Returns null for an empty entry, for a null decode result, and after an IOException; the
     * bytes are turned into text with the platform default charset.
     */
    private static String readAliOssParam() {
        if (!TextUtils.isEmpty(PrefsManager.getInstance().getString("ali_oss_param"))) {
            String storedParam = PrefsManager.getInstance().getString("ali_oss_param");
            StreamCodec codec = new DefaultStringDecoder();
            String json = null;
            try {
                byte[] bytes = ByteUtils.decode(codec.decodeString(storedParam));
                if (bytes != null) {
                    json = new String(bytes);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return json;
        }
        return null;
    }

    public static String getUserId() {
        String result = PrefsManager.getInstance().getString("user_id");
        // Turns a null stored value into an empty string.
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    /**
     * The literal text "null" also counts as invalid, along with null and the empty string.
     */
    public static boolean isInvalidString(String text) {
        return text == null || text.equals("") || text.equals("null");
    }

    public static String getUserKey() {
        String result = PrefsManager.getInstance().getString("user_key");
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    /**
     * Returns true as soon as any network reports CONNECTED; a missing service, a null list or any
     * exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkInfo[] mNetworkInfo = mConnectivityManager.getAllNetworkInfo();
                if (mNetworkInfo != null) {
                    for (int i = 0; i < mNetworkInfo.length; i++) {
                        if (mNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isValidString(String text) {
        return !isInvalidString(text);
    }

    /**
     * Each put commits on its own, so the three entries are written one after another rather than
     * as one edit.
     */
    public static void saveUserInfo(String id, String key, String head) {
        PrefsManager.getInstance().putString("user_id", id);
        PrefsManager.getInstance().putString("user_key", key);
        PrefsManager.getInstance().putString("user_head", head);
    }
}
