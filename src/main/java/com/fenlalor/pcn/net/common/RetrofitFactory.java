/*
 * Builds two Retrofit RequestApi proxies once, in static initializers, and hands them out through
 * two getters. Each proxy has its own OkHttpClient. The chat proxy's client first rewrites each
 * request through NewHttpInterceptor and then logs it. The other client adds common signed
 * parameters and a network-level cache interceptor, and its base URL comes from AppDataUtils when
 * the class loads. Both proxies convert bodies with Gson and use the RxJava2 call adapter, so the
 * API methods return reactive types.
 */
package com.fenlalor.pcn.net.common;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.net.intercoptor.CommonParamInterceptor;
import com.fenlalor.pcn.net.intercoptor.HttpCacheInterceptor;
import com.fenlalor.pcn.net.intercoptor.LoggingInterceptor;
import com.fenlalor.pcn.net.intercoptor.NewHttpInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    private static final long TIMEOUT = 30;

    /**
     * Application interceptors run in the order they are added, so LoggingInterceptor sees the
     * request after NewHttpInterceptor has rewritten it. Both limits are 30 seconds.
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .addInterceptor(new NewHttpInterceptor())
            .addInterceptor(new LoggingInterceptor())
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .build();


    private static RequestApi chatRetrofitService= new Retrofit.Builder()
            .baseUrl("http://chat-api.example:8090")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient)
            .build()
            .create(RequestApi.class);

    public static RequestApi getChatInstance() {
        return chatRetrofitService;
    }

    /**
     * LoggingInterceptor runs before CommonParamInterceptor, so it logs the request before the
     * common parameters are added. HttpCacheInterceptor is a network interceptor, so it runs only
     * for requests that go out to the network. Both limits are 20000 ms, that is 20 s.
     */
    private static OkHttpClient httpClient1 = new OkHttpClient.Builder()
            .addInterceptor(new LoggingInterceptor())
            .addInterceptor(new CommonParamInterceptor())
            .addNetworkInterceptor(new HttpCacheInterceptor())
            .connectTimeout(20000L, TimeUnit.MILLISECONDS)
            .readTimeout(20000L, TimeUnit.MILLISECONDS)
            .build();



    /**
     * getOtherBaseUrl is read only once, during static initialization, so later changes to that
     * value do not reach this proxy.
     */
    private static RequestApi thirdRetrofitService= new Retrofit.Builder()
            .baseUrl(AppDataUtils.getOtherBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(httpClient1)
            .build()
            .create(RequestApi.class);

    public static RequestApi getThirdInstance() {
        return thirdRetrofitService;
    }






}
