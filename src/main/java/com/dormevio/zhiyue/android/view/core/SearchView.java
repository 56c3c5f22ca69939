package com.dormevio.zhiyue.android.view.core;

/** The search part of an app environment. */
public class SearchView {
}
