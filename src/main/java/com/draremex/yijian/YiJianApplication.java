/*
 * Runs the app's process-wide startup as a Tinker application delegate. When the base context
 * attaches, it installs MultiDex and Tinker patch support. In onCreate it stores the real
 * Application in a static field and then sets up storage paths, analytics, sharing, push, crash
 * reporting, video playback, feedback and skins, in that order. Every static helper reads that
 * shared field, so getInstance, getDb and getDatabasePath only work once onCreate has stored it.
 * Third-party keys are picked per build by switching on BuildConfig.BUILD_APP: for Bugly, feedback
 * and share platforms an unmatched value skips the setup call, while analytics still gets an empty
 * key.
 */
package com.draremex.yijian;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.gensee.vod.VodSite;
import com.growingio.android.sdk.collection.GrowingIO;
import com.draremex.yijian.generalpart.home.HomeActivity;
import com.draremex.yijian.mvpbase.model.Model;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.SpUtil;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.meituan.android.walle.WalleChannelReader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.tinker.loader.app.DefaultApplicationLike;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.Map;

import skin.support.SkinCompatManager;

public class YiJianApplication extends DefaultApplicationLike {

    /**
     * Assigned in onCreate from getApplication() and null before that, so any static call made
     * during onBaseContextAttached would see null.
     */
    private static Application mInstance = null;

    public YiJianApplication(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
            long applicationStartElapsedTime, long applicationStartMillisTime,
            Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
    }

    /**
     * MultiDex must be installed here, before onCreate, so classes in secondary dex files can be
     * loaded by the SDK init code that follows. Beta.installTinker then attaches Bugly's hot-patch
     * support to this delegate.
     */
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        MultiDex.install(base);
        Beta.installTinker(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set before Model init and initDir, because both use it: initDir reads it through
        // SpUtil and getFilesDir.
        mInstance = getApplication();
        Model.getInstance().init(mInstance);

        initDir();
        initUmengAndGrowingIO();
        initBugly();
        initGensee();
        initFeedback();

        // Skins are loaded last, after every SDK is initialized, using the application context
        // rather than an activity.
        SkinCompatManager.withoutActivity(getApplication())
                .loadSkin();
    }

    /**
     * Forwards to the real Application, since this delegate is not an Application itself and
     * cannot register lifecycle callbacks on its own.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    public static Context getInstance() {
        return mInstance;
    }

    /**
     * Decides where downloads go and saves the choice in SpUtil. External-card availability is
     * checked only on first open, so later runs keep that first answer even if storage changes.
     * The root path is always the internal files directory. With an external card, the download
     * root is the external storage root when getDownloadInner() is true; otherwise it is the app's
     * SD-card path, and an empty path leaves the stored value unchanged. Without an external card,
     * downloads go to the internal files directory.
     */
    private static void initDir() {

        final SpUtil spUtil = SpUtil.getInstance(mInstance);
        if (spUtil.isFirstOpen()) {
            if (DeviceUtils.externalAvailable()) {
                spUtil.setExternalCard(true);
            } else {
                spUtil.setExternalCard(false);
            }
        }

        spUtil.setRootPath(mInstance.getFilesDir().getAbsolutePath());
        if (spUtil.isExternalCard()) {
            if (spUtil.getDownloadInner()) {
                final String path = Environment.getExternalStorageDirectory()
                        .getAbsolutePath();
                spUtil.setUserDownloadRootPath(path);
            } else {
                final String path = DeviceUtils.getSDCardAPPPath(mInstance);
                if (!TextUtils.isEmpty(path)) {
                    spUtil.setUserDownloadRootPath(path);
                }
            }
        } else {
            spUtil.setUserDownloadRootPath(mInstance.getFilesDir()
                    .toString());
        }

        // The haixueyijian folder is created on a separate thread that onCreate does not wait for,
        // so the folder may not exist yet right after startup.
        new Thread() {
            public void run() {
                filePath = mInstance.getFilesDir()
                        .getAbsolutePath();
                concat = filePath.concat("/haixueyijian");

                File f = new File(concat);
                if (!f.exists()) {
                    f.mkdirs();
                }
            }
        }.start();
    }

    /**
     * Created lazily by getDb on first use, then the same instance is returned to every caller.
     */
    private static LiteOrm orm;

