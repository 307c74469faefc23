/*
 * Integer codes for home-screen actions, each named by the comment above it. The codes 0 to 17 are
 * used except 12, and the two larger codes 1212 and 1002 sit apart from that block, so any new
 * code must avoid all of these values.
 */
package com.fenlalor.pcn.home;

public final class Constants {

    //我的桌面
    public final static int MyDesktop = 1;
    //cas桌面
    public final static int CASDesktop = 2;
    //移楞标题栏
    public final static int MOVETITLELABEL = 3;
    //编辑标题栏
    public final static int EDITLABEL = 4;
    //删除标题栏
    public final static int DELETELABEL = 5;
    //交换九宫格
    public final static int EXCHANGEGRID = 6;
    //删除CAS
    public final static int DELETECAS = 7;
    //删除九宫格
    public final static int DELETEGRID = 8;
    //获取公告
    public final static int GETNOTICES = 9;
    //获取天气
    public final static int GETWEATHER = 10;
    //获取签到状态()
    public final static int SIGNEDSTATUS = 11;
    //推荐桌面
    public final static int RecommendDesktop = 0;
    //获取认证状态
    public final static int AUTHSTATUS = 13;
    //人脸对比
    public final static int FACECONTRAST = 14;
    //创建CAS
    public final static int CREATECAS = 15;
    //获取版本更新
    public final static int VERSIONUPDATE = 16;
    //绑定服务
    public final static int BINDCAS= 17;
    /**
     * SIGNIN is well outside the 0 to 17 block, so it cannot collide with those codes.
     */
    public static final int SIGNIN = 1212;

    /**
     * 刷新主页
     */
    public static final int RESULT_REFRESH_DESKTOP = 1002;
}
