/*
 * View callbacks, extending BaseView, that receive UserStoneBean lists for gem counts, two string
 * results, and a PbToPurseBean.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.PbToPurseBean;
import com.fenlalor.pcn.entity.UserStoneBean;

import java.util.List;

public interface MyGemView extends BaseView {

    void showGemNum(List<UserStoneBean> userStoneBeans);

    void showReceiveCV(String data);

    /**
     * Like showReceiveCV, this result arrives as a plain string.
     */
    void showReceiveDos(String data);

    void showPbToPurse(PbToPurseBean data);
}
