/*
 * Gives BaseDialog the yg_loading layout and leaves the inflated view as is; dismiss only defers
 * to the parent.
 */
package cn.com.obtevia;

import android.view.View;

public class LoadingDialog extends BaseDialog {
    public LoadingDialog(){
        super();
    }
    @Override
    public int setUpLayoutId() {
        return R.layout.yg_loading;
    }

    @Override
    public void convertView(View v, final BaseDialog dialog) {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
