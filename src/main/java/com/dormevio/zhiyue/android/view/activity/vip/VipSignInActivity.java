/*
 * Sign-in screen. onCreate binds four cyclic digit wheels, a gift list and the sign button, then
 * starts two loads, for the sign info and the recommended gifts, whose callbacks call back into
 * the show methods here. Continuous days are shown as four digits from calcWheelDigits, thousands
 * first, which the wheels scroll to. startTimer delays updates through the handler so that bursts
 * collapse into one. The fields userSign, score, continueDays, wheelScrolling and remedyEnabled
 * are state shared with the callback and listener classes.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ScoreMallRecommendGift;
import com.dormevio.zhiyue.android.api.model.meta.UserSignLog;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.WheelView;

/**
 * Daily sign-in: the score, the sign info, the continuous days on four digit wheels, making up
 * missed days with score, and the score mall's recommended gifts.
 */
public class VipSignInActivity extends Activity {
    /**
     * Wheel ids in digit order, thousands to units; index i here pairs with digit i of
     * calcWheelDigits and scrollWheels.
     */
    static final int[] WHEEL_IDS = {R.id.wheel_1, R.id.wheel_2, R.id.wheel_3, R.id.wheel_4};

    ZhiyueModel zhiyueModel;
    /**
     * Set by the sign-info callback; showSignInfo and showRemedyInfo read it, so they must run
     * only after it has loaded.
     */
    VoUserSign userSign;
    VoScore score;
    /**
     * Continuous days; the wheels can show only its last four digits.
     */
    int continueDays;
    boolean wheelScrolling;
    /**
     * True when the sign info reports at least one day to make up.
     */
    boolean remedyEnabled;
    TextView scoreText;
    View signButton;
    final WheelView[] wheels = new WheelView[4];
    /**
     * Built while the activity is constructed on the main thread, so posted updaters run there.
     */
    final Handler handler = new Handler();
    GiftAdapter giftAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_sign_in);
        zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();
        scoreText = (TextView) findViewById(R.id.score_text);
        signButton = findViewById(R.id.sign_button);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = (WheelView) findViewById(WHEEL_IDS[i]);
            // Ten items, 0 to 9, so an item's index equals the digit it shows.
            wheels[i].setItems("0", "1", "2", "3", "4", "5", "6", "7", "8", "9");
            // Cyclic, so scrolling past 9 wraps around to 0.
            wheels[i].setCyclic(true);
            wheels[i].addChangingListener(new WheelChangedListener(this));
            wheels[i].addScrollingListener(new WheelScrollStateListener(this));
        }
        giftAdapter = new GiftAdapter(this);
        ((ListView) findViewById(R.id.gift_list)).setAdapter(giftAdapter);
        // The sign info and the gifts load independently; neither waits for the other.
        loadSignInfo();
        new ScoreRecommendLoader(this).setCallback(new SignInRecommendCallback(this)).execute();
    }

    /**
     * Gives the helper listener and callback classes the activity as an Activity.
     */
    Activity getActivity() {
        return this;
    }

    void notice(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    void loadSignInfo() {
        new AsyncQueryTask<VoUserSign>() {
            @Override
            protected void query(QueryResult queryResult) throws Exception {
                queryResult.result = zhiyueModel.getUserSign();
            }
        }.setCallback(new SignInInfoCallback(this)).execute();
    }

    /**
     * Fetches the user's sign log and hands it to SignDaysCallback.
     */
    void loadSignDays() {
        new AsyncQueryTask<List<UserSignLog>>() {
            @Override
            protected void query(QueryResult queryResult) throws Exception {
                queryResult.result = zhiyueModel.getUserSignLog();
            }
        }.setCallback(new SignDaysCallback(this)).execute();
    }

    void showSignInfo() {
        ((TextView) findViewById(R.id.sign_info)).setText(getString(R.string.vip_sign_all_days, userSign.getSignAllDays()));
    }

    /**
     * The remedy cost is days times the per-day score: 3 days at 20 each gives 60, passed with the
     * day count to the button's listener. Calling this again replaces the button's earlier
     * listener.
     */
    void showRemedyInfo() {
        int days = userSign.getRemedyDays();
        // With zero days remedy is off, yet the listener below is still installed.
        remedyEnabled = days > 0;
        ((TextView) findViewById(R.id.remedy_info)).setText(getString(R.string.vip_remedy_info, days, userSign.getRemedyScore()));
        signButton.setOnClickListener(new RemedySignClickListener(this, days * userSign.getRemedyScore(), days));
    }

    void showContinueDays() {
        ((TextView) findViewById(R.id.continue_days)).setText(getString(R.string.vip_continue_days, continueDays));
    }

    void startTimer() {
        // a new count replaces one still waiting
        handler.removeCallbacksAndMessages(null);
        // A 300 ms delay; calls repeated within that window leave a single SignInStateUpdater run,
        // 300 ms after the last call.
        handler.postDelayed(new SignInStateUpdater(this), 300);
    }

    Integer[] calcWheelDigits() {
        // Digits come thousands first: 1234 gives 1,2,3,4 and 57 gives 0,0,5,7; from 10000 up the
        // top digits drop, so 10234 gives 0,2,3,4.
        return new Integer[]{continueDays / 1000 % 10, continueDays / 100 % 10, continueDays / 10 % 10, continueDays % 10};
    }

    void resetWheels() {
        for (WheelView wheel : wheels) {
            // Item 0 is the digit 0, since the items run 0 to 9.
            wheel.setCurrentItem(0);
        }
    }

    void scrollWheels(int thousands, int hundreds, int tens, int units) {
        int[] digits = {thousands, hundreds, tens, units};
        for (int i = 0; i < wheels.length; i++) {
            // Each wheel scrolls forward by digits[i] items over 1000 ms; from a wheel reset to 0
            // that lands on the digit itself, so 7 items show 7.
            wheels[i].scroll(digits[i], 1000);
        }
    }

    void showRecommendGifts(List<ScoreMallRecommendGift> gifts) {
        // A null list becomes an empty one, so getCount never meets null.
        giftAdapter.gifts = gifts != null ? gifts : new ArrayList<ScoreMallRecommendGift>();
        giftAdapter.notifyDataSetChanged();
    }

    void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // days made up on the history screen
        if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            ((TextView) findViewById(R.id.sign_info)).setText(getString(R.string.vip_sign_all_days, data.getIntExtra("SIGN_ALL_DAYS", 0)));
            // Shows the returned total at once, or 0 when the extra is absent, then reloads the
            // full sign info from the server.
            loadSignInfo();
        }
    }

    /**
     * Adapter over the recommended gifts; showRecommendGifts replaces its list and notifies it.
     */
    static class GiftAdapter extends BaseAdapter {
        final VipSignInActivity activity;
        List<ScoreMallRecommendGift> gifts = new ArrayList<>();

        GiftAdapter(VipSignInActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return gifts.size();
        }

        @Override
        public ScoreMallRecommendGift getItem(int position) {
            return gifts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given; padding, text and listener are set on every
            // call, so a reused row shows no stale gift.
            TextView view = convertView != null ? (TextView) convertView : new TextView(activity);
            view.setPadding(0, 16, 0, 16);
            view.setText(getItem(position).getTitle());
            // A new listener per bind carries the gift at this position.
            view.setOnClickListener(new ScoreGiftClickListener(this, getItem(position)));
            return view;
        }
    }
}
