/*
 * Declares the HTTP requests the app makes, as a Retrofit service interface in which each method
 * describes one call and returns an RxJava Observable of the reply. Most calls are POSTs with
 * form-encoded bodies, built either from @Field arguments or from a caller-supplied @FieldMap, and
 * most replies are parsed into BaseResponse, typed with a payload bean where one is declared. A
 * few calls use GET, one sends a JSON @Body, two take their target from a @Url argument, and
 * recharge returns the raw ResponseBody. The interface holds no state, and several server paths
 * can be reached through more than one method that differs only in argument shape or declared
 * reply type.
 */
package com.fenlalor.pcn.net.common;

import com.fenlalor.pcn.adunion.AdBean;
import com.fenlalor.pcn.entity.AdListBean;
import com.fenlalor.pcn.entity.AuthPayInfo;
import com.fenlalor.pcn.entity.AuthenticationSavedInfoBean;
import com.fenlalor.pcn.entity.BroadcastListBean;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.entity.ChatRoomBean;
import com.fenlalor.pcn.entity.DesktopBean;
import com.fenlalor.pcn.entity.GameConfigBean;
import com.fenlalor.pcn.entity.GroupListBean;
import com.fenlalor.pcn.entity.GroupMemberBean;
import com.fenlalor.pcn.entity.InvitationUserBean;
import com.fenlalor.pcn.entity.LatestNewsModel;
import com.fenlalor.pcn.entity.LoginInfo;
import com.fenlalor.pcn.entity.MarketingDataBean;
import com.fenlalor.pcn.entity.MarketingRequest;
import com.fenlalor.pcn.entity.MySubscribeNewsChannelModel;
import com.fenlalor.pcn.entity.NewsBean;
import com.fenlalor.pcn.entity.NewsChannelModel;
import com.fenlalor.pcn.entity.PBelieveLoginBean;
import com.fenlalor.pcn.entity.PBelieveUploadPicBean;
import com.fenlalor.pcn.entity.PKeFriendBean;
import com.fenlalor.pcn.entity.PayMethodBean;
import com.fenlalor.pcn.entity.PbToPurseBean;
import com.fenlalor.pcn.entity.PublicServiceBean;
import com.fenlalor.pcn.entity.RegisterBean;
import com.fenlalor.pcn.entity.SignedStatusBean;
import com.fenlalor.pcn.entity.SystemSiteTypesBean;
import com.fenlalor.pcn.entity.ThirdAdBean;
import com.fenlalor.pcn.entity.ThirdVerifyBean;
import com.fenlalor.pcn.entity.UEBindInfo;
import com.fenlalor.pcn.entity.UeCodeBean;
import com.fenlalor.pcn.entity.UpdateVersionBean;
import com.fenlalor.pcn.entity.UploadImgInfo;
import com.fenlalor.pcn.entity.UserAuthInfo;
import com.fenlalor.pcn.entity.UserPurseBean;
import com.fenlalor.pcn.entity.UserStoneBean;
import com.fenlalor.pcn.entity.ValidAccountBean;
import com.fenlalor.pcn.entity.WeatherBean;
import com.fenlalor.pcn.entity.WebSiteInfoSystemBean;
import com.fenlalor.pcn.greendao.BroadcastInfo;
import com.fenlalor.pcn.greendao.FriendInfo;
import com.fenlalor.pcn.greendao.GroupInfo;
import com.fenlalor.pcn.greendao.UserInfo;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.pay.PayWayBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Has no implementation of its own: Retrofit builds one at runtime from the annotations. With the
 * RxJava call adapter, each returned Observable is cold, so the HTTP request is sent when it is
 * subscribed and sent again on every further subscription. The paths start with a slash, so
 * Retrofit resolves them against the host of the configured base URL and replaces any path the
 * base URL carries.
 */
public interface RequestApi {

    //用户-发送短信验证码
    @FormUrlEncoded
    @POST("/api/Sys/SendSms")
    Observable<BaseResponse> sendSms(@FieldMap Map<String, Object> params);

    //用户-校验验证码
    @FormUrlEncoded
    @POST("/api/Sys/CheckVerificationCode")
    Observable<BaseResponse> checkVerificationCode(@Field("mobileno") String mobileno, @Field("code") String code);

    //用户-校验验证码
    @FormUrlEncoded
    @POST("/api/Sys/CheckVerificationCode")
    Observable<BaseResponse> checkVerificationCode(@FieldMap Map<String, Object> params);

    //用户-验证账号
    @FormUrlEncoded
    @POST("/api/User/ValidAccount")
    Observable<BaseResponse<ValidAccountBean>> validAccount(@Field("nodecode") String nodecode);

