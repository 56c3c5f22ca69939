package com.dormevio.zhiyue.android.view.navigation.handler;

/**
 * Handles the navigation entries of a page.
 */
public interface NavigationHandler {
}
