/*
 * Base screen for the MVP screens: each subclass names its layout and creates its model, view and
 * presenter, and the base wires them together in onCreate and detaches the presenter in onDestroy.
 * It also implements the BaseView loading calls with one reusable loading dialog. It builds a
 * simple empty-list view shared with BaseFragment and declares the dialog listener interfaces that
 * fragments use.
 */
package com.fenlalor.pcn.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fredy.mvp.BasePresenter;
import com.fredy.mvp.BaseView;
import com.fredy.mvp.Model;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import butterknife.ButterKnife;

/**
 * Base of the screens of the running version: sets the content view, binds the views, wires the
 * presenter to its model and view, then calls initData (reads the intent) and initView.
 */
public abstract class BaseActivity<M extends Model, V extends BaseView, P extends BasePresenter> extends AppCompatActivity implements BaseView {
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected P presenter;
    private QMUITipDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // A layout id of 0 means the subclass sets its own content, so inflation is skipped.
        if (getContentView() != 0) {
            setContentView(getContentView());
        }
        // Binding has to come after setContentView, or the injected views are not found.
        ButterKnife.bind(this);
        presenter = createPresenter();
        if (presenter != null) {
            // The presenter is attached before initData and initView, so both may call it.
            presenter.attach(createModel(), createView());
        }
        initData();
        initView();
    }

    public abstract int getContentView();

    public abstract void initView();

    protected abstract void initData();

    public abstract M createModel();

    public abstract V createView();

    public abstract P createPresenter();

    /**
     * 列表为空时显示的图片和文字
     */
    public View getEmptyView(int imageRes, String text) {
        return emptyView(this, imageRes, text);
    }

    /**
     * Package-private and static so BaseFragment can build the same view from its host activity.
     */
    static View emptyView(Context context, int imageRes, String text) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(context);
        image.setImageResource(imageRes);
        TextView textView = new TextView(context);
        textView.setText(text);
        layout.addView(image);
        layout.addView(textView);
        return layout;
    }

    @Override
    public void showLoading() {
        // Built once and reused, so repeated showLoading calls show the same dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new QMUITipDialog.Builder(this)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord("正在加载")
                    .create();
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void finishRefresh() {
    }

    /**
     * 输入框失去焦点
     */
    protected void clearEditTextFocus() {
        View view = getCurrentFocus();
        // Only an EditText loses focus; any other focused view keeps it.
        if (view instanceof EditText) {
            view.clearFocus();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity goes away, so its window is not left on a
        // destroyed activity.
        hideLoading();
        if (presenter != null) {
            // The presenter is detached under the same condition it was attached.
            presenter.detach();
        }
        super.onDestroy();
    }

    public interface TwoBtnDialogListener {
        void onNegative();

        void onPositive();
    }

    public interface TipDialogConfirmListener {
        void onConfirm();
    }
}
