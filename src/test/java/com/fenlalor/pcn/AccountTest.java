/*
 * Drives the app's account screens under Robolectric against a test backend whose users, SMS codes
 * and devices each test seeds and checks through backend(). A test builds a screen, types into and
 * clicks views by id, and lets the main looper run. It then reads toasts, dialog text, popups, the
 * intents the app started and the backend state. Started intents sit in a queue that nextStarted,
 * started and next consume, so each check sees only what came after the last one. The main field
 * is shared by startMain, clickTab and awaitBackOnMain, so a main-screen build must come first.
 */
package com.fenlalor.pcn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.fenlalor.pcn.baidufp.OfflineFaceLivenessActivity;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.verify.UniqueUtil;
import com.fenlalor.pcn.config.ConfigConstants;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.greendao.BaiduFaceInfo;
import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.ui.activity.EditNameActivity;
import com.fenlalor.pcn.ui.activity.ForgetLoginPwdActivity;
import com.fenlalor.pcn.ui.activity.GuideActivity;
import com.fenlalor.pcn.ui.activity.LoginActivity;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.ui.activity.ModifyMobileActivity;
import com.fenlalor.pcn.ui.activity.MoreActivity;
import com.fenlalor.pcn.ui.activity.SecurityCenterActivity;
import com.fenlalor.pcn.ui.activity.SettingActivity;
import com.fenlalor.pcn.ui.activity.SplashActivity;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.verify.LoginAnomalyActivity;
import com.fenlalor.pcn.verify.VerifyUtils;
import com.fenlalor.pcn.view.VerifyCode;
import com.fenlalor.pcn.view.popwindow.RegisterSucceedPopWindow;
import com.lorbeto.numberkeyboard.dialog.FingerprintDialog;
import com.lorbeto.numberkeyboard.widget.PayEditText;
import com.luozm.captcha.Captcha;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import backend.State;

/** Jobs 6 to 16: login, register, passwords, mobile binding, logout and profile; then the password rules. */
public class AccountTest extends PcnTest {

    /**
     * Controller of the main screen; awaitBackOnMain hands it the login screen's intent, so a test
     * that logs in must have built it first.
     */
    private ActivityController<MainActivity> main;

    /**
     * Pops the application's next started intent; each call uses one up, and it returns null once
     * the queue is empty.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** whether the app started an activity of this class (the started ones are used up) */
    private static boolean started(Class<? extends Activity> type) {
        boolean found = false;
        // Drains the whole queue, so one match anywhere gives true and later checks start from
        // empty: with LoginActivity then WebViewActivity queued, asking for LoginActivity returns
        // true and both are gone.
        for (Intent intent; (intent = nextStarted()) != null; ) {
            found |= intent.getComponent().getClassName().equals(type.getName());
        }
        return found;
    }

