/*
 * Builds a full-height sign-in popup from a layout, binds its views with ButterKnife and shows an
 * HTML-formatted no-fee warning above an underlined anti-fraud link. A checkbox mirrors a boolean
 * stored in the "sp_no_prompt_sign_cache" preferences under a per-user key from AppDataUtils.
 * Ticking the box writes that value, and updateSignStatus reads it back into the box. All three
 * clickable views go through one handler: the sign-in button calls the registered listener, the
 * close icon dismisses, and the link opens a web page.
 */
package com.fenlalor.pcn.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.ui.activity.WebViewActivity;

public class NewSigninPopWindow extends BasePopup {
    private Activity activity;
    private onSigninClickListener listener;
    @BindView(R.id.tv_antiFraud)
    TextView tvAntiFraud;
    @BindView(R.id.checkbox)
    AppCompatCheckBox checkbox;
    private String pkurl;
    @BindView(R.id.tv_bottom_tip)
    TextView mTvBottomTip;

    private boolean isfirst = true;

    public NewSigninPopWindow(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void initAttributes() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_new_signin, null);
        setContentView(view);
        // Bound view fields stay null until this bind runs, so every use of them must come after
        // it.
        ButterKnife.bind(this, view);

        mTvBottomTip.setText(Html.fromHtml(
                "温馨提示:<br><font color=\"#FFF005\">您在注册/签到/使用APP过程中完全免费，不需要缴纳任何费用</font>。 如您在使用APP中，有他人向您收取费用，请您仔细辨别，勿轻信他人，谨防被骗。"
        ));

        tvAntiFraud.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        setFocusAndOutsideEnable(false);
        // The checkbox listener is attached before the stored state is restored, so restoring a
        // saved true fires it and writes the same value back.
        initListener();
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void initViews(View view) {

    }

    private void initListener() {
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches store isChecked itself under the current user's key.
                if (isChecked) SPUtils.getInstance("sp_no_prompt_sign_cache").put(AppDataUtils.getUserSignCache(), true);
                else SPUtils.getInstance("sp_no_prompt_sign_cache").put(AppDataUtils.getUserSignCache(), false);
            }
        });
        updateSignStatus();
    }

    public void changeCheckBoxStatus(boolean status) {
        checkbox.setChecked(status);
    }

    public void updateSignStatus() {
        // A missing key reads as false, so a user with no saved choice sees the box unchecked.
        if (SPUtils.getInstance("sp_no_prompt_sign_cache")
                .getBoolean(AppDataUtils.getUserSignCache(), false)) changeCheckBoxStatus(true);
        else changeCheckBoxStatus(false);
    }

    /**
     * Decodes the resource at full size, then scales to exactly w by h, ignoring aspect ratio: a
     * 200x100 image asked for 50x50 comes out squashed to a square.
     */
    public Drawable zoomImage(int resId, int w, int h){
        Resources res = activity.getResources();
        Bitmap BitmapOrg = BitmapFactory.decodeResource(res, resId);
        Bitmap bmp = Bitmap.createScaledBitmap(BitmapOrg, w, h, true);
        return new BitmapDrawable(res, bmp);
    }

    @OnClick({R.id.faceSigninBtn, R.id.iv_close, R.id.tv_antiFraud})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.faceSigninBtn:
                // With no listener set the tap does nothing, and the popup stays open either way.
                if (listener != null) listener.faceSignin();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_antiFraud:
                // Opens the in-app web view on the anti-fraud address supplied by ConfigManager.
                WebViewActivity.actionStart(mContext, ConfigManager.getInstance().getAntiFraudProtocol());
                break;
        }
    }

    public void setOnSigninClickListener(onSigninClickListener listener) {
        this.listener = listener;
    }

    public interface onSigninClickListener {
        void faceSignin();
    }
}
