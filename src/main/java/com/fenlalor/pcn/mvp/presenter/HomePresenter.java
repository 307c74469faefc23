/*
 * Declares one operation, validating an account number given as text.
 */
package com.fenlalor.pcn.mvp.presenter;

public interface HomePresenter {
     void validateAccount(String accountNumber);
}
