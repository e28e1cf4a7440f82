/*
 * Static helpers shared across the app, mostly thin wrappers over Android services, SpUtil and
 * Common. The two student counts rest on dateDistance, which rounds a millisecond difference to
 * whole units. calcAppointmentCount derives a count from the minutes left before a live session
 * starts. exit and clickEnable each keep a timestamp in a static field, so all their callers share
 * one time window.
 */
package com.draremex.yijian.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.yijian.R;
import com.draremex.yijian.common.Common;
import com.draremex.yijian.video.bean.GetRecentLiveResponse;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Random;

public class CommonUtils {
	
	private static long exitTime = 0;
	/**
	 * Milliseconds per day, hour, minute and second, with matching unit names.
	 */
	public static final long UNIT_DAY_TIME = 86400000L;
	public static final long UNIT_HOUR_TIME = 3600000L;
	public static final long UNIT_MINUS_TIME = 60000L;
	public static final long UNIT_SECOND_TIME = 1000L;
	public static final String UNIT_DAY_NAME = "天";
	public static final String UNIT_HOUR_NAME = "小时";
	public static final String UNIT_MINUS_NAME = "分钟";
	public static final String UNIT_SECOND_NAME = "秒";
	
	public static String getToken(Context context) {
		return SpUtil.getInstance(context).getString("token");
	}
	
