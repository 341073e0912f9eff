package com.g8z.rm1.dvp7.unlock;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.g8z.rm1.dvp7.R;
import com.g8z.rm1.dvp7.activity.SplashActivity;
import com.g8z.rm1.dvp7.bean.NotifyContentData;
import com.g8z.rm1.dvp7.bean.NotifyContentDataBean;
import com.g8z.rm1.dvp7.utils.CommonUtil;
import com.g8z.rm1.dvp7.utils.PreferenceUtil;

import java.util.List;

/**
 * Stays running and, each time the screen is unlocked, posts one local notification with the next
 * item of NotifyContentDataBean (going round the list). Tapping it opens SplashActivity with the
 * item's "url" and "title".
 */
public class KeepService extends Service {

    private static final String CHANNEL_ID = "local_notify";
    private static final int NOTIFY_ID = 1001;

    private final BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter holds only this action; the check ignores any other intent.
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                showNextNotification();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        // From Android 13 the exported flag is passed explicitly; the older overload has no flag
        // parameter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(unlockReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(unlockReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed, possibly with a
        // null intent. The intent is not read here.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    @Override
    public void onDestroy() {
        // Pairs with the single registration in onCreate.
        unregisterReceiver(unlockReceiver);
        super.onDestroy();
    }

    private void showNextNotification() {
        // After a restart of the process the list is read from the config again.
        if (NotifyContentDataBean.getInstance() == null) {
            CommonUtil.initDaHangHaiParams(null);
        }
        NotifyContentDataBean bean = NotifyContentDataBean.getInstance();
        if (bean == null) return;
        List<NotifyContentData> list = bean.getNotifyContentDataList();
        if (list == null || list.isEmpty()) return;
        // The position of the next item is kept in the preferences, so it goes on after a restart.
        int index = PreferenceUtil.getInt("notifyIndex", 0);
        // A stored index past the end (the list got shorter) starts over at 0. With stored 5 and 3
        // items, item 0 is shown and 1 is stored.
        if (index < 0 || index >= list.size()) index = 0;
        NotifyContentData data = list.get(index);
        // The next position is stored before posting. With 3 items the order is 0, 1, 2, 0.
        PreferenceUtil.put("notifyIndex", (index + 1) % list.size());

        Intent intent = new Intent(this, SplashActivity.class);
        // Both extras are always present as strings; a missing value becomes "".
        intent.putExtra("url", data.getUrl() == null ? "" : data.getUrl());
        intent.putExtra("title", data.getTitle() == null ? "" : data.getTitle());
        // The app's task starts anew from SplashActivity, so back from the page reaches one home.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The same request code with FLAG_UPDATE_CURRENT replaces the extras of the earlier
        // PendingIntent, so a tap opens the latest item.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Apps targeting Android 12 and later must state mutability; FLAG_IMMUTABLE exists
            // from Android 6.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(this, NOTIFY_ID, intent, flags);

        // Channels exist from Android 8. Creating an existing one again keeps the settings the
        // user chose.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息提醒", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher_book)
                .setContentTitle(data.getTitle())
                .setContentText(data.getContent())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The fixed id makes each unlock replace the previous notification instead of stacking a
        // new one.
        NotificationManagerCompat.from(this).notify(NOTIFY_ID, builder.build());
    }
}
