/*
 * Sign-in history screen, started for a result with the user's sign info. reloadHistory lays out
 * one cell per day of the current month and loads the score through UserScoreCallback. refreshView
 * shows the score and calls refreshHistory, which fetches the month's statuses for
 * SignHistoryMonthCallback. The month string set in reloadHistory is shared state that
 * refreshHistory sends, so reloadHistory must run first.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.UsersignHistory;
import com.dormevio.zhiyue.android.api.model.meta.VoScore;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Sign-in history: this month's days as a calendar, the user's score, and making up a missed day.
 */
public class VipSigninHistoryctivity extends Activity {
    ZhiyueModel zhiyueModel;
    VoUserSign userSign;
    VoScore userScore;
    /**
     * Total signed days from the passed sign info, or 0 when none was passed.
     */
    Integer signAllDays;
    /**
     * The current month in yyyy-MM form; the day keys of the cells are built from it.
     */
    String month;
    /**
     * One entry per day of the month, replaced on each reload.
     */
    List<UsersignHistory> historyList = new ArrayList<>();
    SignHistoryAdapter historyAdapter;
    TextView scoreText;

    /**
     * userSign travels as a Serializable extra; the caller checks requestCode in its
     * onActivityResult.
     */
    public static void start(Activity activity, VoUserSign userSign, int requestCode) {
        activity.startActivityForResult(new Intent(activity, VipSigninHistoryctivity.class).putExtra("user_sign", userSign), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_sign_history);
        zhiyueModel = ((ZhiyueApplication) getApplication()).getModel();
        // Null when the screen was started without the extra.
        userSign = (VoUserSign) getIntent().getSerializableExtra("user_sign");
        signAllDays = userSign != null ? userSign.getSignAllDays() : 0;
        scoreText = (TextView) findViewById(R.id.score_text);
        historyAdapter = new SignHistoryAdapter(this);
        ((GridView) findViewById(R.id.history_grid)).setAdapter(historyAdapter);
        findViewById(R.id.history_refresh).setOnClickListener(new SignHistoryRefreshClickListener(this));
        findViewById(R.id.history_reload).setOnClickListener(new SignHistoryReloadClickListener(this));
        // Builds the grid and starts the score load right away.
        reloadHistory();
    }

    Activity getActivity() {
        return this;
    }

    void notice(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /** Lays out this month afresh and loads the score, after which the month's statuses follow. */
    void reloadHistory() {
        // The month and its day count come from the device clock and default time zone at call
        // time.
        Calendar today = Calendar.getInstance();
        // Locale.US keeps the digits ASCII whatever the device locale.
        month = new SimpleDateFormat("yyyy-MM", Locale.US).format(today.getTime());
        // A new list rather than clearing the old one, so the adapter gets a fresh reference.
        historyList = new ArrayList<>();
        // getActualMaximum gives 28 to 31 for this month, so a 30-day month makes 30 cells.
        for (int day = 1; day <= today.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            // %02d pads the day, so day 5 is written as 05 after the month and a dash.
            historyList.add(new UsersignHistory(String.format(Locale.US, "%s-%02d", month, day)));
        }
        // Cells show at once, before any status arrives.
        historyAdapter.setList(historyList);
        new AsyncQueryTask<VoScore>() {
            @Override
            protected void query(QueryResult queryResult) throws Exception {
                queryResult.result = zhiyueModel.getUserScore();
            }
        }.setCallback(new UserScoreCallback(this)).execute();
    }

    /** Loads the month's day statuses again. */
    void refreshHistory() {
        // Fetches a string-to-string map for month and hands it to SignHistoryMonthCallback.
        new AsyncQueryTask<Map<String, String>>() {
            @Override
            protected void query(QueryResult queryResult) throws Exception {
                // month must already be set; onCreate calls reloadHistory, which sets it, before
                // any refresh.
                queryResult.result = zhiyueModel.getSignMonth(month);
            }
        }.setCallback(new SignHistoryMonthCallback(this)).execute();
    }

    void refreshView() {
        // userScore must be loaded before this runs; appending an empty string turns the score
        // into text.
        scoreText.setText(userScore.getScore() + "");
        // Statuses are fetched after the score is shown, so every score refresh also refreshes the
        // calendar.
        refreshHistory();
    }

    static class SignHistoryAdapter extends BaseAdapter {
        final VipSigninHistoryctivity activity;
        List<UsersignHistory> list = new ArrayList<>();

        SignHistoryAdapter(VipSigninHistoryctivity activity) {
            this.activity = activity;
        }

        /**
         * Keeps the caller's list itself, not a copy, so later changes to that list show after the
         * next notify.
         */
        void setList(List<UsersignHistory> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public UsersignHistory getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when one is given; every property is set again below, so no
            // earlier day's look remains.
            TextView view = convertView != null ? (TextView) convertView : new TextView(activity);
            // Any status other than 1 or -1 leaves the cell transparent.
            UsersignHistory history = getItem(position);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 16, 0, 16);
            // Labels come from the position: cell 0 is day 1, matching the order of the list built
            // in reloadHistory.
            view.setText(String.valueOf(position + 1));
            // signed green, missed red
            view.setBackgroundColor(history.getStatus() == 1 ? Color.rgb(120, 200, 120) : history.getStatus() == -1 ? Color.rgb(230, 120, 120) : Color.TRANSPARENT);
            // The listener gets the adapter and this day's history item, so a click acts on that
            // exact day.
            view.setOnClickListener(new SignDayClickListener(this, history));
            return view;
        }
    }
}
