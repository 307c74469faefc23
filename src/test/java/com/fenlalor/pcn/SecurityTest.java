/*
 * Drives the security-centre screens under Robolectric against the in-process backend state. Each
 * test signs in a user, then changes that user's record or the backend's tables directly, builds
 * the screen and taps its views. It then checks what the screen shows and what the backend and
 * local preferences now hold. Screens started for a result are followed by hand: started builds
 * the screen from the request the caller sent, and returnResult feeds its result back, so for each
 * request the two are called in that order.
 */
package com.fenlalor.pcn;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Switch;

import cn.brisaria.com.uetokensdk.UETokenHelper;
import com.blankj.utilcode.util.SPUtils;
import com.fenlalor.pcn.baidufp.OfflineFaceLivenessActivity;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.entity.LoginBean;
import com.fenlalor.pcn.greendao.BaiduFaceInfoDao;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.ui.activity.AuthenticationCodeSelectActivity;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.ui.activity.PrivacyPolicyActivity;
import com.fenlalor.pcn.ui.activity.SecurityCenterActivity;
import com.fenlalor.pcn.ui.activity.SecurityDeviceManageActivity;
import com.fenlalor.pcn.ui.fragment.AuthenticationPayFragment1;
import com.fenlalor.pcn.ui.fragment.FaceRegisterFragment;
import com.fenlalor.pcn.verify.AuthPayPwdActivity;
import com.fenlalor.pcn.verify.PayAnomalyPop;
import com.fenlalor.pcn.verify.UniqueUtil;
import com.google.gson.Gson;
import com.lorbeto.numberkeyboard.popWindow.SimplePayPopWindow;
import com.lorbeto.numberkeyboard.widget.Keyboard;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

import backend.PcnBackend;
import backend.State;

/** Jobs 17-23: security centre, real-name, face, fingerprint switches, UE password-free, devices, payment check. */
public class SecurityTest extends PcnTest {
    /**
     * The backend's own record of the signed-in user; tests change its fields directly, and the
     * screens see the new values through their next requests.
     */
    private State.User user;
    /**
     * This device's id as the app computes it, used as the key for per-device data: fingerprint
     * keys, trusted devices and unsafe devices.
     */
    private String device;

    @Before
    public void signedIn() {
        user = signIn("13800138000", "abc12345");
        // Each pay-password entry in these tests is checked against this value; "246813" serves as
        // the wrong one.
        user.paypwd = "135792";
        device = UniqueUtil.getInstance().getUniqueID();
    }

    /** the login data of the user as the backend now holds it, stored as a new login would */
    private void relogin() {
        Gson gson = new Gson();
        // Round-trips the record through JSON so Gson copies each field onto the login bean by
        // matching name and drops fields the bean lacks; only values set before the call reach
        // local storage.
        AppDataUtils.saveUserData2(gson.fromJson(gson.toJson(user), LoginBean.DataBean.class));
    }

    private static boolean checked(android.app.Activity a, int id) {
        // Throws ClassCastException if the id names a view that is not a Switch.
        return ((Switch) a.findViewById(id)).isChecked();
    }

    @Test
    public void securityCentreShowsTheStatesTheBackendHolds() {
        // Set before relogin so it lands in the stored login data; the changes after relogin reach
        // the screen only through its own requests.
        user.isregface = true;
        relogin();
        user.authStatus = 5; // real-name passed after this login stored authstate 0
        // A key stored under this device's id is what turns the fingerprint-pay switch on; a key
        // under another id would not.
        user.payFingerKeys.put(device, "pay-key");
        user.noSecretAccount = "UE8866";
        SecurityCenterActivity centre = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
        // Both switches follow replies that arrive after setup, so the test waits for them before
        // reading the texts.
        await(() -> checked(centre, R.id.switch_ue_pay) && checked(centre, R.id.fingerprint_pay_switch));
        assertTrue(visibleTexts(centre).containsAll(asList("已认证", "重新注册", "更换", "UE8866")));
        // Only a payment key was set, so the login fingerprint switch stays off.
        assertFalse(checked(centre, R.id.fingerprint_login_switch));
        // The fingerprint-pay state also ends up in this preference file, not only on the switch.
        assertTrue(SPUtils.getInstance("ue_token_preference_other_info").getBoolean("sp_config_fingerprint_state"));
    }

