/*
 * Drives the app's home screen under Robolectric against the in-memory backend reached through
 * backend(). It covers news channels, web search, CAS apps, website desks, site editing, the apps
 * area under a larger font and the daily sign-in calendar. Each test seeds backend() or shared
 * preferences, signs in where it needs a user and opens MainActivity through home(). It then
 * follows the app's own navigation: it takes the next started Intent from the application shadow,
 * launches that activity itself and, where the app waits on a result, hands the child's result
 * back with receiveResult. Intents are taken from that shared queue in the order the app started
 * them, so each step must take the intent of the screen it expects.
 */
package com.fenlalor.pcn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.fenlalor.pcn.base.AppDataUtils;
import com.fenlalor.pcn.config.ConfigManager;
import com.fenlalor.pcn.entity.CASDesktopBean;
import com.fenlalor.pcn.remodeling.CasFragment;
import com.fenlalor.pcn.remodeling.activity.CasActivity;
import com.fenlalor.pcn.remodeling.activity.CasCompileActivity;
import com.fenlalor.pcn.remodeling.activity.MyDeskCompileActivity;
import com.fenlalor.pcn.remodeling.activity.WebsiteActivity;
import com.fenlalor.pcn.ui.activity.CustomActivity;
import com.fenlalor.pcn.ui.activity.HomeSearchActivity;
import com.fenlalor.pcn.ui.activity.MainActivity;
import com.fenlalor.pcn.ui.activity.MyDeskActivity;
import com.fenlalor.pcn.ui.activity.NewSigninCalendarActivity;
import com.fenlalor.pcn.ui.activity.NewsClassificationActivity;
import com.fenlalor.pcn.ui.fragment.FragmentFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import backend.State;

/** Jobs 25 to 30: news, web search, CAS apps, website desks and the daily sign-in. */
public class HomeContentTest extends PcnTest {

    /** the main screen; a signed-in user's agreement screen, opened on top of it, is left aside */
    private MainActivity home() {
        // The intent is null here: the home screen is built as if launched fresh, with no extras.
        MainActivity main = launch(MainActivity.class, null);
        idle();
        // Drains every activity start queued while the home screen came up, such as the agreement
        // screen, so that the test's later nextStarted() calls see only starts caused by its own
        // steps; the loop repeats until the queue is empty.
        while (nextStarted() != null) {
            idle();
        }
        return main;
    }

    /**
     * The click is followed by idle() so that the caller reads the screen only after the click's
     * work has been handled.
     */
    private static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * Removes and returns the oldest queued started intent, or null when the app has started
     * nothing since the queue was last emptied.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** the activity the app started last, set up */
    private <T extends Activity> T next(Class<T> type) {
        // peekNextStartedActivity looks without removing, so the wait leaves the intent in place
        // for nextStarted() to pop on the next line.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        // Fails at once if the app started some other screen, rather than launching the wrong
        // activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Launched with the app's own intent, so the extras the app put on it reach the new
        // activity.
        return launch(type, intent);
    }

    /** clicks the visible text, or the first view above it that takes clicks */
    private static void click(View root, String text) {
        // The text must be visible somewhere under root: find returns null otherwise, and the loop
        // below would then fail.
        View view = find(root, text);
        // Climbs until a clickable view is reached, as with a list cell whose label TextView takes
        // no clicks itself; some ancestor of the text must be clickable.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static void longClick(View root, String text) {
        // Same climb as click(), but it stops at the first ancestor that takes long clicks, which
        // is where the site editor is opened from.
        View view = find(root, text);
        while (!view.isLongClickable()) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        idle();
    }

