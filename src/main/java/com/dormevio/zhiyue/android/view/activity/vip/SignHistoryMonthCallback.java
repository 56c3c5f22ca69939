/*
 * Handles a month's status map for the sign-in history screen, merging each date's status into the
 * activity's historyList before handing that list to the adapter.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.model.meta.UsersignHistory;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.task.AsyncQueryTask;

import java.util.Map;

class SignHistoryMonthCallback implements AsyncQueryTask.Callback {
    final VipSigninHistoryctivity historyActivity;

    SignHistoryMonthCallback(VipSigninHistoryctivity vipSigninHistoryctivity) {
        this.historyActivity = vipSigninHistoryctivity;
    }

    public void onBegin() {
        this.historyActivity.notice(this.historyActivity.getString(R.string.notice_user_get_score_to_month));
    }

    public void handle(Exception e, Object o, int seq) {
        handleMonthHistoryResult(e, (Map) o, seq);
    }

    public void handleMonthHistoryResult(Exception e, Map<String, String> map, int seq) {
        // On failure the list is still given to the adapter, so rows appear with the statuses they
        // already had.
        if (e != null || map == null) {
            this.historyActivity.notice(this.historyActivity.getString(R.string.error_get_sign_info_month_failed));
            this.historyActivity.historyAdapter.setList(this.historyActivity.historyList);
            return;
        }
        // Keys are compared with each row's date and values parsed with Integer.valueOf, so a
        // non-numeric value throws NumberFormatException; every row with a matching date is
        // updated, and a value of -1 makes the row one that SignDayClickListener offers to make
        // up.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String status = entry.getValue();
            // The list is checked for each entry, so a null or empty list leaves the map unused.
            if (this.historyActivity.historyList != null && this.historyActivity.historyList.size() > 0) {
                for (UsersignHistory history : this.historyActivity.historyList) {
                    if (history != null && StringUtils.equals(history.getDate(), key)) {
                        history.setStatus(Integer.valueOf(status));
                    }
                }
            }
        }
        this.historyActivity.historyAdapter.setList(this.historyActivity.historyList);
    }
}
