/*
 * Robolectric tests of the main tab screen against the in-process backend state that PcnTest
 * exposes through backend(). Each test seeds that state, the stored preferences or the server
 * config, then starts screens through launch or an ActivityController. It then calls await, which
 * runs the main looper until the backend has answered and a view condition holds. Assertions check
 * view texts, started intents, stored preferences and greenDAO rows. The helpers follow started
 * intents (nextStarted, open), feed location results into the home fragment (locate) and find a
 * tab's view (tab).
 */
package com.fenlalor.pcn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SPUtils;
import com.fenlalor.pcn.adunion.AdUtils;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.greendao.BaiduFaceInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.StartAgreementInfo;
import com.fenlalor.pcn.greendao.StartAgreementInfoDao;
import com.fenlalor.pcn.home.NewVersionHomeFragment;
import com.fenlalor.pcn.ui.activity.GuideActivity;
import com.fenlalor.pcn.ui.activity.LoginActivity;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.ui.activity.NoticeListActivity;
import com.fenlalor.pcn.ui.activity.PersonalDetailsActivity;
import com.fenlalor.pcn.ui.activity.SecurityCenterActivity;
import com.fenlalor.pcn.ui.activity.UserAgreementActivity;
import com.fenlalor.pcn.ui.fragment.FragmentFactory;
import com.fenlalor.pcn.utils.TimeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import backend.State;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** Jobs 3, 4, 5 and 24: the main tab shell and its upkeep, agreement re-consent, update prompt, home dashboard. */
public class MainScreenTest extends PcnTest {

    /**
     * Pops the oldest intent from the application's queue of started activities; Robolectric
     * returns null once the queue is empty, which later tests assert to prove nothing more was
     * opened.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Checks that the intent names the expected class before starting it, so a wrong screen fails
     * as a class-name mismatch; launch then records the activity for closing after the test.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /**
     * Inside await conditions a missing view or cast failure is caught and retried rather than
     * failing the test.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** a config value, saved after the start's own download as that download saves it */
    /** the location service's answer (the AMap client gives none here): a fix in the city, or error 12 */
    private static void locate(String city) {
        // An AMapLocation built by hand with the "gps" provider, since nothing else produces one
        // in these tests.
        AMapLocation fix = new AMapLocation("gps");
        fix.setCity(city);
        // The home fragment comes from the FragmentFactory singleton, so the result reaches
        // whichever MainActivity currently hosts it.
        NewVersionHomeFragment home = FragmentFactory.getInstance().getNewVersionHome();
        // A null city means a failed fix: error code 12 is set and locationFail is called; any
        // other city goes to locationSuccess.
        if (city == null) {
            fix.setErrorCode(12);
            home.locationFail(fix);
        } else {
            home.locationSuccess(fix);
        }
    }

    /**
     * Index 2 is the tab the tests expect to need a login and to carry the unread-message badge.
     */
    private static View tab(MainActivity main, int index) {
        return ((ViewGroup) main.findViewById(R.id.appTabs)).getChildAt(index);
    }

