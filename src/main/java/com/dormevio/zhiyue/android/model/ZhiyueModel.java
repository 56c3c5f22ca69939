package com.dormevio.zhiyue.android.model;

import android.content.Context;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.client.ApiClient;
import com.dormevio.zhiyue.android.api.client.exception.ApiRequestException;
import com.dormevio.zhiyue.android.api.model.meta.ActionMessage;
import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import android.text.TextUtils;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommend;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.api.model.meta.redPacket.RedPacketData;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.model.meta.serviceProvider.ProviderDescriptionPatchMeta;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import java.util.List;
import java.util.Map;

/**
 * One app environment's data and its calls to the backend. Each call goes to the endpoint named
 * after it ("api/" + method name). Synchronous calls (return a result, throw
 * ApiRequestException) run on a background thread; calls taking a com.okhttplib.a.e answer on the
 * main thread.
 */
public class ZhiyueModel {
    final Context context;
    final String appId;
    final UserSettings settings;
    final ApiClient api;
    volatile BuildParam buildParam;
    volatile User user;

    public ZhiyueModel(Context context, String appId, String host, UserSettings settings) {
        this.context = context;
        this.appId = appId;
        this.settings = settings;
        this.api = new ApiClient(host, appId);
    }

    public String getAppId() {
        return appId;
    }

    public ApiClient getApi() {
        return api;
    }

    /** Sends an okhttplib request to api/&lt;call&gt; with the app id and the user's token added. */
    void send(String method, String call, com.okhttplib.a.e<?> callback, String... params) {
        java.util.Map<String, String> map = ApiClient.params(params);
        map.put("appId", appId);
        if (user != null && user.getToken() != null) map.put("token", user.getToken());
        com.okhttplib.b_2.send(method, api.url("api/" + call), map, callback);
    }

    public User getUser() {
        return user;
    }

    public String getUserId() {
        return user == null ? null : user.getUserId();
    }

    public void setUser(User user) {
        this.user = user;
        api.setToken(user == null ? null : user.getToken());
    }

    /** The app type the packaged config names. */
    public int getConfigsAppType() {
        return Integer.parseInt(context.getString(R.string.app_type));
    }

    /** The build parameters stored on this device, or null before the first loadBuildParam. */
    public BuildParam fetchLocalBuildParam() throws ApiRequestException {
        if (buildParam == null && StringUtils.isNotBlank(settings.getBuildParam())) {
            buildParam = JsonMapper.fromJson(settings.getBuildParam(), BuildParam.class);
        }
        return buildParam;
    }

    public BuildParam getBuildParam() {
        try {
            return fetchLocalBuildParam();
        } catch (ApiRequestException e) {
            return null;
        }
    }

    /** Fetches the build parameters from the backend and stores them on this device. */
    public BuildParam loadBuildParam() throws ApiRequestException {
        BuildParam p = api.get("api/buildParam", ApiClient.params("appId", appId), BuildParam.class);
        if (p != null) {
            settings.setBuildParam(JsonMapper.toJson(p));
            buildParam = p;
        }
        return p;
    }

    /** Reports this install (app id and channel) once the user has consented. */
    public void active(Context context, String channel, com.okhttplib.a.e<?> callback) {
        send("POST", "active", callback, "channel", channel);
    }

    /** Asks whether a red packet of the user's waits to be sent; data is the packet or null. */
    public void notifySendRedPacket(Context context, com.okhttplib.a.e<?> callback) {
        send("GET", "notifySendRedPacket", callback);
    }

    /** Stores a vendor's push token (type "oppo", "xiaomi", ...) for this device. */
    public ActionMessage commitPushToken(String type, String token) throws ApiRequestException {
        return api.action("api/commitPushToken", ApiClient.params("appId", appId, "type", type, "token", token));
    }

    /** The current user's messages, each with the parts it points to. */
    public List<Message> getMessages() throws ApiRequestException {
        return api.get("api/getMessages", ApiClient.params("appId", appId), TypeToken.getParameterized(List.class, Message.class).getType());
    }

