/*
 * Screen callbacks that WebsitePresenterImpl drives: the site categories come already split into a
 * fixed list and a slide list, then the sites of one category, then the site that was just added.
 */
package com.fenlalor.pcn.remodeling.mvp;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.SystemSiteTypesBean;
import com.fenlalor.pcn.entity.WebSiteInfoSystemBean;

import java.util.List;

public interface WebsiteView extends BaseView {

    /**
     * 显示非滑动栏的系统网站类型
     *
     * @param typeData
     */

    void showSystemSitesType(List<SystemSiteTypesBean> typeData);

    /**
     * 显示滑动栏的系统网站类型
     *
     * @param slideTypeData
     */

    void showSlideSystemSitesType(List<SystemSiteTypesBean> slideTypeData);

    /**
     * 显示系统网站
     * @param data
     */

    void showSystemSites(List<WebSiteInfoSystemBean> data);

    /**
     * 添加网址用到成功的回调
     */

    void addSiteSuccess(WebSiteInfoSystemBean bean);
}
