/*
 * Turns numbers, byte counts, durations and timestamps into display strings, and checks or
 * rewrites a few kinds of input text. Most methods are independent static helpers. formatProgress
 * and getRate go through formatDecimal, which passes its result through formatNull, and the
 * second-based time formatters share unitFormat for two-digit padding. getTimeInfo is the only
 * method with state: it writes its pieces into the two static fields before joining them. Several
 * methods catch parse or rounding failures and return a fallback of "0" or 0 instead of throwing.
 */
package com.draremex.sifaapplication.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("SimpleDateFormat")
public class StringUtils {
	/**
	 * Scratch values written by getTimeInfo on each call; they are static, so concurrent calls
	 * share them.
	 */
	private static String hourString;
	private static String secString;

	/**
	 * Percentage of max reached by current, rounded to two places: (1, 3) gives "33.33", and (1,
	 * 2) gives "50.0" because the result passes through a double. With max 0 the quotient is NaN
	 * or infinite, BigDecimal rejects it, and formatDecimal falls back to "0".
	 */
	public static String formatProgress(long current, long max) {
		return formatDecimal((current / (double) max) * 100, 2);
	}

	/**
	 * Rounds half-up to b places, except that b == 0 truncates toward zero through the int cast
	 * (2.7 gives "2", -2.7 gives "-2"). Converting back to double drops trailing zeros, so 1.5
	 * with b = 2 gives "1.5"; any exception, such as one from NaN input, leaves "0".
	 */
	public static String formatDecimal(double num, int b) {
		String result = "0";
		if (b == 0) {
			result = String.valueOf((int) num);
		} else {
			try {
				// new BigDecimal(double) keeps the exact binary value, so 0.125 rounds to 0.13,
				// while 2.675, which is stored slightly below itself, rounds to 2.67.
				result = formatNull(String.valueOf(new BigDecimal(num).setScale(b, BigDecimal.ROUND_HALF_UP).doubleValue()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same rounding, but from decimal text taken exactly, so "2.675" with b = 2 gives "2.68"; null
	 * or non-numeric text ends in the catch and returns "0".
	 */
	public static String formatDecimal(String value, int b) {
		String result = "0";
		try {
			result = formatNull(String.valueOf(new BigDecimal(value).setScale(b, BigDecimal.ROUND_HALF_UP).doubleValue()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Splits milliseconds into hours, minutes and seconds without zero padding, so 3,725,000 gives
	 * "1:2:5"; any input whose day count is non-zero returns the fixed Chinese more-than-one-day
	 * label instead.
	 */
	public static String formatDuring(long mss) {
		long days = mss / (1000 * 60 * 60 * 24);
		long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
		long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
		long seconds = (mss % (1000 * 60)) / 1000;
		StringBuilder sb = new StringBuilder();
		if (days != 0) {
			sb.append("大于一天");
		} else {
			sb.append(hours).append(":")
					.append(minutes).append(":")
					.append(seconds);
		}

		return sb.toString();
	}

	/**
	 * Picks the largest 1024-based unit the value reaches and prints it with two decimals: 500
	 * gives "500Byte", 1536 gives "1.50K", 5,242,880 gives "5.00M", and zero or negative sizes
	 * give "0K". String.format uses the default locale, so the decimal separator may be a comma.
	 */
	public static String formatFileSize(long fileS) {
		String fileSizeString = "";
		if (fileS > 0) {
			double kb = (double) fileS / 1024;
			if (kb < 1 && kb > 0) {
				fileSizeString = fileS + "Byte";
				return fileSizeString;
			}
			double m = kb / 1024;
			if (m < 1) {
				BigDecimal fileSizeLong = new BigDecimal(Double.toString(kb));
				fileSizeString = String.format("%.2f", fileSizeLong.doubleValue()) + "K";
			} else {
				double g = m / 1024;
				if (g < 1) {
					BigDecimal fileSizeLong = new BigDecimal(Double.toString(m));
					fileSizeString = String.format("%.2f", fileSizeLong.doubleValue()) + "M";
				} else {
					double t = g / 1024;
					if (t < 1) {
						BigDecimal fileSizeLong = new BigDecimal(Double.toString(g));
						fileSizeString = String.format("%.2f", fileSizeLong.doubleValue()) + "G";
					} else {
						BigDecimal fileSizeLong = new BigDecimal(Double.toString(t));
						fileSizeString = String.format("%.2f", fileSizeLong.doubleValue()) + "T";
					}
				}
			}
		} else {
			fileSizeString = "0K";
		}
		return fileSizeString;
	}

	/**
	 * Same steps as formatFileSize but stops at megabytes, so 2,147,483,648 bytes gives
	 * "2048.00M".
	 */
	public static String formatFileSizeM(long fileS) {
		String fileSizeString = "";
		if (fileS > 0) {
			double kb = (double) fileS / 1024;
			if (kb < 1 && kb > 0) {
				fileSizeString = fileS + "Byte";
				return fileSizeString;
			}
			double m = kb / 1024;
			if (m < 1) {
				BigDecimal fileSizeLong = new BigDecimal(Double.toString(kb));
				fileSizeString = String.format("%.2f", fileSizeLong.doubleValue()) + "K";
			} else {

				BigDecimal fileSizeLong = new BigDecimal(Double.toString(m));
				fileSizeString = String.format("%.2f", fileSizeLong.doubleValue()) + "M";

			}
		} else {
			fileSizeString = "0K";
		}
		return fileSizeString;
	}

	/**
	 * Same unit steps as formatFileSize with "KB", "MB", "GB" and "TB" suffixes and no decimals;
	 * Formatter rounds half-up, so 1536 bytes (1.5 KB) gives "2KB".
	 */
	public static String formatFileSize1(long fileS) {
		String fileSizeString = "";
		if (fileS > 0) {
			double kb = (double) fileS / 1024;
			if (kb < 1 && kb > 0) {
				fileSizeString = fileS + "Byte";
				return fileSizeString;
			}
			double m = kb / 1024;
			if (m < 1) {
				BigDecimal fileSizeLong = new BigDecimal(Double.toString(kb));
				fileSizeString = String.format("%.0f", fileSizeLong.doubleValue()) + "KB";
			} else {
				double g = m / 1024;
				if (g < 1) {
					BigDecimal fileSizeLong = new BigDecimal(Double.toString(m));
					fileSizeString = String.format("%.0f", fileSizeLong.doubleValue()) + "MB";
				} else {
					double t = g / 1024;
					if (t < 1) {
						BigDecimal fileSizeLong = new BigDecimal(Double.toString(g));
						fileSizeString = String.format("%.0f", fileSizeLong.doubleValue()) + "GB";
					} else {
						BigDecimal fileSizeLong = new BigDecimal(Double.toString(t));
						fileSizeString = String.format("%.0f", fileSizeLong.doubleValue()) + "TB";
					}
				}
			}
		} else {
			fileSizeString = "0KB";
		}
		return fileSizeString;
	}

	public static String formatNull(String from) {
		// 格式化字符串,把null、"null"和空字符串转化为"0"
		if (from == null || "null".equalsIgnoreCase(from) || "".equals(from)) {
			from = "0";
		}
		return from;
	}

	/**
	 * Returns the text before the first "?", e.g. "a/b.mp4?x=1" gives "a/b.mp4"; null, empty or
	 * "null" input gives "0", as in formatNull.
	 */
	public static String getPath(String path) {
		if (path == null || "null".equalsIgnoreCase(path) || "".equals(path)) {
			path = "0";
		} else {
			int lastIndex = path.indexOf("?");
			if (lastIndex != -1) {
				path = path.substring(0, lastIndex);
			}
		}
		return path;
	}

	/**
	 * Writes the full stack trace of ex, then a separate full trace for each cause down the chain,
	 * all into one string; ex must not be null.
	 */
	public static String exception2String(Exception ex) {
		StringBuffer sb = new StringBuffer();
		StringWriter sWriter = new StringWriter();
		PrintWriter pWriter = new PrintWriter(sWriter);
		ex.printStackTrace(pWriter);

		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(pWriter);
			cause = cause.getCause();
		}
		// Closing the PrintWriter flushes it, so the StringWriter holds everything before it is
		// read.
		pWriter.close();
		sb.append(sWriter.toString());
		return sb.toString();
	}

	/**
	 * Formats the timestamp as a clock time, then folds the hours into the minutes to give "MM:SS"
	 * with minutes that may exceed 59: a value that formats as 01:02:05 gives "62:05". The minute
	 * total and the seconds are each padded to two digits.
	 */
	public static String getTimeInfo(long timeStamp) {
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
		sdf.setTimeZone(TimeZone.getTimeZone("GTM+0"));
		String ts = sdf.format(new Date(timeStamp));
		String time = "00:00";
		if (ts == null || "".equals(ts)) {
			return time;
		}
		String[] timearr = ts.split(":");
		if (timearr == null || timearr.length <= 0) {
			return time;
		}
		String h = timearr[0];
		String m = timearr[1];
		String s = timearr[2];
		Integer hh = Integer.valueOf(h);
		Integer mm = Integer.valueOf(m);
		Integer ss = Integer.valueOf(s);
		// The hour field is merged into minutes here and never appears on its own in the result.
		Integer mss = hh * 60 + mm;
		int length = String.valueOf(mss).length();
		if (length < 2) {
			hourString = "0" + mss;
		} else {
			hourString = String.valueOf(mss);
		}
		int slength = String.valueOf(ss).length();
		if (slength < 2) {
			secString = "0" + ss;
		} else {
			secString = String.valueOf(ss);
		}
		return hourString + ":" + secString;
	}


	/**
	 * Renders whole seconds as "mm:ss" below one hour and as "hh:mm:ss" from one hour on, e.g. 59
	 * gives "00:59" and 3725 gives "01:02:05". Zero or negative input gives "00:00", and 100 hours
	 * (360,000 s) or more is clamped to "99:59:59".
	 */
	public static String secToTime(int time) {
		String timeStr = null;
		int hour = 0;
		int minute = 0;
		int second = 0;
		if (time <= 0) {
			return "00:00";
		} else {
			minute = time / 60;
			if (minute < 60) {
				second = time % 60;
				timeStr = unitFormat(minute) + ":" + unitFormat(second);
			} else {
				hour = minute / 60;
				if (hour > 99) {
					timeStr = "99:59:59";
				} else {
					minute = minute % 60;
					// Seconds left after removing whole hours and minutes; this equals time % 60.
					second = time - hour * 3600 - minute * 60;
					timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
				}
			}
		}
		return timeStr;
	}

	/**
	 * Like secToTime but never splits out hours, so 3725 gives "62:05".
	 */
	public static String secToTime1(long time) {
		String timeStr = null;
		long minute = 0;
		long second = 0;
		if (time <= 0) {
			return "00:00";
		} else {
			minute = time / 60;
			second = time % 60;
			timeStr = unitFormat(minute) + ":" + unitFormat(second);
		}
		return timeStr;
	}

	/**
	 * Pads 0 to 9 with one leading zero; negatives and values of 10 or more are printed unchanged,
	 * e.g. -3 stays "-3".
	 */
	public static String unitFormat(long i) {
		String retStr = null;
		if (i >= 0 && i < 10) {
			retStr = "0" + Long.toString(i);
		} else {
			retStr = "" + i;
		}
		return retStr;
	}

	/**
	 * Parses "yyyy-MM-dd" as midnight in the default time zone and returns epoch milliseconds;
	 * text that cannot be parsed is logged and gives 0.
	 */
	public static long formateDate(String date1) {
		SimpleDateFormat sdf1 = null;
		sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		Date date = null;
		long time = 0;
		try {
			date = sdf1.parse(date1);
			time = date.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;// long类型

	}
	/**
	 * Accepts exactly 11 digits that start with 13, 14, 15, 17 or 18; the pattern is compiled on
	 * every call, and null input throws.
	 */
	public static boolean isPhone(String phone) {
		Pattern p = Pattern.compile("^((13[0-9])|(17[0-9])|(14[0-9])|(15[0-9])|(18[0-9]))\\d{8}$");
		Matcher m = p.matcher(phone);
		return m.matches();

	}

	/**
	 * 密码长度大于5，小于13
	 */
	public static boolean isPassword(String password) {
		if (password.length() > 5 && password.length() < 13) {
			return true;
		}
		return false;
	}

	/**
	 * Formats epoch milliseconds as "yyyy-MM-dd" in the default time zone.
	 */
	public static String formatDate(long time) {
		SimpleDateFormat sdf1 = null;
		sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		return sdf1.format(new Date(time));
	}

	/**
	 * Integer division drops sub-second milliseconds before the switch to double, so 59,999 gives
	 * "59" with the Chinese seconds suffix and 125,000 gives "2" with the minutes suffix; minutes
	 * are truncated, not rounded.
	 */
	public static String formateTime(long time) {
		String timeStr = null;
		double minute = 0;
		double second = 0;
		second = time / 1000;
		if (second < 60) {
			timeStr = (int) second + "秒";
		} else {
			minute = second / 60;
			timeStr = (int) minute + "分钟";
		}
		return timeStr;
	}

	/**
	 * Only the exact lower-case "f" maps to the female label; "F", null and every other value map
	 * to the male label.
	 */
	public static String getLocalGender(String gender) {
		if ("f".equals(gender)) {
			return "女";
		}
		return "男";
	}

	/**
	 * Takes a zero-based month as Calendar.MONTH does; 11 and every value outside 0 to 10,
	 * negatives included, fall to the December label.
	 */
	public static String formatStringMonth(int month) {
		String mo;
		switch (month) {
			case 0:
				mo = "一月";
				break;
			case 1:
				mo = "二月";
				break;
			case 2:
				mo = "三月";
				break;
			case 3:
				mo = "四月";
				break;
			case 4:
				mo = "五月";
				break;
			case 5:
				mo = "六月";
				break;
			case 6:
				mo = "七月";
				break;
			case 7:
				mo = "八月";
				break;
			case 8:
				mo = "九月";
				break;
			case 9:
				mo = "十月";
				break;
			case 10:
				mo = "十一月";
				break;
			default:
				mo = "十二月";
		}
		return mo;
	}

	public static String getScore(int score) {
		if (TextUtils.isEmpty(score + "")) {
			return "??";
		} else {
			return String.valueOf(score);
		}
	}

	/**
	 * Rounds through formatDecimal, e.g. 0.125 gives "0.13".
	 */
	public static String getRate(double rate) {
		if (TextUtils.isEmpty(rate + "")) {
			return "0";
		} else {
			return formatDecimal(rate, 2);
		}
	}
	/**
	 * phone must be non-empty, because substring(0, 1) throws on an empty string.
	 */
	public static String getPassword(String phone) {

		// 把第一个字符移到末尾后再加密
		String zhongjian = phone.substring(0, 1);
		// For "abc" the text passed to EncryptUtils.encode is "bca".
		phone = phone.substring(1, phone.length()) + zhongjian;
		return  EncryptUtils.encode(phone);

	}


	/**
	 * Replaces the character before the first "-", the dash itself and the character after it with
	 * the text "null", so "ab-cd" gives "anulld". The dash needs at least one character on each
	 * side or substring throws; text without a dash is returned as is.
	 */
	public static String fixExamRecord(String from) {

		int index = from.indexOf("-");
		if(index != -1 ){
			String substring = from.substring(0, index - 0 - 1);
			Log.d("substring first:{}", substring);
			String substring2 = from.substring(index - 0 + 2, from.length());
			Log.d("substring last:{}",substring2);
			from = substring+"null"+substring2;
		}
		return from;
	}

	/**
	 * Builds num full-width spaces; zero or negative num gives an empty string.
	 */
	public static String getSpace(int num) {
		StringBuilder stringBuffer = new StringBuilder();
		for (int i = 0; i < num; i++) {
			stringBuffer.append("　");
		}
		return stringBuffer.toString();
	}
}
