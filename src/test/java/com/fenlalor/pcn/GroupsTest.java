/*
 * Drives the app's group, discussion, chat room, broadcast and public account screens under
 * Robolectric, against the in-memory backend returned by backend(). Each test seeds users, groups,
 * rooms or accounts directly into backend collections. It then walks from screen to screen by
 * opening each launched Intent, and asserts on both the backend state and the texts on screen. The
 * static helpers are shared by the tests: screen, answer, clickMember, clickCell, group,
 * discussion, answerDialog and chatRoomList. They cover opening a screen directly, handing results
 * back to callers, clicking grid cells, seeding groups, reading discussions from the IM client and
 * filling dialogs.
 */
package com.fenlalor.pcn;

import static com.fenlalor.pcn.ImTest.befriend;
import static com.fenlalor.pcn.ImTest.click;
import static com.fenlalor.pcn.ImTest.nextStarted;
import static com.fenlalor.pcn.ImTest.started;
import static com.fenlalor.pcn.ImTest.open;
import static com.fenlalor.pcn.ImTest.pxinTab;
import static com.fenlalor.pcn.ImTest.resume;
import static com.fenlalor.pcn.ImTest.switchTo;
import static com.fenlalor.pcn.ImTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.fenlalor.pcn.ui.activity.GroupListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.State;

/** Groups, discussions, chat rooms, broadcasts and public service accounts. */
public class GroupsTest extends PcnTest {

