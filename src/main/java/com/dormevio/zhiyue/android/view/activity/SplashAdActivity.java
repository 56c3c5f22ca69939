/*
 * Shows the stored splash image, then closes itself when the stored splash time runs out or when
 * skip is tapped, and reports the close to SplashAdHelper. The opener's push data, draft and data
 * uri ride along in the intent. Because the screen is started for a result, the opener hears when
 * it ends.
 */
package com.dormevio.zhiyue.android.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.image.ImageLoader;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.view.activity.launch.IntentParams;
import com.dormevio.zhiyue.android.view.utils.splash.SplashAdHelper;

/**
 * The splash ad: the stored splash image for its stored time (seconds), or until skipped. Its
 * opener goes on when it closes.
 */
public class SplashAdActivity extends Activity {

    static final String KEY_SPLASH_URL = "SPLASH_URL";

    /**
     * All delayed work goes through this one handler, so finish can drop the pending close with a
     * single call.
     */
    final Handler handler = new Handler();

    public static void start(Activity activity, String splashUrl, PushVO pushVO, String pushTag, String draft, int requestCode, Uri data) {
        Intent intent = IntentParams.put(new Intent(activity, SplashAdActivity.class), pushVO, pushTag, draft);
        intent.putExtra(KEY_SPLASH_URL, splashUrl);
        intent.setData(data);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_ad);
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra(KEY_SPLASH_URL), (ImageView) findViewById(R.id.splash_ad_image));
        findViewById(R.id.splash_ad_skip).setOnClickListener(new SplashAdSkipListener(this));
        int seconds = ZhiyueApplication.getInstance().getUserSettings().getSplashTime();
        // The stored time is in seconds, so 3 becomes a 3000 ms delay. The long literal keeps the
        // multiplication from overflowing int.
        handler.postDelayed(new SplashAdCloseRunnable(this), seconds * 1000L);
    }

    @Override
    public void finish() {
        // Removing the pending close first stops a skip followed by the timer from finishing twice
        // and reporting the close twice.
        handler.removeCallbacksAndMessages(null);
        super.finish();
        SplashAdHelper.onClosed();
    }
}
