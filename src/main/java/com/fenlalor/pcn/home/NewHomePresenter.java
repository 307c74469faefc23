/*
 * Actions a home-screen presenter offers: loading desktops, news, subscriptions, ads, weather and
 * sign status, checking accounts, signing in, comparing faces and creating desktops. Every method
 * returns void.
 */
package com.fenlalor.pcn.home;

public interface NewHomePresenter {
    void getCas();//获取cas

    void updateUserSubscribe(String subscribeIDs);

    void getNews(String ids, boolean isShowProgress);

    void getUserSubscribeNew();

    void getThirdAdvertisement(String local);//获取第三方广告

    void getSignStatus(String scheduleIds);

    void getWeather(String cityCode);

    void saveLocation(double lon, double lat);

    void validateAccount(String account);

    void sign();//签到

    void faceCompare(String imagePath,String uid);

    void createCas(int type);
}
