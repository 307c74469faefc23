/*
 * Turns the add-card screen's site and card actions into model requests and sends the replies back
 * to the view. Each request method fills paramsMap or passes plain arguments, and gives this
 * presenter to the model as its callback. The model answers through onSuccess or onFailure with an
 * integer code, and that code alone picks the view method that runs.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.AddCardModel;
import com.fenlalor.pcn.mvp.view.AddCardView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCardPresenterImpl extends BasePresenter<AddCardModel, AddCardView> implements CommonCallback {
    private String p_pageindex = "pageindex";
    private String p_pagesize = "pagesize";
    private String p_keyword = "keyword";

    public AddCardPresenterImpl(Context context) {
        super(context);
    }

    /**
     * Page size for getSystemSites only; searchSystemSites takes its size from its caller.
     */
    int pagesize = 20;

    /**
     * One map is reused by every request method, and each one clears it first, so keys from an
     * earlier request, such as keyword after a search, are not sent with the next.
     */
    private Map<String, Object> paramsMap = new HashMap<>();
    @Override
    public void getData(boolean isRefresh) {

    }

    public void getSystemSiteTypes() {
        model.getSystemSiteTypes(mContext, true, this);
    }

    public void getSystemSites(int pageindex, int typeid, boolean isShow) {
        paramsMap.clear();
        paramsMap.put("pageindex", pageindex);
        paramsMap.put("pagesize", pagesize);
        paramsMap.put("typeid", typeid);
        model.getSystemSites(mContext, paramsMap, isShow, this);
    }

    public void addCard(String websiteids, String title, String address, String iconurl, int desktopid) {
        paramsMap.clear();
        paramsMap.put("websiteid", websiteids);
        paramsMap.put("title", title);
        paramsMap.put("address", address);
        paramsMap.put("iconurl", iconurl);
        paramsMap.put("desktopid", desktopid);
        model.editWebSiteMy(mContext, paramsMap, true, this);
    }

    public void deleleCard(int desktopid, int websiteids) {
        paramsMap.clear();
        paramsMap.put("websiteids", websiteids);
        paramsMap.put("desktopid", desktopid);
        model.deleleWebSiteMy(mContext, paramsMap, true, this);
    }

    /**
     * Uses the caller's pagesize rather than the field, so a search page can differ in size from a
     * browse page of 20.
     */
    public void searchSystemSites(int pageindex, int pagesize, String keyword) {
        paramsMap.clear();
        paramsMap.put(p_pageindex, pageindex);
        paramsMap.put(p_pagesize, pagesize);
        paramsMap.put(p_keyword, keyword);
        model.searchSystemSites(mContext, paramsMap, true, this);
    }

    public void createCas(String casName) {
        model.createCas(mContext, casName, true, this);
    }

    public void bindCasUser(String account, String casId) {
        // Integer.parseInt throws NumberFormatException on a null or non-numeric casId before any
        // request is made.
        model.bindCasUser(mContext, account, Integer.parseInt(casId), true, this);
    }

    @Override
    public void getMoreData() {

    }

    @Override
    protected void onViewDestroy() {

    }

    /**
     *  1:systemSiteTypes
     *  2: systemSites
     *  3: editCard
     *  4: deleleCard
     *  5: searchSystemSites
     *  6：createCas
     *  7：bindCASUser
     */
    @Override
    public void onSuccess(Object t, String msg, int code) {
        // Site listing (2) and search (5) both deliver through systemSites with true, so the view
        // gets them the same way. editCardResult gets true after an edit (3) or a created Cas (6)
        // and false after a delete (4), so its flag marks the kind of change. The raw List casts
        // expect a List for these codes.
        switch (code) {
            case 1:
                getView().systemSiteTypes((List) t);
                break;
            case 2:
                getView().systemSites((List) t, true);
                break;
            case 3:
                getView().editCardResult(true);
                break;
            case 4:
                getView().editCardResult(false);
                break;
            case 5:
                getView().systemSites((List) t, true);
                break;
            case 6:
                getView().editCardResult(true);
                break;
            case 7:
                getView().bindbindCasResult();
                break;
        }
    }

    @Override
    public void onFailure(String msg, int code) {
        // Only a failed site listing (2) reaches the view, as a null list with false. A failed
        // bind (7) shows the message, and every other code, including search (5) and create (6),
        // gives no feedback.
        switch (code){
            case 1:

                break;
            case 2:
                getView().systemSites(null, false);

                break;
            case 3:
            case 4:

                break;
            case 7:
                ToastUtils.showShort(msg);
                break;
        }
    }
}
