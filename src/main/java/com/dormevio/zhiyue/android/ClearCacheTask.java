/*
 * Deletes everything inside the internal and external cache directories on a background thread,
 * depth first, then logs how many entries were removed.
 */
package com.dormevio.zhiyue.android;

import android.os.AsyncTask;

import com.dormevio.zhiyue.android.utils.Logger;

import java.io.File;

/** Deletes the app's cached files (internal and external cache directories). */
final class ClearCacheTask extends AsyncTask<Void, Void, Integer> {
    @Override
    protected Integer doInBackground(Void... voids) {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        return delete(app.getCacheDir()) + delete(app.getExternalCacheDir());
    }

    /**
     * Children go before their directory, because a non-empty directory cannot be deleted. A null
     * or unlistable directory counts 0. Example: a folder holding two files counts 3.
     */
    static int delete(File dir) {
        int n = 0;
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) n += delete(f);
                if (f.delete()) n++;
            }
        }
        return n;
    }

    @Override
    protected void onPostExecute(Integer deleted) {
        Logger.d("ClearCacheTask", "deleted " + deleted);
    }
}
