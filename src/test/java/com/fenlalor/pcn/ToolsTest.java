/*
 * Exercises the invitation, QR-code, sharing, in-app browser, push and settings screens under
 * Robolectric, with native graphics so QR bitmaps are really drawn, saved and decoded. Tests set
 * backend state, build a screen, drive it by view id or by visible text through find and click,
 * then check the backend's recorded calls, started intents, toasts or notifications. The Contacts
 * provider serves a static list of rows as the phone book, and js calls the page bridges by
 * reflection in place of a script. Many checks read the queue of started activities, so intents
 * are taken in the order the app starts them.
 */
package com.fenlalor.pcn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.fenlalor.pcn.adunion.AdUtils;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.greendao.BroadcastInfo;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.FriendInfo;
import com.fenlalor.pcn.greendao.FriendInfoDao;
import com.fenlalor.pcn.ui.activity.AddressListActivity;
import com.fenlalor.pcn.ui.activity.ConversationListActivity;
import com.fenlalor.pcn.ui.activity.InvitationFriendActivity;
import com.fenlalor.pcn.ui.activity.InviteQrCodeActivity;
import com.fenlalor.pcn.ui.activity.LanguageSelectActivity;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.ui.activity.MyInvitedFriendActivity;
import com.fenlalor.pcn.ui.activity.MyQrCodeActivity;
import com.fenlalor.pcn.ui.activity.PersonalDetailsActivity;
import com.fenlalor.pcn.ui.activity.PublicServiceFollowActivity;
import com.fenlalor.pcn.ui.activity.QrcodeScanActivity;
import com.fenlalor.pcn.ui.activity.SettingActivity;
import com.fenlalor.pcn.ui.activity.SplashActivity;
import com.fenlalor.pcn.ui.activity.VideoPlayActivity;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.utils.HandlerQrCodeRichScanResultUtils;
import com.igexin.sdk.GTIntentService;
import com.today.step.lib.TodayStepService;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import backend.State;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/** Jobs 38-43 and 56-60: invitations, QR codes, sharing, the in-app browser, push, settings and helpers. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest extends PcnTest {

    /**
     * Takes the oldest started intent off the application's queue, so each call sees the next one.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Bitmap shown(ImageView view) {
        // Null until the view holds a bitmap, so awaiting a non-null result waits for the QR code
        // to be drawn.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void myQrCodeDecodesBackToMyNodeCode() {
        State.User me = signIn("13800000001", "pw123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyQrCodeActivity.class)
                .putExtra(MyQrCodeActivity.INTENT_TYPE, MyQrCodeActivity.INTENT_TYPE_USER);
        MyQrCodeActivity activity = Robolectric.buildActivity(MyQrCodeActivity.class, intent).setup().get();
        ImageView code = activity.findViewById(R.id.iv_broad_cast_code);
        await(() -> shown(code) != null);
        String text = QRCodeDecoder.syncDecodeQRCode(shown(code));
        // The decoded text must be the app's own profile link ending in this user's node code.
        assertEquals(AppDataUtils.getBaseUrl() + "/home/qrcode?urlType=lorbeto_ewm&type=1&code=" + me.nodecode, text);
    }

    @Test
    public void aSavedBroadcastCodePickedInTheScannerOpensItsFollowPage() throws Exception {
        State.User me = signIn("13800000001", "pw123456");
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Saving the code to storage needs this permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BroadcastInfo info = new BroadcastInfo();
        info.setGroupcode("morning");
        info.setGroupname("早安广播");
        // The backend group gets the same code as the broadcast passed to the screen, so the
        // follow page can find it.
        GroupsTest.group(me, "早安广播", 3).groupcode = "morning";
        MyQrCodeActivity qr = launch(MyQrCodeActivity.class, new Intent(app, MyQrCodeActivity.class)
                .putExtra(MyQrCodeActivity.INTENT_TYPE, MyQrCodeActivity.INTENT_TYPE_BROAD_CAST)
                .putExtra(MyQrCodeActivity.INTENT_BROAD_CAST_QR_CODE, info));
        ImageView code = qr.findViewById(R.id.iv_broad_cast_code);
        await(() -> shown(code) != null);
        // A long press opens the dialog that offers to save the code.
        code.performLongClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存二维码");
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        // The latest broadcast carries the saved file's URI as its data, which gives the path of
        // the saved picture.
        Uri saved = broadcasts.get(broadcasts.size() - 1).getData();
        QrcodeScanActivity scan = scanPicture(BitmapFactory.decodeStream(new java.io.FileInputStream(saved.getPath())));
        await(scan::isFinishing);
        ImTest.forgetStarted();
        // A plain AppCompatActivity serves as the host the scan result is handled in.
        HandlerQrCodeRichScanResultUtils.handleDecode(Robolectric.setupActivity(AppCompatActivity.class), shadowOf(scan).getResultIntent().getStringExtra("qr_scan_result"));
        Intent follow = ImTest.started();
        assertEquals(PublicServiceFollowActivity.class.getName(), follow.getComponent().getClassName());
        assertEquals("morning", ((BroadcastInfo) follow.getParcelableExtra("intent_broad_cast_or_public_service")).getGroupcode());
    }

    /** the scanner, given this picture from the gallery */
    private static QrcodeScanActivity scanPicture(Bitmap picture) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect and the code survives unchanged.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        QrcodeScanActivity scan = Robolectric.buildActivity(QrcodeScanActivity.class).setup().get();
        scan.findViewById(R.id.photoLayout).performClick();
        idle();
        // Tapping the photo area asks for a picture with a GET_CONTENT request.
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Answers that request with the file written above, as a gallery would.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return scan;
    }

    /** a picture of a QR code holding text, picked from the gallery in the scanner; the scanner's answer */
    private static String scanFromGallery(String text) throws Exception {
        // Encodes the text into a 300-pixel square code.
        QrcodeScanActivity scan = scanPicture(QRCodeEncoder.syncEncodeQRCode(text, 300));
        await(scan::isFinishing);
        // A readable code makes the scanner finish with RESULT_OK and the text in qr_scan_result.
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        return shadowOf(scan).getResultIntent().getStringExtra("qr_scan_result");
    }

    @Test
    public void galleryPictureOfAUsersQrCodeOpensTheirProfile() throws Exception {
        signIn("13800000001", "pw123456");
        State.User other = backend().addUser("13800000002", "pw123456");
        String result = scanFromGallery(AppDataUtils.getBaseUrl()
                + "/home/qrcode?urlType=lorbeto_ewm&type=1&code=" + other.nodecode);
        // Any plain activity can host the handling of a scan result.
        Activity host = Robolectric.setupActivity(Activity.class);
        HandlerQrCodeRichScanResultUtils.handleDecode(host, result);
        Intent profile = nextStarted();
        assertEquals(PersonalDetailsActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(other.nodecode, profile.getStringExtra("intent_node_code"));
    }

    @Test
    public void galleryPictureOfPlainTextOffersToCopyIt() throws Exception {
        String result = scanFromGallery("会员卡号 8866");
        Activity host = Robolectric.setupActivity(Activity.class);
        HandlerQrCodeRichScanResultUtils.handleDecode(host, result);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(textsOf(dialog.getWindow().getDecorView()).contains("会员卡号 8866"));
        // Clicks the copy option in the dialog that shows the text.
        click(dialog.getWindow().getDecorView(), "复制");
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("会员卡号 8866", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aPictureWithoutACodeIsReportedAndTheScannerStays() throws Exception {
        // A white picture holds no code to find.
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        QrcodeScanActivity scan = scanPicture(blank);
        await(() -> !scan.getSupportFragmentManager().getFragments().isEmpty());
        // The notice is the first fragment the scanner added.
        DialogFragment notice = (DialogFragment) scan.getSupportFragmentManager().getFragments().get(0);
        assertTrue(textsOf(notice.getDialog().getWindow().getDecorView()).contains("无法识别该二维码"));
        // The scanner stays open so the user can try again.
        assertFalse(scan.isFinishing());
    }

    /** clicks the view that shows this text, or its nearest clickable parent */
    private static void click(View root, String text) {
        View view = find(root, text);
        // Climbs to the nearest ancestor with a click listener; the text must exist on screen, or
        // find returns null and this throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        // Depth-first in child order, so the first match wins when a text shows twice.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** the phone book of the device: name and number rows */
    public static class Contacts extends ContentProvider {
        /**
         * Static, so the provider instance Robolectric creates sees the rows each test sets;
         * addressBook clears them first.
         */
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // The number column gets row[1]; every other column asked for, the name
                    // included, gets row[0].
                    values[i] = projection[i].equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? row[1] : row[0];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static AddressListActivity addressBook(String[]... contacts) {
        // Clearing first keeps rows from an earlier test out of this phone book.
        Contacts.rows.clear();
        Contacts.rows.addAll(Arrays.asList(contacts));
        // Registers the provider under the contacts authority, so the app's contact queries reach
        // it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        return Robolectric.buildActivity(AddressListActivity.class).setup().get();
    }

    /** the row of the contact list that shows this phone number */
    private static View row(Activity activity, String phone) {
        View view = find(activity.findViewById(R.id.recycleView), phone);
        // Climbs until the row layout or a direct child of the RecyclerView, whichever comes
        // first.
        while (view.getId() != R.id.ly_address_list && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void phoneContactsKnownToTheBackendAreMarkedAsUsersOthersCanBeInvited() {
        signIn("13800000001", "pw123456");
        backend().addUser("13900000002", "pw123456").gradename = "一字钻";
        // The first number is written with spaces yet is expected to match backend user
        // 13900000002.
        AddressListActivity book = addressBook(new String[]{"张三", "139 0000 0002"}, new String[]{"李四", "13700000003"});
        // The grade text appears only once the backend has answered which numbers belong to users.
        await(() -> find(book.findViewById(R.id.recycleView), "一字钻") != null);
        View user = row(book, "139 0000 0002");
        assertEquals(View.VISIBLE, user.findViewById(R.id.tv_level).getVisibility());
        // A known user gets a grade and no invite button; others get the reverse.
        assertEquals(View.GONE, user.findViewById(R.id.iv_invitation).getVisibility());
        View other = row(book, "13700000003");
        assertEquals(View.GONE, other.findViewById(R.id.tv_level).getVisibility());
        other.findViewById(R.id.iv_invitation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        // Each entry pairs the sender's node id with the number invited.
        assertEquals(Arrays.asList("10001:13700000003"), backend().smsInvites);
    }

    @Test
    public void inviteAllSendsTheChosenContactsThatAreNotUsers() {
        signIn("13800000001", "pw123456");
        backend().addUser("13900000002", "pw123456");
        AddressListActivity book = addressBook(new String[]{"张三", "13900000002"}, new String[]{"李四", "13700000003"},
                new String[]{"王五", "13600000004"});
        // Waiting for a grade text means the user lookup has answered.
        await(() -> find(book.findViewById(R.id.recycleView), "普通会员") != null);
        click(book.findViewById(R.id.recycleView), "添加");
        InvitationFriendActivity invite = Robolectric.buildActivity(InvitationFriendActivity.class, nextStarted()).setup().get();
        // The bottom checkbox selects all contacts that can be invited.
        invite.findViewById(R.id.rl_bottom).findViewById(R.id.checkbox).performClick();
        idle();
        // Of three contacts, one is already a user, so two are chosen.
        assertEquals("邀请(2)", ((TextView) invite.findViewById(R.id.tv_choose)).getText().toString());
        invite.findViewById(R.id.tv_choose).performClick();
        await(invite::isFinishing);
        assertEquals(Arrays.asList("10001:13700000003", "10001:13600000004"), backend().smsInvites);
    }

    @Test
    public void myInvitedFriendsAreListedWithACountPerGrade() {
        State.User me = signIn("13800000001", "pw123456");
        // Setting captain to my node code makes a user count as invited by me.
        backend().addUser("13900000002", "pw123456").captain = me.nodecode;
        State.User second = backend().addUser("13900000003", "pw123456");
        second.captain = me.nodecode;
        second.gradename = "一字钻";
        // A user with no captain set, who must not be listed.
        backend().addUser("13900000004", "pw123456");
        Activity friends = Robolectric.setupActivity(MyInvitedFriendActivity.class);
        await(() -> visibleTexts(friends).contains("用户0003"));
        List<String> texts = visibleTexts(friends);
        // The per-grade count, grade names and both invited users appear.
        assertTrue(texts.containsAll(Arrays.asList("1", "普通会员", "一字钻", "用户0002", "用户0003")));
        assertFalse(texts.contains("用户0004"));
    }

    @Test
    public void feedbackWithTextIsStoredAndEmptyFeedbackIsRefused() {
        signIn("13800000001", "pw123456");
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        click(settings.getWindow().getDecorView(), "意见反馈");
        // An empty submit is refused with a toast and sends nothing.
        settings.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) settings.findViewById(R.id.et_feedbackContent)).setText("扫码后没有反应");
        // Lets the text change reach the screen before submitting.
        idle();
        settings.findViewById(R.id.submitBtn).performClick();
        await(() -> backend().feedbacks.size() == 1);
        assertEquals("扫码后没有反应", backend().feedbacks.get(0).get("message").getAsString());
        assertEquals("10001", backend().feedbacks.get(0).get("nodeid").getAsString());
    }

    @Test
    public void choosingEnglishRestartsMainActivityInEnglish() {
        LanguageSelectActivity languages = Robolectric.setupActivity(LanguageSelectActivity.class);
        languages.findViewById(R.id.language_en_layout).performClick();
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // CLEAR_TASK makes the restarted MainActivity replace the old task, so no screen keeps the
        // old language.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The tab labels come out in English after the restart.
        assertTrue(visibleTexts(restarted).containsAll(Arrays.asList("Home", "Me")));
    }

    @Test
    public void getuiFriendPassedPayloadWritesTheFriendToTheLocalDatabase() throws Exception {
        signIn("13800000001", "pw123456");
        JSONObject friend = new JSONObject().put("nodename", "李四").put("nodeid", "10002").put("nodecode", "PCN10002")
                .put("appphoto", "").put("gradeid", "1").put("gradename", "普通会员").put("nickname", "小李").put("remarks", "");
        JSONObject content = new JSONObject().put("operation", "respfriendpass").put("extra", friend.toString())
                .put("message", "李四通过了你的好友请求").put("targetuserid", "10001").put("sourceuserid", "10002");
        // The friend data is nested as a JSON string inside content, which is itself a JSON string
        // inside the payload.
        byte[] payload = new JSONObject().put("content", content.toString()).toString().getBytes("UTF-8");
        Context app = RuntimeEnvironment.getApplication();
        // The service reports whether it handled the payload.
        assertTrue(GTIntentService.deliverPayload(app, payload));
        FriendInfoDao friends = DBManager.getInstance(app).getDaoSession().getFriendInfoDao();
        await(() -> friends.queryBuilder().where(FriendInfoDao.Properties.Nodeid.eq("10002")).unique() != null);
        // The unfiltered unique() holds only while the table has this one friend row.
        assertEquals("PCN10002", friends.queryBuilder().unique().getNodecode());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The message text also shows as a notification.
        await(() -> shadowOf(notifications).size() == 1);
        assertEquals("李四通过了你的好友请求", shadowOf(notifications.getActiveNotifications()[0].getNotification()).getContentText());
    }

    @Test
    public void getuiFriendDeletedPayloadRemovesTheFriendOnATurkishDevice() throws Exception {
        signIn("13800000001", "pw123456");
        Context app = RuntimeEnvironment.getApplication();
        FriendInfoDao friends = DBManager.getInstance(app).getDaoSession().getFriendInfoDao();
        FriendInfo friend = new FriendInfo();
        friend.setNodeid("10002");
        friends.insert(friend);
        JSONObject content = new JSONObject().put("operation", "deletefriend").put("extra", "")
                .put("message", "李四删除了你").put("targetuserid", "10001").put("sourceuserid", "10002");
        Locale before = Locale.getDefault();
        // The Turkish locale changes how 'i' and 'I' map in case conversion, so case handling that
        // uses the default locale is tested here.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            GTIntentService.deliverPayload(app, new JSONObject().put("content", content.toString()).toString().getBytes("UTF-8"));
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            await(() -> shadowOf(notifications).size() == 1);
            assertEquals("李四删除了你", shadowOf(notifications.getActiveNotifications()[0].getNotification()).getContentText());
        } finally {
            // Restored in finally so later tests keep the old default locale even if the checks
            // fail.
            Locale.setDefault(before);
        }
        // The friend row is gone once the payload is handled.
        assertEquals(0, friends.queryBuilder().where(FriendInfoDao.Properties.Nodeid.eq("10002")).count());
    }

    /** the server configuration as the app keeps it after downloading it at start */
    private static WebViewActivity browser(Intent intent) {
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private static Intent webIntent(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra(WebViewActivity.URL, url);
    }

    private static WebViewActivity browser(String url) {
        return browser(webIntent(url));
    }

    /** the system WebView the X5 view runs on when no X5 core is installed, as here */
    private static WebView systemView(WebViewActivity browser) {
        // The view from getView is cast to the platform WebView, so Robolectric's web view shadow
        // applies.
        return (WebView) ((com.tencent.smtt.sdk.WebView) browser.findViewById(R.id.webView)).getView();
    }

    /** the page side of the in-app browser */
    private static ShadowWebView page(WebViewActivity browser) {
        return shadowOf(systemView(browser));
    }

    /** what a script of the page does: window.<bridge>.jsTunedupNativeWithTypeParamSign(args) */
    private static void js(WebViewActivity browser, String bridge, Object... args) throws Exception {
        // The object the page registered under this bridge name.
        Object target = page(browser).getJavascriptInterface(bridge);
        for (Method method : target.getClass().getMethods()) {
            // Calls each public method with this name, inherited ones included; the arguments must
            // fit its parameters, or invoke throws.
            if (method.getName().equals("jsTunedupNativeWithTypeParamSign")) {
                method.setAccessible(true);
                method.invoke(target, args);
            }
        }
        // Lets the bridge's posted work run before the test reads the page.
        idle();
    }

    @Test
    public void aPageAsksTheAppForAnAdAndGetsItBack() throws Exception {
        await(() -> !AppDataUtils.getConfigAD().isEmpty());
        backend().ads.add(new State.AdPosition("P202011240000", 1, new State.Ad("AD-7", "http://img.example/7.png", "http://shop.example/7")));
        AdUtils.loadAds();
        await(() -> AdUtils.getAd("P202011240000") != null);
        WebViewActivity browser = browser(AppDataUtils.getBaseUrl() + "/news/1.html");
        // The app adds the language to the address before loading it.
        assertEquals(AppDataUtils.getBaseUrl() + "/news/1.html?lang=zh-CN", page(browser).getLastLoadedUrl());
        // Request 1035 asks the app for the ad of the named position.
        js(browser, "PCNWebInteration", 1035, "{\"positionNo\":\"P202011240000\"}", "");
        String answer = page(browser).getLastLoadedUrl();
        // The answer is a javascript: URL calling the page's callback with the ad as JSON.
        assertTrue(answer, answer.startsWith("javascript:getADDataCompletion('{") && answer.contains("\"adNo\":\"AD-7\""));
    }

    @Test
    public void aPageCanScanAQrCodeAndGetsTheText() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        WebViewActivity browser = browser("http://shop.example/pay.html");
        // Request 1008 asks the app to scan a code.
        js(browser, "PCNWebInteration", 1008, "{}", "");
        ShadowActivity.IntentForResult scan = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(QrcodeScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Answers the scanner request as the scanner would, with the text under qr_scan_result.
        shadowOf(browser).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("qr_scan_result", "PCN10009"));
        assertEquals("javascript:callBackScanResult('PCN10009')", page(browser).getLastLoadedUrl());
    }

    @Test
    public void casPagesRecordTheVisitAndGetTheLocationFromTheApp() throws Exception {
        signIn("13800000001", "pw123456");
        // Stored coordinates the app reads as the device location.
        SPUtils.getInstance("sp_location").put("latitude", "30.27");
        SPUtils.getInstance("sp_location").put("longitude", "120.15");
        WebViewActivity browser = browser(webIntent("http://cas.example/app")
                .putExtra(WebViewActivity.INTENT_TYPE, WebViewActivity.INTENT_TYPE_CAS).putExtra(WebViewActivity.INTENT_CAS_ID, 7));
        // Opening the page records this user's visit to CAS app 7 on the backend.
        await(() -> backend().casVisits.contains("10001:7"));
        // Type 3005 asks for the location; the answer is evaluated as script, not loaded.
        js(browser, "PCNCASWebInteration", "{\"type\":3005}");
        assertEquals("javascript:casGetLocatioCompletion('30.27','120.15')", page(browser).getLastEvaluatedJavascript());
    }

    @Test
    public void sharingAPageToWechatTellsThatWechatIsNotInstalled() {
        WebViewActivity browser = browser(webIntent("http://shop.example/item/5").putExtra(WebViewActivity.TO_SHARE_MARK, true));
        browser.findViewById(R.id.iv_appoint_share).performClick();
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信");
        // No messaging app for that share option is installed here, so a toast says so.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesCountStepsOpenMapNavigationAndPlayVideos() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // Adds a step-counter sensor so the step service can register a listener.
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(counter);
        TodayStepService steps = Robolectric.setupService(TodayStepService.class);
        // Binding to the step service now yields this instance's binder.
        shadowOf((android.app.Application) app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class), steps.onBind(null));
        // Starting MainActivity binds to the step service.
        Robolectric.buildActivity(MainActivity.class).setup();
        WebViewActivity browser = browser("http://run.example/");
        String cid = SPUtils.getInstance("new_pcn_preference_other_info").getString("sp_getui_id");
        // Request 1011 asks for the step count; the answer includes the push client id.
        js(browser, "PCNWebInteration", 1011, "{}", "");
        assertEquals("javascript:callBackStepCount('0','" + cid + "')", page(browser).getLastLoadedUrl());
        steps.onSensorChanged(SensorEventBuilder.newBuilder(counter, new float[]{1000}).build());
        // Counter readings 1000 then 1012 make 1012 - 1000 = 12 steps.
        steps.onSensorChanged(SensorEventBuilder.newBuilder(counter, new float[]{1012}).build());
        // Ten seconds of clock let the new count reach the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals("javascript:callBackStepCount('12','" + cid + "')", page(browser).getLastLoadedUrl());

        // Installs one map app, so type 2 opens it by a route link with the destination; type 1
        // finds its own app missing and shows a toast.
        shadowOf(app.getPackageManager()).installPackage(packageInfo("com.autonavi.minimap"));
        js(browser, "PCNWebInteration", 1032, "{\"type\":\"2\",\"lon\":\"120.15\",\"lat\":\"30.27\"}", "");
        assertEquals("amapuri://route/plan/?dlat=30.27&dlon=120.15&dev=0&t=0", nextStarted().getDataString());
        js(browser, "PCNWebInteration", 1032, "{\"type\":\"1\",\"lon\":\"120.15\",\"lat\":\"30.27\"}", "");
        assertEquals("未安装百度地图", ShadowToast.getTextOfLatestToast());

        // Request 1018 plays a video; the two arguments are the video and its cover.
        js(browser, "PCNWebInteration", 1018, "http://video.example/a.mp4", "http://video.example/a.jpg");
        Intent video = nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://video.example/a.mp4", video.getStringExtra(VideoPlayActivity.URL));
        // Setting up the player with that intent checks that it starts.
        Robolectric.buildActivity(VideoPlayActivity.class, video).setup();
    }

    private static PackageInfo packageInfo(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        // Some package lookups read applicationInfo, so it is filled in with the same name.
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }

    @Test
    public void renewalNoticeFromGetuiOpensItsPageWhenTapped() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String notice = new JSONObject().put("Type", 1).put("Title", "续费提醒").put("Content", "您的认证即将到期")
                .put("Url", "http://renew.example/pay").toString();
        // A top-level Type 1 payload is a renewal notice rather than a content message.
        GTIntentService.deliverPayload(app, notice.getBytes("UTF-8"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = notifications.getActiveNotifications()[0].getNotification();
        assertEquals("续费提醒", shadowOf(shown).getContentTitle());
        // The notification's pending intent may hold several intents; the last one opens the web
        // screen.
        Intent[] opened = shadowOf(shown.contentIntent).getSavedIntents();
        Intent web = opened[opened.length - 1];
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://renew.example/pay", web.getStringExtra(WebViewActivity.URL));
    }

    @Test
    public void twoRenewalNoticesFromGetuiEachOpenTheirOwnPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<String> pages = Arrays.asList("http://renew.example/a", "http://renew.example/b");
        for (String page : pages) {
            String notice = new JSONObject().put("Type", 1).put("Title", "续费提醒").put("Content", "您的认证即将到期")
                    .put("Url", page).toString();
            // Two notices with different pages, delivered one after the other.
            GTIntentService.deliverPayload(app, notice.getBytes("UTF-8"));
        }
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> opened = new ArrayList<>();
        for (StatusBarNotification shown : notifications.getActiveNotifications()) {
            Intent[] intents = shadowOf(shown.getNotification().contentIntent).getSavedIntents();
            opened.add(intents[intents.length - 1].getStringExtra(WebViewActivity.URL));
        }
        // Sorted so the check does not depend on the order of active notifications.
        opened.sort(null);
        assertEquals(pages, opened);
    }

    @Test
    public void rongPushForTheConversationListReconnectsWithTheStoredToken() {
        signIn("13800000001", "pw123456");
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.fenlalor.pcn/conversationlist?isFromPush=true"));
        // Resolves the link through the manifest, showing the push link reaches the conversation
        // list.
        ComponentName target = push.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        assertEquals(ConversationListActivity.class.getName(), target.getClassName());
        launch(ConversationListActivity.class, push.setComponent(target));
        // The screen logs this line from its token-incorrect callback, which shows it tried to
        // connect with the stored token.
        await(() -> ShadowLog.getLogsForTag("ConversationListActivity").stream().anyMatch(log -> log.msg.equals("---onTokenIncorrect--")));
    }

    @Test
    public void settingsClearTheCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Three kilobytes of cache, shown as "3KB".
            out.write(new byte[3 * 1024]);
        }
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        assertTrue(visibleTexts(settings).contains("3KB"));
        click(settings.getWindow().getDecorView(), "清除缓存");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertFalse(cached.exists());
        // After clearing, the size shows as "0K" and the file is gone.
        assertTrue(visibleTexts(settings).contains("0K"));
    }

    @Test
    public void settingsOpenAboutAndTheAgreementsInTheBrowser() {
        config("regprotocol", "http://docs.example/reg.html");
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        click(settings.getWindow().getDecorView(), "关于我们");
        // The about page is on the app's base URL.
        assertEquals(AppDataUtils.getBaseUrl() + "/about/pcn2.html", nextStarted().getStringExtra(WebViewActivity.URL));
        click(settings.getWindow().getDecorView(), "用户协议");
        // The first click opens the agreement choice, the second opens the service agreement from
        // the configuration.
        click(settings.getWindow().getDecorView(), "用户服务协议");
        assertEquals("http://docs.example/reg.html", nextStarted().getStringExtra(WebViewActivity.URL));
    }

    @Test
    public void tappingTheAppNameThreeTimesSwitchesToTheTestServer() {
        signIn("13800000001", "pw123456");
        config("mainappname", "PCN");
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        for (int i = 0; i < 3; i++) {
            // Three taps on the app name open the switch dialog.
            settings.findViewById(R.id.tv_change_env).performClick();
            idle();
        }
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(textsOf(dialog).contains("当前为正式环境，确定切换到测试环境吗？"));
        click(dialog, "确定");
        assertTrue(AppDataUtils.isTestMode());
        // Test mode moves the base URL to the test server.
        assertEquals("http://client2.test-api.example", AppDataUtils.getBaseUrl());
        // The downloaded configuration is cleared on the switch.
        assertEquals("", ConfigManager.getInstance().getStringValue("mainappname"));
        // After three seconds the user is logged out and the splash restarts the app.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(AppDataUtils.hasLogin());
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void inviteSheetShowsMyInviteLinkAsAQrCode() {
        State.User me = signIn("13800000001", "pw123456");
        // Menus are stored as Base64 JSON; NO_WRAP keeps line breaks out of the encoded text.
        config("pkmainmenu", Base64.encodeToString("[{\"funName\":\"a\",\"url\":\"\"},{\"funName\":\"b\",\"url\":\"\"}]".getBytes(), Base64.NO_WRAP));
        config("pknewsmenu", Base64.encodeToString("[]".getBytes(), Base64.NO_WRAP));
        config("wxinviteurl", "http://invite.example/reg?code=");
        // Tab 1 holds the invite button.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab_index", 1)).setup().get();
        main.findViewById(R.id.ll_invite_friend).performClick();
        idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "二维码");
        InviteQrCodeActivity invite = Robolectric.buildActivity(InviteQrCodeActivity.class, nextStarted()).setup().get();
        ImageView code = invite.findViewById(R.id.iv_code);
        await(() -> shown(code) != null);
        // The code holds the invite link with my node code and "&from=singlemessage" appended.
        assertEquals("http://invite.example/reg?code=" + me.nodecode + "&from=singlemessage", QRCodeDecoder.syncDecodeQRCode(shown(code)));
    }

    /** a CAS app's page, loaded to the end */
    private static WebViewActivity casPage(CASDesktopBean cas) {
        WebViewActivity browser = browser(webIntent("http://cas.example/app")
                .putExtra(WebViewActivity.INTENT_TYPE, WebViewActivity.INTENT_TYPE_CAS).putExtra(WebViewActivity.INTENT_CAS, cas));
        // Reporting progress 100 makes the page count as loaded, which brings up the disclaimer.
        page(browser).getWebChromeClient().onProgressChanged(systemView(browser), 100);
        idle();
        return browser;
    }

    @Test
    public void casPagesShowTheDisclaimerAndAskForConsentUntilGiven() {
        signIn("13800000001", "pw123456");
        CASDesktopBean cas = new CASDesktopBean();
        cas.setTitle("城市停车");
        WebViewActivity browser = casPage(cas);
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        assertTrue(textsOf(disclaimer.getWindow().getDecorView()).contains("免责声明"));
        disclaimer.findViewById(R.id.tv_confirm).performClick();
        idle();
        // The consent dialog is the first fragment of the browser.
        DialogFragment consent = (DialogFragment) browser.getSupportFragmentManager().getFragments().get(0);
        consent.getDialog().findViewById(R.id.tv_agree).performClick();
        idle();
        // Consent is stored under the CAS app's title.
        assertTrue(AppDataUtils.getCasAuthData().optBoolean("城市停车"));

        WebViewActivity again = casPage(cas);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        // With consent stored, the second visit adds no consent fragment.
        assertTrue(again.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aPageGetsAPicturePickedFromTheGallery() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewActivity browser = browser("http://shop.example/upload.html");
        List<Uri> chosen = new ArrayList<>();
        // The callback collects the URIs the app hands back to the page.
        page(browser).getWebChromeClient().onShowFileChooser(systemView(browser), uris -> chosen.addAll(Arrays.asList(uris)), null);
        idle();
        android.app.AlertDialog choice = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("从相册选择", choice.getListView().getAdapter().getItem(1));
        // Item 1 picks from the gallery.
        shadowOf(choice).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Answers the pick request with one picture, which the callback then receives.
        shadowOf(browser).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.jpg")));
        assertEquals(Arrays.asList(Uri.parse("file:///sdcard/DCIM/a.jpg")), chosen);
    }

    @Test
    public void onlyTheOpenedSiteAndTheAppsOwnPagesReachTheAppFromScript() throws Exception {
        WebViewActivity browser = browser(webIntent("http://cas.example/app")
                .putExtra(WebViewActivity.INTENT_TYPE, WebViewActivity.INTENT_TYPE_CAS).putExtra(WebViewActivity.INTENT_CAS_ID, 7));
        // A page from another site starts loading in the browser.
        page(browser).getWebViewClient().onPageStarted(systemView(browser), "http://elsewhere.example/", null);
        js(browser, "PCNWebInteration", 1002, "{}", "");
        js(browser, "PCNCASWebInteration", "{\"type\":3006}");
        // Bridge calls from that page are ignored, so request 1002 does not finish the browser.
        assertFalse(browser.isFinishing());
        page(browser).getWebViewClient().onPageStarted(systemView(browser), AppDataUtils.getBaseUrl() + "/news/1.html", null);
        js(browser, "PCNWebInteration", 1002, "{}", "");
        // From the app's own page, request 1002 finishes the browser.
        assertTrue(browser.isFinishing());
    }

    @Test
    public void anInvitationThatCannotBeSentIsReported() throws Exception {
        signIn("13800000001", "pw123456");
        AddressListActivity book = addressBook(new String[]{"李四", "13700000003"});
        await(() -> find(book.findViewById(R.id.recycleView), "13700000003") != null);
        // The socket is closed when the block ends, so the stored address points at a port nothing
        // listens on.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) { // the network is gone
            SPUtils.getInstance("sp_product_url_other_info").put("sp_product_url", "http://127.0.0.1:" + closed.getLocalPort());
        }
        // The toast count before the tap, so a new toast can be told from old ones.
        int toasts = ShadowToast.shownToastCount();
        row(book, "13700000003").findViewById(R.id.iv_invitation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse("邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        // The failed request left no invite on the backend.
        assertTrue(backend().smsInvites.isEmpty());
    }
}
