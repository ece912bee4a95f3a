package com.gtdev5.geetolsdk.mylibrary.util;

/**
 * The name RequestParams uses for {@link DeviceUtils}.
 */
public class DeviceIdUtils extends DeviceUtils {
}
