package com.fenlalor.pcn.net.common;

import com.fenlalor.pcn.base.AppDataUtils;

/**
 * The app's backend API on the current base URL (test or product, see AppDataUtils.getBaseUrl);
 * rebuilt when that URL changes.
 */
public class NetWorkManager {
    private static RequestApi sRequest;
    private static String sBaseUrl;

    public static synchronized RequestApi getRequest() {
        String baseUrl = AppDataUtils.getBaseUrl();
        if (sRequest == null || !baseUrl.equals(sBaseUrl)) {
            sRequest = RetrofitUtils.getRetrofitBuilder(baseUrl).build().create(RequestApi.class);
            sBaseUrl = baseUrl;
        }
        return sRequest;
    }
}
