/*
 * Robolectric tests for the region picker screen, run against the fake backend of `BackendRule`
 * and a shadowed `LocationManager`. `setUp` waits for the application to start, signs in user
 * 1001, grants location permissions and turns the network provider off, so each test decides the
 * location outcome through GPS state and the allow dialog. Each test opens the screen with `open`,
 * answers its dialogs and waits for the adapter to fill. It then clicks rows and reads the finish
 * result, the server's records and any activity started.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.BuildParamReload;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.testing.BackendRule;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.selectapp.SelectAppListActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PortalRegionListActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The same application object the activity uses, so the user, settings and app id that the
     * tests set or read are the ones the screen sees.
     */
    final ZhiyueApplication app = ZhiyueApplication.getInstance();
    /**
     * Assigned in `setUp`; its shadow lets tests switch providers on or off and push location
     * fixes.
     */
    LocationManager lm;

    @Before
    public void setUp() {
        // Blocks until the application's `atomicCount` reaches 1 before the model and settings are
        // touched.
        BackendRule.waitFor(() -> app.atomicCount.get() >= 1);
        // User 1001 is the record whose region the backend updates when a change is confirmed.
        app.getModel().setUser(JsonMapper.fromJson("{\"userId\":\"1001\",\"token\":\"token-1001\"}", User.class));
        // Both permissions are granted up front, so no test depends on a permission refusal.
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With the network provider off, only the GPS provider each test enables or disables can
        // deliver a fix.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    }

    /**
     * `setup()` runs create, start and resume, and `visible()` attaches the window so dialogs show
     * and clicks land. Idling the main looper runs posted work, so the first dialog already exists
     * on return. An empty id means no current region.
     */
    PortalRegionListActivity open(String currentRegionId) {
        Intent intent = new Intent(app, PortalRegionListActivity.class).putExtra("CURR_REGION_ID", currentRegionId);
        PortalRegionListActivity a = Robolectric.buildActivity(PortalRegionListActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Advances Robolectric's clock so delayed posts run, such as the 2-second notice dismissal and
     * the 5-second locating timeout.
     */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Fails on the cast if the latest dialog is not an `AlertDialog`, and fails on the assert if
     * its message differs. The dialog is returned so a button can be clicked.
     */
    static AlertDialog dialog(String message) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        return d;
    }

    /**
     * The inner `ListView` of the pull-to-refresh wrapper; its own adapter also holds the footer
     * views.
     */
    static ListView list(Activity a) {
        return ((LoadMoreListView) a.findViewById(R.id.region_item_list)).getRefreshableView();
    }

    /** The row the adapter shows for a region name. */
    static View row(RegionAdapter adapter, ListView parent, String name) {
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, parent);
            TextView text = v.findViewById(R.id.text_name);
            if (text != null && name.equals(text.getText().toString())) return v;
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Counts log entries equal to the whole call string, reading the log while holding the
     * server's monitor.
     */
    int served(String call) {
        synchronized (backend.server) {
            return (int) backend.server.log.stream().filter(call::equals).count();
        }
    }

    @Test
    public void asksLocatesListsNearestFirstAndChangesRegionThroughConfirm() {
        // GPS on, so the fix simulated below reaches the screen.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        PortalRegionListActivity a = open("r1");
        assertEquals("选择地区", ((TextView) a.findViewById(R.id.header_title)).getText().toString());
        // Allowing stores the choice per device id, which the next assert reads back.
        dialog("是否允许应用获取您当前的地理位置？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.getUserSettings().isLocationAllowed(app.getAppDeviceId()));
        // Once location is allowed, the latest dialog is the locating progress dialog.
        Dialog locating = ShadowDialog.getLatestDialog();
        assertTrue(locating.isShowing());
        // `lbs` is expected as longitude then latitude: 121.45 and 31.23 give "121.45,31.23".
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(121.45);
        fix.setLatitude(31.23);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        // `waitFor` polls until the backend's answer gives four adapter entries: the three named
        // regions plus the entry at position 0 whose click opens search.
        BackendRule.waitFor(() -> a.regionAdapter.getCount() == 4);
        assertEquals("121.45,31.23", a.lbs);
        assertFalse(locating.isShowing());
        ListView lv = list(a);
        // Position 1 is the first region row, so 静安区 is listed first for this fix.
        assertEquals("静安区", ((TextView) a.regionAdapter.getView(1, null, lv).findViewById(R.id.text_name)).getText().toString());
        TextView distance = row(a.regionAdapter, lv, "静安区").findViewById(R.id.text_distance);
        // A distance of digits followed by 米 shows only when a location is known; without one the
        // second test finds it hidden.
        assertTrue(distance.getVisibility() == View.VISIBLE && distance.getText().toString().matches("\\d+米"));
        // The check mark follows the `CURR_REGION_ID` passed in: r1 is 徐汇区.
        assertEquals(View.VISIBLE, row(a.regionAdapter, lv, "徐汇区").findViewById(R.id.image_checked).getVisibility());
        assertEquals(View.GONE, row(a.regionAdapter, lv, "静安区").findViewById(R.id.image_checked).getVisibility());

        // Tapping a region only asks for confirmation; nothing changes until the positive button.
        row(a.regionAdapter, lv, "浦东新区").performClick();
        dialog("确定切换到浦东新区吗？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The change goes through the backend, so the test polls for the finish.
        BackendRule.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("r3", PortalRegionListActivity.getPortalRegion(shadowOf(a).getResultIntent()).getId());
        // The server's user record now carries the same region id as the result intent.
        assertEquals("r3", backend.server.find("users", "userId", "1001").getAsJsonObject("region").get("id").getAsString());
    }

    @Test
    public void failedLocationShowsNoticeAndRetryPanelThenTimeoutLoadsWithoutLocation() {
        // No provider is enabled and location is already allowed, so no prompt appears and
        // locating fails at once.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        app.getUserSettings().setLocationAllowed(app.getAppDeviceId(), true);
        PortalRegionListActivity a = open("");
        Dialog tip = dialog("定位失败");
        // The first dialog shown was the locating dialog, and it is already closed when the
        // failure notice appears.
        Dialog firstLocating = ShadowDialog.getShownDialogs().get(0);
        assertFalse(firstLocating.isShowing());
        idleFor(2000);
        assertFalse(tip.isShowing());
        View failed = a.findViewById(R.id.lay_region_failed);
        // The notice closes on its own within 2 seconds and leaves the retry panel visible.
        assertEquals(View.VISIBLE, failed.getVisibility());

        // GPS is re-enabled before the retry, but no fix is ever simulated.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        failed.performClick();
        assertEquals(View.GONE, failed.getVisibility());
        Dialog locating = ShadowDialog.getLatestDialog();
        assertTrue(locating.isShowing() && !firstLocating.isShowing());
        // After 5 seconds without a fix, the locating dialog closes and the regions load without a
        // location.
        idleFor(5000);
        assertFalse(locating.isShowing());
        BackendRule.waitFor(() -> a.regionAdapter.getCount() == 4);
        // Exactly one load: the failed first attempt made no region request.
        assertEquals(1, served("GET /api/loadRegions"));
        // With no fix, `lbs` stays null and the distance label is hidden.
        assertNull(a.lbs);
        assertEquals(View.GONE, row(a.regionAdapter, list(a), "静安区").findViewById(R.id.text_distance).getVisibility());
        a.findViewById(R.id.btn_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void refreshesLoadsMoreSearchesAndSwitchesToTheRegionsApp() throws Exception {
        // Twenty-two more regions, all at one point. With the three seeded regions that makes 25.
        // The first page fills 21 adapter entries (20 regions plus the search entry), and load
        // more adds the last 5, making 26.
        for (int i = 0; i < 22; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("portal", "zhiyue");
            r.addProperty("appId", "zhiyue");
            r.addProperty("name", "街道" + i);
            r.addProperty("lng", 121.0);
            r.addProperty("lat", 31.0);
            backend.server.insert("regions", r);
        }
        // A clip of the app zhiyuecity; the home screen opened after the switch needs it and stays
        // open.
        backend.server.insert("clips", JsonParser.parseString("{\"appId\":\"zhiyuecity\",\"id\":\"3018\",\"htext\":\"广场\",\"columnType\":18,\"fix\":1}").getAsJsonObject());
        // The portal's build param `appType` is set to 3 and reloaded into the application. Under
        // it, confirming a region switches app, which the test later sees as result code 10.
        backend.server.find("buildParams", "appId", "zhiyue").getAsJsonObject("param").addProperty("appType", 3);
        BuildParamReload.reload(app);
        PortalRegionListActivity a = open("r1");
        // Denying stores false, and the list loads without a location.
        dialog("是否允许应用获取您当前的地理位置？").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(app.getUserSettings().isLocationAllowed(app.getAppDeviceId()));
        BackendRule.waitFor(() -> a.regionAdapter.getCount() == 21);

        LoadMoreListView pull = a.findViewById(R.id.region_item_list);
        // A synthetic drag at x 100 from y 50 down to 450, with each event 20 ms after the
        // previous one. The first argument is read before `t` is increased. The 400-pixel pull
        // starts a refresh.
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 80}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 450}, {MotionEvent.ACTION_UP, 450}};
        for (int[] m : moves) {
            pull.dispatchTouchEvent(MotionEvent.obtain(t, t += 20, m[0], 100, m[1], 0));
        }
        // The refresh is done only once the second load has been served and the spinner has
        // stopped.
        BackendRule.waitFor(() -> served("GET /api/loadRegions") == 2 && !pull.isRefreshing());

        // The wrapped adapter includes footers; the search from the end finds the last `TextView`,
        // the load-more footer.
        ListAdapter withFooters = list(a).getAdapter();
        int last = withFooters.getCount() - 1;
        while (!(withFooters.getView(last, null, list(a)) instanceof TextView)) last--;
        TextView footer = (TextView) withFooters.getView(last, null, list(a));
        assertEquals("加载更多", footer.getText().toString());
        footer.performClick();
        BackendRule.waitFor(() -> a.regionAdapter.getCount() == 26);
        // After the last page, the footer text changes and no further page is offered.
        assertEquals("没有更多了", footer.getText().toString());

        // The entry at position 0 opens the search dialog.
        a.regionAdapter.getView(0, null, list(a)).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.region_search_input)).setText("浦东");
        search.findViewById(R.id.region_search_go).performClick();
        RegionAdapter found = (RegionAdapter) ((ListView) search.findViewById(R.id.region_search_list)).getAdapter();
        // Waits for exactly one result whose view type is 0, so the lookup below finds a region
        // row.
        BackendRule.waitFor(() -> found.getCount() == 1 && found.getItemViewType(0) == 0);
        row(found, list(a), "浦东新区").performClick();
        dialog("确定切换到浦东新区吗？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(a::isFinishing);
        // Result code 10, not `RESULT_OK`: the region belongs to zhiyuecity, so the application
        // switches to that app under its parent.
        assertEquals(10, shadowOf(a).getResultCode());
        assertEquals("zhiyuecity", app.getAppId());
        assertTrue(app.getCurrentApp().getParent().getModel() != null);
        Intent[] started = {null};
        // The home screen is started asynchronously; the array lets the lambda keep the intent it
        // polls for.
        BackendRule.waitFor(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        Intent main = started[0];
        assertEquals(FixNavActivity.class.getName(), main.getComponent().getClassName());
        // `FLAG_ACTIVITY_CLEAR_TASK` makes the home screen replace the whole stack.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // the region's site opens on its square: the district header names the community chosen for the user
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<FixNavActivity> screen = Robolectric.buildActivity(FixNavActivity.class, main).setup();
        FixNavActivity home = screen.get();
        assertFalse(home.isFinishing()); // it has the site's clips
        assertEquals("已自动帮您选择了\"浦东新区\"生活圈", ((TextView) home.findViewById(R.id.tv_switch_area_content)).getText().toString());
        home.findViewById(R.id.ll_switch_area).performClick();
        Intent apps = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectAppListActivity.class.getName(), apps.getComponent().getClassName());
        assertEquals("zhiyuecity", apps.getStringExtra("sourceAppId"));
        home.findViewById(R.id.iv_switch_area_close).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.ll_switch_area).getVisibility());
        // Closing the banner clears the stored match-app result to an empty string.
        assertEquals("", app.getCurrentUserSettings().getMatchAppResult());
        screen.destroy(); // its page leaves the event bus

        // under the region's app: another app's region asks to change app, the same app's goes through the portal's user
        PortalRegionListActivity sub = open("r1");
        dialog("是否允许应用获取您当前的地理位置？").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        BackendRule.waitFor(() -> sub.regionAdapter.getCount() == 21);
        row(sub.regionAdapter, list(sub), "静安区").performClick();
        dialog("该地区属于其他站点，切换后将打开该站点，确定切换吗？").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        row(sub.regionAdapter, list(sub), "浦东新区").performClick();
        dialog("确定切换到浦东新区吗？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(sub::isFinishing);
        assertEquals("r3", PortalRegionListActivity.getPortalRegion(shadowOf(sub).getResultIntent()).getId());
    }
}
