/*
 * Activity with no code of its own; it only extends BaseActivity.
 */
package com.fenlalor.pcn.rongyun.activity;

import com.fenlalor.pcn.application.BaseActivity;

public class DeleteMembertoActivity extends BaseActivity{
}