    /** Runs the action a message offers. */
    public ActionMessage runMessageAction(String msgId) throws ApiRequestException {
        return api.action("api/runMessageAction", ApiClient.params("appId", appId, "msgId", msgId));
    }

    public RedPacketData getRedPacket(String redPacketId) throws ApiRequestException {
        return api.get("api/getRedPacket", ApiClient.params("appId", appId, "redPacketId", redPacketId), RedPacketData.class);
    }

    /** The user's sign-in info. */
    public VoUserSign getUserSign() throws ApiRequestException {
        return userSign("GET", "api/getUserSign", ApiClient.params("appId", appId));
    }

    /** Makes up missed days with score: the latest day count of them (byDay), else the dates. */
    public VoUserSign remedySign(boolean byDay, int day, List<String> dates) throws ApiRequestException {
        return userSign("POST", "api/remedySign", ApiClient.params("appId", appId, "byDay", String.valueOf(byDay),
                "day", String.valueOf(day), "dates", dates == null ? null : TextUtils.join(",", dates)));
    }

    /** Sign info with the envelope's code, and its message when refused (a make-up short of score). */
    VoUserSign userSign(String method, String call, Map<String, String> params) throws ApiRequestException {
        JsonObject env = JsonMapper.fromJson(api.call(method, call, params), JsonObject.class);
        JsonObject sign = env.has("data") && env.get("data").isJsonObject() ? env.getAsJsonObject("data") : new JsonObject();
        sign.add("code", env.get("code"));
        if (env.get("code").getAsInt() != 0) sign.add("message", env.get("message"));
        return JsonMapper.GSON.fromJson(sign, VoUserSign.class);
    }

    /** The signed days, oldest first, each with its continuous-day count. */
    public List<UserSignLog> getUserSignLog() throws ApiRequestException {
        return api.get("api/getUserSignLog", ApiClient.params("appId", appId), TypeToken.getParameterized(List.class, UserSignLog.class).getType());
    }

    public VoScore getUserScore() throws ApiRequestException {
        return api.get("api/getUserScore", ApiClient.params("appId", appId), VoScore.class);
    }

    /** The month's (yyyy-MM) day statuses by date (yyyy-MM-dd): "1" signed, "-1" missed. */
    public Map<String, String> getSignMonth(String month) throws ApiRequestException {
        return api.get("api/getSignMonth", ApiClient.params("appId", appId, "month", month), TypeToken.getParameterized(Map.class, String.class, String.class).getType());
    }

    public ScoreMallRecommend getScoreMallRecommend(String userId, int count, String appId) throws ApiRequestException {
        return api.get("api/getScoreMallRecommend", ApiClient.params("appId", appId, "userId", userId, "count", String.valueOf(count)), ScoreMallRecommend.class);
    }

    public ActionMessage patchProviderDescription(ProviderDescriptionPatchMeta meta) throws ApiRequestException {
        return api.action("api/patchProviderDescription", ApiClient.params("appId", appId, "description", meta.getDescription()));
    }

    /** The client that signs requests with the user's token. */
    public ApiClient getAuthHandler() {
        return api;
    }

    // ---- main screen (fixed navigation, chat tab) ----
    volatile com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList appClips;
    final AppCountsManager appCountsManager = new AppCountsManager();

    /** The app's clips as last loaded, or null before queryAppClips. */
    public com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList getAppClips() {
        return appClips;
    }

    /** Loads the app's clips: all columns, the fixed navigation, the "More" ids. */
    public com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList queryAppClips() throws ApiRequestException {
        appClips = api.get("api/queryAppClips", ApiClient.params("appId", appId), com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList.class);
        return appClips;
    }

    public boolean isUserAnonymous() {
        return user == null || user.isAnonymous();
    }

    public String getUserAvatar() {
        return user == null ? null : user.getAvatar();
    }

    public AppCountsManager getAppCountsManager() {
        return appCountsManager;
    }

