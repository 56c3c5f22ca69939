package com.dormevio.zhiyue.android.view.controller;

/** A page an app environment can open. */
public class PageController {
}
