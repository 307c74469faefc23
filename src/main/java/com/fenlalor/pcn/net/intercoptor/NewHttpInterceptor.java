/*
 * Adds a JSON Content-Type header to each request and resends a POST body's raw text as a JSON
 * body. It then reads the whole response body into a string to log the request. The returned
 * response is rebuilt from that string with the original content type, because the original body
 * has already been consumed.
 */
package com.fenlalor.pcn.net.intercoptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class NewHttpInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldReq = chain.request();

        String method = oldReq.method();

        Request.Builder builder = oldReq.newBuilder()
                .addHeader("Content-Type", "application/json");


        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.build();
        // 原请求体原样作为JSON请求体发送
        String encryptMethod=bodyToString(oldReq.body());


        Request newReq=null;

        // Other methods keep their original body and only gain the header.
        if (method.equalsIgnoreCase("POST")) {
            newReq=builder.post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), encryptMethod)).build();
        } else {
            newReq=builder.build();
        }




        Response response = chain.proceed(newReq);
        MediaType contentType = response.body().contentType();
        // string() reads the whole body into memory and closes it, which is why a new body is
        // built below.
        String content = response.body().string();

        Log.d("mbsm", "-------start:" + method + "|" + newReq.toString() + "\n|" + (method.equalsIgnoreCase("POST") ? "post参数{" + encryptMethod + "}\n|" : ""));

        return response
                .newBuilder()
                .body(ResponseBody.create(contentType,content))
                .build();
    }



    private static String bodyToString(RequestBody body) {
        try {
            Buffer buffer = new Buffer();
            if (body != null) {
                body.writeTo(buffer);
                return buffer.readUtf8();
            } else {
                return "";
            }
        } catch (IOException e) {
            return "did not work";
        }
    }


}
