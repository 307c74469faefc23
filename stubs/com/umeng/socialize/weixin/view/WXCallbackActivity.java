// Stand-in for Umeng U-Share (not served by Maven): only the members PCN calls.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
