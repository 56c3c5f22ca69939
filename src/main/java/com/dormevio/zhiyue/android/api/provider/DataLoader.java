package com.dormevio.zhiyue.android.api.provider;

/**
 * Where a load takes its data from.
 */
public class DataLoader {

    public enum LoadPolicy {
        /** Only what is stored on this device. */
        LOCAL,
        /** The backend when the network is up, else what is stored. */
        REMOTE_FIRST
    }
}
