package com.fenlalor.pcn.mvp.presenter;

public interface SigninCalendarPresenter {

    /**
     * @Description: 获取签到数据列表
     */
    void getSigninData();


    /**
     * @Description: 百度刷脸登录
     * @Param: [faceData 关键桢人脸数据, nodecode]
     */
    void faceCompare(String faceData, String nodecode);


    /**
     * @Description: 签名前的检查
     */
    void validateAccount(String token);


    /**
     * @Description: 签到方法
     */
    void sign();

}
