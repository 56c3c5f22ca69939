/*
 * Robolectric tests of FixNavActivity flows outside footer switching. They cover the login page
 * standing in for the VIP tab, push routing at start, start-up tips, the collection button, new
 * intents and the back key, and the location and unlock-service start-up. start signs in from
 * JSON, reloads build params and clips, grants storage, builds the activity with an optional
 * intent and drains the main looper. runtime edits the server's build params, so the next start
 * picks the change up. Several tests call start again to check that a tip stored as shown does not
 * appear a second time.
 */
package com.dormevio.zhiyue.android.view.activity.fixnav;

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
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.service.LekaiUnlockService;
import com.dormevio.zhiyue.android.testing.BackendRule;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.activity.FullscreenWebviewActivity;
import com.dormevio.zhiyue.android.view.activity.MsgListActivity;
import com.dormevio.zhiyue.android.view.activity.SimpleBorwser;
import com.dormevio.zhiyue.android.view.activity.admin.TougaoActivity;
import com.dormevio.zhiyue.android.view.activity.article.topic.SubjectPostActivity;
import com.dormevio.zhiyue.android.view.activity.launch.IntentParams;
import com.dormevio.zhiyue.android.view.activity.vip.VipInfoRenameActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipLoginActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FixNavFlowsTest {
    @Rule
    public BackendRule backend = new BackendRule();
    /**
     * The application singleton and its model are shared by every start call within a test. The
     * user set here therefore carries over between starts.
     */
    final ZhiyueApplication app = ZhiyueApplication.getInstance();
    final ZhiyueModel model = app.getModel();

    /**
     * Every call builds a new activity on top of the same model. A test that starts twice gets two
     * screens sharing one model and one server.
     */
    FixNavActivity start(String user, Intent intent) throws Exception {
        model.setUser(JsonMapper.fromJson(user, User.class));
        model.loadBuildParam();
        model.queryAppClips();
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FixNavActivity a = Robolectric.buildActivity(FixNavActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    FixNavActivity start() throws Exception {
        return start(USER, null);
    }

    static final String USER = "{\"userId\":\"1001\",\"token\":\"token-1001\",\"name\":\"张小悦\"}";

    /**
     * Adds or replaces one string under param.runtime of the build params for appId "zhiyue". This
     * changes only the server data, so it takes effect at the next start, which calls
     * loadBuildParam.
     */
    void runtime(String key, String value) {
        backend.server.find("buildParams", "appId", "zhiyue").getAsJsonObject("param").getAsJsonObject("runtime").addProperty(key, value);
    }

    /**
     * The same type goes into the PushVO and into IntentParams.put. For example, "15" is routed to
     * MsgListActivity. The aid "m1" is the same for every push.
     */
    static Intent push(String type) {
        PushVO vo = new PushVO();
        vo.setType(type);
        vo.setAid("m1");
        return IntentParams.put(new Intent(RuntimeEnvironment.getApplication(), FixNavActivity.class), vo, type, null);
    }

    /**
     * This takes the intent off the queue, so a second call sees the next launch, or null once
     * none is left.
     */
    static String started(FixNavActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Takes the first child of the latest dialog's content as the list of items, and clicks every
     * TextView whose text equals the name.
     */
    static void pickClip(String name) {
        ViewGroup items = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(name)) items.getChildAt(i).performClick();
        }
    }

    /**
     * Fails with a ClassCastException if the latest dialog is not an AlertDialog.
     */
    static String tipText() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    static void clickTip() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void loginPageStandsInForVipTabAndLoginReturnsToIt() throws Exception {
        // An anonymous user taps the VIP tab (type 2) and gets the login page in place of the
        // profile.
        FixNavActivity a = start("{\"userId\":\"1001\",\"token\":\"token-1001\",\"anonymous\":true}", null);
        FixNavActivityTest.item(a, 2).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.login_manager).getVisibility());
        a.findViewById(R.id.btn_login).performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(VipLoginActivity.class.getName(), login.getComponent().getClassName());
        model.setUser(JsonMapper.fromJson(USER, User.class)); // what the login screen does
        // Hands the login intent back with result code 1 and no data, the way a finished login
        // screen would.
        shadowOf(a).receiveResult(login, 1, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.vip_profile_manager).getVisibility());
        assertEquals("张小悦", ((TextView) a.findViewById(R.id.vip_profile_name)).getText().toString());
        // its entries open the screens nothing else opens
        ViewGroup entries = a.findViewById(R.id.vip_profile_entries);
        // The suffixes follow the child order of the entries. OrderPlacedListActivity appears
        // twice, because two entries open it.
        String[] screens = {"vip.VipMessageCenterActivity", "vip.VipSignInActivity", "vip.VipServiceDescEditActivity",
                "order.OrderPlacedListActivity", "qrscan.QrScanActivity", "order.ShopProductListActivity",
                "order.OrderPlacedListActivity", "order.OrderDetailEditActivity"};
        for (int i = 0; i < screens.length; i++) {
            entries.getChildAt(i).performClick();
            // Polls until the entry's screen is queued, so entries that start their screen later
            // are covered too.
            BackendRule.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
            assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith(screens[i]));
        }
    }

    @Test
    public void pushAtStartRoutesToItsTabOrScreen() throws Exception {
        // Push type "1" selects the chat tab (type 3), and "3" selects the VIP tab (type 2). Each
        // start builds a fresh screen.
        FixNavActivity chat = start(USER, push("1"));
        assertEquals(3, chat.getNavState().getSelectedTag().getType());
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chatting_manager).getVisibility());
        FixNavActivity vip = start(USER, push("3"));
        assertEquals(2, vip.getNavState().getSelectedTag().getType());
        assertEquals(View.VISIBLE, vip.findViewById(R.id.vip_profile_manager).getVisibility());
        assertEquals(MsgListActivity.class.getName(), started(start(USER, push("15"))));
    }

    @Test
    public void firstEntryShowsNewThanksOnce() throws Exception {
        // Setting resumeCount to 1 makes this the first entry that the thanks check looks for.
        app.resumeCount.set(1);
        FixNavActivity a = start();
        // The thanks dialog appears only after a server round trip.
        BackendRule.waitFor(() -> a.pendingDialog != null);
        assertTrue(tipText().contains("谢谢你帮我找到了小猫"));
        // The server marks the thanks as shown, which is what keeps it to once.
        assertTrue(backend.server.find("thanks", "userId", "1001").get("shown").getAsBoolean());
    }

    @Test
    public void notificationTipsWithTheirButtonsAndDailyCount() throws Exception {
        // Notifications turned off is what leads to the tip and to the false switch reported to
        // the server.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        FixNavActivity a = start();
        BackendRule.waitFor(() -> backend.server.find("pushSwitches", "userId", "1001") != null);
        assertFalse(backend.server.find("pushSwitches", "userId", "1001").get("enabled").getAsBoolean());
        clickTip();
        // The tip's button opens the system's app-details settings.
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
        // The suffix "_0_0" is what the stored daily record holds after this first tip.
        assertTrue(app.getUserSettings().getNotificationSwitchInfo().endsWith("_0_0"));
        Dialog shown = ShadowDialog.getLatestDialog();
        start(); // same day: no second plain tip
        assertEquals(shown, ShadowDialog.getLatestDialog());

        // vivo (push service installed, OS 9, tips switched on): its tip until its button is used
        PackageInfo vivo = new PackageInfo();
        // An installed com.vivo.pushservice package together with openPushTip "1" selects the vivo
        // tip on the next start.
        vivo.packageName = "com.vivo.pushservice";
        shadowOf(app.getPackageManager()).installPackage(vivo);
        runtime("openPushTip", "1");
        start();
        assertEquals(a.getString(R.string.main_push_tip_2), tipText());
        clickTip();
        // The stored vivo click is what suppresses the vivo tip on the next start.
        assertTrue(app.getUserSettings().isVivoPushClicked());
        start(); // the repeated plain tip (twice a day with tips switched on), no vivo tip
        assertEquals(a.getString(R.string.main_push_tip_1), tipText());
    }

    @Test
    public void ticketTipOncePerUserOpensTickets() throws Exception {
        runtime("homeMyTicketTip", "1");
        // The tip's button opens this URL, passed as the "url" extra.
        runtime("ticketMine", "http://127.0.0.1/tickets");
        FixNavActivity a = start();
        assertEquals(a.getString(R.string.main_ticket_tip), tipText());
        clickTip();
        assertEquals("http://127.0.0.1/tickets", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        Dialog shown = ShadowDialog.getLatestDialog();
        // Same user again: the latest dialog is still the first one, so no new ticket tip
        // appeared.
        start();
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void vipCenterInMoreSelectsMore() throws Exception {
        backend.server.find("clips", "id", "1013").remove("fix");
        // Clip 1013 moves from the footer into More, so NAVI_TYPE 2 can only land on the More tab
        // (type 4).
        backend.server.find("clips", "id", "1013").addProperty("more", true);
        FixNavActivity a = start();
        a.onNewIntent(new Intent().putExtra("NAVI_TYPE", 2));
        assertEquals(4, a.getNavState().getSelectedTag().getType());
        assertEquals(View.VISIBLE, a.findViewById(R.id.more_manager).getVisibility());

        // two fixed clips in the five-slot footer: the collection button is last, and no tab
        // stands for More, so the selection stays on home
        runtime("cacheSize", "2");
        backend.server.find("clips", "id", "1005").remove("fix");
        backend.server.find("clips", "id", "1043").remove("fix");
        a = start();
        assertNull(FixNavActivityTest.footer(a).getChildAt(2).getTag());
        a.onNewIntent(new Intent().putExtra("NAVI_TYPE", 2));
        assertEquals(View.VISIBLE, a.findViewById(R.id.more_manager).getVisibility());
        // A cancelled login result puts the selection back on home (type 0).
        a.onActivityResult(FixNavActivity.requestCodeLogin, Activity.RESULT_CANCELED, null);
        assertEquals(0, a.getNavState().getSelectedTag().getType());
    }

    @Test
    public void vipFooterCollectionButtonPostsToPickedClip() throws Exception {
        runtime("cacheSize", "2");
        FixNavActivity a = start("{\"userId\":\"1001\",\"token\":\"token-1001\",\"anonymous\":true}", null);
        ViewGroup footer = FixNavActivityTest.footer(a);
        assertEquals(5, footer.getChildCount()); // 2 clips, the collection button, 2 clips
        assertNull(footer.getChildAt(2).getTag());
        // The first footer item shows its bottom line in this five-slot layout.
        assertEquals(View.VISIBLE, footer.getChildAt(0).findViewById(R.id.bottom_line).getVisibility());
        footer.getChildAt(2).performClick();
        pickClip("社区投稿"); // a subject clip (type 37); anonymous: login first
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(VipLoginActivity.class.getName(), login.getComponent().getClassName());
        // Once the login result returns, the post screen chosen before the login opens.
        shadowOf(a).receiveResult(login, 1, null);
        assertEquals(SubjectPostActivity.class.getName(), started(a));

        // Signed in now, the discussion clip opens TougaoActivity directly, with no login step.
        model.setUser(JsonMapper.fromJson(USER, User.class));
        footer.getChildAt(2).performClick();
        pickClip("讨论区");
        assertEquals(TougaoActivity.class.getName(), started(a));
    }

    @Test
    public void newIntentsResultsResumeAndBackKey() throws Exception {
        FixNavActivity a = start();
        // With "view_msg" set to "pop", the URL opens full screen. Without it, the next intent
        // opens the in-app browser.
        a.onNewIntent(new Intent().putExtra("url_msg", "http://127.0.0.1/a").putExtra("view_msg", "pop"));
        assertEquals(FullscreenWebviewActivity.class.getName(), started(a));
        a.onNewIntent(new Intent().putExtra("url_msg", "http://127.0.0.1/b"));
        assertEquals(SimpleBorwser.class.getName(), started(a));
        // The first back press only shows the exit hint; the screen does not finish.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(a.getString(R.string.main_exit_hint), ShadowToast.getTextOfLatestToast());
        // A "key_home_action" of 1 relaunches FixNavActivity and finishes this one.
        a.onNewIntent(new Intent().putExtra("key_home_action", 1));
        assertEquals(FixNavActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());

        // A user with nickStatus 1 is sent to the rename screen at start.
        FixNavActivity rename = start("{\"userId\":\"1001\",\"token\":\"token-1001\",\"name\":\"张小悦\",\"nickStatus\":1}", null);
        assertEquals(VipInfoRenameActivity.class.getName(), started(rename));
    }

    @Test
    public void startupReportsLocationAndUnlockServiceTellsBluetoothOff() throws Exception {
        // Fine location permission, an enabled GPS provider and a bound unlock service are all set
        // before start, so the start-up path can use them.
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LekaiUnlockService service = Robolectric.setupService(LekaiUnlockService.class);
        shadowOf((Application) app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LekaiUnlockService.class), service.onBind(null));
        // This user has asInfo, which leads to the unlock service being started.
        FixNavActivity a = start("{\"userId\":\"1001\",\"token\":\"token-1001\",\"name\":\"张小悦\",\"asInfo\":{\"id\":\"d1\"}}", null);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        shadowOf(lm).simulateLocation(fix);
        // The report reaches the server asynchronously, so the test polls for a location record
        // from "startup".
        BackendRule.waitFor(() -> backend.server.find("locations", "from", "startup") != null);
        assertEquals(31.2, backend.server.find("locations", "from", "startup").get("lat").getAsDouble(), 0.001);

        assertEquals(LekaiUnlockService.class.getName(), shadowOf((Application) app).getNextStartedService().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // The broadcast is sent from the service. The toast shows the service reacting to
        // Bluetooth being turned off.
        service.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("蓝牙未开启，SDK将无法正常工作", ShadowToast.getTextOfLatestToast());
    }
}
