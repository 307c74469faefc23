package com.fenlalor.pcn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.PcnBackend;
import backend.State;

import com.blankj.utilcode.util.SPUtils;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.entity.LoginBean;
import com.google.gson.Gson;

/**
 * Base of the app's tests: the backend stand-in and helpers to wait for the app's background
 * requests while the main looper runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PcnTest {
    private final List<ActivityController<?>> launched = new ArrayList<>();

    /**
     * Sets up an activity (intent may be null) and closes it after the test: the home tab's
     * fragments are process-wide singletons, free for another activity only once theirs is gone.
     */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /**
     * Lets the app's requests still under way answer in this test (their answers would otherwise
     * reach the next one), then destroys the launched activities, as the app's process ending does.
     */
    @After
    public void closeLaunched() {
        await(() -> PcnBackend.get().quiet(200));
        for (ActivityController<?> controller : launched) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        launched.clear();
    }

    /** waits for the app start's own downloads (server config, ads), whose answers would overwrite what a test stores */
    @Before
    public void awaitStartDownloads() {
        await(() -> !SPUtils.getInstance("config").getString("spconfiginfo").isEmpty() && !AppDataUtils.getConfigAD().isEmpty());
    }

    /** a server config value, stored as the config download stores it */
    protected static void config(String key, String value) {
        backend().config.addProperty(key, value);
        ConfigManager.getInstance().saveConfigJson(backend().config.toString());
    }

    protected static State backend() {
        return PcnBackend.get().state;
    }

    /**
     * A user the backend knows, signed in on this device as a login leaves it: the login data
     * stored by AppDataUtils.saveUserData2 and the re-login flag cleared.
     */
    protected static State.User signIn(String mobile, String password) {
        State.User user = backend().addUser(mobile, password);
        Gson gson = new Gson();
        AppDataUtils.saveUserData2(gson.fromJson(gson.toJson(user), LoginBean.DataBean.class));
        SPUtils.getInstance("app_constant").put("reLogin", false);
        return user;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** runs the main looper until the requests made so far are answered */
    protected static void settle() {
        await(() -> true);
    }

    /** runs the main looper until the condition holds and the requests made so far are answered */
    protected static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        Exception last = null;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                // the backend has also answered everything asked so far, and the app has its answers
                if (PcnBackend.get().quiet(100) && condition.call()) {
                    idle();
                    return;
                }
            } catch (Exception e) {
                last = e; // not there yet, e.g. a list still empty
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("condition not met in time", last);
    }

    /** the texts of the visible TextViews of an activity, in layout order */
    protected static List<String> visibleTexts(Activity activity) {
        return textsOf(activity.getWindow().getDecorView());
    }

    protected static List<String> textsOf(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
