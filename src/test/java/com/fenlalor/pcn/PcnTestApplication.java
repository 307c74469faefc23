package com.fenlalor.pcn;

import android.content.Context;

import com.fenlalor.pcn.base.MyApplication;

import java.lang.reflect.Field;
import java.security.Security;

import backend.PcnBackend;
import io.rong.imlib.RongIMClient;

/**
 * The app's own Application, started the way a test machine needs it: the backend stand-in runs
 * with nothing in it, the product URL setting points at it, and the process-wide singletons of the
 * previous test are gone (Robolectric keeps statics between tests), before MyApplication starts.
 */
public class PcnTestApplication extends MyApplication {
    @Override
    public void onCreate() {
        PcnBackend.get().reset();
        RongIMClient.reset();
        clear("com.fenlalor.pcn.greendao.DBManager", "sInstance");
        clear("com.fenlalor.pcn.ui.fragment.FragmentFactory", "mInstance");
        clear("com.fenlalor.pcn.rongyun.RongCloudEvent", "mRongCloudInstance");
        clear("org.greenrobot.eventbus.EventBus", "defaultInstance");
        // a ButterKnife click turns clicks off until its post runs; the last test's posts are gone
        set("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        clear("com.fenlalor.pcn.language.CommSharedUtil", "helper");
        // the device's key store, which a fingerprint check asks for, emptied for each test
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new HostKeyStore());
        getSharedPreferences("sp_product_url_other_info", Context.MODE_PRIVATE).edit()
                .putString("sp_product_url", PcnBackend.get().url()).commit();
        super.onCreate();
    }

    private static void clear(String className, String field) {
        set(className, field, null);
    }

    private static void set(String className, String field, Object value) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
