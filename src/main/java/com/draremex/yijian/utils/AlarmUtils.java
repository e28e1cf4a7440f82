/*
 * Schedules broadcasts to AlarmReceiver through AlarmManager. getAlarmIntent and the first
 * openAlarm set a daily repeating alarm under the fixed request code 1000. The second openAlarm
 * and openNewUserAlarm set one-shot alarms keyed by the id, carrying liveName and the id as
 * extras; the new-user variant adds a "new" flag and picks an exact method by API level.
 * closeAlarm rebuilds a PendingIntent with the same receiver and request code to cancel one.
 */
package com.draremex.yijian.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.draremex.yijian.receiver.AlarmReceiver;

import java.util.Calendar;

public class AlarmUtils {

    private final static int REQUEST_CODE = 1000;

    public static PendingIntent getAlarmIntent(Context context) {
        Intent intent = new Intent(context,AlarmReceiver.class);
        // With a fixed request code and FLAG_UPDATE_CURRENT, each call yields the same
        // PendingIntent, so a new daily alarm replaces the previous one instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context,REQUEST_CODE,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    /**
     * 每日循环闹钟
     * @param context
     * @param hour
     * @param minute
     */
    public static void openAlarm(Context context,int hour,int minute) {
        PendingIntent pendingIntent = getAlarmIntent(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The calendar starts on today's date. An hour and minute already past today are moved to
        // the same time tomorrow below.
        Calendar alarmStartTime = Calendar.getInstance();
        alarmStartTime.set(Calendar.HOUR_OF_DAY, hour);//设置开始的小时
        alarmStartTime.set(Calendar.MINUTE, minute);//设置开始的分钟
        alarmStartTime.set(Calendar.SECOND, 0);//设置开始的秒钟
        alarmStartTime.set(Calendar.MILLISECOND, 0);//设置开始的毫秒数
        // For example, called at 21:15 with hour 9 and minute 0, the time is today at 09:00:00,
        // which has passed, so the first alarm fires tomorrow at 09:00:00.
        if (alarmStartTime.getTimeInMillis() < System.currentTimeMillis()) {
            alarmStartTime.add(Calendar.DAY_OF_MONTH, 1);
        }
        //开启循环闹钟
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, alarmStartTime.getTimeInMillis(),
                1000 * 60 * 60 * 24, pendingIntent);
    }
    public static void openAlarm(Context context, long time, long id, String liveName){
        Intent intent  = new Intent(context, AlarmReceiver.class);
        intent.putExtra("liveName", liveName);
        // The extra named "startTime" carries the id, not the trigger time.
        intent.putExtra("startTime", id);
        // The request code is the id narrowed to int, so ids with the same low 32 bits share one
        // PendingIntent and the later call replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int)id,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
    }
    public static void closeAlarm(Context context, long startTime){
        // PendingIntent matching ignores extras, so this bare intent with the same receiver and
        // request code matches an alarm set by openAlarm or openNewUserAlarm with that id.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int)startTime,
                new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    public static void openNewUserAlarm(Context context, long time, long id, String liveName){
        Intent intent  = new Intent(context, AlarmReceiver.class);
        intent.putExtra("liveName", liveName);
        intent.putExtra("startTime", id);
        intent.putExtra("new", true);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int)id,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (Build.VERSION.SDK_INT >= 23) {
            //Doze模式下也能唤醒
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= 19) {//闹钟开启后alarm时间与系统时间一致
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else {
            // Before API 19, set already fires at the given time.
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        }
    }
}
