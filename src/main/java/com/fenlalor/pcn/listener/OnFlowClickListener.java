/*
 * Abstract click listener whose three methods all have empty bodies, so subclasses override only
 * the ones they use.
 */
package com.fenlalor.pcn.listener;

import android.view.View;

/**
 * 点击事件的空实现，子类按需重写
 */

public abstract class OnFlowClickListener implements View.OnClickListener{

    @Override
    public void onClick(View v) {

    }

    public void startAnimation(View v, int whichAnimation){

    }

    public void onClickedView(View v,Object o,int flow,int arg3){

    }
}
