package com.dormevio.zhiyue.android.api.model.meta;

/** One day of the sign-in calendar: 1 signed, -1 missed, 0 not yet known or to come. */
public class UsersignHistory {
    private final String date;
    private int status;

    public UsersignHistory(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
