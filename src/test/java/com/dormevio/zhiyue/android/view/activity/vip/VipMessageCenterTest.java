/*
 * Robolectric tests for the VIP message center, with user 1001 signed in against the fake backend.
 * `open` enters the screen through the profile entry and waits for ten messages, one per row kind.
 * Tests render rows through the adapter, click their views, and check the next started intent, the
 * `ShadowLog` tracking lines and the server's records. Some tests edit a message record on the
 * server first, then reopen the screen or retry so the new data is served.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.view.activity.article.ArticleActivityView;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.testing.BackendRule;
import com.dormevio.zhiyue.android.testing.VipProfileEntry;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.activity.MsgListActivity;
import com.dormevio.zhiyue.android.view.activity.article.ArticlePostsListActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderPlacedDetailActivity;
import com.dormevio.zhiyue.android.view.activity.order.OrderProductDetailInfoActivity;
import com.dormevio.zhiyue.android.view.activity.vip.account.promotion.RedPacketReceiveDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VipMessageCenterTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Both fields are set by `open`; a second `open` replaces them with a fresh screen and
     * adapter.
     */
    VipMessageCenterActivity activity;
    MessageAdapter adapter;

    @Before
    public void signIn() {
        // The backend checks a message's `userId` against this user, as the action test relies on.
        ZhiyueApplication.getInstance().getModel().setUser(JsonMapper.fromJson("{\"userId\":\"1001\",\"token\":\"token-1001\"}", User.class));
    }

    void open() throws Exception {
        // The screen is reached by the profile entry named by the string resource, as a user would
        // reach it.
        activity = VipProfileEntry.open(backend, R.string.vip_message_center, VipMessageCenterActivity.class);
        adapter = (MessageAdapter) ((ListView) activity.findViewById(R.id.message_list)).getAdapter();
        // Ten messages, positions 0 to 9, one of each holder kind listed in the first test.
        BackendRule.waitFor(() -> adapter.getCount() == 10);
    }

    /**
     * A fresh view with no convert view is built on each call, so state changed later (retry
     * visibility, action text) is read from a newly bound row.
     */
    View row(int position) {
        return adapter.getView(position, null, (ViewGroup) activity.findViewById(R.id.message_list));
    }

    /**
     * Returns null if the click started nothing; reading the intent also removes it, so the next
     * call sees only the next start.
     */
    Intent click(int position, int viewId) {
        row(position).findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Substring match over every log message captured so far in the test.
     */
    static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    /**
     * The live server record: changing it changes what the server answers next.
     */
    static JsonObject message(BackendRule backend, String msgId) {
        return backend.server.find("messages", "msgId", msgId);
    }

    @Test
    public void showsEachMessageInTheHolderOfItsKind() throws Exception {
        open();
        // The tag of each row is its holder, and the array order is the position order 0 to 9.
        Class<?>[] holders = {MessageAdapter.NoticeArticleHolder.class, MessageAdapter.FriendHolder.class,
                MessageAdapter.ActionHolder.class, MessageAdapter.ContribHolder.class, MessageAdapter.ArticleHolder.class,
                MessageAdapter.ListHolder.class, MessageAdapter.OrderHolder.class, MessageAdapter.UserProfileHolder.class,
                MessageAdapter.RedPacketHolder.class, MessageAdapter.UserHolder.class};
        for (int i = 0; i < holders.length; i++) {
            assertEquals(holders[i], row(i).getTag().getClass());
        }
        assertEquals("老街修缮完工", ((TextView) row(0).findViewById(R.id.msg_article)).getText().toString());
        // Row 5 is the list notice; its two articles are child views of `msg_articles`.
        assertEquals(2, ((ViewGroup) row(5).findViewById(R.id.msg_articles)).getChildCount());
    }

    @Test
    public void opensArticlesOfNoticeContribAndArticleRowsAndTracksThem() throws Exception {
        open();
        assertArticle(click(0, R.id.msg_article), "a1", null);
        // Notice clicks are tracked with the article id, -1 and "UNKNOW".
        assertTrue(logged("track MESSAGE_NOTICE a1 -1 UNKNOW"));
        // Opening a notice article also sets the statistics' current center.
        assertEquals("user_center_system", ZhiyueApplication.getInstance().getDataStatistic().getCurrentCenter());
        // the contribution row opens its contribution from both views
        assertArticle(click(3, R.id.msg_text), "c1", null);
        assertArticle(click(3, R.id.msg_article), "c1", null);
        // a row with a tabloid id opens the tabloid article
        assertArticle(click(4, R.id.msg_article), "a2", "t1");
        assertTrue(logged("track MESSAGE_NOTICE a2 -1 UNKNOW"));
    }

    /** The title of the article the intent names, as its screen loads it. */
    static String loadedTitle(Intent intent) {
        ArticleActivityView article = Robolectric.buildActivity(ArticleActivityView.class, intent).setup().get();
        BackendRule.waitFor(() -> article.getArticle() != null);
        return article.getArticle().getTitle();
    }

    @Test
    public void articlesOfTheRowsLoadWithTheTitlesTheRowsShow() throws Exception {
        open();
        // Rows 0, 3 and 4 show one article title each; the list notice at row 5 is checked child
        // by child below.
        for (int row : new int[]{0, 3, 4}) {
            TextView shown = (TextView) row(row).findViewById(R.id.msg_article);
            assertEquals(shown.getText().toString(), loadedTitle(click(row, R.id.msg_article)));
        }
        ViewGroup list = (ViewGroup) row(5).findViewById(R.id.msg_articles);
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).performClick();
            assertEquals(((TextView) list.getChildAt(i)).getText().toString(), loadedTitle(shadowOf(activity).getNextStartedActivity()));
        }
    }

    /**
     * A null `tabloidItemId` asserts the extra is absent.
     */
    static void assertArticle(Intent intent, String articleId, String tabloidItemId) {
        assertEquals(ArticleActivityView.class.getName(), intent.getComponent().getClassName());
        assertEquals(articleId, intent.getStringExtra("articleId"));
        assertEquals(tabloidItemId, intent.getStringExtra("tabloidItemId"));
    }

    @Test
    public void friendRowOpensTheUsersPostListSinceTheUpdate() throws Exception {
        open();
        Intent intent = click(1, R.id.msg_text);
        assertEquals(ArticlePostsListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1001", intent.getStringExtra("user_id"));
        // The post list opens for user 1001 from the update date carried in the message.
        assertEquals("2024-05-01", intent.getStringExtra("update_date"));
    }

    @Test
    public void actionClosesPanelClearsSelectionAndRunsOnTheServerWithRetry() throws Exception {
        open();
        // A one-element array lets the lambda record that the panel's back listener was called.
        boolean[] closed = {false};
        adapter.backListener = () -> closed[0] = true;
        // Row 0 is selected so the test shows the action clears the whole selection, not just the
        // clicked row.
        adapter.selectedItems.add(adapter.getItem(0));
        // the message is not the user's any more: the action fails and the row offers a retry
        message(backend, "m3").addProperty("userId", "1002");
        row(2).findViewById(R.id.msg_action).performClick();
        assertTrue(closed[0]);
        assertTrue(adapter.selectedItems.isEmpty());
        // The retry button appears only after the failed request returns, hence the polling.
        BackendRule.waitFor(() -> row(2).findViewById(R.id.msg_retry).getVisibility() == View.VISIBLE);
        message(backend, "m3").addProperty("userId", "1001");
        row(2).findViewById(R.id.msg_retry).performClick();
        // Once m3 belongs to 1001 again, the retry succeeds: state 1 on both the item and the
        // server, with the button label updated.
        BackendRule.waitFor(() -> adapter.getItem(2).getActionState() == 1);
        assertEquals(1, message(backend, "m3").get("actionState").getAsInt());
        assertEquals(View.GONE, row(2).findViewById(R.id.msg_retry).getVisibility());
        assertEquals("已处理", ((TextView) row(2).findViewById(R.id.msg_action)).getText().toString());
    }

    @Test
    public void listNoticeItemOpensTheArticleOrTheMessageList() throws Exception {
        open();
        ViewGroup articles = (ViewGroup) row(5).findViewById(R.id.msg_articles);
        articles.getChildAt(1).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertArticle(article, "a4", null);
        // The list item passes its sub entry "3", which also appears in both log lines.
        assertEquals("3", article.getStringExtra("subEntry"));
        assertTrue(logged("notice|3||article||a4|"));
        assertTrue(logged("track MESSAGE_NOTICE a4 1 NORMAL notice_3"));

        // With `linkType` "0" the item opens the message list instead. The screen is reopened so
        // the adapter is built from the changed record.
        message(backend, "m6").addProperty("linkType", "0");
        open();
        ((ViewGroup) row(5).findViewById(R.id.msg_articles)).getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsgListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("m6", intent.getStringExtra("msg_id"));
    }

    @Test
    public void opensOrderProductAndRedPacketDetails() throws Exception {
        open();
        // Both the text and the detail view of the order row open order o1.
        for (int id : new int[]{R.id.msg_text, R.id.msg_detail}) {
            Intent order = click(6, id);
            assertEquals(OrderPlacedDetailActivity.class.getName(), order.getComponent().getClassName());
            assertEquals("o1", order.getStringExtra("ORDER_ID"));
        }
        assertEquals("街角小店", backend.server.find("orders", "orderId", "o1").getAsJsonObject("item").get("name").getAsString());
        Intent product = click(7, R.id.msg_product);
        assertEquals(OrderProductDetailInfoActivity.class.getName(), product.getComponent().getClassName());
        // `ITEM_ID` carries the product's id; the server's product with that id has item id 502.
        assertEquals("502", backend.server.find("products", "id", product.getStringExtra("ITEM_ID")).get("itemId").getAsString());
        assertTrue(logged("track MESSAGE_NOTICE p1 -1 PRODUCT"));

        Intent redPacket = click(8, R.id.msg_red_packet);
        assertEquals("2", redPacket.getStringExtra("red_packet_id"));
        // The red packet detail loads its summary asynchronously into the first child of the
        // content view.
        RedPacketReceiveDetailActivity detail = Robolectric.buildActivity(RedPacketReceiveDetailActivity.class, redPacket).setup().get();
        TextView text = (TextView) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        BackendRule.waitFor(() -> text.getText().toString().equals("新春红包：已领取3/10个"));
    }

    @Test
    public void opensTheSendersProfileFromEveryRowWithAUser() throws Exception {
        open();
        // Each row with a sender, paired with the user id it should open; rows 1, 3 and 8 are not
        // in the list.
        int[] rows = {0, 2, 4, 5, 6, 7, 9};
        String[] users = {"2001", "2002", "2003", "2001", "2004", "2004", "2005"};
        for (int i = 0; i < rows.length; i++) {
            Intent intent = click(rows[i], R.id.msg_user);
            assertEquals(OtherProfilePostsActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(users[i], intent.getStringExtra("user_id"));
        }
    }
}
