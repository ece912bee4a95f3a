/*
 * Reads the device's Wi-Fi MAC address as text, choosing the source by API level. Below Android
 * 6.0 it asks WifiManager for the connection info. From 6.0 on it scans network interfaces for the
 * one named wlan0 and formats its hardware bytes. getMacAddress normalises both paths so callers
 * receive either an address or an empty string, never null.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 获取系统默认的  ==》  mac地址
 */
public class MacAddressUtils {
    /**
     * 获取手机当前的MAC地址
     */

    public static String getMacAddress(Context context) {
        String strMacAddr = "";

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//小于6.0，
            strMacAddr = getWifiMacAddress(context);
        } else {//大于等于6.0,
            strMacAddr = getNetworkInterfaceMac();
        }


        // The fixed value 02:00:00:00:00:00 is treated the same as no address and reported as
        // empty.
        if (strMacAddr == null || strMacAddr.equals("02:00:00:00:00:00")) {
            strMacAddr = "";
        }
        return strMacAddr;
    }

    /**
     * Returns null when no WifiManager or connection info is available.
     */
    public static String getWifiMacAddress(Context context) {

        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = (null == wifi ? null : wifi.getConnectionInfo());

        if (wifi != null && !wifi.isWifiEnabled()) {
            // 短暂开启再关闭wifi
            wifi.setWifiEnabled(true);
            wifi.setWifiEnabled(false);
        }

        if (info != null) {
            return info.getMacAddress();
        }
        return null;
    }

    /**
     * Returns an empty string when no wlan0 interface exists, when it has no hardware address, or
     * when any exception occurs.
     */
    private static String getNetworkInterfaceMac() {

        try {
            List<NetworkInterface> nilist = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : nilist) {
                // Only the first interface named wlan0, in any letter case, is used; the method
                // returns from inside the loop.
                if(!ni.getName().equalsIgnoreCase("wlan0"))
                    continue;
                byte[] macBytes = ni.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon, negative bytes
                    // included; e.g. {0x1A, 0xF0} builds "1A:F0:".
                    mac.append(String.format("%02X:", b));
                }
                // Drops the trailing colon, so "1A:F0:" becomes "1A:F0".
                if (mac.length() > 0 && mac.length() != 0) {
                    mac.deleteCharAt(mac.length() - 1);
                } else if (mac.length() == 0) {
                    mac.deleteCharAt(mac.length());
                }

                return mac.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }



}