    @POST("/api/Security/GetBindDeviceModelList")//查询已绑定设备
    Observable<BaseResponse> getBindDeviceModelList();

    /**
     * Every map key becomes a form field name, and every value is turned into text by Retrofit's
     * string converter, which by default calls toString. A null key or null value makes Retrofit
     * fail the call with IllegalArgumentException, so callers must leave absent fields out of the
     * map rather than map them to null.
     */
    @FormUrlEncoded
    @POST("/api/Security/RemoveDevice")
    Observable<BaseResponse> removeDevice(@FieldMap Map<String, Object> params);

    //用户-注册
    @FormUrlEncoded
    @POST("/api/User/Register")
    Observable<BaseResponse<RegisterBean>> register(@FieldMap Map<String, Object> params);

    //登录
    @FormUrlEncoded
    @POST("/api/User/Login")
    Observable<BaseResponse<LoginInfo>> login(@FieldMap Map<String, Object> params);

    /**
     * Posts to the same login path as login and takes the same map, but declares the raw
     * BaseResponse. The reply is therefore parsed without a declared payload type instead of being
     * mapped onto LoginInfo.
     */
    @FormUrlEncoded
    @POST("/api/User/Login")
    Observable<BaseResponse> login2(@FieldMap Map<String, Object> params);

    /**
     * The request carries no form fields, so the POST body is empty. The reply is an untyped
     * BaseResponse.
     */
    @POST("/api/Enjoy/CheckEnjoyLimit")
    Observable<BaseResponse> checkEnjoyLimit();

    /**
     * receivePb2Cv and receivePb2Dos differ only in path: both post an empty body and return an
     * untyped BaseResponse, so a caller switching between them needs no other change.
     */
    @POST("/api/PK/Pb2Cv")
    Observable<BaseResponse> receivePb2Cv();

    /**
     * Has the same shape as receivePb2Cv: no arguments, an empty POST body and an untyped reply.
     */
    @POST("/api/PK/Pb2Dos")
    Observable<BaseResponse> receivePb2Dos();

    /**
     * Declares no payload type, unlike getPersonInfo, which maps its reply onto LoginInfo. Any
     * fields in this reply are read by the caller without a bean.
     */
    @POST("/api/Enjoy/GetUeUserInfo")
    Observable<BaseResponse> getUeUserInfo();

    //用户-人脸识别-注册
    @FormUrlEncoded
    @POST("/api/Auth/FaceReg")
    Observable<BaseResponse> faceReg(@Field("pic1") String pic1, @Field("pic2") String pic2,
                                     @Field("pic3") String pic3, @Field("tm") String tm,
                                     @Field("deviceid") String deviceid, @Field("devicemodel") String devicemodel,
                                     @Field("pwd") String pwd);

    //用户-修改密码
    @FormUrlEncoded
    @POST("/api/User/ChangePwd")
    Observable<BaseResponse> changePwd(@Field("oldpwd") String oldpwd, @Field("newpwd") String newpwd, @Field("type") int type);

    //用户-绑定手机号
    @FormUrlEncoded
    @POST("/api/User/BindMobile")
    Observable<BaseResponse> bindMobile(@FieldMap Map<String, Object> params);

    //用户-绑定手机号校验
    @FormUrlEncoded
    @POST("/api/User/BindMobileValidate")
    Observable<BaseResponse> bindMobileValidate(@FieldMap Map<String, Object> params);

    //实名认证
    @POST("/api/Auth/GetAuthStatus")
    Observable<BaseResponse<AuthenticationSavedInfoBean>> getAuthStatus();

    @FormUrlEncoded
    @POST("/api/User/GetPKeFriend")
    Observable<BaseResponse<ArrayList<PKeFriendBean>>> getPKeFriend(@Field("phonestring") String phonestring);

    /**
     * Matches getPKeFriend in form field and reply type, and only the server path differs, so both
     * return ArrayLists of PKeFriendBean for the same phonestring input.
     */
    @FormUrlEncoded
    @POST("/api/User/GetPxinFriend")
    Observable<BaseResponse<ArrayList<PKeFriendBean>>> getPxinFriend(@Field("phonestring") String phonestring);

    //用户-签到
    @FormUrlEncoded
    @POST("/api/User/Sign")
    Observable<BaseResponse<SignedStatusBean>> sign(@FieldMap Map<String, Object> params);

    //用户-签到状态
    @FormUrlEncoded
    @POST("/api/User/SignedStatus")
    Observable<BaseResponse<SignedStatusBean>> signedStatus(@Field("dtn") String dtn);

    //用户-获取完整用户信息
    @POST("/api/User/GetUserInfoFull")
    Observable<BaseResponse<LoginInfo>> getPersonInfo();

