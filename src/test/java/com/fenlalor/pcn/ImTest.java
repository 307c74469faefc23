/*
 * Tests of the P信 screens: the message centre, friend requests by node code, remarks and deletion,
 * local and network search, customer service and the chat screen. The static helpers here are also
 * used by other tests. They walk view trees, click views by their text or id, and open the
 * activity an intent resolves to through the package manager, keeping each controller in a weak
 * map so resume() can find it. Each click helper first clears the application's queue of started
 * activities, so started() returns the first activity that click launched. switchTo hands the
 * device to another user by saving that user's login, logging out of the IM client and clearing
 * FragmentFactory's cached instance before the next pxinTab().
 */
package com.fenlalor.pcn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenlalor.pcn.greendao.DBManager;
import com.fenlalor.pcn.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.State;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** P信 message centre, contacts, friends, profiles, conversations and customer service. */
public class ImTest extends PcnTest {

    /**
     * Pre-order depth-first walk that includes root itself, so results come in layout order from
     * the top of the tree.
     */
    static <T extends View> java.util.List<T> allOf(View root, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                found.addAll(allOf(((android.view.ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    static <T extends View> T firstOf(View root, Class<T> type) {
        // Throws IndexOutOfBoundsException when no view of the type is found under root.
        return allOf(root, type).get(0);
    }

    /** clicks the view showing text, or its nearest ancestor that takes clicks */
    static void click(Activity activity, String text) {
        for (android.widget.TextView v : allOf(activity.getWindow().getDecorView(), android.widget.TextView.class)) {
            // isShown skips hidden views, and contentEquals compares the text as characters
            // whatever its CharSequence type, such as a Spanned.
            if (v.isShown() && text.contentEquals(v.getText())) {
                View target = v;
                // Climbs until a view has a click listener, is a direct child of an AdapterView,
                // or has no View parent; rows of an AdapterView answer item clicks rather than
                // view clicks.
                while (!target.hasOnClickListeners() && !(target.getParent() instanceof android.widget.AdapterView) && target.getParent() instanceof View) {
                    target = (View) target.getParent();
                }
                // Clears earlier starts, so started() returns what this click launches.
                forgetStarted();
                if (target.getParent() instanceof android.widget.AdapterView) {
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                    // Row clicks go through the list's item click with the row's position from
                    // getPositionForView and an id of 0.
                    list.performItemClick(target, list.getPositionForView(target), 0);
                } else {
                    target.performClick();
                }
                idle();
                return;
            }
        }
        // The failure message lists the visible texts to show what the screen held instead.
        throw new AssertionError("no view shows " + text + " in " + visibleTexts(activity));
    }

    static void type(Activity activity, int id, String text) {
        ((android.widget.TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(View view) {
        forgetStarted();
        view.performClick();
        idle();
    }

    /** the device is handed to another user: logged in as a login leaves it, with a fresh main screen */
    static void switchTo(State.User user) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        // Converts the backend user to the app's login bean by a JSON round trip, so fields with
        // matching names carry over.
        com.fenlalor.pcn.base.AppDataUtils.saveUserData2(gson.fromJson(gson.toJson(user), com.fenlalor.pcn.entity.LoginBean.DataBean.class));
        // Logs out of the IM client, so the next connection is made as the new user.
        io.rong.imkit.RongIM.getInstance().logout();
        try {
            // Sets FragmentFactory's private static mInstance field to null by reflection, so the
            // previous user's cached instance is not reused on the next main screen.
            java.lang.reflect.Field f = com.fenlalor.pcn.ui.fragment.FragmentFactory.class.getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void befriend(State.User a, State.User b) {
        // Friendship is stored as two directed records, one for each side; a mutual friendship
        // therefore counts as 2 in backend().friends.
        backend().friends.add(new State.Friend(a.nodeid, b.nodeid));
        backend().friends.add(new State.Friend(b.nodeid, a.nodeid));
    }

    /** the first activity started since the last click */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** the first activity started since the last click, once the app has started one */
    static Intent started() {
        // Waits without removing, then pops; this suits starts the app makes after some
        // asynchronous work.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    static void forgetStarted() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** main screen on the P信 tab, once the IM connection is up */
    static MainActivity pxinTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((android.view.ViewGroup) main.findViewById(R.id.appTabs)).getChildAt(2).performClick();
        // Waits for the IM client to report CONNECTED, so messages and conversations can be
        // exchanged.
        await(() -> RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        return main;
    }

    @Test
    public void messageCentreSyncsFriendsAndListsConversations() {
        State.User me = signIn("13800000001", "pw");
        State.User li = backend().addUser("13800000002", "pw");
        befriend(me, li);
        MainActivity main = pxinTab();
        // One row in the local friend table shows the friend list has been synced from the
        // backend.
        await(() -> DBManager.getInstance(main).getDaoSession().getFriendInfoDao().count() == 1);
        // Delivers a text from li to me as if it had arrived from the IM server, in a private
        // conversation whose target is li.
        RongIMClient.injectReceivedMessage(String.valueOf(me.nodeid), Conversation.ConversationType.PRIVATE, String.valueOf(li.nodeid), String.valueOf(li.nodeid), TextMessage.obtain("你好"));
        await(() -> visibleTexts(main).contains("你好"));
        // The conversation row shows the friend's name followed by the unread count, here (1).
        assertTrue(visibleTexts(main).toString(), visibleTexts(main).contains(li.name + " (1)"));
    }

    @Test
    public void requestByNodeCodeAndConfirmationMakeBothFriends() {
        State.User me = signIn("13800000001", "pw");
        State.User li = backend().addUser("13800000002", "pw");
        pxinTab();
        Activity book = open(new Intent(RuntimeEnvironment.getApplication(), com.fenlalor.pcn.ui.activity.AddressBookActivity.class));
        // The new-friend badge is hidden while no request is pending.
        assertEquals(View.GONE, book.findViewById(R.id.qb_tip).getVisibility());
        click(book, R.id.iv_add_friend);
        Activity add = open(started());
        click(add, R.id.qmui_ll);
        Activity search = open(started());
        type(search, R.id.edt_search, li.nodecode);
        // The search screen offers a row labelled 找人： followed by the typed node code; tapping it
        // searches the network.
        click(search, "找人：" + li.nodecode);
        Activity result = open(started());
        await(() -> visibleTexts(result).contains(li.name));
        click(result, li.name);
        Activity profile = open(started());
        await(() -> visibleTexts(profile).contains(li.name));
        click(profile, R.id.ql_friend);
        Activity verify = open(started());
        click(verify, R.id.tv_send);
        await(() -> backend().requests.size() == 1);

        switchTo(li);
        pxinTab();
        Activity liBook = open(new Intent(RuntimeEnvironment.getApplication(), com.fenlalor.pcn.ui.activity.AddressBookActivity.class));
        // After switching users, li's address book shows the badge for the pending request.
        assertEquals(View.VISIBLE, liBook.findViewById(R.id.qb_tip).getVisibility());
        click(liBook, R.id.ll_new_friends);
        // Opening the new-friends list clears the badge at once.
        assertEquals(View.GONE, liBook.findViewById(R.id.qb_tip).getVisibility());
        Activity requests = open(started());
        await(() -> visibleTexts(requests).contains(me.name));
        click(requests, "同意");
        // Accepting adds the two directed records, one for each side of the friendship.
        await(() -> backend().friends.size() == 2);
        await(() -> visibleTexts(liBook).contains(me.name));

        switchTo(me);
        MainActivity main = pxinTab();
        // Back as me, the first row of the local friend table must be li, which shows the
        // friendship has synced to this side too.
        await(() -> DBManager.getInstance(main).getDaoSession().getFriendInfoDao().queryBuilder().list().get(0).getNodeid().equals(String.valueOf(li.nodeid)));
        Activity myBook = open(new Intent(RuntimeEnvironment.getApplication(), com.fenlalor.pcn.ui.activity.AddressBookActivity.class));
        await(() -> visibleTexts(myBook).contains(li.name));
    }

    @Test
    public void remarkReplacesTheNameAndDeletingRemovesFriendAndConversation() {
        State.User me = signIn("13800000001", "pw");
        State.User li = backend().addUser("13800000002", "pw");
        befriend(me, li);
        MainActivity main = pxinTab();
        RongIMClient.injectReceivedMessage(String.valueOf(me.nodeid), Conversation.ConversationType.PRIVATE, String.valueOf(li.nodeid), String.valueOf(li.nodeid), TextMessage.obtain("在吗"));
        Activity book = open(new Intent(RuntimeEnvironment.getApplication(), com.fenlalor.pcn.ui.activity.AddressBookActivity.class));
        await(() -> visibleTexts(book).contains(li.name));
        click(book, li.name);
        Activity profile = open(started());
        await(() -> profile.findViewById(R.id.iv_more).getVisibility() == View.VISIBLE);
        click(profile, R.id.qv_photo);
        // Opens the photo view that tapping the avatar started, so the next click on the profile
        // finds the start queue empty.
        open(started());
        click(profile, R.id.iv_more);
        Activity settings = open(started());
        click(settings, R.id.rl_setting_remark);
        Intent remarkIntent = started();
        Activity remark = open(remarkIntent);
        type(remark, R.id.edt_info, "老李");
        click(remark, R.id.iv_save);
        await(remark::isFinishing);
        // The remark screen's result is delivered to the settings screen by hand, as Android would
        // on returning.
        shadowOf(settings).receiveResult(remarkIntent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        idle();
        // The remark is saved on the backend's friend record.
        assertEquals("老李", backend().friends.get(0).remarks);
        assertTrue(visibleTexts(profile).contains("老李"));
        await(() -> visibleTexts(book).contains("老李") && !visibleTexts(book).contains(li.name));

        click(settings, R.id.tv_delete_friend);
        // The delete asks for confirmation in a dialog, and the button is found by its text.
        clickInDialog("删除好友");
        await(settings::isFinishing);
        assertTrue(backend().friends.isEmpty());
        // Deleting the friend also closes the profile screen under the settings screen.
        assertTrue(profile.isFinishing());
        await(() -> !visibleTexts(book).contains("老李"));
        // The conversation with the deleted friend is gone from the message list too.
        assertTrue(!visibleTexts(main).contains("在吗"));
    }

    @Test
    public void localSearchFindsFriendsAndFollowedAccountsAndNetSearchShowsNoMatch() {
        State.User me = signIn("13800000001", "pw");
        State.User li = backend().addUser("13800000002", "pw");
        befriend(me, li);
        State.PublicService news = new State.PublicService("pcn_news", "PCN资讯");
        news.followedByDefault = true;
        backend().publicServices.add(news);
        MainActivity main = pxinTab();
        await(() -> DBManager.getInstance(main).getDaoSession().getFriendInfoDao().count() == 1);
        // Fragment 2 of the main screen is the P信 fragment, whose qmui_ll opens local search.
        android.support.v4.app.Fragment pxin = main.getSupportFragmentManager().getFragments().get(2);
        click(pxin.getView().findViewById(R.id.qmui_ll));
        Activity local = open(started());
        type(local, R.id.edt_search, li.name);
        assertTrue(visibleTexts(local).containsAll(java.util.Arrays.asList("联系人", li.name)));
        type(local, R.id.edt_search, "资讯");
        assertTrue(visibleTexts(local).containsAll(java.util.Arrays.asList("公众号", "PCN资讯")));

        // The network search result screen is opened directly with the keyword and search-type
        // extras.
        Intent find = new Intent(main, com.fenlalor.pcn.ui.activity.PBelieveNetSearchResultActivity.class)
                .putExtra("intent_search_keyword", "没有这个人").putExtra("intent_search_type", "intent_search_people");
        Activity result = open(find);
        await(() -> visibleTexts(result).contains("没有搜索结果"));
    }

    @Test
    public void customerServiceOpensTheServiceChatForASignedInUserOnly() {
        signIn("13800000001", "pw");
        MainActivity main = pxinTab();
        // Fragment 3 of the main screen holds the customer service button.
        android.support.v4.app.Fragment mine = main.getSupportFragmentManager().getFragments().get(3);
        click(mine.getView().findViewById(R.id.customerServiceIv));
        Intent intent = started();
        // Uri.decode turns the percent-encoded title back into text, so the whole conversation uri
        // can be compared as written.
        assertEquals("rong://com.fenlalor.pcn/conversation/customer_service?targetId=service&title=在线客服", android.net.Uri.decode(intent.getData().toString()));
        Activity chat = open(intent);
        // The service chat hides the more button that friend chats show.
        assertEquals(View.GONE, chat.findViewById(R.id.iv_more).getVisibility());
        say(chat, "你好，客服");
        assertTrue(visibleTexts(chat).contains("你好，客服"));

        // With the login cleared, the same button must start the login screen instead of the chat.
        com.fenlalor.pcn.base.AppDataUtils.clearLogin();
        click(mine.getView().findViewById(R.id.customerServiceIv));
        assertEquals(com.fenlalor.pcn.ui.activity.LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    static void clickInDialog(String text) {
        // Robolectric's latest dialog is the one most recently shown, such as a confirmation
        // opened by the click just before.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        for (android.widget.TextView v : allOf(dialog.getWindow().getDecorView(), android.widget.TextView.class)) {
            if (text.contentEquals(v.getText())) {
                v.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in the dialog");
    }

    /**
     * Weak keys: a controller is kept only while its activity can still be reached.
     */
    private static final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> CONTROLLERS = new java.util.WeakHashMap<>();

    /** the user comes back to an activity opened by open() */
    static void resume(Activity activity) {
        // Pause then resume, as when the user returns to the screen; the activity must have been
        // opened through open(), or the lookup gives null.
        CONTROLLERS.get(activity).pause().resume();
        idle();
    }

    /** the activity an intent starts, built as Android would (the manifest resolves rong:// uris) */
    static <T extends Activity> T open(Intent intent) {
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(name);
            // setup() takes the activity through create, start and resume until it is visible; the
            // controller is then kept for resume().
            org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static void say(Activity conversation, String text) {
        View bar = conversation.findViewById(R.id.rc_extension);
        // The input field is the first EditText in the rc_extension bar.
        android.widget.EditText input = firstOf(bar, android.widget.EditText.class);
        input.setText(text);
        for (View v : allOf(bar, android.widget.Button.class)) {
            // Every button in the bar labelled 发送 is clicked.
            if ("发送".contentEquals(((android.widget.Button) v).getText())) v.performClick();
        }
        idle();
    }

    @Test
    public void chatShowsSentMessagesInOrderAndTheLastInTheList() {
        State.User me = signIn("13800000001", "pw");
        State.User li = backend().addUser("13800000002", "pw");
        befriend(me, li);
        MainActivity main = pxinTab();
        RongIMClient.injectReceivedMessage(String.valueOf(me.nodeid), Conversation.ConversationType.PRIVATE, String.valueOf(li.nodeid), String.valueOf(li.nodeid), TextMessage.obtain("在吗"));
        await(() -> visibleTexts(main).contains("在吗"));
        click(main, "在吗");
        Activity chat = open(started());
        say(chat, "第一条");
        say(chat, "第二条");
        java.util.List<String> texts = visibleTexts(chat);
        // The received message must come first, then the two sent ones in the order sent.
        assertTrue(texts.toString(), texts.indexOf("在吗") >= 0 && texts.indexOf("在吗") < texts.indexOf("第一条") && texts.indexOf("第一条") < texts.indexOf("第二条"));
        idle();
        assertTrue(visibleTexts(main).contains("第二条"));
        // The conversation row's preview now shows the last message, 第二条, in place of 在吗.
        assertTrue(!visibleTexts(main).contains("在吗"));

        click(chat, R.id.iv_more);
        Activity settings = open(started());
        click(settings, R.id.tb_top_chat);
        click(settings, R.id.tv_clear_chat_record);
        clickInDialog("确定");
        // One-element array, so the anonymous callback can hand the conversation back to the test.
        Conversation[] top = new Conversation[1];
        RongIMClient.getInstance().getConversation(Conversation.ConversationType.PRIVATE, String.valueOf(li.nodeid), new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                top[0] = conversation;
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // The callback runs only once the looper is idled, so top[0] is read after this.
        idle();
        // The pin set through tb_top_chat must be saved on the IM client's conversation.
        assertTrue(top[0].isTop());
        // Clearing the chat history removes the sent messages from the open chat.
        assertTrue(!visibleTexts(chat).contains("第二条"));
    }
}
