/*
 * Backs the account security screens: editing profile data, resetting and changing passwords,
 * uploading identity images, the no-secret setting, SMS and verification codes, account checks,
 * real-name status and face operations. Most methods send a request through NetWorkManager,
 * observe it on the main thread and turn the RxSubscriber reply into a callback, separating a
 * server failure (found by isSuccess) from a transport failure. The face compare, search and
 * verify methods instead call the APIService singleton directly. Compare and verify first load an
 * access token from the "no_user" SPUtils store and set it on that shared instance. Two methods
 * also react to a -5001 result by calling LoginPayFaceUtils.openFace.
 */
package com.fenlalor.pcn.mvp.model;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.Model;
import com.fredy.mvp.ModelCallback;
import com.fenlalor.pcn.baidufp.APIService;
import com.fenlalor.pcn.baidufp.OnResultListener;
import com.fenlalor.pcn.baidufp.exception.FaceException;
import com.fenlalor.pcn.baidufp.model.FaceSearchModel;
import com.fenlalor.pcn.baidufp.model.MatchModel;
import com.fenlalor.pcn.baidufp.model.ResponseResult;
import com.fenlalor.pcn.entity.AuthenticationSavedInfoBean;
import com.fenlalor.pcn.entity.UploadImgInfo;
import com.fenlalor.pcn.entity.ValidAccountBean;
import com.fenlalor.pcn.mvp.callback.FaceCompareCallBack;
import com.fenlalor.pcn.mvp.callback.FaceSearchCallBack;
import com.fenlalor.pcn.mvp.callback.NewCommonCallback;
import com.fenlalor.pcn.mvp.callback.SendMsgCallBack;
import com.fenlalor.pcn.mvp.callback.UploadImgCallBack;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.utils.LoginPayFaceUtils;
import com.fenlalor.pcn.verify.UniqueUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so one instance can serve several requests at once. Each call builds its own
 * subscriber or listener.
 */
