/*
 * Adds nothing; all behaviour comes from the Umeng share-callback base activity.
 */
package com.fenlalor.pcn.activity;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
