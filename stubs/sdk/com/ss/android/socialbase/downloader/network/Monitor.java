package com.ss.android.socialbase.downloader.network;

/** Stand-in for the downloader SDK's Monitor type, which DownloadConfig holds; no member is called. */
public interface Monitor {
}
