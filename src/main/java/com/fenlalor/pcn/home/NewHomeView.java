/*
 * Declares the screen callbacks that NewHomePresenterImpl invokes from its model callbacks:
 * display methods receive fetched data, and the cache methods are the presenter's fallbacks when
 * notices, subscribed channels or a channel's news fail to load.
 */
package com.fenlalor.pcn.home;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.entity.LatestNewsModel;
import com.fenlalor.pcn.entity.MySubscribeNewsChannelModel;
import com.fenlalor.pcn.entity.NewsBean;
import com.fenlalor.pcn.entity.SignedStatusBean;
import com.fenlalor.pcn.entity.WeatherBean;

import java.util.List;

public interface NewHomeView extends BaseView {

    //网络异常 - 显示缓存
    void showNewsListCache();

    /**
     * 展示新闻列表
     *
     * @param newsList
     */
    void showNewsInfo(LatestNewsModel newsList);

    //展示天气
    void showWeather(WeatherBean weatherBean);

    //显示签到情况
    void initSignStatus(SignedStatusBean queryBarCodeRespone);

    //显示桌面图标
    void initHotCas(List<CASDesktopBean> allCas);

    //添加桌面图标
    void addCas(CASDesktopBean bean);

    /**
     * 展示频道列表
     *
     * @param newsList
     */
    void showNewColumn(MySubscribeNewsChannelModel newsList);

    //网络错误 -显示缓存
    void showSubscribeCache();

    //开启人脸识别
    void startFaceRecognition(String nodeCode);

    //注册人脸
    void registerFace();

    //验证人脸通过
    void faceContrastSuccess();

    //更新用户订阅频道
    void updateUserSubscribe();

    /**
     * Receives the status returned after a successful sign request.
     */
    void Signed(SignedStatusBean signedStatusBean);

    //网络错误-显示缓存
    void showNoticeCache();

    /**
     * Receives the notices from a successful getData; a failure goes to showNoticeCache instead.
     */
    void showNews(List<NewsBean> newsList);
}
