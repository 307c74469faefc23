package com.fredy.mvp;

/**
 * View side of the app's small MVP library: what every presenter may ask of its view.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void finishRefresh();
}
