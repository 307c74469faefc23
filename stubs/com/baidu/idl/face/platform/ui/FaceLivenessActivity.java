// Stand-in for the Baidu face liveness SDK (not served by Maven): only the members PCN calls.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.HashMap;

/** Liveness screen. Without the licensed engine and a camera no check runs, so it never completes. */
public class FaceLivenessActivity extends Activity {
    protected boolean mIsCompletion;

    public void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
    }
}