    /**
     * Builds an explicit Intent on the application context, so a test can open an activity
     * directly instead of navigating to it.
     */
    static Intent screen(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** a started activity that answers its caller: its result is handed back as Android would */
    static void answer(Activity caller, Intent started, Activity callee) {
        // The result is read only after the callee is finishing, because a result code read
        // earlier could still be unset. idle() afterwards runs whatever the caller posts in
        // response to the result.
        await(callee::isFinishing);
        shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    /**
     * The tests rely on cells placed after the member avatars. With one member, position 1 opens
     * the member picker; with three members, position 4 opens the removal list.
     */
    static void clickMember(Activity groupInfo, int position) {
        clickCell(groupInfo, R.id.ry_member, position);
    }

    static void clickCell(Activity activity, int grid, int position) {
        // getChildAt indexes the laid-out child views, not adapter positions, so a position only
        // hits the intended cell while every cell before it is on screen.
        RecyclerView members = activity.findViewById(grid);
        click(members.getChildAt(position));
    }

    @Test
    public void gradeThreeUserCreatesADefaultGroupInvitesRenamesAndRemoves() {
        State.User me = signIn("13800000001", "pw");
        // The grade is raised before switchTo, and it is the level named by the refusal toast in
        // the grade-one test (3 for a default group).
        me.gradeid = 3;
        switchTo(me);
        State.User a = backend().addUser("13800000002", "pw");
        State.User b = backend().addUser("13800000003", "pw");
        befriend(me, a);
        befriend(me, b);
        pxinTab();
        Activity list = open(screen(GroupListActivity.class));
        click(list, R.id.iv_create_group);
        Activity create = open(started());
        click(create, R.id.qb_create_default_group);
        Activity begin = open(started());
        type(begin, R.id.edt_group_name, "老同学");
        click(begin, R.id.qb_confirm);
        // Creation is asynchronous, so the test polls the backend. grouptype 1 is what
        // default-group creation stores; the group() helper seeds ordinary groups as type 0.
        await(() -> backend().groups.size() == 1);
        State.Group group = backend().groups.get(0);
        assertEquals(1, group.grouptype);
        Activity chat = open(started());
        // The list activity stays open underneath the chat and must pick up the new group by
        // itself.
        await(() -> visibleTexts(list).contains("老同学"));

        click(chat, R.id.iv_more);
        Activity info = open(started());
        // Just after creation only the creator is a member, so the count label reads "1".
        await(() -> "1".contentEquals(((android.widget.TextView) info.findViewById(R.id.tv_group_people)).getText()));
        clickMember(info, 1);
        Activity select = open(started());
        await(() -> visibleTexts(select).containsAll(Arrays.asList(a.name, b.name)));
        click(select, a.name);
        click(select, b.name);
        click(select, R.id.tv_finish);
        // Three members are expected: the creator plus a and b. The info screen closes itself once
        // the invitation goes through.
        await(() -> group.members.size() == 3);
        assertTrue(info.isFinishing());

        Activity groupChat = open(started());
        android.widget.EditText input = ImTest.firstOf(groupChat.findViewById(R.id.rc_extension), android.widget.EditText.class);
        // Typing "@" before the IM kit has registered its mention listener would open nothing, so
        // the test waits for that listener first.
        await(() -> io.rong.imkit.mention.RongMentionManager.getInstance().getMentionedInputListener() != null);
        // Clears earlier launches so that the started() call after typing "@" yields the mention
        // picker.
        ImTest.forgetStarted();
        input.setSelection(0);
        input.getText().append("@");
        Activity mention = open(started());
        await(() -> visibleTexts(mention).contains(b.name));
        click(mention, b.name);
        // Picking b replaces the typed "@" with "@", the name and a trailing space.
        assertEquals("@" + b.name + " ", input.getText().toString());
        click(groupChat, R.id.iv_more);
        Activity info2 = open(started());
        await(() -> visibleTexts(info2).containsAll(Arrays.asList("3", a.name, b.name)));
        click(info2, R.id.tv_edit_group);
        // The launching Intent is kept because answer needs it to deliver the edit screen's result
        // back to the info screen.
        Intent editIntent = started();
        Activity edit = open(editIntent);
        type(edit, R.id.edt_group_name, "老同学会");
        click(edit, R.id.qb_confirm);
        answer(info2, editIntent, edit);
        assertEquals("老同学会", group.groupname);
        assertTrue(visibleTexts(info2).contains("老同学会"));

        // The group now has three members, so position 4 is the cell after the add cell, which
        // opens the removal list.
        clickMember(info2, 4);
        Intent removeIntent = started();
        Activity remove = open(removeIntent);
        await(() -> visibleTexts(remove).contains(a.name));
        click(remove, a.name);
        click(remove, R.id.tv_finish);
        answer(info2, removeIntent, remove);
        await(() -> visibleTexts(info2).contains("2"));
        assertFalse(visibleTexts(info2).contains(a.name));
        // After a is removed the member order is unchanged: the creator first, then b.
        assertEquals(Arrays.asList(me.nodeid, b.nodeid), group.members);
    }

    /**
     * Seeds a group straight into the backend without any screen. The id is the list size plus
     * one, e.g. 1 for the first group, which then gets the code "G1". The creator is added first,
     * so members.get(0) is always the creator, followed by the given members in order.
     */
    static State.Group group(State.User creator, String name, int type, State.User... members) {
        State.Group g = new State.Group();
        g.id = backend().groups.size() + 1;
        g.groupname = name;
        g.grouptype = type;
        g.groupcode = "G" + g.id;
        g.creater = creator.nodeid;
        g.members.add(creator.nodeid);
        for (State.User m : members) g.members.add(m.nodeid);
        backend().groups.add(g);
        return g;
    }

    @Test
    public void gradeOneUserIsRefusedDefaultGroupAndBroadcastAndQuittingAGroupRemovesIt() {
        State.User me = signIn("13800000001", "pw");
        State.User owner = backend().addUser("13800000002", "pw");
        // A type 0 group owned by someone else, with the signed-in user as a member, so it shows
        // among the user's joined groups.
        State.Group g = group(owner, "读书会", 0, me);
        pxinTab();
        Activity list = open(screen(GroupListActivity.class));
        click(list, R.id.iv_create_group);
        Activity create = open(started());
        click(create, R.id.qb_create_default_group);
        // A grade-one user gets the toast for the grade-3 rule. The nextStarted() check below
        // confirms no screen was launched.
        assertEquals("会员等级达到3级才能创建默认群", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
        // The broadcast gate is opened directly, because the grade-2 rule is checked on its
        // button.
        Activity broadcastGate = open(screen(com.fenlalor.pcn.ui.activity.CreateBroadcastActivity.class));
        click(broadcastGate, R.id.qb_create_broad);
        assertEquals("会员等级达到2级才能创建广播", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());

        android.support.v4.view.ViewPager pager = list.findViewById(R.id.vp_group);
        // Page 1 of vp_group is where this joined group is listed.
        pager.setCurrentItem(1);
        await(() -> visibleTexts(list).contains("读书会"));
        click(list, "读书会");
        Activity chat = open(started());
        click(chat, R.id.iv_more);
        Activity info = open(started());
        await(() -> visibleTexts(info).contains("退出群组"));
        click(info, R.id.tv_quit_or_dismiss_group);
        // Quitting needs confirmation in a dialog, and only the "确定" button completes it.
        ImTest.clickInDialog("确定");
        await(info::isFinishing);
        // Only the owner remains; the open chat closes too, and the group disappears from the
        // list.
        assertEquals(Arrays.asList(owner.nodeid), g.members);
        assertTrue(chat.isFinishing());
        await(() -> !visibleTexts(list).contains("读书会"));
    }

    @Test
    public void joinRequestFromSearchIsAgreedInTheOwnersSystemNotices() {
        State.User me = signIn("13800000001", "pw");
        State.User owner = backend().addUser("13800000002", "pw");
        // The group has only its owner, so the info screen found through search shows a member
        // count of "1".
        State.Group g = group(owner, "读书会", 0);
        pxinTab();
        Activity search = open(screen(com.fenlalor.pcn.ui.activity.PBelieveNetSearchActivity.class));
        type(search, R.id.edt_search, "读书");
        click(search, "找群组：读书");
        Activity result = open(started());
        await(() -> visibleTexts(result).contains("读书会"));
        click(result, "读书会");
        Activity info = open(started());
        await(() -> visibleTexts(info).contains("1"));
        click(info, R.id.tv_join_group);
        Activity verify = open(started());
        click(verify, R.id.tv_send);
        // Sending the verification stores a join request but adds no member; membership waits for
        // the owner's approval below.
        await(() -> backend().requests.size() == 1);
        assertEquals(1, g.members.size());

        switchTo(owner);
        com.fenlalor.pcn.ui.activity.MainActivity main = pxinTab();
        // The owner's notice text is built from the applicant's name, so it matches only this
        // request.
        await(() -> visibleTexts(main).contains("我是" + me.name + "，申请加入群组"));
        click(main, "我是" + me.name + "，申请加入群组");
        Activity notices = open(started());
        await(() -> visibleTexts(notices).contains("同意"));
        click(notices, "同意");
        await(() -> g.members.contains(me.nodeid));
        // After approval the applicant is a member, and the notice row switches from "同意" to
        // "已添加".
        await(() -> visibleTexts(notices).contains("已添加"));
    }

    /**
     * Asks the IM client for a discussion and stores the callback's value in a one-element array,
     * since the anonymous class cannot assign a local variable. idle() lets the callback run
     * before the value is read. It returns null when onError fires or no callback has arrived,
     * which the leave test relies on.
     */
    static io.rong.imlib.model.Discussion discussion(String id) {
        io.rong.imlib.model.Discussion[] found = new io.rong.imlib.model.Discussion[1];
        io.rong.imkit.RongIM.getInstance().getDiscussion(id, new io.rong.imlib.RongIMClient.ResultCallback<io.rong.imlib.model.Discussion>() {
            @Override
            public void onSuccess(io.rong.imlib.model.Discussion d) {
                found[0] = d;
            }

            @Override
            public void onError(io.rong.imlib.RongIMClient.ErrorCode errorCode) {
            }
        });
        idle();
        return found[0];
    }

    @Test
    public void discussionIsRenamedGainsAMemberAndIsLeft() {
        State.User me = signIn("13800000001", "pw");
        State.User a = backend().addUser("13800000002", "pw");
        State.User b = backend().addUser("13800000003", "pw");
        befriend(me, a);
        befriend(me, b);
        Activity main = pxinTab();
        // Creates a discussion titled "周末" with a as its only invited member. Its id is taken from
        // the targetId query parameter of the chat Intent launched by the call.
        io.rong.imkit.RongIM.getInstance().createDiscussionChat(main, Arrays.asList(String.valueOf(a.nodeid)), "周末");
        idle();
        Intent chatIntent = started();
        String id = chatIntent.getData().getQueryParameter("targetId");
        Activity chat = open(chatIntent);
        click(chat, R.id.iv_more);
        Activity info = open(started());
        await(() -> visibleTexts(info).containsAll(Arrays.asList("周末", me.name, a.name)));

        click(info, R.id.rl_discussion_name);
        Intent renameIntent = started();
        Activity rename = open(renameIntent);
        type(rename, R.id.edt_info, "周末爬山");
        click(rename, R.id.iv_save);
        answer(info, renameIntent, rename);
        // The new name is checked both in the IM client's record and in the chat that is still
        // open.
        assertEquals("周末爬山", discussion(id).getName());
        assertTrue(visibleTexts(chat).contains("周末爬山"));

        // With two members shown (the signed-in user and a), cell 2 is the add cell that opens the
        // picker.
        clickCell(info, R.id.ry_disscuss_member, 2);
        Activity select = open(started());
        await(() -> visibleTexts(select).contains(b.name));
        click(select, b.name);
        click(select, R.id.tv_finish);
        await(() -> discussion(id).getMemberIdList().contains(String.valueOf(b.nodeid)));

        click(info, R.id.tv_delete_and_quit);
        ImTest.clickInDialog("删除并退出");
        await(info::isFinishing);
        // Once the user has deleted and quit the discussion, it can no longer be fetched, so
        // discussion(id) returns null.
        assertEquals(null, discussion(id));
    }

    @Test
    public void aDiscussionItsCreatorLeftOpensTheFirstMemberShown() {
        signIn("13800000001", "pw");
        State.User a = backend().addUser("13800000002", "pw");
        State.User b = backend().addUser("13800000003", "pw");
        Activity main = pxinTab();
        io.rong.imkit.RongIM.getInstance().createDiscussionChat(main, Arrays.asList(String.valueOf(a.nodeid), String.valueOf(b.nodeid)), "周末");
        idle();
        String id = started().getData().getQueryParameter("targetId");
        // The creator leaves with no callback, so a is left looking at a discussion whose creator
        // is gone.
        io.rong.imkit.RongIM.getInstance().quitDiscussion(id, null);
        idle();
        switchTo(a);
        pxinTab();
        Activity info = open(screen(com.fenlalor.pcn.ui.activity.DiscussionInfoActivity.class)
                .putExtra(com.fenlalor.pcn.ui.activity.DiscussionInfoActivity.INTENT_DISCUSSION_ID, id));
        await(() -> visibleTexts(info).containsAll(Arrays.asList(a.name, b.name)));
        // Clears earlier launches so the started() check below sees only what clicking cell 0
        // opened.
        ImTest.forgetStarted();
        // Cell 0 is the first member shown, and clicking it must open that member's personal
        // details.
        clickCell(info, R.id.ry_disscuss_member, 0);
        assertEquals(com.fenlalor.pcn.ui.activity.PersonalDetailsActivity.class.getName(), started().getComponent().getClassName());
    }

    /** fills the edit fields of the latest dialog in order, then presses its button */
    static void answerDialog(String button, String... fields) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.List<android.widget.EditText> edits = ImTest.allOf(dialog.getWindow().getDecorView(), android.widget.EditText.class);
        for (int i = 0; i < fields.length; i++) edits.get(i).setText(fields[i]);
        ImTest.clickInDialog(button);
    }

    static Activity chatRoomList(Activity main) {
        // Fragment index 2 of the main activity is taken to be the one holding iv_add. Its popup
        // is read back as the latest popup window.
        android.support.v4.app.Fragment pxin = ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments().get(2);
        click(pxin.getView().findViewById(R.id.iv_add));
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_chat_room));
        return open(started());
    }

