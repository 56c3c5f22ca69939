/*
 * Holds what one opened app needs: its preference store, backend model, config, push service and a
 * database opened on first use, plus helpers created once per environment. The constructor builds
 * the settings, then the model that is given them, then AppParams over that model, so config
 * getters work as soon as the object exists. onCreate then starts EnvironmentInitThread to fetch
 * build parameters off the main thread. A child copies its parent's signed-in user into its own
 * model, and the identity getters (user id, token, login state) all read that model's user. Many
 * getters pass straight through to config; several return fixed values.
 */
package com.dormevio.zhiyue.android;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.dormevio.zhiyue.android.api.web.links.ExchangeUrls;
import com.dormevio.zhiyue.android.database.DatabaseHelper;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.LastUpdateTime;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.transform.ArticleContentTransform;
import com.dormevio.zhiyue.android.model.transform.HtmlParserImpl;
import com.dormevio.zhiyue.android.service.AppService;
import com.dormevio.zhiyue.android.service.PushService;
import com.dormevio.zhiyue.android.service.draft.DraftManager;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapCache;
import com.dormevio.zhiyue.android.utils.bitmap.BitmapLoader;
import com.dormevio.zhiyue.android.view.activity.community.CommunityController;
import com.dormevio.zhiyue.android.view.activity.main.model.MainModel;
import com.dormevio.zhiyue.android.view.activity.vip.VipHelper;
import com.dormevio.zhiyue.android.view.activity.vip.VipStatus;
import com.dormevio.zhiyue.android.view.controller.PageController;
import com.dormevio.zhiyue.android.view.controller.listener.ControllerListener;
import com.dormevio.zhiyue.android.view.core.SearchView;
import com.dormevio.zhiyue.android.view.controller.ViewController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The state of one opened app: its settings, model (backend calls) and config. A child (region or
 * city app) keeps its parent, against which ZhiyueApplication's getCurrent* resolve.
 */
public class AppEnvironment extends AppInstance {
    final ZhiyueApplication app;
    final String appId;
    final String parentAppId;
    final AppEnvironment parent;
    /**
     * Set by the constructor and switchUserId, but getUserId does not read it: it asks the model.
     */
    String userId;
    UserSettings settings;
    ZhiyueModel model;
    AppParams config;
    PushService pushService;
    /**
     * Null until getDatabase first opens it; onTerminate closes it only if it was opened.
     */
    DatabaseHelper database;
    /**
     * Set through notifyActivity, which keeps only the latest activity; finish closes that one if
     * set.
     */
    Activity mainActivity;
    /**
     * Set by finish and cleared nowhere in this class; once set, checkState reports false.
     */
    boolean finished;
    boolean nightMode;
    /**
     * These three start true until their setters change them; isAnalyticsEnabled reports
     * trackingEnabled.
     */
    boolean trackingEnabled = true;
    boolean refreshEnabled = true;
    boolean animationEnabled = true;
    boolean loginReset;
    /**
     * Keyed by LastUpdateTime.getKey(), so a later entry with the same key replaces the earlier
     * one. resetData empties it. It is a plain HashMap with no locking here.
     */
    final Map<String, LastUpdateTime> lastUpdateTimes = new HashMap<>();
    /**
     * These helpers are created with the environment and handed out by the getters below, one
     * instance per environment, so two environments never share them.
     */
    final ViewController viewController = new ViewController();
    final AppService appService = new AppService();
    final CommunityController communityController = new CommunityController();
    final MainModel mainModel = new MainModel();
    final BitmapLoader bitmapLoader = new BitmapLoader();
    final BitmapCache bitmapCache = new BitmapCache();
    final ArticleContentTransform articleTransform = new ArticleContentTransform();
    final HtmlParserImpl htmlParser = new HtmlParserImpl();
    final VipHelper vipHelper = new VipHelper();
    final VipStatus vipStatus = new VipStatus();
    final DraftManager draftManager = new DraftManager();
    final SearchView searchView = new SearchView();

    /**
     * parent is null for a top-level app. Within this class parentAppId is read only by the log
     * line in onCreate.
     */
    public AppEnvironment(ZhiyueApplication app, String appId, String parentAppId, AppEnvironment parent, String userId) {
        this.app = app;
        this.appId = appId;
        this.parentAppId = parentAppId;
        this.parent = parent;
        this.userId = userId;
        // switchApp makes the environment current before its onCreate: what others read is ready here
        String host = app.getString(R.string.host);
        // The exchange base URL is static and shared by every environment. The first environment
        // built sets it from the host resource and later ones keep it, so getBaseUrl, getWebUrl
        // and getH5Url give the same value everywhere.
        if (ExchangeUrls.baseUrl == null) {
            ExchangeUrls.init(host);
        }
        // Each app id gets its own preference file named "app_" plus the id; for example, app id
        // 123 uses "app_123". The model is handed these settings, so it must be built after them.
        settings = new UserSettings(app, "app_" + appId);
        model = new ZhiyueModel(app, appId, host, settings);
        if (parent != null) {
            // a child app runs as the portal's signed-in user, whose token getCurrentUserToken gives
            model.setUser(parent.getModel().getUser());
        }
        // AppParams is given the model, so it must be built after the model and, for a child,
        // after the parent's user is copied in.
        config = new AppParams(app, model);
        config.setUseLocalConfig(true);
        pushService = new PushService(app);
    }

