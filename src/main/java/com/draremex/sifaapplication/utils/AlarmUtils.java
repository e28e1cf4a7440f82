/*
 * Schedules and cancels AlarmManager broadcasts to AlarmReceiver. There is one daily repeating
 * alarm under a fixed request code, and there are one-shot alarms keyed by a start time. Each
 * alarm is a PendingIntent identified by its request code, so cancelling needs the same code that
 * scheduling used.
 */
package com.draremex.sifaapplication.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.draremex.sifaapplication.common.AlarmReceiver;

import java.util.Calendar;

public class AlarmUtils {
    /**
     * Request code of the daily alarm. Because it is fixed, each openAlarm(hour, minute) call
     * yields an equal PendingIntent and replaces the earlier daily alarm instead of adding
     * another.
     */
    private static final int REQUEST_CODE = 1000;

    public static PendingIntent getAlarmIntent(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return sender;
    }

    public static void openAlarm(Context context, int hour, int minute) {
        PendingIntent sender = getAlarmIntent(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        // Only the time of day is set, so the first trigger is today at hour:minute. If that time
        // has passed, the first trigger moves to tomorrow, then repeats every 24 hours.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, sender);
    }

    /**
     * Fires once at dtAlart. dt travels as the "startTime" extra and, cast to int, as the request
     * code, so alarms for different start times stay separate.
     */
    public static void openAlarm(Context context, long dtAlart, long dt, String liveName) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.putExtra("liveName", liveName);
        intent.putExtra("startTime", dt);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, so rescheduling the same dt overwrites the stored liveName.
        PendingIntent sender = PendingIntent.getBroadcast(context, (int)dt, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Log.v("ALERTAEM:", liveName + "===" + dt);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, dtAlart, sender);
    }

    public static void closeAlarm(Context context, long dt) {
        Log.v("ALERTAEM:", "===" + dt);
        // The Intent has no extras, yet it still matches the one built in openAlarm: PendingIntent
        // matching ignores extras and compares component and request code. The dt passed here must
        // equal the one used to schedule.
        PendingIntent sender = PendingIntent.getBroadcast(context, (int)dt, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(sender);
    }
}
