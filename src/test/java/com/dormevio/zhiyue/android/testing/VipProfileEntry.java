/*
 * Drives the app from a cold start to a screen reached from the main screen's VIP profile tab,
 * acting as the signed-in seed user, so a test can begin on that screen. The user, build params
 * and app clips are set up first, and storage permissions are granted before the main screen is
 * built. Before any tap, the code waits until the backend log has stopped growing for half a
 * second, so the main screen's own start-up calls finish first. It then taps the tab, then the
 * entry whose text matches the title, and builds the screen from the intent that tap started.
 */
package com.dormevio.zhiyue.android.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavFooter;

import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Opens a screen as the signed-in seed user does: the main screen's VIP profile tab (tag 2), then
 * the entry of the given title.
 */
public class VipProfileEntry {

    /**
     * title is a string resource id, compared with each entry's text. screen must be the class
     * that the entry click starts, or the assertEquals fails. backend.server must already be
     * running, because the quiet wait reads its log.
     */
    public static <T extends Activity> T open(BackendRule backend, int title, Class<T> screen) throws Exception {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        ZhiyueModel model = app.getModel();
        model.setUser(JsonMapper.fromJson("{\"userId\":\"1001\",\"token\":\"token-1001\",\"name\":\"张小悦\"}", User.class));
        model.loadBuildParam();
        model.queryAppClips();
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FixNavActivity main = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        // the main screen's own start-up requests and notices end before the user taps
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // quiet[0] holds the last log size seen and quiet[1] holds when it last changed. Starting
        // at -1 makes the first poll record the time. For example, sizes 4, 4, 4 over 600 ms end
        // the wait, while a fifth request resets the clock.
        long[] quiet = {-1, 0};
        BackendRule.waitFor(() -> {
            if (backend.server.log.size() != quiet[0]) {
                quiet[0] = backend.server.log.size();
                quiet[1] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - quiet[1] > 500;
        });
        ViewGroup footer = main.findViewById(R.id.nav_fix_footer);
        // Every footer child whose tag has type 2 is clicked, and untagged children are skipped.
        // The cast assumes that any non-null tag is a NavItemTag.
        for (int i = 0; i < footer.getChildCount(); i++) {
            Object tag = footer.getChildAt(i).getTag();
            if (tag != null && ((FixNavFooter.NavItemTag) tag).getType() == 2) footer.getChildAt(i).performClick();
        }
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started on its own
        }
        ViewGroup entries = main.findViewById(R.id.vip_profile_entries);
        for (int i = 0; i < entries.getChildCount(); i++) {
            View entry = entries.getChildAt(i);
            if (((TextView) entry).getText().toString().equals(main.getString(title))) entry.performClick();
        }
        // peek leaves the intent in the queue, so the next line can take it and check its class.
        BackendRule.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
