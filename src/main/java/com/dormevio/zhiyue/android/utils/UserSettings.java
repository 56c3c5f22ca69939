package com.dormevio.zhiyue.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;

/**
 * Per-app (or per-purpose) settings kept in SharedPreferences under the given name.
 */
public class UserSettings {
    final SharedPreferences prefs;

    public UserSettings(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences prefs() {
        return prefs;
    }

    String get(String key) {
        return prefs.getString(key, null);
    }

    void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getPortalRegion() {
        return get("portalRegion");
    }

    public void setPortalRegion(String json) {
        put("portalRegion", json);
    }

    public String getCityAppId() {
        return get("cityAppId");
    }

    public void setCityAppId(String appId) {
        put("cityAppId", appId);
    }

    public String getPrivacyPolicyMd5() {
        return get("privacyPolicyMd5");
    }

    public void setPrivacyPolicyMd5(String md5) {
        put("privacyPolicyMd5", md5);
    }

    public String getOppoToken() {
        return get("oppoToken");
    }

    public void setOppoToken(String token) {
        put("oppoToken", token);
    }

    public String getBuildParam() {
        return get("buildParam");
    }

    public void setBuildParam(String json) {
        put("buildParam", json);
    }

    public boolean isSelfStartingOpened() {
        return prefs.getBoolean("selfStartingOpened", false);
    }

    public void markSelfStartingOpened() {
        prefs.edit().putBoolean("selfStartingOpened", true).apply();
    }

    public int getSelfStartingWarnCount() {
        return prefs.getInt("selfStartingWarnCount", 0);
    }

    public void setSelfStartingWarnCount(int count) {
        prefs.edit().putInt("selfStartingWarnCount", count).apply();
    }

    public long getSelfStartingWarnTime() {
        return prefs.getLong("selfStartingWarnTime", 0);
    }

    public void setSelfStartingWarnTime(long time) {
        prefs.edit().putLong("selfStartingWarnTime", time).apply();
    }

    /** The notification tip's record: "millis_dayShowNum_showCount" of its last display. */
    public String getNotificationSwitchInfo() {
        return get("notificationSwitchInfo");
    }

    public void setNotificationSwitchInfo(String info) {
        put("notificationSwitchInfo", info);
    }

    /** Whether the system's notification permission was granted to the app. */
    public boolean isPushGranted() {
        return prefs.getBoolean("pushGranted", false);
    }

    public void markDialogShown() {
        prefs.edit().putBoolean("pushDialogShown", true).apply();
    }

    /** The vivo push tip's button was used: the tip is not shown again. */
    public void setDialogDisabled() {
        prefs.edit().putBoolean("pushDialogDisabled", true).apply();
    }

    public boolean isVivoPushClicked() {
        return prefs.getBoolean("pushDialogDisabled", false);
    }

    public boolean isTicketTipOpened(String userId) {
        return prefs.getBoolean("ticketTipOpened_" + userId, false);
    }

    public void setTicketTipOpened(String userId) {
        prefs.edit().putBoolean("ticketTipOpened_" + userId, true).apply();
    }

    /** The area was once set from the location (district feed). */
    public boolean isAreaAutoLocated() {
        return prefs.getBoolean("areaAutoLocated", false);
    }

    public void markAreaAutoLocated() {
        prefs.edit().putBoolean("areaAutoLocated", true).apply();
    }

    /** 1 (the default): the district header asks whether the location lies in the main area. */
    public int getMainAreaSwitch() {
        return prefs.getInt("mainAreaSwitch", 1);
    }

    /** The community matched to the location, "appId_appName". */
    public String getMatchAppResult() {
        return get("matchAppResult");
    }

    public void setMatchAppResult(String result) {
        put("matchAppResult", result);
    }

    /** The community (app id) the user is in. */
    public String getSelectAppId() {
        return get("selectAppId");
    }

    public void setSelectAppId(String appId) {
        put("selectAppId", appId);
    }

    // splash: the next start's splash ad image (url, size, seconds shown) and its link
    public String getSplashUrl() {
        return get("splashUrl");
    }

    public int getSplashTime() {
        return prefs.getInt("splashTime", 3);
    }

    public void setSplashImage(String url, int width, int height, int seconds) {
        prefs.edit().putString("splashUrl", url).putInt("splashWidth", width).putInt("splashHeight", height)
                .putInt("splashTime", seconds).apply();
    }

    public void setSplashLink(String link) {
        put("splashLink", link);
    }

    public String getAppId() {
        return getCityAppId();
    }

    // region list: the location question is asked once per device
    public boolean shouldAskLocationPermission(String deviceId) {
        return !prefs.contains("locationAllowed_" + deviceId);
    }

    public boolean isLocationAllowed(String deviceId) {
        return prefs.getBoolean("locationAllowed_" + deviceId, false);
    }

    public void setLocationAllowed(String deviceId, boolean allowed) {
        prefs.edit().putBoolean("locationAllowed_" + deviceId, allowed).apply();
    }

    /** Kept as the portal region the next start restores (loadPortalRegion reads its app id). */
    public void saveRegionAppId(String appId) {
        JsonObject region = new JsonObject();
        region.addProperty("appId", appId);
        setPortalRegion(region.toString());
    }
}
