/*
 * Robolectric tests of the splash screen's start-up paths, run against the backend that
 * BackendRule starts. Most tests first store policy consent and grant storage, and many edit a
 * backend seed row or reload build params. Each test then builds the splash, idles the main
 * looper, and asserts on the screens it starts, on stored state and on backend rows or log
 * entries. The started helper pulls one screen out of the queue of started activities and drops
 * all others. restart re-runs the Application's onCreate, so state stored by one launch is seen by
 * the next. The Application object is shared through getInstance, so tests that change its app id
 * switch it back themselves.
 */
package com.dormevio.zhiyue.android.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.BuildParamReload;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.provider.DataLoader;
import com.dormevio.zhiyue.android.api.web.links.ExchangeUrls;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.testing.BackendRule;
import com.dormevio.zhiyue.android.utils.MD5Utils;
import com.dormevio.zhiyue.android.utils.PushTokenDispatcher;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity;
import com.dormevio.zhiyue.android.view.activity.launch.IntentParams;
import com.dormevio.zhiyue.android.view.activity.region.PortalRegionListActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    final ZhiyueApplication app = ZhiyueApplication.getInstance();

    @Before
    public void environmentReady() {
        // Each test starts only once atomicCount is at least 1. restart waits on the same
        // condition after onCreate.
        BackendRule.waitFor(() -> app.atomicCount.get() >= 1);
    }

    /**
     * Stores the MD5 of the current privacy policy as accepted, so the splash skips the policy
     * dialog. With storage false, the permission dialog path is taken, as the storage test shows.
     */
    void consent(boolean storage) {
        app.getCurrentUserSettings().setPrivacyPolicyMd5(MD5Utils.getMD5(app.getPrivacyPolicy()));
        if (storage) {
            shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    ActivityController<SplashActivity> start(Intent intent) {
        // setup drives the activity through create, start and resume. The extra idle then runs
        // whatever those callbacks posted to the main looper.
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /**
     * Moves the main looper's clock forward by ms and runs everything due by then. Tests use
     * idleFor(4000) to get past the delayed jump to the main screen.
     */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Waits for the screen to be started (other starts are skipped) and returns its intent and request code. */
    static ShadowActivity.IntentForResult started(Activity a, Class<?> screen) {
        ShadowActivity.IntentForResult[] found = {null};
        BackendRule.waitFor(() -> {
            // Each poll consumes started intents until one matches. Non-matching intents,
            // including action-only ones with no component such as the settings page, are dropped
            // for good, so a later call cannot see them.
            for (ShadowActivity.IntentForResult r; found[0] == null && (r = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
                if (r.intent.getComponent() != null && screen.getName().equals(r.intent.getComponent().getClassName())) found[0] = r;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** A new process on this device: the Application starts again with what the last run stored. */
    void restart() {
        // Re-running onCreate on the same Application object acts as a new process reading what
        // the last run stored. The wait then requires atomicCount to be at least 1, as at the
        // start of a test.
        app.onCreate();
        BackendRule.waitFor(() -> app.atomicCount.get() >= 1);
    }

    /** The region list's row for a region's name, once loaded. */
    static View regionRow(Activity list, String name) {
        ListView lv = ((LoadMoreListView) list.findViewById(R.id.region_item_list)).getRefreshableView();
        View[] found = {null};
        BackendRule.waitFor(() -> {
            // Each poll builds row views afresh from the adapter with no recycled view, because
            // rows may not be laid out yet. Rows without text_name are skipped, and the first row
            // whose name matches is returned.
            for (int i = 0; found[0] == null && i < lv.getAdapter().getCount(); i++) {
                View row = lv.getAdapter().getView(i, null, lv);
                TextView text = row.findViewById(R.id.text_name);
                if (text != null && name.equals(text.getText().toString())) found[0] = row;
            }
            return found[0] != null;
        });
        return found[0];
    }

    boolean served(String call) {
        synchronized (backend.server) {
            // Log entries are method plus path, for example "GET /api/appBoot". The lookup holds
            // the server's lock.
            return backend.server.log.contains(call);
        }
    }

    @Test
    public void policyDialogLinksOpenPagesBackLeavesAndAgreeingGoesOn() {
        SplashActivity a = start(null).get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("个人信息保护指引", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // Expected link texts and URLs, in span order. The loop pairs spans[i] with links[i], so
        // the three spans must appear in the text in this order.
        String[][] links = {{"《用户协议》", ExchangeUrls.USER_AGREEMENT_URL}, {"《隐私政策》", ExchangeUrls.PRIVACY_POLICY_URL},
                {"《第三方SDK共享清单》", ExchangeUrls.THIRD_PARTY_URL}};
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(3, spans.length);
        for (int i = 0; i < 3; i++) {
            assertEquals(links[i][0], text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])).toString());
            // Clicking a span should start SimpleBorwser with the page in the url extra. started
            // removes that intent from the queue before the next span is clicked.
            spans[i].onClick(content);
            assertEquals(links[i][1], started(a, SimpleBorwser.class).intent.getStringExtra("url"));
        }
        // Back is sent as a down event followed by an up event. The test expects the dialog to
        // close and the splash to finish, so refusing the policy leaves the app.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertTrue(a.isFinishing());

        // A second splash is started with storage already granted, so the only gate left is the
        // policy dialog, and agreeing must set consent.
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity agreed = start(null).get();
        assertFalse(app.isPrivacyConsented());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_isee).performClick();
        assertTrue(app.isPrivacyConsented());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        BackendRule.waitFor(() -> served("GET /api/appBoot") && app.getModel().getAppClips() != null);
        // Once the boot request has been served and the clips are loaded, 4 s of looper time lets
        // the delayed start of the main screen fire.
        idleFor(4000);
        Intent main = started(agreed, FixNavActivity.class).intent;
        assertTrue(agreed.isFinishing());
        // The splash is expected to leave with the fade_in enter animation, and the main screen
        // built from its intent must not finish at once.
        assertEquals(R.anim.fade_in, shadowOf(agreed).getPendingTransitionEnterAnimationResourceId());
        assertFalse(Robolectric.buildActivity(FixNavActivity.class, main).setup().get().isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void refusedStorageShowsDialogToSettingsAndGrantedOnReturnGoesOn() {
        // The policy is accepted but storage is not granted, so the splash shows the permission
        // dialog and must not send the boot request.
        consent(false);
        ActivityController<SplashActivity> c = start(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("APP运行需获取「数据存储」权限"));
        Spanned text = (Spanned) message.getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("数据存储", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        // Both the highlighted link in the message and the positive button should open the
        // app-details settings page.
        link.onClick(message);
        ShadowActivity splash = shadowOf(c.get());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, splash.getNextStartedActivity().getAction());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, splash.getNextStartedActivity().getAction());
        assertFalse(served("GET /api/appBoot"));

        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting the permission and then pausing and resuming the splash models coming back from
        // settings, and that resume should trigger the boot.
        c.pause().resume();
        BackendRule.waitFor(() -> served("GET /api/appBoot"));
        c.pause().resume(); // back from the splash ad: granted once, booted once
        assertEquals(1, app.resumeCount.get());
    }

    @Test
    public void waitsForTokenBootsShowsStoredSplashAdThenEntersMain() {
        consent(true);
        // Adding a splash image to the app's resources row makes the boot store a splash URL for
        // the ad screen to show.
        backend.server.find("appResources", "appId", "zhiyue").addProperty("splash", "img/splash.png");
        // With atomicCount set back to 0, the test expects no boot request until a push token is
        // dispatched and stored in the backend.
        app.atomicCount.set(0);
        SplashActivity a = start(null).get();
        assertFalse(served("GET /api/appBoot"));
        PushTokenDispatcher.getInstance().dispatch("token-abc");
        BackendRule.waitFor(() -> backend.server.find("pushTokens", "token", "token-abc") != null);
        BackendRule.waitFor(() -> app.getUserSettings().getSplashUrl() != null && app.getModel().getAppClips() != null);
        // 2.5 s of looper time is enough here for the ad screen to start.
        idleFor(2500);
        ShadowActivity.IntentForResult ad = started(a, SplashAdActivity.class);
        // The ad screen is started for a result with request code 2, and the stored URL is passed
        // in SPLASH_URL. Returning RESULT_OK for that intent should lead to the main screen.
        assertEquals(2, ad.requestCode);
        assertEquals(app.getUserSettings().getSplashUrl(), ad.intent.getStringExtra("SPLASH_URL"));
        shadowOf(a).receiveResult(ad.intent, Activity.RESULT_OK, null);
        started(a, FixNavActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void vipEditionWithoutUserLogsInAsGuestThenEnters() throws Exception {
        consent(true);
        // The runtime cacheSize is set to the string "2", and loadBuildParam applies it before the
        // splash starts. The returning-user test makes the same edit.
        backend.server.find("buildParams", "appId", "zhiyue").getAsJsonObject("param").getAsJsonObject("runtime").addProperty("cacheSize", "2");
        app.getModel().loadBuildParam();
        // The guest user id is built from this device id: "dev-7" becomes "guest-dev-7", as
        // asserted below.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-7");
        SplashActivity a = start(null).get();
        BackendRule.waitFor(() -> app.getModel().getUser() != null);
        idleFor(4000);
        started(a, FixNavActivity.class);
        assertEquals("guest-dev-7", app.getModel().getUser().getUserId());
    }

    @Test
    public void pushWithLocalDataCancelsItsNoticeReportsAndEntersAtOnce() throws Exception {
        consent(true);
        // A saved user and loaded clips give the splash local data. No idleFor follows start, so
        // the main screen must be started without the usual delay.
        app.getModel().saveUser(JsonMapper.fromJson("{\"userId\":\"1001\",\"token\":\"token-1001\"}", User.class));
        app.getModel().queryAppClips(DataLoader.LoadPolicy.REMOTE_FIRST, true, true);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two type-7 pushes are posted through the push handler, giving two notifications. As the
        // lookups below show, each is keyed by aid.hashCode().
        for (String aid : new String[]{"88", "89"}) {
            app.getMiPushHandler().obtainMessage(0, "{\"type\":\"7\",\"aid\":\"" + aid + "\",\"articleContent\":\"新回复\"}").sendToTarget();
        }
        BackendRule.waitFor(() -> shadowOf(nm).size() == 2);
        // The splash is started with the intent saved in the first notification's content intent,
        // as tapping that notification would do.
        SplashActivity a = start(shadowOf(shadowOf(nm).getNotification("88".hashCode()).contentIntent).getSavedIntent()).get();
        Intent main = started(a, FixNavActivity.class).intent;
        assertEquals("88", IntentParams.getPushVO(main).getAid());
        assertEquals("7", IntentParams.getPushType(main));
        // Only the tapped notification is cancelled. Its aid also becomes the current push, for
        // example "push_88", and appears in the logged click line.
        assertNull(shadowOf(nm).getNotification("88".hashCode()));
        assertNotNull(shadowOf(nm).getNotification("89".hashCode()));
        assertEquals("push_88", app.getDataStatistic().getCurrentPush());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("push click 7 2 88")));
    }

    @Test
    public void portalAppChoosesRegionFirstThenStoresItAndEnters() throws Exception {
        consent(true);
        // With appType 3 applied through BuildParamReload, the splash should start the region list
        // before anything else.
        backend.server.find("buildParams", "appId", "zhiyue").getAsJsonObject("param").addProperty("appType", 3);
        BuildParamReload.reload(app);
        app.getModel().saveUser(JsonMapper.fromJson("{\"userId\":\"1001\",\"token\":\"token-1001\"}", User.class));
        SplashActivity a = start(null).get();
        ShadowActivity.IntentForResult regions = started(a, PortalRegionListActivity.class);
        // The region list is started for a result with request code 3.
        assertEquals(3, regions.requestCode);
        while (shadowOf(a).getNextStartedActivityForResult() != null) ;
        // With the queue drained on the line above, 4 s of looper time must start nothing else, so
        // the splash does not move on without a region.
        idleFor(4000);
        assertNull(shadowOf(a).peekNextStartedActivityForResult());
        // The region comes back as JSON under PORTAL_REGION. Afterwards the user's region id must
        // be r2.
        shadowOf(a).receiveResult(regions.intent, Activity.RESULT_OK,
                new Intent().putExtra("PORTAL_REGION", "{\"id\":\"r2\",\"appId\":\"zhiyue\",\"name\":\"静安区\"}"));
        started(a, FixNavActivity.class);
        assertEquals("r2", app.getModel().getUser().getRegion().getId());
        restart(); // kept for the next start
        // Querying with the LOCAL policy after restart checks the stored user, not the in-memory
        // one set before.
        assertEquals("r2", app.getModel().queryUser(DataLoader.LoadPolicy.LOCAL, true, true).getRegion().getId());
    }

    @Test
    public void cityAppsReturningUserOpensTheChosenCityAppAndEnters() throws Exception {
        consent(true);
        // appType 5 is set here, and the chosen region r3 belongs to appId zhiyuecity, which the
        // next launch is expected to open.
        backend.server.find("buildParams", "appId", "zhiyue").getAsJsonObject("param").addProperty("appType", 5);
        BuildParamReload.reload(app);
        app.getModel().saveUser(JsonMapper.fromJson("{\"userId\":\"1001\",\"token\":\"token-1001\"}", User.class));
        SplashActivity a = start(null).get();
        ShadowActivity.IntentForResult regions = started(a, PortalRegionListActivity.class);
        shadowOf(a).receiveResult(regions.intent, Activity.RESULT_OK,
                new Intent().putExtra("PORTAL_REGION", "{\"id\":\"r3\",\"appId\":\"zhiyuecity\",\"name\":\"浦东新区\"}"));
        started(a, FixNavActivity.class);
        // Finishing the first splash and draining its queue leaves a clean queue before the
        // simulated relaunch.
        a.finish();
        while (shadowOf(a).getNextStartedActivityForResult() != null) ;
        restart();
        SplashActivity next = start(null).get();
        // the login check is done, so entry is the ad timeout's, and it (4 s on a device) comes after the city app opens
        BackendRule.waitFor(() -> (next.finishCount & 2) != 0 && "zhiyuecity".equals(app.getAppId()));
        // The looper clock is advanced only after the city app is open, so the timed start of the
        // main screen fires in that app.
        idleFor(4000);
        started(next, FixNavActivity.class);
        assertEquals("zhiyuecity", app.getAppId());
        // Switches back to the default app, because the app id would otherwise stay set on the
        // shared Application object.
        app.switchToDefaultApp();
    }

    @Test
    public void returningUserIsLoadedBeforeTheLoginCheckAndStaysSignedIn() throws Exception {
        consent(true);
        backend.server.find("buildParams", "appId", "zhiyue").getAsJsonObject("param").getAsJsonObject("runtime").addProperty("cacheSize", "2");
        // The user is saved before restart so the new run loads it. After entry the id must still
        // be 1001, not a guest id.
        app.getModel().saveUser(JsonMapper.fromJson("{\"userId\":\"1001\",\"token\":\"token-1001\"}", User.class));
        restart();
        SplashActivity a = start(null).get();
        idleFor(4000);
        started(a, FixNavActivity.class);
        assertEquals("1001", app.getModel().getUserId());
    }

    @Test
    public void portalAppFirstStartWithNobodySignedInKeepsTheChosenRegionAndEnters() throws Exception {
        consent(true);
        backend.server.find("buildParams", "appId", "zhiyue").getAsJsonObject("param").addProperty("appType", 3);
        BuildParamReload.reload(app);
        // Nobody is signed in, so the test expects the chosen region to be stored on the backend's
        // device row for this id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev-7");
        SplashActivity a = start(null).get();
        ShadowActivity.IntentForResult regions = started(a, PortalRegionListActivity.class);
        // The region list is built from the requested intent and driven for real. Its first dialog
        // is dismissed with the negative button, and the row is then picked and confirmed.
        PortalRegionListActivity list = Robolectric.buildActivity(PortalRegionListActivity.class, regions.intent).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        regionRow(list, "静安区").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BackendRule.waitFor(list::isFinishing);
        // The list's own result code and intent are passed back to the splash unchanged.
        shadowOf(a).receiveResult(regions.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        started(a, FixNavActivity.class);
        // The picked row's region id, r2, must appear on the backend device row for dev-7.
        assertEquals("r2", backend.server.get("devices", "deviceId", "dev-7").getAsJsonObject("region").get("id").getAsString());
    }

    @Test
    public void oppoPhoneReportsItsPushTokenAndTheMainScreenAsksForNotifications() throws Exception {
        consent(true);
        // Installing a package named com.heytap.mcs should make the app report a push token of
        // type "oppo" to the backend.
        PackageInfo mcs = new PackageInfo();
        mcs.packageName = "com.heytap.mcs";
        shadowOf(app.getPackageManager()).installPackage(mcs);
        // With notifications off, the main screen built from the splash's intent is expected to
        // log a notification permission request under the mcssdk tag.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        SplashActivity a = start(null).get();
        BackendRule.waitFor(() -> backend.server.find("pushTokens", "type", "oppo") != null);
        idleFor(4000);
        Robolectric.buildActivity(FixNavActivity.class, started(a, FixNavActivity.class).intent).setup();
        assertTrue(ShadowLog.getLogsForTag("mcssdk").stream().anyMatch(l -> l.msg.equals("request notification permission")));
    }

    @Test
    public void hotStartShowsSplashAdOverMainScreen() throws Exception {
        consent(true);
        // A stored splash image lets the main screen show the ad when it returns from the
        // background.
        app.getUserSettings().setSplashImage(ExchangeUrls.buildUrl("img/splash.png"), 640, 1136, 3);
        app.getModel().loadBuildParam();
        app.getModel().queryAppClips();
        ActivityController<FixNavActivity> main = Robolectric.buildActivity(FixNavActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Stopping and restarting the main screen models a hot start, after which it should start
        // SplashAdActivity over itself.
        main.pause().stop();
        main.restart().start().resume();
        Intent ad = started(main.get(), SplashAdActivity.class).intent;
        SplashAdActivity shown = Robolectric.buildActivity(SplashAdActivity.class, ad).setup().get();
        // The skip button should finish the ad screen and mark the splash as shown.
        shown.findViewById(R.id.splash_ad_skip).performClick();
        assertTrue(shown.isFinishing());
        assertTrue(app.isSplashShown());
    }
}
