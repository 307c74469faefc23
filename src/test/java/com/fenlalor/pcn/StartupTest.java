/*
 * Runs the splash and guide screens under Robolectric against backend ad data and stored
 * preferences, checking which screen each path starts next. Splash tests first load an ad for the
 * splash position into AdUtils. The deep-link test also marks the first run as done, so the splash
 * heads to MainActivity rather than the guide.
 */
package com.fenlalor.pcn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.fenlalor.pcn.adunion.AdUtils;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.ui.activity.GuideActivity;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.State;

/** Jobs 1 and 2: splash with launch ad and deep-link intake; first-run guide and privacy consent. */
public class StartupTest extends PcnTest {

    /**
     * Takes the oldest started intent off the application's queue, so each call sees the next one.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** the ad of the splash position, downloaded by a start of the app */
    private static void splashAdOnBackend(int status) {
        // Waits until the app's start-up has stored its ad configuration, before the backend's ad
        // is added and loaded.
        await(() -> !AppDataUtils.getConfigAD().isEmpty());
        // The status is passed through so one test can show that a status other than 1 keeps the
        // ad off screen.
        backend().ads.add(new State.AdPosition("P202011160001", status, new State.Ad("AD-1", "http://img.example/ad.png", "http://shop.example/")));
        AdUtils.loadAds();
        // Loading answers later, so the test waits until the position has an ad.
        await(() -> AdUtils.getAd("P202011160001") != null);
    }

    @Test
    public void splashShowsTheBackendsAdWithSkipCountdownThenTheGuide() {
        splashAdOnBackend(1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView count = splash.findViewById(R.id.tv_count);
        assertEquals(View.VISIBLE, count.getVisibility());
        // The countdown starts at three seconds.
        assertEquals("跳过3s", count.getText().toString());
        // The backend has recorded the ad as shown.
        await(() -> backend().adActions.contains("AD-1:1"));
        // Three seconds of clock run the countdown out, after which the guide is started.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void adWithStatusOtherThanOneIsNotShown() {
        splashAdOnBackend(0);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No visible countdown means no ad was shown.
        assertFalse(splash.findViewById(R.id.tv_count).getVisibility() == View.VISIBLE);
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void deepLinkWithActionTypeSkipsTheAdAndIsHandedToMain() {
        splashAdOnBackend(1);
        // Marks the first run as done, so the splash does not send the user to the guide.
        SPUtils.getInstance("app_constant").put("isFirstIn", false);
        Uri uri = Uri.parse("pcn://partner?actionType=5000&secretkey=k1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        assertFalse(splash.findViewById(R.id.tv_count).getVisibility() == View.VISIBLE);
        // The link is kept in preferences for a later screen to read.
        assertEquals(uri.toString(), SPUtils.getInstance("no_user").getString("third_app_uri"));
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The extra marks the start as coming from another app's link.
        assertEquals("launcher", next.getStringExtra("third"));
        assertTrue(splash.isFinishing());
    }


    @Test
    public void guideAsksForPrivacyConsentUntilAccepted() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        // Confirming stores consent and leaves the guide open.
        assertTrue(AppDataUtils.isAgreePrivacyPolicy());
        assertFalse(guide.isFinishing());

        // Forgets the dialogs shown so far, so the null below proves the second guide showed none.
        ShadowDialog.reset();
        Robolectric.buildActivity(GuideActivity.class).setup();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void decliningPrivacyClosesTheApp() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        // Cancelling finishes the guide without storing consent.
        assertTrue(guide.isFinishing());
        assertFalse(AppDataUtils.isAgreePrivacyPolicy());
    }

    @Test
    public void lastGuidePageEntersMain() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Consent is given first, since the dialog otherwise stays over the pages.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.viewPager);
        guide.findViewById(R.id.iv_next).performClick();
        idle();
        guide.findViewById(R.id.iv_next).performClick();
        // Two taps move the pager from page 0 to page 2, the last, where the next button is
        // hidden.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, guide.findViewById(R.id.iv_next).getVisibility());
        // The entrance button on the last page opens MainActivity and finishes the guide.
        guide.findViewById(R.id.tv_entrance).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
