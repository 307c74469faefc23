/*
 * Logs each request's URL, connection and headers, then passes the request on. After the response
 * arrives it logs the response URL, status code, up to 1 MB of body, the elapsed time and the
 * headers, and returns the response unchanged.
 */
package com.fenlalor.pcn.net.intercoptor;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long t1 = System.nanoTime();//请求发起的时间

        // chain.connection() is null for an application interceptor, as in both clients that add
        // this class.
        LogUtils.d(String.format("请求URL------%s on %s%n请求头------%n%s", request.url(), chain.connection(), request.headers()));


        Response response = chain.proceed(request);

        long t2 = System.nanoTime();//收到响应的时间

        //这里不能直接使用response.body().string()的方式输出日志
        //因为response.body().string()之后，response中的流会被关闭，所以用peekBody读取副本
        ResponseBody responseBody = response.peekBody(1024 * 1024);

        // (t2 - t1) / 1e6 turns nanoseconds into milliseconds; for example, 25,300,000 ns is
        // logged as 25.3ms.
        LogUtils.d(String.format("响应URL-------: %s status:%s %n响应数据------%n %s %n请求用时--------%.1fms%n%s",
                response.request().url(),
                response.code(),
                responseBody.string(),
                (t2 - t1) / 1e6d,
                response.headers()));


        return response;
    }
}
