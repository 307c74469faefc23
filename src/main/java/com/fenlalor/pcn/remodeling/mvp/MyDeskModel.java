/*
 * Issues the network requests behind the user's own desktops: loading the list, renaming a label,
 * swapping two desktops, swapping website order and deleting a desktop. Each call observes its
 * reply on the Android main thread and turns it into onSuccess or onFailure on the caller's
 * callback. The CommonCallback calls tag each reply with a request code that MyDeskPresenterImpl
 * switches on: 1 for the list, 4 for edit, 3 for the desktop swap and 5 for delete.
 * swapWebSiteOrderMy reports to a NormalCallback with no code.
 */
package com.fenlalor.pcn.remodeling.mvp;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.fredy.mvp.Model;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.entity.DesktopBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.callback.NormalCallback;
import com.fenlalor.pcn.net.common.NetWorkManager;
import com.fenlalor.pcn.net.common.RxSubscriber;
import com.fenlalor.pcn.net.response.BaseResponse;
import com.fenlalor.pcn.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Map;

public class MyDeskModel implements Model {

    /**
     * Failures arrive through onFail here, while the other requests in this class override
     * onError. The context must be an AppCompatActivity because of the RxSubscriber cast.
     */
    public void getMyDesk(Context context, String UserId, boolean isDialog, final CommonCallback callback) {
        NetWorkManager.getRequest().getDesktopMy(UserId).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new RxSubscriber<BaseResponse<ArrayList<DesktopBean>>>((AppCompatActivity) context, isDialog) {
                    @Override
                    public void onSuccess(BaseResponse<ArrayList<DesktopBean>> response) {
                        if (response.isSuccess()) {
                            //记录请求时间
                            AppDataUtils.saveMyDeskUpdateTime(TimeUtils.getTime(System.currentTimeMillis()));
                            // The time is saved just before this call, and only on success, so a
                            // rejected or failed load keeps the earlier stored time.
                            callback.onSuccess(response.getData(), response.getMessage(), MyDeskPresenterImpl.MyDesktop);
                        } else {
                            callback.onFailure(response.getMessage(), MyDeskPresenterImpl.MyDesktop);
                        }
                    }

                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        callback.onFailure(message, MyDeskPresenterImpl.MyDesktop);
                    }
                });
    }

    /**
     * paramMap, built by MyDeskPresenterImpl.editMyDeskLabel with the desktop id and title, goes
     * unchanged to modifyDesktopMy; the reply carries a DesktopBean under code 4.
     */
    public void editDesktopMy(Context context, Map<String, Object> paramMap, boolean isDialog, final CommonCallback callback) {
        NetWorkManager.getRequest().modifyDesktopMy(paramMap).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new RxSubscriber<BaseResponse<DesktopBean>>((AppCompatActivity) context, isDialog) {
                    @Override
                    public void onSuccess(BaseResponse<DesktopBean> response) {
                        if (response.isSuccess()) {
                            callback.onSuccess(response.getData(), response.getMessage(), 4);
                        } else {
                            callback.onFailure(response.getMessage(), 4);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onFailure(e.getMessage(), 4);
                    }
                });
    }

    public void swapDesktopOrderMy(Context context, Map<String, Object> paramMap, boolean isDialog, final CommonCallback callback) {
        NetWorkManager.getRequest().swapDesktopOrderMy(paramMap).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new RxSubscriber<BaseResponse>((AppCompatActivity) context, isDialog) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            // The server message is replaced by an empty string, so the presenter
                            // gets no text for a successful swap.
                            callback.onSuccess(response.getData(), "", 3);
                        } else {
                            callback.onFailure(response.getMessage(), 3);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onFailure(e.getMessage(), 3);
                    }
                });
    }

    /**
     * Replies go to a NormalCallback with no request code, so the caller cannot tell this request
     * apart by code and needs a callback of its own.
     */
    public void swapWebSiteOrderMy(Context context, Map<String, Object> paramMap, boolean isDialog, final NormalCallback callback) {
        NetWorkManager.getRequest().swapWebSiteOrderMy(paramMap).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new RxSubscriber<BaseResponse>((AppCompatActivity) context, isDialog) {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.isSuccess()) {
                            callback.onSuccess(response.getData());
                        } else {
                            callback.onFailure(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onFailure(e.getMessage());
                    }
                });
    }

    /**
     * id and userId go to deleteDesktop as separate arguments; success reports the returned
     * DesktopBean with code 5 and an empty message.
     */
    public void deleteDesktopMy(Context context, int id, String userId, boolean isDialog, final CommonCallback callback) {
        NetWorkManager.getRequest().deleteDesktop(id, userId).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new RxSubscriber<BaseResponse<DesktopBean>>((AppCompatActivity) context, isDialog) {
                    @Override
                    public void onSuccess(BaseResponse<DesktopBean> response) {
                        if (response.isSuccess()) {
                            callback.onSuccess(response.getData(), "", 5);
                        } else {
                            callback.onFailure(response.getMessage(), 5);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Throwable.getMessage may return null, so onFailure can receive null
                        // here, as in the other onError handlers.
                        callback.onFailure(e.getMessage(), 5);
                    }
                });
    }

}
