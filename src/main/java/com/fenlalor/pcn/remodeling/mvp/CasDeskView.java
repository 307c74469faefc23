/*
 * Screen contract for showing a CAS desktop list, which the presenter only passes when non-empty,
 * or a failure message.
 */
package com.fenlalor.pcn.remodeling.mvp;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.CASDesktopBean;

import java.util.ArrayList;

public interface CasDeskView extends BaseView {

    void showCas(ArrayList<CASDesktopBean> arrayList);
    void onFailMsg(String msg);
}
