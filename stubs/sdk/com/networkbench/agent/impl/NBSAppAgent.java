package com.networkbench.agent.impl;

import android.content.Context;

/** Stand-in for the monitoring agent's entry point and its start chain; no-ops. */
public final class NBSAppAgent {
    private NBSAppAgent() {
    }

    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent();
    }

    public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
        return this;
    }

    public void start(Context context) {
    }

    public void startInApplication(Context context) {
    }

    public static void setUserIdentifier(String id) {
    }
}
