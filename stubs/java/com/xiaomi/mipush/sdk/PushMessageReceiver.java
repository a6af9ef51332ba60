// Stands in for Xiaomi push's PushMessageReceiver (com.xiaomi.mipush, not served by the
// registry). There is no push service here; a message reaches the app's receiver as the service's
// broadcast would: action com.xiaomi.mipush.MESSAGE_ARRIVED or RECEIVE_MESSAGE with the
// MiPushMessage under "key_message". For an arrived message it does what the service does: shows
// the notification and calls onNotificationMessageArrived; opening the notification hands the
// message back with isNotified() to onNotificationMessageClicked. Other messages are pass-through.
package com.xiaomi.mipush.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    private static final String KEY_MESSAGE = "key_message";
    private static final String ACTION_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    private static final String ACTION_RECEIVE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    private static final String CHANNEL = "mipush";

    @Override
    public void onReceive(Context context, Intent intent) {
        MiPushMessage message = (MiPushMessage) intent.getSerializableExtra(KEY_MESSAGE);
        if (message == null) {
            return;
        }
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            showNotification(context, message);
            onNotificationMessageArrived(context, message);
        } else if (message.isNotified()) {
            onNotificationMessageClicked(context, message);
        } else {
            onReceivePassThroughMessage(context, message);
        }
    }

    private void showNotification(Context context, MiPushMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
        int id = (int) System.currentTimeMillis();
        message.setNotified(true);
        Intent open = new Intent(ACTION_RECEIVE).setClass(context, getClass()).putExtra(KEY_MESSAGE, message);
        PendingIntent pending = PendingIntent.getBroadcast(context, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.notify(id, new Notification.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
