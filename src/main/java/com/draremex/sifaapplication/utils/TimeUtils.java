/*
 * Formats and parses dates and durations with SimpleDateFormat, and adds a short stopwatch and a
 * delayed callback. Each formatter creates a new SimpleDateFormat per call, using the default time
 * zone and, unless one is given, the default locale. The stopwatch needs startTime called first,
 * since logTime and endTime measure against the shared static currentTime. monthDay calls
 * getCustomStr, which records in the public isToday flag whether the last formatted day was today.
 * delayed stores its listener in a static field and starts a thread that sleeps and then posts to
 * the static Handler, which invokes whatever listener is stored at that moment.
 */
package com.draremex.sifaapplication.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

	/**
	 * Written by getCustomStr on every call, so it reflects only the most recent monthDay result.
	 */
	public static boolean isToday = false;
	
	/**
	 * Start mark set by startTime; until then it stays 0, which makes endTime return 0.
	 */
	private static long currentTime;
	/**
	 * Minimum span in milliseconds that endTime pads up to.
	 */
	private static final long DELEY_TIME = 3*1000;
	
	public static void startTime() {
		currentTime = System.currentTimeMillis();
	}
	@SuppressLint("SimpleDateFormat")
	public static void logTime(String message) {
		MyLog.d("time:{},{}",message,System.currentTimeMillis()-currentTime);
	}
	/**
	 * Time still needed to reach DELEY_TIME since startTime: a start 1,200 ms ago gives 1,800, and
	 * 3,000 ms or more gives 0.
	 */
	public static long endTime() {
		long endTime = 0;
		long currentTimeMillis = System.currentTimeMillis();
		if (currentTimeMillis-currentTime>=DELEY_TIME) {
			endTime = 0;
		}else{
			endTime = DELEY_TIME - (currentTimeMillis - currentTime);
		}
		MyLog.d("end time:{}",endTime);
		return endTime;
	}
	public static String getFormatDateForMonth() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		return sdf.format(new Date());
	}
	public static String getFormatDateForDay() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date());
	}

	private static Date todayDate;

	public static String getFormatDate1() {
		SimpleDateFormat sdf = null;
		sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		return sdf.format(new Date());
	}

	public static String getFormatDate1(long time) {
		SimpleDateFormat sdf = null;
		sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
		return sdf.format(time);
	}

	/**
	 * True when both instants fall on the same calendar day in the default zone, compared as
	 * "yyyyMMdd" strings.
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean isDay(long time1, long time2) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		return sdf.format(new Date(time1)).equals(sdf.format(new Date(time2)));
	}

	@SuppressLint("SimpleDateFormat")
	public static String getTime1(long time) {
		SimpleDateFormat sdf = null;
		sdf = new SimpleDateFormat("yyyyMMdd");
		String format = sdf.format(new Date(time));
		return format;
	}

	/**
	 * Puts getCustomStr's relative-day label in front of the month, day and weekday, formatted in
	 * the Chinese locale.
	 */
	public static String monthDay(long time, long baseTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 EEEE", Locale.CHINA);
		return getCustomStr(time, baseTime) + sdf.format(new Date(time));
	}

	/**
	 * 今天、昨天、明天的前缀，今天按当前时间判断，昨天和明天按baseTime判断
	 */
	@SuppressLint("SimpleDateFormat")
	private static String getCustomStr(long time, long baseTime) {
		// Reset first so that a later non-today result does not keep a stale true.
		isToday = false;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		String day = sdf.format(new Date(time));
		String customStr;
		if (day.equals(sdf.format(new Date(System.currentTimeMillis())))) {
			isToday = true;
			customStr = "今天 ";
		} else {
			// Yesterday is baseTime minus one day; the later add of 2 moves the same Calendar to
			// baseTime plus one day for the tomorrow check. Calendar.add carries across month and
			// year boundaries.
			Calendar cal = Calendar.getInstance(Locale.getDefault());
			cal.setTimeInMillis(baseTime);
			cal.add(Calendar.DATE, -1);
			if (day.equals(sdf.format(cal.getTime()))) {
				customStr = "昨天 ";
			} else {
				cal.add(Calendar.DATE, 2);
				customStr = day.equals(sdf.format(cal.getTime())) ? "明天 " : "";
			}
		}
		return customStr;
	}

	/**
	 * Keeps only the minutes and seconds of the instant in the default zone; the hour is dropped.
	 */
	@SuppressLint("SimpleDateFormat")
	public static String time1(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
		return sdf.format(new Date(time));
	}

	@SuppressLint("SimpleDateFormat")
	public static String time2(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		return sdf.format(new Date(time));
	}

	@SuppressLint("SimpleDateFormat")
	public static String getHMS(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		return sdf.format(time);
	}

	@SuppressLint("SimpleDateFormat")
	public static String getHMSS(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		return sdf.format(time);
	}

	@SuppressLint("SimpleDateFormat")
	public static String getFormatDateYear() {
		SimpleDateFormat sdf = null;
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date());
	}

	@SuppressLint("SimpleDateFormat")
	public static String formatDateYear(long time) {
		SimpleDateFormat sdf = null;
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(time);
	}

	public static String getFormatDate3(long time) {
		SimpleDateFormat sdf1 = null;
		sdf1 = new SimpleDateFormat("yyyyMMdd");
		return sdf1.format(time);
	}

	public static String getFormatDate4(long time) {
		SimpleDateFormat sdf1 = null;
		sdf1 = new SimpleDateFormat("MM月dd日");
		return sdf1.format(time);
	}
	
	public static String getFormatDate5(long time) {
		SimpleDateFormat sdf1 = null;
		sdf1 = new SimpleDateFormat("MM月dd");
		return sdf1.format(time);
	}

	/**
	 * Seconds to zero-padded "HH:mm:ss", so 3725 gives "01:02:05"; hours of 100 or more take more
	 * digits.
	 */
	public static String getTime(int time) {
		int HH = time / 3600;
		int mm = time % 3600 / 60;
		int ss = time % 3600 % 60;
		return String.format("%02d", HH) + ":" + String.format("%02d", mm) + ":" + String.format("%02d", ss);
	}
	
	/**
	 * Milliseconds to "mm:ss" with minutes not wrapped at 60: 125,000 gives "02:05" and 3,725,000
	 * gives "62:05".
	 */
	public static String getTime1(int time) {
		int ss = time / 1000;
		int mm = ss / 60;
		ss = ss - mm * 60;
		return String.format("%02d", mm) + ":" + String.format("%02d", ss);
	}
	
	/**
	 * Seconds to "mm:ss" with unbounded minutes, so 3725 gives "62:05"; getTime3 does the same for
	 * long input.
	 */
	public static String getTime2(int time) {
		int mm = time / 60;
		int ss = time - mm*60;
		return String.format("%02d", mm) + ":" + String.format("%02d", ss);
	}
	public static String getTime3(long time) {
		long mm = time / 60;
		long ss = time - mm*60;
		return String.format("%02d", mm) + ":" + String.format("%02d", ss);
	}
	/**
	 * Milliseconds to "H:mm:ss", with days dropped and hours unpadded: 45,000 gives "00:00:45",
	 * 3,725,000 gives "1:02:05", and 90,061,000 (one day plus 1:01:01) gives "1:01:01".
	 */
	public static String formatTime(long mss) {

		Integer ss = 1000;
		Integer mi = ss * 60;
		Integer hh = mi * 60;
		// One day in milliseconds, 86,400,000, still fits in an int.
		Integer dd = hh * 24;

		long days = mss / dd;
		Long hours = (mss - days * dd) / hh;
		Long minutes = (mss - days * dd - hours * hh) / mi;
		Long seconds = (mss - days * dd - hours * hh - minutes * mi) / ss;

		long aDay = mss - days * dd;
		long hour = aDay - hours * hh;
		long apartSecond = hour - minutes * mi;
		long apartMicroSecond = apartSecond - seconds * ss;

		StringBuffer sb = new StringBuffer();

		if (hours > 0) {
			sb.append(hours + ":");
		} else if (hours == 0) {
			sb.append("00:");
		}

		if (minutes < 10) {
			sb.append("0" + minutes + ":");
		} else if (minutes <= 0) {
			sb.append("00:");
		} else {
			sb.append(minutes + ":");
		}

		if (seconds < 10) {
			sb.append("0" + seconds);
		} else if (seconds <= 0) {
			sb.append("00");
		} else {
			sb.append(seconds);
		}
		return sb.toString();
	}

	/**
	 * Moves the given Calendar in place to the first millisecond of its day; clearTime2 moves it
	 * to the last.
	 */
	@SuppressLint("SimpleDateFormat")
	public static void clearTime1(Calendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
	}

	@SuppressLint("SimpleDateFormat")
	public static void clearTime2(Calendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		cal.set(Calendar.MILLISECOND, 999);
	}
	@SuppressLint("SimpleDateFormat")
	public static String getFormatDate(long time) {
		SimpleDateFormat sdf1 = null;
		sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		return sdf1.format(time);
	}
	
	/**
	 * Epoch milliseconds of today's local midnight; getYestday goes back one day from there with
	 * Calendar.add.
	 */
	public static long  getToday() {
		Calendar cal  = Calendar.getInstance(Locale.getDefault());
		TimeUtils.clearTime1(cal);
		return cal.getTime().getTime();
	}
	
	public static long  getYestday() {
		Calendar cal  = Calendar.getInstance(Locale.getDefault());
		TimeUtils.clearTime1(cal);
		cal.add(Calendar.DATE, -1);
		return cal.getTime().getTime();
	}
	
	/**
	 * month is zero-based as in Calendar, and the hour, minute, second and millisecond keep the
	 * current time of day because only the date fields are set.
	 */
	public static long getTime(int year,int month,int day) {
	Calendar cal= Calendar.getInstance();
	cal.set(year, month, day);
	return cal.getTimeInMillis();
	}

	/**
	 * Whole days from startTime to endTime, both in "yyyy-MM-dd HH:mm:ss", truncated toward zero:
	 * 36 hours gives 1 and 12 hours backward gives 0. A parse failure returns -1, which is also
	 * the result for a backward gap from 24 hours up to just under 48.
	 */
	@SuppressLint("SimpleDateFormat")
	public static long getTimeDiff(String startTime, String endTime) {
		long diff = -1;
		long day = -1;
		long hour = 0;
		long min = 0;

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			long s = sdf.parse(startTime).getTime();
			long e = sdf.parse(endTime).getTime();
			diff = e - s;
			day = diff / (24 * 60 * 60 * 1000);
			hour = (diff / (60 * 60 * 1000) - day * 24);
			min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return day;
	}

	/**
	 * 功能描述：获取毫秒数
	 * 
	 * @param mistr
	 *            格式为yyyy-MM-dd HH:mm:ss的时间
	 * @return 返回毫秒数
	 */
	@SuppressLint("SimpleDateFormat")
	public static long getTimeMi(String mistr) {
		// Parsed in the default zone; text that cannot be parsed is logged and gives 0.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long time = 0;
		try {
			Date d1 = sdf.parse(mistr);
			time = d1.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}

	/**
	 * 功能描述：在给定时间上增加天数
	 */
	@SuppressLint("SimpleDateFormat")
	public static String plusDay(int num, String newTime) throws ParseException {
		// Unlike the other parsers, this lets ParseException reach the caller. The time of day is
		// kept, num may be negative, and both dates are printed to standard output.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date currdate = format.parse(newTime);
		System.out.println("现在的日期是：" + currdate);
		Calendar ca = Calendar.getInstance();
		ca.setTime(currdate);
		ca.add(Calendar.DATE, num);
		Date newDate = ca.getTime();
		String enddate = format.format(newDate);
		System.out.println("增加天数以后的日期：" + enddate);
		return enddate;
	}
	/**
	 * Turns "yyyy-MM-dd" into local midnight in epoch milliseconds, or 0 when parsing fails.
	 */
	@SuppressLint("SimpleDateFormat")
	public static long formatStringDate(String date) {
		SimpleDateFormat sdf = null;
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		long time = 0;
		try {
			time = sdf.parse(date).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}
	
	/**
	 * Only one listener slot exists. A second call before the first delay ends replaces the
	 * listener, and each pending thread then calls the newer one, so it runs twice and the first
	 * listener never runs.
	 */
	public static void delayed(long delayed , DelayedListener delayedListener) {
		currentDelayedListener = delayedListener;
		new MyDelayedThread(delayed).start();
	}


	public static Long getTodayStartTime() {
		Calendar todayStart = Calendar.getInstance();
		todayStart.set(Calendar.HOUR_OF_DAY, 0);
		todayStart.set(Calendar.MINUTE, 0);
		todayStart.set(Calendar.SECOND, 0);
		todayStart.set(Calendar.MILLISECOND, 0);
		return todayStart.getTime().getTime();
	}

	/**
	 * 获取今天结束时间
	 */
	public static Long getTodayEndTime() {
		// Last millisecond of today, 86,399,999 ms after getTodayStartTime on a day without a
		// clock change.
		Calendar todayEnd = Calendar.getInstance();
		todayEnd.set(Calendar.HOUR_OF_DAY, 23);
		todayEnd.set(Calendar.MINUTE, 59);
		todayEnd.set(Calendar.SECOND, 59);
		todayEnd.set(Calendar.MILLISECOND, 999);
		return todayEnd.getTime().getTime();
	}


	static DelayedListener currentDelayedListener;
	/**
	 * The no-argument Handler binds to the Looper of the thread that initialises TimeUtils, so
	 * onDone runs on that thread, and that thread must have a Looper when the class is first used.
	 */
	static Handler  handler = new Handler() { 
		public void handleMessage(Message msg) {
			if (currentDelayedListener!=null) {
				currentDelayedListener.onDone();
			}
		};
		
	};
	/**
	 * 用于延时回调
	 */
	private static class MyDelayedThread extends Thread {
		long delayed = 0;

		public MyDelayedThread(long delayed) {
			super();
			this.delayed = delayed;
		}
		@Override
		public void run() {
			try {
				// If the sleep is interrupted, the interruption is logged and the message is still
				// posted at once.
				Thread.sleep(delayed);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * Callback for delayed; onDone runs on the Handler's thread.
	 */
	public interface DelayedListener {
		void onDone();
	}
	
}
