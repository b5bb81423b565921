/*
 * Decodes Base64 text with Android's DEFAULT flags and turns the IllegalArgumentException that bad
 * input raises into an IOException for callers.
 */
package codepro;

import android.util.Base64;

import java.io.IOException;

/**
 * Base64 decoding for DecodeUtil.
 */
public final class Base64Decoder {

    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return Base64.decode(text, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
