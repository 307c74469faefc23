/*
 * Callbacks CasPresenterImpl uses to redraw CAS data and to signal a finished user binding.
 */
package com.fenlalor.pcn.remodeling.mvp;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.CASDesktopBean;

public interface CasView extends BaseView {

    /**
     * 刷新view
     * @param casData
     */
    void refreshView(CASDesktopBean casData);

    /**
     * 绑定cas用户返回
     */
    void bindCasResult();

}
