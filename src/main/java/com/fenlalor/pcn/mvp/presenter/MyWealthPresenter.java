/*
 * Contract for the wealth screen's purse, bottom-list, level-check and binding requests.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface MyWealthPresenter {
    void requestPurseData();

    void parseBottomData();

    void checkUserLevel(String url);

    public void checkUeUserIsBind();
}
