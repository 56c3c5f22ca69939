package com.dormevio.zhiyue.android.service;

/** The app environment's background services. */
public class AppService {
}
