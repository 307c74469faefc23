/*
 * Contract for requesting the user's authentication status.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface SecurityCenterPresenter {
    void doGetAuthStatus();
}
