package com.ss.android.socialbase.downloader.network;

/** Stand-in for the downloader SDK's ConnectionFactory type, which DownloadConfig holds; no member is called. */
public interface ConnectionFactory {
}
