package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The device id sent with every request. The id in use is kept in the preferences ("device_id"); a copy
 * is kept in a file of the app ("device_id" in the files directory).
 */
public class DeviceUtils {

    private static final String KEY = "device_id";

    /**
     * The id in use, "" when none is set.
     */
    public static String getDeviceId() {
        return PrefsManager.getInstance().getString(KEY);
    }

    public static void saveDeviceId(String deviceId) {
        PrefsManager.getInstance().putString(KEY, deviceId);
    }

    /**
     * The copy in the file, "" when there is none.
     */
    public static String getStoredDeviceId(Context context) {
        File file = new File(context.getFilesDir(), KEY);
        if (!file.exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = in.read(bytes);
            return read <= 0 ? "" : new String(bytes, 0, read, "UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Writes the copy into the file.
     */
    public static void storeDeviceId(String deviceId, Context context) {
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), KEY))) {
            out.write(deviceId.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getDeviceIdFromSystem(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String generateDeviceId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
