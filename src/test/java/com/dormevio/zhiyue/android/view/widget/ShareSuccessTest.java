/*
 * Drives the post screen end to end against the test backend: the seed user 1001 posts twice, and
 * each post must raise the share-success dialog. The first dialog is checked for its reward texts
 * and its share grid, and a tap on a target must start a share intent with the post text and close
 * the dialog. The second dialog is closed with its close button. Afterwards the backend must hold
 * both posts and the user's exp must reflect two rewards.
 */
package com.dormevio.zhiyue.android.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.testing.BackendRule;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareSuccessTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Types the text, taps send and waits until the latest dialog is a showing ShareSuccessDialog.
     * Only the latest dialog is checked, so a share dialog still showing from an earlier post
     * would satisfy the wait at once and be returned again. That is why the test closes each
     * dialog before the next post.
     */
    ShareSuccessDialog post(TougaoActivity a, String text) {
        ((EditText) a.findViewById(R.id.et_tougao_text)).setText(text);
        a.findViewById(R.id.bt_tougao_send).performClick();
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareSuccessDialog && ShadowDialog.getLatestDialog().isShowing());
        return (ShareSuccessDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aPostOffersToShareItUntilSharedOrClosed() {
        ZhiyueApplication.getInstance().getModel().setUser(JsonMapper.fromJson("{\"userId\":\"1001\",\"token\":\"token-1001\"}", User.class));
        TougaoActivity a = Robolectric.buildActivity(TougaoActivity.class,
                new Intent().putExtra("clipId", "1040").putExtra("title", "社区投稿")).setup().get();
        ShareSuccessDialog dialog = post(a, "小区的樱花开了");
        assertEquals("经验+5", ((TextView) dialog.findViewById(R.id.tv_dctss_exp)).getText().toString());
        assertEquals("积分+2", ((TextView) dialog.findViewById(R.id.tv_dctss_score)).getText().toString());
        GridView grid = dialog.findViewById(R.id.gv_dctss_share_target);
        // Five columns for four targets leave one cell of the single row empty.
        assertEquals(5, grid.getNumColumns());
        assertEquals(4, grid.getAdapter().getCount());
        // Position 3 is the last of the four targets. The null view and id 3 only matter to the
        // grid's item-click listener.
        grid.performItemClick(null, 3, 3);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals("com.sina.weibo", share.getPackage());
        assertEquals("小区的樱花开了", share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());

        ShareSuccessDialog second = post(a, "周末跳蚤市场");
        second.findViewById(R.id.iv_dctss_close).performClick();
        assertFalse(second.isShowing());
        assertEquals(2, backend.server.table("posts").size());
        // Two rewards of 5 exp, the amount the first dialog shows, give 10. This means the closed
        // second dialog still earned its reward, and it holds only if this user's exp starts at 0.
        assertEquals(10, backend.server.find("users", "userId", "1001").get("exp").getAsInt());
    }
}
