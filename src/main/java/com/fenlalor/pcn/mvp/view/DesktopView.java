/*
 * Two BaseView callbacks, one for an untyped desktop result paired with an int isForeshow value,
 * one for a LabelChannel list.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;
import com.fenlalor.pcn.entity.LabelChannel;

import java.util.List;

public interface DesktopView extends BaseView {

    void updateDesktop(Object result, int isForeshow);

    void showLabel(List<LabelChannel> channels);
}
