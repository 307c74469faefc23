/*
 * One BaseView callback with no arguments, called when a connection succeeds.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;

public interface PBelieveView extends BaseView {

    void connectRongCloundSuccess();
}
