package com.dormevio.zhiyue.android.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The backend API version a screen is written against.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiVersion {
    int value();
}
