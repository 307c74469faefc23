/*
 * Declares the one call that submits a group update for an id.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface UpdateGroupPresenter {
    void updateGroup(String id,String famname,String famdesc,String famsubwidelogo);
}
