/*
 * Sets up the app process: in the process whose name equals the package name it fills the
 * singleton, builds the okhttp client, opens the default AppEnvironment and starts the configured
 * SDKs, while push-service processes only set a flag. Most public methods forward to currentApp,
 * the AppEnvironment that switchApp picks from appMap. The "Current" variants read from the parent
 * environment when the current one has a parent. initPushSdk picks one vendor push SDK by checking
 * the device in a fixed order and falls back to initNormalPush. onCreate must finish its
 * main-process branch before any forwarding method, initServices or initPushSdk runs, because
 * currentApp stays null until switchToDefaultApp. onTrimMemory records whether the app went to the
 * background.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.b.a.f;
import com.baidu.android.pushservice.PushManager;
import com.dormevio.zhiyue.android.api.web.links.ExchangeUrls;
import com.dormevio.zhiyue.android.database.DatabaseHelper;
import com.dormevio.zhiyue.android.model.DataStatistic;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.service.AppInitializer;
import com.dormevio.zhiyue.android.service.AppService;
import com.dormevio.zhiyue.android.service.PushService;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.utils.AppBuildConfig;
import com.dormevio.zhiyue.android.utils.ChannelUtils;
import com.dormevio.zhiyue.android.utils.DeviceUtils;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.MD5Utils;
import com.dormevio.zhiyue.android.utils.ProcessUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapCache;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.utils.im.RongCloudWrapper;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.utils.lifecycle.AppLifecycle;
import com.dormevio.zhiyue.android.view.ActivityStack;
import com.dormevio.zhiyue.android.view.activity.community.CommunityController;
import com.dormevio.zhiyue.android.view.activity.main.model.MainModel;
import com.dormevio.zhiyue.android.view.activity.square.AppSquareActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipHelper;
import com.dormevio.zhiyue.android.view.activity.vip.VipStatus;
import com.dormevio.zhiyue.android.view.controller.PageController;
import com.dormevio.zhiyue.android.view.controller.listener.ControllerListener;
import com.dormevio.zhiyue.android.view.core.SearchView;
import com.dormevio.zhiyue.android.view.controller.ViewController;
import com.dormevio.zhiyue.android.view.utils.helper.UtilsHelper;
import com.dormevio.zhiyue.android.view.utils.splash.SplashAdHelper;
import com.intelspace.library.EdenApi;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.okhttplib.a.e;
import com.okhttplib.b.a.c;
import com.tencent.android.tpush.XGPushManager;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.rong.push.RongPushClient;
import io.rong.push.platform.hms.HMSAgent;
import io.rong.push.platform.hms.common.HMSAgentLog;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each process gets its own instance, but only the main-package process fills instance, appMap and
 * currentApp. In push processes getInstance() stays null and the forwarding methods below must not
 * be called.
 */
@NBSInstrumented
public class ZhiyueApplication extends Application {

	/**
	 * Assigned only inside onCreate's main-process branch, so it is null before onCreate and in
	 * every other process.
	 */
	static ZhiyueApplication instance;

	/**
	 * This class reads the field but never writes it. At its default of 0, loadPortalRegion opens
	 * nothing and isSquareMode and isSquareApp both return false.
	 */
	public volatile int appType;

	boolean wasInBackground;
	/**
	 * Written only by onTrimMemory. Trim levels that the method does not test leave the previous
	 * value in place.
	 */
	boolean inBackground;

	boolean splashShown = false;

	public static int memoryState = 0; // 0 正常 2 后台

	/**
	 * switchApp resets this to 0 whenever it creates a new AppEnvironment, and onCreate logs its
	 * value.
	 */
	public AtomicInteger atomicCount = new AtomicInteger(0);

	public AtomicInteger resumeCount = new AtomicInteger(0);

	/**
	 * true when onCreate matched a push-service process name. setLoginReset(true) also clears it.
	 */
	boolean isPushProcess;
	static boolean pushInitFlag;
	private DataStatistic dataStatistic;

	/**
	 * Read from the app string resource in onCreate. initOkHttp, switchToDefaultApp and
	 * loadPortalRegion all depend on it being set first.
	 */
	String defaultAppId;

	/**
	 * Holds one environment per opened app id. After onCreate it always contains the default app,
	 * because switchToDefaultApp removes only a non-default current entry.
	 */
	Map<String, AppEnvironment> appMap;

	/**
	 * The environment that nearly every forwarding method dereferences. switchApp replaces it and
	 * switchToDefaultApp clears it.
	 */
	AppEnvironment currentApp;
	/**
	 * Counts OPPO registration failures for the whole process and is never reset. OppoPushCallback
	 * stops retrying once it reaches 3.
	 */
	private int pushRetryCount = 0;

	int activityCount = 0;

	public static AMapLocation location;

	/**
	 * Set to the current time by onTrimMemory each time the method decides the app is in the
	 * background.
	 */
	static long lastBackgroundTime;

	static long lastTrimTime;

	private String channel;

	/**
	 * Created lazily, either in initPushSdk or in OppoPushCallback.onRegister, whichever runs
	 * first. Both use the same "oppoToken" settings name, so they read and write the same stored
	 * token.
	 */
	private static UserSettings oppoSettings;

	/**
	 * Static, so initVivoPush runs the vivo initialize and turnOnPush calls at most once per
	 * process.
	 */
	private static boolean vivoPushInited = false;

	/**
	 * Built once in onCreate from the application context. Its Handler binds to the looper of the
	 * thread that runs onCreate.
	 */
	MiPushHandler pushHandler;

	/**
	 * Filled only by initPushSdk on Xiaomi devices. If initServices runs first, or on any other
	 * device, RongCloudWrapper.registerThirdPush receives null for both values.
	 */
	String miPushAppId;
	String miPushAppKey;

	/**
	 * A static nested class, so it holds no hidden reference to the application, only the context
	 * it is given. It can both queue a push message and trigger a token sync for a single Message.
	 */
	public static class MiPushHandler extends Handler {
		private Context context;

		MiPushHandler(Context context) {
			this.context = context;
		}

		@Override
		public void handleMessage(Message msg) {
			Logger.i("ZhiyueApplication", "MIPushHandler handleMessage");
			// msg.obj must be a String or null. Any other type throws ClassCastException before
			// the what switch is reached.
			String action = (String) msg.obj;
			if (!TextUtils.isEmpty(action)) {
				Logger.i("ZhiyueApplication",
						"MIPushHandler handleMessage Is Received The Message"
								+ action);
				// The task goes to the PushService of whichever environment is current when the
				// message arrives.
				ZhiyueApplication.getServiceFrom(context).submit(
						new PushMessageTask(this, action), true);
			}
			// what is checked separately from obj. A message with what 1 and a non-empty action
			// both submits the push task and starts PushTokenSyncTask.
			switch (msg.what) {
			case 1:
				syncPushTokens();
				break;
			default:
				break;
			}
		}

