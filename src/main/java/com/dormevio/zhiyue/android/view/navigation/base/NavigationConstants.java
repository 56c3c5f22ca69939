package com.dormevio.zhiyue.android.view.navigation.base;

/**
 * Request codes shared by the navigation screens; kept apart from the main screen's own codes.
 */
public class NavigationConstants {
    public static final int REQUEST_CODE_COMMENT = 10201;
}
