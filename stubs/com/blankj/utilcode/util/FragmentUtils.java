// Stand-in for AndroidUtilCode 1.x (not served by Maven): only the members PCN calls, on the support FragmentManager.
package com.blankj.utilcode.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public final class FragmentUtils {

    private FragmentUtils() {
    }

    public static void add(FragmentManager fm, Fragment add, int containerId) {
        fm.beginTransaction().add(containerId, add, add.getClass().getName()).commitAllowingStateLoss();
    }

    public static void replace(FragmentManager fm, Fragment fragment, int containerId, String destTag) {
        replace(fm, fragment, containerId, destTag, false);
    }

    public static void replace(FragmentManager fm, Fragment fragment, int containerId, String destTag, boolean isAddStack) {
        FragmentTransaction ft = fm.beginTransaction().replace(containerId, fragment, destTag);
        if (isAddStack) ft.addToBackStack(destTag);
        ft.commitAllowingStateLoss();
    }

    /** Puts destFragment in the container that srcFragment occupies. */
    public static void replace(Fragment srcFragment, Fragment destFragment, String destTag, boolean isAddStack) {
        replace(srcFragment.getFragmentManager(), destFragment, srcFragment.getId(), destTag, isAddStack);
    }

    public static void pop(FragmentManager fm) {
        fm.popBackStackImmediate();
    }

    public static List<Fragment> getFragments(FragmentManager fm) {
        return new ArrayList<>(fm.getFragments());
    }

    public static void show(Fragment fragment) {
        if (fragment.getFragmentManager() != null)
            fragment.getFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
    }

    public static void hide(Fragment fragment) {
        if (fragment.getFragmentManager() != null)
            fragment.getFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
    }
}
