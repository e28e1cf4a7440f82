/*
 * Turns an alarm broadcast into a system notification about an upcoming live session. onReceive
 * reads the live name, a start time and a "new" flag from the intent extras. When the flag is
 * false, it builds a standard notification that opens HomeActivity. The start time, cast to int,
 * serves as both the notification id and the PendingIntent request code, so a repeat with the same
 * value replaces the earlier notification. A second builder renders a custom RemoteViews layout
 * and picks its tap target by that same int.
 */
package com.draremex.yijian.receiver;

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
import android.widget.RemoteViews;

import com.draremex.yijian.R;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.study.activity.StudyFreeVideoActivity;

public class AlarmReceiver extends BroadcastReceiver {
    public static final int TYPE_Normal = 1;
    @Override
    public void onReceive(Context context, Intent intent) {
        String liveName = intent.getStringExtra("liveName");
        // A missing extra yields -1, which then becomes notification id -1.
        long startTime = intent.getLongExtra("startTime", -1l);

        boolean isNew = intent.getBooleanExtra("new", false);
        // When the "new" extra is true, nothing is shown.
        if (!isNew) {
            simpleNotify(context, liveName, startTime);
        }
    }


    @SuppressWarnings("deprecation")
    private void simpleNotify(Context context, String liveName, long startTime) {
        NotificationManager nm = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setTicker(context.getString(R.string.app_name));
        mBuilder.setContentTitle(context.getString(R.string.app_name));
        mBuilder.setContentText("");
        // A null or empty live name falls back to a fixed general line in the sub text.
        if (!TextUtils.isEmpty(liveName)) {
            mBuilder.setSubText("【即将直播】" + liveName);
        } else {
            mBuilder.setSubText("奋斗没有终点，任何时候都是一个起点.");
        }
        mBuilder.setAutoCancel(true);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        // The large icon is decoded from a drawable while the small icon comes from mipmap; both
        // resources must exist under those names.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        mBuilder.setLargeIcon(icon);


        Intent it = new Intent(context, HomeActivity.class);
        // The cast keeps only the low 32 bits of the long. Two start times that differ only above
        // those bits therefore share one request code and one notification id.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) startTime, it, 0);
        mBuilder.setContentIntent(contentIntent);
        // DEFAULT_ALL requests the default sound, vibration and lights.
        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        nm.notify((int) startTime, mBuilder.build());
    }

    private void simpleNewUserNotify(Context context, String liveName, long startTime) {
        // The start time value is reused as a type code that selects the tap target below and also
        // serves as the notification id, so each type shows at most one notification at a time.
        int notifyType = (int) startTime;
        NotificationManager mNotificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        builder.setLargeIcon(icon);
        RemoteViews views = new RemoteViews("com.draremex.sifaapplication", R.layout.push_notification);
        views.setImageViewBitmap(R.id.id_cover, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
        views.setTextViewText(R.id.id_title, context.getString(R.string.app_name));
        views.setTextViewText(R.id.id_content, liveName);
        // Types 2 and 4 to 7 open HomeActivity and type 3 opens StudyFreeVideoActivity. Each uses
        // the type as its request code with FLAG_UPDATE_CURRENT, so the PendingIntents do not
        // collide across types.
        switch (notifyType) {
            case 2:
                Intent topushVideo = new Intent(context, HomeActivity.class);
                PendingIntent pendingIntent2 = PendingIntent.getActivity(context, notifyType, topushVideo, PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.id_notifition, pendingIntent2);
                break;
            case 3:
                Intent geteMore = new Intent(context, StudyFreeVideoActivity.class);
                PendingIntent pendingIntent3 = PendingIntent.getActivity(context, notifyType, geteMore, PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.id_notifition, pendingIntent3);
                break;
            case 4:
                Intent joinActivity = new Intent(context, HomeActivity.class);
                PendingIntent pendingIntent4 = PendingIntent.getActivity(context, notifyType, joinActivity, PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.id_notifition, pendingIntent4);
                break;
            case 5:
                Intent masterTeacher = new Intent(context, HomeActivity.class);
                PendingIntent pendingIntent5 = PendingIntent.getActivity(context, notifyType, masterTeacher, PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.id_notifition, pendingIntent5);
                break;
            case 6:
                Intent statusStrength = new Intent(context, HomeActivity.class);
                PendingIntent pendingIntent6 = PendingIntent.getActivity(context, notifyType, statusStrength, PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.id_notifition, pendingIntent6);
                break;
            case 7:
                Intent casePusher = new Intent(context, HomeActivity.class);
                PendingIntent pendingIntent7 = PendingIntent.getActivity(context, notifyType, casePusher, PendingIntent.FLAG_UPDATE_CURRENT);
                views.setOnClickPendingIntent(R.id.id_notifition, pendingIntent7);
                break;
            default:
                // other types have no target intent
                views.setOnClickPendingIntent(R.id.id_notifition, PendingIntent.getActivity(context, notifyType, null, PendingIntent.FLAG_UPDATE_CURRENT));
                break;
        }
        builder.setDefaults(Notification.DEFAULT_ALL);
        Notification notification = builder.build();
        // Assigning flags replaces any flags that build() set with FLAG_AUTO_CANCEL alone.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // contentView is set after build(), overriding the builder's default layout with the
        // custom RemoteViews.
        notification.contentView = views;
        mNotificationManager.notify(notifyType, notification);
    }
}
