package com.dormevio.zhiyue.android.utils;

/** The string checks some callers reach under this name; StringUtils does the work. */
public class StringHelper {

    public static boolean isNotBlank(String s) {
        return StringUtils.isNotBlank(s);
    }
}
