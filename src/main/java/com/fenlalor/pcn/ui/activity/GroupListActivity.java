/*
 * Shows the user's groups in two tabs, backed by two GroupListFragment instances created with
 * "type_create" and "type_join". initView fills the parallel titles and fragments lists, then
 * hands them to the inner FragmentAdapter, which serves them to the ViewPager by position while
 * the TabLayout takes its labels from getPageTitle. The header buttons go through onViewClicked:
 * back finishes the screen and create opens CreateGroupActivity. No MVP model, view or presenter
 * is created.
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
import com.fenlalor.pcn.ui.fragment.GroupListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 群列表页
 */
public class GroupListActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_create_group)
    TextView mIvCreateGroup;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.vp_group)
    ViewPager mVpGroup;

    /**
     * Parallel to fragments: index i holds the tab label for fragment i, so both must be filled in
     * the same order.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView() {
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this,android.R.color.white));
        BarUtils.setStatusBarLightMode(this, true);
        // isShowTextImage is a static field of RongCloudEvent, so this assignment changes state
        // seen outside this screen.
        RongCloudEvent.isShowTextImage = false;
        titles.add(getResources().getString(R.string.str_me_create_group));
        titles.add(getResources().getString(R.string.str_me_join_group));

        GroupListFragment fragment1 = GroupListFragment.getInstance("type_create");
        GroupListFragment fragment2 = GroupListFragment.getInstance("type_join");
        fragments.add(fragment1);
        fragments.add(fragment2);
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        mVpGroup.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive while the user swipes
        // between tabs.
        mVpGroup.setOffscreenPageLimit(2);
        // Runs after setAdapter so the tabs are built from the adapter's count and page titles.
        mTab.setupWithViewPager(mVpGroup);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.iv_back, R.id.iv_create_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_create_group:
                startActivity(new Intent(this,CreateGroupActivity.class));
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_group_list;
    }

    /**
     * The three factory methods return null because this screen drives no model, view or
     * presenter.
     */
    @Override
    public Model createModel() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Non-static inner class so it can read the activity's fragments and titles lists directly.
     */
    class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            // arg0 runs from 0 to getCount() - 1, which is 0 or 1 here.
            return fragments.get(arg0);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
