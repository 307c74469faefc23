// Stand-in for xUtils 2 (not served by Maven): only the members PCN calls.
package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResponseStream {
    private final int statusCode;
    private final InputStream in;

    public ResponseStream(int statusCode, InputStream in) {
        this.statusCode = statusCode;
        this.in = in;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /** The whole body as UTF-8 text; the stream is closed. */
    public String readString() throws IOException {
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = s.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
