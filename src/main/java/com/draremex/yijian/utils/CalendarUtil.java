/*
 * Writes reminders into the system calendar through the CalendarContract content provider and
 * deletes events by title. addCalendarEvent first gets a calendar id from
 * checkAndAddCalendarAccount. That method reuses the first calendar the provider lists, or inserts
 * one as a sync adapter when there is none and then queries again. The event row is inserted under
 * that id, and a reminder row is linked to the new event's id. Every query closes its cursor in a
 * finally block, whichever branch returns.
 */
package com.draremex.yijian.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarUtil {

	/**
	 * Provider URIs for the calendars, events and reminders tables; every query, insert and delete
	 * below goes through them.
	 */
	private static String CALANDER_URL = "content://com.android.calendar/calendars";
	private static String CALANDER_EVENT_URL = "content://com.android.calendar/events";
	private static String CALANDER_REMIDER_URL = "content://com.android.calendar/reminders";

	/**
	 * These are the values written into the calendar row that addCalendarAccount creates. The
	 * account name and type are also sent as URI query parameters, so the two places must agree.
	 */
	private static String CALENDARS_NAME = "匠建造";
	private static String CALENDARS_ACCOUNT_NAME = "calendar-user@mail.example";
	private static String CALENDARS_ACCOUNT_TYPE = "com.android.exchange";
	private static String CALENDARS_DISPLAY_NAME = "匠建造";

	
	/**
	 * 检查是否存在日历账户，存在则返回第一个账户的id，否则返回-1
	 */
	private static int checkCalendarAccount(Context context) {
		// The query has no selection, so the id returned belongs to whichever calendar the
		// provider lists first, from any account and not only the one this class creates.
		Cursor cursor = context.getContentResolver().query(Uri.parse(CALANDER_URL), null, null, null, null);
		try {
			if (cursor == null) { // 查询返回空值
				return -1;
			}
			int count = cursor.getCount();

			if (count > 0) { // 存在现有账户，取第一个账户的id返回
				cursor.moveToFirst();
				return cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
			} else {
				return -1;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
	
	 // 添加日历账户，账户创建成功则返回账户id，否则返回-1
    private static long addCalendarAccount(Context context) {
        TimeZone timeZone = TimeZone.getDefault();
        ContentValues value = new ContentValues();
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME);

        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE);
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME);
        value.put(CalendarContract.Calendars.VISIBLE, 1);
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME);
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);

        Uri calendarUri = Uri.parse(CALANDER_URL);
        
        
        // The provider only lets sync adapters create calendars, and it recognises one by
        // CALLER_IS_SYNCADAPTER together with the account name and type in the URI.
        calendarUri = calendarUri
                .buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build(); 
        
        Uri result = context.getContentResolver().insert(calendarUri, value);
        // parseId reads the numeric last path segment of the returned row URI; a null result means
        // the insert failed and maps to -1.
        long id = (result == null) ? -1 : ContentUris.parseId(result);
        return id;
    }
    
    // 检查是否已经添加了日历账户，如果没有添加先添加一个日历账户再查询
    private static int checkAndAddCalendarAccount(Context context) {
        int oldId = checkCalendarAccount(context);
        if (oldId >= 0) {
            return oldId;
        } else {
            long addId = addCalendarAccount(context);
            if (addId >= 0) {
                // After a successful insert the calendars are queried again, so the id returned is
                // whichever calendar is now listed first, not addId itself.
                return checkCalendarAccount(context);
            } else {
                return -1;
            }
        }
    }
    
//    添加日历事件，event事件名，remind提醒信息，startTime开始时间；成功返回0，失败返回1
    public static Integer addCalendarEvent(Context context,String event,String remind,long startTime) {
        int calId = checkAndAddCalendarAccount(context); // 获取日历账户id
        if (calId < 0) { // 获取账户id失败直接返回，添加日历事件失败
            return 1;
        }
        
        ContentValues event1 = new ContentValues();
        event1.put(CalendarContract.Events.TITLE, event);
        event1.put(CalendarContract.Events.DESCRIPTION, remind);
        event1.put(CalendarContract.Events.CALENDAR_ID, calId); // 插入账户的id
        // The Calendar round trip leaves the milliseconds unchanged, and the end is the start plus
        // 600,000 ms: a start of 1,000,000 gives an end of 1,600,000.
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(startTime);//设置开始时间
        long start = mCalendar.getTime().getTime(); 
        mCalendar.setTimeInMillis(start+10 * 60 * 1000 );//设置10分钟后结束时间
        long end = mCalendar.getTime().getTime(); 
        event1.put(CalendarContract.Events.DTSTART, start);
        event1.put(CalendarContract.Events.DTEND, end);
        event1.put(CalendarContract.Events.HAS_ALARM, 1);//设置有闹钟提醒
        event1.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai");  //这个是时区，必须有，
        Uri newEvent = context.getContentResolver().insert(Uri.parse(CALANDER_EVENT_URL), event1); //添加事件
        if (newEvent == null) { // 添加日历事件失败直接返回
            return 1;
        }

        // 事件提醒的设定
        ContentValues values = new ContentValues();
        // The reminder is tied to the event by the id parsed from the URI the event insert
        // returned, so it can only be written after that insert succeeds.
        values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        // 提前10分钟有提醒
        values.put(CalendarContract.Reminders.MINUTES, 10);
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        // If this insert fails the method returns 1, but the event row inserted above stays in the
        // calendar.
        Uri uri = context.getContentResolver().insert(Uri.parse(CALANDER_REMIDER_URL), values);
        if (uri == null) { // 添加闹钟提醒失败直接返回
            return 1;
        }
        return 0;
    }
    
    public static void deleteCalendarEvent(Context context, String title){
    	// The query spans events in every calendar, not only those added by addCalendarEvent.
    	Cursor cursor = context.getContentResolver().query(Uri.parse(CALANDER_EVENT_URL), null, null, null, null); 
		try {
			if (cursor == null) { // 查询返回空值
				return;
			}
			int count = cursor.getCount();
			String titleTemp = "";
			if (count > 0) { // 存在现有事件
				cursor.moveToFirst();
				while (!cursor.isAfterLast()){
					titleTemp = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE));
					// A null or empty title never matches, so the loop only walks the rows.
					if(!TextUtils.isEmpty(title)){
						// Matching uses String.equals and is exact. Each match is deleted by its
						// _id appended to the events URI, and the scan then goes on, so every
						// event with that title is removed.
						if( title.equals(titleTemp)){
												
							int id = cursor.getInt(cursor.getColumnIndex(CalendarContract.Calendars._ID));
							Uri deleteUri = ContentUris.withAppendedId(Uri.parse(CALANDER_EVENT_URL), id);
						    int rows = context.getContentResolver().delete(deleteUri, null, null);
						    if (rows == -1) {
						        //事件删除失败
						        return;
						    }
						    
						}
					}
					cursor.moveToNext();
				}
			} else {
				return;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
    
    }
}