    /**
     * Synchronized so that two threads racing on the first call build only one instance. The
     * config's context and database path both come from mInstance, so this needs onCreate to have
     * run first. The schema version is 6, and the update listener receives the old and new
     * versions.
     */
    public static synchronized LiteOrm getDb() {
        if (orm == null) {
            DataBaseConfig config = new DataBaseConfig(getInstance());
            config.dbName = getDatabasePath();
            config.dbVersion = 6;

            config.onUpdateListener = new SQLiteHelper.OnUpdateListener() {
                @Override
                public void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // 添加的新列都写在case里面并且不要break哦
                    switch (oldVersion) {
                        // These cases fall through on purpose. An upgrade from version 2 runs the
                        // steps for 2, 3, 4 and 5 in order, so each version's column changes
                        // belong in its own case and must not end in break.
                        case 1:

                        case 2:

                        case 3:

                        case 4:

                        case 5:

                        default:
                            break;
                    }

                }
            };

            orm = LiteOrm.newCascadeInstance(config);
        }
        return orm;
    }

    /**
     * Asks SpUtil for the full path of draremex.db. If that file does not exist yet, it creates
     * the parent directories so the database file can be created there.
     */
    protected static String getDatabasePath() {
        String dbPath = SpUtil.getInstance(mInstance).getDBPath("/draremex.db");
        File file = new File(dbPath);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }
        return dbPath;

    }

    /**
     * 友盟统计及推送、GrowingIO 初始化
     */
    private void initUmengAndGrowingIO() {
        // The channel is read from the Walle channel info in the APK. When it is null or empty,
        // Umeng analytics and GrowingIO are both skipped, but sharing and push are still set up
        // below.
        String channel = WalleChannelReader.getChannel(getApplication());

        if (!TextUtils.isEmpty(channel)) {
            //友盟
            String appKey = "";
            // With the current BuildConfig ("SiFa") this picks the SiFa key. An unmatched value
            // leaves appKey as "", and that empty key is still passed to MobclickAgent.
            switch (BuildConfig.BUILD_APP) {
                case "SiFa":
                    appKey = "YOUR_UMENG_APP_KEY_SIFA";
                    break;
                case "JianZao":
                    appKey = "YOUR_UMENG_APP_KEY_JIANZAO";
                    break;
                case "YiShi":
                    appKey = "YOUR_UMENG_APP_KEY_YISHI";
                    break;
                case "YaoShi":
                    appKey = "YOUR_UMENG_APP_KEY_YAOSHI";
                    break;
                case "KouDai":
                    appKey = "YOUR_UMENG_APP_KEY_KOUDAI";
                    break;
                case "YiXiao":
                    appKey = "YOUR_UMENG_APP_KEY_YIXIAO";
                    break;
            }

            MobclickAgent.startWithConfigure(
                    new MobclickAgent.UMAnalyticsConfig(getApplication(), appKey,
                            channel, MobclickAgent.EScenarioType.E_UM_NORMAL));

            //growing
            com.growingio.android.sdk.collection.Configuration configuration =
                    new com.growingio.android.sdk.collection.Configuration()
                            .useID()
                            .trackAllFragments()
                            .setChannel(channel);
            GrowingIO.startWithConfiguration(getApplication(), configuration);
        }
        UMShareAPI.get(getApplication()); //初始化

        // YiShi and KouDai pass empty QQ credentials, and YiXiao passes empty WeChat and QQ
        // credentials. An unmatched value makes no PlatformConfig call at all.
        switch (BuildConfig.BUILD_APP) {
            case "SiFa":
                PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID_SIFA", "YOUR_WEIXIN_APP_SECRET_SIFA");
                PlatformConfig.setQQZone("YOUR_QQ_APP_ID_SIFA", "YOUR_QQ_APP_KEY_SIFA");
                break;
            case "JianZao":
                PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID_JIANZAO", "YOUR_WEIXIN_APP_SECRET_JIANZAO");
                PlatformConfig.setQQZone("YOUR_QQ_APP_ID_JIANZAO", "YOUR_QQ_APP_KEY_JIANZAO");
                break;
            case "YiShi":
                PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID_YISHI", "");
                PlatformConfig.setQQZone("", "");
                break;
            case "YaoShi":
                PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID_YAOSHI", "YOUR_WEIXIN_APP_SECRET_YAOSHI");
                PlatformConfig.setQQZone("YOUR_QQ_APP_ID_YAOSHI", "YOUR_QQ_APP_KEY_YAOSHI");
                break;
            case "KouDai":
                PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID_KOUDAI", "YOUR_WEIXIN_APP_SECRET_KOUDAI");
                PlatformConfig.setQQZone("", "");
                break;
            case "YiXiao":
                PlatformConfig.setWeixin("", "");
                PlatformConfig.setQQZone("", "");
                break;
        }

        PushAgent mPushAgent = PushAgent.getInstance(getApplication());
        //第三方推送更改icon
        mPushAgent.setResourcePackageName("com.draremex.yijian");
        //通知声音设置
        mPushAgent.setNotificationPlaySound(1);
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });

        //关闭调试模式
        mPushAgent.setDebugMode(false);
        // 当应用程序启动的时候统计：日活跃用户数量等
        PushAgent.getInstance(mInstance)
                .onAppStart();

        // Handles notifications whose click action is custom. It always opens HomeActivity. Only
        // when custom equals "jump" (ignoring case) are FROM_PUSH, PUSH_TARGET and the
        // target-specific ids added. For example, target "video" with subjectid 12 and moduleid 3
        // gives the extras subject_id="12" and module_id="3". An unknown or missing target still
        // carries FROM_PUSH and PUSH_TARGET.
        UmengNotificationClickHandler handler = new UmengNotificationClickHandler() {

            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {

                String custom = msg.custom;
                final Intent intent = new Intent(getInstance(), HomeActivity.class);
                // The activity is started from the application context rather than an activity, so
                // it needs a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (custom.equalsIgnoreCase("jump")) {
                    Map<String, String> extra = msg.extra;
                    intent.putExtra("FROM_PUSH", true);
                    String target = extra.get("target");
                    intent.putExtra("PUSH_TARGET", target);
                    // A null target is turned into "" so the string switch does not throw, and it
                    // then falls to default.
                    switch (target == null ? "" : target) {
                        case "goods":
                            String goodsid = extra.get("goodsid");
                            intent.putExtra("goods_id", goodsid);
                            break;

                        case "video":
                            String subjectid = extra.get("subjectid");
                            String moduleid = extra.get("moduleid");
                            intent.putExtra("subject_id", subjectid);
                            intent.putExtra("module_id", moduleid);
                            break;

                        case "live":
                            String liveid = extra.get("liveid");
                            intent.putExtra("liveId", liveid);
                            break;

                        // Uses the same goods_id key as "goods", so only PUSH_TARGET tells the two
                        // apart.
                        case "goodslive":
                            String goodsid2 = extra.get("goodsid");
                            intent.putExtra("goods_id", goodsid2);
                            break;

                        case "links":
                            String url = extra.get("url");
                            intent.putExtra("url", url);
                            break;
                        default:
                            break;
                    }
                }

                getApplication().startActivity(intent);

            }
        };
        mPushAgent.setNotificationClickHandler(handler);

    }

    /**
     * Starts Bugly with the flavor's app ID and debug mode off. An unmatched BUILD_APP makes no
     * Bugly.init call.
     */
    private void initBugly() {

        switch (BuildConfig.BUILD_APP) {
            case "SiFa":
                Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID_SIFA", false);
                break;
            case "JianZao":
                Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID_JIANZAO", false);
                break;
            case "YaoShi":
                Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID_YAOSHI", false);
                break;
            case "YiShi":
                Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID_YISHI", false);
                break;
            case "KouDai":
                Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID_KOUDAI", false);
                break;
            case "YiXiao":
                Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID_YIXIAO", false);
                break;
        }
    }

    /**
     * Gensee 点播初始化
     */
    private void initGensee() {
        // Uses mInstance, so it has to run after onCreate has assigned it.
        VodSite.init(mInstance, null);
    }


    /**
     * 初始化阿里百川相关
     */
    private void initFeedback() {
        // Follows the same per-flavor pattern as initBugly, passing a key and a secret. An
        // unmatched BUILD_APP skips feedback initialization.
        switch (BuildConfig.BUILD_APP) {
            case "JianZao":
                FeedbackAPI.init(getApplication(), "YOUR_FEEDBACK_APP_KEY_JIANZAO", "YOUR_FEEDBACK_APP_SECRET_JIANZAO");
                break;
            case "SiFa":
                FeedbackAPI.init(getApplication(), "YOUR_FEEDBACK_APP_KEY_SIFA", "YOUR_FEEDBACK_APP_SECRET_SIFA");
                break;
            case "YaoShi":
                FeedbackAPI.init(getApplication(), "YOUR_FEEDBACK_APP_KEY_YAOSHI", "YOUR_FEEDBACK_APP_SECRET_YAOSHI");
                break;
            case "YiShi":
                FeedbackAPI.init(getApplication(), "YOUR_FEEDBACK_APP_KEY_YISHI", "YOUR_FEEDBACK_APP_SECRET_YISHI");
                break;
            case "KouDai":
                FeedbackAPI.init(getApplication(), "YOUR_FEEDBACK_APP_KEY_KOUDAI", "YOUR_FEEDBACK_APP_SECRET_KOUDAI");
                break;
            case "YiXiao":
                FeedbackAPI.init(getApplication(), "YOUR_FEEDBACK_APP_KEY_YIXIAO", "YOUR_FEEDBACK_APP_SECRET_YIXIAO");
                break;
        }
    }

    /**
     * Written only by the thread started in initDir. filePath holds the internal files directory,
     * and concat holds that path with /haixueyijian appended.
     */
    private static String filePath;
    private static String concat;

}
