/*
 * Wraps the home screen's network calls so presenters get results through a ModelCallback instead
 * of handling responses themselves. Every request method except baiduFaceLogin casts the given
 * Context to AppCompatActivity to build an RxSubscriber, observes on the Android main thread, and
 * turns a response whose isSuccess is false into onFailure with the server's message. On success
 * most methods pass on just the data, while updateUserSubscribe and createCas pass the whole
 * response. Some methods also forward transport errors from onFail, sign starts the
 * face-recognition flow for one result code, and baiduFaceLogin calls the face-verification
 * APIService instead of the app's own server.
 */
package com.fenlalor.pcn.home;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.fenlalor.pcn.baidufp.APIService;
import com.fenlalor.pcn.baidufp.OnResultListener;
import com.fenlalor.pcn.baidufp.exception.FaceException;
import com.fenlalor.pcn.baidufp.model.ResponseResult;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.entity.LatestNewsModel;
import com.fenlalor.pcn.entity.MySubscribeNewsChannelModel;
import com.fenlalor.pcn.entity.NewsBean;
import com.fenlalor.pcn.entity.NewsChannelModel;
import com.fenlalor.pcn.entity.SignedStatusBean;
import com.fenlalor.pcn.entity.ThirdAdBean;
import com.fenlalor.pcn.entity.ValidAccountBean;
import com.fenlalor.pcn.entity.WeatherBean;
import com.fenlalor.pcn.mvp.callback.ModelCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RetrofitFactory;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.remodeling.mvp.CasDeskModel;
import com.fenlalor.pcn.utils.LoginPayFaceUtils;
import com.fenlalor.pcn.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NewHomeModel extends CasDeskModel {


    /**
     * Fetches ads through RetrofitFactory.getThirdInstance, runs the request on the io scheduler,
     * and passes false for the flag the other methods take as isShowProgress. The context must be
     * an AppCompatActivity, or the cast throws ClassCastException.
     */
    public void getThirdAdvertisement(Context context, String location, ModelCallback<List<ThirdAdBean>> callback) {
        RetrofitFactory.getThirdInstance()
                .getAdvertisement(location).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<BaseResponse<List<ThirdAdBean>>>((AppCompatActivity) context, false) {
            @Override
            public void onSuccess(BaseResponse<List<ThirdAdBean>> o) {
                if (o.isSuccess()) {
                    //保存第三方广告的时间(间隔)
                    AppDataUtils.saveThirdADIntervalTime(TimeUtils.getTime(System.currentTimeMillis()));
                    callback.onSuccess(o.getData());
                } else {
                    callback.onFailure(o.getMessage());
                }
            }

        });
    }

    public void updateUserSubscribe(Context context, String subscribeIDs, boolean isShowProgress, ModelCallback<BaseResponse> callback) {
        NetWorkManager.getRequest().updateUserSubscribe(subscribeIDs)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<BaseResponse>((AppCompatActivity) context, isShowProgress) {
            @Override
            public void onSuccess(BaseResponse o) {
                if (o.isSuccess()) {
                    // The caller gets the whole BaseResponse rather than its data, so it can read
                    // fields besides the payload.
                    callback.onSuccess(o);
                } else {
                    callback.onFailure(o.getMessage());
                }
            }
        });

    }

    /**
     * onFail is not overridden here, so a transport error goes only to RxSubscriber's own handling
     * and the callback hears only about responses that arrive.
     */
    public void getNews(Context context, String id, boolean isShowProgress,ModelCallback<LatestNewsModel> callback) {
        NetWorkManager.getRequest().getNews(id)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<BaseResponse<LatestNewsModel>>((AppCompatActivity) context, isShowProgress) {
            @Override
            public void onSuccess(BaseResponse<LatestNewsModel> o) {
                if (o.isSuccess()) {
                    callback.onSuccess(o.getData());
                } else {
                    callback.onFailure(o.getMessage());
                }
            }
        });
    }

    public void getUserSubscribe(Context context, boolean isShowProgress, ModelCallback<MySubscribeNewsChannelModel> callback) {
        NetWorkManager.getRequest().getUserSubscribe()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<BaseResponse<MySubscribeNewsChannelModel>>((AppCompatActivity) context, isShowProgress) {
            @Override
            public void onSuccess(BaseResponse<MySubscribeNewsChannelModel> o) {
                if (o.isSuccess()) {
                    callback.onSuccess(o.getData());
                } else {
                    callback.onFailure(o.getMessage());
                }
            }
        });
    }

    public void getUserNoSubscribe(Context context, boolean isShowProgress,ModelCallback<NewsChannelModel> callback) {
        NetWorkManager.getRequest().getUserNoSubscribe()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<BaseResponse<NewsChannelModel>>((AppCompatActivity) context, isShowProgress) {
            @Override
            public void onSuccess(BaseResponse<NewsChannelModel> o) {
                if (o.isSuccess()) {
                    callback.onSuccess(o.getData());
                } else {
                    callback.onFailure(o.getMessage());
                }
            }
        });
    }

    public void getSignedStatus(Context context,String scheduleIds, boolean isShowProgress, ModelCallback<SignedStatusBean> callback) {
        NetWorkManager.getRequest().signedStatus(scheduleIds)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<BaseResponse<SignedStatusBean>>((AppCompatActivity) context, isShowProgress) {
            @Override
            public void onSuccess(BaseResponse<SignedStatusBean> o) {
                if (o.isSuccess()) {
                    callback.onSuccess(o.getData());
                } else {
                    callback.onFailure(o.getMessage());
                }
            }

            // Transport errors are forwarded as well, so the caller is told about network failures
            // as well as refused requests; the base onFail is not called.
            @Override
            public void onFail(String error) {
                callback.onFailure(error);
            }
        });
    }

    public void getNotices(Context context, final boolean isShowProgress, final ModelCallback<ArrayList<NewsBean>> callback) {
        NetWorkManager.getRequest().getNotices()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<BaseResponse<ArrayList<NewsBean>>>((AppCompatActivity) context, isShowProgress) {


            @Override
            public void onSuccess(BaseResponse<ArrayList<NewsBean>> o) {
                if (o.isSuccess()) {
                    callback.onSuccess(o.getData());

                } else {
                    callback.onFailure(o.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                callback.onFailure(error);
            }
        });
    }
    public void getWeather(Context context, String cityCode,boolean isShowProgress,ModelCallback<WeatherBean> callback) {
        NetWorkManager.getRequest().getWeather(cityCode)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<BaseResponse<WeatherBean>>((AppCompatActivity) context, isShowProgress) {


            @Override
            public void onSuccess(BaseResponse<WeatherBean> o) {
                if (o.isSuccess()) {
                    callback.onSuccess(o.getData());
                } else {
                    callback.onFailure(o.getMessage());
                }

            }
        });
    }

    public void validAccount(Context context,String account,boolean isShowProgress,ModelCallback<ValidAccountBean> callback){
        NetWorkManager.getRequest().validAccount(account)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<BaseResponse<ValidAccountBean>>((AppCompatActivity) context, isShowProgress) {
            @Override
            public void onSuccess(BaseResponse<ValidAccountBean> response) {
                if (response.isSuccess()) {
                    callback.onSuccess(response.getData());
                } else {
                    callback.onFailure(response.getMessage());
                }
            }

            @Override
            public void onFail(String error) {
                // The base handling runs first, and then the caller is notified with the same
                // error text.
                super.onFail(error);
                callback.onFailure(error);
            }
        });
    }

    public void sign(Context context, Map<String,Object> params, boolean showProgress, ModelCallback<SignedStatusBean> callback) {
        NetWorkManager.getRequest().sign(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<SignedStatusBean>>((AppCompatActivity) context,showProgress) {
                @Override
                public void onSuccess(BaseResponse<SignedStatusBean> o) {
                    if (o.isSuccess()) {
                        callback.onSuccess(o.getData());
                    } else {
                        // For result -5001, the case the trailing note names, the face flow is
                        // opened with this same context before the failure is reported, so the
                        // caller's onFailure runs after openFace has been called.
                        if (o.getResult() == -5001) {//未人脸识别
                            LoginPayFaceUtils.getInstance().openFace(context);
                        }
                        callback.onFailure(o.getMessage());
                    }
                }

                @Override
                public void onFail(String error) {
                    // Same order as in validAccount: base handling first, then the callback.
                    super.onFail(error);
                    callback.onFailure(error);
                }
            });
    }

    /**
     * Uses no Context and no RxSubscriber, so the callback runs on whatever thread APIService uses
     * to deliver onResult or onError.
     */
    public void baiduFaceLogin(String path,String uid,ModelCallback<ResponseResult> callback) {
        APIService apiService = APIService.getInstance();
        // The access token is read again from the "no_user" preference store on each call, so a
        // token saved there later is used on the next call.
        apiService.setAccessToken(SPUtils.getInstance("no_user").getString("baidu_face_sdk_token", ""));
        apiService.verify(new OnResultListener<ResponseResult>() {
            @Override
            public void onResult(ResponseResult responseResult) {
                // Any result that verify delivers counts as success here; whether the face matched
                // is left to the caller, which reads the ResponseResult.
                callback.onSuccess(responseResult);
            }

            @Override
            public void onError(FaceException e) {
                // Error code 18 reports the message alone; any other code has its number appended
                // with no separator, so message "fail" with code 7 gives "fail7".
                if (e.getErrorCode() == 18) {
                    callback.onFailure(e.getErrorMessage());
                } else {
                    callback.onFailure(e.getErrorMessage() + e.getErrorCode());
                }
            }
        }, new File(path), uid);
    }

    /**
     * type is sent unchanged to addCas; on success the whole response is passed on, so the caller
     * reads the created desktop from getData.
     */
    public void createCas(Context context,int type,boolean  showProgress,ModelCallback<BaseResponse<CASDesktopBean>> callback){
        NetWorkManager.getRequest().addCas(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<BaseResponse<CASDesktopBean>>((AppCompatActivity) context,
                        showProgress) {
                    @Override
                    public void onSuccess(BaseResponse<CASDesktopBean> o) {
                        if (o.isSuccess()) {
                            callback.onSuccess(o);
                        } else
                            callback.onFailure(o.getMessage());
                    }

                    @Override
                    public void onFail(String error) {
                        super.onFail(error);
                        callback.onFailure(error);
                    }
                });
    }
}
