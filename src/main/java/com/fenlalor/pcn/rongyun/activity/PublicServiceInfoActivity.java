/*
 * Shows the public account info layout and defines the extra key callers use for the account id.
 */
package com.fenlalor.pcn.rongyun.activity;

import android.os.Bundle;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseFragmentActivity;

public class PublicServiceInfoActivity extends BaseFragmentActivity {
    /**
     * Extra key under which the search results screen passes the chosen public id.
     */
    public static final String PUBLIC_SERVICE_ID_PUBLICSERVICEINFOACTIVITY = "PublicServiceInfoId";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.de_pub_account_info);
    }
}
