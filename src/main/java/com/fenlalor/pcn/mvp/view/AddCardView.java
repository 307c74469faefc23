/*
 * View callbacks, on top of BaseView, that receive site types and site lists, a binding outcome
 * and a card edit result.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.SystemSiteTypesBean;
import com.fenlalor.pcn.entity.WebSiteInfoSystemBean;

import java.util.List;

public interface AddCardView extends BaseView {

    void systemSiteTypes(List<SystemSiteTypesBean> list);

    /**
     * isLastPage tells the implementer whether this page of sites is the final one.
     */
    void systemSites(List<WebSiteInfoSystemBean> list, boolean isLastPage);

    void bindbindCasResult();

    void editCardResult(boolean flag);
}
