// Stand-in for AndroidUtilCode 1.x (not served by Maven): only the members PCN calls.
// Asks the user nothing: it reports what is already granted (ContextCompat.checkSelfPermission).
package com.blankj.utilcode.util;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {

    private final String[] mPermissions;
    private FullCallback mCallback;

    private PermissionUtils(String... permissions) {
        mPermissions = permissions;
    }

    /** Takes permissions or the permission-group names STORAGE, CAMERA, PHONE and LOCATION. */
    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    /**
     * The listener is never called here, while the public PermissionUtils calls it before asking
     * again for a permission the user refused.
     */
    public PermissionUtils rationale(OnRationaleListener listener) {
        return this;
    }

    public PermissionUtils callback(FullCallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String group : mPermissions) {
            for (String p : expand(group)) {
                if (ContextCompat.checkSelfPermission(Utils.getApp(), p) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(p);
                } else {
                    denied.add(p);
                }
            }
        }
        if (mCallback == null) return;
        if (denied.isEmpty()) {
            mCallback.onGranted(granted);
        } else {
            // The denied-forever list is always empty here, while the public class puts
            // permanently refused permissions in it.
            mCallback.onDenied(new ArrayList<>(), denied);
        }
    }

    private static List<String> expand(String permission) {
        switch (permission) {
            case "android.permission-group.STORAGE":
                return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            case "android.permission-group.CAMERA":
                return Arrays.asList(Manifest.permission.CAMERA);
            case "android.permission-group.PHONE":
                return Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
            case "android.permission-group.LOCATION":
                return Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            default:
                return Arrays.asList(permission);
        }
    }

    public interface OnRationaleListener {
        void rationale(ShouldRequest shouldRequest);

        interface ShouldRequest {
        }
    }

    public interface FullCallback {
        void onGranted(List<String> permissionsGranted);

        void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied);
    }
}
