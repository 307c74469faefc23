// Stand-in for the HR pay SDK (com.pay.hrsdk, not served): resource ids looked up by type and name.
package com.pay.hrsdk.utils;

import android.content.Context;

public class ResourceUtils {
    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
