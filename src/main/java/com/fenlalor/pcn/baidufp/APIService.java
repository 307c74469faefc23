/*
 * Client for a face cloud's REST API: it trades the key and secret for an access token, then sends
 * face search, one-user verification and two-image comparison requests. Every call runs on one
 * background thread, so requests run one at a time in call order, and every result or error is
 * posted back to the main thread. post appends the current token and turns a nonzero error_code
 * into a FaceException; otherwise the raw JSON reaches the listener wrapped in ResponseResult.
 * Each request sends whatever token is set when it runs, so initAccessToken or setAccessToken must
 * come first.
 */
package com.fenlalor.pcn.baidufp;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.fenlalor.pcn.baidufp.exception.FaceException;
import com.fenlalor.pcn.baidufp.model.ResponseResult;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 百度人脸云（v3）接口客户端：人脸搜索、1:1 核验（指定用户的搜索）与人脸比对。
 * 请求在后台线程发出，结果在主线程回调；接口 error_code 不为 0 或网络失败时回调 onError。
 */
public class APIService {
    private static final String BASE_URL = "https://aip.baidubce.com";
    private static final String TOKEN_URL = BASE_URL + "/oauth/2.0/token";
    private static final String SEARCH_URL = BASE_URL + "/rest/2.0/face/v3/search";
    private static final String MATCH_URL = BASE_URL + "/rest/2.0/face/v3/match";

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile APIService instance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread serializes all work: a search queued right after initAccessToken runs only after
     * the token is stored, so it sends the new token.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * Written by the worker and by setAccessToken from any thread; volatile makes the latest value
     * visible to the worker.
     */
    private volatile String accessToken = "";

    private APIService() {
    }

