/*
 * One BaseView callback taking untyped data and an int isForeShow value.
 */
package com.fenlalor.pcn.mvp.view;

import com.fredy.mvp.BaseView;

public interface SearchView extends BaseView {
    void updateView(Object data, int isForeShow);
}