    /**
     * Sends an empty POST with an untyped reply. Unlike sign and signedStatus, it does not map its
     * result onto SignedStatusBean.
     */
    @POST("/api/User/SignList")
    Observable<BaseResponse> getSignList();

    /**
     * Takes the same phonestring field as getPKeFriend and getPxinFriend, but posts to a different
     * path and leaves the reply untyped.
     */
    @FormUrlEncoded
    @POST("/api/User/UserGetPKe")
    Observable<BaseResponse> userGetPKe(@Field("phonestring") String phonestring);

    /**
     * Sends an empty POST whose reply payload is mapped onto a single PbToPurseBean.
     */
    @POST("/api/PK/GetPbToPurse")
    Observable<BaseResponse<PbToPurseBean>> getPbToPurse();


    //用户-编辑用户信息
    @FormUrlEncoded
    @POST("/api/User/EditUserInfo")
    Observable<BaseResponse> editUserInfo(@FieldMap Map<String, Object> params);

    //用户-修改船长名称
    @FormUrlEncoded
    @POST("/api/User/UpdateCaptainName")
    Observable<BaseResponse> editCapName(@Field("name") String name);

    //信鸽-App-GetConfig
    @FormUrlEncoded
    @POST("/api/Sys/GetConfig")
    Observable<BaseResponse> getConfig(@Field("updatetime") String updatetime);

    /**
     * Sends an empty POST that returns a list of UeCodeBean. getMyUEAuthCode returns the same
     * element type from a path under Auth, so both lists share one bean type.
     */
    @POST("/api/PK/GetUEMyUpCode")
    Observable<BaseResponse<List<UeCodeBean>>> getUEMyUpCode();

    /**
     * Shares its reply type, List of UeCodeBean, with getUEMyUpCode. Only the path differs.
     */
    @POST("/api/Auth/GetMyUEAuthCode")
    Observable<BaseResponse<List<UeCodeBean>>> getMyUEAuthCode();

    //用户-上传文件
    @FormUrlEncoded
    @POST("/api/Sys/UploadFile")
    Observable<BaseResponse<UploadImgInfo>> UploadFile(@Field("content") String content, @Field("suffix") String suffix, @Field("imageactiontype") int imageactiontype);

    //用户-生成反馈
    @FormUrlEncoded
    @POST("/api/User/CreateFeedback")
    Observable<BaseResponse> createFeedback(@FieldMap Map<String, Object> params);

    //信鸽-获取新闻
    @FormUrlEncoded
    @POST("/api/News/GetNews")
    Observable<BaseResponse<LatestNewsModel>> getNews(@Field("channelid") String channelid);

    /**
     * Sends an empty POST under the Desktop path, and its payload is parsed into an ArrayList of
     * NewsBean rather than the LatestNewsModel that getNews returns.
     */
    @POST("/api/Desktop/GetNotices")
    Observable<BaseResponse<ArrayList<NewsBean>>> getNotices();

    /**
     * Sends an empty POST whose payload is parsed into a list of UserStoneBean.
     */
    @POST("/api/PK/GetUserStone")
    Observable<BaseResponse<List<UserStoneBean>>> getUserStone();

    //信鸽-获取邀请用户
    @POST("/api/PK/GetInvitationUser")
    Observable<BaseResponse<InvitationUserBean>> getInvitationUser();

    //信鸽-App-GetLastVersion
    @POST("/api/Sys/GetLastVersion")
    Observable<BaseResponse<UpdateVersionBean>> getLastVersion();

    /**
     * A GET with no parameters, so only the path is sent, because GET requests carry no body. The
     * path sits under outside-service rather than api, but its leading slash still resolves it
     * against the base URL's host.
     */
    @GET("/api/outside-service/ad/gameConfig")
    Observable<BaseResponse<GameConfigBean>> gameConfig();

    //信鸽-获取商城广告
    @GET("/mallapi/ad/pcn")
    Observable<BaseResponse<List<ThirdAdBean>>> getAdvertisement(@Query("location") String location);

    /**
     * Sends an empty POST with an untyped reply. Unlike most methods here, its name starts with a
     * capital letter, copied from the last segment of its path.
     */
    @POST("/api/Sys/GetPXiaomi")
    Observable<BaseResponse> GetPXiaomi();

    //检测安全环境
    @FormUrlEncoded
    @POST("/api/Security/CheckEnvIsSafe")
    Observable<BaseResponse> checkEnvIsSafe(@FieldMap Map<String, Object> params);

    //第三方营销数据，以JSON提交
    @Headers("Content-type:application/json")
    @POST("/pz/r")
    Observable<MarketingDataBean> getThirdMarketingData(@Body MarketingRequest marketingRequest);