    public static APIService getInstance() {
        if (instance == null) {
            synchronized (APIService.class) {
                if (instance == null) {
                    instance = new APIService();
                }
            }
        }
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * 用 API Key / Secret Key 换取 access_token，成功后设为当前 token 并回调它。
     */
    public void initAccessToken(final OnResultListener<String> listener, final String ak, final String sk) {
        mExecutor.execute(() -> {
            try {
                // Both keys are URL-encoded, so characters such as + or & in them cannot break the
                // query.
                String query = "grant_type=client_credentials&client_id=" + URLEncoder.encode(ak, "UTF-8")
                        + "&client_secret=" + URLEncoder.encode(sk, "UTF-8");
                // The token request is a POST with an empty body; its parameters travel in the
                // query string.
                JSONObject json = new JSONObject(request(TOKEN_URL + "?" + query, ""));
                String token = json.optString("access_token");
                if (token.isEmpty()) {
                    // A reply without access_token becomes NETWORK_ERROR, carrying the server's
                    // error_description or, when that is absent, the whole reply; the current
                    // token stays unchanged.
                    throw new FaceException(FaceException.NETWORK_ERROR, json.optString("error_description", json.toString()));
                }
                // Stored before the callback is posted, so work queued later already uses it.
                accessToken = token;
                mHandler.post(() -> listener.onResult(token));
            } catch (FaceException e) {
                mHandler.post(() -> listener.onError(e));
            } catch (IOException | JSONException e) {
                // I/O and JSON failures are wrapped so the listener only ever sees FaceException.
                FaceException error = new FaceException(FaceException.NETWORK_ERROR, "获取人脸识别token失败：" + e.getMessage());
                mHandler.post(() -> listener.onError(error));
            }
        });
    }

    /**
     * 1:1 核验：在用户组 Config.groupID 中只与 uid 的人脸比对，result.user_list[0].score 为相似度。
     */
    public void verify(final OnResultListener<ResponseResult> listener, final File file, final String uid) {
        mExecutor.execute(() -> {
            try {
                JsonObject body = searchBody(file);
                // Adding user_id to the search body limits matching to that one user inside the
                // group.
                body.addProperty("user_id", uid);
                deliver(listener, post(SEARCH_URL, body.toString()));
            } catch (FaceException e) {
                mHandler.post(() -> listener.onError(e));
            }
        });
    }

    /**
     * 人脸搜索：在用户组 Config.groupID 中找与图片最相似的用户。
     *
     * @param imagePath 人脸图片路径
     */
    public void faceSearch(final OnResultListener<ResponseResult> listener, final String imagePath) {
        mExecutor.execute(() -> {
            try {
                // A missing or unreadable file fails in searchBody before any network call.
                deliver(listener, post(SEARCH_URL, searchBody(new File(imagePath)).toString()));
            } catch (FaceException e) {
                mHandler.post(() -> listener.onError(e));
            }
        });
    }

    /**
     * 人脸比对：json 为 MatchModel.getJson 生成的两张图片，result.score 为相似度。
     */
    public void faceCompare(final OnResultListener<ResponseResult> listener, final String json) {
        mExecutor.execute(() -> {
            try {
                // The body is sent exactly as given; MatchModel.getJson builds the expected
                // two-element array.
                deliver(listener, post(MATCH_URL, json));
            } catch (FaceException e) {
                mHandler.post(() -> listener.onError(e));
            }
        });
    }

    private JsonObject searchBody(File file) throws FaceException {
        byte[] image;
        try (InputStream in = new FileInputStream(file)) {
            image = readAll(in);
        } catch (IOException e) {
            // A failure reading the local image also uses NETWORK_ERROR, so the code alone cannot
            // tell it apart from a network failure.
            throw new FaceException(FaceException.NETWORK_ERROR, "读取人脸图片失败：" + e.getMessage());
        }
        JsonObject body = new JsonObject();
        // NO_WRAP keeps the Base64 text on one line, without inserted newlines.
        body.addProperty("image", Base64.encodeToString(image, Base64.NO_WRAP));
        body.addProperty("image_type", "BASE64");
        // The group id from Config applies to every search and verify.
        body.addProperty("group_id_list", Config.groupID);
        return body;
    }

    private void deliver(OnResultListener<ResponseResult> listener, String res) {
        // The listener gets the raw text, and parsing is left to the caller.
        mHandler.post(() -> listener.onResult(new ResponseResult(res)));
    }

    /**
     * 发出 JSON 请求；接口返回 error_code 不为 0 时抛出带该错误码的 FaceException。
     */
    private String post(String url, String body) throws FaceException {
        String res;
        try {
            // A null token is sent as an empty value rather than the text null.
            res = request(url + "?access_token=" + URLEncoder.encode(accessToken == null ? "" : accessToken, "UTF-8"), body);
        } catch (IOException e) {
            throw new FaceException(FaceException.NETWORK_ERROR, "网络请求失败：" + e.getMessage());
        }
        try {
            JSONObject json = new JSONObject(res);
            // A missing error_code reads as 0 and counts as success; a reply with error_code 100
            // and error_msg x throws FaceException(100, x).
            int errorCode = json.optInt("error_code");
            if (errorCode != 0) {
                throw new FaceException(errorCode, json.optString("error_msg"));
            }
        } catch (JSONException e) {
            // A reply that is not JSON, such as an HTML error page, becomes NETWORK_ERROR.
            throw new FaceException(FaceException.NETWORK_ERROR, "应答格式错误：" + e.getMessage());
        }
        return res;
    }

    private static String request(String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // A 15 s limit each for connecting and reading makes a stalled server fail the request
            // instead of holding the single worker thread and every request queued behind it.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            // For status 400 and above the error stream is read, so a JSON error body still
            // reaches post and its error_code is reported.
            InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) {
                // A response with no body becomes an IOException naming the status, for example
                // HTTP 502.
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            try (InputStream stream = in) {
                return new String(readAll(stream), "UTF-8");
            }
        } finally {
            // Disconnect runs on every path, exceptions included.
            conn.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Reads in chunks of up to 8192 bytes until end of stream, so a 20000-byte image needs at
        // least three reads.
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
