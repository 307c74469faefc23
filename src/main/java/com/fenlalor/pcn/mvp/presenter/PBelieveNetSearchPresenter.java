/*
 * Contract for starting keyword searches for users, groups, broadcasts or public services.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface PBelieveNetSearchPresenter {
    void beginSearchUser(String keyWord);

    void beginSearchGroup(String keyWord);

    void beginSearchBroadcast(String keyWord);

    void beginSearchPublicService(String keyWord);
}
