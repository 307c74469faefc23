package com.fenlalor.pcn.application;

import android.support.v4.app.FragmentActivity;

/**
 * 旧版带 Fragment 的界面的基类：子类自己在 onCreate 里 setContentView。
 */
public class BaseFragmentActivity extends FragmentActivity {
}
