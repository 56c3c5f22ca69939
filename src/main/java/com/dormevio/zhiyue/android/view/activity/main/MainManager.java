/*
 * Home-page view that keeps a MainMeta and titles the page with its name, or with the
 * nav_fix_article string when the meta or its name is missing or blank. The meta comes from
 * setMainMeta, from updateMainMeta, or from a MainMeta passed to onResumeRefresh. fromClip builds
 * one from a clip, and getNavigator creates its Navigator on first use.
 */
package com.dormevio.zhiyue.android.view.activity.main;

import android.app.Activity;
import android.view.View;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.activity.base.ManagedView;
import com.dormevio.zhiyue.android.view.navigation.router.Navigator;

/**
 * The home page (and, set up as a suggestion page, a clip's page): shows the name of what its
 * MainMeta routes to.
 */
public class MainManager extends ManagedView {
    MainMeta mainMeta;
    boolean showTitleBack = true;
    boolean showTitleMenu = true;
    boolean fixNav;
    boolean suggestion;
    Navigator navigator;

    public MainManager(Activity activity, View content, int requestCode) {
        super(activity, content);
    }

    public MainManager(Activity activity, View content) {
        super(activity, content);
    }

    /**
     * Maps a clip onto a CLIP_FEED meta with its id, first tag, name, show type, tags, sub, lbs
     * flag and params; a null clip gives null, which updateMainMeta then ignores.
     */
    public static MainMeta fromClip(ClipMeta clip) {
        if (clip == null) {
            return null;
        }
        return new MainMeta().withClip(clip.getId(), clip.getFirstTag(), clip.getName(), MainFeed.MainModel.CLIP_FEED,
                clip.getShowType(), true, clip.getTags(), clip.getSub(), clip.isLbs(), clip.getParams());
    }

    public void setMainMeta(MainMeta mainMeta) {
        this.mainMeta = mainMeta;
    }

    public MainMeta getMainMeta() {
        return mainMeta;
    }

    public void setShowTitleBack(boolean showTitleBack) {
        this.showTitleBack = showTitleBack;
    }

    public void setShowTitleMenu(boolean showTitleMenu) {
        this.showTitleMenu = showTitleMenu;
    }

    public void setFixNav(boolean fixNav) {
        this.fixNav = fixNav;
    }

    public void initAsSuggestion() {
        suggestion = true;
    }

    /** A null meta (a switch back without a router) keeps the current one. */
    public void updateMainMeta(MainMeta meta) {
        if (meta != null) {
            mainMeta = meta;
        }
        showTitle();
    }

    public void onNavigateAway() {
    }

    public Navigator getNavigator() {
        // The Navigator is created on the first call and reused after that, so every caller shares
        // one Navigator bound to this manager's activity.
        if (navigator == null) {
            navigator = new Navigator(activity);
        }
        return navigator;
    }

    @Override
    public void onResumeRefresh(Object data, boolean fromNew) {
        // Other data, including null, keeps the current meta; the title is refreshed either way.
        if (data instanceof MainMeta) {
            mainMeta = (MainMeta) data;
        }
        showTitle();
    }

    void showTitle() {
        // For example, a meta named "News" gives that title, while a null meta falls back to
        // nav_fix_article.
        String name = mainMeta == null ? null : mainMeta.getName();
        setPageTitle(StringUtils.isNotBlank(name) ? name : activity.getString(R.string.nav_fix_article));
    }
}