    //信鸽-获取栏目
    @POST("/api/News/GetChannels")
    Observable<BaseResponse<NewsChannelModel>> getChannels();

    //信鸽-获取订阅栏目
    @POST("/api/News/GetUserSubscribe")
    Observable<BaseResponse<MySubscribeNewsChannelModel>> getUserSubscribe();

    //信鸽-获取未订阅栏目
    @POST("/api/News/GetUserNoSubscribe")
    Observable<BaseResponse<NewsChannelModel>> getUserNoSubscribe();

    //信鸽-保存订阅栏目
    @FormUrlEncoded
    @POST("/api/News/UpdateUserSubscribe")
    Observable<BaseResponse> updateUserSubscribe(@Field("subscribes") String subscribes);

    //信鸽-D桌面-获取我的桌面
    @FormUrlEncoded
    @POST("/api/Desktop/GetDesktopMy")
    Observable<BaseResponse<ArrayList<DesktopBean>>> getDesktopMy(@Field("updatetime") String updatetime);

    //信鸽-资金账户-获取用户资金账户
    @POST("/api/Purse/GetPurses")
    Observable<BaseResponse<List<UserPurseBean>>> getUserPurse();

    //信鸽-发送邮箱验证码
    @FormUrlEncoded
    @POST("/api/Sys/SendEmail")
    Observable<BaseResponse> sendEmail(@Field("email") String email);

    //信鸽-校验邮箱验证码
    @FormUrlEncoded
    @POST("/api/Sys/CheckEmail")
    Observable<BaseResponse> checkEmail(@Field("email") String email, @Field("code") String code);

    //信鸽-提交信息进行实名认证
    @FormUrlEncoded
    @POST("/api/Auth/SubmitAuth")
    Observable<BaseResponse> submitAuth(@FieldMap Map<String, Object> params);

    //信鸽-用户-忘记密码
    @FormUrlEncoded
    @POST("/api/User/ForgetPwd")
    Observable<BaseResponse> forgetPwd(@Field("mobileno") String mobileno, @Field("smscode") String smscode,
                                       @Field("newpwd") String newpwd, @Field("type") int type,
                                       @Field("baiduret") String baiduret, @Field("deviceid") String deviceid,
                                       @Field("devicemodel") String devicemodel, @Field("baidufacesign") String baidufacesign,
                                       @Field("emailcode") String emailcode, @Field("tm") String tm);

    @FormUrlEncoded
    @POST("/api/User/ForgetPwd")
    Observable<BaseResponse> forgetPwd(@FieldMap Map<String, Object> params);

    //信鸽-D桌面-获取热门推荐
    @FormUrlEncoded
    @POST("/api/Desktop/GetDesktopRecommend")
    Observable<BaseResponse<ArrayList<DesktopBean>>> getDesktopRecommend(@Field("updatetime") String updatetime);

    //信鸽-D桌面-获取热门搜索关键词
    @POST("/api/Desktop/GetHotSearchKeys")
    Observable<BaseResponse<List<String>>> getHotSearchKeys();

    //信鸽-D桌面-获取系统网址分类
    @POST("/api/Desktop/GetSystemSiteTypes")
    Observable<BaseResponse<List<SystemSiteTypesBean>>> getSystemSiteTypes();

    //信鸽-D桌面-获取系统网址
    @FormUrlEncoded
    @POST("/api/Desktop/GetSystemSites")
    Observable<BaseResponse<List<WebSiteInfoSystemBean>>> getSystemSites(@FieldMap Map<String, Object> params);

    /**
     * Overloads the map-based getSystemSites on the same path. The three arguments are primitives,
     * so pageindex, pagesize and typeid are always sent, as decimal text in this order. For
     * example, page 2 of 20 items in type 5 posts pageindex=2&pagesize=20&typeid=5.
     */
    @FormUrlEncoded
    @POST("/api/Desktop/GetSystemSites")
    Observable<BaseResponse<List<WebSiteInfoSystemBean>>> getSystemSites(@Field("pageindex") int pageindex,
                                                                         @Field("pagesize") int pagesize,
                                                                         @Field("typeid") int typeid);

    //信鸽-添加我的网址
    @FormUrlEncoded
    @POST("/api/Desktop/EditWebSiteMy")
    Observable<BaseResponse<WebSiteInfoSystemBean>> addWebSiteMy(@FieldMap Map<String, Object> params);

    //信鸽-删除我的网址
    @FormUrlEncoded
    @POST("/api/Desktop/DeleleWebSiteMy")
    Observable<BaseResponse<List<WebSiteInfoSystemBean>>> deleleWebSiteMy(@FieldMap Map<String, Object> params);

