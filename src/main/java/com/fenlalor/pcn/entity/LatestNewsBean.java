/*
 * Holds one news entry for a multi-type list adapter. getItemType() chooses the row layout from
 * the ad and the image list.
 */
package com.fenlalor.pcn.entity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 新闻列表中的一条。条目类型按图片数决定：一张图为 0，多张图为 1，无图为 2，广告条目为 3。
 */
public class LatestNewsBean implements MultiItemEntity {

    private String title;
    private String sourcename;
    private String sourcelink;
    private String publishdate;
    private List<String> imageurls;
    /** 插入列表的信息流广告，不参与 JSON 缓存 */
    private transient TTNativeExpressAd ad;

    public String getTitle() {
        return title;
    }

    public String getSourcename() {
        return sourcename;
    }

    public String getSourcelink() {
        return sourcelink;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public List<String> getImageurls() {
        return imageurls;
    }

    public TTNativeExpressAd getAd() {
        return ad;
    }

    @Override
    public int getItemType() {
        // The ad check runs first, so an entry with an ad is type 3 even when it also has images.
        if (ad != null) {
            return 3;
        }
        // A null image list and an empty one both mean no picture, which gives type 2.
        if (imageurls == null || imageurls.isEmpty()) {
            return 2;
        }
        // Exactly one url gives type 0; two or more urls, e.g. three, give type 1.
        return imageurls.size() == 1 ? 0 : 1;
    }
}
