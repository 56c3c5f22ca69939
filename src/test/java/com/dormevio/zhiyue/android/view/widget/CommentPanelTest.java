/*
 * Exercises the comment panel that a district feed row opens: mentions through the friend list and
 * the search dialog, an image attachment, sending, paging of search results and voice comments.
 * openPanel must run first. It marks clip 1018, builds the main screen, shows page 13, waits for
 * the feed, taps row 0's comment count and waits until the panel lists two comments. Tests then
 * drive each dialog through ShadowDialog.getLatestDialog, seed and read backend tables, and
 * confirm a send when row 0's count moves from 12 to 13.
 */
package com.dormevio.zhiyue.android.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.BackendRule;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivityTest;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.commen.MixFeedAdapter;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentPanelTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * These fields are set only by openPanel, which every test calls before anything else.
     */
    FixNavActivity a;
    CommentPanel panel;
    ListView list;
    MixFeedAdapter feed;

    /** The square in the footer; its first row's comment count (article a1) opens the panel. */
    void openPanel() throws Exception {
        backend.server.find("clips", "id", "1018").addProperty("fix", 6);
        a = WidgetTesting.mainScreen().get();
        FixNavActivityTest.item(a, 13).performClick();
        list = ((LoadMoreListView) a.findViewById(R.id.lv_district_feed)).getRefreshableView();
        feed = (MixFeedAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        BackendRule.waitFor(() -> feed.getCount() > 0);
        // This is the baseline: each test that sends a comment waits for this count to become 13.
        assertEquals("12", comments());
        feed.getView(0, null, list).findViewById(R.id.ndmfi_tv_comments_count).performClick();
        // The tap shows the panel that the activity owns, and the test reads it from there.
        panel = a.getInputPanel();
        // Two comments are seeded. The one at index 1 is the voice clip the voice test plays.
        BackendRule.waitFor(() -> panel.inputBar.commentList.getChildCount() == 2);
    }

    /** The comment count the first row shows. */
    String comments() {
        return ((TextView) feed.getView(0, null, list).findViewById(R.id.ndmfi_tv_comments_count)).getText().toString();
    }

    View bar(int id) {
        // Bar buttons are looked up from the panel's root view.
        return panel.getRootView().findViewById(id);
    }

    JsonObject lastComment() {
        // An always-true filter returns the whole comments table, and the last entry in table
        // order is taken.
        List<JsonObject> all = backend.server.where("comments", o -> true);
        return all.get(all.size() - 1);
    }

    @Test
    public void textCommentMentionsFriendsAndSearchedUsersWithAnImage() throws Exception {
        openPanel();
        // The text input is the panel root's first child.
        EditText input = (EditText) ((ViewGroup) panel.getRootView()).getChildAt(0);
        // a friend from the list
        bar(R.id.btn_comment_at).performClick();
        Dialog friends = ShadowDialog.getLatestDialog();
        ViewGroup rows = friends.findViewById(R.id.ll_friends);
        // Friend rows load asynchronously, and five are expected in this order.
        BackendRule.waitFor(() -> rows.getChildCount() == 5);
        assertEquals(Arrays.asList("韩梅梅", "李雷", "林涛", "吴小明", "王小红"), WidgetTesting.texts(rows));
        // Picking row 1 (李雷) closes the dialog and puts the mention into the input.
        rows.getChildAt(1).performClick();
        assertFalse(friends.isShowing());
        // a user found by search: paged, cleared, searched again
        bar(R.id.btn_comment_at).performClick();
        // The search link opens an AtUserSearchDialog, which then becomes the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_friends_search).performClick();
        AtUserSearchDialog search = (AtUserSearchDialog) ShadowDialog.getLatestDialog();
        search.searchEditText.setText("小");
        // Typing shows the clear button.
        assertEquals(View.VISIBLE, search.clearButton.getVisibility());
        // Firing the editor action runs the search.
        search.searchEditText.onEditorAction(3);
        RecyclerView users = search.findViewById(R.id.rv_aus);
        BackendRule.waitFor(() -> users.getAdapter().getItemCount() == 3);
        // Measure and layout make the RecyclerView create the children that texts() reads. Letter
        // headers show inside rows, so three items give five texts.
        users.measure(0, 0);
        users.layout(0, 0, 480, 800);
        assertEquals(Arrays.asList("W", "吴小明", "王小红", "Z", "张小明"), WidgetTesting.texts(users));
        // a drag up at the end of the short list asks for more
        long t = SystemClock.uptimeMillis();
        // A short upward drag while every result is already shown asks for more, and the toast
        // reports that none is left.
        search.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        search.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 300, 0));
        assertEquals("没有了！", ShadowToast.getTextOfLatestToast());
        search.searchEditText.setText("赵");
        search.searchEditText.onEditorAction(3);
        // A search with no match shows the empty layout and no items.
        BackendRule.waitFor(() -> search.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, users.getAdapter().getItemCount());
        // The delete icon empties the query and hides the clear button again.
        search.findViewById(R.id.iv_aus_delete).performClick();
        assertEquals("", search.searchEditText.getText().toString());
        assertEquals(View.GONE, search.clearButton.getVisibility());
        search.searchEditText.setText("张");
        search.searchEditText.onEditorAction(3);
        BackendRule.waitFor(() -> users.getAdapter().getItemCount() == 1);
        users.layout(0, 0, 480, 800);
        assertEquals(Arrays.asList("Z", "张小明"), WidgetTesting.texts(users));
        // Picking 张小明 closes the search dialog.
        users.getChildAt(0).performClick();
        assertFalse(search.isShowing());
        // the cancel button closes a search without a pick
        bar(R.id.btn_comment_at).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_friends_search).performClick();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        cancelled.findViewById(R.id.tv_cancel).performClick();
        assertFalse(cancelled.isShowing());
        input.append("好文章");
        // Both picks are in the input in pick order, each followed by a space, before the typed
        // text.
        assertEquals("@李雷 @张小明 好文章", input.getText().toString());

        // an image picked from the gallery
        bar(R.id.btn_comment_image).performClick();
        // The image button starts a pick. The result is handed back by hand with a file URI, since
        // nothing else answers it.
        Intent pick = shadowOf(a).getNextStartedActivity();
        File image = new File(a.getCacheDir(), "pic.jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals("已选1张图片", ((TextView) bar(R.id.tv_comment_images)).getText().toString());

        bar(R.id.btn_comment_send).performClick();
        // Send is disabled while the comment is going up.
        assertFalse(bar(R.id.btn_comment_send).isEnabled());
        // the row counts the comment once it is up
        BackendRule.waitFor(() -> "13".equals(comments()));
        JsonObject c = lastComment();
        assertEquals("@李雷 @张小明 好文章", c.get("text").getAsString());
        // The comment stores the comma-joined ids of the two mentioned users.
        assertEquals("2002,2009", c.get("atUserIds").getAsString());
        // The uploaded image's stored data must match the three bytes written above.
        assertEquals("AQID", backend.server.find("images", "id", c.get("imageIds").getAsString()).get("data").getAsString());
        // the panel is ready for the next comment and shows the new one
        assertTrue(bar(R.id.btn_comment_send).isEnabled());
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, bar(R.id.tv_comment_images).getVisibility());
        assertEquals(View.INVISIBLE, bar(R.id.pb_comment_loading).getVisibility());
        BackendRule.waitFor(() -> panel.inputBar.commentList.getChildCount() == 3);
    }

    @Test
    public void atSearchDragAtTheEndLoadsTheNextPageOnce() throws Exception {
        // Eight extra friends of user 1001, all matching 小, push the search past one page: 5 items
        // first, then 10 after one more load.
        for (int i = 0; i < 8; i++) {
            JsonObject f = new JsonObject();
            f.addProperty("ownerId", "1001");
            f.addProperty("userId", "30" + i);
            f.addProperty("head", "小友" + i);
            f.addProperty("icon", "");
            f.addProperty("sortKey", "X");
            backend.server.insert("friends", f);
        }
        openPanel();
        bar(R.id.btn_comment_at).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_friends_search).performClick();
        AtUserSearchDialog search = (AtUserSearchDialog) ShadowDialog.getLatestDialog();
        search.searchEditText.setText("小");
        search.searchEditText.onEditorAction(3);
        RecyclerView users = search.findViewById(R.id.rv_aus);
        BackendRule.waitFor(() -> users.getAdapter().getItemCount() == 5);
        // The search-request count is taken before the drag, so the check below can require
        // exactly one more.
        long searches = backend.server.log.stream().filter("GET /api/searchAtUsers"::equals).count();
        users.layout(0, 0, 480, 120); // a short list: the drag scrolls it to its end
        long t = SystemClock.uptimeMillis();
        search.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Moves in 50-pixel steps from 50 down to -500, 20 ms apart, well past the list's end.
        for (int y = 50; y >= -500; y -= 50) {
            search.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        search.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, -500, 0));
        // Waits for the second page and for the refresh layout's jI() to read false.
        BackendRule.waitFor(() -> users.getAdapter().getItemCount() >= 10 && !search.refreshLayout.jI());
        // Another 500 ms of looper time lets any second load run before the counts are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(10, users.getAdapter().getItemCount());
        assertEquals(searches + 1, backend.server.log.stream().filter("GET /api/searchAtUsers"::equals).count());
    }

    @Test
    public void voiceCommentRecordsUploadsAndPlays() throws Exception {
        openPanel();
        // the seeded voice clip: download, play, pause, resume, end
        View clip = panel.inputBar.commentList.getChildAt(1);
        // The seeded clip shows a duration of 3".
        assertEquals("3\"", ((TextView) clip.findViewById(R.id.tv_voice_duration)).getText().toString());
        // The clip downloads into audio/2 under the cache dir.
        File cached = new File(new File(a.getCacheDir(), "audio"), "2");
        // The media info registers a 3000 ms length for that path, so the shadow player can
        // prepare it and later play to its end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(cached.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        View voice = clip.findViewById(R.id.ll_voice);
        voice.performClick();
        // The spinner shows while the clip downloads.
        assertEquals(View.VISIBLE, clip.findViewById(R.id.pb_voice).getVisibility());
        // the view shows playing before the play task has started the player
        BackendRule.waitFor(() -> panel.inputBar.audioPlayerManager.getPlayer(cached.getAbsolutePath()).isPlaying());
        assertEquals(View.VISIBLE, clip.findViewById(R.id.iv_voice_anim).getVisibility());
        // The downloaded file must hold exactly "voice".
        assertEquals("voice", new String(Files.readAllBytes(cached.toPath())));
        assertEquals(View.GONE, clip.findViewById(R.id.iv_voice_play).getVisibility());
        // The second tap pauses and shows the stop icon. The third resumes and hides it.
        voice.performClick();
        assertEquals(View.VISIBLE, clip.findViewById(R.id.iv_voice_stop).getVisibility());
        voice.performClick();
        assertEquals(View.INVISIBLE, clip.findViewById(R.id.iv_voice_stop).getVisibility());
        // Idling 3000 ms, the clip's length, plays it to the end, and the play icon returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.VISIBLE, clip.findViewById(R.id.iv_voice_play).getVisibility());

        // a recorded comment goes up and shows as a clip
        TextView record = (TextView) bar(R.id.btn_comment_voice);
        record.performClick();
        assertEquals("停止", record.getText().toString());
        // The recording file is written between the two taps so the stop tap uploads these bytes.
        Files.write(new File(a.getCacheDir(), "comment_voice.amr").toPath(), "recorded".getBytes());
        record.performClick();
        assertEquals("语音", record.getText().toString());
        BackendRule.waitFor(() -> "13".equals(comments()));
        JsonObject c = lastComment();
        // The stored audio data must match the recorded bytes.
        assertEquals("cmVjb3JkZWQ=", backend.server.find("audios", "id", c.get("audio").getAsString()).get("data").getAsString());

        // a deleted clip is told
        backend.server.table("audios").remove(0);
        cached.delete();
        View again = panel.inputBar.commentList.getChildAt(1);
        again.findViewById(R.id.ll_voice).performClick();
        BackendRule.waitFor(() -> "语音已删除".equals(ShadowToast.getTextOfLatestToast()));
        // The spinner is hidden again after the failed download.
        assertEquals(View.INVISIBLE, again.findViewById(R.id.pb_voice).getVisibility());
    }
}
