/*
 * Two BaseView callbacks, one taking an untyped desktop result and one with no arguments.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;

public interface DesktopCompileView extends BaseView {

    void updateDesktop(Object result);

    void exchange();
}