    /** the next activity the app started, built and shown */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull("no activity started", intent);
        // Only the very next intent counts; any other class there fails the test instead of being
        // skipped.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup carries the activity through create, start and resume to visible, so its views
        // exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(View root, int id) {
        // Idling after the click lets work the click posted to the main looper run before the next
        // step reads the screen.
        root.findViewById(id).performClick();
        idle();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        // setText fires the field's text watchers; the idle then runs whatever they posted, which
        // is how errors shown while typing become visible.
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** the view of the fragment on top in the screen's container */
    private static View current(FragmentActivity activity) {
        // Each call looks the fragment up again, because the login screens replace the fragment in
        // this container; a view read before a switch stays the old one.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frag_container).getView();
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** the texts of the dialog shown last */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty string when no dialog exists lets contains checks simply fail instead of
        // throwing.
        return dialog == null ? "" : textsOf(dialog.getWindow().getDecorView()).toString();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** waits out the one-second pause VerifyUtils makes before it hands on a login answer */
    private static void awaitAnswer(Callable<Boolean> condition) {
        await(() -> {
            // Each check first moves the main looper's clock on by 200 ms, so messages posted with
            // a delay come due while the condition is polled.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.call();
        });
    }

    private void startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    private void clickTab(int index) {
        ((ViewGroup) main.get().findViewById(R.id.appTabs)).getChildAt(index).performClick();
        idle();
    }

    /** the main screen, and the login screen its P信 tab opens */
    private LoginActivity loginFromPxinTab() {
        startMain();
        // Tab 2 starts LoginActivity when nobody is logged in, which next then asserts and builds.
        clickTab(2);
        return next(LoginActivity.class);
    }

    /** the password form of the login screen */
    private View passwordForm(LoginActivity login) {
        // normalLoginBtn swaps the chooser for the password form, hence the second current call.
        click(current(login), R.id.normalLoginBtn);
        return current(login);
    }

    /** a login that went through: MainActivity (singleTask) gets the intent the login screen sent */
    private void awaitBackOnMain(Activity login) {
        // The login screen finishing is the sign that the answer was handled.
        awaitAnswer(login::isFinishing);
        Intent intent = nextStarted();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not route the intent to the existing controller, so it is passed in the
        // way onNewIntent would receive it for a singleTask screen.
        main.newIntent(intent);
        idle();
        assertTrue(AppDataUtils.hasLogin());
    }

    private void logIn(LoginActivity login, String account, String password) {
        View form = passwordForm(login);
        type(form, R.id.et_account, account);
        type(form, R.id.et_password, password);
        // Only clicks; callers wait for the outcome themselves.
        click(form, R.id.loginBtn);
    }

    /** a screen started for a result by another, and the way its answer goes back */
    private static class ForResult {
        final Activity caller;
        Intent intent;

        /** waits until the caller has started a screen of this class for a result */
        ForResult(Activity caller, Class<? extends Activity> type) {
            this.caller = caller;
            // Intents started for a result with other classes are drained and dropped; the first
            // one of the wanted class is kept and ends the wait.
            awaitAnswer(() -> {
                for (ShadowActivity.IntentForResult started; (started = shadowOf(caller).getNextStartedActivityForResult()) != null; ) {
                    if (started.intent.getComponent().getClassName().equals(type.getName())) {
                        intent = started.intent;
                        return true;
                    }
                }
                return false;
            });
        }

        void deliver(Activity finished) {
            // The finished screen's result code and intent reach the caller's onActivityResult, so
            // whatever that screen passed to setResult decides what the caller sees.
            shadowOf(caller).receiveResult(intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            idle();
        }
    }

    /** slides the register captcha's piece onto its gap, as a user who sees the picture does */
    private static void passCaptcha(Captcha captcha) throws Exception {
        // The gap position is private to Captcha, so reflection reads it.
        Field gap = Captcha.class.getDeclaredField("mGap");
        gap.setAccessible(true);
        SeekBar bar = (SeekBar) captcha.getChildAt(1);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // The start and stop tracking callbacks are called by hand around setProgress, as a drag
        // by finger would trigger them.
        listener.onStartTrackingTouch(bar);
        // Progress is the gap times 1000, rounded: a gap of 0.42 gives 420.
        bar.setProgress(Math.round((Float) gap.get(captcha) * 1000));
        listener.onStopTrackingTouch(bar);
        idle();
    }

    /** the code drawn on the image, as the user reads it */
    private static String drawnCode(VerifyCode view) throws Exception {
        // Reads the private mCode field, which holds the characters the view draws.
        Field code = VerifyCode.class.getDeclaredField("mCode");
        code.setAccessible(true);
        return (String) code.get(view);
    }

    private static String smsCode(String mobile) {
        // Waits until the app's code request has reached the backend and a code is stored under
        // this mobile.
        await(() -> backend().smsCodes.containsKey(mobile));
        return backend().smsCodes.get(mobile);
    }

    // job 6
    @Test
    public void chooserOffersTheMethodsAndWarnsWhenLoggedInElsewhere() {
        // The extra opens the login screen as if another device had taken the session, which the
        // dialog text then confirms.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra(LoginActivity.INTENT_TYPE, LoginActivity.INTENT_KICKED_OFFLINE_BY_OTHER_CLIENT);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertTrue(dialogText().contains("您的账号已在其他设备登录"));
        View chooser = current(login);
        // In this setup the chooser hides face login while it lists the other methods.
        assertEquals(View.GONE, chooser.findViewById(R.id.faceLoginBtn).getVisibility());
        assertTrue(visibleTexts(login).containsAll(Arrays.asList("选择登录方式", "账号登录", "指纹登录", "QQ登录", "微信登录")));
        View form = passwordForm(login);
        assertTrue(visibleTexts(login).contains("密码登录"));
        // passwordLoginTv switches the form to SMS-code mode, which shows the button that requests
        // a code.
        click(form, R.id.passwordLoginTv);
        assertTrue(visibleTexts(login).contains("短信验证码登录"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.gainVerifyCodeTv).getVisibility());
    }

    // jobs 11 and 7: the new user of "Done when", from the launcher on
    @Test
    public void newUserRegistersWithTheSmsCodeAndLogsInWithTheIssuedPassword() throws Exception {
        // Starts from the launcher screen: the splash starts the guide, whose first dialog is
        // confirmed before its pages are stepped through.
        Robolectric.buildActivity(SplashActivity.class).setup();
        GuideActivity guide = next(GuideActivity.class);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        click(decor(guide), R.id.iv_next);
        click(decor(guide), R.id.iv_next);
        click(decor(guide), R.id.tv_entrance);
        // MainActivity is built from the intent the guide started, not from a fresh one.
        main = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        clickTab(2);
        LoginActivity login = next(LoginActivity.class);
        click(decor(login), R.id.topbar_right_change_button);
        // Ten seconds of looper time let the delayed work after the switch to register run; then
        // the newest dialog is confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        View register = current(login);
        type(register, R.id.et_tel, "13800001111");
        click(register, R.id.gainVerifyCodeTv);
        // The code request first shows a captcha dialog; the slide is passed, then the dialog's
        // positive button is pressed.
        passCaptcha(ShadowDialog.getLatestDialog().findViewById(R.id.captCha));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        type(register, R.id.et_smscode, smsCode("13800001111"));
        // The first try, with the agreement box not yet ticked, must be refused with a toast.
        click(register, R.id.registerBtn);
        assertEquals("请先阅读并同意注册协议", toast());
        ((android.widget.CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        click(register, R.id.registerBtn);
        // The success popup appears only once the backend has answered.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        State.User user = backend().user("13800001111");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup shows the account number the backend issued to the new user.
        assertEquals(user.nodecode, text(popup.getContentView(), R.id.userIDTv));

        // immediatelyLoginBtn prefills that account in the password form; the password typed next
        // is the one the backend issued.
        click(popup.getContentView(), R.id.immediatelyLoginBtn);
        View form = current(login);
        assertEquals(user.nodecode, text(form, R.id.et_account));
        type(form, R.id.et_password, user.password);
        click(form, R.id.loginBtn);
        awaitBackOnMain(login);
        ViewPager pager = main.get().findViewById(R.id.pager);
        // After login the pager is back on its first page.
        assertEquals(0, pager.getCurrentItem());
        clickTab(2);
        // Now logged in, tab 2 switches the pager instead of starting the login screen.
        assertFalse(started(LoginActivity.class));
        assertEquals(2, pager.getCurrentItem());
    }

    // job 7
    @Test
    public void smsCodeLoginSignsIn() {
        backend().addUser("13800002222", "abc12345");
        LoginActivity login = loginFromPxinTab();
        View form = passwordForm(login);
        // In SMS mode the password field takes the code.
        click(form, R.id.passwordLoginTv);
        type(form, R.id.et_account, "13800002222");
        click(form, R.id.gainVerifyCodeTv);
        type(form, R.id.et_password, smsCode("13800002222"));
        click(form, R.id.loginBtn);
        awaitBackOnMain(login);
        assertEquals("13800002222", AppDataUtils.getMobile());
    }

    // job 7: a wrong password shows the tries the server leaves; the fifth locks the account
    @Test
    public void wrongPasswordShowsTriesLeftUntilTheAccountLocks() {
        backend().addUser("13800003333", "abc12345");
        LoginActivity login = loginFromPxinTab();
        View form = passwordForm(login);
        type(form, R.id.et_account, "13800003333");
        // Tries left are 5 minus the attempt number: attempt 1 shows 4, attempt 4 shows 1, and the
        // fifth locks the account.
        for (int i = 1; i <= 5; i++) {
            type(form, R.id.et_password, "wrong" + i + "pwd");
            click(form, R.id.loginBtn);
            int tries = i;
            awaitAnswer(() -> dialogText().contains(tries < 5 ? "还可以尝试" + (5 - tries) + "次" : "已锁定"));
            // Closes each answer so the next attempt starts from a clear screen.
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertTrue(dialogText().contains("请3小时0分后再试"));
        // Clearing the recorded dialogs makes the next check wait for a new lock dialog instead of
        // matching the previous one's text.
        ShadowDialog.reset();
        type(form, R.id.et_password, "abc12345");
        click(form, R.id.loginBtn);
        awaitAnswer(() -> dialogText().contains("已锁定"));
        // Even the right password is refused while the account is locked.
        assertFalse(login.isFinishing());
        assertFalse(AppDataUtils.hasLogin());
    }

    // job 7: the code's own prompts for an empty or malformed mobile
    @Test
    public void emptyOrMalformedMobileShowsTheCodesPrompt() {
        LoginActivity login = loginFromPxinTab();
        View form = passwordForm(login);
        TextInputLayout account = form.findViewById(R.id.textInput_account);
        TextInputLayout password = form.findViewById(R.id.textInput_password);
        // A mobile starting with 2 is flagged on the account field as it is typed, with no click.
        type(form, R.id.et_account, "23800001111");
        assertEquals("手机号格式不正确", account.getError().toString().trim());
        click(form, R.id.passwordLoginTv);
        type(form, R.id.et_account, "");
        // In SMS mode, the mobile's errors show on the password field's layout.
        click(form, R.id.gainVerifyCodeTv);
        assertEquals("请输入手机号/账号", password.getError().toString().trim());
        type(form, R.id.et_account, "1380000");
        click(form, R.id.gainVerifyCodeTv);
        assertEquals("手机号格式不正确", password.getError().toString().trim());
        // None of the malformed attempts asked the backend for a code.
        assertTrue(backend().smsCodes.isEmpty());
    }

    // job 8
    @Test
    public void qqAndWeChatLoginStopWhereTheAppsAreMissing() {
        LoginActivity login = loginFromPxinTab();
        click(current(login), R.id.qqLoginBtn);
        // Robolectric's package manager has neither app installed, so each button stops at its
        // toast.
        assertEquals("qq未安装", toast());
        click(current(login), R.id.weChatLoginBtn);
        assertEquals("微信未安装", toast());
        assertFalse(AppDataUtils.hasLogin());
    }

    // job 9: face login reaches the liveness screen, whose licence check refuses, so no login follows
    @Test
    public void faceLoginStopsAtTheRefusedLicence() {
        State.User user = backend().addUser("13800004444", "abc12345");
        // Face login here is set up with the backend flag, a stored face key for this account's
        // node code, and the camera permission, before the liveness screen is asked for.
        user.isregface = true;
        BaiduFaceInfo face = new BaiduFaceInfo();
        face.setNodecode(user.nodecode);
        face.setFaceKey("key-from-an-earlier-login");
        DBManager.getInstance(RuntimeEnvironment.getApplication()).getDaoSession().getBaiduFaceInfoDao().insertOrReplace(face);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        LoginActivity login = loginFromPxinTab();
        click(current(login), R.id.faceLoginBtn);
        View form = current(login);
        assertTrue(visibleTexts(login).contains("刷脸登录"));
        type(form, R.id.et_account, "13800004444");
        click(form, R.id.loginBtn);
        ForResult liveness = new ForResult(login, OfflineFaceLivenessActivity.class);
        assertTrue(liveness.intent.getBooleanExtra("isFaceLogin", false));
        OfflineFaceLivenessActivity scan = Robolectric.buildActivity(OfflineFaceLivenessActivity.class, liveness.intent).setup().get();
        // The liveness screen stays open without a result, so the login screen never gets an
        // answer.
        assertFalse(scan.isFinishing());
        assertNull(shadowOf(scan).getResultIntent());
        assertFalse(AppDataUtils.hasLogin());
    }

    // job 9: fingerprint login needs the switch on the backend, the sensor, and the key the backend holds
    @Test
    public void fingerprintLoginNeedsTheSwitchTheSensorAndTheBackendsKey() {
        State.User user = backend().addUser("13800005555", "abc12345");
        // Local fingerprint state: the account it belongs to and the key saved when fingerprint
        // login was enabled.
        SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_login_nodeid", user.nodecode);
        SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state_login_key", "key-from-enabling");
        LoginActivity login = loginFromPxinTab();
        click(current(login), R.id.fingerprintLogin);
        // The backend holds no key for this device yet, so the app reports fingerprint as not
        // enabled.
        await(() -> dialogText().contains("您还没有开启指纹验证"));
        ShadowDialog.getLatestDialog().dismiss();
        // The backend keys the stored value by this device's unique id.
        user.loginFingerKeys.put(UniqueUtil.getInstance().getUniqueID(), "key-from-enabling");
        idle();
        click(current(login), R.id.fingerprintLogin);
        // There is no sensor yet, so the attempt stops at a toast.
        await(() -> "设备不支持指纹或者设备异常".equals(toast()));
        assertFalse(AppDataUtils.hasLogin());

        // switched on after the login screen made its FingerprintDialog: Robolectric has no AndroidKeyStore
        ShadowFingerprintManager sensor = SecurityTest.enrolledSensor();
        // One touch: open the fingerprint dialog, wait until it shows, then report a successful
        // scan.
        Runnable touch = () -> {
            click(current(login), R.id.fingerprintLogin);
            await(() -> ShadowDialog.getLatestDialog() instanceof FingerprintDialog && ShadowDialog.getLatestDialog().isShowing());
            sensor.authenticationSucceeds();
        };
        // A local key the backend does not hold fails even after a good scan.
        SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state_login_key", "key-the-backend-never-gave");
        touch.run();
        awaitAnswer(() -> "指纹校验失败，请使用其他方式登录".equals(toast()));
        assertFalse(AppDataUtils.hasLogin());
        // With the matching key, the same touch logs in.
        SPUtils.getInstance("ue_token_preference_other_info").put("sp_config_fingerprint_state_login_key", "key-from-enabling");
        touch.run();
        awaitBackOnMain(login);
        assertEquals(user.nodecode, AppDataUtils.getNodeCode());
    }

    // job 10
    @Test
    public void loginOnAnUnknownDeviceIsConfirmedBySmsCode() {
        State.User user = backend().addUser("13800006666", "abc12345");
        // The only known device is another phone, so this login counts as coming from an unknown
        // device.
        user.devices.add(new State.Device("another-phone", "Pixel 8", "2024-05-01 10:00:00"));
        LoginActivity login = loginFromPxinTab();
        logIn(login, "13800006666", "abc12345");
        ForResult check = new ForResult(login, LoginAnomalyActivity.class);
        LoginAnomalyActivity anomaly = Robolectric.buildActivity(LoginAnomalyActivity.class, check.intent).setup().get();
        // The login waits on the anomaly check, so nothing is stored yet.
        assertFalse(AppDataUtils.hasLogin());
        PayEditText code = anomaly.findViewById(R.id.payEditText);
        // Feeds the code's digits one at a time, as the keyboard would; the sixth completes the
        // box.
        for (char digit : smsCode("13800006666").toCharArray()) {
            code.add(String.valueOf(digit));
        }
        // Completing the box alone makes the anomaly screen finish, with no further click.
        assertTrue(anomaly.isFinishing());
        check.deliver(anomaly);
        awaitBackOnMain(login);
        // This device has been added to the user's known devices.
        assertEquals(2, user.devices.size());
    }

    // job 12, from the login screen: account, image code (as VerifyCode drew it, any case), SMS code,
    // new password; then a login with it
    @Test
    public void forgottenPasswordIsResetInFourStepsAndWorksAtTheNextLogin() throws Exception {
        State.User user = backend().addUser("13800007777", "abc12345");
        LoginActivity login = loginFromPxinTab();
        click(passwordForm(login), R.id.forgetPasswordTv);
        ForgetLoginPwdActivity forget = next(ForgetLoginPwdActivity.class);
        click(current(forget), R.id.tv_phone);
        type(decor(forget), R.id.et_account, "13800007777");
        // After the account, the next step shows the image code.
        click(decor(forget), R.id.btn_next);
        await(() -> decor(forget).findViewById(R.id.verificationCodeIv) != null);
        View step = decor(forget);
        VerifyCode image = step.findViewById(R.id.verificationCodeIv);
        String drawn = drawnCode(image);
        // Three characters leave the next button disabled.
        type(step, R.id.verificationCodeEt, drawn.substring(0, 3));
        assertFalse(step.findViewById(R.id.btn_next).isEnabled());
        // Refreshes the image until it draws a different code, ignoring case, so the earlier code
        // is stale.
        do {
            click(step, R.id.verificationCodeIv);
        } while (drawnCode(image).equalsIgnoreCase(drawn));
        type(step, R.id.verificationCodeEt, drawn);
        // The stale code keeps the button disabled.
        assertFalse(step.findViewById(R.id.btn_next).isEnabled());
        // The lower-case form of the current code is accepted.
        type(step, R.id.verificationCodeEt, drawnCode(image).toLowerCase());
        click(step, R.id.btn_next);

        String code = smsCode("13800007777");
        // A wrong code that can never equal the real one: 111111, unless that was the code sent,
        // in which case 222222.
        type(step, R.id.messageAuthenticationCodeTv, code.equals("111111") ? "222222" : "111111");
        click(step, R.id.btn_next);
        await(() -> "验证码错误".equals(toast()));
        type(step, R.id.messageAuthenticationCodeTv, code);
        click(step, R.id.btn_next);
        // Only the right code leads on to the password step.
        await(() -> decor(forget).findViewById(R.id.et_pwd_confirm) != null);
        step = decor(forget);
        type(step, R.id.et_pwd, "new2pass");
        type(step, R.id.et_pwd_confirm, "new2pass");
        click(step, R.id.btn_confirm);
        await(() -> visibleTexts(forget).contains("密码修改成功"));
        // The backend holds the new password once the success page shows.
        assertEquals("new2pass", user.password);
        click(current(forget), R.id.rogerBtn);
        // Closing the success page starts the login screen used below.
        assertTrue(forget.isFinishing());

        LoginActivity again = next(LoginActivity.class);
        logIn(again, "13800007777", "new2pass");
        awaitAnswer(again::isFinishing);
        assertTrue(AppDataUtils.hasLogin());
    }

    // job 12, from the security centre: the payment password is reset by SMS code
    @Test
    public void forgottenPayPasswordIsResetWithTheSmsCode() throws Exception {
        State.User user = signIn("13800008888", "abc12345");
        user.paypwd = "135792";
        SecurityCenterActivity security = Robolectric.buildActivity(SecurityCenterActivity.class).setup().get();
        // From the first step the flow goes straight to the image code, then to the SMS code sent
        // to the account's own mobile.
        click(decor(security), R.id.rl_forget_pay_pwd);
        click(decor(security), R.id.btn_next);
        await(() -> decor(security).findViewById(R.id.verificationCodeIv) != null);
        View step = decor(security);
        type(step, R.id.verificationCodeEt, drawnCode(step.findViewById(R.id.verificationCodeIv)));
        click(step, R.id.btn_next);
        type(step, R.id.messageAuthenticationCodeTv, smsCode("13800008888"));
        click(step, R.id.btn_next);
        await(() -> decor(security).findViewById(R.id.et_pwd_confirm) != null);
        type(decor(security), R.id.et_pwd, "802461");
        type(decor(security), R.id.et_pwd_confirm, "802461");
        click(decor(security), R.id.btn_confirm);
        await(() -> visibleTexts(security).contains("密码修改成功"));
        assertEquals("802461", user.paypwd);
        // The login password stays as it was.
        assertEquals("abc12345", user.password);
    }

    // job 13
    @Test
    public void changingThePasswordNeedsTheOldOne() {
        State.User user = signIn("13800009999", "abc12345");
        // JUMP_TYPE 1 opens the login password form; the test below uses 3 for the pay password
        // form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecurityCenterActivity.class).putExtra(SecurityCenterActivity.JUMP_TYPE, 1);
        SecurityCenterActivity security = Robolectric.buildActivity(SecurityCenterActivity.class, intent).setup().get();
        View form = current(security);
        type(form, R.id.originalPasswordEt, "abc99999");
        type(form, R.id.newPasswordEt, "xyz12345");
        type(form, R.id.againEnterPasswordEt, "xyz12345");
        click(form, R.id.confirmBtn);
        // A wrong old password is rejected, and the stored one is left unchanged.
        await(() -> "原密码错误".equals(toast()));
        assertEquals("abc12345", user.password);
        type(form, R.id.originalPasswordEt, "abc12345");
        click(form, R.id.confirmBtn);
        // With the right old password, the backend takes the new one before the success text
        // appears.
        await(() -> "xyz12345".equals(user.password));
        await(() -> visibleTexts(security).contains("密码修改成功"));
    }

    // job 13: the payment password, compared with the one the backend holds
    @Test
    public void changingThePayPasswordNeedsTheOldOne() {
        State.User user = signIn("13800009998", "abc12345");
        user.paypwd = "135792";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecurityCenterActivity.class).putExtra(SecurityCenterActivity.JUMP_TYPE, 3);
        View form = current(Robolectric.buildActivity(SecurityCenterActivity.class, intent).setup().get());
        type(form, R.id.originalPasswordEt, "246813");
        type(form, R.id.newPasswordEt, "802461");
        type(form, R.id.againEnterPasswordEt, "802461");
        click(form, R.id.confirmBtn);
        await(() -> "原密码错误".equals(toast()));
        type(form, R.id.originalPasswordEt, "135792");
        click(form, R.id.confirmBtn);
        // The pay password changes only after the old one matches.
        await(() -> "802461".equals(user.paypwd));
    }

    // job 14: the old mobile is confirmed by SMS, then the new one is bound with its own code
    @Test
    public void mobileIsChangedAfterBothNumbersAreConfirmed() {
        State.User user = signIn("13800010000", "abc12345");
        backend().addUser("13800010001", "abc12345");
        ModifyMobileActivity modify = Robolectric.buildActivity(ModifyMobileActivity.class).setup().get();
        // tv_phone sends a code to the current mobile, which is then typed in to confirm it.
        click(current(modify), R.id.tv_phone);
        View step = current(modify);
        type(step, R.id.et_code, smsCode("13800010000"));
        click(step, R.id.nextStepBtn);
        await(() -> current(modify).findViewById(R.id.et_msgCode) != null);
        View bind = current(modify);
        type(bind, R.id.et_account, "13800010001");
        click(bind, R.id.tv_count);
        // A number already held by another user is refused with a toast.
        await(() -> "该手机号已注册".equals(toast()));
        type(bind, R.id.et_account, "13900010002");
        click(bind, R.id.tv_count);
        type(bind, R.id.et_msgCode, smsCode("13900010002"));
        click(bind, R.id.nextStepBtn);
        // Both the backend and the app's stored mobile take the new number.
        await(() -> "13900010002".equals(user.mobile));
        await(() -> "13900010002".equals(AppDataUtils.getMobile()));
    }

    // job 15: log out in the settings; the P信 tab asks for a login again
    @Test
    public void afterLogoutThePxinTabAsksForALoginAgain() {
        signIn("13800011111", "abc12345");
        startMain();
        clickTab(2);
        // While logged in, tab 2 opens no login screen.
        assertFalse(started(LoginActivity.class));
        clickTab(3);
        settle(); // the profile the tab loads, before the logout
        click(main.get().getWindow().getDecorView(), R.id.settingIv);
        SettingActivity settings = next(SettingActivity.class);
        // Logout clears the login, closes both settings and the main screen, and starts the login
        // screen.
        click(decor(settings), R.id.logOutBtn);
        assertFalse(AppDataUtils.hasLogin());
        assertTrue(settings.isFinishing());
        assertTrue(main.get().isFinishing());
        assertTrue(started(LoginActivity.class));

        // A fresh main screen, now logged out, sends tab 2 to the login screen again.
        startMain();
        clickTab(2);
        assertTrue(started(LoginActivity.class));
    }

    // job 15: a server answer -1001 (account restricted) logs the user out
    @Test
    public void restrictedAccountIsLoggedOutWhenTheServerSaysSo() {
        State.User user = signIn("13800012222", "abc12345");
        // The frozen flag makes the profile load on tab 3 come back as restricted.
        user.isfreezestatus = true;
        startMain();
        clickTab(3);
        await(() -> dialogText().contains("账号已被限制登录"));
        // Confirming the dialog logs out and starts the login screen.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        assertFalse(AppDataUtils.hasLogin());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    // job 15: account cancellation is the configured web page
    @Test
    public void moreOpensTheAccountCancellationPage() {
        signIn("13800013333", "abc12345");
        // the configuration the app downloaded at start, with the cancellation page in it
        await(() -> !SPUtils.getInstance(ConfigConstants.SP_CONFIG).getString(ConfigConstants.SP_CONFIG_INFO).isEmpty());
        // Written after the download so the download cannot overwrite the test page.
        ConfigManager.getInstance().saveConfigJson("{\"logoffurl\":\"http://h5.example/logoff\"}");
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        click(decor(more), R.id.ll_logoff);
        Intent intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The extra's key is not assumed; the url only has to appear somewhere among the extras.
        assertTrue(String.valueOf(intent.getExtras()).contains("http://h5.example/logoff"));
    }

    // job 16
    @Test
    public void profileShowsTheStoredUserAndTheCaptainRenamesHisTeam() {
        State.User user = signIn("13800014444", "abc12345");
        user.name = "张三";
        user.gradename = "黄金会员";
        user.iscaptain = true;
        startMain();
        clickTab(3);
        // The profile arrives some time after the tab click, hence the wait.
        await(() -> visibleTexts(main.get()).contains("张三"));
        assertTrue(visibleTexts(main.get()).contains("黄金会员"));
        click(decor(main.get()), R.id.tvEditCapName);
        // The edit screen is started for a result, and its answer is fed back to the profile
        // below.
        ForResult rename = new ForResult(main.get(), EditNameActivity.class);
        EditNameActivity edit = Robolectric.buildActivity(EditNameActivity.class, rename.intent).setup().get();
        type(decor(edit), R.id.et_name, "飞鹰队");
        click(decor(edit), R.id.btn_confirm);
        await(edit::isFinishing);
        // The backend holds the new name before the result is returned.
        assertEquals("飞鹰队", user.captain);
        rename.deliver(edit);
        // Once the result arrives, the profile shows the new team name.
        assertEquals("飞鹰队", text(decor(main.get()), R.id.subordinateTeamTv2));
    }

    @Test
    public void loginPasswordIsEightToTwentyOfMoreThanOneKind() {
        VerifyUtils rules = VerifyUtils.getInstance();
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Seven characters is too short and twenty-one too long; exactly twenty with two kinds
        // passes.
        assertFalse(rules.isLoginPwdLegal(context, "ab12345"));
        assertEquals("密码必须是8-20个数字、英文字母或者符号，最少包含2种或以上", toast());
        assertFalse(rules.isLoginPwdLegal(context, "abc123456789012345678"));
        // Eight characters of a single kind fail, with a message naming that kind.
        assertFalse(rules.isLoginPwdLegal(context, "12345678"));
        assertEquals("密码不能全是数字", toast());
        assertFalse(rules.isLoginPwdLegal(context, "abcdefgh"));
        assertEquals("密码不能全是字母", toast());
        assertFalse(rules.isLoginPwdLegal(context, "!@#$%^&*"));
        assertEquals("密码不能全是符号", toast());
        assertTrue(rules.isLoginPwdLegal(context, "abc12345"));
        assertTrue(rules.isLoginPwdLegal(context, "12345678!"));
        assertTrue(rules.isLoginPwdLegal(context, "abcdefghij1234567890"));
    }

    @Test
    public void payPasswordIsSixDigitsWithoutRunsOfThree() {
        VerifyUtils rules = VerifyUtils.getInstance();
        android.content.Context context = RuntimeEnvironment.getApplication();
        assertFalse(rules.isPayPwdLegal(context, "13579"));
        assertEquals("密码必须是6位数字，3位及以上不能重复或连续", toast());
        // Three equal digits fail: 888.
        assertFalse(rules.isPayPwdLegal(context, "190888"));
        assertEquals("请不要使用重复的数字", toast());
        // An ascending run of three, 123, fails; 976543 below fails too, on its descending runs
        // such as 765.
        assertFalse(rules.isPayPwdLegal(context, "581234"));
        assertEquals("请不要使用连续的数字", toast());
        assertFalse(rules.isPayPwdLegal(context, "976543"));
        assertEquals("请不要使用连续的数字", toast());
        // A pair like 11 is allowed, and so is 890, where 9 to 0 breaks the run.
        assertTrue(rules.isPayPwdLegal(context, "113579"));
        assertTrue(rules.isPayPwdLegal(context, "890134"));
        assertTrue(rules.isPayPwdLegal(context, "135792"));
    }

    @Test
    public void registerSucceededPopupClosesWithItsDeleteButton() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        RegisterSucceedPopWindow popup = new RegisterSucceedPopWindow(login);
        // A listener is set before the popup is created and shown.
        popup.setOnRegisterSucceedClickListener(() -> { });
        popup.createPopup();
        popup.showAtLocation(decor(login), Gravity.CENTER, 0, 0);
        click(popup.getContentView(), R.id.deleteIv);
        assertFalse(popup.isShowing());
        // The window's alpha is back at 1 once the popup has closed.
        assertEquals(1f, login.getWindow().getAttributes().alpha, 0f);
    }
}
