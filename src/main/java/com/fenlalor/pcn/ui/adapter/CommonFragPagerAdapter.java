/*
 * Feeds a fixed list of BaseFragment pages to a ViewPager by position. The list is kept by
 * reference, and a null list yields zero pages.
 */
package com.fenlalor.pcn.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenlalor.pcn.base.BaseFragment;

import java.util.List;

/**
 * Description: FragmentPagerAdapter
 */
public class CommonFragPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragments;

    public CommonFragPagerAdapter(FragmentManager fragmentManager, List<BaseFragment> fragments) {
        super(fragmentManager);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Position must lie within the list, since the element is read directly by index.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, so the pager shows nothing.
        return mFragments != null ? mFragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

}
