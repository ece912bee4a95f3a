package com.gtdev5.geetolsdk.mylibrary.util.codec;

/**
 * The second step of reading the "get_ali_oss" parameter: the decoded bytes are the UTF-8 JSON of the
 * settings, so they pass unchanged (null stays null).
 */
public class ByteUtils {

    public static byte[] decode(byte[] bytes) {
        return bytes;
    }
}