    @Test
    public void afterTheGuideHomeShowsTheCitysWeatherAndTheNoticesAndMoreListsThem() {
        backend().weather.put("上海市", new State.Weather("上海市", "21", "多云"));
        backend().weather.put("北京市", new State.Weather("北京市", "9", "晴"));
        backend().notices.add(new State.Notice("系统维护通知", "n.example/1", "2024-05-01 10:00:00"));
        backend().notices.add(new State.Notice("新版本上线", "http://n.example/2", "2024-05-02 10:00:00"));
        // Built directly rather than through launch, so closeLaunched does not destroy the guide.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Confirms the dialog the guide shows on setup before the pager can be used.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
        // The entrance button is clicked on page index 2, after the pager has been moved there.
        guide.findViewById(R.id.tv_entrance).performClick();
        MainActivity main = open(MainActivity.class, nextStarted());

        // A Shanghai fix, so the Beijing entry must not be the one shown.
        locate("上海市");
        await(() -> "上海市".equals(text(main, R.id.tv_weather)));
        // The temperature gets a degree sign: "21" is shown as "21°".
        assertEquals("21°", text(main, R.id.tv_temp));
        assertEquals("多云", text(main, R.id.tv_weather2));
        ViewGroup marquee = main.findViewById(R.id.marqueeView);
        // One marquee child per notice, in backend order, so child 1 is the second notice.
        await(() -> marquee.getChildCount() == 2);
        assertEquals("新版本上线", ((TextView) marquee.getChildAt(1)).getText().toString());

        main.findViewById(R.id.tv_more_notice).performClick();
        NoticeListActivity list = open(NoticeListActivity.class, nextStarted());
        // The list renders asynchronously; only once the second title appears are the first four
        // texts compared, each row giving its date and then its title.
        await(() -> visibleTexts(list).contains("新版本上线"));
        // the first row's title starts with the place of its icon
        assertEquals(Arrays.asList("2024-05-01 10:00:00", " 系统维护通知", "2024-05-02 10:00:00", "新版本上线"), visibleTexts(list).subList(0, 4));
    }

    @Test
    public void aNoticeWithAnHttpsLinkOpensThatLink() {
        backend().notices.add(new State.Notice("安全公告", "https://n.example/3", "2024-05-03 10:00:00"));
        MainActivity main = launch(MainActivity.class, null);
        ViewGroup marquee = main.findViewById(R.id.marqueeView);
        // The one notice yields one marquee child.
        await(() -> marquee.getChildCount() == 1);
        marquee.getChildAt(0).performClick();
        // The https link is passed on unchanged as the "url" extra.
        assertEquals("https://n.example/3", nextStarted().getStringExtra("url"));
    }

    @Test
    public void withoutAFixHomeShowsTheLastWeatherFetched() {
        backend().weather.put("北京市", new State.Weather("北京市", "9", "晴"));
        // A controller is kept so this activity can be destroyed mid-test.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        locate("北京市");
        await(() -> "北京市".equals(text(main.get(), R.id.tv_weather)));
        // Lets work posted with up to a second's delay run before the activity goes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.destroy();
        MainActivity next = launch(MainActivity.class, null);
        // The new screen shows no weather until a location result arrives.
        assertEquals("", text(next, R.id.tv_weather));
        // A failed fix falls back to the last weather fetched: Beijing, "9" shown as "9°".
        locate(null);
        assertEquals("北京市", text(next, R.id.tv_weather));
        assertEquals("9°", text(next, R.id.tv_temp));
    }

