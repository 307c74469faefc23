/*
 * Shows the broadcasts the user created and those the user joined as two tabs over a ViewPager.
 * initView builds the two title strings and two BroadcastListFragment instances in matching order.
 * The inner FragmentAdapter serves both lists by position, so titles and fragments must keep the
 * same length and order. The create button opens CreateBroadcastActivity, and a fragment can hide
 * that button through the CallBackValue callback sendMessage.
 */
package com.fenlalor.pcn.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseActivity;
import com.fenlalor.pcn.rongyun.RongCloudEvent;
import com.fenlalor.pcn.ui.fragment.BroadcastListFragment;

import java.util.ArrayList;
import java.util.List;

public class BroadcastListActivity extends BaseActivity implements BroadcastListFragment.CallBackValue {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_create_broadcast)
    TextView mIvCreateBroadcast;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.vp_broadcast)
    ViewPager mVpBroadcast;
    /**
     * Indexed by tab position alongside fragments: index 0 is the created list and index 1 the
     * joined list.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initData() {

    }

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this,android.R.color.white));
        BarUtils.setStatusBarLightMode(this,true);
        // Sets a shared static flag on RongCloudEvent to true whenever this screen is built;
        // nothing here resets it.
        RongCloudEvent.isShowTextImage = true;
        titles.add(getResources().getString(R.string.str_me_create_broadcast));
        titles.add(getResources().getString(R.string.str_me_join_broadcast));
        BroadcastListFragment createFragment = BroadcastListFragment.getInstance("type_create");
        BroadcastListFragment joinFragment = BroadcastListFragment.getInstance("type_join");
        fragments.add(createFragment);
        fragments.add(joinFragment);
        //viewpager
        FragmentAdapter myPagerAdapter = new FragmentAdapter(getSupportFragmentManager());
        mVpBroadcast.setAdapter(myPagerAdapter);
        // With only two pages, a limit of 2 keeps the other page alive whichever tab is shown, so
        // neither list is destroyed on a switch.
        mVpBroadcast.setOffscreenPageLimit(2);
        //tablayout 和 viewpager关联在一起
        //点击tablayout的标题可以切换viewpager的页面
        //页面发生改变tablayout标题也会发生改变
        mTab.setupWithViewPager(mVpBroadcast);
    }

    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_broadcast_list;
    }


    @OnClick({R.id.iv_back, R.id.iv_create_broadcast})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_create_broadcast:
                startActivity(new Intent(BroadcastListActivity.this, CreateBroadcastActivity.class));
                break;
        }
    }

    /**
     * As an inner class it reads the activity's fragments and titles lists directly; getCount
     * follows fragments, so a shorter titles list would fail in getPageTitle.
     */
    class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        // 标题
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    //从当前发起fragment中回调获取来隐藏按钮
    @Override
    public void sendMessage() {
        // Hiding is one-way: nothing in this activity makes the button visible again.
        mIvCreateBroadcast.setVisibility(View.GONE);
    }
}
