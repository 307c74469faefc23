/*
 * Contract for reading and closing a no-secret status; the close call takes one string.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface NoSecretPresenter {
    void getNoSecretStatus();

    void closeNoSecretStatus(String srt);
}
