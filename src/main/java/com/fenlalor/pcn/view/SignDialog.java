/*
 * Check-in dialog: tapping the spinning image first checks that GPS is enabled, then starts the
 * sign request, whose outcome comes back as a FinishSignEvent on the main thread. A successful
 * event plays a sound, bursts particles and shows the new streak, then after two seconds either
 * dismisses or, when a PK tip is set, just becomes cancelable. A failure re-enables the image for
 * another try. The constructor registers with EventBus and loads the sound; dismiss undoes both,
 * and setData must be called before a success event because the streak text is parsed from its
 * count.
 */
package com.fenlalor.pcn.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.plattysoft.leonids.ParticleSystem;
import com.fenlalor.pcn.R;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.ben.FinishSignEvent;
import com.fenlalor.pcn.ben.SignedStatusRequestResultBean;
import com.fenlalor.pcn.modle.SingModle;
import com.fenlalor.pcn.utils.Configure;
import com.fenlalor.pcn.utils.PreventQuickClick;
import com.fenlalor.pcn.utils.ScreenUtils;
import com.fenlalor.pcn.view.alertview.AlertView;
import com.fenlalor.pcn.view.alertview.OnItemClickListener;
import com.socks.library.KLog;

import de.greenrobot.event.EventBus;

public class SignDialog extends Dialog implements View.OnClickListener {

    /**
     * Sample id from load, used by every play call.
     */
    private final int soundId;
    /**
     * Stream returned by the last play, so the same stream can be paused later.
     */
    private int streamId;
    private Animation animation;
    private ImageView dialog_sign_iv;
    private TextView dialog_sign_click_tv;
    private Context mContext;
    private TextView dialog_sign_show_tv;
    private View view;
    private SoundPool soundPool;
    private ParticleSystem particleSystem;
    private String mSignCount;
    private SignedStatusRequestResultBean mSignedStatusRequestResultBean;
    private String mPkTip;
    private AlertView mAlertView;

    /**
     * This is true from show until a dismiss that has a context.
     */
    public static boolean isSignDialogShowing;

    public SignDialog(Context context) {
        super(context, R.style.loading_dialog);
        this.mContext = context;
        // Registered for the dialog's lifetime and unregistered only in dismiss, when a context is
        // present.
        EventBus.getDefault().register(this);
        initView();
        // Up to 5 simultaneous streams on the music stream.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        soundId = soundPool.load(mContext,R.raw.gold_voic,1);
    }

