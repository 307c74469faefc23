/*
 * Declares four parameterless void gem and Pb requests.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface MyGemPresenter {

    public void getGemNum();

    public void getPbToPurse();

    public void receivePb2Dos();

    public void receivePb2Cv();
}
