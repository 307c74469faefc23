// Stand-in for the JRMF red-packet SDK (not served by Maven): only the members PCN calls, kept in process.
package com.jrmf360.rylib;

import android.app.Activity;

/** The red-packet wallet is a payment service that is not rebuilt: opening it does nothing. */
public class JrmfClient {

    public static void intentWallet(Activity activity) {
    }
}