    //信鸽-修改我的网址
    @FormUrlEncoded
    @POST("/api/Desktop/EditWebSiteMy")
    Observable<BaseResponse> editWebSiteMy(@FieldMap Map<String, Object> params);

    //信鸽-网址-调换排序
    @FormUrlEncoded
    @POST("/api/Desktop/SwapWebSiteOrderMy")
    Observable<BaseResponse> swapWebSiteOrderMy(@FieldMap Map<String, Object> params);

    //信鸽-添加我的Desktop
    @FormUrlEncoded
    @POST("/api/Desktop/EditDesktopMy")
    Observable<BaseResponse> editDesktopMy(@FieldMap Map<String, Object> params);

    //信鸽-删除DesktopMy
    @FormUrlEncoded
    @POST("/api/Desktop/DeleteDesktopMy")
    Observable<BaseResponse<DesktopBean>> deleteDesktop(@Field("desktopid") int desktopid, @Field("title") String title);

    //信鸽-修改DesktopMy
    @FormUrlEncoded
    @POST("/api/Desktop/EditDesktopMy")
    Observable<BaseResponse<DesktopBean>> modifyDesktopMy(@FieldMap Map<String, Object> params);

    //信鸽-删除DesktopMy
    @FormUrlEncoded
    @POST("/api/Desktop/DeleteDesktopMy")
    Observable<BaseResponse> deleteDesktopMy(@FieldMap Map<String, Object> params);

    //信鸽-换位置
    @FormUrlEncoded
    @POST("/api/Desktop/SwapDesktopOrderMy")
    Observable<BaseResponse> swapDesktopOrderMy(@FieldMap Map<String, Object> params);

    // CAS应用窗
    //信鸽-添加
    @FormUrlEncoded
    @POST("/api/Desktop/CreateCas")
    Observable<BaseResponse<CASDesktopBean>> addCas(@Field("appid") int appid);

    //信鸽-添加
    @FormUrlEncoded
    @POST("/api/Desktop/CreateCas")
    Observable<BaseResponse> createCas(@Field("appid") String appid);

    //信鸽-获取
    @FormUrlEncoded
    @POST("/api/Desktop/GetCas")
    Observable<BaseResponse<ArrayList<CASDesktopBean>>> getCas(@Field("updatetime") String updatetime);

    //信鸽-删除
    @FormUrlEncoded
    @POST("/api/Desktop/DeleteCas")
    Observable<BaseResponse> deleteCas(@Field("appids") int appids);

    //信鸽-D桌面-搜索系统网址
    @FormUrlEncoded
    @POST("/api/Desktop/SearchSystemSites")
    Observable<BaseResponse<List<WebSiteInfoSystemBean>>> searchSystemSites(@FieldMap Map<String, Object> params);

    //信鸽-天气-获取天气信息
    @FormUrlEncoded
    @POST("/api/Sys/GetWeather")
    Observable<BaseResponse<WeatherBean>> getWeather(@Field("cityname") String cityname);

    //信鸽-获取实名认证信息
    @POST("/api/Auth/GetAuthStatus")
    Observable<BaseResponse<UserAuthInfo>> GetUserAuthInfo();

    /**
     * Posts three text fields. Retrofit form-encodes each value, so characters such as & or =
     * inside authorizedurl are escaped rather than splitting the form into extra fields.
     */
    @FormUrlEncoded
    @POST("/api/ExternalCas/Authorization")
    Observable<BaseResponse> casAuthorization(@Field("authorizedurl") String authorizedurl,
                                              @Field("paramsign") String paramsign, @Field("token") String token);

    /**
     * Posts the token and the numeric casappid. Because casappid is an int it is always sent,
     * while a null token is left out of the form.
     */
    @FormUrlEncoded
    @POST("/api/ExternalCas/GetAuthInfo")
    Observable<BaseResponse> casGetAuthInfo(@Field("token") String token, @Field("casappid") int casappid);

    /**
     * Uses the same two fields as casGetAuthInfo but a different path, and both leave the reply
     * untyped.
     */
    @FormUrlEncoded
    @POST("/api/ExternalCas/GetUserInfo")
    Observable<BaseResponse> casGetUserInfo(@Field("token") String token, @Field("casappid") int casappid);

    /**
     * Sends thirteen form fields in declaration order. unit and accountid are ints and are always
     * present, while any String field passed as null is dropped from the form. amount travels as
     * text, so its formatting, such as the number of decimal places, is exactly what the caller
     * passes.
     */
    @FormUrlEncoded
    @POST("/api/ExternalCas/CasPay")
    Observable<BaseResponse> casPay(@Field("billno") String billno, @Field("amount") String amount,
                                    @Field("unit") int unit, @Field("paycode") String paycode,
                                    @Field("notifyurl") String notifyurl, @Field("goodsdesc") String goodsdesc,
                                    @Field("accountid") int accountid, @Field("paramsign") String paramsign,
                                    @Field("paypwd") String paypwd, @Field("deviceid") String deviceid,
                                    @Field("devicemodel") String devicemodel, @Field("paymethod") String paymethod,
                                    @Field("tm") String tm);

