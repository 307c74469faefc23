/*
 * Starts activities from an Activity or a Fragment, with an optional String or Bundle extra,
 * optional finishing of the caller and an optional slide animation. Each overload builds an
 * explicit Intent for the target class, attaches the extras and starts it, and most of them
 * override the pending transition. The isFinish variants finish the caller first and then delegate
 * to the matching overload.
 */
package com.fenlalor.pcn.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenlalor.pcn.R;

public class IntentUtils {

    public static void setIntent(Activity activity, Class<?> c) {
        Intent intent = new Intent(activity, c);
        activity.startActivity(intent);
        // Two transitions are set in a row. The second call replaces the fade pair, so
        // push_right_in and push_left_out are the animations applied.
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.push_left_out);
    }

    public static void setIntent(Activity activity, Class<?> c, String key, String value) {
        Bundle bundle = new Bundle();
        // Puts a single String extra under key, which the target reads from its intent extras.
        bundle.putString(key, value);
        Intent intent = new Intent(activity, c);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.push_left_out);
    }

    /**
     * Same as the String overload of setIntent but without a transition override, so the system's
     * default animation plays.
     */
    public static void setIntentNormal(Activity activity, Class<?> c, String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        Intent intent = new Intent(activity, c);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void setIntent(Activity activity, Class<?> c, String key, String value, boolean isFinish) {
        // finish() only marks the caller to close; the method goes on and still starts the new
        // activity from it.
        if (isFinish) {
            activity.finish();
        }
        setIntent(activity, c, key, value);
    }

    /**
     * The Bundle variant sets no custom animation.
     */
    public static void setIntent(Activity activity, Class<?> c, Bundle bundle) {
        Intent intent = new Intent(activity, c);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void setIntent(Activity activity, Class<?> c, boolean isFinish) {
        if (isFinish) {
            activity.finish();
        }
        setIntent(activity, c);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
    }

    /**
     * The result comes back to this activity's onActivityResult with requestCode.
     */
    public static void setIntentForResult(Activity activity, Class<?> c, int requestCode) {
        Intent intent = new Intent(activity, c);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.push_left_out);
        activity.startActivityForResult(intent, requestCode);
    }
    public static void setIntentForResult(Activity activity, Class<?> c, Bundle bundle,int requestCode) {
        Intent intent = new Intent(activity, c);
        intent.putExtras(bundle);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.overridePendingTransition(R.anim.push_right_in,
                R.anim.push_left_out);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The result goes to the fragment's onActivityResult because the fragment itself starts the
     * activity. getActivity() must return an activity, so the fragment has to be attached when
     * this is called.
     */
    public static void setFragIntentForResult(Fragment fragment, Class<?> c, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), c);
        fragment.getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        fragment.getActivity().overridePendingTransition(R.anim.push_right_in,
                R.anim.push_left_out);
        fragment.startActivityForResult(intent, requestCode);
    }
}
