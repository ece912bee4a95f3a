package com.gtdev5.geetolsdk.mylibrary.util.codec;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * Base64 decoder (RFC 4648 alphabet, "=" padding, line breaks skipped) on the StreamCodec loop. The loop
 * hands decodeBlock one atom of 4 characters at a time, lines of 72 characters; decodeBlock throws
 * CodecException when the input is used up, which is how the loop ends.
 */
public class DefaultStringDecoder extends StreamCodec {

    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    @Override
    protected int getEncodedBlockSize() {
        return 72;
    }

    @Override
    protected int getAtomSize() {
        return 4;
    }

    @Override
    protected void decodeBlock(PushbackInputStream in, OutputStream out, int expectedLen) throws IOException {
        int[] sixBits = new int[4];
        int count = 0;
        int padding = 0;
        while (count < expectedLen) {
            int ch = in.read();
            if (ch == -1) {
                break;
            }
            if (ch == '\r' || ch == '\n') {
                continue;
            }
            if (ch == '=') {
                padding++;
                sixBits[count++] = 0;
                continue;
            }
            int value = ALPHABET.indexOf(ch);
            if (value < 0) {
                throw new CodecException("bad Base64 character");
            }
            sixBits[count++] = value;
        }
        if (count < 2) {
            throw new CodecException("end of input");
        }
        int bits = (sixBits[0] << 18) | (sixBits[1] << 12) | (sixBits[2] << 6) | sixBits[3];
        int bytes = count - 1 - padding;
        out.write(bits >> 16 & 0xff);
        if (bytes > 1) {
            out.write(bits >> 8 & 0xff);
        }
        if (bytes > 2) {
            out.write(bits & 0xff);
        }
    }
}