    /** A loose switch of the build params' runtime values; 0 when unset. */
    int runtimeInt(String key) {
        String v = runtime(key);
        return StringUtils.isBlank(v) ? 0 : Integer.parseInt(v);
    }

    String runtime(String key) {
        BuildParam p = getBuildParam();
        return p == null || p.getRuntime() == null ? null : p.getRuntime().get(key);
    }

    /** The edition: 2 is the VIP build. */
    public int getCacheSize() {
        return runtimeInt("cacheSize");
    }

    /** 1: the notification tip may show more often (5 times, twice a day). */
    public int getOpenPushTip() {
        return runtimeInt("openPushTip");
    }

    /** 1: the main screen tells each user once about their tickets. */
    public int getHomeMyTicketTip() {
        return runtimeInt("homeMyTicketTip");
    }

    /** The url of the user's tickets page. */
    public String getTicketMine() {
        return runtime("ticketMine");
    }

    /** 1: the chat page hides its top message bar. */
    public int getClosePhoneList() {
        return runtimeInt("closePhoneList");
    }

    /** The thanks the user received that were not shown yet (marks them shown). */
    public void newAccept(Context context, com.okhttplib.a.e<?> callback) {
        send("GET", "newAccept", callback);
    }

    /** Notifications are on: pushes to this device are enabled (with its push token, if known). */
    public void tokenEnable(Context context, String pushToken, com.okhttplib.a.e<?> callback) {
        send("POST", "tokenEnable", callback, "pushToken", pushToken);
    }

    public void tokenDisable(Context context, com.okhttplib.a.e<?> callback) {
        send("POST", "tokenDisable", callback);
    }

    public ActionMessage reportLocation(double lat, double lng, String from) throws ApiRequestException {
        return api.action("api/reportLocation", ApiClient.params("appId", appId, "lat", String.valueOf(lat),
                "lng", String.valueOf(lng), "from", from));
    }

    /** The chat page's column: navigation entries and headline. */
    public com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper<com.dormevio.zhiyue.android.api.model.meta.MpColumnBvo> getMpColumn() throws ApiRequestException {
        com.dormevio.zhiyue.android.api.model.meta.CommonResponseWrapper<com.dormevio.zhiyue.android.api.model.meta.MpColumnBvo> column = api.wrapper("GET", "api/getMpColumn", ApiClient.params("appId", appId), com.dormevio.zhiyue.android.api.model.meta.MpColumnBvo.class);
        if (column.getCode() != 0) throw new ApiRequestException(column.getCode(), column.getMessage());
        return column;
    }

    // district feed: article keywords of the loaded feed pages, the located area
    final Map<String, com.dormevio.zhiyue.android.model.meta.job.KeyTypeObj> artKeys = new java.util.concurrent.ConcurrentHashMap<>();
    volatile String geoAreaId;
    volatile boolean isMainArea;

    /** City mode (app type 5): the feed is narrowed to a picked area of the city. */
    public boolean isCity() {
        BuildParam p = getBuildParam();
        return p != null && p.getAppType() == 5;
    }

    /** The city's main area (runtime "mainAreaId"/"mainAreaName"), or null. */
    public com.dormevio.zhiyue.android.api.model.meta.AppStartup.MainArea getMainArea() {
        BuildParam p = getBuildParam();
        Map<String, String> r = p == null ? null : p.getRuntime();
        return r == null || r.get("mainAreaName") == null ? null : new com.dormevio.zhiyue.android.api.model.meta.AppStartup.MainArea(
                Integer.parseInt(r.get("mainAreaId")), r.get("mainAreaName"));
    }

    public String getGeoAreaId() {
        return geoAreaId;
    }

    public void setGeoAreaId(String geoAreaId) {
        this.geoAreaId = geoAreaId;
    }

    public void setIsMainArea(boolean isMainArea) {
        this.isMainArea = isMainArea;
    }

    public void addArtKeys(Map<String, com.dormevio.zhiyue.android.model.meta.job.KeyTypeObj> keys) {
        if (keys != null) artKeys.putAll(keys);
    }