    /**
     * Depth-first search in child order, returning the first TextView whose whole text equals the
     * argument; a subtree that is INVISIBLE or GONE is skipped entirely, so hidden labels never
     * match.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** the view of that id in the windows (popups) shown over the activity, the latest first */
    private static View inWindows(Activity activity, int id) {
        // The window manager shadow lists the root view of every window added to it, the
        // activity's own and each popup's; scanning from the end finds the most recently added
        // window first.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            // isShown also checks that the window and its parents are visible, so a popup that is
            // hidden but still attached is passed over.
            if (view != null && windows.get(i).isShown()) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void userSubscribesToAChannelAndSeesItsNews() {
        State.User user = signIn("13800000001", "pw123456");
        backend().channels.add(new State.Channel("1", "体育"));
        backend().channels.add(new State.Channel("2", "科技"));
        backend().news.add(new State.News("2", "新芯片发布", "http://news.example/chip"));
        backend().news.add(new State.News("1", "球赛结果", "http://news.example/ball"));
        MainActivity main = home();
        main.findViewById(R.id.iv_add).performClick();
        Intent request = nextStarted();
        // The activity is launched by hand with the request intent, so its result must be
        // delivered by hand too, as on the next lines.
        NewsClassificationActivity channels = launch(NewsClassificationActivity.class, request);
        GridView recommend = channels.findViewById(R.id.grid_recommend);
        await(() -> recommend.getAdapter().getCount() == 2);
        // Taps position 1 of the recommended grid; the assertion below expects that tap to
        // subscribe channel 2, 科技.
        recommend.performItemClick(null, 1, 1);
        // Delivers the channel screen's result code and data to the home screen under the original
        // request, as Android would on returning.
        shadowOf(main).receiveResult(request, shadowOf(channels).getResultCode(), shadowOf(channels).getResultIntent());
        await(() -> visibleTexts(main).contains("新芯片发布"));
        // subscribes maps the user's nodeid to the list of channel ids; "[2]" means channel 2 is
        // the only subscription.
        assertEquals("[2]", backend().subscribes.get(user.nodeid).toString());
        assertTrue(visibleTexts(main).contains("科技"));
        // News from channel 1, which is not subscribed, must not appear even though the backend
        // holds it.
        assertFalse(visibleTexts(main).contains("球赛结果"));
    }

    @Test
    public void homeOpenedAgainShowsEachChannelTabOnce() {
        State.User user = signIn("13800000001", "pw123456");
        backend().channels.add(new State.Channel("2", "科技"));
        backend().subscribes.put(user.nodeid, Collections.singletonList("2"));
        // Built with an ActivityController rather than launch(), so that the test can send
        // newIntent to the same instance and take it down at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> visibleTexts(main.get()).contains("科技"));
        // as a sign-in or another screen brings the home tab back
        main.newIntent(new Intent(main.get(), MainActivity.class));
        settle();
        // Collections.frequency counts every visible 科技 label; a tab added again on the new intent
        // would make it 2.
        assertEquals(1, Collections.frequency(visibleTexts(main.get()), "科技"));
        // The controller built here is paused, stopped and destroyed by the test itself.
        main.pause().stop().destroy();
    }

    @Test
    public void newsWithThreePicturesShowsAllThree() {
        State.User user = signIn("13800000001", "pw123456");
        backend().channels.add(new State.Channel("1", "体育"));
        backend().subscribes.put(user.nodeid, new ArrayList<>(Collections.singletonList("1")));
        State.News news = new State.News("1", "三图新闻", "http://news.example/three");
        // Three image urls on one news item, so the layout with three pictures is used.
        news.imageurls.addAll(Arrays.asList("http://img.example/1.png", "http://img.example/2.png", "http://img.example/3.png"));
        backend().news.add(news);
        MainActivity main = home();
        await(() -> visibleTexts(main).contains("三图新闻"));
        RecyclerView pictures = main.findViewById(R.id.rv_news_pic);
        // The picture list should hold one item for each image url: 3 here.
        assertEquals(3, pictures.getAdapter().getItemCount());
    }

    @Test
    public void searchOpensTheEnginesUrlWithTheWordOrTheUrlTyped() {
        MainActivity main = home();
        EditText homeBox = main.findViewById(R.id.browserHintEv);
        homeBox.setText("www.example.com/a");
        homeBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The home search box does not open the search screen but starts a page with the address
        // in its "url" extra.
        assertEquals("http://www.example.com/a", nextStarted().getStringExtra("url"));

        tap(main.findViewById(R.id.iv_search));
        HomeSearchActivity search = next(HomeSearchActivity.class);
        // tv_value opens a popup listing the engines; the lookup below searches only that popup's
        // list for 搜狗.
        tap(search.findViewById(R.id.tv_value));
        click(inWindows(search, R.id.listview), "搜狗");
        EditText box = search.findViewById(R.id.browserHintEv);
        box.setText("天气");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The expected address is the engine's query prefix followed by the word exactly as typed,
        // with no percent-encoding.
        assertEquals("https://www.sogou.com/web?query=天气", nextStarted().getStringExtra("url"));
    }

    @Test
    public void userAddsACasAppAndRemovesIt() {
        State.User user = signIn("13800000001", "pw123456");
        backend().cas.add(new State.Cas(7, "云盘", "http://pan.example/"));
        MainActivity main = home();
        // The CAS grid is looked up on the fragment from CasFragment.getInstance(), which is the
        // one the home screen shows.
        RecyclerView grid = CasFragment.getInstance().getView().findViewById(R.id.recycleView);
        // One cell for the single CAS app in the backend.
        await(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        Intent addRequest = nextStarted();
        CasActivity add = launch(CasActivity.class, addRequest);
        click(add.getWindow().getDecorView(), "添加");
        // The button's text changes to 已添加 once the add has gone through.
        await(() -> find(add.getWindow().getDecorView(), "已添加") != null);
        add.onBackPressed();
        // RESULT_OK is handed to the home screen by hand, as the add screen was closed with the
        // back button.
        shadowOf(main).receiveResult(addRequest, Activity.RESULT_OK, null);
        await(() -> visibleTexts(main).contains("云盘"));

        // A long press on the app opens the CAS editor rather than the app itself.
        longClick(main.getWindow().getDecorView(), "云盘");
        Intent editRequest = nextStarted();
        CasCompileActivity edit = launch(CasCompileActivity.class, editRequest);
        edit.findViewById(R.id.delIconIv).performClick();
        // The delete icon removes the app from the editor's list at once, before finishBtn saves
        // the change.
        await(() -> find(edit.getWindow().getDecorView(), "云盘") == null);
        edit.findViewById(R.id.finishBtn).performClick();
        shadowOf(main).receiveResult(editRequest, Activity.RESULT_OK, null);
        await(() -> !visibleTexts(main).contains("云盘"));
        // casAdded keeps the user's added apps by nodeid; after the delete, the list is empty but
        // still present.
        assertTrue(backend().casAdded.get(user.nodeid).isEmpty());
    }

    @Test
    public void aCasOpenedFromThePullDownIsKeptWithTheFourNewestRecentOnes() {
        signIn("13800000001", "pw123456");
        List<CASDesktopBean> recent = new ArrayList<>();
        // Counts down from 6, so the backend lists app 6 first; the recent list gets beans 5, 4,
        // 3, 2, 1 in that order, five entries with app 6 left out.
        for (int id = 6; id >= 1; id--) {
            backend().cas.add(new State.Cas(id, "应用" + id, "http://cas" + id + ".example/"));
            CASDesktopBean bean = new CASDesktopBean();
            bean.setId(id);
            bean.setTitle("应用" + id);
            if (id <= 5) {
                recent.add(bean);
            }
        }
        // Seeds the recently used apps as a JSON list, under the per-user key from
        // AppDataUtils.getNodeIdCasCache() in the "sp_user_config_cache" preferences.
        SPUtils.getInstance("sp_user_config_cache").put(AppDataUtils.getNodeIdCasCache(), new Gson().toJson(recent));
        MainActivity main = home();
        SwipeRefreshLayout pull = FragmentFactory.getInstance().getNewVersionHome().getView().findViewById(R.id.refreshLayout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        // The pull-down shows the apps in a popup; the wait covers both the popup and its 应用6 cell
        // appearing.
        await(() -> inWindows(main, R.id.hotRecycler) != null && find(inWindows(main, R.id.hotRecycler), "应用6") != null);
        click(inWindows(main, R.id.hotRecycler), "应用6");
        String stored = SPUtils.getInstance("sp_user_config_cache").getString(AppDataUtils.getNodeIdCasCache());
        List<Integer> ids = new ArrayList<>();
        for (CASDesktopBean bean : new Gson().<List<CASDesktopBean>>fromJson(stored, new TypeToken<List<CASDesktopBean>>() {}.getType())) {
            ids.add(bean.getId());
        }
        // Worked case: opening 6 puts it in front of [5, 4, 3, 2, 1], and the list is kept to five
        // entries, so 1 drops off and [6, 5, 4, 3, 2] remains.
        assertEquals(Arrays.asList(6, 5, 4, 3, 2), ids);
    }

    @Test
    public void guestSeesTheNavigationSitesOfTheBackend() {
        // No signIn in this test, so the home screen is the guest's and shows the backend's
        // recommended desktops.
        State.Desktop news = new State.Desktop(1, "新闻");
        news.websites.add(new State.Site("新华网", "http://news.example/"));
        State.Desktop video = new State.Desktop(2, "视频");
        video.websites.add(new State.Site("优酷", "http://video.example/"));
        backend().recommend.add(news);
        backend().recommend.add(video);
        MainActivity main = home();
        // At first only the first desktop's sites show: 新华网 is shown, 优酷 is not, and there is no
        // 全部 tab.
        await(() -> visibleTexts(main).contains("新华网"));
        assertFalse(visibleTexts(main).contains("优酷"));
        assertFalse(visibleTexts(main).contains("全部"));
        click(main.getWindow().getDecorView(), "视频");
        assertTrue(visibleTexts(main).contains("优酷"));
        click(main.getWindow().getDecorView(), "优酷");
        // Tapping a navigation site starts a page with the site's address in its "url" extra.
        assertEquals("http://video.example/", nextStarted().getStringExtra("url"));
    }

    @Test
    public void userAddsALabelAndACustomUrlToTheDesk() {
        State.User user = signIn("13800000001", "pw123456");
        backend().addDesktop(user.nodeid, "常用", new State.Site("百度", "http://www.baidu.com/"));
        MainActivity main = home();
        // Waits until the home screen has stored its config under "spconfiginfo" in the "config"
        // preferences, so the saveConfigJson below is not overwritten by that later load.
        await(() -> !SPUtils.getInstance("config").getString("spconfiginfo").isEmpty());
        // custsitelogo holds a Base64 JSON array of logo urls, here one; NO_WRAP keeps the Base64
        // on one line so the surrounding JSON string stays valid.
        ConfigManager.getInstance().saveConfigJson("{\"custsitelogo\":\"" + Base64.encodeToString(
                "[\"http://img.example/1.png\"]".getBytes(), Base64.NO_WRAP) + "\"}");
        main.findViewById(R.id.tv_all_desk).performClick();
        MyDeskActivity desk = next(MyDeskActivity.class);
        await(() -> visibleTexts(desk).contains("百度"));
        // The add button opens a popup holding the label field and its confirm button, which are
        // found through inWindows.
        tap(desk.findViewById(R.id.add));
        ((EditText) inWindows(desk, R.id.addLabelEt)).setText("工作");
        tap(inWindows(desk, R.id.addLabelConfirmBtn));
        // The new label becomes the selected desk; it has no sites, so 百度 from 常用 goes away.
        await(() -> visibleTexts(desk).contains("工作") && !visibleTexts(desk).contains("百度"));

        RecyclerView sites = desk.findViewById(R.id.recycleView);
        // The first cell of the new, empty desk's grid starts the website screen.
        tap(sites.getChildAt(0));
        Intent websiteRequest = nextStarted();
        WebsiteActivity website = launch(WebsiteActivity.class, websiteRequest);
        tap(website.findViewById(R.id.customTx));
        Intent customRequest = nextStarted();
        CustomActivity custom = launch(CustomActivity.class, customRequest);
        ((EditText) custom.findViewById(R.id.domainNameEt)).setText("我的博客");
        ((EditText) custom.findViewById(R.id.domainEt)).setText("blog.example.com");
        tap(custom.findViewById(R.id.completeBtn));
        await(custom::isFinishing);
        // Results travel back up the chain in reverse order of opening: first from the custom
        // screen to the website screen, then from the website screen to the desk.
        shadowOf(website).receiveResult(customRequest, shadowOf(custom).getResultCode(), null);
        shadowOf(desk).receiveResult(websiteRequest, shadowOf(website).getResultCode(), null);
        await(() -> visibleTexts(desk).contains("我的博客"));
        // Index 1 is the desktop created after 常用 by the label added above.
        State.Desktop work = backend().desktops.get(1);
        assertEquals("工作", work.title);
        // The address is stored exactly as typed, without a scheme put in front of it.
        assertEquals("blog.example.com", work.websites.get(0).address);
    }

    @Test
    public void theDeskOpenedAgainAfterItsSelectedDesktopWasDeletedShowsTheFirst() {
        State.User user = signIn("13800000001", "pw123456");
        backend().addDesktop(user.nodeid, "常用", new State.Site("百度", "http://www.baidu.com/"));
        backend().addDesktop(user.nodeid, "工作", new State.Site("淘宝", "http://www.taobao.com/"));
        MainActivity main = home();
        main.findViewById(R.id.tv_all_desk).performClick();
        Intent request = nextStarted();
        // Built with a controller, so that it can be destroyed and the same request intent used
        // again below.
        ActivityController<MyDeskActivity> first = Robolectric.buildActivity(MyDeskActivity.class, request).setup();
        // the tab selected before (another test's) may be either
        await(() -> !Collections.disjoint(visibleTexts(first.get()), Arrays.asList("百度", "淘宝")));
        ((RecyclerView) first.get().findViewById(R.id.tabRecycle)).scrollToPosition(1);
        idle();
        click(first.get().getWindow().getDecorView(), "工作");
        await(() -> visibleTexts(first.get()).contains("淘宝"));
        first.pause().stop().destroy();
        // 工作 deleted on another device meanwhile
        backend().desktops.remove(1);
        // Same intent as before; the screen opens again with its selected desktop gone and must
        // fall back to 常用, which shows 百度.
        MyDeskActivity desk = launch(MyDeskActivity.class, request);
        await(() -> visibleTexts(desk).contains("百度"));
    }

    @Test
    public void sitesDraggedToANewPlaceKeepItAfterARestart() {
        State.User user = signIn("13800000001", "pw123456");
        backend().addDesktop(user.nodeid, "常用", new State.Site("百度", "http://www.baidu.com/"),
                new State.Site("淘宝", "http://www.taobao.com/"), new State.Site("京东", "http://www.jd.com/"));
        MainActivity main = home();
        await(() -> visibleTexts(main).contains("京东"));
        longClick(main.getWindow().getDecorView(), "百度");
        MyDeskCompileActivity edit = next(MyDeskCompileActivity.class);
        // 百度 dragged from the first place to the third, one step at a time
        edit.onItemMove(0, 1);
        // Each move swaps two neighbours: [百度, 淘宝, 京东] becomes [淘宝, 百度, 京东] after (0, 1), then
        // [淘宝, 京东, 百度] after (1, 2).
        edit.onItemMove(1, 2);
        // Waits for the server's order, not just the editor's, since the restart below reads the
        // order back from the backend.
        await(() -> backend().desktops.get(0).websites.get(2).title.equals("百度"));
        assertEquals("淘宝", backend().desktops.get(0).websites.get(0).title);

        // The screens opened so far are closed, so the home() below builds a fresh main screen,
        // which must load the order again.
        closeLaunched();
        MainActivity again = home();
        await(() -> {
            List<String> texts = visibleTexts(again);
            // indexOf gives -1 for a missing label, so the wait also keeps going until every site
            // is shown.
            return texts.indexOf("淘宝") < texts.indexOf("京东") && texts.indexOf("京东") < texts.indexOf("百度");
        });
    }

    @Test
    public void aSiteHeldDownOpensTheEditorAlone() {
        State.User user = signIn("13800000001", "pw123456");
        backend().addDesktop(user.nodeid, "常用", new State.Site("百度", "http://www.baidu.com/"));
        MainActivity main = home();
        await(() -> visibleTexts(main).contains("百度"));
        View site = find(main.getWindow().getDecorView(), "百度");
        while (!site.isLongClickable()) {
            site = (View) site.getParent();
        }
        // a finger held on the site past the long-press time, then lifted
        long down = SystemClock.uptimeMillis();
        // The down and up events share one down time and position, as they would for a single
        // finger on the view.
        site.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Moves the main looper's clock on by one second, well past the platform's long-press
        // timeout, so the long-press callback fires before the finger is lifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        site.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        // The first start must be the editor, and the null check after it shows no second start,
        // such as the site's page opened by the lift.
        assertEquals(MyDeskCompileActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(null, nextStarted());
    }

    @Test
    public void aSiteDragTheServerRefusesGoesBackToItsPlace() {
        State.User user = signIn("13800000001", "pw123456");
        backend().addDesktop(user.nodeid, "常用", new State.Site("百度", "http://www.baidu.com/"),
                new State.Site("淘宝", "http://www.taobao.com/"));
        MainActivity main = home();
        await(() -> visibleTexts(main).contains("淘宝"));
        longClick(main.getWindow().getDecorView(), "百度");
        MyDeskCompileActivity edit = next(MyDeskCompileActivity.class);
        // 淘宝 deleted on another device meanwhile
        backend().desktops.get(0).websites.remove(1);
        // The server now holds a single site, so a move from position 0 to 1 is refused and the
        // editor must put 百度 back in front.
        edit.onItemMove(0, 1);
        // waits for the refusal itself: settle could return before the move's request reached the server
        await(() -> visibleTexts(edit).indexOf("百度") < visibleTexts(edit).indexOf("淘宝"));
    }

    @Test
    public void aSiteDeletedAndAnotherRenamedShowOnTheHomeDeskAtOnce() {
        State.User user = signIn("13800000001", "pw123456");
        State.Site baidu = new State.Site("百度", "http://www.baidu.com/");
        baidu.iconurl = "http://img.example/1.png";
        backend().addDesktop(user.nodeid, "常用", baidu, new State.Site("淘宝", "http://www.taobao.com/"));
        MainActivity main = home();
        await(() -> visibleTexts(main).contains("淘宝"));
        longClick(main.getWindow().getDecorView(), "淘宝");
        // ImTest.started() waits until the long press has queued a start and then takes it.
        Intent editRequest = ImTest.started();
        MyDeskCompileActivity edit = launch(MyDeskCompileActivity.class, editRequest);
        // In the editor, tapping a site deletes it; the wait checks the server is down to one
        // site.
        click(edit.getWindow().getDecorView(), "淘宝");
        await(() -> backend().desktops.get(0).websites.size() == 1);
        // modificationTv turns on renaming, so tapping 百度 then opens the custom site screen
        // instead of deleting it.
        tap(edit.findViewById(R.id.modificationTv));
        click(edit.getWindow().getDecorView(), "百度");
        Intent customRequest = nextStarted();
        CustomActivity custom = launch(CustomActivity.class, customRequest);
        ((EditText) custom.findViewById(R.id.domainNameEt)).setText("百度一下");
        tap(custom.findViewById(R.id.completeBtn));
        await(custom::isFinishing);
        shadowOf(edit).receiveResult(customRequest, shadowOf(custom).getResultCode(), null);
        // The editor finishes itself as soon as the rename's result comes back, and its result is
        // then passed on to the home screen.
        assertTrue(edit.isFinishing());
        shadowOf(main).receiveResult(editRequest, shadowOf(edit).getResultCode(), null);
        // Both changes must show on the home desk together, the new name and the deleted site's
        // absence.
        await(() -> visibleTexts(main).contains("百度一下") && !visibleTexts(main).contains("淘宝"));
    }

    @Test
    public void aLargerSystemFontLeavesTheHomeAppsAreaAt180dp() {
        // Font scale changes sizes in sp, not dp, so the apps area, set in dp, must keep its
        // height.
        RuntimeEnvironment.setFontScale(1.3f);
        signIn("13800000001", "pw123456");
        MainActivity main = home();
        View apps = main.findViewById(R.id.frag_container);
        // Expected pixels are 180dp times density, rounded by adding 0.5 and truncating: 180 at
        // density 1.0, 270 at 1.5, 315 at 1.75.
        assertEquals((int) (180 * main.getResources().getDisplayMetrics().density + 0.5f), apps.getLayoutParams().height);
    }

    @Test
    public void signingInTodayMarksTodayInTheCalendar() {
        signIn("13800000001", "pw123456");
        MainActivity main = home();
        // The sign-in button sits in a popup window over the home screen, not in the activity's
        // own views.
        await(() -> inWindows(main, R.id.faceSigninBtn) != null);
        tap(inWindows(main, R.id.faceSigninBtn));
        NewSigninCalendarActivity calendar = next(NewSigninCalendarActivity.class);
        TextView days = calendar.findViewById(R.id.tv_continuity_sign);
        // After this first sign-in, the streak text reads 1天.
        await(() -> days.getText().toString().equals("1天"));
        // Looks up today's day-of-month number in the calendar; the first matching label is taken.
        View today = find(calendar.findViewById(R.id.calendarView), String.valueOf(LocalDate.now().getDayOfMonth()));
        // Days signed in are drawn with a background; a day without one has none.
        assertTrue(today.getBackground() != null);
    }

    @Test
    public void theSignInWeekRunsFromMondayWhereWeeksStartOnMonday() {
        Locale before = Locale.getDefault();
        // Locale.UK starts its weeks on Monday.
        Locale.setDefault(Locale.UK);
        try {
            signIn("13800000001", "pw123456");
            MainActivity main = home();
            await(() -> inWindows(main, R.id.faceSigninBtn) != null);
            tap(inWindows(main, R.id.faceSigninBtn));
            NewSigninCalendarActivity calendar = next(NewSigninCalendarActivity.class);
            await(() -> ((TextView) calendar.findViewById(R.id.tv_continuity_sign)).getText().toString().equals("1天"));
            // the days of this week before today, from its Monday, are missed
            List<String> week = textsOf(calendar.findViewById(R.id.rv_week_sign));
            // DayOfWeek.getValue() is 1 for Monday through 7 for Sunday, so the days before today
            // number value - 1: on a Thursday, 3 days marked 已错过.
            assertEquals(LocalDate.now().getDayOfWeek().getValue() - 1, Collections.frequency(week, "已错过"));
        } finally {
            // Restores the default locale, so later tests run under the locale they started with.
            Locale.setDefault(before);
        }
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() {
        State.User user = signIn("13800000001", "pw123456");
        MainActivity main = home();
        await(() -> inWindows(main, R.id.faceSigninBtn) != null);
        // signed in on another device meanwhile
        backend().signDays.put(user.nodeid, new TreeSet<>(Collections.singleton(LocalDate.now().toString())));
        tap(inWindows(main, R.id.faceSigninBtn));
        // The refusal is shown as a toast with the str_sigin_in_fail_again text.
        await(() -> main.getString(R.string.str_sigin_in_fail_again).equals(ShadowToast.getTextOfLatestToast()));
        // The sign-in popup stays open after the refusal.
        assertTrue(inWindows(main, R.id.faceSigninBtn) != null);
        // The backend still holds only today, the day seeded above; the refused sign-in added
        // nothing.
        assertEquals(1, backend().signDays.get(user.nodeid).size());
    }
}
