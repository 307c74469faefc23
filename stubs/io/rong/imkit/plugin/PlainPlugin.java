// Stand-in for the RongCloud IM SDK (not served by Maven): only the members PCN calls, kept in process.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

/** Base of the SDK's own plugins whose device or service (camera, map, calls, red packets) is not rebuilt: a titled button that does nothing. */
public abstract class PlainPlugin implements IPluginModule {
    private final String title;

    protected PlainPlugin(String title) {
        this.title = title;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return null;
    }

    @Override
    public String obtainTitle(Context context) {
        return title;
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
