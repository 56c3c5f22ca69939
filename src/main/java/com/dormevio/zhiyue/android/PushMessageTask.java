/*
 * Turns a Xiaomi push JSON string into a PushVO and builds a launch intent that carries it along
 * with click markers. It then posts a notification on the "push" channel that opens that intent.
 * The notification id is the article id's hash, so a second push for the same article replaces the
 * first. Anything that throws on the way is logged with the raw payload, and then no notification
 * is posted.
 */
package com.dormevio.zhiyue.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.Logger;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;
import com.dormevio.zhiyue.android.view.activity.launch.IntentParams;

/**
 * Shows one Xiaomi push payload (a PushVO as JSON) as a notification that opens the app with it.
 */
final class PushMessageTask implements Runnable {
    final ZhiyueApplication.MiPushHandler handler;
    final String action;

    PushMessageTask(ZhiyueApplication.MiPushHandler handler, String action) {
        this.handler = handler;
        this.action = action;
    }

    @Override
    public void run() {
        try {
            ZhiyueApplication app = ZhiyueApplication.getInstance();
            PushVO push = JsonMapper.fromJson(action, PushVO.class);
            Intent open = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // An app with no launcher entry still gets an empty intent, so the notification can be
            // built.
            if (open == null) open = new Intent();
            // A null article id gives id 0, so all such pushes share one notification and replace
            // each other.
            int id = push.getAid() == null ? 0 : push.getAid().hashCode();
            // what the splash reads to cancel just this notification and report the click
            IntentParams.put(open, push, push.getType(), null).putExtra(IntentParams.NOTICE_ID, id).putExtra("click_push", true)
                    .putExtra("click_push_aid", number(push.getAid())).putExtra("click_push_type", (int) number(push.getType()));
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists only updates its name, so it is safe to run
            // this on every push.
            nm.createNotificationChannel(new NotificationChannel("push", app.getAppName(), NotificationManager.IMPORTANCE_DEFAULT));
            // The request code is the same id. FLAG_UPDATE_CURRENT refreshes the extras of an
            // earlier PendingIntent with that code.
            nm.notify(id, new Notification.Builder(app, "push")
                    .setSmallIcon(android.R.drawable.stat_notify_chat)
                    .setContentTitle(app.getAppName())
                    .setContentText(push.getArticleContent())
                    .setAutoCancel(true)
                    .setContentIntent(PendingIntent.getActivity(app, id, open, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT))
                    .build());
        } catch (Exception e) {
            Logger.e("PushMessageTask", "push message failed " + action, e);
        }
    }

    /**
     * Only an all-digit string is parsed; null, empty, a sign or letters give 0. Example: "42"
     * gives 42, while "-3" and "4a" give 0. A digit string too long for a long throws, and run
     * catches it.
     */
    static long number(String s) {
        return s != null && s.matches("\\d+") ? Long.parseLong(s) : 0;
    }
}
