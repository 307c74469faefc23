/*
 * Downloads a URL to a file on disk in the background and reports the result through
 * OnDownloadListener. get() lazily creates one shared instance that owns one OkHttp client with
 * fixed timeouts. download enqueues a GET request; OkHttp's worker thread then creates the target
 * directory, streams the body into the file in 2 KB chunks, reports percent progress when the body
 * length is known, and ends with a success or failure call. Every listener method runs on that
 * worker thread, not on the thread that called download.
 */
package com.fenlalor.pcn.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 前端直接下载的工具类
 */

public class FrontDownloadUtil {

    /**
     * Shared instance, created by the first get() call and returned again by later calls.
     */
    private static FrontDownloadUtil downloadUtil;
    /**
     * One client serves every download made through this instance, so all requests share its
     * timeouts and connection pool.
     */
    private final OkHttpClient okHttpClient;

    public static FrontDownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new FrontDownloadUtil();
        }
        return downloadUtil;
    }

    private FrontDownloadUtil() {

        // The 20-second read timeout applies to each wait for new data, not to the whole transfer,
        // so a slow but steady download can run much longer; connecting gives up after 6 seconds.
        okHttpClient = new OkHttpClient.Builder()
                //设置读取时长
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(6, TimeUnit.SECONDS)
                //设置写入时长
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * @param url             下载连接
     * @param destFileDir     存储目标目录
     * @param destFileName    存储文件名
     * @param listener        下载监听
     */
    public void download(final String url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        // Request.Builder.url throws IllegalArgumentException for a string that is not an http or
        // https URL, and that exception leaves download itself before any listener method is
        // called.
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once; exactly one of the two callbacks below runs later on an OkHttp
        // worker thread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            // Reached for network-level failures such as timeouts or refused connections; HTTP
            // error statuses go to onResponse instead.
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed(e);
            }

            // Runs for any HTTP status, so the status check inside the try decides between the
            // success and failure paths.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Both streams are declared outside the try so the finally block can close
                // whichever of them was actually opened.
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(destFileDir);
                // The directory is created before the status check, so it exists even when the
                // download then fails; if mkdirs fails, the FileOutputStream constructor throws
                // and the catch reports it.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                try {
                    // A non-2xx status closes the response to release the connection and becomes
                    // an IOException, which the catch below hands to onDownloadFailed, so
                    // listeners see HTTP and network errors through the same method and no file is
                    // created.
                    if (!response.isSuccessful()) {
                        response.close();
                        throw new IOException("Unexpected code " + response.code());
                    }
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length, which switches off the
                    // progress calls in the loop.
                    long total = response.body().contentLength();
                    // Opening the file this way replaces any existing file with the same name.
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        if (total > 0) {
                            // Example: 1024 of 4096 bytes gives 0.25 × 100 = 25; the int cast
                            // truncates, so 99.9 reports 99, and a call is made after every chunk
                            // even when the percentage has not changed.
                            int progress = (int) (sum * 1.0f / total * 100);
                            // 下载中
                            listener.onDownloading(progress);
                        }
                    }
                    // Success is reported only after the whole body has been written and flushed;
                    // the file stream is closed afterwards in the finally block.
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    // Catches any exception, including one thrown by the listener's own
                    // onDownloading or onDownloadSuccess, which then also leads to an
                    // onDownloadFailed call.
                    listener.onDownloadFailed(e);}
                finally {
                    // Each stream gets its own try so a failing close on one still lets the other
                    // close; errors from close are dropped.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }


    /**
     * Implementations receive every call on an OkHttp worker thread, so UI work must be moved to
     * the main thread by the caller.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