    public void onCreate() {
        // Only a top-level environment sets the application's app type; a child leaves the value
        // its parent set untouched.
        if (parent == null) {
            app.appType = getAppType();
        }
        // Build parameters load on a separate thread and onCreate returns at once, so config
        // values may be the earlier ones until that thread has run refreshBuildParam.
        new EnvironmentInitThread(this).start();
        Logger.i("AppEnvironment", "created " + appId + " parent " + parentAppId);
    }

    /** Keeps the environment for another user; null or the signed-in user's id keeps the current one. */
    public void switchUserId(String userId) {
        // A different non-null id drops the model's user, so hasLogin turns false and getToken
        // gives null until a user is set again. The same id or null changes nothing. Example: with
        // current user 7, switchUserId("8") clears the user, while switchUserId("7") keeps it.
        if (userId != null && !userId.equals(getUserId())) {
            this.userId = userId;
            model.setUser(null);
        }
    }

    @Override
    public void onTerminate() {
        // Push is shut down before the database is closed.
        pushService.shutdown();
        if (database != null) database.close();
    }

    @Override
    public void finish() {
        // The flag is set first, so checkState turns false even when no main activity was
        // recorded.
        finished = true;
        if (mainActivity != null) mainActivity.finish();
    }

    @Override
    public String getAppId() {
        return appId;
    }

    public AppEnvironment getParentContext() {
        return parent;
    }

    @Override
    public AppInstance getParent() {
        return parent;
    }

    /** The environment that holds the portal's data: the parent of a child app. */
    public AppEnvironment getEnvironment() {
        return parent;
    }

    public UserSettings getUserSettings() {
        return settings;
    }

    public AppParams getConfig() {
        return config;
    }

    @Override
    public ZhiyueModel getModel() {
        return model;
    }

    public String getTingyunAndroid() {
        return config.getTingyunAndroid();
    }

    public boolean isAdEnabled() {
        return config.isAdEnabled();
    }

    public int getAppType() {
        return config.getAppType();
    }

    public String getAppName() {
        return config.getAppName();
    }

    public String getTitle() {
        return config.getAppName();
    }

    public String getServerKey() {
        return config.getSecret();
    }

    public boolean isUploadEnabled() {
        return config.isUserUpload();
    }

    public List<ClipMeta> getClipList() {
        return config.loadColumns(app);
    }

    public int getClipCount() {
        // A null column list counts as zero. Each call asks config for the list again rather than
        // keeping it.
        List<ClipMeta> clips = getClipList();
        return clips == null ? 0 : clips.size();
    }

    public void reloadData() {
        // Only calls refreshBuildParam. The init thread calls loadBuildParam on the model before
        // this same step.
        config.refreshBuildParam();
    }

    public String getHostUrl() {
        return config.getHost();
    }

    public String getBaseUrl() {
        return ExchangeUrls.baseUrl;
    }

    public String getWebUrl() {
        return ExchangeUrls.baseUrl;
    }

    public String getH5Url() {
        return ExchangeUrls.baseUrl;
    }

    public String getUserId() {
        return model.getUserId();
    }

    public String getToken() {
        // With no user yet (after resetSession or a user switch), the token is null.
        User user = model.getUser();
        return user == null ? null : user.getToken();
    }

    public boolean hasLogin() {
        User user = model.getUser();
        // An anonymous user counts as not signed in, so isVisitor is true both with no user and
        // with an anonymous one.
        return user != null && !user.isAnonymous();
    }

    public boolean isVisitor() {
        return !hasLogin();
    }

    /** The VIP edition uses the member (VIP) system: entry needs a signed-in user. */
    public boolean isGuest() {
        return getCacheSize() == 2;
    }

    public void resetSession() {
        // Dropping the user makes hasLogin false and getToken null; the userId field is left as it
        // is.
        model.setUser(null);
    }

    public void resetData() {
        lastUpdateTimes.clear();
    }

    public boolean checkState() {
        // Usable means the model exists and finish has not been called; isReady checks only the
        // model.
        return model != null && !finished;
    }

    public boolean isReady() {
        return model != null;
    }