public class SecurityCenterModel implements Model {
    /**
     * 修改用户信息
     *
     * @param context
     * @param maps
     * @param isShow
     * @param modelCallback
     */
    public void sendEditUserInfo(Context context, Map<String, Object> maps, boolean isShow, final ModelCallback<String> modelCallback) {
        // The context is cast to AppCompatActivity for RxSubscriber, so any other Context type
        // throws ClassCastException before subscription.
        NetWorkManager.getRequest().editUserInfo(maps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, isShow) {
                    @Override
                    public void onSuccess(BaseResponse registerResponse) {
                        if (registerResponse.isSuccess()) {
                            // getData is cast to String. A payload of any other type throws
                            // ClassCastException, while a null payload passes through as null.
                            modelCallback.onSuccess((String) registerResponse.getData());
                        } else {
                            modelCallback.onFailure(registerResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        modelCallback.onFailure(msg);
                    }
                });
    }

    /**
     * 忘记密码
     *
     * @param context
     * @param maps
     * @param isShow
     * @param modelCallback
     */
    public void sendForgetPwd(Context context, Map<String, Object> maps, boolean isShow, final ModelCallback<String> modelCallback) {
        NetWorkManager.getRequest().forgetPwd(maps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, isShow) {
                    @Override
                    public void onSuccess(BaseResponse registerResponse) {
                        if (registerResponse.isSuccess()) {
                            modelCallback.onSuccess((String) registerResponse.getData());
                        } else {
                            // A result of -5001 also calls LoginPayFaceUtils.openFace with the
                            // caller's context before the failure message is reported. Any other
                            // failure code only reports the message.
                            if (registerResponse.getResult() == -5001) {
                                LoginPayFaceUtils.getInstance().openFace(context);
                            }
                            modelCallback.onFailure(registerResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        modelCallback.onFailure(msg);
                    }
                });
    }

    /**
     * 修改密码
     *
     * @param context
     * @param oldPassWrod
     * @param newPassWord
     * @param pwdType
     * @param isShow
     * @param modelCallback
     */
    public void sendChangePwd(Context context, String oldPassWrod, String newPassWord, int pwdType, boolean isShow, final ModelCallback<String> modelCallback) {
        // The two passwords and pwdType are sent as given, with no local checks on their length,
        // their equality or the range of pwdType.
        NetWorkManager.getRequest().changePwd(oldPassWrod, newPassWord, pwdType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, isShow) {
                    @Override
                    public void onSuccess(BaseResponse registerResponse) {
                        if (registerResponse.isSuccess()) {
                            modelCallback.onSuccess((String) registerResponse.getData());
                        } else {
                            // On a server failure the message is both toasted here and passed to
                            // onFailure, so a caller that also shows it will display it twice.
                            ToastUtils.showShort(registerResponse.getMessage());
                            modelCallback.onFailure(registerResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        modelCallback.onFailure(msg);
                    }
                });
    }


    /**
     * 上传图片
     *
     * @param context       上下文
     * @param isShow        是否显示弹窗
     * @param filePath      文件路径
     * @param folder        文件夹
     * @param albumId       相册id
     * @param modelCallback 请求反馈
     */
    public void sendUpLoadIdentityImg(Context context, boolean isShow, String filePath, String folder, int albumId, final UploadImgCallBack<UploadImgInfo> modelCallback) {
        // filePath, folder and albumId go straight to UploadFile. The typed reply lets
        // uploadSuccess receive an UploadImgInfo without a cast.
        NetWorkManager.getRequest().UploadFile(filePath, folder, albumId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<UploadImgInfo>>((AppCompatActivity) context, isShow) {

                    @Override
                    public void onSuccess(BaseResponse<UploadImgInfo> baseResponse) {
                        // isSuccess separates a server-side rejection from a good upload. Both a
                        // rejection and a transport failure reach uploadFailure with only a
                        // message.
                        if (baseResponse.isSuccess()) {
                            modelCallback.uploadSuccess(baseResponse.getData());
                        } else {
                            modelCallback.uploadFailure(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        // super.onFail runs before the callback, so the subscriber's own handling
                        // happens first.
                        super.onFail(msg);
                        modelCallback.uploadFailure(msg);
                    }
                });
    }

    /**
     * 获取免密状态
     *
     * @param context
     * @param isShow  是否显示加载框
     * @param callBack
     */
    public void getNoSecretStatus(Context context, boolean isShow, final NewCommonCallback callBack) {
        NetWorkManager.getRequest().getNoSecretStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, isShow) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // The full response is passed rather than getData. Tag 64 identifies
                            // this request to a NewCommonCallback that may be shared with other
                            // calls.
                            callBack.onNewSuccess(baseResponse, "", 64);
                        } else {
                            // Failures keep the numeric result code beside the message so the
                            // caller can branch on it.
                            callBack.onNewFailure(baseResponse.getResult(), baseResponse.getMessage(), 64);
                        }
                    }

                    @Override
                    public void onErrorMsgAndResult(int result, String msg) {
                        super.onErrorMsgAndResult(result, msg);
                        callBack.onNewFailure(result, msg, 64);
                    }
                });
    }

