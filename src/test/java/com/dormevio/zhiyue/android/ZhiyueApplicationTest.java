/*
 * Robolectric tests of the application object, run against the backend rule's server, whose stored
 * collections each test reads through find and get. They cover startup with the default app, the
 * push-service process, child and square apps, privacy consent by policy hash, and services
 * restoring a city or portal app. Push SDK selection, the Xiaomi and OPPO token relays, the Eden
 * API and ShanYan keys, the return-from-background red packet toast and the exit helpers are
 * covered too. Tests that open another app call switchToDefaultApp at their end so later tests
 * start from the default app.
 */
package com.dormevio.zhiyue.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentCallbacks2;

import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.testing.BackendRule;
import com.dormevio.zhiyue.android.utils.MD5Utils;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.activity.square.AppSquareActivity;
import com.google.gson.JsonObject;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ZhiyueApplicationTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Captured per test instance; pushProcessOnlySetsFlag clears the static instance and must put
     * it back for the code after it.
     */
    final ZhiyueApplication app = ZhiyueApplication.getInstance();

    /**
     * Searches every captured log line for the text, so a match may come from any earlier call in
     * the same test.
     */
    static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    void signIn() {
        // Puts a signed-in user straight into the model from JSON, with no login request.
        app.getModel().setUser(JsonMapper.fromJson("{\"userId\":\"1001\",\"token\":\"token-1001\"}", User.class));
    }

    @Test
    public void startsDefaultAppAndTalksToBackend() {
        assertEquals("zhiyue", app.getCurrentApp().getAppId());
        assertFalse(app.isSubAppSelected());
        assertEquals(2, app.appType);
        // waitFor polls because whatever raises atomicCount finishes asynchronously after startup.
        BackendRule.waitFor(() -> app.atomicCount.get() >= 1);

        assertEquals("智阅", app.getModel().loadBuildParam().getName());
        // The response comes back on another thread, so it is handed over through an
        // AtomicReference and polled for.
        AtomicReference<com.okhttplib.a_2> got = new AtomicReference<>();
        app.getModel().active(app, "official", new com.okhttplib.a.e<Object>() {
            @Override
            public void onResponse(com.okhttplib.a_2 response) {
                got.set(response);
            }
        });
        BackendRule.waitFor(() -> got.get() != null);
        assertTrue(got.get().isSuccessful());
        // The backend stored the activation under the default app id with the channel that was
        // passed to active.
        assertEquals("official", backend.server.find("activations", "appId", "zhiyue").get("channel").getAsString());
    }

    @Test
    public void pushProcessOnlySetsFlag() {
        // A process named with the push suffix and carrying this pid makes onCreate see itself as
        // running in the push process.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(
                "com.dormevio.zhiyue.android:pushservice", android.os.Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(info));
        // With the static instance cleared first, the null after onCreate shows the push process
        // sets its flag without registering the singleton; the last line restores it.
        ZhiyueApplication.instance = null;
        app.onCreate();
        assertTrue(app.isInPushProcess());
        assertNull(ZhiyueApplication.getInstance());
        ZhiyueApplication.instance = app;
    }

    @Test
    public void childAppResolvesAgainstParentAndSwitchesBack() {
        AppEnvironment parent = app.getCurrentApp();
        // The child points at the parent's environment, and the current config and user settings
        // resolve to the parent's, while getConfig returns a different object.
        app.openApp("zhiyue_city", "zhiyue");
        assertTrue(app.isSubAppSelected());
        assertSame(parent, app.getCurrentApp().getParentContext());
        assertSame(parent.getConfig(), app.getCurrentConfig());
        assertNotSame(parent.getConfig(), app.getConfig());
        assertSame(parent.getUserSettings(), app.getCurrentUserSettings());
        assertNull(app.getSquareActivityClass());
        AppEnvironment child = app.getCurrentApp();
        // Opening the parent and then the same child again gives back the cached child
        // environment.
        app.openApp("zhiyue", null);
        app.openApp("zhiyue_city", "zhiyue");
        assertSame(child, app.getCurrentApp());

        // After switchToDefaultApp the child is no longer cached, so reopening it builds a new
        // environment.
        app.switchToDefaultApp();
        assertSame(parent, app.getCurrentApp());
        app.openApp("zhiyue_city", "zhiyue");
        assertNotSame(child, app.getCurrentApp());
        app.switchToDefaultApp();
    }

    @Test
    public void squareAppOpensSubAppsUnderTheSquare() throws Exception {
        // The backend's build param and the app's appType field are both set to 4, so the app is a
        // square type, yet square mode starts only once a sub-app opens under it.
        backend.server.find("buildParams", "appId", "zhiyue").getAsJsonObject("param").addProperty("appType", 4);
        BuildParamReload.reload(app);
        app.appType = 4;
        assertTrue(app.isSquareAppType() && !app.isSquareMode());
        app.openApp("zhiyue_city", "zhiyue");
        assertTrue(app.isSquareMode());
        assertSame(AppSquareActivity.class, app.getSquareActivityClass());
        app.switchToDefaultApp();
    }

    @Test
    public void consentOnlyAfterPolicyHashStored() {
        // No stored hash means no consent, a hash of other text does not count either, and only
        // the MD5 of the current policy text does.
        assertFalse(app.isPrivacyConsented());
        app.getCurrentUserSettings().setPrivacyPolicyMd5(MD5Utils.getMD5("older policy"));
        assertFalse(app.isPrivacyConsented());
        app.getCurrentUserSettings().setPrivacyPolicyMd5(MD5Utils.getMD5(app.getPrivacyPolicy()));
        assertTrue(app.isPrivacyConsented());
    }

    @Test
    public void servicesRestoreCityAppAndActivateAfterConsent() {
        // Consent is stored first, since the activation checked below is expected only after it.
        app.getCurrentUserSettings().setPrivacyPolicyMd5(MD5Utils.getMD5(app.getPrivacyPolicy()));
        app.getCurrentUserSettings().setCityAppId("zhiyue_city");
        // With appType 5 and a saved city app id, initServices reopens the city app under the
        // default one and activates it on the backend.
        app.appType = 5;
        app.initServices();
        assertEquals("zhiyue_city", app.getCurrentApp().getAppId());
        assertEquals("zhiyue", app.getCurrentApp().getParentContext().getAppId());
        BackendRule.waitFor(() -> backend.server.find("activations", "appId", "zhiyue_city") != null);
        app.switchToDefaultApp();

        app.getCurrentUserSettings().setPortalRegion("{\"id\":\"r3\",\"appId\":\"zhiyue_city\"}");
        // With appType 3 the saved portal region JSON decides the app, and its appId becomes the
        // current one.
        app.appType = 3;
        app.initServices();
        assertEquals("zhiyue_city", app.getAppId());
        app.switchToDefaultApp();
    }

    @Test
    public void normalPushWhenNoVendorMatches() {
        // On a phone of no recognised maker the general push SDKs start; each is checked by a log
        // line carrying the build's key.
        app.initPushSdk();
        assertTrue(logged("initBaiduPush is called"));
        assertTrue(logged("JGAppKeyzhiyue-jpush-app-key"));
        assertTrue(logged("XGAccessIdzhiyue-xg-access-id"));
    }

    @Test
    public void xiaomiPhoneRegistersWithTheBuildKeysAndTheRelaySyncsItsId() {
        // The Xiaomi client registers and gets an id; message 1 to the handler uploads it, after
        // which the backend holds it as the xiaomi push token.
        ShadowBuild.setManufacturer("Xiaomi");
        app.initPushSdk();
        String regId = MiPushClient.getRegId(app);
        assertNotNull(regId);
        app.getMiPushHandler().sendEmptyMessage(1);
        BackendRule.waitFor(() -> backend.server.find("pushTokens", "type", "xiaomi") != null);
        assertEquals(regId, backend.server.find("pushTokens", "type", "xiaomi").get("token").getAsString());
    }

    @Test
    public void switchingToTheCachedAppKeepsItsSignedInUserAndDropsAnother() throws Exception {
        // After vipLogin with a device id, switching to the same app with that device's guest id
        // keeps the user, while another user id clears it.
        app.getModel().vipLogin("dev-7");
        app.switchApp("zhiyue", null, "guest-dev-7");
        assertEquals("guest-dev-7", app.getCurrentApp().getUserId());
        app.switchApp("zhiyue", null, "777");
        assertNull(app.getCurrentApp().getUserId());
    }

    @Test
    public void xiaomiHandlerRelaysMessageAsNotification() {
        // Message 0 carries a JSON payload; the handler turns it into one notification whose text
        // is the payload's articleContent.
        app.getMiPushHandler().obtainMessage(0, "{\"type\":\"1\",\"aid\":\"42\",\"articleContent\":\"停水通知\"}").sendToTarget();
        android.app.NotificationManager nm = app.getSystemService(android.app.NotificationManager.class);
        BackendRule.waitFor(() -> shadowOf(nm).size() == 1);
        assertEquals("停水通知", shadowOf(shadowOf(nm).getAllNotifications().get(0)).getContentText().toString());
    }

    @Test
    public void oppoCallbackStoresTokenAndRetriesThreeTimes() {
        // The callback is an inner class, so it is created on the app instance. Five failures log
        // only three entries under the mcssdk tag, so retries stop at three. A result code of 0
        // then uploads the token and saves it in the oppoToken settings.
        ZhiyueApplication.OppoPushCallback callback = app.new OppoPushCallback();
        for (int i = 0; i < 5; i++) {
            callback.onRegister(-1, "fail");
        }
        assertEquals(3, ShadowLog.getLogsForTag("mcssdk").size());

        callback.onRegister(0, "reg-1");
        BackendRule.waitFor(() -> backend.server.find("pushTokens", "type", "oppo") != null);
        assertEquals("reg-1", backend.server.find("pushTokens", "type", "oppo").get("token").getAsString());
        assertEquals("reg-1", new com.dormevio.zhiyue.android.utils.UserSettings(app, "oppoToken").getOppoToken());
    }

    @Test
    public void runtimeKeyWinsOverConfigForLockSdk() {
        // With no runtime key the Eden API stays null. Once the backend's runtime block has asKey
        // and the build params are reloaded, the same call creates it. The ShanYan app id is read
        // from that same block.
        app.initEdenApi();
        assertNull(ZhiyueApplication.getEdenApi());
        JsonObject runtime = backend.server.get("buildParams", "appId", "zhiyue").getAsJsonObject("param").getAsJsonObject("runtime");
        runtime.addProperty("asKey", "lock-key");
        runtime.addProperty("shanyanAndroid", "sy-app");
        app.getModel().loadBuildParam();
        app.initEdenApi();
        assertTrue(ZhiyueApplication.getEdenApi() != null);
        app.initShanYan();
        assertTrue(logged("ShanYan initSySDK appid=sy-app"));
    }

    @Test
    public void returnFromBackgroundShowsRedPacketNotice() {
        // The check runs for a signed-in user. TRIM_MEMORY_UI_HIDDEN sets memoryState to 2.
        // Stopping the only activity marks the app as backgrounded, and starting it again shows
        // the red packet toast and marks packet 1 as notified on the backend.
        signIn();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertEquals(2, ZhiyueApplication.memoryState);
        ActivityController<AppSquareActivity> screen = Robolectric.buildActivity(AppSquareActivity.class).setup();
        screen.pause().stop();
        assertTrue(app.wasInBackground);
        screen.restart().start().resume();
        BackendRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您有一个红包待发送", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.server.get("redPackets", "id", "1").get("notified").getAsBoolean());
    }

    @Test
    public void exitHelpersClearStateAndCache() throws Exception {
        AppSquareActivity screen = Robolectric.buildActivity(AppSquareActivity.class).setup().get();
        // clearAll finishes open activities and clears the current push record. clearCache deletes
        // cache files asynchronously, hence the wait for the file to disappear.
        app.getDataStatistic().setCurrentPush("push_", "7");
        app.clearAll();
        assertTrue(screen.isFinishing());
        assertNull(app.getDataStatistic().getCurrentPush());

        java.io.File cached = new java.io.File(app.getCacheDir(), "img.tmp");
        assertTrue(cached.createNewFile());
        ZhiyueApplication.clearCache();
        BackendRule.waitFor(() -> !cached.exists());
    }
}