    private void initView() {
        view = View.inflate(mContext, R.layout.dialog_sign, null);
        setContentView(view);
        dialog_sign_iv = (ImageView) findViewById(R.id.dialog_sign_iv);
        dialog_sign_click_tv = (TextView) findViewById(R.id.dialog_sign_click_tv);
        dialog_sign_show_tv = (TextView) findViewById(R.id.dialog_sign_show_tv);
        animation = AnimationUtils.loadAnimation(mContext, R.anim.sign_rotating_border);
        animation.setInterpolator(new LinearInterpolator());
        // Attached and then cancelled so the image holds the animation but stays still until a
        // sign click starts it.
        dialog_sign_iv.setAnimation(animation);
        animation.cancel();
        dialog_sign_iv.setOnClickListener(this);
        getWindow().setWindowAnimations(R.style.dialog_animation_style);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Stretches the window to the screen width.
        lp.width = ScreenUtils.getWindonWidth(mContext);
        getWindow().setAttributes(lp);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * The count is kept as a string and later parsed to add one for the new day; a non-empty PK
     * tip replaces the streak text with its single-line form and makes it open a web page.
     */
    public void setData(SignedStatusRequestResultBean signedStatusRequestResultBean) {
        mSignedStatusRequestResultBean = signedStatusRequestResultBean;
        mSignCount = String.valueOf(signedStatusRequestResultBean.getSignedCount());
        if (dialog_sign_show_tv != null) {
            dialog_sign_show_tv.setText("连续签到" + mSignCount + "天");
        }
        mPkTip = mSignedStatusRequestResultBean.getPKTip();
        if (!TextUtils.isEmpty(mPkTip)) {
            dialog_sign_show_tv.setText(mPkTip.replace("\r","").replace("\n",""));
            dialog_sign_show_tv.setOnClickListener(this);
        }
    }

    /**
     * Called by EventBus on the main thread for each posted FinishSignEvent, including the one
     * handleSignClick posts when the request throws.
     */
    public void onEventMainThread(FinishSignEvent event) {
        if (animation != null) {
            animation.cancel();
        }
        if (event.isSign()) {
            if (soundPool != null) {
                streamId = soundPool.play(soundId,1.f,1.f,0,0,1.f);
            }
            // Needs mContext to be an Activity; up to 100 particles with a 5000 ms lifetime, and
            // oneShot emits 50 from the sign text view.
            particleSystem = new ParticleSystem((Activity) mContext, 100, R.drawable.sign_particles, 5000);
            particleSystem.setParentViewGroup((RelativeLayout) view.findViewById(R.id.dialog_sign_rl));
            particleSystem.setSpeedRange(0.1f, 0.25f)
                    .setRotationSpeedRange(90, 180)
                    .setInitialRotationRange(0, 360)
                    .oneShot(view.findViewById(R.id.dialog_sign_text), 50);
            // E.g. a signed count of "6" shows 7 days, counting the sign just made.
            if (!TextUtils.isEmpty(mPkTip)){
                dialog_sign_click_tv.setText("签到成功,您连续签到" + (Integer.parseInt(mSignCount) + 1) + "天\nP币将于次日发放");
            }else {
                dialog_sign_click_tv.setText("签到成功\nP币于次日发放");
                dialog_sign_show_tv.setText("签到成功,您连续签到" + (Integer.parseInt(mSignCount) + 1) + "天");
            }
            dialog_sign_iv.setBackgroundResource(R.drawable.sign_suecss);
            // The two-second delay lets the sound and particles play before they are stopped; with
            // a PK tip the dialog stays open so the tip can still be tapped.
            dialog_sign_show_tv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (soundPool != null) {
                        soundPool.pause(streamId);
                    }
                    if (particleSystem != null) {
                        particleSystem.cancel();
                    }
                    if (!TextUtils.isEmpty(mPkTip)){
                        setCancelable(true);
                    }else {
                        dismiss();
                    }
                }
            }, 2000);
            Toast.makeText(mContext, "签到成功", Toast.LENGTH_SHORT).show();
        } else {
            // Re-enabled so the user can tap again; handleSignClick disabled it.
            dialog_sign_iv.setEnabled(true);
            Toast.makeText(mContext, "签到失败，请在点击一次", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void show() {
        isSignDialogShowing = true;
        super.show();
    }

    @Override
    public void dismiss() {
        // Without a context, this returns early and skips the flag reset, the EventBus
        // unregister and the SoundPool release below.
        if (mContext == null) {
            return;
        }
        // A destroyed activity has already closed the window; dismissing it again would throw.
        if (!((Activity) mContext).isDestroyed()) {
            super.dismiss();
        }
        isSignDialogShowing = false;
        EventBus.getDefault().unregister(this);
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
        if (particleSystem != null) {
            particleSystem.cancel();
            particleSystem = null;
        }
        if (soundPool != null) {
            soundPool.pause(streamId);
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_sign_iv:
                handleSignClick();
                break;
            case R.id.dialog_sign_show_tv:
                handleShowClick();
                break;
        }
    }

    private void handleShowClick() {
        // Opens the PK page; the tip is only clickable when setData found a non-empty tip.
        WebViewActivity.actionStart(mContext, Configure.getRenewalUrl(mSignedStatusRequestResultBean.getPKUrl()));
    }

    private void handleSignClick() {
        // Order matters: quick repeat taps and a disabled GPS return before the image is disabled,
        // so the user can still tap again.
        if (PreventQuickClick.isFastClick()) {
            return;
        }
        if (isShowOpenGpsAlertDialog()) {
            return;
        }
        dialog_sign_iv.setEnabled(false);
        if (animation != null) {
            animation.start();
        }
        // A thrown exception is turned into a failure event so the same handler re-enables the
        // image.
        try {
            SingModle singModle = new SingModle();
            singModle.sing();
        } catch (Exception e) {
            EventBus.getDefault().post(new FinishSignEvent(false));
        }
    }

    /**
     * 定位功能，如果未开启，给予提示。
     *
     * @return true是未开启，false无需开启。
     */
    private boolean isShowOpenGpsAlertDialog() {
        boolean isOpen = false;
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        KLog.i("是否有打gps" + gps);
        // When GPS is off the sign dialog is hidden, not dismissed, so its EventBus registration
        // and showing flag stay in place while the alert is up.
        if (!gps) {
            isOpen = true;//没打开
            if (mAlertView == null) {
                // Built on the first GPS failure and reused on later ones.
                mAlertView = new AlertView("温馨提示", "对不起，签到功能需要授权PCN获得您的位置信息，请先开启后再进行签到", "否", new String[]{"是"}, null, mContext, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (mAlertView != null) {
                            mAlertView.dismiss();
                        }
                        // Position -1 closes the sign dialog for good; any other position opens
                        // the location settings and shows the sign dialog again.
                        if (position == -1) {
                            dismiss();
                        } else {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            ((Activity) mContext).startActivityForResult(intent, 0);
                            show();
                        }
                    }
                }).setCancelable(true);
            }
            mAlertView.show();
            hide();
        }
        return isOpen;
    }
}
