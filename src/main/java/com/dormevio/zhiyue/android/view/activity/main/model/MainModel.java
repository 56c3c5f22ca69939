package com.dormevio.zhiyue.android.view.activity.main.model;

/** Data of the main screen of an app environment. */
public class MainModel {
}
