/*
 * Presents the user's own desktops. Each public action builds its parameters and calls MyDeskModel
 * with this presenter as the CommonCallback. The reply comes back to onSuccess or onFailure,
 * tagged with the request code that picks the view update. Every failure is shown as a toast,
 * whatever its code.
 */
package com.fenlalor.pcn.remodeling.mvp;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.entity.DesktopBean;
import com.fenlalor.pcn.event.RefreshMyDeskEvent;
import com.fenlalor.pcn.mvp.callback.CommonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyDeskPresenterImpl extends BasePresenter<MyDeskModel, MyDeskView> implements MyDeskPresenter, CommonCallback {

    public MyDeskPresenterImpl(Context context) {
        super(context);
    }

    @Override
    protected void onViewDestroy() {

    }

    /**
     * Keys of the parameter maps sent by the edit and desktop-swap requests.
     */
    private static final String p_desktopid = "desktopid";
    private static final String p_desktopid1 = "desktopid1";
    private static final String p_desktopid2 = "desktopid2";
    private static final String p_title = "title";

    /**
     * Request code for the desktop list; MyDeskModel reads this constant, while codes 3, 4 and 5
     * are literals written in both classes.
     */
    public static final int MyDesktop = 1;

    @Override
    public void onSuccess(Object data, String msg, int requestCode) {
        switch (requestCode) {
            case MyDesktop:
                ArrayList<DesktopBean> desktopBeans = (ArrayList<DesktopBean>) data;
                // A null or empty list falls through with no view update and no event.
                if (ObjectUtils.isNotEmpty(desktopBeans)) {
                    for (int i = 0; i < desktopBeans.size(); i++) {
                        if (ObjectUtils.isNotEmpty(desktopBeans.get(i).getWebsites())) {
                            // Each desktop that already has websites gets one blank WebsitesBean
                            // appended in place, so a desktop with 3 websites ends up with 4
                            // entries. A desktop with no websites gets nothing.
                            desktopBeans.get(i).getWebsites().add(new DesktopBean.WebsitesBean());
                        }
                    }
                    if (desktopBeans == null)
                        desktopBeans = new ArrayList<>();

                    // With no view attached, the list is posted on the default EventBus as a
                    // RefreshMyDeskEvent, so subscribers to that event still get it.
                    if (getView() == null) {
                        EventBus.getDefault().post(new RefreshMyDeskEvent(true, desktopBeans));
                    } else
                        getView().showMyDesk(desktopBeans);
                }
                break;
            // edit label
            case 4:
                // The server message is toasted even when no view is attached.
                ToastUtils.showShort(msg);
                final DesktopBean desktopBean = (DesktopBean) data;
                if (getView() != null)
                    getView().updateLabel(desktopBean);
                break;
            // swap label order
            case 3:
                if (getView() != null)
                    getView().moveLabel();
                break;
            // delete label
            case 5:
                final DesktopBean deletedDesktopBean = (DesktopBean) data;
                if (getView() != null)
                    getView().deleteLabel(deletedDesktopBean);
                break;
        }
    }

    @Override
    public void onFailure(String msg, int requestCode) {
        // Failures for every request code end in the same toast; the view is not told.
        ToastUtils.showShort(msg);
    }

    @Override
    public void getData(boolean isDialog) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void getMyDesk(boolean isDialog, String UserId) {
        model.getMyDesk(mContext, UserId, isDialog, this);
    }

    @Override
    public void editMyDeskLabel(int id, String title) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(p_desktopid, id);
        paramMap.put(p_title, title);
        model.editDesktopMy(mContext, paramMap, true, this);
    }

    @Override
    public void swapMyWebsiteOrder(int desktopId, String websiteId, String targetId) {

    }

    @Override
    public void swapMyDeskOrder(int desktopId1, int desktopId2) {
        Map<String, Object> paramMap = new HashMap<>();
        // The two desktop ids are sent under desktopid1 and desktopid2; a successful swap reports
        // code 3 and calls moveLabel with no data.
        paramMap.put(p_desktopid1, desktopId1);
        paramMap.put(p_desktopid2, desktopId2);
        model.swapDesktopOrderMy(mContext, paramMap, true, this);
    }

    @Override
    public void deleteDeskLabel(int id, String userId) {
        model.deleteDesktopMy(mContext, id, userId, true, this);
    }

}
