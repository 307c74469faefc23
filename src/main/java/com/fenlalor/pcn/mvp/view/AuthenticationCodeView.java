/*
 * View callbacks, extending BaseView, for two lists of UeCodeBean, a use-success notice and a
 * load-failure callback without arguments.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.UeCodeBean;

import java.util.List;

public interface AuthenticationCodeView extends BaseView {

    void refreshUEMyUpCodeData(List<UeCodeBean> list);

    void useUeCodeSuccess();

    void onFailLoad();

    void refreshMyUEAuthCodeData(List<UeCodeBean> list);
}
