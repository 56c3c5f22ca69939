package com.ss.android.socialbase.downloader.downloader;

/** Stand-in for the downloader SDK's FileStorage type, which DownloadConfig holds; no member is called. */
public interface FileStorage {
}
