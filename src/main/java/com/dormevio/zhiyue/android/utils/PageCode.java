package com.dormevio.zhiyue.android.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The code a screen is counted under in the statistics.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface PageCode {
    int value();
}
