/*
 * Lets a CAS desktop screen ask for its list, optionally with a dialog.
 */
package com.fenlalor.pcn.remodeling.mvp;

public interface CasDeskPresenter {
    void getCas(boolean isDialog);
}
