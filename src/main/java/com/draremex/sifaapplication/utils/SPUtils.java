/*
 * Keeps app settings and session state in one private SharedPreferences file, reached through a
 * shared instance that is created on first use. Most members are getter and setter pairs over one
 * key each. Several keys are built by appending the current user id, a content id or chapter ids
 * to a base key, so a setting is kept per user or per item. The login data that saveLogin writes
 * feeds getUid, and getUid decides both the per-user preference keys and the per-user file
 * directories. Objects are stored as Gson JSON strings. Most setters use commit and many return
 * whether the write succeeded; the generic put methods and setExamData use apply and return
 * nothing.
 */
package com.draremex.sifaapplication.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.draremex.sifaapplication.bean.exam.ExamData;
import com.draremex.sifaapplication.bean.user.UserDetailInfo;
import com.draremex.sifaapplication.bean.user.UserInfo;

import java.io.File;

import org.json.JSONException;

public class SPUtils {
	/**
	 * Name of the single preferences file that holds every key below.
	 */
	private static final String SP_NAME = "sifa_accounting_life_sp_name";

	private static final String KEY_IS_FIRST = "key_is_first";
	private static final String KEY_SK = "KEY_SK";
	private static final String KEY_USER_NAME = "KEY_USER_NAME";// 用户名称
	/**
	 * Holds the user id and password joined by "|&", as saveUserInfo writes them and getUserInfo
	 * splits them.
	 */
	private static final String KEY_USERS = "KEY_USERS";
	private static final String KEY_USER_INFO = "KEY_USER_INFO";
	private static final String KEY_USER_DETAIL = "KEY_USER_DETAIL";
	private static final String KEY_USER_ID = "KEY_USER_ID";
	private static final String KEY_LOGIN_TYPE = "KEY_LOGIN_TYPE";
	private static final String KEY_IS_REG = "KEY_IS_REG";
	private static final String KEY_CATEGORY_ID = "KEY_CATEGORY_ID";
	private static final String KEY_CATEGORY_NAME = "KEY_CATEGORY_NAME";
    private static final String KEY_CATEGORY_INDEX = "KEY_CATEGORY_INDEX";
	private static final String KEY_DEVICES_ID = "KEY_DEVICES_ID";
	private static final String KEY_LOGIN = "KEY_LOGIN";
	private static final String KEY_EMAIL = "KEY_EMAIL";
	private static final String KEY_ZX_URL = "KEY_ZX_URL";

	private static final String KEY_234_cache = "KEY_234_cache";

	private static final String KEY_IS_PC_PLAY = "KEY_IS_PC_PLAY";
	private static final String KEY_LIVE_PC_PLAY = "KEY_LIVE_PC_PLAY";
	private static final String KEY_PC_MODEL = "KEY_PC_Model";
	private static final String KEY_EXTERNAL_CARD = "KEY_EXTERNAL_CARD";

	private static final String KEY_COURSE_SELECT_INDEX = "KEY_COURSE_SELECT_INDEX";
	private static final String KEY_COURSE_ID = "KEY_COURSE_ID";

	private static final String KEY_EXAM_CATEGORY_INDEX = "KEY_EXAM_CATEGORY_INDEX";
	private static final String KEY_DOWNLOAD_CATEGORY_INDEX = "KEY_DOWNLOAD_CATEGORY_INDEX";
	private static final String KEY_STAGE_SELECT_INDEX = "KEY_STAGE_SELECT_INDEX";
	private static final String KEY_MODEL_SELECT_INDEX = "KEY_MODEL_SELECT_INDEX";
	private static final String KEY_FONT_SIZE = "KEY_FONT_SIZE";
	private static final String KEY_SKIN = "KEY_SKIN";
	private static final String KEY_YEAR = "KEY_YEAR";
	private static final String KEY_YEAR_INDEX = "KEY_YEAR_INDEX";
	private static final String KEY_TOMATO_SIZE = "KEY_TOMATO_SIZE";
	private static final String KEY_SEND_LOG = "KEY_SEND_LOG";

	private static final String IS_FIRST_IN_COURSE = "IS_FIRST_IN_COURSE";
	private static final String IS_FIRST_IN_EXAM = "IS_FIRST_IN_EXAM";
	private static final String IS_FIRST_IN_LIVE = "IS_FIRST_IN_LIVE";
	private static final String IS_FIRST_IN_HOME = "IS_FIRST_IN_HOME";

