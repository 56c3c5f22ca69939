/*
 * Holds a mutable debug flag, false unless some code sets it at run time.
 */
package com.dormevio.zhiyue.android.utils;

public class AppBuildConfig {
    public static boolean DEBUG = false;
}
