/*
 * Binds a mixed feed of news rows and express ads, choosing one of four layouts by item view type:
 * 0 with a single picture, 1 with a three-column picture grid, 2 with text only, and 3 hosting an
 * ad view. Ad rows get a dislike callback that removes the row from the data, and download-type
 * ads also get a listener that shows a toast for each download state. The weak map from holder to
 * its latest listener lets each listener check that it is still current for its holder before
 * reacting, so a recycled holder ignores events from an ad it no longer shows.
 */
package com.fenlalor.pcn.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.decoration.GridSpacingItemDecoration;
import com.fenlalor.pcn.entity.LatestNewsBean;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.utils.GlideUtils;
import com.fenlalor.pcn.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class NewsItemDetailsAdapter extends BaseMultiItemQuickAdapter<LatestNewsBean, BaseViewHolder> {

    /**
     * 每个广告条目当前的下载监听
     */
    private Map<BaseViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

    public NewsItemDetailsAdapter(List<LatestNewsBean> data) {
        super(data);
        // These type numbers must match the item type each LatestNewsBean reports, since the
        // multi-item adapter picks the layout from it.
        addItemType(0, R.layout.item_news_details1);
        addItemType(1, R.layout.item_news_details2);
        addItemType(2, R.layout.item_news_details3);
        this.addItemType(3, R.layout.listitem_ad_native_express);
    }

    @Override
    protected void convert(BaseViewHolder helper, LatestNewsBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_news_time, TimeUtils.getDateToString(mContext, TimeUtils.dateToLong(item.getPublishdate()), item.getPublishdate()));
                helper.setText(R.id.tv_news_title, item.getTitle());
                helper.setText(R.id.tv_news_source, item.getSourcename());
                ImageView imageView = helper.getView(R.id.iv_single_pic);
                // Type 0 rows need at least one image URL, since the first one is loaded without a
                // size check.
                Glide.with(mContext).load(item.getImageurls().get(0)).apply(GlideUtils.showPlaceHodlerAndErrorPic()).into(imageView);
                helper.addOnClickListener(R.id.ly_news_details1);
                break;
            case 1:
                helper.setText(R.id.tv_news_time, TimeUtils.getDateToString(mContext, TimeUtils.dateToLong(item.getPublishdate()), item.getPublishdate()));
                RecyclerView recyclerView = helper.getView(R.id.rv_news_pic);
                // A fresh grid manager and picture adapter are created on every bind, so a
                // recycled row never keeps the pictures of its previous story.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                List<String> ivList = new ArrayList<>();
                // With exactly two URLs the placeholder string "add" fills the third cell, which
                // NewsPicAdapter paints white; with three or more only the first three are used;
                // with fewer than two the list stays empty and no pictures show.
                if (item.getImageurls().size() == 2) {
                    for (int i = 0; i < 2; i++) {
                        ivList.add(item.getImageurls().get(i));
                    }
                    ivList.add("add");
                } else if (item.getImageurls().size() >= 3) {
                    for (int i = 0; i < 3; i++) {
                        ivList.add(item.getImageurls().get(i));
                    }
                }
                NewsPicAdapter mAdapter = new NewsPicAdapter(R.layout.item_news_pic, ivList);
                recyclerView.setLayoutManager(gridLayoutManager);
                recyclerView.setAdapter(mAdapter);
                // The decoration is added only once per RecyclerView; a recycled holder keeps its
                // decoration, and adding one on every bind would stack the spacing.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 8, false));
                }
                // Tapping any picture opens the story's source link in WebViewActivity with
                // to_share_mark set, whichever picture was tapped.
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        String sourcelink = item.getSourcelink();

                        Bundle b = new Bundle();
                        b.putString("url", sourcelink);
                        b.putBoolean("to_share_mark", true);
                        WebViewActivity.actionStart(mContext, b);
                    }
                });
                helper.setText(R.id.tv_news_title2, item.getTitle());
                helper.setText(R.id.tv_news_source2, item.getSourcename());
                // As in types 0 and 2, a tap on the row layout goes to the adapter's item-child
                // click listener.
                helper.addOnClickListener(R.id.ly_news_details2);
                break;
            case 2:
                helper.setText(R.id.tv_news_time, TimeUtils.getDateToString(mContext, TimeUtils.dateToLong(item.getPublishdate()), item.getPublishdate()));
                helper.setText(R.id.tv_news_title, item.getTitle());
                helper.setText(R.id.tv_news_source, item.getSourcename());
                helper.addOnClickListener(R.id.ly_news_details3);
                break;

            case 3:

                // Ad rows carry their TTNativeExpressAd in the bean; callbacks are bound before
                // the ad view is attached to the container.
                TTNativeExpressAd ad = item.getAd();
                bindData(helper, ad, helper.getLayoutPosition());
                FrameLayout adContainer = helper.getView(R.id.iv_listitem_express);
                if (adContainer != null) {
                    View expressAdView = ad.getExpressAdView();
                    if (expressAdView != null) {
                        // A view can have only one parent, so the ad view is moved into this
                        // container only while unattached, and the container is cleared first to
                        // drop any ad from its previous use; an ad view that already has a parent
                        // is left where it is.
                        if (expressAdView.getParent() == null) {
                            adContainer.removeAllViews();
                            adContainer.addView(expressAdView);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Every ad gets the dislike callback; only interaction type 4, which the comment marks as
     * download ads, also gets a download listener.
     */
    private void bindData(BaseViewHolder adViewHolder, TTNativeExpressAd ad, final int pos) {
        bindDislike(ad, pos);
        // 下载类广告
        if (ad.getInteractionType() == 4) {
            //可选，下载监听设置
            bindDownloadListener(adViewHolder, ad);
        }
    }

    /**
     * The dislike handler looks the ad up in mData by identity instead of relying on a stored
     * position, because earlier removals shift positions; if the ad is no longer in the list
     * nothing happens.
     */
    private void bindDislike(TTNativeExpressAd ad, final int pos) {
        //使用默认个性化模板中默认dislike弹出样式
        ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Removes the row currently holding this ad and animates its
                // removal.
                int index = -1;
                for (int i = 0; i < mData.size(); i++) {
                    if (mData.get(i).getAd() == ad) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    mData.remove(index);
                    notifyItemRemoved(index);
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });
    }


    /**
     * Each bind creates a new listener and stores it as the holder's current one; any older
     * listener for that holder then fails isValid and ignores its events.
     */
    private void bindDownloadListener(BaseViewHolder adViewHolder, TTNativeExpressAd ad) {
        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
            // Makes the "downloading" toast appear once per listener rather than on every progress
            // callback.
            private boolean mHasShowDownloadActive = false;

            @Override
            public void onIdle() {
                if (!isValid()) {
                    return;
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    //点击下载
                    ToastUtils.showShort(appName + " 下载中，点击暂停", Toast.LENGTH_LONG);
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                //点击暂停
                ToastUtils.showShort(appName + " 下载暂停", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                //重新下载
                ToastUtils.showShort(appName + " 下载失败，重新下载", Toast.LENGTH_LONG);
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                //点击打开
                ToastUtils.showShort(appName + " 安装完成，点击打开", Toast.LENGTH_LONG);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                //点击安装
                ToastUtils.showShort(appName + " 下载成功，点击安装", Toast.LENGTH_LONG);
            }

            // True only while this listener is still the one stored in the map for its holder.
            private boolean isValid() {
                return mTTAppDownloadListenerMap.get(adViewHolder) == this;
            }
        };
        ad.setDownloadListener(downloadListener);
        // After this put, listeners from earlier binds of the same holder stop reacting.
        mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
    }

}
