/*
 * Presenter for the customer page. getTopAdList reads an ad by a fixed id through AdUtils and
 * gives the view its custom items or null. The other three requests go to the model and answer
 * with codes 2, 3 and 4. Each handled success ends the view's refresh, and each failure is
 * forwarded to the view with its code.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.adunion.AdBean;
import com.fenlalor.pcn.adunion.AdUtils;
import com.fenlalor.pcn.entity.InvitationUserBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.PCustomerModel;
import com.fenlalor.pcn.mvp.view.PCustomerView;

import java.util.List;

public class PCustomerPresenterImpl extends BasePresenter<PCustomerModel, PCustomerView> implements PCustomerPresenter, CommonCallback {
    public PCustomerPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void getTopAdList() {

        AdBean topAdBean = AdUtils.getAd("P202011240001");
        // The view gets null when the ad is missing, when its status is not 1, or when it has no
        // custom items, so null covers every case with nothing to show.
        if (ObjectUtils.isNotEmpty(topAdBean) && topAdBean.getStatus() == 1) {
            List<AdBean.CustomsBean> customs = topAdBean.getCustoms();
            if (ObjectUtils.isNotEmpty(customs)) {
                getView().showTopAdList(customs);
            } else {
                getView().showTopAdList(null);
            }
        } else {
            getView().showTopAdList(null);
        }
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getWealthData() {
        model.getUserPurse(mContext, false, this);
    }

    @Override
    public void getGemNumData() {
        model.getGemNum(mContext, false, this);
    }

    @Override
    public void getInvitationUser() {
        model.getInvitationUser(mContext, false, this);
    }

    @Override
    public void onSuccess(Object object, String msg, int requestCode) {

        switch (requestCode) {
            case 2:
                //钱包数据
                List purseBeans = (List) object;
                // An empty purse list is skipped, but finishRefresh still runs, so the refresh
                // ends either way.
                if (!ObjectUtils.isEmpty(purseBeans)) {
                    getView().showUserPurse(purseBeans);
                }

                getView().finishRefresh();
                break;
            case 3:
                //真石数量
                List gemStoreBeans = (List) object;
                // The gem list follows the same rule: it is skipped when empty, but the refresh is
                // still finished.
                if (!ObjectUtils.isEmpty(gemStoreBeans)) {
                    getView().showGemNum(gemStoreBeans);
                }
                getView().finishRefresh();
                break;
            case 4:
                InvitationUserBean invitationUserBean = (InvitationUserBean) object;
                // The invitation bean is passed on without a null check.
                getView().showInviteUser(invitationUserBean);
                getView().finishRefresh();
                break;
        }
    }

    @Override
    public void onFailure(String msg, int requestCode) {
        // Unlike the success path, a failure with any request code, including unknown ones, goes
        // to the view.
        getView().onFailure(msg,requestCode);
    }

    @Override
    protected void onViewDestroy() {

    }
}