    /** The keyword of a loaded article, or null. */
    public com.dormevio.zhiyue.android.model.meta.job.KeyTypeObj getArtKey(String articleId) {
        return articleId == null ? null : artKeys.get(articleId);
    }

    /** A page of the mixed feed by clip and area, or of a district or keyword category; next continues. */
    public void mixFeed(String clipId, String areaId, String districtId, String categoryId, String next, com.okhttplib.a.e<?> callback) {
        send("GET", "mixFeed", callback, "clipId", clipId, "areaId", areaId, "districtId", districtId, "categoryId", categoryId, "next", next);
    }

    /** The city's areas for the area picker. */
    public void areaList(com.okhttplib.a.e<?> callback) {
        send("GET", "areaList", callback);
    }

    /** The big-city area of a "lng,lat" point (CityMetaGetBean). */
    public void getBigcityArea(Context context, String location, String city, com.okhttplib.a.e<?> callback) {
        send("GET", "getBigcityArea", callback, "location", location, "city", city);
    }

    /** Whether a "lng,lat" point lies in the main area: {"result":0,"data":{"mainArea":1}}. */
    public void isInMainArea(Context context, String location, com.okhttplib.a.e<?> callback) {
        send("GET", "isInMainArea", callback, "location", location);
    }

    /** Makes the area the user's own (areaId "0": the located one). */
    public void updateArea(Context context, String location, String areaId, com.okhttplib.a.e<?> callback) {
        send("POST", "updateArea", callback, "location", location, "areaId", areaId);
    }

    /** Logs in with phone and password; data is the user. */
    public void login(String phone, String password, com.okhttplib.a.e<?> callback) {
        send("POST", "login", callback, "phone", phone, "password", password);
    }

    /** How many liked the user in the dating clip. */
    public void likeCounts(Object caller, com.okhttplib.a.e<?> callback) {
        send("GET", "likeCounts", callback);
    }

    // widgets: ticket carousel, @-user search, dating card, comment upload, voice clips

    /** Tickets recommended near a "lng,lat" location (type 2: the carousel), from offset. */
    public com.dormevio.zhiyue.android.api.model.meta.ticket.TicketRecommend ticketRecommend(int type, String location, int offset) throws ApiRequestException {
        return api.get("api/ticketRecommend", ApiClient.params("appId", appId, "type", String.valueOf(type), "location", location, "offset", String.valueOf(offset)),
                com.dormevio.zhiyue.android.api.model.meta.ticket.TicketRecommend.class);
    }

    /** A page of users to mention whose names contain the keyword; next is the page cursor. */
    public void searchAtUsers(Object tag, String keyword, String next, com.okhttplib.a.e<?> callback) {
        send("GET", "searchAtUsers", callback, "keyword", keyword, "next", next);
    }

    /** The dating users, each with its relation to the user. */
    public void jiaoyouUsers(Context context, com.okhttplib.a.e<?> callback) {
        send("GET", "jiaoyouUsers", callback);
    }

    /** Whether the user may still like or dislike a dating user: result 0 means yes. */
    public void datingAboutUser(Context context, String id, com.okhttplib.a.e<?> callback) {
        send("GET", "datingAboutUser", callback, "id", id);
    }

    /** Likes ("1"), dislikes ("2") or super-likes ("3") a dating user; data is the chat id on a match. */
    public void setIsLike(Context context, String type, String id, com.okhttplib.a.e<?> callback) {
        send("POST", "setIsLike", callback, "type", type, "id", id);
    }

    /** Comments on an article, or answers one of its comments. */
    public ActionMessage commentArticle(String articleId, String articleItemId, String commentId, String text, boolean anonymous,
                                        String imageIds, String commentType, String areaId, String entry, String atUserIds, int msgType) throws ApiRequestException {
        return api.action("api/commentArticle", ApiClient.params("appId", appId, "articleId", articleId, "articleItemId", articleItemId,
                "commentId", commentId, "text", text, "anonymous", String.valueOf(anonymous), "imageIds", imageIds, "commentType", commentType,
                "areaId", areaId, "entry", entry, "atUserIds", atUserIds, "msgType", String.valueOf(msgType)));
    }

