// Stand-in for TakePhoto 4.x (not served by Maven): only the members PCN calls.
package org.devio.takephoto.permission;

import android.app.Activity;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;

import java.lang.reflect.Method;

/** The stand-in opens no camera and only reads the file a gallery app hands back, so no pick needs a permission. */
public class PermissionManager {
    public enum TPermissionType {
        NOT_NEED, WAIT
    }

    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        return TPermissionType.NOT_NEED;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return TPermissionType.NOT_NEED;
    }

    /** Only a WAIT needs a replay, and checkPermission never answers WAIT. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
    }
}
