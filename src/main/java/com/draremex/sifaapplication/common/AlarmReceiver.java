/*
 * Shows a notification when a broadcast arrives. onReceive reads the liveName and startTime extras
 * and passes them to simpleNotify, which builds an auto-cancelling notification that opens
 * HomeActivity when tapped.
 */
package com.draremex.sifaapplication.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.ui.activity.HomeActivity;

public class AlarmReceiver extends BroadcastReceiver {

    public static final int TYPE_Normal = 1;

    @Override
    public void onReceive(Context context, Intent intent) {

        String liveName = intent.getStringExtra("liveName");
        // A missing extra yields -1, which then becomes both the notification id and the
        // PendingIntent request code below.
        long startTime = intent.getLongExtra("startTime", -1);

        Log.v("ALERTAEM:", liveName + "===qqqqqqqqq");
        simpleNotify(context, liveName,startTime);

    }

    private void simpleNotify(Context context, String liveName,long startTime) {
        Context applicationContext = context.getApplicationContext();

        Context context1 = context.getApplicationContext();
        NotificationManager mNotificationManager = (NotificationManager) applicationContext
                .getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                context);

        mBuilder.setTicker("番茄司考");
        mBuilder.setContentTitle("番茄司考");
        mBuilder.setContentText("");
        // An empty or null name switches the subtext to a fixed line instead of the upcoming-live
        // label.
        if (!TextUtils.isEmpty(liveName)){
            mBuilder.setSubText("【即将直播】" + liveName);//SubText
        }else {
            mBuilder.setSubText("奋斗没有终点，任何时候都是一个起点.");//SubText
        }
        mBuilder.setAutoCancel(true);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        Bitmap bmp=BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_icon);
        mBuilder.setLargeIcon(bmp);
        //点击后，启动Activity
        Intent targetIntent = new Intent(context, HomeActivity.class);
        // The request code and the notification id both come from (int) startTime, which keeps
        // only the low 32 bits. Alarms with equal startTime replace each other's notification, and
        // different long values can also collide, e.g. 0 and 4294967296 both give 0.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                (int) startTime, targetIntent, 0);
        mBuilder.setContentIntent(contentIntent);

        // DEFAULT_ALL turns on the default sound, vibration and lights together.
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        mNotificationManager.notify((int) startTime, mBuilder.build());

    }
}
