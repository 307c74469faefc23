package com.fenlalor.pcn.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * 主页的自定义标签页。当前底部四个标签（MainActivity）不含它，FragmentFactory 只缓存其实例，页面不显示内容。
 */
public class CustomFragment extends Fragment {
}
