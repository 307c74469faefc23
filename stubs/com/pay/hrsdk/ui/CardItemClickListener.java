// Stand-in for the HR pay SDK (com.pay.hrsdk, not served): payment is not rebuilt, so picking a card
// closes the picker with no card chosen.
package com.pay.hrsdk.ui;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

public class CardItemClickListener implements AdapterView.OnItemClickListener {
    private final Activity activity;

    public CardItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
