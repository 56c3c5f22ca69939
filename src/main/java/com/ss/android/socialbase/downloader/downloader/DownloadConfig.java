/*
 * Holds the collaborators and settings a downloader reads: a connection factory, monitor,
 * scheduler, three executors, storage, listeners, retry settings and a service provider. The
 * Android context is fixed at construction. The connection factory can be replaced through a
 * chained setter. Every value is exposed through plain getters, with no validation.
 */
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.network.ConnectionFactory;
import com.ss.android.socialbase.downloader.network.Monitor;

import java.util.concurrent.ExecutorService;

public class DownloadConfig {

    private ConnectionFactory connectionFactory;
    private Monitor monitor;
    private Scheduler scheduler;
    private ExecutorService downloadExecutor;
    private int retryCount;
    private FileStorage fileStorage;
    private final Context context;
    private DownloadListener downloadListener;
    private StatusListener statusListener;
    private ExecutorService ioExecutor;
    private ExecutorService callbackExecutor;
    private boolean enabled;
    private int priority;
    private RetryPolicy retryPolicy;
    private ServiceProvider serviceProvider;



    /**
     * The context is stored as given and can never be changed afterwards because the field is
     * final; a null argument is not rejected.
     */
    public DownloadConfig(Context context) {
        this.context = context;
    }
    /**
     * Returns this instance so calls can be chained; a later call replaces the earlier factory,
     * and null is accepted.
     */
    public DownloadConfig setConnectionFactory(ConnectionFactory connectionFactory) {
        this.connectionFactory = connectionFactory;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public DownloadListener getDownloadListener() {
        return downloadListener;
    }

    public StatusListener getStatusListener() {
        return statusListener;
    }

    public ConnectionFactory getConnectionFactory() {
        return connectionFactory;
    }

    public Monitor getMonitor() {
        return monitor;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    public ExecutorService getIoExecutor() {
        return ioExecutor;
    }

    public ExecutorService getCallbackExecutor() {
        return callbackExecutor;
    }

    public ExecutorService getDownloadExecutor() {
        return downloadExecutor;
    }

    /**
     * The count and the retry policy are separate fields; this getter returns the int without
     * consulting the policy.
     */
    public int getRetryCount() {
        return retryCount;
    }

    public FileStorage getFileStorage() {
        return fileStorage;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isEnabled() {
        return enabled;
    }
    public ServiceProvider getServiceProvider() {
        return this.serviceProvider;
    }

}