    //信鸽-获取CasUserPoint
    @FormUrlEncoded
    @POST("/api/ExternalCas/GetCasUserPoint")
    Observable<BaseResponse<List<PayWayBean>>> getCasUserPoint(@Field("amount") String amount,
                                                               @Field("unit") int unit,
                                                               @Field("availablepaycode") String availablepaycode, @Field("token") String token);

    //信鸽-绑定CAS账号
    @FormUrlEncoded
    @POST("/api/Desktop/BindCasUser")
    Observable<BaseResponse> bindCasUser(@Field("thirdpartycode") String thirdpartycode, @Field("appid") int appid);

    //信鸽-第三方支付-第三方校验
    @FormUrlEncoded
    @POST("/api/ThridPay/ThirdPartyVerify")
    Observable<BaseResponse<ThirdVerifyBean>> thirdPartyVerify(@Field("secretkey") String secretkey);

    //信鸽-第三方支付-获取可用的支付方式
    @FormUrlEncoded
    @POST("/api/ThridPay/GetThridPayType")
    Observable<BaseResponse<List<PayMethodBean>>> getThridPayType(@Field("secretkey") String secretkey);

    //信鸽-第三方支付
    @FormUrlEncoded
    @POST("/api/ThridPay/ThridPartyPay")
    Observable<BaseResponse> thridPartyPay(@FieldMap Map<String, Object> params);

    //信鸽-公众服务号-PXin-查询公众服务号
    @FormUrlEncoded
    @POST("/api/PXin/QueryPublic")
    Observable<BaseResponse<List<PublicServiceBean>>> queryPublic(@Field("key") String key);

    //Pxin生成群广播
    @FormUrlEncoded
    @POST("/api/PXin/CreateGroup3")
    Observable<BaseResponse<BroadcastInfo>> createBroadcast(@Field("groupname") String groupname,
                                                            @Field("descript") String descript,
                                                            @Field("grouppic") String grouppic,
                                                            @Field("groupcode") String groupcode,
                                                            @Field("activecode") String activecode);

    //Pxin-校验群是否允许发消息
    @FormUrlEncoded
    @POST("/api/PXin/GoupAllowSendMsg")
    Observable<BaseResponse> groupAllowSendMsg(@Field("groupid") String groupid);

    //Pxin-群消息发送记录
    @FormUrlEncoded
    @POST("/api/PXin/GoupSendMsgHis")
    Observable<BaseResponse> groupSendMsgHis(@Field("groupid") String groupid);

    /**
     * Posts a single casid field and returns an untyped reply. A null casid leaves the form empty.
     */
    @FormUrlEncoded
    @POST("/api/Sys/AddFwfHis")
    Observable<BaseResponse> addFwfHis(@Field("casid") String casid);

    //信鸽-PXin-查询群
    @FormUrlEncoded
    @POST("/api/PXin/QueryGroup")
    Observable<BaseResponse<GroupListBean>> queryGroupIfo(@Field("key") String key, @Field("pageindex") int pageIndex, @Field("pagesize") int pagesize);

    //信鸽-PXin-创建聊天室
    @FormUrlEncoded
    @POST("/api/PXin/CreateChatRoom2")
    Observable<BaseResponse> createChatRoom2(@Field("roomname") String roomname, @Field("roompwd") String roompwd, @Field("descript") String descript, @Field("paypwd") String paypwd, @Field("roompic") String roompic);

    //信鸽-PXin-查询聊天室
    @FormUrlEncoded
    @POST("/api/PXin/QueryChatRoom")
    Observable<BaseResponse<ChatRoomBean>> queryChatRoom(@Field("key") String key, @Field("myroom") String myroom,
                                                         @Field("pageIndex") int pageIndex, @Field("pagesize") int pagesize);

    //信鸽-PXin-加入聊天室
    @FormUrlEncoded
    @POST("/api/PXin/JoinChatRoom")
    Observable<BaseResponse> joinChatRoom(@Field("roomid") String roomid, @Field("roompwd") String roompwd);

    //信鸽-PXin-退出聊天室
    @FormUrlEncoded
    @POST("/api/PXin/QuitChatRoom")
    Observable<BaseResponse> quitChatRoom(@Field("roomid") String roomid);

    //信鸽-PXin-更新聊天室
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<ChatRoomBean.ItemBean>> updateChatRoom(@Url String url, @FieldMap Map<String, Object> params);

