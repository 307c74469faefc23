package com.fenlalor.pcn.remodeling.mvp;

/**
 * Presenter contract for creating a CAS desktop and binding a CAS user name.
 */
public interface CasPresenter {


    /**
     * @param caseRefreshType
     */
    void createCas(int caseRefreshType);


    /**
     * @param data
     * @param bindType
     */
    void bindCasUser(String data, int bindType);
}