    @Test
    public void trustedDevicesAreListedAndOneIsRemoved() {
        user.devices.add(new State.Device(device, "Pixel 8", "2024-05-01 10:00:00"));
        user.devices.add(new State.Device("old-phone", "HUAWEI EVA-AL10", "2023-01-02 08:30:00"));
        SecurityDeviceManageActivity screen = Robolectric.buildActivity(SecurityDeviceManageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The list fills from a request, so the count is awaited rather than read at once.
        await(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(visibleTexts(screen).containsAll(asList("Pixel 8", "HUAWEI EVA-AL10", "2023-01-02 08:30:00")));
        // Child 1 is the other phone's row; the checks below rely on the current device being the
        // one kept.
        list.getChildAt(1).findViewById(R.id.tv_delete).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        // The backend's list itself lost the entry, not only the screen.
        assertEquals(1, user.devices.size());
        assertEquals(device, user.devices.get(0).deviceid);
        assertFalse(visibleTexts(screen).contains("HUAWEI EVA-AL10"));
    }

    /** the screen `from` started for a result, built from the intent it sent */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        // Peeking leaves the request queued, so returnResult can later take the same one.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the very intent that was sent, so any extras the caller added reach the new
        // screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** hands the result of a finished screen back to the screen that started it */
    static void returnResult(Activity from, Activity finished) {
        // The finished screen must have called finish, or its result would not be final.
        assertTrue(finished.isFinishing());
        // Taking the request removes the one started peeked at, so the next call to started sees
        // the following request.
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        // Delivers the finished screen's result code and data to the caller's onActivityResult, as
        // the system would.
        shadowOf(from).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** taps digits on one of the app's number keyboards (positions 0-8 are 1-9, 10 is 0) */
    static void type(Keyboard keyboard, String digits) {
        for (char c : digits.toCharArray()) {
            // Maps a digit to a key position: '1' to '9' give c - '1', that is 0 to 8, and '0'
            // gives 10, so "135792" taps keys 0, 2, 4, 6, 8 and 1.
            keyboard.getChildAt(c == '0' ? 10 : c - '1').performClick();
        }
    }

    /** the host's fingerprint sensor, present with one fingerprint enrolled */
    static ShadowFingerprintManager enrolledSensor() {
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        // Hardware present and one fingerprint enrolled, so the app finds a usable sensor.
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        return sensor;
    }

    /** switch on fingerprint payment: agree to the policy, touch the sensor, type the pay password */
    private SecurityCenterActivity fingerprintPayOn(String payPassword) {
        SecurityCenterActivity centre = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
        // Lets the screen's start-up requests answer before the switch is tapped.
        idle();
        ShadowFingerprintManager sensor = enrolledSensor();
        // The tap first asks for consent to the policy screen, before any sensor step.
        centre.findViewById(R.id.fingerprint_pay_switch).performClick();
        PrivacyPolicyActivity policy = started(centre, PrivacyPolicyActivity.class);
        policy.findViewById(R.id.check_box).performClick();
        policy.findViewById(R.id.qumi_btn_open).performClick();
        // Only after the policy result comes back does the screen start listening to the sensor.
        returnResult(centre, policy);
        // Fires the success callback of the authentication the screen started; idling lets the
        // screen go on to ask for the pay password.
        sensor.authenticationSucceeds();
        idle();
        AuthPayPwdActivity password = started(centre, AuthPayPwdActivity.class);
        type(password.findViewById(R.id.keyboardView), payPassword);
        // The password then goes to the backend, which decides whether a key is issued.
        returnResult(centre, password);
        return centre;
    }

    @Test
    public void fingerprintPaymentWithTheRightPasswordStoresTheBackendsKey() {
        SecurityCenterActivity centre = fingerprintPayOn("135792");
        await(() -> checked(centre, R.id.fingerprint_pay_switch));
        // The key the app stored must equal the one the backend issued for this device.
        assertEquals(user.payFingerKeys.get(device), AppDataUtils.getFingerPrintStatePayKey());
        assertTrue(AppDataUtils.getFingerPrintState());
    }

    @Test
    public void fingerprintPaymentWithAWrongPasswordShowsTheServersMessage() {
        SecurityCenterActivity centre = fingerprintPayOn("246813");
        // The toast text comes from the backend's refusal, not from the app.
        await(() -> "支付密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(checked(centre, R.id.fingerprint_pay_switch));
        // No key was issued, and the app stores an empty string for it.
        assertTrue(user.payFingerKeys.isEmpty());
        assertEquals("", AppDataUtils.getFingerPrintStatePayKey());
    }

    @Test
    public void uePasswordFreeSwitchCallsTheUeAppAndShowsItsReply() {
        PackageInfo ueApp = new PackageInfo();
        ueApp.packageName = "com.uetoken.cn";
        // Installing a package under this name makes the UE app count as present, so the switch
        // hands off to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(ueApp);
        // The name and logo set here appear in the link checked below.
        UETokenHelper.setAppNameAndAppLogo("PCN", "http://img.example/logo.png"); // as MainActivity does at start
        ActivityController<SecurityCenterActivity> controller = Robolectric.buildActivity(SecurityCenterActivity.class).setup();
        SecurityCenterActivity centre = controller.get();
        idle();
        centre.findViewById(R.id.switch_ue_pay).performClick();
        idle();
        assertEquals("ue://nosecret?actionType=1102&storeName=PCN&logo=http://img.example/logo.png&nodecode=" + user.nodecode
                + "&opentype=4&nodeid=" + user.nodeid, shadowOf(centre).getNextStartedActivity().getDataString());
        // The switch stays off until the UE app reports back.
        assertFalse(checked(centre, R.id.switch_ue_pay));

        // Lets the start-up status reply land first, so it is drawn from the state before the
        // account is set.
        settle(); // the status the screen asked for at its start
        user.noSecretAccount = "UE8866"; // the UE app opened it
        // Comes back to the screen through the link the UE app would send; with resultCode=1 the
        // switch turns on at once, before the status request answers.
        controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("pcn://nosecret?actionType=1102&resultCode=1"))).resume();
        assertTrue(checked(centre, R.id.switch_ue_pay));
        await(() -> visibleTexts(centre).contains("UE8866"));

        // A tap on a switch that is on asks for confirmation in a dialog instead of calling the UE
        // app.
        centre.findViewById(R.id.switch_ue_pay).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.twoBtn).performClick();
        await(() -> !checked(centre, R.id.switch_ue_pay));
        // Closing clears the account on the backend, not only on the switch.
        assertEquals(null, user.noSecretAccount);
    }

    private static SecurityCenterActivity securityCentre(int jumpType) {
        // The jump type picks the step the screen opens on; both 5 and 6 put a
        // FaceRegisterFragment in frag_container in these tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecurityCenterActivity.class).putExtra(SecurityCenterActivity.JUMP_TYPE, jumpType);
        return Robolectric.buildActivity(SecurityCenterActivity.class, intent).setup().get();
    }

    /** the camera stand-in has no camera: the photo reaches the screen the way TakePhoto hands one over */
    private static void photoOfIdCard(FaceRegisterFragment face, int side, String content, State.IdCard card) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), content + ".jpg");
        // The file holds only the bytes of the word, so each side's upload differs from the other.
        Files.write(photo.toPath(), content.getBytes());
        // The backend finds a card by the Base64 of the uploaded bytes, so this entry answers
        // exactly this photo.
        backend().idCards.put(Base64.getEncoder().encodeToString(content.getBytes()), card);
        // The tap tells the fragment which side the next photo is for, so it must come before
        // takeSuccess.
        face.getView().findViewById(side).performClick();
        face.takeSuccess(TResult.of(new TImage(photo.getPath())));
        // The recognised card is shown in an AlertDialog only after the backend answers.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // The front's confirmation shows the name, the back's the issuing office.
        assertTrue(textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(side == R.id.frontIdcardIv ? card.name : card.issued_by));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void faceRegistrationReadsTheIdCardButTheLivenessLicenceRefuses() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainActivity.class).setup(); // its start fetches the user's face key
        BaiduFaceInfoDao faceKeys = DBManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getBaiduFaceInfoDao();
        // The face key is written to the local database; one row means it arrived.
        await(() -> faceKeys.count() == 1);
        SecurityCenterActivity centre = securityCentre(5);
        FaceRegisterFragment face = (FaceRegisterFragment) centre.getSupportFragmentManager().findFragmentById(R.id.frag_container);
        State.IdCard card = new State.IdCard("张三", "110101199001011234");
        // Set so the back side has an issuing office to show.
        card.issued_by = "北京市公安局";
        photoOfIdCard(face, R.id.frontIdcardIv, "front", card);
        // The next step stays off until both sides are confirmed.
        assertFalse(centre.findViewById(R.id.nextstepFacerecognitionBtn).isEnabled());
        photoOfIdCard(face, R.id.reverseIdcardIv, "back", card);
        assertTrue(centre.findViewById(R.id.nextstepFacerecognitionBtn).isEnabled());

        centre.findViewById(R.id.nextstepFacerecognitionBtn).performClick();
        idle();
        // Next starts the liveness screen for a result.
        OfflineFaceLivenessActivity liveness = started(centre, OfflineFaceLivenessActivity.class);
        // Thirty seconds of clock give any timed step on that screen time to finish or give up.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(liveness.isFinishing()); // the licence was refused: no check runs, nothing comes back
        assertFalse(user.isregface);
        assertFalse(SPUtils.getInstance("user_info").getBoolean("isregface"));
    }

    /** the real-name payment step, which a face comparison of 70 or more leads to */
    private static SecurityCenterActivity realNamePaymentStep() {
        SecurityCenterActivity centre = securityCentre(6);
        FaceRegisterFragment face = (FaceRegisterFragment) centre.getSupportFragmentManager().findFragmentById(R.id.frag_container);
        // The arguments stand for a finished face comparison; "92.5" is at least 70, so the
        // fragment moves on to the payment step.
        face.toAuthentication("live64", "http://img.example/front.jpg", "http://img.example/live.jpg", "http://img.example/back.jpg", "92.5");
        idle();
        return centre;
    }

    private static void enterCode(SecurityCenterActivity centre, String code) {
        // Opens the code-entry dialog, whose edit text and confirm button are used below.
        centre.findViewById(R.id.tv_pcn_code).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_edit_text)).setText(code);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void realNameFeeRefusedLeavesTheStatusAndAValidCodePaysIt() {
        backend().activationCodes.add("PCN88990011");
        SecurityCenterActivity centre = realNamePaymentStep();
        // The fee is 30.00 and this user holds 0.00.
        await(() -> visibleTexts(centre).containsAll(asList("30.00", "可用余额: 0.00")));
        // Choosing the code option shows the code entry.
        centre.findViewById(R.id.ly_authentication_code).performClick();
        idle();
        enterCode(centre, "PCN00000000");
        await(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code changes neither the local nor the backend status, and the screen stays
        // open.
        assertEquals(0, SPUtils.getInstance("user_info").getInt("authstate"));
        assertEquals(0, user.authStatus);
        assertFalse(centre.isFinishing());

        // Lets the refusal's follow-up work finish before the dialog opens again.
        idle();
        enterCode(centre, "PCN88990011");
        // Local state becomes 1 while the backend holds 5; both are checked.
        await(() -> SPUtils.getInstance("user_info").getInt("authstate") == 1);
        assertEquals(5, user.authStatus);
        // The code is used up, so it cannot pay a second time.
        assertTrue(backend().activationCodes.isEmpty());
        // Success sends the user back to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        closeLaunched();
        MainActivity main = launch(MainActivity.class, null);
        ((android.view.ViewGroup) main.findViewById(R.id.appTabs)).getChildAt(3).performClick();
        // The tab at position 3 shows the expiry date the backend holds.
        await(() -> visibleTexts(main).contains("认证有效期至" + user.authovertime));
    }

    /** the popup a payment opens after its environment check (answered after 1 s) */
    static PopupWindow popupAfterEnvironmentCheck() {
        await(() -> {
            // Each poll moves the clock 200 ms, so the reply due after one second arrives within
            // about five polls.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // Popups that contain faceSigninBtn are skipped; the popup wanted has none.
            return pop != null && pop.isShowing() && pop.getContentView().findViewById(R.id.faceSigninBtn) == null;
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void paymentOnAnUnsafeEnvironmentAsksForAnSmsCodeAndASafeOneForThePayPassword() {
        // Purse 1003 holds 100.0, enough for the 30.00 fee.
        user.purses.put(1003, 100.0);
        // Marks this device unsafe, so the environment check fails.
        user.unsafeDevices.add(device);
        SecurityCenterActivity centre = realNamePaymentStep();
        await(() -> visibleTexts(centre).contains("可用余额: 100.00"));
        centre.findViewById(R.id.determinePaymentBtn).performClick();
        PopupWindow anomaly = popupAfterEnvironmentCheck();
        assertTrue(anomaly instanceof PayAnomalyPop);
        // The phone number in the message is masked.
        assertTrue(textsOf(anomaly.getContentView()).contains("为保障账户安全，验证码已发送至+86 138*****000"));
        anomaly.dismiss();

        // Now the environment check passes, so the next tap takes the other path.
        user.unsafeDevices.clear();
        // Lets the dismissal finish before the next tap.
        idle();
        centre.findViewById(R.id.determinePaymentBtn).performClick();
        PopupWindow payPassword = popupAfterEnvironmentCheck();
        assertTrue(payPassword instanceof SimplePayPopWindow);
        type(payPassword.getContentView().findViewById(R.id.keyboardView), "135792");
        await(() -> user.authStatus == 5);
        // 100.0 minus the 30.00 fee leaves 70.0.
        assertEquals(70.0, user.purse(1003), 0.001);
    }

    @Test
    public void onAnUnsafeEnvironmentTheSmsCodePaysTheRealNameFee() {
        user.purses.put(1003, 100.0);
        user.unsafeDevices.add(device);
        SecurityCenterActivity centre = realNamePaymentStep();
        await(() -> visibleTexts(centre).contains("可用余额: 100.00"));
        centre.findViewById(R.id.determinePaymentBtn).performClick();
        Keyboard keyboard = popupAfterEnvironmentCheck().getContentView().findViewById(R.id.keyboardView);
        // The code exists only once the backend has sent it, so it is awaited before being read.
        await(() -> backend().smsCodes.containsKey(user.mobile));
        type(keyboard, backend().smsCodes.get(user.mobile));
        await(() -> user.authStatus == 5);
        assertEquals(70.0, user.purse(1003), 0.001);
    }

    @Test
    public void onAnUnsafeDeviceAWrongSmsCodeIsRefusedAndTheRightOnePaysOnce() {
        user.unsafeDevices.add(device);
        // A code the test expects to move the user from grade 1 to grade 3.
        backend().upCodes.put("UP88990011", new State.UeCode(0, "金卡会员", 3, 1));
        AuthenticationCodeSelectActivity codes = Robolectric.buildActivity(AuthenticationCodeSelectActivity.class).setup().get();
        codes.findViewById(R.id.tv_pcn_authentication_code).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_edit_text)).setText("UP88990011");
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Entering the code starts the upgrade, which runs the same environment check and, on an
        // unsafe device, shows the keyboard for the SMS code.
        Keyboard keyboard = popupAfterEnvironmentCheck().getContentView().findViewById(R.id.keyboardView);
        await(() -> backend().smsCodes.containsKey(user.mobile));
        String code = backend().smsCodes.get(user.mobile);
        // Six digits sure to differ from the sent code: "222222" if that code is "111111", else
        // "111111".
        type(keyboard, code.equals("111111") ? "222222" : "111111");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the grade as it was.
        assertEquals(1, user.gradeid);
        for (int i = 0; i < 6; i++) {
            // Six deletes clear the wrong digits, so the right code starts from an empty field.
            keyboard.getChildAt(11).performClick(); // deletes a digit
        }
        type(keyboard, code);
        await(() -> "升级成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, user.gradeid);
        // The code is removed once used, so it pays only once.
        assertFalse(backend().smsCodes.containsKey(user.mobile));
    }

    @Test
    public void bothIdCardSidesUploadedAtOnceKeepTheirOwnImages() throws Exception {
        SecurityCenterActivity centre = securityCentre(6);
        FaceRegisterFragment face = (FaceRegisterFragment) centre.getSupportFragmentManager().findFragmentById(R.id.frag_container);
        synchronized (PcnBackend.get()) { // holds the backend's answers: the back is taken before the front's answer
            for (String side : asList("front", "back")) {
                File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), side + ".jpg");
                Files.write(photo.toPath(), side.getBytes());
                backend().idCards.put(Base64.getEncoder().encodeToString(side.getBytes()), new State.IdCard("张三", "110101199001011234"));
                face.getView().findViewById(side.equals("front") ? R.id.frontIdcardIv : R.id.reverseIdcardIv).performClick();
                // Idles between tap and photo so the side the tap chose is in place when its photo
                // arrives.
                idle();
                face.takeSuccess(TResult.of(new TImage(photo.getPath())));
            }
        }
        await(() -> backend().uploads.size() == 2); // both answered: settle could return before the held requests were served
        face.faceSearchHandle(0); // the face search passed: the images go on to the payment step
        idle();
        // The fragment now in the container carries the two image URLs in its arguments.
        Bundle images = centre.getSupportFragmentManager().findFragmentById(R.id.frag_container).getArguments();
        // Uploads are numbered from 1 in order of arrival; if the front came in second, front is 2
        // and the back gets 3 - 2 = 1.
        int front = backend().uploads.indexOf(Base64.getEncoder().encodeToString("front".getBytes())) + 1;
        assertEquals(PcnBackend.get().url() + "/upload/" + front + ".jpg", images.getString(AuthenticationPayFragment1.OBVERSE_PIC_URL_EXTRA));
        assertEquals(PcnBackend.get().url() + "/upload/" + (3 - front) + ".jpg", images.getString(AuthenticationPayFragment1.REVERSE_PIC_URL_EXTRA));
    }
}
