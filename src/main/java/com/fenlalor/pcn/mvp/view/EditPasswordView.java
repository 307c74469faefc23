/*
 * One BaseView callback reporting a boolean outcome together with an untyped payload.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;

public interface EditPasswordView extends BaseView {

    void onResult(boolean flag, Object object);
}
