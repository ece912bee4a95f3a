/*
 * Null-or-empty check for strings; whitespace-only text counts as non-empty.
 */
package app.util;

/**
 * 字符串判空工具
 */
public class StringUtils {
    public static boolean isNotEmpty(String str){
        return str != null && ! str.equals("") && str.length() > 0;
    }
}
