/*
 * Contract for logging in to the chat service and loading the user's contact data.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface PBelievePresenter {
    void rongCloudLogin();

    void getPBelieveData();
}
