/*
 * Supplies builders for a cached HTTP stack. getOkHttpClientBuilder sets 20-second timeouts, the
 * logging and common-parameter interceptors, a network cache interceptor and a disk cache.
 * getRetrofitBuilder builds a client from that builder and wraps it in a Retrofit.Builder for the
 * given base URL. Builders are returned rather than finished objects, so callers can add settings
 * before calling build().
 */
package com.fenlalor.pcn.net.common;

import com.blankj.utilcode.util.Utils;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.fenlalor.pcn.net.intercoptor.CommonParamInterceptor;
import com.fenlalor.pcn.net.intercoptor.HttpCacheInterceptor;
import com.fenlalor.pcn.net.intercoptor.LoggingInterceptor;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitUtils {

    private static final String TAG="RetrofitUtils";
    /**
     * 获取持有缓存的OkHttpClient.Builder
     * @return
     */
    public static OkHttpClient.Builder getOkHttpClientBuilder() {
        // The cache directory sits under the app's cache dir, so Utils must already be initialized
        // with the Application.
        File cacheFile=new File(Utils.getApp().getCacheDir(),"cache");//Path  of cache file
        // 1024 * 1024 * 100 = 104,857,600 bytes is the largest size the disk cache may grow to.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100);   //100M cache
        OkHttpClient.Builder builder=new OkHttpClient.Builder()
                .readTimeout(20000L, TimeUnit.MILLISECONDS)                //读取超时
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)         //连接超时
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(new CommonParamInterceptor())
                .addNetworkInterceptor(new HttpCacheInterceptor())
                .cache(cache);            //添加缓存配置
        return builder;
    }

    /**
     * 获取持有缓存的Retrofit.Builder
     * @return
     */
    public static Retrofit.Builder getRetrofitBuilder(String baseUrl) {

        // Each call builds a new OkHttpClient with its own Cache object, and every such Cache
        // points at the same "cache" directory.
        OkHttpClient okHttpClient = getOkHttpClientBuilder().build();
        // With createWithScheduler(Schedulers.io()), calls subscribe on the io scheduler by
        // default, so callers need no subscribeOn.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .baseUrl(baseUrl);
    }




}
