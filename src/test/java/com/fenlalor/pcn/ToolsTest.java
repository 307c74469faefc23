package com.fenlalor.pcn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.widget.EditText;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.greendao.FriendInfoDao;
import com.fenlalor.pcn.ui.activity.InvitationFriendActivity;
import com.fenlalor.pcn.ui.activity.LanguageSelectActivity;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.ui.activity.MyInvitedFriendActivity;
import com.fenlalor.pcn.ui.activity.SettingActivity;
import com.igexin.sdk.GTIntentService;
import org.json.JSONObject;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.ui.activity.AddressListActivity;
import org.robolectric.shadows.ShadowToast;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.fenlalor.pcn.ui.activity.MyQrCodeActivity;
import com.fenlalor.pcn.ui.activity.PersonalDetailsActivity;
import com.fenlalor.pcn.ui.activity.QrcodeScanActivity;
import com.fenlalor.pcn.utils.HandlerQrCodeRichScanResultUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.State;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/** Jobs 38-43 and 56-60: invitations, QR codes, sharing, the in-app browser, push, settings and helpers. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest extends PcnTest {

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Bitmap shown(ImageView view) {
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
        assertEquals(AppDataUtils.getBaseUrl() + "/home/qrcode?urlType=lorbeto_ewm&type=1&code=" + me.nodecode, text);
    }

    /** a picture of a QR code holding text, picked from the gallery in the scanner; the scanner's answer */
    private static String scanFromGallery(String text) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            QRCodeEncoder.syncEncodeQRCode(text, 300).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        QrcodeScanActivity scan = Robolectric.buildActivity(QrcodeScanActivity.class).setup().get();
        scan.findViewById(R.id.photoLayout).performClick();
        idle();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        try { await(scan::isFinishing); } catch (AssertionError e) {
            for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                System.out.println("THREAD " + t.getKey().getName());
                for (StackTraceElement el : t.getValue()) System.out.println("    " + el);
            }
            throw e;
        }
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        return shadowOf(scan).getResultIntent().getStringExtra("qr_scan_result");
    }

    @Test
    public void galleryPictureOfAUsersQrCodeOpensTheirProfile() throws Exception {
        signIn("13800000001", "pw123456");
        State.User other = backend().addUser("13800000002", "pw123456");
        String result = scanFromGallery(AppDataUtils.getBaseUrl()
                + "/home/qrcode?urlType=lorbeto_ewm&type=1&code=" + other.nodecode);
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
        click(dialog.getWindow().getDecorView(), "复制");
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("会员卡号 8866", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** clicks the view that shows this text, or its nearest clickable parent */
    private static void click(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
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
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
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
        Contacts.rows.clear();
        Contacts.rows.addAll(Arrays.asList(contacts));
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        return Robolectric.buildActivity(AddressListActivity.class).setup().get();
    }

    /** the row of the contact list that shows this phone number */
    private static View row(Activity activity, String phone) {
        View view = find(activity.findViewById(R.id.recycleView), phone);
        while (view.getId() != R.id.ly_address_list && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void phoneContactsKnownToTheBackendAreMarkedAsUsersOthersCanBeInvited() {
        signIn("13800000001", "pw123456");
        backend().addUser("13900000002", "pw123456").gradename = "一字钻";
        AddressListActivity book = addressBook(new String[]{"张三", "139 0000 0002"}, new String[]{"李四", "13700000003"});
        await(() -> find(book.findViewById(R.id.recycleView), "一字钻") != null);
        View user = row(book, "139 0000 0002");
        assertEquals(View.VISIBLE, user.findViewById(R.id.tv_level).getVisibility());
        assertEquals(View.GONE, user.findViewById(R.id.iv_invitation).getVisibility());
        View other = row(book, "13700000003");
        assertEquals(View.GONE, other.findViewById(R.id.tv_level).getVisibility());
        other.findViewById(R.id.iv_invitation).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("10001:13700000003"), backend().smsInvites);
    }

    @Test
    public void inviteAllSendsTheChosenContactsThatAreNotUsers() {
        signIn("13800000001", "pw123456");
        backend().addUser("13900000002", "pw123456");
        AddressListActivity book = addressBook(new String[]{"张三", "13900000002"}, new String[]{"李四", "13700000003"},
                new String[]{"王五", "13600000004"});
        await(() -> find(book.findViewById(R.id.recycleView), "普通会员") != null);
        click(book.findViewById(R.id.recycleView), "添加");
        InvitationFriendActivity invite = Robolectric.buildActivity(InvitationFriendActivity.class, nextStarted()).setup().get();
        invite.findViewById(R.id.rl_bottom).findViewById(R.id.checkbox).performClick();
        idle();
        assertEquals("邀请(2)", ((TextView) invite.findViewById(R.id.tv_choose)).getText().toString());
        invite.findViewById(R.id.tv_choose).performClick();
        await(invite::isFinishing);
        assertEquals(Arrays.asList("10001:13700000003", "10001:13600000004"), backend().smsInvites);
    }

    @Test
    public void myInvitedFriendsAreListedWithACountPerGrade() {
        State.User me = signIn("13800000001", "pw123456");
        backend().addUser("13900000002", "pw123456").captain = me.nodecode;
        State.User second = backend().addUser("13900000003", "pw123456");
        second.captain = me.nodecode;
        second.gradename = "一字钻";
        backend().addUser("13900000004", "pw123456");
        Activity friends = Robolectric.setupActivity(MyInvitedFriendActivity.class);
        await(() -> visibleTexts(friends).contains("用户0003"));
        List<String> texts = visibleTexts(friends);
        assertTrue(texts.containsAll(Arrays.asList("1", "普通会员", "一字钻", "用户0002", "用户0003")));
        assertTrue(!texts.contains("用户0004"));
    }

    @Test
    public void feedbackWithTextIsStoredAndEmptyFeedbackIsRefused() {
        signIn("13800000001", "pw123456");
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        click(settings.getWindow().getDecorView(), "意见反馈");
        settings.findViewById(R.id.submitBtn).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) settings.findViewById(R.id.et_feedbackContent)).setText("扫码后没有反应");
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
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(visibleTexts(restarted).containsAll(Arrays.asList("Home", "Me")));
    }

    @Test
    public void getuiFriendPassedPayloadWritesTheFriendToTheLocalDatabase() throws Exception {
        signIn("13800000001", "pw123456");
        JSONObject friend = new JSONObject().put("nodename", "李四").put("nodeid", "10002").put("nodecode", "PCN10002")
                .put("appphoto", "").put("gradeid", "1").put("gradename", "普通会员").put("nickname", "小李").put("remarks", "");
        JSONObject content = new JSONObject().put("operation", "respfriendpass").put("extra", friend.toString())
                .put("message", "李四通过了你的好友请求").put("targetuserid", "10001").put("sourceuserid", "10002");
        byte[] payload = new JSONObject().put("content", content.toString()).toString().getBytes("UTF-8");
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(GTIntentService.deliverPayload(app, payload));
        FriendInfoDao friends = DBManager.getInstance(app).getDaoSession().getFriendInfoDao();
        await(() -> friends.queryBuilder().where(FriendInfoDao.Properties.Nodeid.eq("10002")).unique() != null);
        assertEquals("PCN10002", friends.queryBuilder().unique().getNodecode());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(notifications).size() == 1);
        assertEquals("李四通过了你的好友请求", shadowOf(notifications.getActiveNotifications()[0].getNotification()).getContentText());
    }
}