		private void syncPushTokens() {
			new PushTokenSyncTask(this).execute();
		}

	}

	/**
	 * MultiDex.install must run after super.attachBaseContext, because it needs the base context,
	 * and before code from secondary dex files is loaded. The NBS calls bracket this work for the
	 * instrumentation agent.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		NBSAppInstrumentation.attachBaseContextBeginIns(base);
		super.attachBaseContext(base);
		MultiDex.install(this);
		NBSAppInstrumentation.attachBaseContextEndIns();
	}

	@Override
	public void onCreate() {
		NBSAppInstrumentation.applicationCreateBeginIns();

		super.onCreate();

		// The process name is compared with this resource value, not with getPackageName(), to
		// decide which process is the main one.
		String pkgName = getResources().getString(R.string.pkgName);

		// Can be null if the own pid is not found among the running processes. Every branch below
		// except the last tests for null first.
		String processName = getCurProcessName(this);

		// The push-process checks come first and use substring matches. A process name containing
		// ":pushservice", ":bdservice", "io.rong.push" or "channel" is marked as a push process
		// and skips all app setup.
		if (processName != null
				&& (processName.contains(":pushservice") || processName
						.contains(":bdservice"))) {
			Logger.d("ZhiyueApplication", processName);
			// 设置这个标志为 push进程
			isPushProcess = true;
		} else if (processName != null && processName.contains("io.rong.push")) {
			Logger.d("ZhiyueApplication", processName);
			// 设置这个标志为 push进程
			isPushProcess = true;
		} else if (processName != null && processName.contains("channel")) {
			Logger.d("ZhiyueApplication", processName);
			// 设置这个标志为 push进程
			isPushProcess = true;
		} else if (pkgName.equals(processName)) {
			AppLifecycle.onAppCreate(this);

			// Must come before switchToDefaultApp and the log at the end, both of which reach the
			// application through getInstance().
			instance = this;

			dataStatistic = new DataStatistic();

			isPushProcess = false;

			// An initial capacity of 0 is fine, because the map grows on the first put from
			// switchToDefaultApp.
			appMap = new HashMap<String, AppEnvironment>(0);

			defaultAppId = getString(R.string.app);

			if (pushHandler == null) {
				pushHandler = new MiPushHandler(getApplicationContext());
				Logger.i("ZhiyueApplication", "MIPushHandler is init");
			}

			// initOkHttp builds its cache directory from defaultAppId, so it has to follow the
			// line above.
			initOkHttp();
			// currentApp is still null here, so this only opens the default app and makes it
			// current.
			switchToDefaultApp();

			channel = ChannelUtils.getChannel(this);

			com.microquation.linkedme.android.a_2.cJ(this);
			// isPrivacyConsented reads the current user settings through currentApp, so this check
			// has to come after switchToDefaultApp.
			if (!isPrivacyConsented()) {
				com.microquation.linkedme.android.a_2.aAV().dV(false);
			}
			if (AppBuildConfig.DEBUG) {
				com.microquation.linkedme.android.a_2.aAV().aAX();
			}
			com.microquation.linkedme.android.a_2.aAV().dT(false);
			com.microquation.linkedme.android.a_2.aAV()
					.rD("com.dormevio.zhiyue.android.view.activity.LinkedMEMiddleActivity");

			UtilsHelper.init(this);

			Logger.init();
			AppInitializer.init(this);

			Logger.i("ZhiyueApplication",
					"ZhiyueApplication onCreate atomicCount count : "
							+ ZhiyueApplication.getInstance().atomicCount.get());
		}

		// Runs in every process, push processes included, to close the instrumentation bracket
		// opened at the start.
		NBSAppInstrumentation.applicationCreateEndIns();
	}

	/**
	 * Assumes onCreate has opened the default app. loadPortalRegion may make a region app current,
	 * so the Tingyun key and model.active below then come from that app's environment, not the
	 * default one.
	 */
	public void initServices() {
		AppLifecycle.onInitServices(this);

		loadPortalRegion();

		initNoop();

		// 融云初始化
		try {
			// A manifest check failure is printed and ignored, so the RongCloud registration and
			// init below still run.
			RongPushClient.checkManifest(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		RongCloudWrapper.registerThirdPush(this, miPushAppId, miPushAppKey,
				true);

		RongCloudWrapper.init(this, false);

		ZhiyueModel model = getInstance().getModel();

		// Tingyun startup and the active report run only when a model exists and the stored
		// privacy-policy hash matches the current text.
		if (model != null && isPrivacyConsented()) {
			// 听云
			String androidTingyun = getCurrentApp().getTingyunAndroid();
			if (StringUtils.isNotBlank(androidTingyun)) {
				Logger.d("ZhiyueApplication", "听云 初始化");
				NBSAppAgent.setLicenseKey(androidTingyun)
						.withLocationServiceEnabled(true)
						.startInApplication(getApplicationContext());
			}

			model.active(null, channel, new e<>());
		}

	}

	/**
	 * Each call registers a new AppLifecycleCallback, so calling it twice delivers every activity
	 * event twice.
	 */
	public void registerCallbacks() {
		registerLifecycle();
	}

	private void initOkHttp() {
		// The download cache path is the external storage root, then defaultAppId, then
		// "/download/". For example, an app id "abc" gives "<root>/abc/download/".
		String youCachePath = Environment.getExternalStorageDirectory()
				.getPath() + "/" + defaultAppId + "/download/";
		com.okhttplib.b_2.b(this).je(30).jg(30).jf(30).jd(10 * 1024 * 1024).jj(1)
				.ji(1)
				.ek(true).el(false).ej(false).su(youCachePath)
				.a(com.okhttplib.e.b_2.dTl).a(com.okhttplib.e.b_2.dTm)
				.a(new com.okhttplib.b.b_2(new c(), new com.okhttplib.b.b.c(this))).aDe();
	}

	/**
	 * Returns null before onCreate and in any process other than the main one.
	 */
	public static ZhiyueApplication getInstance() {
		return instance;
	}

	public DataStatistic getDataStatistic() {
		return dataStatistic;
	}

	/**
	 * Reopens the region or city app the user chose last time, with the default app as its parent.
	 * For appType 3 the value stored in settings is region JSON that has to be parsed. For appType
	 * 5 the stored value is the app id itself. Any other type does nothing.
	 */
	private void loadPortalRegion() {
		if (appType == 3) {
			String currentCode = currentApp.getUserSettings().getPortalRegion();
			if (StringUtils.isNotBlank(currentCode)) {
				try {
					// A parse failure, or a region whose getAppId() fails, lands in the empty
					// catch and leaves the default app current.
					PortalRegion region = JsonMapper.fromJson(currentCode,
							PortalRegion.class);
					if (StringUtils.isNotBlank(region.getAppId())) {
						AppLifecycle.onRegionOpen(this);
						openApp(region.getAppId(), defaultAppId);
					}
				} catch (Exception e) {
				}
			}
		} else if (appType == 5) {
			String cityCode = currentApp.getUserSettings().getCityAppId();
			if (StringUtils.isNotBlank(cityCode)) {
				AppLifecycle.onRegionOpen(this);
				openApp(cityCode, defaultAppId);
			}
		}
	}

	public String getDefaultAppId() {
		return defaultAppId;
	}

	/**
	 * Compares ids ignoring case and returns false when no environment is current. For example,
	 * "ABC" against "abc" counts as the default app here.
	 */
	public boolean isSubAppSelected() {
		return currentApp != null
				&& (!currentApp.getAppId().equalsIgnoreCase(defaultAppId));
	}

	/**
	 * Uses exactly the same condition as isSquareApp: the appType field must equal 4 and a
	 * non-default app must be selected.
	 */
	public boolean isSquareMode() {
		return (appType == 4 && isSubAppSelected());
	}

	public boolean isSquareApp() {
		return (appType == 4 && isSubAppSelected());
	}

	/**
	 * A current non-default environment is removed from appMap and terminated, so reopening it
	 * later creates a fresh one. Other sub-app environments stay in the map untouched. openApp
	 * then either creates the default environment, on the first call, or reuses it with a null
	 * user id.
	 */
	public void switchToDefaultApp() {
		if (currentApp != null && !currentApp.getAppId().equals(defaultAppId)) {
			appMap.remove(currentApp.getAppId());
			currentApp.onTerminate();
			currentApp = null;
		}

		this.openApp(defaultAppId, null);
	}

	private void initVivoPush() {
		if (!vivoPushInited) {
			// The flag is set before the SDK calls, so a second call in the same process only
			// logs.
			vivoPushInited = true;
			Logger.d("ZhiyueApplication", "vivo onStateChanged vivoPushInited true");
			PushClient.getInstance(this).initialize();
			PushClient.getInstance(this).turnOnPush(new VivoPushStateListener(this));
		} else {
			Logger.d("ZhiyueApplication", "vivo onStateChanged vivoPushInited false ");
		}
	}

	/**
	 * This getter and the plain forwarders below dereference currentApp without a null check. Of
	 * the forwarders, only getUserSettings, getChannelToken and notifyActivity tolerate a null
	 * current environment.
	 */
	public ViewController getViewController() {
		return currentApp.getViewController();
	}

	public AppService getAppService() {
		return currentApp.getAppService();
	}

	public String getAppDeviceId() {
		return currentApp.getDeviceId();
	}

	public String getAppId() {
		return currentApp.getAppId();
	}

	/**
	 * A blank parentAppId gives no parent environment. A non-blank id that is not in appMap also
	 * gives a null parent, although the id string is still passed on. For an app id already in the
	 * map, only the user id changes and the parent arguments are ignored. Example: the first
	 * openApp("x", "def") creates, runs onCreate on and stores a new environment with the "def"
	 * environment as parent; a second call just runs switchUserId(null).
	 */
	public void switchApp(String appId, String parentAppId, String userId) {
		AppEnvironment parentEnvironment = StringUtils.isBlank(parentAppId) ? null
				: appMap.get(parentAppId);

		// check for available AppEnvironment
		currentApp = appMap.get(appId);
		if (currentApp == null) {
			AppLifecycle.onEnvironmentCreate(this);
			ZhiyueApplication.getInstance().atomicCount.set(0);
			currentApp = new AppEnvironment(this, appId, parentAppId,
					parentEnvironment, userId);

			// onCreate runs before the environment is stored in the map. If it throws, currentApp
			// is already replaced but appMap gains no entry.
			currentApp.onCreate();
			appMap.put(appId, currentApp);
		} else {
			currentApp.switchUserId(userId);
		}
	}

	/**
	 * Always passes a null user id, so reopening an existing environment also resets its user id
	 * to null through switchUserId.
	 */
	public void openApp(String appId, String parentAppId) {

		switchApp(appId, parentAppId, null);
	}

	public AppEnvironment getCurrentApp() {
		return currentApp;
	}

	public UserSettings getUserSettings() {
		return currentApp == null ? null : currentApp.getUserSettings();
	}

	public AppParams getConfig() {
		return currentApp.getConfig();
	}

	public int getTabIndex() {
		return currentApp.getTabIndex();
	}

	public boolean hasLogin() {
		return currentApp.hasLogin();
	}

	public void resetSession() {
		currentApp.resetSession();
	}

	public void resetData() {
		currentApp.resetData();
	}

	public boolean checkState() {
		return currentApp.checkState();
	}

	public void setTrackingEnabled(boolean trackingEnabled) {
		currentApp.setTrackingEnabled(trackingEnabled);
	}

	public CommunityController getCommunityController() {
		return currentApp.getCommunityController();
	}

	public String getAppUserId() {
		return currentApp.getUserId();
	}

	public MainModel getMainModel() {
		return currentApp.getMainModel();
	}

	public void setNightMode(boolean isNightMode) {
		currentApp.setNightMode(isNightMode);
	}

	public boolean isNightMode() {
		return currentApp.isNightMode();
	}

	/**
	 * When the current environment has a parent, the parent's ad flag wins over its own.
	 */
	public boolean isAdEnabled() {
		if (currentApp.getParentContext() != null) {
			return currentApp.getParentContext().isAdEnabled();
		}

		return currentApp.isAdEnabled();
	}

	public String getToken() {
		return currentApp.getToken();

	}

	public String getHostUrl() {
		return currentApp.getHostUrl();
	}

	public String getBaseUrl() {
		return currentApp.getBaseUrl();
	}

	public boolean isFirstTime() {
		return currentApp.isFirstTime();
	}

	public void markFirstTimeDone() {
		currentApp.markFirstTimeDone();
	}

	public boolean isGuest() {
		return currentApp.isGuest();
	}

	public boolean isVisitor() {
		return currentApp.isVisitor();
	}

	/**
	 * Reads the app type through getCurrentConfig, which uses the parent's config when there is
	 * one. It does not use the appType field.
	 */
	public boolean isPortalApp() {
		return getCurrentConfig().getAppType() == 4;
	}

	public int getAppType() {
		return currentApp.getAppType();
	}

	public String getAppName() {
		return currentApp.getAppName();
	}

	public LastUpdateTime getLastUpdateTime(String key) {
		return currentApp.getLastUpdateTime(key);
	}

	public void setLastUpdateTime(LastUpdateTime lastUpdateTime) {
		currentApp.setLastUpdateTime(lastUpdateTime);
	}

	/**
	 * Uses the current environment's own value when it has no parent or when isPortalApp() is
	 * true, and the parent's value otherwise. getPushType and isAutoLogin follow the same rule.
	 * Example: a sub-app under a non-portal parent reports the parent's push setting.
	 */
	public boolean isPushEnabled() {
		return currentApp.getParentContext() == null || isPortalApp()
				? currentApp.isPushEnabled()
				: currentApp.getParentContext().isPushEnabled();
	}

	public int getPushType() {
		return currentApp.getParentContext() == null || isPortalApp() ? currentApp.getPushType() : currentApp
				.getParentContext().getPushType();
	}

	public String getChannelId() {
		return currentApp.getChannelId();
	}

	public String getAdUrl() {
		return currentApp.getAdUrl();
	}

	public String getAdKey() {
		return currentApp.getAdKey();
	}

	public String getSplashUrl() {
		return currentApp.getSplashUrl();
	}

	public String getWebUrl() {
		return currentApp.getWebUrl();
	}

	public String getH5Url() {
		return currentApp.getH5Url();
	}

	public boolean isUploadEnabled() {
		return currentApp.isUploadEnabled();
	}

	public boolean isAutoLogin() {
		return currentApp.getParentContext() == null || isPortalApp() ? currentApp.isAutoLogin()
				: currentApp.getParentContext().isAutoLogin();
	}

	public boolean isSyncEnabled() {
		return currentApp.isSyncEnabled();
	}

	public DisplayMetrics getDisplayMetrics() {
		return currentApp.getDisplayMetrics();
	}

	public boolean isAnalyticsEnabled() {
		return currentApp.isAnalyticsEnabled();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// In non-debug builds the method returns right after super. Only debug builds terminate
		// every environment held in appMap.
		if (!AppBuildConfig.DEBUG) {
			return;
		}
		for (Map.Entry<String, AppEnvironment> entry : appMap.entrySet()) {
			entry.getValue().onTerminate();
		}
	}

	public BitmapLoader getBitmapLoader() {
		return currentApp.getBitmapLoader();
	}

	public Class<?> getMainActivityClass() {
		return currentApp.getMainActivityClass();
	}

	public ArticleContentTransform getArticleTransform() {
		return currentApp.getArticleTransform();
	}

	public HtmlParserImpl getHtmlParserImpl() {
		return currentApp.getHtmlParserImpl();
	}

	public BitmapCache getBitmapCache() {
		return currentApp.getBitmapCache();
	}

	public WebSettings.TextSize getTextSize() {
		return currentApp.getTextSize();
	}

	public ZhiyueModel getModel() {
		return currentApp.getModel();
	}

	/**
	 * This method and the other "Current" getters below prefer the parent environment's value and
	 * fall back to the current environment's own value when it has no parent.
	 */
	public ZhiyueModel getCurrentModel() {

		return currentApp.getParentContext() == null ? currentApp.getModel()
				: currentApp.getParentContext().getModel();
	}

	public String getCurrentUserToken() {
		return currentApp.getParentContext() == null ? currentApp.getToken() : currentApp.getParentContext()
				.getToken();
	}

	public CommunityController getCurrentCommunity() {

		return currentApp.getParentContext() == null ? currentApp.getCommunityController()
				: currentApp.getParentContext().getCommunityController();
	}

	public AppParams getCurrentConfig() {

		return currentApp.getParentContext() == null ? currentApp.getConfig()
				: currentApp.getParentContext().getConfig();
	}

	public int getCurrentVersionCode() {

		return currentApp.getParentContext() == null ? currentApp.getVersionCode()
				: currentApp.getParentContext().getVersionCode();
	}

	public int getVersionCode() {
		return currentApp.getVersionCode();
	}

	public UserSettings getCurrentUserSettings() {
		if (currentApp.getParentContext() == null) {
			Logger.d("ZhiyueApplication", "getBaseUserSettings getUserSettings()");
			return currentApp.getUserSettings();
		} else {
			Logger.d("ZhiyueApplication", "getBaseUserSettings  getParentContext().getUserSettings()");
			return currentApp.getParentContext().getUserSettings();
		}

	}

	public String getCurrentTitle() {

		return currentApp.getParentContext() == null ? currentApp.getTitle() : currentApp.getParentContext()
				.getTitle();
	}

	/**
	 * Private helper for getVipController. It uses the parent's VipHelper when the current
	 * environment has one.
	 */
	private VipHelper getVipHelper() {
		return currentApp.getParentContext() == null ? currentApp.getVipHelper() : currentApp.getParentContext()
				.getVipHelper();
	}

	public String getCurrentSecret() {
		return currentApp.getParentContext() == null ? currentApp.getServerKey() : currentApp.getParentContext()
				.getServerKey();
	}

	public int getCurrentAppType() {
		return currentApp.getParentContext() == null ? currentApp.getAppType() : currentApp
				.getParentContext().getAppType();
	}

	public DatabaseHelper getDatabase() {
		return currentApp.getDatabase();
	}

	public DraftManager getDraftManager() {
		return currentApp.getDraftManager();
	}

	public int getUnreadCount() {
		return currentApp.getUnreadCount();
	}

	public boolean hasUnread() {
		return currentApp.hasUnread();
	}

	public void setRefreshEnabled(boolean refreshEnabled) {
		currentApp.setRefreshEnabled(refreshEnabled);
	}

	public static void clearCache() {
		new ClearCacheTask().execute();
	}

	public boolean isFeatureOn() {
		return currentApp.isFeatureOn();
	}

	public String getServerKey() {
		return currentApp.getServerKey();
	}

	public int getRefreshInterval() {
		return currentApp.getRefreshInterval();
	}

	public boolean isNetworkAvailable() {
		return currentApp.isNetworkAvailable();
	}

	public boolean isCacheValid() {
		return currentApp.isCacheValid();
	}

	public int getCacheSize() {
		return currentApp.getCacheSize();
	}

	public int getPageSize() {
		return currentApp.getPageSize();
	}

	public boolean isLoadingMore() {
		return currentApp.isLoadingMore();
	}

	public boolean isRefreshing() {
		return currentApp.isRefreshing();
	}

	/**
	 * A portal app shows its own title. Any other app shows getCurrentTitle(), which uses the
	 * parent's title when a parent exists.
	 */
	public String getTitle() {
		return isPortalApp() ? currentApp.getTitle() : getCurrentTitle();
	}

	public String getFooter() {
		return currentApp.getFooter();
	}

	/**
	 * new Handler() binds to the calling thread's looper, so this must run on a thread that has
	 * one. ActivityCheckTask runs about 100 ms later on that thread.
	 */
	public synchronized void postActivityCheck(final Activity activity) {
		new Handler().postDelayed(new ActivityCheckTask(this, activity), 100);

	}

	public void exitApp(Context context) {
		// The current environment is terminated and finished before the lifecycle hook and
		// System.exit(0) end the process.
		currentApp.onTerminate();
		currentApp.finish();
		AppLifecycle.onKillProcess(context);

		System.exit(0);

		// if this is square , back to Square
		if (isSubAppSelected()) {
			Intent intent = new Intent(context, AppSquareActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			context.startActivity(intent);
		}
	}

	/**
	 * Exits every activity through ActivityStack, then clears the collected statistics.
	 */
	public void clearAll() {
		ActivityStack.getInstance().exit();
		dataStatistic.clear();
	}

	public void reloadData() {
		currentApp.reloadData();
	}

	public void saveState() {
		currentApp.saveState();
	}

	public void resetState() {
		currentApp.resetState();
	}

	public void setAnimationEnabled(boolean animationEnabled) {
		currentApp.setAnimationEnabled(animationEnabled);
	}

	/**
	 * Scans the running app processes for this process's pid and returns its name, or null when
	 * there is no match.
	 */
	public String getCurProcessName(Context context) {

		int pid = android.os.Process.myPid();

		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);

		for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
				.getRunningAppProcesses()) {

			if (appProcess.pid == pid) {

				return appProcess.processName;
			}
		}
		return null;
	}

	public boolean isInPushProcess() {
		return isPushProcess;

	}

	public void setPushProcess(boolean isPushProcess) {
		this.isPushProcess = isPushProcess;

	}

	/**
	 * Passing true also clears the push-process flag. Passing false leaves that flag unchanged.
	 */
	public void setLoginReset(boolean loginReset) {

		currentApp.setLoginReset(loginReset);

		if (loginReset) {

			isPushProcess = false;
		}
	}

	public boolean isReady() {

		return currentApp.isReady();

	}

	public boolean isSettled(String configKey) {
		return currentApp.isSettled(configKey);
	}

	public void loadSettings() {
		currentApp.loadSettings();
	}

	public void saveSettings() {
		currentApp.saveSettings();
	}

	public VipStatus getVipStatus() {
		return currentApp.getVipStatus();
	}

	public List<ClipMeta> getClipList() {
		return currentApp.getClipList();
	}

	public int getClipCount() {
		return currentApp.getClipCount();
	}

	public void openController(PageController controller,
			ControllerListener listener) {
		openController(controller, listener, "-1");
	}

	public void openController(PageController controller,
			ControllerListener listener, String visionModel) {
		currentApp.openController(controller, listener, visionModel);
	}

	public SearchView getSearchView() {
		return currentApp.getSearchView();
	}

	/**
	 * Checks the default app's environment, not the current one, so it needs the default entry
	 * that onCreate puts into appMap.
	 */
	public boolean isSquareAppType() {
		boolean isSquareAppType;
		switch (appMap.get(defaultAppId).getAppType()) {
		case 4:
			isSquareAppType = true;
			break;
		default:
			isSquareAppType = false;
		}
		return isSquareAppType;
	}

	/**
	 * Returns AppSquareActivity only when a sub-app is selected and the default app's type is 4.
	 * In every other case it returns null.
	 */
	public Class getSquareActivityClass() {

		if (isSubAppSelected()) {

			switch (appMap.get(defaultAppId).getAppType()) {
			case 4:
				return AppSquareActivity.class;
			}
		}

		return null;
	}

	public PushService getPushService() {
		return currentApp.getPushService();
	}

	/**
	 * A portal app uses its own VipHelper. Otherwise getVipHelper picks the parent's when there is
	 * one.
	 */
	public VipHelper getVipController() {
		return isPortalApp() ? currentApp.getVipHelper() : getVipHelper();
	}

	/**
	 * A failure while logging the headers is caught so that the headers are still returned. The
	 * environment method is called once for the log and again for the return value.
	 */
	public HashMap<String, String> getWebviewHeaders() {
		try {
			Logger.d("ZhiyueApplication",
					"WebviewHeader : " + currentApp.getWebviewHeaders());
		} catch (Exception e) {
			Logger.e("ZhiyueApplication", "getWebviewHeader error ", e);
		}
		return currentApp.getWebviewHeaders();
	}

	/**
	 * Tries one vendor in a fixed order: Xiaomi, Huawei, OPPO (detected by the heytap SDK check),
	 * vivo (detected by PushClient.isSupport), then everything else. Only the first matching
	 * vendor is tried. Inside that branch, a missing value or one containing the text "null" falls
	 * back to initNormalPush.
	 */
	public void initPushSdk() {
		Logger.i("ZhiyueApplication", "initPush start");
		if (DeviceUtils.isXiaomi()) {
			Logger.i("ZhiyueApplication", "init XiaoMi sdk");
			miPushAppId = currentApp.getConfig().getMiPushAppId();
			miPushAppKey = currentApp.getConfig().getMiPushAppKey();
			Logger.d("ZhiyueApplication", "miPushAppId: " + miPushAppId
					+ " miPushAppKey: " + miPushAppKey);
			// Xiaomi push registers only in the main process. In any other process a Xiaomi device
			// takes the normal push path even when the keys are valid.
			if (isMainProcess() && StringUtils.isNotBlank(miPushAppId)
					&& StringUtils.isNotBlank(miPushAppKey)
					&& !miPushAppId.contains("null")) {
				initXiaomiPush(miPushAppId, miPushAppKey);
			} else {
				initNormalPush();
			}

		} else if (DeviceUtils.isHuawei()) {
			Logger.d("ZhiyueApplication", "init huawei sdk");
			String appId = currentApp.getConfig().getHwPushAppId();
			Logger.i("ZhiyueApplication", "init huawei sdk appId: " + appId);
			if (StringUtils.isNotBlank(appId) && !appId.contains("null")) {
				initHuaweiPush();
			} else {
				initNormalPush();
			}

		} else if (com.heytap.mcssdk.a_2.cq(this)) {
			Logger.d("ZhiyueApplication", "init oppo sdk");
			String appKey = currentApp.getConfig().getOppoAppKey();
			String appSecret = currentApp.getConfig().getOppoAppSecret();
			if (StringUtils.isNotBlank(appKey) && StringUtils.isNotBlank(appSecret)
					&& !appKey.contains("null")) {
				if (oppoSettings == null) {
					Logger.d("ZhiyueApplication", "oppo initPush new UserSettings");
					oppoSettings = new UserSettings(this, "oppoToken");
				}
				// A token stored by an earlier successful registration is reported right away.
				// This does not wait for the register call below to call back.
				String oppoToken = oppoSettings.getOppoToken();
				Logger.d("ZhiyueApplication", "oppo initPush oppoSettings.getOppoToken oppoToken : " + oppoToken);
				if (StringUtils.isNotBlank(oppoToken)) {
					new OppoTokenReportTask(this, oppoToken).execute();
				}
				com.heytap.mcssdk.a_2.awV().a(this, appKey, appSecret,
						new OppoPushCallback());
			} else {
				Logger.d("ZhiyueApplication", "oppo  but init initNormalPush sdk");
				initNormalPush();
			}
		}else if (PushClient.getInstance(this).isSupport()) {
			Logger.d("ZhiyueApplication", "init vivo sdk");
			try {
				String vivoAppKey = currentApp.getConfig().getVivoAppKey();
				String vivoAppID = currentApp.getConfig().getVivoAppId();
				Logger.d("ZhiyueApplication", "init vivo appkey : " + vivoAppKey + "  appid : " + vivoAppID);
				// Both the vivo key and the id must be non-blank and must not contain "null".
				// Otherwise the normal push SDKs are used instead.
				if (StringUtils.isNotBlank(vivoAppKey) && StringUtils.isNotBlank(vivoAppID) && !vivoAppKey.contains("null") && !vivoAppID.contains("null")) {
					// checkManifest can throw VivoPushException. The catch below logs it and falls
					// back to initNormalPush.
					PushClient.getInstance(this).checkManifest();
					initVivoPush();
				} else {
					initNormalPush();
				}
			} catch (VivoPushException e) {
				Logger.d("ZhiyueApplication", "init vivo sdk VivoPushException");
				e.printStackTrace();
				initNormalPush();
			}
		} else {
			Logger.d("ZhiyueApplication", "init initNormalPush sdk");
			initNormalPush();
		}
	}

	/**
	 * Looks for "asKey" in the model's build runtime map first. If that is blank or contains
	 * "null", it uses the key from the current config. EdenApi is created only when the final key
	 * is valid. Any exception is logged and leaves edenApi at its previous value.
	 */
	public void initEdenApi() {
		try {
			Logger.i("ZhiyueApplication", "init Lekai Open Sdk");
			String asKey = "";
			if (getModel() != null && getModel().getBuildParam() != null) {
				Map<String, String> runtime = getModel().getBuildParam()
						.getRuntime();
				if (runtime != null && StringUtils.isNotBlank(runtime.get("asKey"))) {
					asKey = runtime.get("asKey");
					Logger.d("ZhiyueApplication", "initEdenApi 1 askey=" + asKey);
				}
			}
			if (StringUtils.isBlank(asKey) || asKey.contains("null")) {
				asKey = currentApp.getConfig().getAsKey();
				Logger.d("ZhiyueApplication", "initEdenApi 2 askey=" + asKey);
			}
			Logger.d("ZhiyueApplication", "initEdenApi askey=" + asKey);
			if (StringUtils.isNotBlank(asKey) && !asKey.contains("null")) {
				edenApi = EdenApi.getInstance(this, asKey, true);
			}
		} catch (Exception e) {
			Logger.e("ZhiyueApplication", "initEdenApi error ", e);
		}
	}

	/**
	 * Static and null until initEdenApi succeeds, so callers of getEdenApi must handle null.
	 */
	private static EdenApi edenApi;

	public static EdenApi getEdenApi() {
		return edenApi;
	}

	/**
	 * An inner class, so it reads and updates the outer application's oppoSettings and
	 * pushRetryCount directly.
	 */
	class OppoPushCallback extends com.heytap.mcssdk.c.b_2 {

		@Override
		public void onRegister(int code, String s) {
			Logger.d("ZhiyueApplication", "oppo OppoPushCallback onRegister code " + code + "--s --" + s);
			// Code 0 means registration succeeded. The token is saved first, so a later
			// initPushSdk can report it at once, and is then sent through OppoRegisterTokenTask.
			if (code == 0) {
				if (oppoSettings == null) {
					Logger.d("ZhiyueApplication", "oppo OppoPushCallback onRegister new UserSettings");
					oppoSettings = new UserSettings(ZhiyueApplication.getInstance(), "oppoToken");
				}
				oppoSettings.setOppoToken(s);

				new OppoRegisterTokenTask(this, s).execute();

				logPushResult("注册成功", "registerId:" + s);
			} else {
				//注册失败， 尝试注册。3次
				if (pushRetryCount < 3) {
					com.heytap.mcssdk.a_2.awV().axa();
				}
				pushRetryCount++;

				logPushResult("注册失败", "code=" + code + ",msg=" + s + " tryCount = " + pushRetryCount);
			}
		}

		@Override
		public void onUnRegister(int code) {
			// This callback and the alias, tag and time callbacks below only log. Code 0 selects
			// the success message and any other code the failure message.
			Logger.d("ZhiyueApplication", "oppo OppoPushCallback onUnRegister code " + code);
			if (code == 0) {
				logPushResult("注销成功", "code=" + code);
			} else {
				logPushResult("注销失败", "code=" + code);
			}
		}

		@Override
		public void onGetAliases(int code, List<com.heytap.mcssdk.d.f> list) {
			Logger.d("ZhiyueApplication", "oppo OppoPushCallback onGetAliases code " + code + ",msg=" + Arrays.toString(list.toArray()));
			if (code == 0) {
				logPushResult("获取别名成功", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
			} else {
				logPushResult("获取别名失败", "code=" + code);
			}
		}

		@Override
		public void onSetAliases(int code, List<com.heytap.mcssdk.d.f> list) {
			Logger.d("ZhiyueApplication", "oppo OppoPushCallback onSetAliases code " + code + ",msg=" + Arrays.toString(list.toArray()));
			if (code == 0) {
				logPushResult("设置别名成功", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
			} else {
				logPushResult("设置别名失败", "code=" + code);
			}
		}

		@Override
		public void onUnsetAliases(int code, List<com.heytap.mcssdk.d.f> list) {
			Logger.d("ZhiyueApplication", "oppo OppoPushCallback onUnsetAliases code " + code + ",msg=" + Arrays.toString(list.toArray()));
			if (code == 0) {
				logPushResult("取消别名成功", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
			} else {
				logPushResult("取消别名失败", "code=" + code);
			}
		}

		@Override
		public void onSetTags(int code, List<com.heytap.mcssdk.d.f> list) {
			Logger.d("ZhiyueApplication", "oppo OppoPushCallback onSetTags code " + code + ",msg=" + Arrays.toString(list.toArray()));
			if (code == 0) {
				logPushResult("设置标签成功", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
			} else {
				logPushResult("设置标签失败", "code=" + code);
			}
		}

		@Override
		public void onUnsetTags(int code, List<com.heytap.mcssdk.d.f> list) {
			Logger.d("ZhiyueApplication", "oppo OppoPushCallback onUnsetTags code " + code + ",msg=" + Arrays.toString(list.toArray()));
			if (code == 0) {
				logPushResult("取消标签成功", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
			} else {
				logPushResult("取消标签失败", "code=" + code);
			}
		}

		@Override
		public void onGetTags(int code, List<com.heytap.mcssdk.d.f> list) {
			Logger.d("ZhiyueApplication", "oppo OppoPushCallback onGetTags code " + code + ",msg=" + Arrays.toString(list.toArray()));
			if (code == 0) {
				logPushResult("获取标签成功", "code=" + code + ",msg=" + Arrays.toString(list.toArray()));
			} else {
				logPushResult("获取标签失败", "code=" + code);
			}
		}

		@Override
		public void onGetPushStatus(int code, int status) {
			Logger.d("ZhiyueApplication", "oppo OppoPushCallback onGetPushStatus code " + code + ",status=" + status);
			// Reported as normal only when both code and status are 0. A status such as 1 with
			// code 0 still logs as an error.
			if (code == 0 && status == 0) {
				logPushResult("Push状态正常", "code=" + code + ",status=" + status);
			} else {
				logPushResult("Push状态错误", "code=" + code + ",status=" + status);
			}
		}

		@Override
		public void onGetNotificationStatus(int code, int status) {
			Logger.d("ZhiyueApplication", "oppo OppoPushCallback onGetNotificationStatus code " + code + ",status=" + status);
			if (code == 0 && status == 0) {
				logPushResult("通知状态正常", "code=" + code + ",status=" + status);
			} else {
				logPushResult("通知状态错误", "code=" + code + ",status=" + status);
			}
		}

		@Override
		public void onSetPushTime(int code, String s) {
			Logger.d("ZhiyueApplication", "oppo OppoPushCallback onSetPushTime code " + code + ",s=" + s);
			logPushResult("SetPushTime", "code=" + code + ",result:" + s);
		}
	}

	private void logPushResult(String title, String msg) {
		Logger.d("ZhiyueApplication", title + "---" + msg);
	}

	/**
	 * 初始为华为推送
	 */
	private void initHuaweiPush() {
		// The result of HMSAgent.init is only logged. A false result does not fall back to
		// initNormalPush.
		Logger.i("ZhiyueApplication", "application init huawei push start");
		HMSAgentLog.setHMSAgentLogCallback(new HuaweiLogCallback(this));
		boolean hmaBool = HMSAgent.init(this);
		Logger.i("ZhiyueApplication", "application init huawei push hmaBool:" + hmaBool);
	}

	/**
	 * Starts Baidu, JPush and XG one after another. Baidu always starts with the current
	 * environment's own push key. JPush and XG are each skipped unless getCurrentConfig, the
	 * parent's config when present, has their keys.
	 */
	public void initNormalPush() {
		Logger.i("ZhiyueApplication", "~~~~~initNormalPush~~~~~~");
		initEmpty();
		initBaiduPush(currentApp.getConfig().getPushKey());
		initJPush();
		initXGPush();
	}

	private void initXiaomiPush(String appId, String appKey) {
		Logger.i("ZhiyueApplication", "init xiaomi push");
		MiPushClient.registerPush(this, appId, appKey);
	}

	private void initBaiduPush(String pushKey) {
		Logger.print("xxx", "initBaiduPush is called,apikey = " + pushKey);
		PushManager.startWork(this, 0, pushKey);
		PushManager.enableLbs(getApplicationContext());
	}

	public void initNoop() {
	}

	public static AMapLocation getLocation() {
		return location;
	}

	public static void setLocation(AMapLocation locatio) {
		location = locatio;
	}

	/**
	 * True only if the entry with this process's pid has exactly the package name from
	 * getPackageName().
	 */
	private boolean isMainProcess() {
		ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

	public MiPushHandler getMiPushHandler() {
		return pushHandler;
	}

	/**
	 * The application context must be a ZhiyueApplication. The service returned belongs to
	 * whichever environment is current at call time.
	 */
	static PushService getServiceFrom(Context context) {
		return ((ZhiyueApplication) context.getApplicationContext())
				.getPushService();
	}

	private void initEmpty() {
	}

	public void setSplashShown(boolean shown) {
		splashShown = shown;
	}

	public boolean isSplashShown() {
		return splashShown;
	}

	private void registerLifecycle() {
		registerActivityLifecycleCallbacks(new AppLifecycleCallback(this));
	}

	final void notifyRedPacket() {
		try {
			// A null model throws inside the try, so it is only logged, like any other failure.
			getModel().notifySendRedPacket(this, new RedPacketCallback(this));
		} catch (Exception e) {
			Logger.e("ZhiyueApplication", "notifySendRedPacket error ", e);
		}
	}

	final void showSplashAd(final Activity activity) {
		Logger.d("ZhiyueApplication", "showSplashAD start");
		// Shows the splash ad only when SplashAdHelper reports that it has not been shown yet. The
		// start time is passed to the callback.
		if (!SplashAdHelper.hasShown(activity)) {
			final long startTime = System.currentTimeMillis();
			SplashAdHelper.show(
					activity,
					new SplashAdCallback(this, startTime, activity));
		}
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);

		Logger.i("ZhiyueApplication", "onTrimMemory  : " + level);

		// TRIM_MEMORY_UI_HIDDEN and TRIM_MEMORY_BACKGROUND always mark the app as in the
		// background. TRIM_MEMORY_COMPLETE asks ProcessUtils whether the app is in the foreground.
		// Other levels keep the old inBackground value but still refresh memoryState below.
		if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
				|| level == ComponentCallbacks2.TRIM_MEMORY_BACKGROUND) {
			inBackground = true;
		} else if (level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
			inBackground = !ProcessUtils.isAppForeground(this);
		}
		// Example: a UI_HIDDEN trim sets inBackground, stamps lastBackgroundTime with the current
		// time and sets memoryState to 2. After that, a low-memory level while still in the
		// background stamps the time again.
		if (inBackground) {
			lastBackgroundTime = System.currentTimeMillis();
			Logger.d("ZhiyueApplication", "onTrimMemory 从前台进入后台");
			memoryState = 2;
		} else {
			Logger.d("ZhiyueApplication", "onTrimMemory 正常状态");
			memoryState = 0;
		}
	}

	/**
	 * Looks for "shanyanAndroid" in the model's build runtime map first. If that is blank or
	 * contains "null", it uses the id from the current config. Exceptions, including one from a
	 * null model, are logged.
	 */
	public void initShanYan() {
		try {
			Logger.i("ZhiyueApplication", "ShanYan init Sdk");
			String shanyanAppId = "";
			if (getModel().getBuildParam() != null) {
				Map<String, String> runtime = getModel().getBuildParam()
						.getRuntime();
				if (runtime != null
						&& StringUtils.isNotBlank(runtime.get("shanyanAndroid"))) {
					shanyanAppId = runtime.get("shanyanAndroid");
					Logger.d("ZhiyueApplication", "ShanYan initSySDK 1 appid=" + shanyanAppId);
				}
			}
			if (StringUtils.isBlank(shanyanAppId) || shanyanAppId.contains("null")) {
				shanyanAppId = currentApp.getConfig().getShanyanAndroid();
				Logger.d("ZhiyueApplication", "ShanYan initSySDK 2 appid=" + shanyanAppId);
			}
			Logger.d("ZhiyueApplication", "ShanYan initSySDK appid=" + shanyanAppId);
			com.chuanglan.shanyan_sdk.a_2.pB().a(getApplicationContext(), shanyanAppId,
					new ShanYanInitListener(this));
		} catch (Exception e) {
			Logger.e("ZhiyueApplication", "ShanYan  initSySDK error ", e);
		}
	}

	public void fetchPhoneInfo() {
		try {
			// The phone info result is delivered to ShanYanPhoneInfoListener. A failure while
			// starting the request is only logged.
			com.chuanglan.shanyan_sdk.a_2.pB()
					.a(new ShanYanPhoneInfoListener(this));
		} catch (Exception e) {
			Logger.e("ZhiyueApplication", "ShanYan  getSY_PhoneInfo error ", e);
		}

	}

	private void initJPush() {
		Logger.print("ZhiyueApplication", "initJPush");
		// JPush starts only when the app key from getCurrentConfig is non-blank.
		if (StringUtils.isNotBlank(getCurrentConfig().getJgAppKey())) {
			Logger.print("ZhiyueApplication", "JGAppKey" + getCurrentConfig().getJgAppKey());
			JPushInterface.init(this);
		}
	}

	private void initXGPush() {
		Logger.print("ZhiyueApplication", "initXGPush");
		// XG registers only when both the access id and the access key are non-blank.
		if (StringUtils.isNotBlank(getCurrentConfig().getXgAccessId()) && StringUtils.isNotBlank(getCurrentConfig().getXgAccessKey())) {
			Logger.print("ZhiyueApplication", "XGAccessId" + getCurrentConfig().getXgAccessId());
			Logger.print("ZhiyueApplication", "XGAccessKey" + getCurrentConfig().getXgAccessKey());
			XGPushManager.registerPush(this);

		}
	}

	private f imageLoader;

	/**
	 * Builds the image loader on first use and caches it on the application instance, so later
	 * calls with any context reuse the same object.
	 */
	public static f getImageLoader(Context context) {
		ZhiyueApplication app = (ZhiyueApplication) context
				.getApplicationContext();

		return app.imageLoader == null ? (app.imageLoader = app
				.buildImageLoader()) : app.imageLoader;
	}

	private f buildImageLoader() {
		return new f.a_2(this).aF(512 * 1024 * 1024L).hz(10)
				.auI();

	}

	public String getChannelToken() {
		// Returns an empty string instead of throwing when no environment is current.
		return currentApp == null ? "" : currentApp.getChannelToken();
	}

	public void notifyActivity(Activity activity) {
		if (currentApp != null) {
			currentApp.notifyActivity(activity);
		}
	}

	/**
	 * Consent holds only while the MD5 stored when the user accepted the policy equals the MD5 of
	 * the current policy text. A blank stored hash returns false, and so does any change to the
	 * text, since the hash then differs.
	 */
	public boolean isPrivacyConsented() {
		try {
			String md5_Old = getInstance().getCurrentUserSettings().getPrivacyPolicyMd5();
			Logger.d("ZhiyueApplication", "PrivacyPolicyContnt md5_Old : " + md5_Old);
			if (StringUtils.isBlank(md5_Old)) {
				return false;
			}
			String md5 = MD5Utils.getMD5(getPrivacyPolicy());
			Logger.d("ZhiyueApplication", "PrivacyPolicyContnt Md5 : " + md5);
			if (!md5_Old.equals(md5)) {
				return false;
			}
		} catch (Exception e) {
			Logger.e("ZhiyueApplication", "consentPrivacyPolicy error ", e);
		}
		return true;
	}

	public String getPrivacyPolicy() {
		// The text is the startup-permission resource string followed by three ExchangeUrls
		// constants. Changing any one of them changes the MD5, so users must consent again. If
		// building the text fails, an empty string is returned.
		String content;
		try {
			content = getInstance().getString(R.string.tips_startup_permission)
					+ ExchangeUrls.TERMS_TEXT + ExchangeUrls.USER_AGREEMENT_URL
					+ ExchangeUrls.PRIVACY_POLICY_URL;
		} catch (Exception e) {
			Logger.e("ZhiyueApplication", "getPrivacyPolicyContnt error ", e);
			content = "";
		}
		return content;
	}

	/**
	 * Null until onCreate's main-process branch reads it through ChannelUtils.
	 */
	public String getChannel() {
		return channel;
	}
}