    public String getDeviceId() {
        // Read from the system secure settings on every call; nothing is cached.
        return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getChannelId() {
        return app.getChannel();
    }

    public String getChannelToken() {
        // Never null: a missing token becomes an empty string, unlike getToken.
        return getToken() == null ? "" : getToken();
    }

    public HashMap<String, String> getWebviewHeaders() {
        // A new map is built on each call. The token header is left out, rather than sent empty,
        // when no user holds a token.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("appId", appId);
        if (getToken() != null) headers.put("token", getToken());
        return headers;
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives false, and so does a network that is present but not connected.
        return info != null && info.isConnected();
    }

    public boolean isCacheValid() {
        return true;
    }

    public int getVersionCode() {
        try {
            // Any failure, such as the package not being found, gives 0 instead of an exception.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public DisplayMetrics getDisplayMetrics() {
        return app.getResources().getDisplayMetrics();
    }

    public boolean isFirstTime() {
        // Inverts the firstTimeDone flag, so a fresh preference file reports true until
        // markFirstTimeDone stores it.
        return !settings.prefs().getBoolean("firstTimeDone", false);
    }

    public void markFirstTimeDone() {
        // apply writes to disk asynchronously, but isFirstTime sees the change at once through the
        // in-memory preferences.
        settings.prefs().edit().putBoolean("firstTimeDone", true).apply();
    }

    public boolean isSettled(String configKey) {
        // True once any value is stored under the key, whatever it is, including false.
        return settings.prefs().contains(configKey);
    }

    public boolean isPushEnabled() {
        // Push counts as on until a false is stored.
        return settings.prefs().getBoolean("pushEnabled", true);
    }

    public int getPushType() {
        return 0;
    }

    public boolean isAutoLogin() {
        return true;
    }

    public LastUpdateTime getLastUpdateTime(String key) {
        // Null when nothing has been stored under the key since creation or the last resetData.
        return lastUpdateTimes.get(key);
    }

    public void setLastUpdateTime(LastUpdateTime lastUpdateTime) {
        // The entry's own key is the map key; a null argument throws NullPointerException.
        lastUpdateTimes.put(lastUpdateTime.getKey(), lastUpdateTime);
    }

    public PushService getPushService() {
        return pushService;
    }

    public synchronized DatabaseHelper getDatabase() {
        // Synchronized so that two threads asking at once share one helper instead of opening two.
        if (database == null) database = new DatabaseHelper(app, appId);
        return database;
    }

    public void notifyActivity(Activity activity) {
        mainActivity = activity;
    }

    /** The main screen. */
    public Class<?> getMainActivityClass() {
        return com.dormevio.zhiyue.android.view.activity.fixnav.FixNavActivity.class;
    }

    public void openController(PageController controller, ControllerListener listener, String visionModel) {
        Logger.d("AppEnvironment", "openController " + controller + " vision " + visionModel);
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public boolean isAnalyticsEnabled() {
        return trackingEnabled;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    public void setLoginReset(boolean loginReset) {
        this.loginReset = loginReset;
    }

    public boolean isSyncEnabled() {
        return true;
    }

    public boolean isFeatureOn() {
        return true;
    }

    public WebSettings.TextSize getTextSize() {
        return WebSettings.TextSize.NORMAL;
    }

    public int getTabIndex() {
        return 0;
    }

    public String getAdUrl() {
        return null;
    }

    public String getAdKey() {
        return null;
    }

    public String getSplashUrl() {
        return null;
    }

    public String getFooter() {
        return null;
    }

    public int getUnreadCount() {
        return 0;
    }

    public boolean hasUnread() {
        return getUnreadCount() > 0;
    }

    public int getRefreshInterval() {
        return 0;
    }

    /** 2 marks the VIP edition (its footer and home page), from the build params. */
    public int getCacheSize() {
        return getModel().getCacheSize();
    }

    public int getPageSize() {
        return 20;
    }

    public boolean isLoadingMore() {
        return false;
    }

    public boolean isRefreshing() {
        return false;
    }

    public void saveState() {
    }

    public void resetState() {
    }

    public void loadSettings() {
    }

    public void saveSettings() {
    }

    public ViewController getViewController() {
        return viewController;
    }

    public AppService getAppService() {
        return appService;
    }

    public CommunityController getCommunityController() {
        return communityController;
    }

    public MainModel getMainModel() {
        return mainModel;
    }

    public BitmapLoader getBitmapLoader() {
        return bitmapLoader;
    }

    public BitmapCache getBitmapCache() {
        return bitmapCache;
    }

    public ArticleContentTransform getArticleTransform() {
        return articleTransform;
    }

    public HtmlParserImpl getHtmlParserImpl() {
        return htmlParser;
    }

    public VipHelper getVipHelper() {
        return vipHelper;
    }

    public VipStatus getVipStatus() {
        return vipStatus;
    }

    public DraftManager getDraftManager() {
        return draftManager;
    }

    public SearchView getSearchView() {
        return searchView;
    }
}
