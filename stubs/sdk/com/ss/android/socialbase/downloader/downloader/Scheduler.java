package com.ss.android.socialbase.downloader.downloader;

/** Stand-in for the downloader SDK's Scheduler type, which DownloadConfig holds; no member is called. */
public interface Scheduler {
}