    /**
     * 关闭免密
     *
     * @param context
     * @param isShow  是否显示加载框
     * @param callBack
     */
    public void closeNoSecret(Context context, String password, boolean isShow, final NewCommonCallback callBack) {
        // The password is sent to closeNoSecret as given. Replies use tag 74 on every path,
        // mirroring the status request's use of 64.
        NetWorkManager.getRequest().closeNoSecret(
                password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, isShow) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            callBack.onNewSuccess(baseResponse, "", 74);
                        } else {
                            callBack.onNewFailure(baseResponse.getResult(), baseResponse.getMessage(), 74);
                        }
                    }

                    @Override
                    public void onErrorMsgAndResult(int result, String msg) {
                        super.onErrorMsgAndResult(result, msg);
                        callBack.onNewFailure(result, msg, 74);
                    }
                });
    }

    /**
     * 人脸比对
     * @param type
     * @param token
     * @param compareCallBack
     */
    public void faceCompare(String type, String token, final FaceCompareCallBack<String> compareCallBack) {
        // MatchModel.getJson builds the request body from type and token, with its third argument
        // fixed to true.
        String json = MatchModel.getJson(type, token, true);
        SPUtils spUtils = SPUtils.getInstance("no_user");
        // The token comes from the "no_user" preferences store, falling back to an empty string
        // when nothing is stored. Only whether it is non-empty is logged, never its value.
        String face_token = spUtils.getString("baidu_face_sdk_token", "");
        LogUtils.dTag("faceCompare==", "token set = " + (face_token != null && !face_token.isEmpty()));
        // The token is set on the shared APIService instance before the compare request is issued
        // on it. faceSearch below sets no token of its own.
        APIService.getInstance().setAccessToken(face_token);
        APIService.getInstance().faceCompare(new OnResultListener<ResponseResult>() {
            @Override
            public void onResult(ResponseResult responseResult) {
                // When the result is null, neither compareSuccess nor compareFailure is called, so
                // the caller receives no reply in that case.
                if (responseResult != null) {
                    // The raw JSON of the comparison is logged, then the same string goes to
                    // compareSuccess unparsed, leaving interpretation to the caller.
                    LogUtils.dTag("faceCompare==", "JsonRes = "+responseResult.getJsonRes());
                    compareCallBack.compareSuccess(responseResult.getJsonRes());
                }
            }

            @Override
            public void onError(FaceException e) {
                LogUtils.dTag("faceCompare==", "ErrorMessage = "+e.getErrorMessage() +" ErrorCode = "+e.getErrorCode());
                // The failure text joins message and code with a full-width colon. For example,
                // message "x" and code 222 give "x：222".
                compareCallBack.compareFailure(e.getErrorMessage() + "：" + e.getErrorCode());
            }
        }, json);
    }

    /**
     * 人脸注册
     *
     * @param context  上下文
     * @param isShow   是否加载框
     * @param image    图片
     * @param userName 用户名
     * @param idc      身份证
     * @param realName 用户真实姓名
     * @param extArgs  扩展参数
     */
    public void faceReg(Context context, boolean isShow, String image, String userName, String idc, String realName, String extArgs, final ModelCallback compareCallBack) {
        // Besides the caller's arguments, the request adds the ID from UniqueUtil and the device
        // model from DeviceUtils.getModel, both read at call time.
        NetWorkManager.getRequest().faceReg(image, userName, idc, realName, UniqueUtil.getInstance().getUniqueID(), DeviceUtils.getModel(), extArgs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, isShow) {

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            compareCallBack.onSuccess(baseResponse.getData());
                        } else {
                            // As in sendForgetPwd, a -5001 result calls LoginPayFaceUtils.openFace
                            // before the message is reported.
                            if (baseResponse.getResult() == -5001) {
                                LoginPayFaceUtils.getInstance().openFace(context);
                            }
                            compareCallBack.onFailure(baseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        compareCallBack.onFailure(msg);
                    }
                });
    }

    /**
     * 人脸搜索
     *
     * @param token        图片token
     * @param searchBack   搜索回调
     */
    public void faceSearch(String token, final FaceSearchCallBack<List<FaceSearchModel.ResultBean.UserListBean>> searchBack) {
        // The listener is raw, so the result arrives as Object and is round-tripped through Gson
        // into a JSONObject so its fields can be read by name.
        APIService.getInstance().faceSearch(new OnResultListener() {
            @Override
            public void onResult(Object o) {
                // The whole result object is logged as JSON under the tag "face" before parsing.
                Log.e("face", GsonUtils.toJson(o));
                try {
                    JSONObject object = new JSONObject(GsonUtils.toJson(o));
                    String jsonRes = object.optString("jsonRes");
                    // optInt returns 0 when error_code is absent, so a result without that field
                    // takes the success branch.
                    int errCode = object.optInt("error_code");
                    if (errCode == 0){
                        // On success the nested jsonRes string is parsed again, this time as a
                        // FaceSearchModel, and only its result's user_list reaches the callback.
                        List<FaceSearchModel.ResultBean.UserListBean> beanList = GsonUtils.fromJson(jsonRes, FaceSearchModel.class).getResult().getUser_list();
                        searchBack.faceSearchSuccess(beanList);
                    }else{
                        searchBack.faceSearchFailure(object.optString("error_msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    searchBack.faceSearchFailure(e.getMessage());
                }
            }

            @Override
            public void onError(FaceException e) {
                // SDK errors show a fixed toast to the user and also pass the SDK message to the
                // callback.
                ToastUtils.showShort("人脸匹配失败");
                searchBack.faceSearchFailure(e.getErrorMessage());
                // The error is logged after the callback, with a trailing marker.
                Log.e("face",e.getErrorMessage() + "  --");
            }
        }, token);
    }


    /**
     * 人脸检测
     * @param file 文件
     * @param type
     * @param faceCompare
     */
    public void faceVerify(File file, String type, final FaceCompareCallBack<String> faceCompare) {
        APIService instanse = APIService.getInstance();
        SPUtils spUtils = SPUtils.getInstance("no_user");
        String face_token = spUtils.getString("baidu_face_sdk_token", "");
        // Uses the same stored-token lookup as faceCompare, set on the shared instance before the
        // verify request.
        instanse.setAccessToken(face_token);
        instanse.verify(new OnResultListener<ResponseResult>() {
            @Override
            public void onResult(ResponseResult responseResult) {
                if (responseResult != null) {
                    faceCompare.compareSuccess(responseResult.getJsonRes());
                }
            }

            @Override
            public void onError(FaceException e) {
                // Error code 18 reports the message alone. Every other code has the code appended
                // directly with no separator, so message "x" with code 222 becomes "x222".
                if(e.getErrorCode() == 18){
                    faceCompare.compareFailure(e.getErrorMessage());
                }else {
                    faceCompare.compareFailure(e.getErrorMessage() + e.getErrorCode());
                }
            }
        }, file, type);
    }

    /**
     * 发送短信
     * @param context   上下文
     * @param maps
     * @param isShow
     * @param callback
     */
    public void sendMsg(Context context, Map<String, Object> maps, boolean isShow, final SendMsgCallBack callback) {
        // On success the callback gets the server message, not data, and both failure paths go to
        // onSendFailure.
        NetWorkManager.getRequest().sendSms(maps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, isShow) {
                    @Override
                    public void onSuccess(BaseResponse registerResponse) {
                        if (registerResponse.isSuccess()) {
                            callback.onSuccess(registerResponse.getMessage());
                        } else {
                            callback.onSendFailure(registerResponse.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        callback.onSendFailure(msg);
                    }
                });
    }

    /**
     * 验证账号
     * @param context   上下文
     * @param account
     * @param isShow
     * @param callback
     */
    public void sendValidAccount(Context context,String account, boolean isShow, final ModelCallback<ValidAccountBean> callback) {
        // The account string is the only argument, and a successful reply yields a typed
        // ValidAccountBean with no cast.
        NetWorkManager.getRequest().validAccount(account)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<ValidAccountBean>>((AppCompatActivity) context, isShow) {
                    @Override
                    public void onSuccess(BaseResponse<ValidAccountBean> accountBean) {
                        if (accountBean.isSuccess()) {
                            callback.onSuccess(accountBean.getData());
                        } else {
                            callback.onFailure(accountBean.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        callback.onFailure(msg);
                    }
                });
    }

    /**
     * 验证验证码
     * @param context   上下文
     * @param maps
     * @param isShow
     * @param callback
     */
    public void sendCheckVerificationCode(Context context, Map<String, Object> maps, boolean isShow, final ModelCallback callback) {
        // The callback is raw, so getData is passed as an Object and the caller decides its type.
        NetWorkManager.getRequest().checkVerificationCode(maps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, isShow) {
                    @Override
                    public void onSuccess(BaseResponse accountBean) {
                        if (accountBean.isSuccess()) {
                            callback.onSuccess(accountBean.getData());
                        } else {
                            callback.onFailure(accountBean.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        callback.onFailure(msg);
                    }
                });
    }

    /**
     * 绑定手机验证
     * @param context   上下文
     * @param maps
     * @param isShow
     * @param callback
     */
    public void sendBindMobileValidate(Context context,Map<String,Object> maps, boolean isShow, final SendMsgCallBack callback) {
        // Same shape as sendMsg: the caller receives the server message on success and a failure
        // message otherwise.
        NetWorkManager.getRequest().bindMobileValidate(maps)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, isShow) {
                    @Override
                    public void onSuccess(BaseResponse accountBean) {
                        if (accountBean.isSuccess()) {
                            callback.onSuccess(accountBean.getMessage());
                        } else {
                            callback.onSendFailure(accountBean.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        callback.onSendFailure(msg);
                    }
                });
    }

    /**
     * 获取实名认证状态
     * @param context
     * @param isShow
     * @param callback
     */
    public void sendGetAuthStatus(Context context, boolean isShow, final ModelCallback<AuthenticationSavedInfoBean> callback) {
        // No parameters are sent. The typed reply delivers an AuthenticationSavedInfoBean, and any
        // failure is reduced to a message string.
        NetWorkManager.getRequest().getAuthStatus()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<AuthenticationSavedInfoBean>>((AppCompatActivity) context, isShow) {
                    @Override
                    public void onSuccess(BaseResponse<AuthenticationSavedInfoBean> accountBean) {
                        if (accountBean.isSuccess()) {
                            callback.onSuccess(accountBean.getData());
                        } else {
                            callback.onFailure(accountBean.getMessage());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        super.onFail(msg);
                        callback.onFailure(msg);
                    }
                });
    }

}