    //信鸽-PXin-回复入群请求（同意加入群/拒绝加入群）
    @FormUrlEncoded
    @POST("/api/PXin/JoinGroupConfirm")
    Observable<BaseResponse> joinGroupConfirm(@Field("groupid") String groupid, @Field("usercode") String usercode, @Field("status") String status);

    //信鸽-PXin-上传图片
    @FormUrlEncoded
    @POST("/api/PXin/UploadPic")
    Observable<BaseResponse<PBelieveUploadPicBean>> uploadPic(@Field("img") String img);

    ///*添加好友*/
    @FormUrlEncoded
    @POST("/api/PXin/AddFriend")
    Observable<BaseResponse<FriendInfo>> addFriend(@Field("usercode") String usercode, @Field("remarks") String remarks);

    ///*添加好友确认*/
    @FormUrlEncoded
    @POST("/api/PXin/AddFriendConfirm")
    Observable<BaseResponse<FriendInfo>> addFriendConfirm(@Field("usercode") String usercode, @Field("status") String status, @Field("remarks") String remarks);

    //信鸽-PXin-邀请加入群
    @FormUrlEncoded
    @POST("/api/PXin/JoinGroupInvitation")
    Observable<BaseResponse> joinGroupInvitation(@Field("groupid") String groupid, @Field("userids") String userids, @Field("remarks") String remarks);

    //信鸽-PXin-查询好友
    @FormUrlEncoded
    @POST("/api/PXin/QueryFriend")
    Observable<BaseResponse<GroupMemberBean>> queryUsers(@Field("key") String key, @Field("pageindex") int pageindex, @Field("pagesize") int pagesize);

    //信鸽-PXin-申请加入群
    @FormUrlEncoded
    @POST("/api/PXin/JoinGroup")
    Observable<BaseResponse> joinGroup(@Field("groupid") String groupid, @Field("remarks") String remarks);

    //信鸽-PXin-我的通讯录列表
    @POST("/api/PXin/MyFriend")
    Observable<BaseResponse<List<FriendInfo>>> getMyFriends();

    /**
     * Sends userids as one text field, so any set of ids must already be combined by the caller
     * into a single string. The reply is a list of the UserInfo entity type from the greendao
     * package.
     */
    @FormUrlEncoded
    @POST("/api/PXin/QueryUserInfo")
    Observable<BaseResponse<List<UserInfo>>> queryUserInfo(@Field("userids") String userids);

    //信鸽-PXin-我的群列表
    @POST("/api/PXin/MyGroup")
    Observable<BaseResponse<List<GroupInfo>>> getMyGroups();

    //信鸽-PXin-我的群广播列表
    @POST("/api/PXin/MyGroup3")
    Observable<BaseResponse<List<BroadcastInfo>>> getMyBroadcast();

    //信鸽-PXin-更新群信息
    @FormUrlEncoded
    @POST("/api/PXin/UpdateGroup")
    Observable<BaseResponse<GroupInfo>> updateGroup(@Field("groupid") String groupid, @Field("groupname") String groupname, @Field("descript") String descript, @Field("grouppic") String grouppic);

    ///*更新朋友信息*/
    @FormUrlEncoded
    @POST("/api/PXin/UpdateMyFriendInfo")
    Observable<BaseResponse> updateMyFriendInfo(@Field("usercode") String usercode, @Field("paramtype") int paramtype, @Field("paramvalue") String paramvalue);

    //信鸽-PXin-获取群用户列表
    @FormUrlEncoded
    @POST("/api/PXin/QueryGroupUser")
    Observable<BaseResponse<GroupMemberBean>> queryGroupMember(@Field("groupid") String groupid, @Field("pageindex") int pageindex, @Field("pagesize") int pagesize);

    //信鸽-PXin-群主踢人
    @FormUrlEncoded
    @POST("/api/PXin/RemoveGroupUser")
    Observable<BaseResponse> removeGroupUser(@Field("groupid") String groupid, @Field("usercode") String usercode);

    ///*删除朋友*/
    @FormUrlEncoded
    @POST("/api/PXin/DeleteFriend")
    Observable<BaseResponse> deleteFriend(@Field("usercode") String usercode);

    ///*删除聊天室*/
    @FormUrlEncoded
    @POST("/api/PXin/DestroyChatRoom")
    Observable<BaseResponse> destroyChatRoom(@Field("roomid") String roomid);

    //信鸽-PXin-登陆
    @FormUrlEncoded
    @POST("/api/PXin/Login")
    Observable<BaseResponse<PBelieveLoginBean>> pBelieveLogin(@Field("gtclientid") String gtclientid);