    @Test
    public void homeShowsTheTopAdItsPositionServesAndRecordsTheShow() {
        await(() -> !AppDataUtils.getConfigAD().isEmpty());
        // Two positions: the test expects "P202011240006" to fill iv_top_ad and "P202011240000" to
        // leave iv_center_ad hidden.
        backend().ads.add(new State.AdPosition("P202011240006", 1, new State.Ad("AD-T", "http://img.example/t.png", "http://shop.example/")));
        backend().ads.add(new State.AdPosition("P202011240000", 0, new State.Ad("AD-C", "http://img.example/c.png", "http://shop.example/")));
        // Ads are reloaded after seeding, and the wait holds until the top position is known, so
        // home draws with it.
        AdUtils.loadAds();
        await(() -> AdUtils.getAd("P202011240006") != null);
        MainActivity main = launch(MainActivity.class, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_top_ad).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_center_ad).getVisibility());
        // Showing an ad is recorded by the backend as "<ad id>:1"; the hidden centre ad is never
        // recorded.
        await(() -> backend().adActions.contains("AD-T:1"));
        assertFalse(backend().adActions.contains("AD-C:1"));
    }

    @Test
    public void tabsOtherThanHomeAskForALogin() {
        // No signIn, so no login is stored.
        MainActivity main = launch(MainActivity.class, null);
        tab(main, 2).performClick();
        // The login screen is started for a result, and the pager stays on item 0 instead of
        // switching tabs.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void withAStoredLoginMainConnectsToTheImAndBadgesItsUnreadCount() {
        State.User me = signIn("13800000001", "pass123");
        State.PublicService pub = new State.PublicService("PUB100", "PCN服务号");
        pub.followedByDefault = true;
        backend().publicServices.add(pub);
        String friend = "20002";
        // Two private messages are queued before launch, so the badge must read "2" once the IM
        // connects.
        RongIMClient.injectReceivedMessage("" + me.nodeid, Conversation.ConversationType.PRIVATE, friend, friend, TextMessage.obtain("在吗"));
        RongIMClient.injectReceivedMessage("" + me.nodeid, Conversation.ConversationType.PRIVATE, friend, friend, TextMessage.obtain("回个话"));
        MainActivity main = launch(MainActivity.class, null);

        await(() -> textsOf(tab(main, 2)).contains("2"));
        // The IM user id is the user's nodeid as a string, and the same string is stored under
        // RONG_CLOUD_LOGIN_TOKEN.
        assertEquals("" + me.nodeid, RongIM.getInstance().getCurrentUserId());
        assertEquals("" + me.nodeid, SPUtils.getInstance("user_info").getString("RONG_CLOUD_LOGIN_TOKEN"));
        // The public service marked followedByDefault has its id stored.
        assertEquals("PUB100", SPUtils.getInstance("user_info").getString("default_follow_public_service"));
        // A group message raises the badge to 3, so private and group unread counts are summed.
        RongIMClient.injectReceivedMessage("" + me.nodeid, Conversation.ConversationType.GROUP, "G1", friend, TextMessage.obtain("大家好"));
        await(() -> textsOf(tab(main, 2)).contains("3"));

        // The face key appears on the backend user only after the app's own request.
        await(() -> me.faceKey != null);
        String faceKey = me.faceKey;
        BaiduFaceInfoDao faces = DBManager.getInstance(main).getDaoSession().getBaiduFaceInfoDao();
        // Exactly one local face row is expected for the user's nodecode, holding the backend's
        // key.
        await(() -> faces.queryBuilder().where(BaiduFaceInfoDao.Properties.Nodecode.eq(me.nodecode)).count() == 1);
        assertEquals(faceKey, faces.queryBuilder().where(BaiduFaceInfoDao.Properties.Nodecode.eq(me.nodecode)).unique().getFaceKey());
    }

    @Test
    public void beingLoggedInElsewhereEndsTheSessionAndOpensLogin() {
        State.User me = signIn("13800000001", "pass123");
        MainActivity main = launch(MainActivity.class, null);
        // The kick is raised only once the IM is connected as this user.
        await(() -> ("" + me.nodeid).equals(RongIM.getInstance().getCurrentUserId()));
        RongIMClient.raiseConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        // Delivers the status change to the app before the sign-out is checked.
        idle();
        assertFalse(AppDataUtils.hasLogin());
        assertTrue(main.isFinishing());
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login intent carries the reason for the sign-out.
        assertEquals("intent_kicked_offline_by_other_client", login.getStringExtra("intent_type"));
    }

    @Test
    public void aLoginLeftByAnOlderInstallIsSignedOutOnce() {
        signIn("13800000001", "pass123");
        // signIn clears this flag, so setting it afterwards imitates a login left by an older
        // install.
        SPUtils.getInstance("app_constant").put("reLogin", true);
        launch(MainActivity.class, null);
        assertFalse(AppDataUtils.hasLogin());
        // The default true means a false result proves the flag was written back as false.
        assertFalse(SPUtils.getInstance("app_constant").getBoolean("reLogin", true));
    }

    @Test
    public void aWeakLoginPasswordLeadsToTheSecurityCentre() {
        signIn("13800000001", "pass123");
        SPUtils.getInstance("user_info").put("loginPwdWeak", true);
        launch(MainActivity.class, null);
        // Every showing dialog with a confirm button is confirmed, since more than one prompt may
        // be up at start.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_confirm) != null) {
                dialog.findViewById(R.id.tv_confirm).performClick();
            }
        }
        Intent centre = nextStarted();
        assertEquals(SecurityCenterActivity.class.getName(), centre.getComponent().getClassName());
        // JUMP_TYPE must be 1; the default 0 would mean the extra is absent.
        assertEquals(1, centre.getIntExtra(SecurityCenterActivity.JUMP_TYPE, 0));
    }

    @Test
    public void aCopiedInviteOfAnotherUserOffersTheirPage() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The r parameter, PCN20002, names the other user.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "http://i.example/singlemessage?r=PCN20002&from=share"));
        MainActivity main = launch(MainActivity.class, null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The clipboard is emptied once the invite has been read.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The newest fragment is taken to be the tips dialog.
        DialogFragment tips = (DialogFragment) main.getSupportFragmentManager().getFragments().get(main.getSupportFragmentManager().getFragments().size() - 1);
        tips.getDialog().findViewById(R.id.twoBtn).performClick();
        Intent details = nextStarted();
        assertEquals(PersonalDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The node code from the link is passed on unchanged.
        assertEquals("PCN20002", details.getStringExtra("intent_node_code"));
    }

    @Test
    public void aNewerAndroidVersionInTheConfigBringsTheUpdateDialogAnEqualOneDoesNot() {
        // Storage and phone-state permissions are granted before either launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        config("androidcontent", "修复了若干问题");
        config("androidversion", "1.0.0");
        // Version "1.0.0" is the case the test treats as equal, so no dialog may appear; the
        // screen is destroyed before the newer config.
        ActivityController<MainActivity> equal = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        equal.destroy();
        assertNull(ShadowDialog.getLatestDialog());

        config("androidversion", "1.0.1");
        launch(MainActivity.class, null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // The update dialog cannot be cancelled, and it shows the androidcontent text.
        assertFalse(shadowOf(update).isCancelable());
        assertEquals("修复了若干问题", ((TextView) update.findViewById(R.id.updateInstructionsTv)).getText().toString());
        update.findViewById(R.id.completeBtn).performClick();
        // Confirming opens the store page for this package.
        assertEquals("market://details?id=com.fenlalor.pcn", nextStarted().getDataString());
    }

    @Test
    public void aNewerAgreementOpensTheAgreementOnceAndAgreeingStoresIt() {
        State.User me = signIn("13800000001", "pass123");
        StartAgreementInfoDao agreements = DBManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getStartAgreementInfoDao();
        StartAgreementInfo earlier = new StartAgreementInfo();
        earlier.setNodecode(me.nodecode);
        earlier.setAggreeDate("2023-01-01 12:00:00");
        // A stored consent from 2023, older than the configured protocol date.
        agreements.insertOrReplace(earlier);
        config("fullscreenprotocolupdate", "2024-06-01 12:00:00");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Setup alone opens the agreement; the pause and resume that follow must not open it
        // again.
        Intent agreement = nextStarted();
        main.pause().resume();
        assertNull(nextStarted());

        UserAgreementActivity screen = open(UserAgreementActivity.class, agreement);
        View agree = screen.findViewById(R.id.tv_agree);
        // The agree button is still disabled at 17 seconds and enabled by 18.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3 + 14));
        assertFalse(agree.isClickable());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(agree.isClickable());
        agree.performClick();
        assertTrue(screen.isFinishing());
        // The stored consent date must satisfy TimeUtils.compareTime against the configured update
        // date.
        String agreed = agreements.queryBuilder().where(StartAgreementInfoDao.Properties.Nodecode.eq(me.nodecode)).unique().getAggreeDate();
        assertTrue(TimeUtils.compareTime("2024-06-01 12:00:00", agreed));

        main.destroy();
        // With consent stored, a fresh main screen opens nothing.
        launch(MainActivity.class, null);
        assertNull(nextStarted());
    }
}