    @Test
    public void chatRoomCreatedWithAPasswordHasItChangedInItsSettings() {
        State.User me = signIn("13800000001", "pw");
        // The pay password is set to "666666", so the first attempt with "123456" must be refused.
        me.paypwd = "666666";
        State.User li = backend().addUser("13800000002", "pw");
        Activity rooms = chatRoomList(pxinTab());
        click(rooms, R.id.activity_chat_room_list_add_chat_room_iv);
        Activity create = open(started());
        click(create, R.id.activity_creat_chat_room_photo_ll);
        Intent photoIntent = started();
        Activity photos = open(photoIntent);
        android.widget.GridView grid = photos.findViewById(R.id.activity_chat_room_photo_select_gv);
        // Selects the third photo in the grid, passing 2 as both position and id.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        answer(create, photoIntent, photos);
        type(create, R.id.activity_creat_chat_room_input_name_ed, "夜聊");
        type(create, R.id.activity_creat_chat_room_password_ed, "1234");
        type(create, R.id.activity_creat_chat_room_pay_pwd_ed, "123456");
        click(create, R.id.activity_creat_chat_room_create_bt);
        // The wait ends when the loading dialog closes. After the refusal no room exists, and the
        // create screen stays open for another try.
        await(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading dialog, closed by the answer
        assertTrue(backend().chatRooms.isEmpty());
        assertFalse(create.isFinishing());
        type(create, R.id.activity_creat_chat_room_pay_pwd_ed, "666666");
        click(create, R.id.activity_creat_chat_room_create_bt);
        await(create::isFinishing);
        State.ChatRoom room = backend().chatRooms.get(0);
        assertEquals("1234", room.pwd);

        // Resuming the list reloads it, so the new room appears.
        resume(rooms);
        await(() -> visibleTexts(rooms).contains("夜聊"));
        click(rooms, "夜聊");
        // Entering a room first asks for its password in a dialog.
        answerDialog("确定", "1234");
        await(() -> room.members.contains(me.nodeid));
        Activity chat = open(started());
        click(chat, R.id.iv_more);
        Activity settings = open(started());
        await(() -> visibleTexts(settings).contains(me.name));
        click(settings, R.id.activity_chat_room_setting_psd_llyt);
        // The settings dialog takes the old password first, then the new one.
        answerDialog("确定", "1234", "5678");
        await(() -> room.pwd.equals("5678"));

        switchTo(li);
        Activity hisRooms = chatRoomList(pxinTab());
        await(() -> visibleTexts(hisRooms).contains("夜聊"));
        click(hisRooms, "夜聊");
        answerDialog("确定", "1234");
        // Another user who tries the old password gets the wrong-password toast and is not added
        // to the room.
        await(() -> "聊天室密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(room.members.contains(li.nodeid));
    }

    @Test
    public void aChatRoomDestroyedMeanwhileLeavesTheListOnReturn() {
        signIn("13800000001", "pw");
        // The room is seeded directly. After the backend list is cleared, resuming the list must
        // drop the stale row.
        State.ChatRoom room = new State.ChatRoom();
        room.id = 1;
        room.roomname = "夜聊";
        room.creater = backend().addUser("13800000002", "pw").nodeid;
        backend().chatRooms.add(room);
        Activity rooms = chatRoomList(pxinTab());
        await(() -> visibleTexts(rooms).contains("夜聊"));
        backend().chatRooms.clear();
        resume(rooms);
        await(() -> !visibleTexts(rooms).contains("夜聊"));
    }

    @Test
    public void broadcastCreatedWithPictureNameAndCodeIsFoundAndJoined() throws Exception {
        State.User owner = signIn("13800000001", "pw");
        owner.gradeid = 2;
        switchTo(owner);
        State.User fan = backend().addUser("13800000002", "pw");
        // The four bytes written here become the broadcast picture. The check further down expects
        // the stored value to be exactly their Base64 encoding.
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        Intent pick = new Intent(Intent.ACTION_PICK).setType("image/*");
        android.content.pm.ResolveInfo gallery = new android.content.pm.ResolveInfo();
        gallery.activityInfo = new android.content.pm.ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(pick, gallery);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        pxinTab();

        Activity list = open(screen(com.fenlalor.pcn.ui.activity.BroadcastListActivity.class));
        click(list, R.id.iv_create_broadcast);
        Activity gate = open(started());
        click(gate, R.id.qb_create_broad);
        Activity create = open(started());
        click(create, R.id.qb_upload);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(popup.getContentView().findViewById(R.id.tv_photo));
        // Delivers the picked file back to the create screen as if the gallery had answered with
        // RESULT_OK.
        shadowOf(create).receiveResult(started(), Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        await(() -> backend().pictures.size() == 1);
        type(create, R.id.edt_input_broad_name, "早安广播");
        type(create, R.id.edt_input_broad_id, "morning");
        type(create, R.id.edt_input_broad_code, "8888");
        click(create, R.id.qv_confirm);
        await(() -> backend().groups.size() == 1);
        State.Group broadcast = backend().groups.get(0);
        // Pictures are stored under the group's grouppic key, encoded as Base64 with NO_WRAP.
        assertEquals(android.util.Base64.encodeToString(new byte[]{1, 2, 3, 4}, android.util.Base64.NO_WRAP), backend().pictures.get(broadcast.grouppic));
        Activity chat = open(started());
        android.view.View input = chat.findViewById(R.id.rc_extension);
        // The owner's input bar must be visible before the "+" panel is used.
        await(() -> input.getVisibility() == android.view.View.VISIBLE);
        ImTest.click(chat, "+");
        ImTest.click(chat, "图文消息");
        Intent editorIntent = started();
        Activity editor = open(editorIntent);
        type(editor, R.id.et_title, "早上好");
        type(editor, R.id.et_content, "今天晴");
        click(editor, R.id.tv_send);
        answer(chat, editorIntent, editor);
        await(() -> chat.findViewById(R.id.tv_activity_conversation_sent).getVisibility() == android.view.View.VISIBLE);
        assertTrue(visibleTexts(chat).containsAll(Arrays.asList("早上好", "今天晴")));
        // After the owner sends the picture-text message, the sent marker shows and the input bar
        // is hidden.
        assertEquals(android.view.View.GONE, input.getVisibility());

        switchTo(fan);
        pxinTab();
        Activity search = open(screen(com.fenlalor.pcn.ui.activity.PBelieveNetSearchActivity.class));
        type(search, R.id.edt_search, "morning");
        click(search, "找广播：morning");
        Activity result = open(started());
        await(() -> visibleTexts(result).contains("早安广播"));
        click(result, "早安广播");
        Activity follow = open(started());
        assertTrue(visibleTexts(follow).contains("广播号：morning"));
        click(follow, R.id.tv_add_follow);
        await(() -> broadcast.members.contains(fan.nodeid));
        Activity fanChat = open(started());
        // For a follower the input bar stays hidden, so only the owner can post in a broadcast.
        await(() -> fanChat.findViewById(R.id.rc_extension).getVisibility() == android.view.View.GONE);
    }

    @Test
    public void publicAccountsAreFollowedByDefaultFoundFollowedAndLeft() {
        signIn("13800000001", "pw");
        State.PublicService news = new State.PublicService("pcn_news", "PCN资讯");
        // An account followed by default appears in the list without being followed, and its info
        // screen hides the unfollow button.
        news.followedByDefault = true;
        backend().publicServices.add(news);
        backend().publicServices.add(new State.PublicService("weather", "天气预报"));
        pxinTab();
        Activity list = open(screen(com.fenlalor.pcn.ui.activity.PublicServiceListActivity.class));
        await(() -> visibleTexts(list).contains("PCN资讯"));
        click(list, "PCN资讯");
        Activity newsChat = open(started());
        click(newsChat, R.id.iv_more);
        Activity newsInfo = open(started());
        await(() -> visibleTexts(newsInfo).contains("PCN资讯"));
        assertEquals(android.view.View.GONE, newsInfo.findViewById(R.id.tv_cancel_follow).getVisibility());

        Activity search = open(screen(com.fenlalor.pcn.ui.activity.PBelieveNetSearchActivity.class));
        type(search, R.id.edt_search, "天气");
        click(search, "找公众号：天气");
        Activity result = open(started());
        await(() -> visibleTexts(result).contains("天气预报"));
        click(result, "天气预报");
        Activity follow = open(started());
        await(() -> visibleTexts(follow).contains("关注"));
        click(follow, R.id.tv_add_follow);
        Activity weatherChat = open(started());
        // A freshly opened list must show both the default account and the one just followed.
        assertTrue(visibleTexts(open(screen(com.fenlalor.pcn.ui.activity.PublicServiceListActivity.class))).containsAll(Arrays.asList("PCN资讯", "天气预报")));

        click(weatherChat, R.id.iv_more);
        Activity weatherInfo = open(started());
        await(() -> weatherInfo.findViewById(R.id.tv_cancel_follow).isShown());
        click(weatherInfo, R.id.tv_cancel_follow);
        // Unfollowing is confirmed in a dialog, which closes the info screen. The account then
        // leaves the list, while the default account stays.
        ImTest.clickInDialog("取消关注");
        await(weatherInfo::isFinishing);
        Activity after = open(screen(com.fenlalor.pcn.ui.activity.PublicServiceListActivity.class));
        assertTrue(visibleTexts(after).contains("PCN资讯"));
        assertFalse(visibleTexts(after).contains("天气预报"));
    }

    @Test
    public void aDiscussionWhoseMembersAllFitShowsNoSeeMoreRow() {
        signIn("13800000001", "pw");
        State.User a = backend().addUser("13800000002", "pw");
        Activity main = pxinTab();
        io.rong.imkit.RongIM.getInstance().createDiscussionChat(main, Arrays.asList(String.valueOf(a.nodeid)), "周末");
        idle();
        Activity chat = open(started());
        click(chat, R.id.iv_more);
        Activity info = open(started());
        await(() -> visibleTexts(info).contains(a.name));
        // With only two members, every member fits in the grid, so the see-more row stays gone.
        assertEquals(android.view.View.GONE, info.findViewById(R.id.ll_see_more_member).getVisibility());
    }
}
