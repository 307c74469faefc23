/*
 * Live streaming home screen with a single selected tab hosting one LiveHotFragment, a publish
 * button that opens LivePublishActivity on top of this screen, and a back button. The fragment is
 * added once and found again by its tag after the activity is recreated. The live SDK session is
 * logged out only when the screen finishes.
 */
package com.fenlalor.pcn.rongyun.live;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.application.BaseFragmentActivity;
import com.fenlalor.pcn.rongyun.live.fragment.LiveHotFragment;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tx.avsdk.utils.SxbLog;

/**
 *          直播主页
 *
 */

public class LiveHomePageActivity extends BaseFragmentActivity{
    private final static String TAG = LiveHomePageActivity.class.getSimpleName();

    private LiveHotFragment mLiveHotFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_home_page);
        SxbLog.i(TAG, "LiveHomePageActivity onStart");

        initUI();
    }

    private void initUI() {
        findViewById(R.id.btn_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This screen is not finished, so going back from publishing lands here again.
                startActivity(new Intent(LiveHomePageActivity.this, LivePublishActivity.class));
            }
        });

        findViewById(R.id.activity_live_home_page_back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        TabLayout nav = (TabLayout) findViewById(R.id.activity_live_home_page_nav);
        TabLayout.Tab tab1 = nav.newTab().setText("热门");
        // Passing true selects the tab as it is added.
        nav.addTab(tab1, true);
        setUpLiveFragment();
    }

    private void setUpLiveFragment() {
        FragmentManager mLiveManager = getSupportFragmentManager();
        // After a recreate the manager has already restored the fragment under its tag.
        mLiveHotFragment = (LiveHotFragment) mLiveManager.findFragmentByTag(LiveHotFragment.class.getName());
        if (mLiveHotFragment != null) {
            return;
        }
        FragmentTransaction transaction = mLiveManager.beginTransaction();
        mLiveHotFragment = LiveHotFragment.newInstance();
        // The tag is the class name, the same key findFragmentByTag looks up above; changing one
        // without the other would add a second fragment after recreation. commitAllowingStateLoss
        // does not throw if the state was already saved.
        transaction.add(R.id.activity_live_home_page_container, mLiveHotFragment, mLiveHotFragment.getClass().getName()).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Logs out of the live SDK when this screen is closed for good, not when it is recreated;
        // with a null callback the result is ignored.
        if (isFinishing()) {
            ILiveLoginManager.getInstance().iLiveLogout(null);
        }
    }
}
