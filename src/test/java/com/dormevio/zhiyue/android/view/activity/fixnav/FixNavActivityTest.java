/*
 * Robolectric tests of FixNavActivity and its fixed footer, which is built from the clips the
 * BackendRule server returns. Before each test, signIn sets a named user. start then loads build
 * params and clips, optionally grants storage permissions, builds the activity and drains the main
 * looper. Tests edit server data before start to shape the footer, and find footer items by tag
 * type through item, which FixNavFlowsTest also calls.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.testing.BackendRule;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.widget.PermissionRequester;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FixNavActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * Both fields are set in signIn before any test body runs.
     */
    ZhiyueApplication app;
    ZhiyueModel model;

    @Before
    public void signIn() throws Exception {
        app = ZhiyueApplication.getInstance();
        model = app.getModel();
        signInAs("{\"userId\":\"1001\",\"token\":\"token-1001\",\"name\":\"张小悦\"}");
    }

    /**
     * Parses the JSON into a User and makes it the model's current user; the fields left out stay
     * unset.
     */
    void signInAs(String json) throws Exception {
        model.setUser(JsonMapper.fromJson(json, User.class));
    }

    /**
     * With granted false, the storage permissions stay unset, so a test can feed the activity a
     * denial itself.
     */
    FixNavActivity start(boolean granted) throws Exception {
        model.loadBuildParam();
        model.queryAppClips();
        if (granted) {
            shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        FixNavActivity activity = Robolectric.buildActivity(FixNavActivity.class).setup().get();
        // Runs the tasks posted during setup(), such as footer and page work, before the test
        // inspects views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ViewGroup footer(FixNavActivity a) {
        return a.findViewById(R.id.nav_fix_footer);
    }

    static String title(FixNavActivity a, int page) {
        return ((TextView) a.findViewById(page).findViewById(R.id.page_title)).getText().toString();
    }

    /**
     * Scans every footer child and skips untagged ones, such as the collection button in
     * FixNavFlowsTest. A tagged child's tag must be a FixNavFooter.NavItemTag. Asking for a type
     * no item has fails with an AssertionError naming it.
     */
    public static View item(FixNavActivity a, int tagType) {
        for (int i = 0; i < footer(a).getChildCount(); i++) {
            View child = footer(a).getChildAt(i);
            if (child.getTag() != null && ((FixNavFooter.NavItemTag) child.getTag()).getType() == tagType) return child;
        }
        throw new AssertionError("no footer item of type " + tagType);
    }

    /**
     * The visible text of a footer item is its R.id.desc TextView.
     */
    static String label(View item) {
        return ((TextView) item.findViewById(R.id.desc)).getText().toString();
    }

    @Test
    public void opensWithFooterFromClipsAndFirstTab() throws Exception {
        FixNavActivity a = start(true);
        // With the default clips, the footer has six children. Type 0 is selected, and the home
        // page is the one shown.
        assertEquals(6, footer(a).getChildCount());
        assertEquals("首页", label(footer(a).getChildAt(0)));
        assertEquals("我的", label(footer(a).getChildAt(3)));
        assertEquals("更多", label(footer(a).getChildAt(5)));
        assertEquals(0, a.getNavState().getSelectedTag().getType());
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_frame_manager).getVisibility());
        assertEquals("首页", title(a, R.id.main_frame_manager));
        assertNotNull(a.getInputPanel());
    }

    @Test
    public void deniedPermissionShowsFatalThenExits() throws Exception {
        FixNavActivity a = start(false);
        // The denial is passed in by hand with PermissionRequester.REQUEST_CODE, since
        // start(false) never triggers the system dialog.
        a.onRequestPermissionsResult(PermissionRequester.REQUEST_CODE, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(a.getString(R.string.fatal_fail), ShadowToast.getTextOfLatestToast());
        // After a denial, getNavState() returns null.
        assertEquals(null, a.getNavState());
        // the exit (System.exit) is posted 2 s later
        assertEquals(Duration.ofMillis(2000), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().minus(
                Duration.ofMillis(android.os.SystemClock.uptimeMillis())));
    }

    @Test
    public void noFixedClipsIsFatal() throws Exception {
        // Removing "fix" from every clip leaves no item for the footer.
        backend.server.data.getAsJsonArray("clips").forEach(c -> c.getAsJsonObject().remove("fix"));
        FixNavActivity a = start(true);
        assertEquals("无法获取固定导航栏目数据", ShadowToast.getTextOfLatestToast());
        // The screen shows the toast and finishes itself instead of opening with an empty footer.
        assertTrue(a.isFinishing());
    }

    @Test
    public void tappingFooterSwitchesPagesAndSelection() throws Exception {
        FixNavActivity a = start(true);
        // Type 1 switches to the community page and hides home. The colour checks show the
        // selected item and the others drawn in different colours.
        item(a, 1).performClick();
        assertEquals(1, a.getNavState().getSelectedTag().getType());
        assertEquals(View.VISIBLE, a.findViewById(R.id.community_manager).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.main_frame_manager).getVisibility());
        assertEquals("讨论区", title(a, R.id.community_manager));
        assertEquals(a.getResources().getColor(R.color.nav_fix_footer_font_select_black),
                ((TextView) item(a, 1).findViewById(R.id.desc)).getCurrentTextColor());
        assertEquals(a.getResources().getColor(R.color.nav_fix_footer_font_cancel_black),
                ((TextView) item(a, 0).findViewById(R.id.desc)).getCurrentTextColor());

        // Type 4 opens the More page, whose title includes the plugin heading.
        item(a, 4).performClick();
        assertTrue(title(a, R.id.more_manager).contains("便民插件"));
        item(a, 4).performClick(); // the selected tab again: a reset, the page stays
        assertEquals(View.VISIBLE, a.findViewById(R.id.more_manager).getVisibility());
    }

    @Test
    public void actionTagOpensScreenWithoutMovingSelection() throws Exception {
        backend.server.find("clips", "id", "1020").addProperty("fix", 5); // plugin (column 1, tag 8) in the footer
        FixNavActivity a = start(true);
        item(a, 8).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SimpleBorwser.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18765/plugin", next.getStringExtra("url"));
        // A tag that opens a screen leaves the selection on home (type 0).
        assertEquals(0, a.getNavState().getSelectedTag().getType());

        // the five-slot footer with a first clip that gets no item, the plugin, then the collection
        // button: nothing is selected, and the plugin still opens
        backend.server.find("buildParams", "appId", "zhiyue").getAsJsonObject("param").getAsJsonObject("runtime").addProperty("cacheSize", "2");
        // Column type 46 is what leaves clip 1001 without a footer item.
        backend.server.find("clips", "id", "1001").addProperty("columnType", 46);
        // Dropping "fix" from these four clips leaves only the clips this scenario names in the
        // footer.
        for (String id : new String[] {"1003", "1005", "1013", "1043"}) backend.server.find("clips", "id", id).remove("fix");
        a = start(true);
        // With no clip selectable, getSelectedTag() returns null rather than falling back to home.
        assertNull(a.getNavState().getSelectedTag());
        item(a, 8).performClick();
        assertEquals("http://127.0.0.1:18765/plugin", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void squareTagOutsideASquareAppOpensNothing() throws Exception {
        backend.server.find("clips", "id", "1020").addProperty("fix", 5);
        backend.server.find("clips", "id", "1020").addProperty("columnType", 5); // tag 9 in the footer
        FixNavActivity a = start(true);
        // Tag 9 starts nothing in an app that is not a square app, and the selection stays on
        // home.
        item(a, 9).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(0, a.getNavState().getSelectedTag().getType());
    }
}
