package com.dormevio.zhiyue.android.model.manager;

/**
 * Start-up state the splash resets on each entry attempt.
 */
public class SplashInitDataManager {

    private int splashCount;

    public int getSplashCount() {
        return splashCount;
    }

    public void setSplashCount(int splashCount) {
        this.splashCount = splashCount;
    }
}
