package com.tencent.tauth;

import android.content.Intent;

/** Stand-in for Tencent's open SDK; it starts no share or login, so no result is its own. */
public final class Tencent {
    private Tencent() {
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
