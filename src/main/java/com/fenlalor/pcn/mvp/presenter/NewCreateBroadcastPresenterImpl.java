/*
 * Presenter for creating a broadcast: uploadPic and createBroad forward to the model with itself
 * as callback. onSuccess tells the two replies apart by the type of the returned object, not by
 * request code. A picture bean goes to getBroadHeadUrl, and any other object is treated as the
 * created BroadcastInfo. Failures of either request are shown only as a toast.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.entity.PBelieveUploadPicBean;
import com.fenlalor.pcn.greendao.BroadcastInfo;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.NewCreateBroadcastModel;
import com.fenlalor.pcn.mvp.view.NewCreateBroadcastView;

public class NewCreateBroadcastPresenterImpl extends BasePresenter<NewCreateBroadcastModel, NewCreateBroadcastView> implements NewCreateBroadcastPresenter, CommonCallback {
    public NewCreateBroadcastPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    /**
     * Both requests answer with request code 1: the upload with its picture, the creation with
     * the broadcast.
     */
    @Override
    public void onSuccess(Object object, String msg, int requestCode) {
        // This check must come first, because every non-picture object falls through to the
        // BroadcastInfo cast below, and an object of another type would fail that cast.
        if (object instanceof PBelieveUploadPicBean) {
            getView().getBroadHeadUrl((PBelieveUploadPicBean) object);
            return;
        }
        // The server message is toasted before the view handles the new broadcast.
        ToastUtils.showShort(msg);
        getView().dealCreateBroadSuc((BroadcastInfo) object);

    }

    @Override
    public void onFailure(String msg, int requestCode) {
        // Both requests fail the same way, and the view itself is not told.
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void uploadPic(String filePath) {
        model.uploadPic(mContext, filePath, true, this);
    }

    @Override
    public void createBroad(String groupid, String groupname, String subgrouptype, String safetyflag, String groupheadpic) {
        model.createBroad(mContext, groupid, groupname, subgrouptype, safetyflag, groupheadpic, true, this);
    }
}
