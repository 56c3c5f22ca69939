/*
 * Keeps one process-wide list of open activities in the order they were added, and treats the last
 * one as the top. Every method synchronizes on that single instance, so callers on different
 * threads see a consistent list. exit finishes a copy of the list and then empties it.
 */
package com.dormevio.zhiyue.android.view;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, kept by the lifecycle callbacks (and the splash).
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        // Adding an activity that is already present does nothing, so it keeps its first position
        // and does not move to the top.
        if (!activities.contains(activity)) activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /** Drops activities that are finishing or destroyed. */
    public synchronized void reset() {
        // The loop walks backward so that removing index i never shifts an entry that has not been
        // checked yet.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).isFinishing() || activities.get(i).isDestroyed()) activities.remove(i);
        }
    }

    public synchronized boolean isActive(Activity activity) {
        return activities.contains(activity) && !activity.isFinishing();
    }

    public synchronized Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every open activity. */
    public synchronized void exit() {
        for (Activity a : new ArrayList<>(activities)) {
            a.finish();
        }
        activities.clear();
    }
}
