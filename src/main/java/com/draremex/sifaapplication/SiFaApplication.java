/*
 * Application subclass whose onCreate sets up shared services when the process starts: a cache
 * folder, the LiteOrm database, feedback, social-login keys, push registration, hot patching, the
 * Gensee VOD site and GrowingIO analytics tagged with the install channel. It keeps static
 * references to itself, its application context and the database, so other code can reach them
 * without a Context. A NetworkReceiver registered for connectivity changes reacts to a switch from
 * Wi-Fi to mobile data. Unless SPUtils says mobile use is allowed, the receiver releases the VOD
 * downloader. The static getters return null until onCreate has run.
 */
package com.draremex.sifaapplication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.gensee.download.VodDownLoader;
import com.gensee.taskret.OnTaskRet;
import com.gensee.vod.VodSite;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.SystemInfo;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.taobao.hotfix.HotFixManager;
import com.taobao.hotfix.PatchLoadStatusListener;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.util.Calendar;

import org.videolan.vlc.util.AudioUtil;
import org.videolan.vlc.util.BitmapCache;

public class SiFaApplication extends MultiDexApplication {

    /**
     * Set in onCreate; getInstance, getAppContext and getAppResources depend on it, and
     * getAppResources throws a NullPointerException if called before then.
     */
    private static SiFaApplication mInstance = null;
    @Override
    public void onCreate() {
        super.onCreate();

        // Both statics must be assigned before getDb below, because getDb and getDatabasePath read
        // context.
        mInstance = this;
        context = getApplicationContext();

        AudioUtil.prepareCacheFolder(this);
        // Builds the database now so later callers of getDb receive the existing instance.
        getDb();

        FeedbackAPI.initAnnoy(mInstance, "YOUR_FEEDBACK_APP_KEY");

        //注册微信
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //注册QQ
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");

        // Both push registration callbacks are empty, so success and failure are ignored alike.
        PushAgent pushAgent = PushAgent.getInstance(this);
        pushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });

        initHotFix();
        initGenseePlay();

        // Registered on the application context for every connectivity change broadcast.
        recevier = new NetworkReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(recevier, filter);

        //统计
        String channel = AnalyticsConfig.getChannel(this);
        // The channel read from the analytics config is set on GrowingIO, so events carry the
        // install channel.
        GrowingIO.startWithConfiguration(this, new Configuration()
                .useID()
                .trackAllFragments())
                .setChannel(channel);
    }
    private NetworkReceiver recevier;
    public final static String SLEEP_INTENT = "org.videolan.vlc.SleepIntent";
    public final static String CALL_ENDED_INTENT = "org.videolan.vlc.CallEndedIntent";
    public final static String INCOMING_CALL_INTENT = "org.videolan.vlc.IncomingCallIntent";
    private static final float TARGET_HEAP_UTILIZATION = 0.75f;
    public static Calendar sPlayerSleepTime = null;

    public static SiFaApplication getInstance() {
        return mInstance;
    }
    private static  Context context;
    private static LiteOrm orm;

    public static Context getContext() {
        return context;
    }

    /**
     * Lazily creates one cascade-mode LiteOrm on the first call and returns that same instance
     * afterwards; it reads context, so it must not run before onCreate has assigned it.
     */
    public static LiteOrm getDb() {
        if (orm == null) {
            DataBaseConfig config = new DataBaseConfig(context);
            config.dbName = getDatabasePath();
            config.dbVersion = 2;
            orm = LiteOrm.newCascadeInstance(config);
            orm.setDebugged(true);

        }
        return orm;
    }

    /**
     * Returns the files directory path plus /sifa/sifa.db; when the file does not exist yet, it
     * creates the sifa folder first so the database can be opened there.
     */
    protected static String getDatabasePath(){
        String path = context.getFilesDir().getAbsolutePath() + "/sifa/sifa.db";
        File f = new File(path);
        if (!f.exists()) {
            File dir = f.getParentFile();
            dir.mkdirs();
        }
        return path;
    }

    /**
     * Initializes hot patching with the installed version name, then queries for a new patch; the
     * listener only reacts to code 12, showing a toast asking the user to restart the app.
     */
    private void initHotFix() {
        String appVersion = SystemInfo.getVersionName(this);
        HotFixManager.getInstance().initialize(this, appVersion, "YOUR_HOTFIX_APP_ID", false, new PatchLoadStatusListener() {
            @Override
            public void onload(final int mode, final int code, final String info, final int handlePatchVersion) {
                if(code == 1){
                }else if(code == 12){
                    Toast.makeText(SiFaApplication.this, "请重新启动APP", Toast.LENGTH_SHORT).show();
                }
            }
        });

        HotFixManager.getInstance().queryNewHotPatch();
    }

    /**
     * The VOD site init result is ignored whether it succeeds or not.
     */
    private void initGenseePlay() {
        VodSite.init(this, new OnTaskRet() {

            @Override
            public void onTaskRet(boolean isSuc, int tag, String desc) {
            }
        });
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Clears the shared bitmap cache when the system reports low memory.
        BitmapCache.getInstance().clear();
    }

    /**
     * Returns the Application itself, unlike getContext, which returns getApplicationContext();
     * both are null before onCreate.
     */
    public static Context getAppContext(){
        return mInstance;
    }
    public static Resources getAppResources() {
        return mInstance.getResources();
    }



    /**
     * Inner class, so it can reach the enclosing application; it also implements the download
     * listener and passes itself to VodDownLoader in pauseAll, and every one of those callbacks is
     * empty.
     */
    public class NetworkReceiver extends BroadcastReceiver implements VodDownLoader.OnDownloadListener {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            State WIFIState = null;
            State networkState = null;
            // Wi-Fi info must exist before anything is checked; without it the broadcast is
            // ignored entirely.
            if (connectivityManager != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
                WIFIState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
                if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (networkInfo != null) {
                        networkState = networkInfo.getState();

                        // Acts only when Wi-Fi is not connected and mobile is connected, e.g.
                        // Wi-Fi DISCONNECTED and mobile CONNECTED; if the user enabled
                        // mobile-network use it just shows a toast saying 2G/3G/4G is in use,
                        // otherwise it calls pauseAll.
                        if (networkState != null && State.CONNECTED != WIFIState && State.CONNECTED == networkState) {
                            boolean enableUseIn3G = SPUtils.getInstance(context).is234g();
                            Log.d("onReceive 移动网络:", "enableUseIn3G");

                            if (enableUseIn3G) {
                                Toast.makeText(context, "正在使用2G/3G/4G", Toast.LENGTH_SHORT).show();
                            } else {
                                pauseAll();
                            }
                        } else if (((WIFIState != null && networkState != null
                                && State.CONNECTED != WIFIState && State.CONNECTED != networkState) || (WIFIState != null && State.CONNECTED == WIFIState))) {
                        }
                    }

                }

            }
        }

        /**
         * Obtains the VodDownLoader for the user id stored in SPUtils, with this receiver as
         * listener, and calls release on it.
         */
        private void pauseAll(){
            VodDownLoader downloader = VodDownLoader.instance(SiFaApplication.getContext(), String.valueOf(SPUtils.getInstance(SiFaApplication.getContext()).getUid()), this, null);
            downloader.release();
        }

        @Override
        public void onDLPrepare(String s) {

        }

        @Override
        public void onDLFinish(String s, String s1) {

        }

        @Override
        public void onDLStart(String s) {

        }

        @Override
        public void onDLError(String s, int i) {

        }

        @Override
        public void onDLStop(String s) {

        }

        @Override
        public void onDLPosition(String s, int i) {

        }
    }
}
