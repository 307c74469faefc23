/*
 * Contract for the customer page's ad banner, purse, gem count and invitation data.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface PCustomerPresenter {

    void getTopAdList();

    void getWealthData();

    void getGemNumData();

    void getInvitationUser();
}