    /** Stores an image; returns its id. */
    public String uploadImage(byte[] image) throws ApiRequestException {
        return api.data("POST", "api/uploadImage", ApiClient.params("data", android.util.Base64.encodeToString(image, android.util.Base64.NO_WRAP)), String.class);
    }

    /** Posts a voice comment; returns the comment. */
    public com.dormevio.zhiyue.android.model.meta.article.ArticleComment uploadAudio(java.io.File audio, String commentType, int duration, String articleId,
                                                                                  String commentId, String text, String areaId, String entry) throws ApiRequestException {
        byte[] data;
        try {
            data = java.nio.file.Files.readAllBytes(audio.toPath());
        } catch (java.io.IOException e) {
            throw new ApiRequestException("api/uploadAudio", e);
        }
        return api.data("POST", "api/uploadAudio", ApiClient.params("appId", appId, "data", android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP),
                "commentType", commentType, "duration", String.valueOf(duration), "articleId", articleId, "commentId", commentId, "text", text,
                "areaId", areaId, "entry", entry), com.dormevio.zhiyue.android.model.meta.article.ArticleComment.class);
    }

    /** The comments of an article (or the answers to one of its comments). */
    public void articleComments(String articleId, String commentId, com.okhttplib.a.e<?> callback) {
        send("GET", "articleComments", callback, "articleId", articleId, "commentId", commentId);
    }

    /** Posts a text to a clip; data holds the experience and score it earned. */
    public void tougao(Context context, String clipId, String text, com.okhttplib.a.e<?> callback) {
        send("POST", "tougao", callback, "clipId", clipId, "text", text);
    }

    /** The bytes of a voice comment's audio. */
    public byte[] audioFile(String key) throws ApiRequestException {
        return android.util.Base64.decode(api.<String>get("api/audioFile", ApiClient.params("key", key), String.class), android.util.Base64.DEFAULT);
    }

    // ---- splash and region list: boot, local user and clips, guest login, regions ----
    final com.dormevio.zhiyue.android.model.manager.SplashInitDataManager splashInitDataManager =
            new com.dormevio.zhiyue.android.model.manager.SplashInitDataManager();
    volatile java.util.HashMap<String, String> commitTokenCache;

    public com.dormevio.zhiyue.android.model.manager.SplashInitDataManager getSplashInitDataManager() {
        return splashInitDataManager;
    }

    /** Push tokens (type to token) that arrived before they could be committed, or null. */
    public java.util.HashMap<String, String> getCommitTokenCache() {
        return commitTokenCache;
    }

    public void setCommitTokenCache(java.util.HashMap<String, String> cache) {
        commitTokenCache = cache;
    }

    /** The app's start-up resources (api.model.meta.AppResource: the splash ad). */
    public void appBoot(Context context, com.okhttplib.a.e<?> callback) {
        send("GET", "appBoot", callback);
    }

    /** The user; the LOCAL policy (the one asked for) reads the user stored on this device. */
    public User queryUser(com.dormevio.zhiyue.android.api.provider.DataLoader.LoadPolicy policy, boolean networkAvailable, boolean cacheValid) {
        String json = settings.prefs().getString("user", null);
        if (user == null && StringUtils.isNotBlank(json)) {
            setUser(JsonMapper.fromJson(json, User.class));
        }
        return user;
    }

    /** Signs in and keeps the user on this device, where a LOCAL query finds it. */
    public void saveUser(User user) {
        setUser(user);
        settings.prefs().edit().putString("user", JsonMapper.toJson(user)).apply();
    }

    /** The clips: REMOTE_FIRST loads them while the network is up and keeps them on this device; LOCAL
     * (or no network) reads the kept ones. */
    public com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList queryAppClips(com.dormevio.zhiyue.android.api.provider.DataLoader.LoadPolicy policy,
            boolean networkAvailable, boolean cacheValid) throws ApiRequestException {
        if (policy == com.dormevio.zhiyue.android.api.provider.DataLoader.LoadPolicy.REMOTE_FIRST && networkAvailable) {
            settings.prefs().edit().putString("appClips", JsonMapper.toJson(queryAppClips())).apply();
        } else if (appClips == null && StringUtils.isNotBlank(settings.prefs().getString("appClips", null))) {
            appClips = JsonMapper.fromJson(settings.prefs().getString("appClips", null), com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList.class);
        }
        return appClips;
    }

    /** Signs this device in as a guest of a VIP-system app. */
    public User vipLogin(String deviceId) throws ApiRequestException {
        User u = api.get("api/vipLogin", ApiClient.params("appId", appId, "deviceId", deviceId), User.class);
        saveUser(u);
        return u;
    }

    /** One page of an app's regions, nearest first when lbs ("lng,lat") is given. */
    public com.dormevio.zhiyue.android.model.meta.region.PortalRegions loadRegions(String appId, String lbs, int offset, int size) throws ApiRequestException {
        return api.get("api/loadRegions", ApiClient.params("appId", appId, "lbs", lbs, "offset", String.valueOf(offset),
                "size", String.valueOf(size)), com.dormevio.zhiyue.android.model.meta.region.PortalRegions.class);
    }

    public com.dormevio.zhiyue.android.model.meta.region.PortalRegions searchRegions(String appId, String keyword) throws ApiRequestException {
        return api.get("api/searchRegions", ApiClient.params("appId", appId, "keyword", keyword),
                com.dormevio.zhiyue.android.model.meta.region.PortalRegions.class);
    }

    /** Makes the region the signed-in user's, or this device's while nobody is signed in; returns it. */
    public com.dormevio.zhiyue.android.model.meta.region.PortalRegion changeRegion(String regionId) throws ApiRequestException {
        return api.data("POST", "api/changeRegion", ApiClient.params("regionId", regionId, "deviceId",
                com.dormevio.zhiyue.android.ZhiyueApplication.getInstance().getAppDeviceId()),
                com.dormevio.zhiyue.android.model.meta.region.PortalRegion.class);
    }

    // ---- article screen: the article, its reports, share and removal ----
    public com.dormevio.zhiyue.android.model.meta.article.ArticleMeta getArticle(String articleId) throws ApiRequestException {
        return api.get("api/getArticle", ApiClient.params("appId", appId, "articleId", articleId),
                com.dormevio.zhiyue.android.model.meta.article.ArticleMeta.class);
    }

    /** The articles of a clip (all, without one). */
    public List<com.dormevio.zhiyue.android.model.meta.article.Article> forumArticles(String clipId) throws ApiRequestException {
        return api.get("api/forumArticles", ApiClient.params("appId", appId, "clipId", clipId),
                TypeToken.getParameterized(List.class, com.dormevio.zhiyue.android.model.meta.article.Article.class).getType());
    }

    /** Removes the user's own item. */
    public ActionMessage userRemoveItem(String itemId) throws ApiRequestException {
        return api.action("api/userRemoveItem", ApiClient.params("appId", appId, "itemId", itemId));
    }

    /** Records a share of an article; extra is the share's id. */
    public ActionMessage shareArticle(String articleId) throws ApiRequestException {
        return api.action("api/shareArticle", ApiClient.params("appId", appId, "articleId", articleId));
    }

    public void reportTel(String phone, String articleId, String clipId, String entry) {
        send("POST", "reportTel", null, "phone", phone, "articleId", articleId, "clipId", clipId, "entry", entry);
    }

    public void reportLink(String url, String articleId) {
        send("POST", "reportLink", null, "url", url, "articleId", articleId);
    }

    /** Records what the user did on an article (3 enrol, 5 phone call). */
    public void recordAction(String articleId, int action) {
        send("POST", "recordAction", null, "articleId", articleId, "action", String.valueOf(action));
    }
}