	public static void hideSoftInput(Context context){
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        
        // toggleSoftInput flips the keyboard state, so it is called only while the input method
        // reports active.
        if(imm.isActive()){
        	imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
	}
	
	//按当前应用标识选取对应的安全密钥表，返回其中第一个key
    public static String getAppSecurityKey(){
    	Map<String, String> appSecurityMap = null;
    	// The switch is on a literal, so only the SiFa case runs and the SiFa table is used.
    	switch ("SiFa") {
    	case "JianZao":
			appSecurityMap = Common.AppSecurityMapJianZao;
			break;
    	case "SiFa":
			appSecurityMap = Common.AppSecurityMapSiFa;
			break;
    	case "YaoShi":
			appSecurityMap = Common.AppSecurityMapYaoShi;
			break;
    	case "YiXiao":
			appSecurityMap = Common.AppSecurityMapYiXiao;
			break;
    	case "YiShi":
			appSecurityMap = Common.AppSecurityMapYiShi;
			break;
    	case "KouDai":
			appSecurityMap = Common.AppSecurityMapKouDai;
			break;
		default:
			break;
		}
    	
    	// Returns the first key the map's iteration yields, or an empty string when the map is
    	// empty.
    	for(Map.Entry<String, String> entry : appSecurityMap.entrySet()){
    		return entry.getKey();
    	}
    	return "";
    }
    
    public static String getAppSecurityValue(String androidAppKey){
    	String value = "";
    	switch ("SiFa") {
    	case "JianZao":
    		value = Common.AppSecurityMapJianZao.get(androidAppKey);
			break;
    	case "SiFa":
    		value = Common.AppSecurityMapSiFa.get(androidAppKey);
			break;
    	case "YaoShi":
    		value = Common.AppSecurityMapYaoShi.get(androidAppKey);
			break;
    	case "YiXiao":
    		value = Common.AppSecurityMapYiXiao.get(androidAppKey);
			break;
    	case "YiShi":
    		value = Common.AppSecurityMapYiShi.get(androidAppKey);
			break;
    	case "KouDai":
    		value = Common.AppSecurityMapKouDai.get(androidAppKey);
			break;
		default:
			value = "";
			break;
		}
    	return value;
    }
    
    public static String getVersionName(Context context) {
    	String packName = "";
		PackageManager manager = context.getPackageManager();
        PackageInfo info;
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			packName = info.versionName;
			// Keeps the part before the first hyphen, so "2.3.1-beta" becomes "2.3.1". If the
			// package lookup fails, the literal string "null" is returned.
			if(packName.contains("-")){
				packName = info.versionName.substring(0, info.versionName.indexOf("-"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			packName = "null";
		}
        return packName;
    }

    /**
     * Returns 0 when the package lookup fails.
     */
    public static int getVersionCode(Context context) {
    	int pack = 0;
		PackageManager manager = context.getPackageManager();
        PackageInfo info;
        try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			pack = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
        return pack;
    }
    
    //人数 = 初始值 + 相隔天数 * 3
    public static int calcStuNum(Context context, int originId) {
		
    	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
		
		Date start = new Date();
		Date end = new Date();
		try {
			// If the stored date cannot be parsed, start stays at now, the distance is 0 and
			// originId comes back unchanged. A stored date ten days back with originId 100 gives
			// 100 + 10 * 3 = 130.
			start = df.parse(SpUtil.getInstance(context).getCategoryMasterOriginDate());
		} catch (ParseException e) {
			e.printStackTrace();
		}// 开始日期
		
		int distance = dateDistance(end, start, Calendar.DATE);// 相隔天数
    	
        return originId + distance*3;
	}
    
    //人数 = 初始值 + 相隔天数 * 77
    public static int chatStuNum(int originId) {
		
    	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
		
		Date start = new Date();
		Date end = new Date();
		try {
			end = df.parse("2016-11-11");
		} catch (ParseException e) {
			e.printStackTrace();
		}// 固定的起算日期
		
		// Now minus the fixed date, in days; each day adds 77.
		int distance = dateDistance(start, end, Calendar.DATE);// 相隔天数
    	
        return originId + distance*77;
	}
    
    /**
     * Returns start minus end in the chosen unit, rounded half up, so the result is negative when
     * start is earlier. For DATE only the hour is zeroed, and leftover minutes go to the rounding.
     * A start of 15:30, two days after an end at midnight, becomes 00:30, which is 2 days 30
     * minutes and rounds to 2. Fields other than these four throw IllegalArgumentException.
     */
    public static int dateDistance(Date start, Date end, int field) {
		if (start == null || end == null) {
			throw new IllegalArgumentException("参数值错误");
		}

		Calendar startCal = Calendar.getInstance();
		startCal.setTime(start);

		Calendar endCal = Calendar.getInstance();
		endCal.setTime(end);

		long startTimeMillis = 0;
		long endTimeMillis = 0;
		long divideValue = 1;
		switch (field) {
		/**
		 * 小时
		 */
		case Calendar.HOUR_OF_DAY:
			endCal.set(Calendar.SECOND, 0);
			endCal.set(Calendar.MINUTE, 0);

			startCal.set(Calendar.SECOND, 0);
			startCal.set(Calendar.MINUTE, 0);
			divideValue = 3600000;
			break;

			/**
			 * 天
			 */
		case Calendar.DATE:
			endCal.set(Calendar.HOUR_OF_DAY, 0);

			startCal.set(Calendar.HOUR_OF_DAY, 0);
			divideValue = 86400000;
			break;

			/**
			 * 分钟
			 */
		case Calendar.MINUTE:
			endCal.set(Calendar.SECOND, 0);

			startCal.set(Calendar.SECOND, 0);
			divideValue = 60000;
			break;
			
		case Calendar.SECOND:
			divideValue = 1000;
			break;
		default:
			throw new IllegalArgumentException("type = " + field + " no support !!!!");
		}

		startTimeMillis = startCal.getTimeInMillis();
		endTimeMillis = endCal.getTimeInMillis();

		long distance = startTimeMillis - endTimeMillis;

		return BigDecimal.valueOf(distance).divide(BigDecimal.valueOf(divideValue), RoundingMode.HALF_UP).intValue();
	}
    
    public static String choosePicForSelectCategiry(String categoryMasterName) {
		String strPic = "";
		// Unknown names give an empty string; a null name throws NullPointerException from the
		// string switch.
		switch (categoryMasterName) {
		case "建筑实务":
			strPic = "jz";
			break;
		case "公路实务":
			strPic = "gl";
			break;
		case "市政实务":
			strPic = "sz";
			break;
		case "机电实务":
			strPic = "jd";
			break;
		case "水利实务":
			strPic = "sl";
			break;
		case "通信实务":
			strPic = "tx";
			break;

		default:
			break;
		}
		return strPic;
	}
    
    public static boolean exit(Context context) {
		// A first press, or one more than 2000 ms after the last prompt, shows the toast, restarts
		// the window and returns false. A second press within 2000 ms returns true.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast toast = Toast.makeText(context, context.getString(R.string.exit_alert), Toast.LENGTH_SHORT);
            if(toast instanceof Toast){
            	VdsAgent.showToast(toast);
            }else{
            	toast.show();
            }
			exitTime = System.currentTimeMillis();
			return false;
		} else {
			return true;
		}
    }
    
 	private static long lastClickTime = 0;

 	/**
 	 * 是否允许点击 使用对外方法进行统一控制
 	 * 
 	 * @return true 允许，false 不允许
 	 */
 	public static boolean clickEnable() {
 		long currentClickTime = System.currentTimeMillis();
 		// Rejected calls leave lastClickTime unchanged, so steady tapping is let through about
 		// once per second.
 		if ((currentClickTime - lastClickTime) > 1000) {
 			lastClickTime = currentClickTime;
 			return true;
 		} else {
 			return false;
 		}
 	}

	public static long calcAppointmentCount(GetRecentLiveResponse.LiveTeacherVo liveTeacherVo, long currentTimeMillis,
			boolean isSignedOffKdzx) {
		// Whole minutes until the live session starts, or 0 once it has started.
		int lastTimeAdd = liveTeacherVo.live.liveStartTime > currentTimeMillis ?
				(int) ((liveTeacherVo.live.liveStartTime - currentTimeMillis) / 1000 / 60) : 0;
		// The integer division runs before the widening to double. base is 720 at start time, 0
		// from 7200 to 7209 minutes ahead, and negative only from 7210 minutes on.
		double base = (7200 - lastTimeAdd) / 10;
		long res;

		if (base < 0) {
			res = 0;
		} else {
			Random r = new Random();
			// For a non-negative start time, rate runs from 0.7 to 1.2 by the start time modulo 6.
			// With base 720 and a remainder of 3, the count is 720^1.2 × 1.0, about 2684, and 536
			// after dividing by 5 when isSignedOffKdzx is true.
			float rate = (float) ((liveTeacherVo.live.liveStartTime % 6 + 7) * 0.1);
			res = (long) (Math.pow(base, 1.2) * rate);
			if(isSignedOffKdzx){
				res /= 5;
			}
		}
		return res;
	}


}
