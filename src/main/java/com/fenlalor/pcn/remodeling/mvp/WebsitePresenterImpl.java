/*
 * Forwards website-screen requests to the model and turns the model's callbacks into view updates.
 * Each request passes this presenter as its callback, so the model's reply returns to onSuccess or
 * onFailure. There the request code picks how the data is cast and which view method gets it. The
 * model, view and context come from BasePresenter.
 */
package com.fenlalor.pcn.remodeling.mvp;

import android.content.Context;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fenlalor.pcn.entity.SystemSiteTypesBean;
import com.fenlalor.pcn.entity.WebSiteInfoSystemBean;
import com.fenlalor.pcn.mvp.callback.CommonCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebsitePresenterImpl extends BasePresenter<WebsiteModel, WebsiteView> implements WebsitePresenter, CommonCallback {

    public WebsitePresenterImpl(Context context) {
        super(context);
    }

    /**
     * 获取系统网站分类
     */

    @Override
    public void getSystemSiteTypes() {
        model.getSystemSiteTypes(mContext, true, this);
    }

    /**
     * 获取系统网站
     */

    @Override
    public void getSystemSites(int typeId, int page,int pageSize) {
        model.getSystemSites(mContext, typeId,page,pageSize,true, this);
    }

    /**
     * 新增网址收藏
     * @param groupId   分组id
     * @param title     网址标题
     * @param url       地址
     * @param iconUrl   图标地址
     */

    @Override
    public void addWebsite(int groupId, String title, String url, String iconUrl,int resourceId) {

        //初始化请求参数集合
        Map<String, Object> params = new HashMap<>();

        //经常使用功能的Id
        params.put("websiteid", groupId);

        //网址名称
        params.put("title", title);

        //网址跳转的url
        params.put("address", url);

        //小图标
        params.put("iconurl", iconUrl);
        // The group id goes out under the key "websiteid" and the resource id under "desktopid",
        // so the keys do not match the parameter names.
        params.put("desktopid", resourceId);

        //调用Model 的新增网址收藏的方法
        model.editWebSiteMy(mContext, params, true, this);
    }

    @Override
    protected void onViewDestroy() {

    }

    @Override
    public void getData(boolean isRefresh) {

    }

    @Override
    public void getMoreData() {

    }

    @Override
    public void onSuccess(Object data, String message, int request) {
        // The request code decides the cast of data; a code other than 1 to 3 is ignored.
        switch (request) {
            //获取网址分类
            case 1:
                List<SystemSiteTypesBean> systemSiteTypes = (List<SystemSiteTypesBean>) data;
                List<SystemSiteTypesBean> slideSystemSiteTypes = new ArrayList<>();
                List<SystemSiteTypesBean> notSlideSystemSiteTypes = new ArrayList<>();
                // A null or empty category list skips the loop, and both views still receive an
                // empty list.
                if (!ObjectUtils.isEmpty(systemSiteTypes)) {
                    for (SystemSiteTypesBean types : systemSiteTypes) {
                        // Categories are split by parent id: 0 goes to the fixed list, 63 to the
                        // slide list, and any other value is dropped. For parent ids [0, 63, 5],
                        // the first goes to showSystemSitesType, the second to
                        // showSlideSystemSitesType, and the third is shown nowhere.
                        if (types.getParentid() == 0) {
                            notSlideSystemSiteTypes.add(types);
                        } else if (types.getParentid() == 63) {
                            slideSystemSiteTypes.add(types);
                        }
                    }
                }
                getView().showSystemSitesType(notSlideSystemSiteTypes);
                getView().showSlideSystemSitesType(slideSystemSiteTypes);
                break;
            //获取系统网站分类下的网站
            case 2:
                List<WebSiteInfoSystemBean> systemSites = (List<WebSiteInfoSystemBean>) data;
                // An empty or null page of sites does not call the view, so showSystemSites only
                // ever receives a non-empty list.
                if (!ObjectUtils.isEmpty(systemSites)) {
                    getView().showSystemSites(systemSites);
                }
                break;
            //添加系统网站到常用功能
            case 3:
                getView().addSiteSuccess((WebSiteInfoSystemBean) data);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(String msg, int request) {
        // A failure only shows the message as a toast; the view gets no callback, whatever the
        // request code.
        ToastUtils.showShort(msg);
    }
}
