package com.dormevio.zhiyue.android.api.client;

/**
 * Contributions (posts) of the discussion area.
 */
public class ContribApi {
    public enum ContribScope {
        ALL, MINE
    }
}
