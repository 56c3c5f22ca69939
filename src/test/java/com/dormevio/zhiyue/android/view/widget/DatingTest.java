/*
 * Walks the dating list on page 22 of the main screen. Tapping a row opens a dialog whose content
 * depends on the relation between user 1001 and that person, and whose buttons store likes on the
 * backend or open chat and image preview. tap clicks a list position and returns the newest
 * dialog. likes counts stored likes by sender, receiver and type. count reads the request log
 * while holding the server's monitor.
 */
package com.dormevio.zhiyue.android.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.testing.BackendRule;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.image.ImagePreviewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatingTest {
    @Rule
    public BackendRule backend = new BackendRule();

    FixNavActivity a;
    ListView list;

    Dialog tap(int position) {
        // The click passes no view, and the position doubles as the row id.
        list.performItemClick(null, position, position);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Records without a type field are skipped by the has check before getAsInt.
     */
    long likes(String from, String to, int type) {
        return backend.server.where("likes", o -> o.get("fromUserId").getAsString().equals(from)
                && o.get("userId").getAsString().equals(to) && o.has("type") && o.get("type").getAsInt() == type).size();
    }

    @Test
    public void cardsLikeAndMatch() throws Exception {
        a = WidgetTesting.mainScreen().get();
        a.getNavPages().navigate(22, null);
        list = a.findViewById(R.id.lv_jiaoyou);
        // The list loads three people asynchronously.
        BackendRule.waitFor(() -> list.getAdapter().getCount() == 3);

        // 王芳: no relation yet, so the card asks and offers the actions
        Dialog card = tap(2);
        View v = card.findViewById(R.id.ll_ijm_card);
        assertEquals(Arrays.asList("王芳", "25岁", "周末一起爬山", "户外", "摄影"), WidgetTesting.texts(v));
        // The action bar appears only once the relation has loaded, and the close icon stays
        // hidden.
        BackendRule.waitFor(() -> card.findViewById(R.id.ll_ijm_action).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, card.findViewById(R.id.iv_ijm_close).getVisibility());
        // Like closes the card, stores one type-1 like from 1001 to 2005, and starts no screen.
        card.findViewById(R.id.iv_ijm_like).performClick();
        assertFalse(card.isShowing());
        BackendRule.waitFor(() -> likes("1001", "2005", 1) == 1);
        assertNull(shadowOf(a).getNextStartedActivity());
        // the list reloads a second after the card closed; acting again is refused
        int loads = count("GET /api/jiaoyouUsers");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        BackendRule.waitFor(() -> count("GET /api/jiaoyouUsers") == loads + 1);
        Dialog again = tap(2);
        BackendRule.waitFor(() -> again.findViewById(R.id.iv_ijm_close).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.ll_ijm_action).getVisibility());
        again.findViewById(R.id.iv_ijm_close).performClick();
        assertFalse(again.isShowing());

        // 李雷 liked the user: two photos, the join date, the like mark; the photos preview; a like matches
        Dialog liker = tap(0);
        assertEquals("2", ((android.widget.TextView) liker.findViewById(R.id.tv_ijm_photo_count)).getText().toString());
        assertEquals(View.VISIBLE, liker.findViewById(R.id.iv_ijm_like_icon).getVisibility());
        assertTrue(WidgetTesting.texts(liker.findViewById(R.id.tv_ijm_desc)).get(0).startsWith("已加入生活圈："));
        BackendRule.waitFor(() -> ((ImageView) liker.findViewById(R.id.iv_ijm_photo)).getDrawable() != null);
        liker.findViewById(R.id.iv_ijm_photo).performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets both photo URLs in order.
        assertEquals(Arrays.asList("img/photo.png?n=1", "img/photo.png?n=2"), preview.getStringArrayListExtra("images"));
        BackendRule.waitFor(() -> liker.findViewById(R.id.ll_ijm_action).getVisibility() == View.VISIBLE);
        // A superlike stores a type-3 like and, since 李雷 already liked the user, opens a chat with
        // 2002.
        liker.findViewById(R.id.iv_ijm_superlike).performClick();
        BackendRule.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("2002", shadowOf(a).getNextStartedActivity().getData().getQueryParameter("targetId"));
        assertEquals(1, likes("1001", "2002", 3));

        // 韩梅梅 and the user like each other: the match opens the chat, or closes
        Dialog match = tap(1);
        ImageView her = match.findViewById(R.id.riv_dleoy_her);
        BackendRule.waitFor(() -> her.getDrawable() != null);
        match.findViewById(R.id.iv_dleoy_close).performClick();
        assertFalse(match.isShowing());
        match = tap(1);
        match.findViewById(R.id.bt_dleoy_ok).performClick();
        assertFalse(match.isShowing());
        Uri chat = shadowOf(a).getNextStartedActivity().getData();
        assertEquals("2003", chat.getQueryParameter("targetId"));
        assertEquals("韩梅梅", chat.getQueryParameter("title"));
    }

    int count(String request) {
        // The log is streamed while holding the server's monitor, so writes made under that same
        // monitor cannot interleave with the count.
        synchronized (backend.server) {
            return (int) backend.server.log.stream().filter(request::equals).count();
        }
    }
}
