/*
 * Gives a page a small lifecycle and view access on top of a host activity: init records whether
 * initData succeeded, show and refresh forward to overridable hooks, and view lookup, visibility
 * and title go through the page's content view or, when that is null, the activity. The base hooks
 * do nothing or report success.
 */
package com.dormevio.zhiyue.android.view.activity.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;

/**
 * A page living inside a host activity's view (or the whole activity when content is null). The
 * host drives it: init once, then show on every switch or resume, hidden and paused otherwise.
 */
public class ManagedView {
    protected final Activity activity;
    protected final View content;
    /**
     * Set only by init, to initData's answer; it stays false if init is never called.
     */
    boolean initialized;
    boolean showBack = true;
    boolean showMenu = true;

    public ManagedView(Activity activity, View content) {
        this.activity = activity;
        this.content = content;
    }

    public Activity getActivity() {
        return activity;
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public Application getApplication() {
        return activity.getApplication();
    }

    public View findViewById(int id) {
        return content != null ? content.findViewById(id) : activity.findViewById(id);
    }

    public boolean init(Bundle args, Object data) {
        initialized = initData(args, data);
        return initialized;
    }

    public boolean initData(Bundle savedInstanceState, Object data) {
        return true;
    }

    public void show(Object data, boolean fromNew) {
        onResumeRefresh(data, fromNew);
    }

    public void onResumeRefresh(Object data, boolean fromNew) {
    }

    public void refresh() {
        onRefreshData();
    }

    public void onRefreshData() {
    }

    /**
     * A page not initialized yet is tried; once it is, it stays open only while ready.
     */
    public boolean isAccessible() {
        // A failed init keeps initialized false, so the page still counts as accessible; after a
        // successful one, a false isChatReady blocks it.
        return !initialized || isChatReady();
    }

    public boolean isChatReady() {
        return true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isSlidingMenuEnabled() {
        return false;
    }

    public void setShowBack(boolean showBack) {
        this.showBack = showBack;
    }

    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
    }

    public void setVisible(boolean visible) {
        // A page without its own content view cannot be hidden; GONE also frees its layout space.
        if (content != null) {
            content.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isVisible() {
        // Reports false for a page with null content, even while the activity is on screen.
        return content != null && content.getVisibility() == View.VISIBLE;
    }

    /** Shows the page's title in its plain layout. */
    protected void setPageTitle(CharSequence title) {
        View v = findViewById(R.id.page_title);
        // A missing view, or a view with that id that is not a TextView, leaves the title
        // unchanged.
        if (v instanceof TextView) {
            ((TextView) v).setText(title);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false reports the key as not consumed.
        return false;
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void finish() {
    }
}
