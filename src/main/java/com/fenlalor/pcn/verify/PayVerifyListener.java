/*
 * Callbacks for the outcome of a payment environment check: safe, unsafe, or request failure.
 */
package com.fenlalor.pcn.verify;

public interface PayVerifyListener {
    void security();

    void insecurity();

    void requestFail(String msg);
}
