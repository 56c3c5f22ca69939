package com.dormevio.zhiyue.android.view.activity;

/**
 * The in-app web page screen opened by the app's own links (extra "url").
 */
public class InternalBrowser extends SimpleBorwser {
}
