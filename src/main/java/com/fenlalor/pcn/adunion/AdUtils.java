/*
 * Keeps the ad positions fetched from the server in a local JSON cache, looks one up by position
 * number, and reports shows and clicks. getAd can only find a position after loadAds has succeeded
 * at least once.
 */
package com.fenlalor.pcn.adunion;

import com.blankj.utilcode.util.ObjectUtils;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 广告位：启动时下载的广告缓存在 config/sp_home_ad，按广告位编号读取；展示与点击上报给服务器
 */
public class AdUtils {

    /**
     * 下载全部广告位并缓存
     */
    public static void loadAds() {
        NetWorkManager.getRequest().getAdInfoList()
                .subscribe(new RxSubscriber<BaseResponse<List<AdBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<AdBean>> response) {
                        // Only a successful response overwrites the cache; the list is serialized
                        // with Gson so getAd can parse it back into AdBean objects.
                        AppDataUtils.saveConfigAD(new Gson().toJson(response.getData()));
                    }
                });
    }

    public static AdBean getAd(String positionNo) {
        // The cache is parsed again on every call; if it parses to null or an empty list, the
        // result is null.
        List<AdBean> ads = new Gson().fromJson(AppDataUtils.getConfigAD(), new TypeToken<List<AdBean>>() {
        }.getType());
        if (ObjectUtils.isNotEmpty(ads)) {
            for (AdBean ad : ads) {
                // positionNo must not be null; the first ad with a matching number wins, so later
                // duplicates are never returned.
                if (positionNo.equals(ad.getPositionNo())) {
                    return ad;
                }
            }
        }
        return null;
    }

    /**
     * @param action 1 展示，2 点击
     */
    public static void actionRecord(String adNo, int action) {
        // The response is ignored, so the report is fire and forget.
        NetWorkManager.getRequest().recordAction(adNo, action)
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                    }
                });
    }
}