	private static final String KEY_EXAM_HISTORY_SUBJECT_ID = "KEY_EXAM_HISTORY_SUBJECT_ID";
	private static final String KEY_PATCH_VERSION = "KEY_PATCH_VERSION";
	private static final String KEY_CANCLE_GIFT = "KEY_CANCLE_GIFT";
	private static final String KEY_IS_FIRST_LB = "KEY_IS_FIRST_LB";
	private static final String KEY_SHOW_LAST_RECORD = "KEY_SHOW_LAST_RECORD";
	private static final String KEY_EXAM = "KEY_EXAM";
	private static final String KEY_NUM = "KEY_NUM";
    private static final String KEY_APP_VERSION = "KEY_APP_VERSION";

	/**
	 * Created by the first getInstance call and then kept, so later calls get it back whatever
	 * context they pass.
	 */
	private static SPUtils mInstance;

	private SharedPreferences sp;
	/**
	 * Used by getUserRootPath, which needs the app's files directory.
	 */
	private Context context;

	public SPUtils(Context context) {
		super();
		this.context = context;
		// The preferences are opened through the application context in private mode, under
		// SP_NAME.
		sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public static SPUtils getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SPUtils(context);
		}
		return mInstance;
	}

	/**
	 * The key is the base key followed directly by the package name, so the package "a.b" gives
	 * "key_is_firsta.b". It reads true until setFirst stores false for that package.
	 */
	public boolean isFirst(String pkgName) {
		return sp.getBoolean(KEY_IS_FIRST + pkgName, true);
	}
	public boolean setFirst(String pkgName) {
		return sp.edit().putBoolean(KEY_IS_FIRST + pkgName, false).commit();
	}

    /**
     * Reads true until setFirstShowLB stores false.
     */
    public boolean isFirstShowLB() {
        return sp.getBoolean(KEY_IS_FIRST_LB, true);
    }

    public boolean setFirstShowLB() {
        return sp.edit().putBoolean(KEY_IS_FIRST_LB, false).commit();
    }

	private static final String KEY_CLASS = "KEY_CLASS";
	private static final String KEY_PUSH = "KEY_PUSH";
	private static final String KEY_EXAM_UPDATE_DATE = "KEY_EXAM_UPDATE_DATE";
	private static final String KEY_EXAM_DOWNLOAD = "KEY_EXAM_DOWNLOAD";

	private static final String DB_PATH = "/db/";
	private static final String APP_PATH = "/sifa/";
	private static final String DB_NAME = "/db.dat";
	private static final String KEY_ROOT_PATH = "key_root_path";
	private static final String KEY_ROOT_PATH_DOWNLOAD = "KEY_ROOT_PATH_DOWNLOAD";

	private static final String LIVE_WATCH_POSITION = "LIVE_WATCH_POSITION";

	public String getDeviceId() {
		// Null until setDeviceId has stored a value.
		return sp.getString(KEY_DEVICES_ID, null);
	}

    public boolean setDeviceId(String id) {
        return sp.edit().putString(KEY_DEVICES_ID, id).commit();
    }

	public String getSK() {
		// Returns the literal "sk" when nothing has been stored.
		return sp.getString(KEY_SK, "sk");
	}

	public boolean setSK(String id) {
		return sp.edit().putString(KEY_SK, id).commit();
	}

	/**
	 * Turns the user entity into JSON with Gson and stores it under KEY_USER_INFO; getUser turns
	 * it back.
	 */
	public boolean setUser(UserInfo.DataEntity userInfo) {
		Gson gson = new Gson();
		String json = gson.toJson(userInfo);
		return sp.edit().putString(KEY_USER_INFO, json).commit();
	}

	public boolean saveUser(UserInfo.DataEntity userInfo) {
		return setUser(userInfo);
	}

	public UserInfo.DataEntity getUser() {
		String json = sp.getString(KEY_USER_INFO, null);
		if (json != null) {
			Gson gson = new Gson();
			// The JSON is parsed back into the same entity type it was written from. When nothing
			// was stored, null is returned.
			UserInfo.DataEntity user = gson.fromJson(json, UserInfo.DataEntity.class);
			return user;
		} else {
			return null;
		}
	}

	public boolean setLogin(boolean isLogin) {
		return sp.edit().putBoolean(KEY_LOGIN, isLogin).commit();
	}

	/** What a login keeps: the user, its uid and SK, and how it logged in (1 captcha, 2 password). */
	public void saveLogin(UserInfo.DataEntity user, int loginType) {
		// Each step commits on its own and their results are ignored. user must not be null,
		// because its uid and SK are read directly.
		setUser(user);
		// The uid has to be stored here because getUid shapes the per-user keys and directories
		// used elsewhere in this class.
		setUid(user.getUid());
		setSK(user.getSk());
		setLoginType(loginType);
		setLogin(true);
	}

	public boolean isLogin() {
		return sp.getBoolean(KEY_LOGIN, false);
	}

	public boolean setExamCategoryIndex(int position) {
		// The key is kept per user: with uid 42 it is KEY_EXAM_CATEGORY_INDEX42. Before any uid is
		// stored, getUid gives -1, so the key becomes KEY_EXAM_CATEGORY_INDEX-1.
		return sp.edit().putInt(KEY_EXAM_CATEGORY_INDEX + getUid(), position).commit();
	}

	public int getExamCategoryIndex() {
		// Reads the same per-user key as the setter, so a value saved under one uid is not seen
		// after switching to another uid. The default is 0. The download, subject, stage and model
		// indexes below follow the same scheme.
		return sp.getInt(KEY_EXAM_CATEGORY_INDEX + getUid(), 0);
	}

	public boolean setDownloadCategoryIndex(int position) {
		return sp.edit().putInt(KEY_DOWNLOAD_CATEGORY_INDEX + getUid(), position).commit();
	}

	public int getDownloadCategoryIndex() {
		return sp.getInt(KEY_DOWNLOAD_CATEGORY_INDEX + getUid(), 0);
	}

	public boolean setSubjectIndex(int subjectIndex) {
		return sp.edit().putInt(KEY_COURSE_SELECT_INDEX + getUid(), subjectIndex).commit();
	}

	public int getSubjectIndex() {
		return sp.getInt(KEY_COURSE_SELECT_INDEX + getUid(), 0);
	}

	public int getTomatoSize() {
		return sp.getInt(KEY_TOMATO_SIZE, 0);
	}

	public boolean setTomatoSize(int pos) {
		return sp.edit().putInt(KEY_TOMATO_SIZE, pos).commit();
	}


	public int getStageIndex() {
		return sp.getInt(KEY_STAGE_SELECT_INDEX + getUid(), 0);
	}

	public boolean setStageIndex(int stageIndex) {
		return sp.edit().putInt(KEY_STAGE_SELECT_INDEX + getUid(), stageIndex).commit();
	}

	public int getModelIndex() {
		return sp.getInt(KEY_MODEL_SELECT_INDEX + getUid(), 0);
	}

	public boolean setModelIndex(int modelIndex) {
		return sp.edit().putInt(KEY_MODEL_SELECT_INDEX + getUid(), modelIndex).commit();
	}

	public boolean saveCategoryId(int id) {
		return sp.edit().putInt(KEY_CATEGORY_ID, id).commit();
	}

	/**
	 * 未登录且未保存时返回默认分类 5
	 */
	public int getCategoryId() {
		// -1 marks that no category was saved. When logged out with nothing saved, the result is
		// 5; when logged in with nothing saved, it stays -1.
		int id = sp.getInt(KEY_CATEGORY_ID, -1);
		if (!isLogin() && id == -1) {
			id = 5;
		}
		return id;
	}

	public int getCategoryID(String userId) {
		// Reads the base key with userId appended and defaults to 0, which is a different key from
		// the one saveCategoryId writes.
		return sp.getInt(KEY_CATEGORY_ID + userId, 0);
	}

    /**
     * 用户切换分类
     *
     * @param id
     */
    public boolean saveCategoryIndex(int id) {
        return sp.edit().putInt(KEY_CATEGORY_INDEX, id).commit();
    }

    /**
     * 用户切换分类
     */
    public int getCategoryIndex() {
        // -1 when no index has been saved.
        return sp.getInt(KEY_CATEGORY_INDEX, -1);
    }

	/**
	 * 保存用户信息
	 *
	 * @param userId
	 * @param password
	 */
	public boolean saveUserInfo(String userId, String password) {
		// This and the next write are two separate commits; only the second one's result is
		// returned.
		sp.edit().putString(KEY_USER_NAME, userId).commit();
		// The id and password are joined with the two-character separator "|&", which getUserInfo
		// splits on.
		return sp.edit().putString(KEY_USERS, userId + "|&" + password).commit();
	}

	public String getUsername() {
		return sp.getString(KEY_USER_NAME, null);
	}
	public String getNickname() {
		return sp.getString(KEY_USER_NAME, null);
	}

	public String[] getUserInfo() {
		if (null != sp.getString(KEY_USERS, null)) {
			// The separator is escaped because split takes a regex and | is a regex metacharacter.
			// For "user1|&pw" the result is ["user1", "pw"]. An empty password leaves a trailing
			// empty string, which split drops, so the array has one element.
			return sp.getString(KEY_USERS, null).split("\\|&");
		} else {
			return null;
		}
	}

	public boolean setUid(long id) {
		return sp.edit().putLong(KEY_USER_ID, id).commit();
	}

	public long getUid() {
		// -1 means no uid has been stored. That value still goes into the per-user keys and paths,
		// for example the directory sifa/-1.
		return sp.getLong(KEY_USER_ID, -1l);
	}

	public boolean isUpdate(int expertId, String version) {
		// True only when version is non-empty and equal to the value stored for this expertId. For
		// example, stored "v3" with version "v3" gives true, and an empty version gives false. A
		// null version throws, because isEmpty is called on it.
		return !version.isEmpty() && version.equals(sp.getString(KEY_EXAM_UPDATE_DATE + expertId, ""));
	}

	/*
	 * 将试卷版本中试题id作为key
	 */
	public boolean setUpdate(int expertId, String version) {
		return sp.edit().putString(KEY_EXAM_UPDATE_DATE + expertId, version).commit();
	}

	public boolean isPush() {
		// Defaults to true, so push reads as on until setPush(false) is stored.
		return sp.getBoolean(KEY_PUSH, true);
	}

	public boolean setPush(boolean isPush) {
		return sp.edit().putBoolean(KEY_PUSH, isPush).commit();
	}

	public boolean isCancleGift() {
		return sp.getBoolean(KEY_CANCLE_GIFT, false);
	}

	public boolean setCancleGift(boolean showGift) {
		return sp.edit().putBoolean(KEY_CANCLE_GIFT, showGift).commit();
	}

	/**
	 * 是否移动使用流量缓存视频
	 */
	public boolean is234g() {
		// Reads false until set234g stores true.
		return sp.getBoolean(KEY_234_cache, false);
	}

	/**
	 * 设置移动使用流量缓存视频
	 *
	 * @param is234g
	 */
	public boolean set234g(boolean is234g) {
		return sp.edit().putBoolean(KEY_234_cache, is234g).commit();
	}

	public boolean isPCPlay() {
		return sp.getBoolean(KEY_IS_PC_PLAY, false);
	}

	public boolean setPCPlay(boolean is234g2) {
		return sp.edit().putBoolean(KEY_IS_PC_PLAY, is234g2).commit();
	}

	public String getLivePCId() {
		return sp.getString(KEY_LIVE_PC_PLAY, "");
	}

	public void setLivePCId(String id) {
		sp.edit().putString(KEY_LIVE_PC_PLAY, id).commit();
	}

	public String getPCModel() {
		return sp.getString(KEY_PC_MODEL, "");
	}

	public void setPCModel(String model) {
		sp.edit().putString(KEY_PC_MODEL, model).commit();
	}


	public boolean isExternalCard() {
		// Reads true until a value is stored.
		return sp.getBoolean(KEY_EXTERNAL_CARD, true);
	}

	public boolean setExternalCard(boolean isUsed) {
		return sp.edit().putBoolean(KEY_EXTERNAL_CARD, isUsed).commit();
	}

	/**
	 * 获得数据库路径
	 */
	public String getDBPath() {
		// Builds the db folder under the user root and creates it if needed. With uid 42 the
		// returned path ends in sifa/42/db/db.dat.
		String dbPath = getUserRootPath() + DB_PATH;
		File dbDir = new File(dbPath);
		if (!dbDir.exists()) {
			dbDir.mkdirs();
		}
		// getAbsolutePath drops the trailing slash of DB_PATH, and DB_NAME brings its own leading
		// slash, so one separator sits between them.
		return dbDir.getAbsolutePath() + DB_NAME;
	}

	/**
	 * 获得用户根目录路径
	 */
	@NonNull
	public String getUserRootPath() {
		// The path is the app's internal files directory, then /sifa/, then the current uid, so
		// each account gets its own folder. It depends on setUid having run for that account.
		String rootDir = context.getFilesDir().getAbsolutePath() + APP_PATH;
		rootDir += getUid();// 账号目录
		File userDir = new File(rootDir);
		if (!userDir.exists()) {
			// mkdirs also creates the missing sifa parent on first use.
			userDir.mkdirs();
		}
		return userDir.getAbsolutePath();
	}

	/**
	 * 获得用户下载根目录路径
	 */
	@NonNull
	public String getDownloadRootPath() {
		// Uses the same layout as getUserRootPath, but under the download root. That root is
		// external storage until setUserDownloadRootPath stores another one.
		String rootDir = getUserDownloadRootPath() + APP_PATH;
		rootDir += getUid();// 账号目录
		File userDir = new File(rootDir);
		if (!userDir.exists()) {
			userDir.mkdirs();
		}
		return userDir.getAbsolutePath();
	}

	private String getRootPath() {
		return sp.getString(KEY_ROOT_PATH, Environment.getExternalStorageDirectory().getAbsolutePath());
	}

	public String getUserDownloadRootPath() {
		return sp.getString(KEY_ROOT_PATH_DOWNLOAD, Environment.getExternalStorageDirectory().getAbsolutePath());
	}

	public boolean setUserDownloadRootPath(String rootPath) {
		return sp.edit().putString(KEY_ROOT_PATH_DOWNLOAD, rootPath).commit();
	}

	public void removeDownloadLivePath(String liveId) {
		// The live id itself is the preference key, with no prefix, matching setDownloadLivePath
		// and getDownloadLivePath.
		sp.edit().remove(liveId).commit();
	}

	public void setDownloadLivePath(String liveId, String filePath) {
		sp.edit().putString(liveId, filePath).commit();
	}

	/**
	 * 下载的直播存放路径
	 */
	public String getDownloadLivePath(String liveId) {
		// Null when no path has been stored for this live id.
		String path = sp.getString(liveId, null);
		MyLog.d("getDownloadLivePath:{},{}", liveId, path);
		return path;
	}

	public void setGoodsId(int goodsId){

	}

	public void setSubjectId(int subjectId){

	}

	public boolean setCourseId(int courseId) {
		return sp.edit().putInt(KEY_COURSE_ID, courseId).commit();
	}

	/**
	 * Stores any object as JSON under KEY_CLASS plus the class's simple name, so one entry is kept
	 * per type and getClass reads it back with the same class. Two types with the same simple name
	 * would share one entry.
	 */
	public <TT> boolean saveClass(TT t, Class<TT> tClass) {
		Gson gson = new Gson();
		String json = gson.toJson(t);
		return sp.edit().putString(KEY_CLASS + tClass.getSimpleName(), json).commit();
	}

	public boolean setUserDetailInfo(UserDetailInfo.DataEntity userDetailInfo) {
		Gson gson = new Gson();
		String json = gson.toJson(userDetailInfo);
		return sp.edit().putString(KEY_USER_DETAIL, json).commit();
	}

	public UserDetailInfo.DataEntity getUserDetailInfo() {
		String json = sp.getString(KEY_USER_DETAIL, null);
		if (json != null) {
			Gson gson = new Gson();
			UserDetailInfo.DataEntity user = gson.fromJson(json, UserDetailInfo.DataEntity.class);
			return user;
		} else {
			return null;
		}
	}

	/**
	 * Returns null when nothing has been saved for this type.
	 */
	public <TT> TT getClass(Class<TT> tClass) {
		String json = sp.getString(KEY_CLASS + tClass.getSimpleName(), null);
		if (json != null) {
			Gson gson = new Gson();
			TT tt = gson.fromJson(json, tClass);
			return tt;
		} else {
			return null;
		}
	}

	public boolean isUpdateExam(int id) {
		// Reads true until setUpdateExam stores false for this id.
		return sp.getBoolean(KEY_EXAM_DOWNLOAD + id, true);
	}

	public boolean setUpdateExam(int id) {
		return sp.edit().putBoolean(KEY_EXAM_DOWNLOAD + id, false).commit();
	}

	public boolean saveCategoryName(String categoryName) {
		return sp.edit().putString(KEY_CATEGORY_NAME, categoryName).commit();
	}

	/**
	 * 未登录且未保存分类时返回默认分类名称
	 */
	public String getCategoryName() {
		// Uses the same saved-id check as getCategoryId. When logged out with no saved id, it
		// returns a fixed default name; otherwise it returns the saved name, or null if none was
		// saved.
		int id = sp.getInt(KEY_CATEGORY_ID, -1);
		if (!isLogin() && id == -1) {
			return "一级建造师";
		} else {
			return sp.getString(KEY_CATEGORY_NAME, null);
		}
	}

	public boolean setShowLog(boolean flag) {
		return sp.edit().putBoolean(KEY_SEND_LOG, flag).commit();
	}

	public boolean isShowSendLog() {
		return sp.getBoolean(KEY_SEND_LOG, false);
	}

	public void setIsFirstInCourse(boolean isFirst) {
		sp.edit().putBoolean(IS_FIRST_IN_COURSE, isFirst).commit();
	}

	public void setIsFirstInExam(boolean isFirst) {
		sp.edit().putBoolean(IS_FIRST_IN_EXAM, isFirst).commit();
	}

	public void setIsFirstInLive(boolean isFirst) {
		sp.edit().putBoolean(IS_FIRST_IN_LIVE, isFirst).commit();
	}

	public void setIsFirstInHome(boolean isFirst) {
		sp.edit().putBoolean(IS_FIRST_IN_HOME, isFirst).commit();
	}

	public void setShowLastRecord(boolean isShow) {
		sp.edit().putBoolean(KEY_SHOW_LAST_RECORD, isShow).commit();
	}

	public boolean isShowLastRecord() {
		return sp.getBoolean(KEY_SHOW_LAST_RECORD, false);
	}

	public boolean getIsFirstInCourse() {
		// The four first-visit flags default to true, so they read as a first visit until their
		// setter stores false.
		return sp.getBoolean(IS_FIRST_IN_COURSE, true);
	}

	public boolean getIsFirstInExam() {
		return sp.getBoolean(IS_FIRST_IN_EXAM, true);
	}

	public boolean getIsFirstInLive() {
		return sp.getBoolean(IS_FIRST_IN_LIVE, true);
	}

	public boolean getIsFirstInHome() {
		return sp.getBoolean(IS_FIRST_IN_HOME, true);
	}

	private static final String KEY_ALERT_LIVE = "KEY_ALERT_LIVE";
	private static final String KEY_ALARM_TIME = "KEY_ALARM_TIME";
	private static final String KEY_ALARM_HOUR = "KEY_ALARM_HOUR";
	private static final String KEY_ALARM_MINUTE = "KEY_ALARM_MINUTE";

	public boolean isAlertLive(String liveId) {
		// The key is KEY_ALERT_LIVE followed by the live id; it reads false by default.
		return sp.getBoolean(KEY_ALERT_LIVE + liveId, false);
	}

	public boolean setAlertLive(boolean isAlert, String liveId) {
		return sp.edit().putBoolean(KEY_ALERT_LIVE + liveId, isAlert).commit();
	}

	/**
	 * 设置闹钟时间
	 *
	 * @param time
	 */
	public void setAlarmTime(long time) {
		sp.edit().putLong(KEY_ALARM_TIME, time).commit();
	}

	/**
	 * 设置闹钟时
	 */
	public void setAlarmhours(int hours) {
		sp.edit().putInt(KEY_ALARM_HOUR, hours).commit();
	}

	/**
	 * 设置闹钟分
	 */
	public void setAlarmMinute(int min) {
		sp.edit().putInt(KEY_ALARM_MINUTE, min).commit();
	}

	/**
	 * 获取闹钟时
	 */
	public int getAlarmhours() {
		// -1 when no alarm hour has been stored; getAlarmMinute uses the same -1 marker.
		return sp.getInt(KEY_ALARM_HOUR, -1);
    }

	/**
	 * 获取闹钟分
	 */
	public int getAlarmMinute() {
		return sp.getInt(KEY_ALARM_MINUTE, -1);
	}

	public int getCurrentPathVersion() {
		return sp.getInt(KEY_PATCH_VERSION, 0);
	}

	public boolean setCurrentPathVersion(int version) {
		return sp.edit().putInt(KEY_PATCH_VERSION, version).commit();
	}

	public boolean setEmail(String email) {
		return sp.edit().putString(KEY_EMAIL, email).commit();
	}

	public String getEmail() {
		return sp.getString(KEY_EMAIL, "");
	}

	public boolean setZXUrl(String email) {
		return sp.edit().putString(KEY_ZX_URL, email).commit();
	}

	public String getZXUrl() {
		// This is the value returned when no URL has been stored.
		return sp.getString(KEY_ZX_URL, "http://downt.ntalker.com/t2d/chat.php?siteid=YOUR_SITE_ID&settingid=YOUR_SETTING_ID&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx");
	}

	/**
	 * 设置年份索引
	 */
	public boolean setYearIndex(int index) {
		return sp.edit().putInt(KEY_YEAR_INDEX, index).commit();
	}

	/**
	 * 获取年份索引
	 */
	public int getYearIndex() {
		return sp.getInt(KEY_YEAR_INDEX, 0);
	}

	/**
	 * 设置年份
	 */
	public boolean setYear(String year) {
		return sp.edit().putString(KEY_YEAR, year).commit();
	}

	public String getYear() {
		return sp.getString(KEY_YEAR, null);
	}

	public boolean setDefaultSkin(boolean skin) {
		return sp.edit().putBoolean(KEY_SKIN, skin).commit();
	}

	public boolean isDefaultSkin() {
		// Reads true until setDefaultSkin stores another value.
		return sp.getBoolean(KEY_SKIN, true);
	}

	public String getFontSize() {
		// Falls back to "middle" when no size is stored.
		return sp.getString(KEY_FONT_SIZE, "middle");
	}

	public boolean setFontSize(String fontSize) {
		return sp.edit().putString(KEY_FONT_SIZE, fontSize).commit();
	}

	public boolean setExamHistySubjectId(int id) {
		return sp.edit().putInt(KEY_EXAM_HISTORY_SUBJECT_ID, id).commit();
	}

	public int getExamHistySubjectId() {
		return sp.getInt(KEY_EXAM_HISTORY_SUBJECT_ID, 0);
	}

	private static final String KEY_TIME = "KEY_TIME";
	private static final String KEY_TOTAL = "KEY_TOTAL";
	private static final String KEY_COLLECTION_EXAM_POS = "KEY_COLLECTION_EXAM_POS";
	private static final String KEY_COLLECTION_TRUE_EXAM_POS = "KEY_COLLECTION_TRUE_EXAM_POS";
	private static final String KEY_ERROR_EXAM_POS = "KEY_ERROR_EXAM_POS";
	private static final String KEY_TRUE_ERROR_EXAM_POS = "KEY_TRUE_ERROR_EXAM_POS";

	public int getBroswerChapterErrorExamPos(int subjectId, int firstChapterId, int secondChapterId, long examType) {
		// The key is the base key followed by the four ids with no separator. For subjectId 3,
		// chapters 12 and 7, and examType 2, the key is KEY_ERROR_EXAM_POS31272. The position
		// defaults to 0.
		return sp.getInt(KEY_ERROR_EXAM_POS + subjectId + firstChapterId + secondChapterId + examType, 0);
	}

	public boolean setBroswerChapterErrorExamPos(int subjectId, int firstChapterId, int secondChapterId, long examType, int pos) {
		return sp.edit().putInt(KEY_ERROR_EXAM_POS + subjectId + firstChapterId + secondChapterId + examType, pos)
				.commit();
	}

	public int getBroswerTrueErrorExamPos(int subjectId, int firstChapterId, int secondChapterId, long examType) {
		return sp.getInt(KEY_TRUE_ERROR_EXAM_POS + subjectId + firstChapterId + secondChapterId + examType, 0);
	}

	public boolean setBroswerTrueErrorExamPos(int subjectId, int firstChapterId, int secondChapterId, long examType,
			int pos) {
		// Uses the same key scheme as the error position, under the true-error base key.
		return sp.edit()
				.putInt(KEY_TRUE_ERROR_EXAM_POS + subjectId + firstChapterId + secondChapterId + examType, pos).commit();
	}

	public int getBroswerCollectionExamPos(int subjectId, int firstChapterId, int secondChapterId, long examType) {
		return sp.getInt(KEY_COLLECTION_EXAM_POS + subjectId + firstChapterId + secondChapterId + examType, 0);
	}

	public boolean setBroswerCollectionExamPos(int subjectId, int firstChapterId, int secondChapterId, long examType,
			int position) {
		// Uses the same four-id key scheme under the collection base key; the true-collection
		// methods below use their own base key.
		return sp.edit()
				.putInt(KEY_COLLECTION_EXAM_POS + subjectId + firstChapterId + secondChapterId + examType, position)
				.commit();
	}

	public int getBroswerCollectionTrueExamPos(int subjectId, int firstChapterId, int secondChapterId, long examType) {
		return sp.getInt(KEY_COLLECTION_TRUE_EXAM_POS + subjectId + firstChapterId + secondChapterId + examType, 0);
	}

	public boolean setBroswerCollectionTrueExamPos(int subjectId, int firstChapterId, int secondChapterId,
			long examType, int position) {
		return sp.edit()
				.putInt(KEY_COLLECTION_TRUE_EXAM_POS + subjectId + firstChapterId + secondChapterId + examType,
						position)
				.commit();
	}

	public long getDoChatperExamTime(int subjectId, int firstChapterId, int secondChapterId, long examType) {
		// -1 means no time was saved for this chapter combination. The key follows the same scheme
		// as the position methods.
		return sp.getLong(KEY_TIME + subjectId + firstChapterId + secondChapterId + examType, -1);
	}

	public boolean setDoChatperExamTime(int subjectId, int firstChapterId, int secondChapterId, long examType,
			long times) {
		return sp.edit().putLong(KEY_TIME + subjectId + firstChapterId + secondChapterId + examType, times).commit();
	}

    public boolean setPatchVersion(int version) {
        // Writes KEY_APP_VERSION, which is a different key from the one setCurrentPathVersion
        // writes, so the two version numbers are kept apart.
        return sp.edit().putInt(KEY_APP_VERSION, version).commit();
    }

    public int getPatchVersion() {
        return sp.getInt(KEY_APP_VERSION, 0);
    }

	public int getWatchLivePosition(String liveId) {
		// Defaults to 0 for a live that has no saved position.
		return sp.getInt(LIVE_WATCH_POSITION + liveId, 0);
	}

	public boolean setWatchLivePosition(String liveId, int position) {
		return sp.edit().putInt(LIVE_WATCH_POSITION + liveId, position).commit();
	}

	public boolean setLoginType(int loginType) {
		return sp.edit().putInt(KEY_LOGIN_TYPE, loginType).commit();
	}

	public int getLoginType() {
		// 0 when no login type has been stored.
		return sp.getInt(KEY_LOGIN_TYPE, 0);
	}

	public boolean setReg(boolean isReg) {
		return sp.edit().putBoolean(KEY_IS_REG, isReg).commit();
	}

	public void setExamData(ExamData.DataEntity json) throws JSONException {
		Gson gson = new Gson();
		String videoDetailJson = gson.toJson(json);
		// apply writes in the background and reports no result, unlike the commit-based setters.
		sp.edit().putString(KEY_EXAM, videoDetailJson).apply();
	}

	public boolean setExamNum(int num) {
		return sp.edit().putInt(KEY_NUM, num).commit();
	}

	public int getExamNum() {
		return sp.getInt(KEY_NUM, 0);
	}

    public void putBoolean(String key, boolean value) {
        // These generic helpers use the caller's key as given, so they can read or overwrite any
        // key above. They write with apply.
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return sp.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void putInt(String key, Integer value) {
        // value is unboxed for putInt, so a null Integer throws.
        sp.edit().putInt(key, value).apply();
    }

    public Integer getInt(String key) {
        // Returns -1 when the key is missing; getBoolean gives false and getString gives null in
        // the same case.
        return sp.getInt(key, -1);
    }

}
