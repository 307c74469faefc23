/*
 * Presenter for site search whose two public methods are called directly rather than through an
 * interface: getHotSearchKeys and searchSystemSites call the model with itself as callback. Every
 * success passes the raw data and request code to the view's single updateView method, which must
 * tell the replies apart. Failures are ignored.
 */
package com.fenlalor.pcn.mvp.presenter;

import android.content.Context;

import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.mvp.callback.CommonCallback;
import com.fenlalor.pcn.mvp.model.SearchModel;
import com.fenlalor.pcn.mvp.view.SearchView;

import java.util.HashMap;
import java.util.Map;

public class SearchPresenterImpl extends BasePresenter<SearchModel, SearchView> implements CommonCallback {
    private String p_pageindex = "pageindex";
    private String p_pagesize = "pagesize";
    private String p_keyword = "keyword";
    private Map<String, Object> paramsMap = new HashMap<>();

    public SearchPresenterImpl(Context context) {
        super(context);
    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }


    @Override
    public void onSuccess(Object object, String msg, int requestCode) {
        // No type or code filtering is done here; every reply is forwarded as is.
        getView().updateView(object, requestCode);
    }


    @Override
    public void onFailure(String msg, int requestCode) {


    }

    @Override
    protected void onViewDestroy() {

    }

    public void getHotSearchKeys() {
        model.getHotSearchKeys(mContext, true, this);
    }

    public void searchSystemSites(int mPageIndex, int mPageSize, String keyword) {
        // Cleared first so each page request carries only these three values: page 2 of size 20
        // for "abc" sends exactly pageindex 2, pagesize 20 and keyword "abc".
        paramsMap.clear();
        paramsMap.put(p_pageindex, mPageIndex);
        paramsMap.put(p_pagesize, mPageSize);
        paramsMap.put(p_keyword, keyword);
        model.searchSystemSites(mContext, paramsMap, true, this);
    }
}
