/*
 * Holds one mutable int, starting at -1, in a lazily created singleton reached through
 * getInstance.
 */
package com.dormevio.zhiyue.android;

public class AppState {
    public static AppState instance;
    public int state = -1;

    private AppState() {
    }

    public static AppState getInstance() {
        if (null == instance) {
            instance = new AppState();
        }
        return instance;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
