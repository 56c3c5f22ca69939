package com.microquation.linkedme.android;

import android.content.Context;

/** Stand-in for the deep-link SDK's entry (the name the app uses); it receives no links, so its switches do nothing. */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    // the instance for the application
    public static a_2 cJ(Context context) {
        return INSTANCE;
    }

    public static a_2 aAV() {
        return INSTANCE;
    }

    // privacy consent switch
    public void dV(boolean consented) {
    }

    // debug mode
    public void aAX() {
    }

    // jump to the link's page on its own
    public void dT(boolean enabled) {
    }

    // class name of the activity that receives links
    public void rD(String activityClassName) {
    }
}
