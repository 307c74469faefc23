// Stand-in for the HR pay SDK (com.pay.hrsdk, not served): only the members PCN's bundled SDK screen calls.
package com.pay.hrsdk.ui;

import android.app.Activity;

public class BaseHrActivity extends Activity {
}
