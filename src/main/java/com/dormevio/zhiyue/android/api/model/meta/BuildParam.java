/*
 * Carries the app's build parameters, read through getters only. There are no setters and no
 * constructor with arguments, so the values come from whatever fills the fields. An unfilled
 * number reads as 0, and an unfilled text or runtime map reads as null. runtime holds loose
 * key/value settings beyond the fixed fields.
 */
package com.dormevio.zhiyue.android.api.model.meta;

import java.util.Map;

/**
 * The app's build parameters as the backend hands them out; runtime holds the loose key/values.
 */
public class BuildParam {
    int listStyle;
    String theme;
    String name;
    int appType;
    int userUpload;
    int full;
    int defaultShare;
    String intro;
    int ad;
    String qr;
    String tingyunAndroid;
    String icon;
    Map<String, String> runtime;

    public int getListStyle() {
        return listStyle;
    }

    public String getTheme() {
        return theme;
    }

    public String getName() {
        return name;
    }

    public int getAppType() {
        return appType;
    }

    public int getUserUpload() {
        return userUpload;
    }

    public int getFull() {
        return full;
    }

    public int getDefaultShare() {
        return defaultShare;
    }

    public String getIntro() {
        return intro;
    }

    public int getAd() {
        return ad;
    }

    public String getQr() {
        return qr;
    }

    public String getTingyunAndroid() {
        return tingyunAndroid;
    }

    public String getIcon() {
        return icon;
    }

    public Map<String, String> getRuntime() {
        return runtime;
    }
}
