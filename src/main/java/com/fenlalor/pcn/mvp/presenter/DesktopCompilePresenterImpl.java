/*
 * Sends desktop edits (a grid swap, a website delete, a Cas delete) to the model and reports the
 * results to the view. NormalCallback's onSuccess carries no request code. So each request method
 * first records its kind in requestType, and onSuccess branches on that value, matching a reply to
 * the most recently issued request.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.mvp.callback.NormalCallback;
import com.fenlalor.pcn.mvp.model.DesktopCompileModel;
import com.fenlalor.pcn.mvp.view.DesktopCompileView;

import java.util.HashMap;
import java.util.Map;

public class DesktopCompilePresenterImpl extends BasePresenter<DesktopCompileModel, DesktopCompileView> implements DesktopCompilePresenter, NormalCallback {

    private static final String p_desktopid="desktopid";
    private static final String p_website1="website1";
    private static final String p_website2="website2";
    private static final String p_websiteids="websiteids";

    //移动格子接口
    private static final int REQUEST_MOVE_GRID=1000;
    private static final int REQUEST_DELETE_CAS=1001;
    private static final int REQUEST_DELETE_WEBSITE=1002;

    public DesktopCompilePresenterImpl(Context context) {
        super(context);
    }
    /**
     * Starts at -1, which matches no case, so a success that arrives before any request reaches no
     * view method.
     */
    private int requestType=-1;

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
    public void moveGrid(int desktopid, int website1, int website2) {
        requestType=REQUEST_MOVE_GRID;
        Map<String, Object> map=new HashMap<>();
        map.put(p_desktopid,desktopid);
        map.put(p_website1,website1);
        map.put(p_website2,website2);
        model.swapWebSiteOrderMy(mContext,map,true,this);
    }

    @Override
    public void deleteCas(String casid) {
        requestType=REQUEST_DELETE_CAS;
        // parseInt throws NumberFormatException for a null or non-numeric casid; requestType is
        // already set when that happens.
        model.deleteCas(mContext,Integer.parseInt(casid),true,this);
    }

    @Override
    public void deleteWebSiteMy(int desktopid, String websiteids) {
        requestType=REQUEST_DELETE_WEBSITE;
        Map<String, Object> map=new HashMap<>();
        map.put(p_desktopid,desktopid);
        map.put(p_websiteids,websiteids);
        model.deleleWebSiteMy(mContext,map,true,this);
    }


    @Override
    public void onSuccess(Object t) {
        // A grid swap and a Cas delete both hand the raw response to updateDesktop; a website
        // delete only calls exchange and drops t.
        switch (requestType){
            case REQUEST_MOVE_GRID:
            case REQUEST_DELETE_CAS:

                getView().updateDesktop(t);
                break;
            case REQUEST_DELETE_WEBSITE:

                getView().exchange();
                break;
        }
    }

    @Override
    public void onFailure(String msg) {
        // Failures are not split by requestType: every failed edit shows msg the same way.
        ToastUtils.showShort(msg);

    }
}
