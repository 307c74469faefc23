/*
 * Presenter for the gem screen. Each request method asks the model for one server call and passes
 * itself as the callback. The reply comes back to onSuccess or onFailure tagged with a request
 * code. Codes 1 to 4 route the result to the view's gem count, conversion state and two receive
 * messages. Only codes 3 and 4 give feedback on failure.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.entity.PbToPurseBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.MyGemModel;
import com.fenlalor.pcn.mvp.view.MyGemView;
import com.fenlalor.pcn.net.response.BaseResponse;

import java.util.List;

public class MyGemPresenterImpl
        extends BasePresenter<MyGemModel, MyGemView>
        implements MyGemPresenter, CommonCallback<BaseResponse> {


    public MyGemPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void getGemNum() {
        model.getUserStone(mContext, false, this);
    }

    @Override
    public void getPbToPurse() {
        model.getPbToPurse(mContext, false, this);
    }

    @Override
    public void receivePb2Cv() {
        model.receivePb2Cv(mContext, false, this);
    }

    @Override
    public void receivePb2Dos() {
        model.receivePb2Dos(mContext, false, this);
    }

    @Override
    public void onSuccess(BaseResponse response, String msg, int requestCode) {
        // Replies can arrive after the view is gone, and returning here keeps the casts and view
        // calls below from running against a null view.
        if (getView() == null) return;
        switch (requestCode) {
            case 1:
                //获取钻石数量
                List gemNumList = (List) response.getData();
                // An empty or null list leaves the view untouched, so a count shown earlier stays
                // on screen.
                if (ObjectUtils.isEmpty(gemNumList)) return;
                getView().showGemNum(gemNumList);
                break;
            case 2:
                //普币兑现情况
                PbToPurseBean bean = (PbToPurseBean) response.getData();
                getView().showPbToPurse(bean);
                break;
            case 3:
                // For codes 3 and 4 only the server message is passed on; the response data is not
                // read.
                getView().showReceiveCV(msg);
                break;
            case 4:
                getView().showReceiveDos(msg);
                break;
        }
    }

    @Override
    public void onFailure(String msg, int requestCode) {
        // Failures for codes 1 and 2, or for any other code, fall through the switch with no
        // feedback to the user.
        switch (requestCode) {
            case 3:
                ToastUtils.showShort(msg);
                break;
            case 4:
                ToastUtils.showShort(msg);
                break;
        }
    }


}
