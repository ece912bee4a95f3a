package com.gtdev5.geetolsdk.mylibrary.util;

/**
 * The name RequestParams uses for {@link ConfigUtils}.
 */
public class AppConfigUtils extends ConfigUtils {
}
