package com.dormevio.zhiyue.android;

import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.PushTokenDispatcher;

/**
 * Loads a new environment's build parameters from the backend, then counts the environment as
 * initialised (the splash waits for that).
 */
final class EnvironmentInitThread extends Thread {
    final AppEnvironment environment;

    EnvironmentInitThread(AppEnvironment environment) {
        super("env-init-" + environment.getAppId());
        this.environment = environment;
    }

    @Override
    public void run() {
        try {
            environment.getModel().loadBuildParam();
            environment.getConfig().refreshBuildParam();
        } catch (Exception e) {
            Logger.e("EnvironmentInitThread", "loadBuildParam failed " + e.getMessage());
        }
        PushTokenDispatcher.getInstance().dispatch(null);
    }
}
