// Stand-in for the JRMF red-packet SDK (not served by Maven): only the members PCN calls, kept in process.
package com.jrmf360.rylib.ui;

import android.app.Activity;

/** The wallet's web page; the wallet is not rebuilt, so it stays empty. */
public class EnBrowserActivity extends Activity {
}
