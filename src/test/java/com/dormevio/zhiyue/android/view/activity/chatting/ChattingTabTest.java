package com.dormevio.zhiyue.android.view.activity.chatting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.testing.BackendRule;
import com.dormevio.zhiyue.android.utils.DensityUtils;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.widget.UninterceptableViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

@RunWith(RobolectricTestRunner.class)
public class ChattingTabTest {
    @Rule
    public BackendRule backend = new BackendRule();

    FixNavActivity openChatTab(String user) throws Exception {
        ZhiyueModel model = ZhiyueApplication.getInstance().getModel();
        model.setUser(JsonMapper.fromJson(user, User.class));
        model.queryAppClips();
        shadowOf((Application) ZhiyueApplication.getInstance()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FixNavActivity a = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        ViewGroup footer = a.findViewById(R.id.nav_fix_footer);
        footer.getChildAt(2).performClick(); // 消息
        return a;
    }

    static int visibility(FixNavActivity a, int id) {
        return a.findViewById(R.id.chatting_manager).findViewById(id).getVisibility();
    }

    @Test
    public void chatTabShowsColumnHeadlineAndPreviewSwipe() throws Exception {
        List<Conversation> held = RongIMClient.getInstance().conversations;
        held.addAll(Arrays.asList(new Conversation(), new Conversation(), new Conversation()));
        FixNavActivity a = openChatTab("{\"userId\":\"1001\",\"token\":\"token-1001\",\"name\":\"张小悦\",\"imToken\":\"im-1\"}");
        held.clear();
        View page = a.findViewById(R.id.chatting_manager);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("消息", ((TextView) page.findViewById(R.id.header_title)).getText().toString());
        UninterceptableViewPager pager = page.findViewById(R.id.find_grid_pager);
        BackendRule.waitFor(() -> pager.getAdapter() != null);
        // 5 entries, 4 a page: 2 pages, 2 dots, and the headline in the top bar
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.find_pager_footer)).getChildCount());
        assertEquals("社区活动本周六开始报名", ((TextView) page.findViewById(R.id.tv_ltmb_desc)).getText().toString());
        assertEquals(View.GONE, visibility(a, R.id.lay_reconnect));
        // the list grows to its 3 conversations, 64 dp each
        assertEquals(DensityUtils.dp2px(a, 192), page.findViewById(R.id.lay_list).getLayoutParams().height);
        // one preview swipe: page 1 after 2 s, back to 0 after 1.5 s more
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(0, pager.getCurrentItem());

        page.findViewById(R.id.rl_top_message_container).performClick();
        assertEquals(SimpleBorwser.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.iv_ltmb_right).performClick();
        assertEquals(View.GONE, visibility(a, R.id.rl_top_message_container));
    }

    @Test
    public void withoutImTokenOffersReconnectAndAnonymousHidesPersonalParts() throws Exception {
        FixNavActivity a = openChatTab("{\"userId\":\"1001\",\"token\":\"token-1001\",\"anonymous\":true}");
        assertEquals(View.VISIBLE, visibility(a, R.id.lay_reconnect));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, visibility(a, R.id.fl_pager_container));
    }

    @Test
    public void conversationNotificationSwitchFlipsThroughImService() {
        ChattingSettingRongCloundActivity a = Robolectric.buildActivity(ChattingSettingRongCloundActivity.class,
                new android.content.Intent().putExtra("targetId", "2002")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, a.notificationSwitch.getState());
        a.notificationSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, a.notificationSwitch.getState());
        assertEquals(a.getString(R.string.action_success), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // stored by the IM service: a new screen shows it off
        ChattingSettingRongCloundActivity again = Robolectric.buildActivity(ChattingSettingRongCloundActivity.class,
                new android.content.Intent().putExtra("targetId", "2002")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, again.notificationSwitch.getState());
    }
}