    //信鸽-PXin-创建群组
    @FormUrlEncoded
    @POST
    Observable<BaseResponse<GroupInfo>> createGroup(@Url String url, @FieldMap Map<String, Object> params);

    ///*退出群*/
    @FormUrlEncoded
    @POST("/api/PXin/QuitGroup")
    Observable<BaseResponse> quitGroup(@Field("groupid") String groupid);

    ///*解散群*/
    @FormUrlEncoded
    @POST("/api/PXin/DismissGroup")
    Observable<BaseResponse> dissmissGroup(@Field("groupid") String groupid);

    //信鸽-充值
    @FormUrlEncoded
    @POST("/api/Purse/Recharge")
    Observable<ResponseBody> recharge(@Field("amount") String amount, @Field("channel") String channel, @Field("paytype") int paytype);

    //信鸽-获取NoSecret开通状态
    @POST("/api/NoSecret/GetOpenStatus")
    Observable<BaseResponse<UEBindInfo>> getNoSecretStatus2();

    //用户-开启安全校验
    @FormUrlEncoded
    @POST("/api/Security/OpenSafeCheck")
    Observable<BaseResponse> openSafeCheck(@FieldMap Map<String, Object> params);

    //信鸽-取消/关闭免密
    @FormUrlEncoded
    @POST("/api/NoSecret/Close")
    Observable<BaseResponse> closeNoSecret(@Field("typeid") String typeid);

    //信鸽-获取NoSecret开通状态
    @POST("/api/NoSecret/GetOpenStatus")
    Observable<BaseResponse> getNoSecretStatus();

    //信鸽-获取安全校验状态
    @FormUrlEncoded
    @POST("/api/Security/GetSafeCheckStatus")
    Observable<BaseResponse> getSafeCheckStatus(@FieldMap Map<String, Object> params);

    /**
     * Posts six text fields. Since all of them are Strings, each one passed as null is left out of
     * the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/api/PK/UseUpCode")
    Observable<BaseResponse> useUpCode(@Field("code") String code,
                                       @Field("pwd") String pwd,
                                       @Field("deviceid") String deviceid,
                                       @Field("devicemodel") String devicemodel, @Field("paymethod") String paymethod,
                                       @Field("tm") String tm);

    /**
     * Works like useUpCode, but sends ticketcode, num and gradeid in place of code. num and
     * gradeid are declared as Strings, so they are sent exactly as the caller formats them, for
     * example "3".
     */
    @FormUrlEncoded
    @POST("/api/PK/UseUeUpCode")
    Observable<BaseResponse> useUeUpCode(@Field("ticketcode") String ticketcode,
                                         @Field("num") String num,
                                         @Field("gradeid") String gradeid,
                                         @Field("pwd") String pwd,
                                         @Field("deviceid") String deviceid,
                                         @Field("devicemodel") String devicemodel,
                                         @Field("paymethod") String paymethod,
                                         @Field("tm") String tm);

    //关联开放平台账号
    @FormUrlEncoded
    @POST("/api/User/RelevanceOpenPlatform")
    Observable<BaseResponse> relevanceOpenPlatform(@Field("opentype") int opentype, @Field("openid") String openid);

    /**
     * A GET with no query parameters under outside-service, whose payload is a list of AdBean from
     * the adunion package. It differs from getAdList, which returns AdListBean.
     */
    @GET("/api/outside-service/ad2/pcn")
    Observable<BaseResponse<List<AdBean>>> getAdInfoList();

    /**
     * Posts postertype as an int, so the field is always present in the form. The reply is a list
     * of AdListBean.
     */
    @FormUrlEncoded
    @POST("/api/PK/GetAdList")
    Observable<BaseResponse<List<AdListBean>>> getAdList(@Field("postertype") int postertype);

    //信鸽-广告信息上传
    @GET("/api/outside-service/ad/action")
    Observable<BaseResponse> recordAction(@Query("adNo") String adNo, @Query("action") int action);

    //信鸽-用户-注册手机号验证
    @FormUrlEncoded
    @POST("/api/User/RegValidateMobile")
    Observable<BaseResponse<String>> regValidateMobile(@FieldMap Map<String, Object> params);

    //信鸽-查询广播群
    @FormUrlEncoded
    @POST("/api/PXin/QueryGroup3")
    Observable<BaseResponse<BroadcastListBean>> queryBroadcast(@Field("key") String key, @Field("pageindex") int pageindex, @Field("pagesize") int pagesize);

    //信鸽-认证-继续认证
    @FormUrlEncoded
    @POST("/api/Auth/AuthContinue")
    Observable<BaseResponse<AuthPayInfo>> authContinue(@Field("paytype") int paytype, @Field("paypwd") String paypwd);

}
