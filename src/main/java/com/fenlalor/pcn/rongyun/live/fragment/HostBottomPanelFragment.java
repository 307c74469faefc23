/*
 * Provides the host's bottom control panel during a live broadcast. It toggles flash, camera and
 * microphone through the iLive SDK and the hosting LiveActivity's room helper, and it feeds two
 * seek bars into the SDK's whitening and beauty parameters. Clicks swap between three panels: the
 * function row, the special-effects panel and the beauty panel. onBackAction restores the function
 * row and reports whether it did, so a caller can consume the back press. onAttach must have run
 * before any click, because the click handlers reach the room helper through mActivity.
 */
package com.fenlalor.pcn.rongyun.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenlalor.pcn.R;
import com.fenlalor.pcn.rongyun.live.LiveActivity;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tx.avsdk.utils.SxbLog;

public class HostBottomPanelFragment extends Fragment implements View.OnClickListener {
    private View fragment_host_bottom_layout_more;
    private View fragment_host_bottom_layout_function_ll;
    private View fragment_host_bottom_layout_special_effects_ll;
    private View fragment_host_bottom_layout_beautiful_ll;
    private SeekBar fragment_host_bottom_layout_whitening_sb;
    private SeekBar fragment_host_bottom_layout_exfoliating_sb;
    private TextView fragment_host_bottom_layout_whitening_tv;
    private TextView fragment_host_bottom_layout_exfoliating_tv;
    private LiveActivity mActivity;
    private View fragment_host_bottom_layout_mic_ll;
    private ImageView fragment_host_bottom_layout_mic_iv;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment only works inside a LiveActivity; attaching it to any other host throws
        // ClassCastException here.
        mActivity = (LiveActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_host_bottom_layout, null);
        fragment_host_bottom_layout_more = view.findViewById(R.id.fragment_host_bottom_layout_more);
        fragment_host_bottom_layout_function_ll = view.findViewById(R.id.fragment_host_bottom_layout_function_ll);
        fragment_host_bottom_layout_special_effects_ll = view.findViewById(R.id.fragment_host_bottom_layout_special_effects_ll);
        fragment_host_bottom_layout_beautiful_ll = view.findViewById(R.id.fragment_host_bottom_layout_beautiful_ll);
        fragment_host_bottom_layout_whitening_tv = (TextView) view.findViewById(R.id.fragment_host_bottom_layout_whitening_tv);
        fragment_host_bottom_layout_exfoliating_tv = (TextView) view.findViewById(R.id.fragment_host_bottom_layout_exfoliating_tv);
        fragment_host_bottom_layout_mic_ll = view.findViewById(R.id.fragment_host_bottom_layout_mic_ll);
        fragment_host_bottom_layout_mic_iv = (ImageView) view.findViewById(R.id.fragment_host_bottom_layout_mic_iv);
        view.findViewById(R.id.flash_btn).setOnClickListener(this);
        view.findViewById(R.id.switch_cam).setOnClickListener(this);
        view.findViewById(R.id.beauty_btn).setOnClickListener(this);
        fragment_host_bottom_layout_mic_ll.setOnClickListener(this);
        fragment_host_bottom_layout_more.setOnClickListener(this);
        // Both extra panels start hidden, so only the function row shows; onBackAction relies on
        // that row's visibility to tell whether a panel is open.
        fragment_host_bottom_layout_special_effects_ll.setVisibility(View.GONE);
        fragment_host_bottom_layout_beautiful_ll.setVisibility(View.GONE);
        fragment_host_bottom_layout_whitening_sb = (SeekBar) view.findViewById(R.id.fragment_host_bottom_layout_whitening_sb);
        fragment_host_bottom_layout_exfoliating_sb = (SeekBar) view.findViewById(R.id.fragment_host_bottom_layout_exfoliating_sb);
        // The whitening bar drives inputWhiteningParam. onProgressChanged ignores fromUser, so
        // changes made in code also reach the SDK.
        fragment_host_bottom_layout_whitening_sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows the raw progress, while the SDK gets the scaled value: a
                // progress of 50 shows "50" and sends 4.5.
                fragment_host_bottom_layout_whitening_tv.setText(progress + "");
                ILiveSDK.getInstance().getAvVideoCtrl().inputWhiteningParam(getBeautyProgress(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The exfoliating bar drives inputBeautyParam rather than the whitening parameter.
        fragment_host_bottom_layout_exfoliating_sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                fragment_host_bottom_layout_exfoliating_tv.setText(progress + "");
                ILiveSDK.getInstance().getAvVideoCtrl().inputBeautyParam(getBeautyProgress(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // "More" opens the effects panel and hides the function row; the beauty panel's
            // visibility is left unchanged.
            case R.id.fragment_host_bottom_layout_more:
                fragment_host_bottom_layout_special_effects_ll.setVisibility(View.VISIBLE);
                fragment_host_bottom_layout_function_ll.setVisibility(View.GONE);
                break;
            case R.id.flash_btn:
                // Camera id 0 is treated as the front camera, so only a toast is shown; the flash
                // is toggled for any other id.
                if (ILiveRoomManager.getInstance().getCurCameraId() == 0) {
                    Toast.makeText(mActivity, "this is front cam", Toast.LENGTH_SHORT).show();
                } else {
                    mActivity.mEnterRoomHelper.toggleFlashLight();
                }
                break;
            case R.id.switch_cam:
                // Flips between ids 0 and 1; any other current id leaves the camera unchanged.
                switch (ILiveRoomManager.getInstance().getCurCameraId()) {
                    case 0:
                        ILiveRoomManager.getInstance().switchCamera(1);
                        break;
                    case 1:
                        ILiveRoomManager.getInstance().switchCamera(0);
                        break;
                }
                break;
            case R.id.beauty_btn:
                fragment_host_bottom_layout_special_effects_ll.setVisibility(View.GONE);
                fragment_host_bottom_layout_function_ll.setVisibility(View.GONE);
                fragment_host_bottom_layout_beautiful_ll.setVisibility(View.VISIBLE);
                break;
            case R.id.fragment_host_bottom_layout_mic_ll:
                // The icon is chosen from the state before the toggle: if the mic is on now, the
                // closed icon is shown, then toggleMic switches it off. Swapping these two steps
                // would invert the icon.
                if (mActivity.mEnterRoomHelper.isMicOn()) {
                    fragment_host_bottom_layout_mic_iv.setImageResource(R.drawable.icon_live_mic_close);
                } else {
                    fragment_host_bottom_layout_mic_iv.setImageResource(R.drawable.icon_live_mic_open);
                }
                mActivity.mEnterRoomHelper.toggleMic();
                break;
            default:
                break;
        }
    }

    /**
     * 获取对应的特效强度
     * @param progress seekBar获取到的进度
     */
    private float getBeautyProgress(int progress) {
        SxbLog.d("beautytag", "progress: " + progress);
        // Maps progress linearly onto 0..9, for example 100 → 9.0, 50 → 4.5 and 0 → 0.0.
        return 9.0F * progress / 100;
    }

    /**
     * When either extra panel is open, the function row is hidden. In that case both panels are
     * hidden again, the row is restored and true is returned. Otherwise nothing changes and false
     * is returned.
     */
    public boolean onBackAction() {
        boolean isOnBackAction = false;
        if (fragment_host_bottom_layout_function_ll.getVisibility() != View.VISIBLE) {
            fragment_host_bottom_layout_function_ll.setVisibility(View.VISIBLE);
            fragment_host_bottom_layout_special_effects_ll.setVisibility(View.GONE);
            fragment_host_bottom_layout_beautiful_ll.setVisibility(View.GONE);
            isOnBackAction = true;
        }
        return isOnBackAction;
    }
}
