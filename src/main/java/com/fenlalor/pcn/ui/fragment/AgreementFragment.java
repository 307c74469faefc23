/*
 * Shows a grouped list with two entries, the user service agreement and the privacy policy.
 * Tapping an entry opens that document in WebViewActivity at the address ConfigManager holds for
 * it. The list is built in initView, after the layout is inflated and its views are bound. The
 * back icon pops this fragment off the fragment manager's stack. The fragment uses no MVP parts:
 * the create hooks return null, and initData and finishRefresh do nothing.
 */
package com.fenlalor.pcn.ui.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.ui.activity.WebViewActivity;

public class AgreementFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.groupListView)
    QMUIGroupListView mGroupListView;

    /**
     * Returns a new instance with no arguments, since the fragment needs no input.
     */
    public static AgreementFragment getInstance(){
        return new AgreementFragment();
    }
    @Override
    protected int getContentLayout() {
        return R.layout.fragment_agreement;
    }

    @Override
    protected void initView(View rootView) {
        initListView();
    }

    @Override
    protected void initData() {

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
    public Model createModel() {
        return null;
    }

    @Override
    public void finishRefresh() {

    }

    private void initListView(){
        // Both items share the listener below, which tells them apart by their title text. The
        // titles here and the strings compared in the listener must stay identical.
        QMUICommonListItemView itemWithDetail = mGroupListView.createItemView(null, "用户服务协议", "", 1, 1);
        QMUICommonListItemView itemWithDetail2 = mGroupListView.createItemView(null, "隐私政策", "", 1, 1);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception while reading the address or starting the activity is printed and
                // swallowed, and the user stays on this screen.
                try {
                    if (v instanceof QMUICommonListItemView) {
                        CharSequence text = ((QMUICommonListItemView) v).getText();
                        if("用户服务协议".equals(text)){
                            WebViewActivity.actionStart(getActivity(), ConfigManager.getInstance().getRegProtocol());
                        } else if("隐私政策".equals(text)){
                            WebViewActivity.actionStart(getActivity(), ConfigManager.getInstance().getPrivacyProtocol());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Builds one section from the two items, each with the shared listener, and appends it to
        // the bound group list view.
        QMUIGroupListView.newSection(getActivity())
                .addItemView(itemWithDetail, onClickListener)
                .addItemView(itemWithDetail2, onClickListener)
                .addTo(mGroupListView);
    }

    /**
     * The generated binding calls this for the back icon. Any other id falls through the switch
     * with no effect.
     */
    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                FragmentUtils.pop(getFragmentManager());
                break;
        }
    }
}
