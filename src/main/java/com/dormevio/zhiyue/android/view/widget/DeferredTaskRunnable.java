/*
 * A Runnable whose run only calls refresh on the helper of the TaskHost it was given.
 */
package com.dormevio.zhiyue.android.view.widget;

class DeferredTaskRunnable implements Runnable {

    private final TaskHost host;

    DeferredTaskRunnable(TaskHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.helper.refresh();
    }

}
