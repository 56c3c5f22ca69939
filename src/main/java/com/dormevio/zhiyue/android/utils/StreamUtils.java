/*
 * Reads a whole input stream into memory and decodes it as one string in the given charset.
 */
package com.dormevio.zhiyue.android.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    public static String readString(InputStream is, String charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Reads in 4096-byte chunks until end of stream returns -1, and leaves the stream open for
        // the caller to close.
        while ((n = is.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString(charset);
    }
}
