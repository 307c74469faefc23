// Stand-in for the Baidu face liveness SDK (not served by Maven): only the members PCN calls.
package com.baidu.idl.face.platform;

import android.content.Context;
import android.util.Log;

/**
 * The licensed liveness engine is not here. initialize() REFUSES every licence: the SDK stays
 * uninitialised and no liveness check can run or pass.
 */
public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceConfig faceConfig = new FaceConfig();

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String licenseID, String licenseFileName) {
        Log.e("FaceSDK", "licence check failed for " + licenseID + ": liveness SDK not initialised");
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig config) {
        faceConfig = config;
    }
}
