/*
 * Robolectric tests of the chat tab on the main screen, each run against the fake server held by a
 * BackendRule. start signs a user in from JSON, loads the app clips, grants storage permissions
 * and builds FixNavActivity. openChatTab then taps the footer. openPushedConversation starts the
 * main screen with a type "1" push and builds whatever activity that screen launches. The field
 * main keeps the controller from the latest start, so a test can pause and resume that main screen
 * after opening conversations elsewhere.
 */
package com.dormevio.zhiyue.android.view.activity.chatting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.testing.BackendRule;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.launch.IntentParams;
import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChattingTabTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets a fresh rule, and
     * edits to backend.server.data stay within one test.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Overwritten on every start call. After two openPushedConversation calls, it refers to the
     * second main screen.
     */
    ActivityController<FixNavActivity> main;

    /**
     * The user, the clips and the permissions are set before buildActivity, because setup() runs
     * create, start and resume at once and would otherwise see none of them.
     */
    FixNavActivity start(String user, Intent intent) throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        model.setUser(JsonMapper.fromJson(user, User.class));
        model.queryAppClips();
        shadowOf((Application) ZhiyueApplication.getInstance()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(FixNavActivity.class, intent).setup();
        return main.get();
    }

    /**
     * Index 2 is the message tab only for the footer order the default backend clips produce. No
     * intent is passed, so the screen opens without a push.
     */
    FixNavActivity openChatTab(String user) throws Exception {
        FixNavActivity a = start(user, null);
        ViewGroup footer = a.findViewById(R.id.nav_fix_footer);
        footer.getChildAt(2).performClick(); // 消息
        return a;
    }

    /** A chat push (type 1) at start: the main screen opens its conversation, on the screen the uri resolves to. */
    ChattingRongCloudActivity openPushedConversation(String taskId, String task, String kind) throws Exception {
        // The three PushVO fields carry the conversation: taskid is its id, task is the title the
        // tests expect in the header, and articleContent is the kind ("group", or null for a
        // private chat).
        PushVO vo = new PushVO();
        vo.setTaskid(taskId);
        vo.setTask(task);
        vo.setArticleContent(kind);
        // The "1" passed beside the PushVO is the push type that routes to a chat.
        FixNavActivity a = start(USER, IntentParams.put(new Intent(ZhiyueApplication.getInstance(), FixNavActivity.class), vo, "1", null));
        // The main screen launches the conversation later, so this polls until a started intent is
        // queued rather than reading it at once.
        BackendRule.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent open = shadowOf(a).getNextStartedActivity();
        // The target screen is looked up through the package manager, because the started intent
        // is resolved by its data rather than by a named class. The cast on the next line fails
        // the test if the resolved screen is not a ChattingRongCloudActivity.
        ResolveInfo screen = a.getPackageManager().resolveActivity(open, 0);
        return (ChattingRongCloudActivity) Robolectric.buildActivity(Class.forName(screen.activityInfo.name).asSubclass(Activity.class), open).setup().get();
    }

    /**
     * Unlike the user in withoutImTokenOffersReconnectAndAnonymousHidesPersonalParts, this one has
     * an imToken, so the chat page here has no reconnect bar.
     */
    static final String USER = "{\"userId\":\"1001\",\"token\":\"token-1001\",\"name\":\"张小悦\",\"imToken\":\"im-1\"}";

    /**
     * The id is looked up inside the chat page only, so the result is that page's view even when
     * another page reuses the id.
     */
    static int visibility(FixNavActivity a, int id) {
        return a.findViewById(R.id.chatting_manager).findViewById(id).getVisibility();
    }

    @Test
    public void chatTabShowsColumnHeadlineAndPreviewSwipe() throws Exception {
        FixNavActivity a = openChatTab(USER);
        View page = a.findViewById(R.id.chatting_manager);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("消息", ((TextView) page.findViewById(R.id.header_title)).getText().toString());
        UninterceptableViewPager pager = page.findViewById(R.id.find_grid_pager);
        // The pager gets its adapter only after the column data arrives, so the test waits for it
        // before counting.
        BackendRule.waitFor(() -> pager.getAdapter() != null);
        // 5 entries, 4 a page: 2 pages, 2 dots, and the headline in the top bar
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.find_pager_footer)).getChildCount());
        assertEquals("社区活动本周六开始报名", ((TextView) page.findViewById(R.id.tv_ltmb_desc)).getText().toString());
        // The reconnect bar stays hidden because USER carries an imToken.
        assertEquals(View.GONE, visibility(a, R.id.lay_reconnect));
        // one preview swipe: page 1 after 2 s, back to 0 after 1.5 s more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(0, pager.getCurrentItem());

        // Tapping the headline opens it in the in-app browser. The right-hand icon then hides the
        // whole headline bar.
        page.findViewById(R.id.rl_top_message_container).performClick();
        assertEquals(SimpleBorwser.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.iv_ltmb_right).performClick();
        assertEquals(View.GONE, visibility(a, R.id.rl_top_message_container));
    }

    @Test
    public void withoutImTokenOffersReconnectAndAnonymousHidesPersonalParts() throws Exception {
        // This user is anonymous and has no imToken, so the reconnect bar should already show once
        // setup() returns.
        FixNavActivity a = openChatTab("{\"userId\":\"1001\",\"token\":\"token-1001\",\"anonymous\":true}");
        assertEquals(View.VISIBLE, visibility(a, R.id.lay_reconnect));
        // The pager container is hidden only by work posted to the main looper, so that queue is
        // drained before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, visibility(a, R.id.fl_pager_container));
    }

    @Test
    public void refusedColumnHidesThePager() throws Exception {
        backend.server.data.remove("mpColumns"); // the backend answers 404: no column for this app
        FixNavActivity a = openChatTab(USER);
        // The hide follows the failed request, so the test polls for it. The adapter is then
        // checked to confirm it was never set.
        BackendRule.waitFor(() -> visibility(a, R.id.fl_pager_container) == View.GONE);
        assertEquals(null, ((UninterceptableViewPager) a.findViewById(R.id.find_grid_pager)).getAdapter());
    }

    @Test
    public void pushedConversationsOpenWithTitleAndJoinTheChatList() throws Exception {
        // Each call builds its own FixNavActivity, so two main screens exist by the end. Both
        // conversations still show in the list, so the IM state outlives a single screen.
        ChattingRongCloudActivity chat = openPushedConversation("3001", "周末徒步", "group");
        assertEquals("周末徒步", ((TextView) chat.findViewById(R.id.header_title)).getText().toString());
        openPushedConversation("1002", "李小雨", null); // a private chat
        main.pause().resume(); // back on the main screen: its chat tab lists both by title, 64 dp each
        shadowOf(Looper.getMainLooper()).idle();
        // The conversation list is the root view of the fragment at R.id.conversationlist.
        ListView list = (ListView) main.get().getSupportFragmentManager().findFragmentById(R.id.conversationlist).getView();
        assertEquals(2, list.getCount());
        assertEquals("周末徒步", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
        assertEquals("李小雨", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
        // 2 rows × 64 dp = 128 dp. The value is converted with the chat activity's display
        // metrics, which share the same density as the main screen.
        assertEquals(DensityUtils.dp2px(chat, 128), main.get().findViewById(R.id.lay_list).getLayoutParams().height);
    }

    @Test
    public void conversationNotificationSwitchFlipsThroughImService() throws Exception {
        ChattingRongCloudActivity chat = openPushedConversation("3001", "周末徒步", "group");
        // The settings button only queues an intent; the settings screen is built from that intent
        // on the next line.
        chat.findViewById(R.id.btn_conversation_setting).performClick();
        Intent settings = shadowOf(chat).getNextStartedActivity();
        ChattingSettingRongCloundActivity a = Robolectric.buildActivity(ChattingSettingRongCloundActivity.class, settings).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The state is read after the idle, so it reflects whatever the IM service reported,
        // whichever way round that is.
        boolean before = a.notificationSwitch.getState();
        a.notificationSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!before, a.notificationSwitch.getState());
        // The toast proves the change went through the service callback, not only through the
        // switch view.
        assertTrue(ShadowToast.showedToast(a.getString(R.string.action_success)));
        // stored by the IM service for this conversation: its settings opened again show it
        ChattingSettingRongCloundActivity again = Robolectric.buildActivity(ChattingSettingRongCloundActivity.class, settings).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(!before, again.notificationSwitch.getState());
    }
}
