/*
 * Builds the settings screen. initData gathers the current language name, a formatted version
 * string and the cache size. initView shows them as detail text in one QMUI group-list section,
 * where every item shares one click listener that picks its action by the item's title. The
 * log-out button posts ChangeSignStatusEvent and clears stored info. Three taps on the environment
 * text open a dialog that stores the opposite mode, clears config and clears stored info after
 * three seconds. The list reads the fields initData fills, so if initData fails those rows show
 * the defaults below.
 */
package com.fenlalor.pcn.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.base.BaseFragment;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.event.ChangeSignStatusEvent;
import com.fenlalor.pcn.language.MultiLanguageUtil;
import com.fenlalor.pcn.ui.activity.LanguageSelectActivity;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.utils.CacheUtil;
import com.fenlalor.pcn.utils.IntentUtils;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseFragment {

    public static final  String TAG = "SettingFragment.class";
    @BindView(R.id.groupListView)
    QMUIGroupListView mGroupListView;
    @BindView(R.id.logOutBtn)
    Button logOutBtn;
    @BindView(R.id.tv_change_env)
    TextView mTvChageEnv;
    /**
     * Defaults used as row detail text if initData throws before assigning them.
     */
    String languageName = "";
    String cacheSize = "0";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    private String versionName;
    /**
     * Counts taps on the environment text; the mode dialog opens only when the count is exactly 3,
     * and the dialog's cancel action resets it to 0.
     */
    private int clickNum = 0;

    public static SettingFragment getInstance() {
        return new SettingFragment();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initData() {
        // Any exception is printed and swallowed, so fields assigned before the failure keep their
        // new values and later ones keep their defaults; for example, if getTotalCacheSize throws,
        // cacheSize stays "0".
        try {
            languageName = MultiLanguageUtil.getInstance().getLanguageName(getActivity());
            // Inserts the app's version name into the str_version format string; this becomes the
            // About row's detail text.
            versionName = String.format(getResources().getString(R.string.str_version), AppUtils.getAppVersionName());
            cacheSize = CacheUtil.getTotalCacheSize(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView(View view) {
        initListView();
    }

    private void initListView() {
        // 将list的相关配置都初始化
        QMUICommonListItemView aboutItem = mGroupListView.createItemView(null, getResources().getString(R.string.str_about), versionName, 1, 1);
        // Feedback has no detail text (null), while the agreement row below passes an empty
        // string.
        QMUICommonListItemView feedbackItem = mGroupListView.createItemView(null, getResources().getString(R.string.str_feedback), null, 1, 1);
        QMUICommonListItemView languageItem = mGroupListView.createItemView(null, getResources().getString(R.string.str_language), languageName, 1, 1);
        QMUICommonListItemView itemClearCache = mGroupListView.createItemView(null, getResources().getString(R.string.str_clear_cache), cacheSize, 1, 1);
        QMUICommonListItemView agreementItem = mGroupListView.createItemView(null, getResources().getString(R.string.str_agreement), "", 1, 1);
        // One listener serves all five rows and dispatches by comparing the clicked item's title
        // with the same string resources used to create the rows, so each title must be unique for
        // its branch to be reached.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (v instanceof QMUICommonListItemView) {
                        CharSequence text = ((QMUICommonListItemView) v).getText();
                        if (getResources().getString(R.string.str_about).equals(text)) {
                            // 关于
                            String aboutUrl = AppDataUtils.getBaseUrl() + "/about/pcn2.html";
                            // The About page URL is the configured base URL plus a fixed path,
                            // passed to WebViewActivity under the key "url".
                            Bundle bundle = new Bundle();
                            bundle.putString("url", aboutUrl);
                            WebViewActivity.actionStart(getActivity(), bundle);
                        } else if (getResources().getString(R.string.str_feedback).equals(text)) {
                            //意见反馈
                            FragmentUtils.replace(getFragmentManager(), FeedbackFragment.getInstance(), R.id.frag_container, "FeedbackFragment", true);
                        } else if (getResources().getString(R.string.str_language).equals(text)) {
                            //语言切换
                            IntentUtils.setIntent(getActivity(), LanguageSelectActivity.class);
                        } else if (getResources().getString(R.string.str_clear_cache).equals(text)) {
                            //清除缓存
                            showClearCacheDialog(itemClearCache);
                        } else if (getResources().getString(R.string.str_agreement).equals(text)) {
                            //协议与说明
                            FragmentUtils.replace(getFragmentManager(), AgreementFragment.getInstance(), R.id.frag_container, "AgreementFragment", true);
                        }
                    }
                } catch (Exception e) {
                    // Failures in any branch, such as a missing activity, are only printed, so the
                    // click does nothing visible.
                    e.printStackTrace();
                }
            }
        };
        // Adds a single section holding the five rows in this display order, all wired to the
        // shared listener.
        QMUIGroupListView.newSection(getActivity())
                .addItemView(aboutItem, onClickListener)
                .addItemView(feedbackItem, onClickListener)
                .addItemView(languageItem, onClickListener)
                .addItemView(itemClearCache, onClickListener)
                .addItemView(agreementItem, onClickListener)
                .addTo(mGroupListView);
    }

    /**
     * isTest is the mode being switched to, and the message tells the user which way the switch
     * goes; the dialog cannot be dismissed by back or an outside touch, so one of the two actions
     * must be chosen.
     */
    private void showChangeModeDialog(String message, boolean isTest) {
        new QMUIDialog.MessageDialogBuilder(getActivity())
                .setTitle(getResources().getString(R.string.str_mode_switch))
                .setMessage(message)
                .addAction(getResources().getString(R.string.str_cancel), (dialog, index) -> {
                    dialog.dismiss();
                    clickNum = 0;
                })
                .addAction(getResources().getString(R.string.str_confirm), (dialog, index) -> {
                    dialog.dismiss();
                    // Persists the new mode in the "app_constant" preferences before the config is
                    // cleared, so anything rebuilt afterwards sees the new value.
                    SPUtils.getInstance("app_constant").put("isTest", isTest);
                    ConfigManager.getInstance().clearConfig();
                    showLoading();
                    // The Handler is created on the thread running the click callback and runs the
                    // clear 3000 ms later, keeping the loading indicator up until then; the final
                    // argument here is true, while log-out passes false.
                    new Handler().postDelayed(() -> {
                        hideLoading();
                        AppDataUtils.clearInfo(getActivity(), null, true);
                    }, 3000);


                }).setCancelable(false).setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * Shows a custom confirm dialog; on confirm it cleans all caches, recomputes the size into the
     * row passed in so the row shows the new value, and toasts success; if cleaning throws, the
     * row and the toast are both skipped.
     */
    private void showClearCacheDialog(QMUICommonListItemView detailItem) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_clear_cache_layout, null,
                false);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(contentView).create();
        // Makes the window background transparent so only the inflated layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(false);
        TextView confirmTV = contentView.findViewById(R.id.tv_confirm);
        TextView cancelTV = contentView.findViewById(R.id.tv_cancel);
        cancelTV.setOnClickListener(v -> dialog.dismiss());
        confirmTV.setOnClickListener(v -> {
            dialog.dismiss();
            try {
                CacheUtil.cleanAllCache(getActivity());
                detailItem.setDetailText(CacheUtil.getTotalCacheSize(getActivity()));
                ToastUtils.showShort(getResources().getString(R.string.str_clear_cache_success));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        dialog.show();
        // Runs after show() so the size applies to the window being shown; integer division runs
        // first, so a 1080 px screen gives 1080 / 4 * 3 = 810 px, and 1081 px also gives 810.
        dialog.getWindow().setLayout(ScreenUtils.getScreenWidth() / 4 * 3, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void finishRefresh() {

    }

    @Override
    public Model createModel() {
        // This screen uses no model, presenter or view, so all three factories return null.
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * Single handler for the three bound views, chosen by view id.
     */
    @OnClick({R.id.logOutBtn, R.id.tv_change_env, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logOutBtn:
                // The event is posted before stored info is cleared, so subscribers run while that
                // info still exists.
                EventBus.getDefault().post(new ChangeSignStatusEvent());
                AppDataUtils.clearInfo(getActivity(), null, false);
                break;
            case R.id.tv_change_env:
                // The debounced listener counts each accepted tap; on the third tap the dialog's
                // target mode is the opposite of the current one, so test mode gives false
                // (formal) and formal mode gives true.
                clickNum++;
                if (clickNum == 3) {
                    if (AppDataUtils.isTestMode()) {
                        showChangeModeDialog(getResources().getString(R.string.str_current_mode_is_test_will_switch_formal), false);
                    } else {
                        showChangeModeDialog(getResources().getString(R.string.str_current_mode_is_formal_will_switch_test), true);
                    }
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
