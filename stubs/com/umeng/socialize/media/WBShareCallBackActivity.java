// Stand-in for Umeng U-Share (not served by Maven): only the members PCN calls.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
