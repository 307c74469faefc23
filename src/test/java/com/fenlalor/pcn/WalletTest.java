/*
 * Drives the wallet, payment and partner-app screens under Robolectric against the backend state
 * PcnTest exposes, checking both what each screen shows and what the backend holds afterwards.
 * Each test starts from signedIn, which logs one user in and sets the pay password 135792 that the
 * keyboard helpers type. Robolectric only records intents passed to startActivity, so tests take
 * the wanted intent off the application's started-activity queue with nextStarted or
 * SecurityTest.started and build that activity themselves. Web pages reach native code through the
 * JavaScript interfaces registered on the system WebView found inside WebViewActivity, and the
 * answer sent back to the page is read from that WebView's shadow.
 */
package com.fenlalor.pcn;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.fenlalor.pcn.base.MyApplication;
import com.fenlalor.pcn.pay.PayActivity;
import com.fenlalor.pcn.ui.activity.AuthenticationCodeSelectActivity;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.ui.activity.MyGemActivity;
import com.fenlalor.pcn.ui.activity.MyWealthActivity;
import com.fenlalor.pcn.ui.activity.PCNAuthorizeActivity;
import com.fenlalor.pcn.ui.activity.PCNPayActivity;
import com.fenlalor.pcn.ui.activity.PCNPaySuccessActivity;
import com.fenlalor.pcn.ui.activity.SplashActivity;
import com.fenlalor.pcn.ui.activity.UVRechargeActivity;
import com.fenlalor.pcn.ui.activity.WebViewActivity;
import com.fenlalor.pcn.webInteraction.PCNCASWebInteration;
import com.fenlalor.pcn.verify.UniqueUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.function.Predicate;
import java.net.URLEncoder;

import backend.State;

/** Jobs 31-37 and 58: P客 dashboard, wealth, UV recharge, gems, codes, CAS and web payments, PCN for other apps. */
public class WalletTest extends PcnTest {
    /**
     * The signed-in backend record; tests seed its purses and stones before a screen opens and
     * read balances, grade and claim status back from it afterwards.
     */
    private State.User user;
    /**
     * The unique ID this device reports, expected inside the nativePayCompletion call the plain
     * web payment sends back to the page.
     */
    private String device;

    @Before
    public void signedIn() {
        user = signIn("13800138000", "abc12345");
        // Every keyboard entry below types this same value, so changing it means changing each
        // SecurityTest.type call.
        user.paypwd = "135792";
        device = UniqueUtil.getInstance().getUniqueID();
    }

    /**
     * The cast throws ClassCastException if the id belongs to a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** a server setting, stored as the config download at the app's start stores it */
    private static String base64(String s) {
        // getBytes uses the platform default charset, so the non-ASCII menu names in the mypurses
        // setting depend on it.
        return EncodeUtils.base64Encode2String(s.getBytes());
    }

