// Stand-in for xUtils 2 (not served by Maven): only the members PCN calls.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.ResponseStream;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** HTTP over HttpURLConnection: requests run on a background thread, callbacks on the main looper. */
public class HttpUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final int TIMEOUT_MS = 15000;

    public <T> HttpHandler send(HttpRequest.HttpMethod method, String url, RequestCallBack<T> callBack) {
        return send(method, url, new RequestParams(), callBack);
    }

    /** T is String: the response body as UTF-8 text. */
    @SuppressWarnings("unchecked")
    public <T> HttpHandler send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                RequestCallBack<T> callBack) {
        return start(callBack, (handler, c) -> {
            HttpURLConnection conn = open(method, url, params);
            int code = checked(conn);
            String text = new ResponseStream(code, conn.getInputStream()).readString();
            return new ResponseInfo<>((T) text, code);
        });
    }

    /** Saves the response body to target; onLoading reports the bytes written. */
    public HttpHandler download(String url, String target, RequestCallBack<File> callBack) {
        return start(callBack, (handler, cb) -> {
            HttpURLConnection conn = open(HttpRequest.HttpMethod.GET, url, new RequestParams());
            int code = checked(conn);
            long total = conn.getContentLength();
            File file = new File(target);
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long current = 0;
                long lastReport = 0;
                for (int n; (n = in.read(buf)) != -1; ) {
                    if (handler.isCancelled()) {
                        throw new HttpException("cancelled");
                    }
                    out.write(buf, 0, n);
                    current += n;
                    long now = SystemClock.uptimeMillis();
                    if (now - lastReport >= 200) {
                        lastReport = now;
                        progress(handler, cb, total, current);
                    }
                }
                progress(handler, cb, total, current);
            }
            return new ResponseInfo<>(file, code);
        });
    }

    public ResponseStream sendSync(HttpRequest.HttpMethod method, String url) throws HttpException {
        try {
            HttpURLConnection conn = open(method, url, new RequestParams());
            int code = conn.getResponseCode();
            // Unlike xUtils, whose sendSync throws HttpException for a status of 300 or more, this
            // stub returns a stream for any status, and from 400 up that stream reads the error
            // body.
            return new ResponseStream(code, code < 400 ? conn.getInputStream() : conn.getErrorStream());
        } catch (IOException e) {
            throw new HttpException(e);
        }
    }

    private interface Work<T> {
        ResponseInfo<T> run(HttpHandler handler, RequestCallBack<T> callBack) throws Exception;
    }

    private static <T> HttpHandler start(RequestCallBack<T> callBack, Work<T> work) {
        HttpHandler handler = new HttpHandler();
        MAIN.post(() -> {
            if (!handler.isCancelled()) {
                callBack.onStart();
            }
        });
        // Each request gets a new thread of its own, whereas xUtils runs requests on a shared,
        // bounded thread pool, so nothing here limits how many requests run at once.
        new Thread(() -> {
            try {
                ResponseInfo<T> info = work.run(handler, callBack);
                MAIN.post(() -> {
                    if (!handler.isCancelled()) {
                        callBack.onSuccess(info);
                    }
                });
            } catch (Exception e) {
                HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
                MAIN.post(() -> {
                    if (!handler.isCancelled()) {
                        callBack.onFailure(error, error.getMessage());
                    }
                });
            }
        }, "xutils-http").start();
        return handler;
    }

    private static <T> void progress(HttpHandler handler, RequestCallBack<T> callBack, long total, long current) {
        MAIN.post(() -> {
            if (!handler.isCancelled()) {
                callBack.onLoading(total, current, false);
            }
        });
    }

    private static HttpURLConnection open(HttpRequest.HttpMethod method, String url, RequestParams params)
            throws IOException {
        String query = params.getQueryString();
        String full = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection conn = (HttpURLConnection) new URL(full).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestMethod(method.name());
        String body = params.getBody();
        if (body != null) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        return conn;
    }

    /** The status code; a status of 300 or more is a failure. */
    private static int checked(HttpURLConnection conn) throws IOException, HttpException {
        int code = conn.getResponseCode();
        if (code >= 300) {
            throw new HttpException(code + " " + conn.getResponseMessage());
        }
        return code;
    }
}
