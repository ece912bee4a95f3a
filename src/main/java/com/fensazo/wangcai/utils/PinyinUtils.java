/*
 * Maps Chinese characters to the initial letter of their pinyin through pinyin4j, either for the
 * first character only or for every character of the string; characters without a pinyin reading
 * stay as they are.
 */
package com.fensazo.wangcai.utils;

public class PinyinUtils {


    /**
     * 获取字符串第一个字符的首字母
     *
     */
    public static String getFirstLetter(String source){
        StringBuilder s = new StringBuilder();
        char[] charArray = source.toCharArray();
        // An empty source gives an empty string; a null source throws.
        if (charArray.length >= 1) {
            char c = charArray[0];
            String[] pinyinArray = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c);
            // Only the first character of the first entry toHanyuPinyinStringArray returns is used; characters with
            // a null result are kept unchanged.
            if (pinyinArray != null) {
                s.append(pinyinArray[0].charAt(0));
            } else {
                s.append(c);
            }
        }

        return s.toString();
    }

    /**
     * 获取字符串中的所有字符的首字母
     */
    public static String toPinyinInitials(String source){
        StringBuilder s = new StringBuilder();
        char[] charArray = source.toCharArray();
        for (char c : charArray) {
            String[] pinyinArray = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c);
            if (pinyinArray != null) {
                // Each character follows the rule in getFirstLetter, so Latin letters and digits
                // pass through unchanged.
                s.append(pinyinArray[0].charAt(0));
            } else {
                s.append(c);
            }
        }
        return s.toString();
    }
}