    @Test
    public void pCustomerTabShowsTheBalancesAndGemsTheBackendHolds() {
        // Each purse id feeds one field of the tab: 1001 feeds tv_p_coint, 1002 tv_uv, 1003 tv_cv
        // and 1004 tv_dos. Only tv_uv keeps the plain double form (300.0); the others show two
        // decimals, so 12.5 becomes 12.50.
        user.purses.put(1001, 12.5);
        user.purses.put(1002, 300.0);
        user.purses.put(1003, 88.8);
        user.purses.put(1004, 6.0);
        // The third constructor value is what the tab reports as this month's additions: the first
        // stone gives 本月新增3 on the green side and shows the green tip, the second gives 本月新增0 and
        // leaves the red tip gone.
        user.stones.add(new State.Stone(1, 10, 3));
        user.stones.add(new State.Stone(3, 5, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.appTabs)).getChildAt(1).performClick();
        // The CV field is awaited as the sign that the balances have arrived; the other three are
        // then asserted at once.
        await(() -> "88.80".equals(text(main, R.id.tv_cv)));
        assertEquals("12.50", text(main, R.id.tv_p_coint));
        assertEquals("300.0", text(main, R.id.tv_uv));
        assertEquals("6.00", text(main, R.id.tv_dos));
        await(() -> "本月新增3".equals(text(main, R.id.tv_add_green_num)));
        assertEquals("本月新增0", text(main, R.id.tv_add_red_num));
        assertEquals(View.VISIBLE, main.findViewById(R.id.qb_green_gem_tip).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.qb_red_gem_tip).getVisibility());
    }

    @Test
    public void myWealthListsThePursesAndShowsTheLimitTheBackendReports() {
        user.purses.put(1003, 88.8);
        // One menu group with one function, pk_cvtodos, flagged display and valid, so its chName
        // appears as a row next to the CV purse.
        config("mypurses", base64("[{\"menuname\":\"通证服务\",\"funcs\":[{\"funName\":\"pk_cvtodos\",\"chName\":\"CV兑DOS\",\"display\":true,\"valid\":true,\"url\":\"http://pay.example/cv2dos?a=1\"}]}]"));
        MyWealthActivity wealth = Robolectric.buildActivity(MyWealthActivity.class).setup().get();
        await(() -> visibleTexts(wealth).containsAll(asList("CV", "88.80", "通证服务", "CV兑DOS")));
        RecyclerView list = wealth.findViewById(R.id.ry_bottom);
        // grade 1 is below what the DOS functions need
        row(list, "CV兑DOS").findViewById(R.id.qb_item_my_wealth_top_uvcz).performClick();
        // The refusal comes as a dialog, not a toast, so its text is read from the latest dialog's
        // decor view.
        await(() -> ShadowDialog.getLatestDialog() != null && textsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您的等级不足，请先升级"));
    }

    /** the row of a list that shows the label */
    private static View row(RecyclerView list, String label) {
        // Only rows the RecyclerView has laid out are scanned, so a label scrolled out of view
        // counts as missing.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsOf(list.getChildAt(i)).contains(label)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + label);
    }

    @Test
    public void uvRechargeOfZeroIsRefusedAndAnUnpaidChargeLeavesTheBalance() {
        user.purses.put(1002, 50.0);
        config("alipayisuse", "1");
        UVRechargeActivity recharge = Robolectric.buildActivity(UVRechargeActivity.class).setup().get();
        RecyclerView amounts = recharge.findViewById(R.id.ry_amount);
        // Position 5 is the amount the screen turns down as 0, and no order reaches the backend.
        amounts.getChildAt(5).performClick();
        idle();
        recharge.findViewById(R.id.qb_instant_recharge).performClick();
        assertEquals("充值金额不能为0", ShadowToast.getTextOfLatestToast());
        assertTrue(backend().orders.isEmpty());

        // Position 0 is 100, as the order amount asserted below shows.
        amounts.getChildAt(0).performClick();
        idle();
        recharge.findViewById(R.id.ly_alipay).performClick();
        idle();
        recharge.findViewById(R.id.qb_instant_recharge).performClick();
        // The payment fails, yet the order already exists with amount 100 and channel alipay,
        // purse 1002 keeps its 50.0 and the screen stays open.
        await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend().orders.size());
        assertEquals(100.0, backend().orders.get(0).amount, 0.001);
        assertEquals("alipay", backend().orders.get(0).channel);
        assertEquals(50.0, user.purse(1002), 0.001);
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void claimingAPendingGemMonthMarksItReceived() {
        user.stones.add(new State.Stone(2, 7, 2));
        // A pbToPurse of status 2 with amount "50" shows as 待领取; claiming it moves the status to 3
        // and credits 50 to purse 1003.
        user.pbToPurse.amount = "50";
        user.pbToPurse.status = 2;
        MyGemActivity gems = Robolectric.buildActivity(MyGemActivity.class).setup().get();
        // The stone's second value shows as the yellow count 7 and its third as +2.
        await(() -> "待领取".equals(text(gems, R.id.tv_cv_receive)) && "7".equals(text(gems, R.id.tv_gem_yellow_num)));
        assertEquals("+2", text(gems, R.id.tv_gem_yellow_add));
        gems.findViewById(R.id.tv_cv_receive).performClick();
        await(() -> "已领取".equals(text(gems, R.id.tv_cv_receive)));
        assertEquals(3, user.pbToPurse.status);
        assertEquals(50.0, user.purse(1003), 0.001);
    }

    @Test
    public void anUpgradeCodePaidWithThePayPasswordRaisesTheGrade() {
        // The code carries grade 3 and the name 金卡会员; once code and pay password are entered, both
        // are copied onto the user and the screen finishes.
        backend().upCodes.put("UP88990011", new State.UeCode(0, "金卡会员", 3, 1));
        AuthenticationCodeSelectActivity codes = Robolectric.buildActivity(AuthenticationCodeSelectActivity.class).setup().get();
        codes.findViewById(R.id.tv_pcn_authentication_code).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.tv_edit_text)).setText("UP88990011");
        dialog.findViewById(R.id.tv_confirm).performClick();
        SecurityTest.type(SecurityTest.popupAfterEnvironmentCheck().getContentView().findViewById(R.id.keyboardView), "135792");
        await(() -> "升级成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, user.gradeid);
        assertEquals("金卡会员", user.gradename);
        assertTrue(codes.isFinishing());
    }

    /** the app's in-app browser on a page, and the system WebView inside its X5 view */
    private static WebViewActivity webPage(String url, String intentType) {
        // Both extras go in one Bundle; the plain web payment test passes a null intentType for a
        // page that is not a CAS page.
        Bundle page = new Bundle();
        page.putString("url", url);
        page.putString("intent_type", intentType);
        return Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtras(page)).setup().get();
    }

    /**
     * Depth-first search of the view tree returning the first WebView met, or null when there is
     * none.
     */
    private static WebView systemWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = systemWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void casPagePaymentPaysFromTheChosenPurseAndTellsThePage() {
        user.purses.put(1003, 88.8);
        user.purses.put(1004, 5.0);
        WebViewActivity web = webPage("http://cas.example/clock", "intent_type_cas");
        WebView page = systemWebView(web.getWindow().getDecorView());
        // The bridge is fetched from the WebView shadow under the name the page uses and called
        // directly, as the page's script would call it.
        PCNCASWebInteration cas = (PCNCASWebInteration) shadowOf(page).getJavascriptInterface("PCNCASWebInteration");
        // Type 3004 asks for 20 with unit 2, which the pay screen shows as 20DOS while offering
        // the CV and DOS purses with their balances.
        cas.jsTunedupNativeWithTypeParamSign("{\"type\":3004,\"amount\":\"20\",\"unit\":2,\"availablepaycode\":\"CV,DOS\",\"billno\":\"B20240501\","
                + "\"goodsdesc\":\"早起打卡\",\"notifyurl\":\"http://cas.example/notify\",\"accesstoken\":\"tk1\"}");
        PayActivity pay = SecurityTest.started(web, PayActivity.class);
        await(() -> visibleTexts(pay).containsAll(asList("早起打卡", "20DOS", "CV", "可用余额：88.8", "DOS", "可用余额：5.0")));
        // No purse is tapped and the charge lands on CV: 88.8 − 20 leaves 68.8, and the bill
        // number is recorded as paid.
        pay.findViewById(R.id.tv_pay).performClick();
        SecurityTest.type(SecurityTest.popupAfterEnvironmentCheck().getContentView().findViewById(R.id.keyboardView), "135792");
        await(() -> pay.findViewById(R.id.ll_payResult).getVisibility() == View.VISIBLE);
        assertEquals("支付成功", text(pay, R.id.tv_payResult));
        assertEquals(68.8, user.purse(1003), 0.001);
        assertEquals(asList("B20240501"), backend().casBills);

        pay.findViewById(R.id.tv_return).performClick();
        // The PayActivity result is handed back to the web screen, which reports it to the page
        // through evaluateJavascript as casPayCompletion with result 1.
        SecurityTest.returnResult(web, pay);
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().startsWith("javascript:casPayCompletion('{\"result\":1"));
    }

    @Test
    public void casPagePaymentClosedOnTheKeyboardPaysNothing() {
        user.purses.put(1003, 88.8);
        WebViewActivity web = webPage("http://cas.example/clock", "intent_type_cas");
        PCNCASWebInteration cas = (PCNCASWebInteration) shadowOf(systemWebView(web.getWindow().getDecorView())).getJavascriptInterface("PCNCASWebInteration");
        cas.jsTunedupNativeWithTypeParamSign("{\"type\":3004,\"amount\":\"20\",\"unit\":2,\"availablepaycode\":\"CV\",\"billno\":\"B20240502\","
                + "\"goodsdesc\":\"早起打卡\",\"notifyurl\":\"http://cas.example/notify\",\"accesstoken\":\"tk1\"}");
        PayActivity pay = SecurityTest.started(web, PayActivity.class);
        await(() -> visibleTexts(pay).contains("可用余额：88.8"));
        pay.findViewById(R.id.tv_pay).performClick();
        PopupWindow pop = SecurityTest.popupAfterEnvironmentCheck();
        ((ViewGroup) pop.getContentView().findViewById(R.id.keyboardView)).getChildAt(9).performClick(); // 取消
        // idle lets pending work run before the balance and bills are checked, so a charge made
        // after the cancel would still be caught.
        assertFalse(pop.isShowing());
        idle();
        assertEquals(88.8, user.purse(1003), 0.001);
        assertTrue(backend().casBills.isEmpty());
    }

    @Test
    public void webPagePaymentHandsThePasswordToThePageAndUePaymentLeavesForTheUeApp() throws Exception {
        PackageInfo ueApp = new PackageInfo();
        ueApp.packageName = "com.uetoken.cn";
        // com.uetoken.cn is made known to the package manager before the type 1001 call, which the
        // test expects to start a ue link.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(ueApp);
        WebViewActivity web = webPage("http://shop.example/order", null);
        WebView page = systemWebView(web.getWindow().getDecorView());
        Object bridge = shadowOf(page).getJavascriptInterface("PCNWebInteration");
        // The bridge is typed Object here, so the three-argument method is found by reflection.
        Method call = bridge.getClass().getMethod("jsTunedupNativeWithTypeParamSign", int.class, String.class, String.class);
        call.setAccessible(true); // the page calls it through the JavaScript bridge
        // keyType 0 with BusinessType ORDER_PAY; the popup shows amount and unit joined as 20CV.
        String order = "{\"keyType\":0,\"data\":{\"amount\":\"20\",\"unit\":\"CV\",\"purseBalance\":\"88.80\",\"BusinessType\":\"ORDER_PAY\"}}";
        // Type 1027 takes its JSON URL-encoded first and Base64-encoded second.
        call.invoke(bridge, 1027, base64(URLEncoder.encode(order, "utf-8")), "");
        PopupWindow pop = SecurityTest.popupAfterEnvironmentCheck();
        assertTrue(textsOf(pop.getContentView()).contains("20CV"));
        SecurityTest.type(pop.getContentView().findViewById(R.id.keyboardView), "135792");
        // The answer arrives through loadUrl, which is why getLastLoadedUrl is read rather than
        // getLastEvaluatedJavascript: password, business type, device ID, then '0'.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:nativePayCompletion('135792','ORDER_PAY','" + device + "','0'"));

        call.invoke(bridge, 1001, base64("{\"orderno\":\"D1\",\"amount\":\"3\"}"), "");
        assertEquals("ue://payment?actionType=2000&json={\"orderno\":\"D1\",\"amount\":\"3\"}", shadowOf(web).getNextStartedActivity().getDataString());
    }

    /** another app starts PCN with pcn://<its reply scheme>?...; the splash hands the link to the main screen */
    private static void startedByPartner(String link) {
        // isFirstIn is set false before the splash runs; the test then waits for the splash's
        // MainActivity intent and builds MainActivity from it, so the partner link arrives with
        // that intent.
        SPUtils.getInstance("app_constant").put("isFirstIn", false);
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Robolectric.buildActivity(MainActivity.class, nextStarted(screen(MainActivity.class))).setup();
    }

    private static void clickText(View root, String label) {
        // Only touchable views are searched, so a plain label with the same text is never clicked;
        // the first match wins.
        for (View v : root.getTouchables()) {
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + label);
    }

    /** the next activity intent the app started that the test looks for, skipping the others started meanwhile */
    private static Intent nextStarted(Predicate<Intent> wanted) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        await(() -> {
            // Each intent at the head of the queue that does not match is removed for good; the
            // wanted one is only peeked, so it is still there when await returns.
            for (Intent i; (i = app.peekNextStartedActivity()) != null; app.getNextStartedActivity()) {
                if (wanted.test(i)) {
                    return true;
                }
            }
            return false;
        });
        // Removes and returns the intent the loop stopped on. If the wanted intent never comes,
        // every intent seen meanwhile has been consumed.
        return app.getNextStartedActivity();
    }

    private static Predicate<Intent> screen(Class<?> type) {
        // Matches explicit intents by class name; implicit intents such as reply links have no
        // component and never match.
        return i -> i.getComponent() != null && type.getName().equals(i.getComponent().getClassName());
    }

    /**
     * Any intent carrying a data URI, which is how the reply links to partner apps are picked out.
     */
    private static final Predicate<Intent> LINK = i -> i.getData() != null;

    @Test
    public void partnerWithAnUnknownKeyGoesNoFurtherAndAKnownKeyIsAuthorisedWithTheNodeCode() {
        startedByPartner("pcn://otherapp?actionType=5000&secretkey=K-UNKNOWN");
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the key check has answered
        idle();
        // The loop drains the whole queue, asserting that no PCNAuthorizeActivity intent was
        // started for the unknown key.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(screen(PCNAuthorizeActivity.class).test(i));
        }
        assertFalse(MyApplication.getInstance().getVerificationKey());

        backend().partners.put("K-SHOP-1", new State.Partner("好物商城", "http://img.example/shop.png"));
        startedByPartner("pcn://shopapp?actionType=5000&secretkey=K-SHOP-1");
        PCNAuthorizeActivity authorize = Robolectric.buildActivity(PCNAuthorizeActivity.class, nextStarted(screen(PCNAuthorizeActivity.class))).setup().get();
        // The user shows as 用户8000 with the node code in brackets; 8000 matches the last four
        // digits of the phone number signed in with.
        assertTrue(visibleTexts(authorize).containsAll(asList("好物商城", "用户8000(" + user.nodecode + ")")));
        authorize.findViewById(R.id.tv_activity_authorize_bind_account).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // The reply goes to the scheme the partner put as host in its link, shopapp, with
        // actionType 5000 and the user's node name, id and code.
        assertEquals("shopapp://pcn?actionType=5000&nodeName=用户8000&nodeId=" + user.nodeid + "&nodeCode=" + user.nodecode,
                nextStarted(LINK).getDataString());
    }

    @Test
    public void partnerOpensAPrivateChatWithTheUserItNames() {
        State.User friend = backend().addUser("13900000002", "abc12345");
        backend().partners.put("K-SHOP-1", new State.Partner("好物商城", "http://img.example/shop.png"));
        startedByPartner("pcn://shopapp?actionType=7000&secretkey=K-SHOP-1&nodeid=" + friend.nodeid);
        // The chat is opened through a rong link whose targetId is the node id the partner named.
        Uri chat = nextStarted(i -> i.getData() != null && "rong".equals(i.getData().getScheme())).getData();
        assertEquals(String.valueOf(friend.nodeid), chat.getQueryParameter("targetId"));
    }

    @Test
    public void partnerChatShowsWhyWhenTheImLoginFails() {
        State.User friend = backend().addUser("13900000002", "abc12345");
        backend().partners.put("K-SHOP-1", new State.Partner("好物商城", "http://img.example/shop.png"));
        // With the user removed from the backend the chat cannot proceed, and the app shows the
        // 请先登录 toast.
        backend().users.remove(user);
        startedByPartner("pcn://shopapp?actionType=7000&secretkey=K-SHOP-1&nodeid=" + friend.nodeid);
        await(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void partnerOrderIsPaidFromThePurseAndTheReplyCarriesTheOrder() {
        backend().partners.put("K-SHOP-1", new State.Partner("好物商城", "http://img.example/shop.png"));
        user.purses.put(1003, 88.8);
        // actionType 6000 is an order: paying 30 from a purse of 88.8 leaves 58.8.
        startedByPartner("pcn://shopapp?actionType=6000&secretkey=K-SHOP-1&amount=30&orderno=SO-77&subject=茶叶&body=一盒&noticeurl=http://shop.example/notify");
        PCNPayActivity pay = Robolectric.buildActivity(PCNPayActivity.class, nextStarted(screen(PCNPayActivity.class))).setup().get();
        await(() -> visibleTexts(pay).containsAll(asList("好物商城", "茶叶", "SO-77", "CV")));
        pay.findViewById(R.id.tv_activity_pay_to_merchants_confirm_pay).performClick();
        SecurityTest.type(SecurityTest.popupAfterEnvironmentCheck().getContentView().findViewById(R.id.keyboardView), "135792");
        PCNPaySuccessActivity done = Robolectric.buildActivity(PCNPaySuccessActivity.class, nextStarted(screen(PCNPaySuccessActivity.class))).setup().get();
        assertEquals(58.8, user.purse(1003), 0.001);
        assertEquals(asList("SO-77"), backend().partners.get("K-SHOP-1").paidOrders);
        done.findViewById(R.id.tv_activity_pay_to_merchants_return).performClick();
        // The order appears twice in the reply: Orderno as given and OrderPcn with PCN in front,
        // so SO-77 becomes PCNSO-77.
        assertEquals("shopapp://pcn?actionType=6000&Orderno=SO-77&OrderPcn=PCNSO-77", nextStarted(LINK).getDataString());
    }

    @Test
    public void paySuccessReturnWithoutOrderDataClosesTheScreen() {
        // The extras carry a result, subject and amount but no order number; the test checks only
        // that Return then finishes the screen.
        Intent reply = new Intent(RuntimeEnvironment.getApplication(), PCNPaySuccessActivity.class)
                .putExtra("json", "{\"result\":1,\"message\":\"成功\"}").putExtra("subject", "茶叶").putExtra("amount", "30");
        PCNPaySuccessActivity done = Robolectric.buildActivity(PCNPaySuccessActivity.class, reply).setup().get();
        done.findViewById(R.id.tv_activity_pay_to_merchants_return).performClick();
        assertTrue(done.isFinishing());
    }
}
