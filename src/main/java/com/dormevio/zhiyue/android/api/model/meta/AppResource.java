package com.dormevio.zhiyue.android.api.model.meta;

/**
 * The app's start-up resources: the splash ad image (its size, the seconds it shows) and its
 * link.
 */
public class AppResource {
    String splash;
    int splashWidth;
    int splashHeight;
    int splashTime;
    String link;

    public String getSplash() {
        return splash;
    }

    public int getSplashWidth() {
        return splashWidth;
    }

    public int getSplashHeight() {
        return splashHeight;
    }

    public int getSplashTime() {
        return splashTime;
    }

    public String getLink() {
        return link;
    }
}
