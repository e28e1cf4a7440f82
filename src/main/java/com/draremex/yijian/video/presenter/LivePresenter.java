/*
 * Drives a live-class and playback screen: it reads the launch Intent, decides between live play,
 * online playback, locally downloaded playback, a five-minute audition and open-course replay,
 * then tells the view what to show and what to play. Player callbacks from the view flow back into
 * the on* methods, which update progress, chat lists, download state and multi-segment playback.
 * Watch time is counted once a second on a single-thread scheduler and turned into points in
 * blocks of 1500 seconds. Work that must reach the view from other threads goes through
 * PresenterHandler messages. Expected call order is obtainParam, then init, then initData, and
 * finally both onDestroy variants.
 */
package com.draremex.yijian.video.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.download.VodDownLoader;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.taskret.OnTaskRet;
import com.gensee.vod.VodSite;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.other.bean.GenerateViewCodeResponse;
import com.draremex.yijian.other.bean.OnlineChatBean;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.utils.DensityUtils;
import com.draremex.yijian.utils.FileUtils;
import com.draremex.yijian.utils.IntegralUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.downloader.DownloadManager;
import com.draremex.yijian.utils.downloader.LiveDownloadCallbackManager;
import com.draremex.yijian.utils.downloader.service.DownloadService;
import com.draremex.yijian.video.bean.LiveLineWays;
import com.draremex.yijian.video.contract.LiveContract;
import com.draremex.yijian.video.repository.LiveRepository;
import com.draremex.yijian.video.repository.dataSource.LiveDataSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LivePresenter implements LiveContract.Presenter {

    /**
     * 刷新观看时长
     **/
    private static final int CALC_WATCH_POINTS = 0x75;

    /**
     * 开始记录用户观看的时间
     **/
    private static final int START_COUNT_WATCH_TIME = 0x76;

    /**
     * 显示快速切换线路引导界面
     */
    private static final int SHOW_SWITCH_VIEW_GUIDE = 0x74;

    /**
     * 开始下载动画
     **/
    private static final int START_DOWNLOAD_ANIM = 0x6f;

    /**
     * 查询是否下载
     **/
    public static final int QUERY_IF_DOWNLOAD_LIVE = 0x70;

    /**
     * 接收在线聊天消息
     **/
    private static final int RECEIVE_ONLINE_MSG = 0x72;

    /**
     * 接收回放聊天室历史消息
     **/
    private static final int RECEIVE_HISTORY_MSG = 0x355;

    /** 视图层 */
    private LiveContract.View mView;

    /** 仓库层 */
    private LiveRepository mRepository;

    /** 是否从直播入口进入该界面 */
    private boolean mIsLive = true;

    /** 直播详细对象 */
    private LiveCourse mLiveCourse;

    /** 直播视频回调id */
    private String mLiveId = "";

    /** 直播视频名称 */
    private String mLiveName = "";

    /** 直播时长 */
    private int mLiveDuration;

    /** 数据库缓存工具类 */
    private SpUtil mSpUtil;

    /** 下载动画是否在运行 */
    private boolean mIsDownloadAnimRunning = true;

    /** 直播索引 */
    private int mCurrentLiveIndex = 0;

    /** 服务商 */
    private ServiceType mServiceType = ServiceType.WEBCAST;

    /** 当前线路 */
    private String mCurrentLineWay = "ctc";
    private ArrayList<LiveLineWays> liveLineWays = new ArrayList<>();

    /** 发送的文字消息 */
    private String mSendText;

    /** 发送的图片消息 */
    private String mSendRich;

    /** 当前视频暂停状态 */
    private int mVideoPauseStatus = 0;

    /** 当前倍速 */
    private int mVodSpeed = 1;

    /** 视频播放时当前时间 */
    private int mCurrentVideoProgress;

    /** 观看课程送积分 */
    private TimerCount mCheckBeginTimerCount;
    /**
     * Auto-hide timer for the playback controller; created by startControllerTime and cancelled by
     * stopControllerTime or onDestroy.
     */
    private CountDownTimer mControllerCountDownTimer;
    /**
     * Seconds of watch time not yet turned into points. It is restored from SpUtil in init,
     * incremented on the scheduler thread and reduced to the remainder by calcWatchPoints, so it
     * is volatile.
     */
    private volatile int mCountPointsWatchDuration;
    /**
     * Set the first time onVideoStart runs; after that the live-start polling timer is stopped and
     * watch counting is not started again from onVideoStart.
     */
    private boolean mIsLiveBegin;
    /**
     * Single-thread scheduler that runs the per-second watch counter; it is shut down and nulled
     * on each stop, so the next start builds a new one.
     */
    private ScheduledExecutorService mCountWatchDurationScheduledThreadPool;
    /**
     * Guards against scheduling the counter twice while it is already running.
     */
    private boolean mIsTiming;
    /**
     * Counter task currently scheduled; it is replaced on every start call.
     */
    private TimerTask mCountWatchDurationTimerTask;

    /** 登录用户对象 */
    private LoginResponse.DataBean mUser;

    /** 视频播放区域高度 */
    private int mVideoHeight;

    /** 试听 */
    private boolean mIsAudition;
    /**
     * Becomes true once an audition reaches its time limit; seeking is then ignored in
     * onStopTrackingTouch.
     */
    private boolean mIsAuditionEnd;

    /** 试听/回放购买 */
    private Goods4SaleVo mGoodsInfo;
    /**
     * Read only for auditions and passed through to the purchase view and purchase action.
     */
    private boolean mIsNewCustom;

    /** 回放所属商品 */
    private LiveGoods.DataEntity mGoods;

    /** 下载管理器 */
    private DownloadManager mDownloadManager;
    /**
     * Download engine bound to the current uid; it is created in initDownloadInfo, which runs
     * during playback setup or lazily on the first download.
     */
    private VodDownLoader mVodDownLoader;
    /**
     * Shared callback manager that receives download progress; downloadListener is attached to it.
     */
    private LiveDownloadCallbackManager mDownloadCallbackManager;

    /** 点播对象获取 */
    private VodSite mVodSite;

    /** 是否公开课回放 */
    private boolean mIsOpenCourseBackPlay;

    /**
     * Playback chat history kept in timestamp order by onVodHistoryChat and handed to the view
     * through RECEIVE_HISTORY_MSG.
     */
    private List<ChatMsg> mHistoryChatData = new ArrayList<>();
    /**
     * Live chat messages in arrival order; the same list instance is handed to the view's adapter
     * in fromLive, so adding to it and notifying refreshes the screen.
     */
    private List<OnlineChatBean> mOnlineChatData = new ArrayList<>();

    /** PC 观看 */
    private long mWatchOnPcId;

    /**
     * Created on the constructing thread, so its messages run on that thread's Looper. This lets
     * the scheduler thread and the SDK callbacks reach the view.
     */
    private PresenterHandler mHandler;

    public LivePresenter(LiveContract.View view, LiveRepository repository) {
        mView = view;
        mRepository = repository;
        mHandler = new PresenterHandler(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void obtainParam(Intent intent) {
        // A missing "isLive" extra means playback, even though the field starts as true.
        mIsLive = intent.getBooleanExtra("isLive", false);
        if (mIsLive) {
            // 直播
            mLiveCourse = (LiveCourse) intent.getSerializableExtra("liveInfo");
            // In live mode the PC-viewing code is requested with the course's liveId, and
            // "liveInfo" must be present or this line fails.
            mWatchOnPcId = mLiveCourse.liveId;
        } else {
            // 回放
            mLiveId = intent.getStringExtra("liveId");
            mLiveName = intent.getStringExtra("liveName");

            mLiveCourse = (LiveCourse) intent.getSerializableExtra("liveInfo");
            mGoods = (LiveGoods.DataEntity) intent.getSerializableExtra("GOODS_DATA_BEAN");
            // For playback the PC id comes from its own extra and defaults to 0. fromPlayback may
            // replace it with the course liveId.
            mWatchOnPcId = intent.getIntExtra("WATCH_ON_PC_LIVE_ID", 0);

            // 是否试听
            mIsAudition = intent.getBooleanExtra("IS_AUDITION", false);
            if (mIsAudition) {
                mGoodsInfo = (Goods4SaleVo) intent.getSerializableExtra("AUDITION_GOODS_DATA_BEAN");
                mIsNewCustom = intent.getBooleanExtra("IS_NEW_EXCLUSIVE", false);
            }

            mIsOpenCourseBackPlay = intent.getBooleanExtra("IS_OPEN_COURSE_BACK_PLAY", false);
        }
    }

    @Override
    public void init(Context context) {
        mSpUtil = SpUtil.getInstance(context);
        // Restores watch seconds left over from earlier sessions so partial progress toward a
        // point carries across screens.
        mCountPointsWatchDuration = mSpUtil.getCountPointsWatchDuration();
        if (mSpUtil.getLiveWatchOnPcStatus()) {
            // If a PC-viewing session was left open, auditions and open-course replays clear the
            // saved flag and end it on the server. Other modes keep it, so fromLive and
            // fromPlayback show the PC-viewing screen instead of playing.
            if (mIsAudition || mIsOpenCourseBackPlay) {      // 试听和公开课回放时结束 PC 播放
                mSpUtil.saveLiveWatchOnPcStatus(false);
                mRepository.endWatchOnPc();
            }
        }
    }

    @Override
    public void initData(Context context) {
        // Order matters: the download manager and user must exist before fromPlayback and
        // initParam use them.
        initDownloadManager(context);

        initUserInfo();

        if (mView != null) {
            mView.initV();
            mView.initAnim();

            if (mIsAudition) {
                mView.showAuditionPurchaseView(mGoodsInfo, mIsNewCustom);
            }

            // Shows the controller on entry and starts its 10-second auto-hide timer, unless PC
            // viewing is active.
            touchVideoMask();

            // 关闭直播下载功能
            mView.setDownloadBtnVisible(!mIsLive && !mIsAudition && !mIsOpenCourseBackPlay);
            mView.setSwitchSpeedBtnVisible(!mIsLive && !mIsAudition && !mIsOpenCourseBackPlay);
            mView.setChatSendAreaVisible(mIsLive && !mIsAudition && !mIsOpenCourseBackPlay);

            // On a connected non-Wi-Fi network, when the mobile-data setting read from SpUtil is
            // not enabled, the method shows a toast and stops here. In that case nothing is played
            // and the chat flag is not set; the flag is also skipped when the view is null.
            if (NetworkUtils.isNetWorkConnected(context)) {
                if (!NetworkUtils.isInWifi(context)) {
                    if (!mSpUtil.isMonet()) {
                        mView.showMonetNetworkToast();
                        return;
                    }
                }
            }
        }

        GenseeConfig.isNeedChatMsg = true;

        if (mIsLive) {
            fromLive();
        } else {
            fromPlayback(context);
        }
    }

    /**
     * 初始化下载信息 回放下载功能
     * {@link #fromPlayback(Context)}
     */
    private void initDownloadInfo(Context context) {
        // The callback manager is obtained as a shared instance, and its download listener is
        // reset to this presenter's listener on every call.
        mDownloadCallbackManager = LiveDownloadCallbackManager.getInstance(context, mDownloadManager);
        mDownloadCallbackManager.setOnDownloadListener(downloadListener);
        mVodDownLoader = VodDownLoader.instance(context, String.valueOf(mSpUtil.getUid()), mDownloadCallbackManager, null);
    }

    /**
     * 下载监听：成功/失败
     **/
    private VodDownLoader.OnDownloadListener downloadListener = new VodDownLoader.OnDownloadListener() {
        @Override
        public void onDLStart(String s) {

        }

        @Override
        public void onDLPosition(String s, int i) {

        }

        @Override
        public void onDLFinish(String liveId, String s1) {
            // The engine reports finishes for any download, so only the item matching the current
            // mLiveId updates this screen. The update is posted to the handler's thread.
            if (!TextUtils.isEmpty(mLiveId)) {
                if (mLiveId.equals(liveId)) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mIsDownloadAnimRunning = false;
                            if (mView != null) {
                                mView.showDownloadFinishView();
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void onDLError(String s, int errorId) {

        }

        @Override
        public void onDLPrepare(String s) {

        }

        @Override
        public void onDLStop(String s) {

        }
    };

    /**
     * 下载管理器
     * {@link #initData(Context)}
     */
    private void initDownloadManager(Context context) {
        mDownloadManager = DownloadService.getDownloadManager(context);
    }

    /**
     * 获取用户对象
     */
    private void initUserInfo() {
        // 获取登录用户信息
        mUser = mSpUtil.getUser();
    }

    /**
     * Live entry: sets up the online chat adapter, then either shows the PC-viewing screen or
     * starts the player, the live-start polling timer and the PC button.
     */
    private void fromLive() {
        if (mView != null) {
            mView.setTitleText(mLiveCourse.liveName);
            mView.initChatOnlineAdapter(mUser.nickName, mUser.headImageUrl, mOnlineChatData);
            if (mSpUtil.getLiveWatchOnPcStatus()) {
                mView.setVideoMaskClickEnable(false);
                mView.showWatchOnPCView();
            } else {
                mView.showLiveController(mLiveCourse); // 显示直播控制区域

                // 每隔30s检测直播是否已经开始
                mCheckBeginTimerCount = new TimerCount(3600 * 1000, 30 * 1000);
                mCheckBeginTimerCount.start();

                mView.livePlay();

                mView.showWatchOnPcBtn();
            }
        }
    }

    private void fromPlayback(Context context) {
        if (mView != null) {
            mView.showPlaybackController();
            // The course start time goes to the history chat adapter, and 0 is used when no course
            // was passed.
            long ul = 0L;
            if (mLiveCourse != null) {
                ul = mLiveCourse.startTime;
            }
            mView.initChatHistoryAdapter(mUser.nickName, mUser.headImageUrl, ul);

            initDownloadInfo(context);

            // 判断是否下载过当前直播
            if (TextUtils.isEmpty(mLiveId) || TextUtils.isEmpty(mSpUtil.getDownloadLivePath(mLiveId))) {

                mLiveName = mLiveCourse.liveName;
                mLiveId = mLiveCourse.playBackList.get(0).webcastId;
                mWatchOnPcId = mLiveCourse.liveId;

                mView.setTitleText(mLiveCourse.liveName);

                if (mSpUtil.getLiveWatchOnPcStatus()) {
                    mView.setVideoMaskClickEnable(false);
                    mView.showWatchOnPCView();
                    return;
                }
                // A recorded download path for the first segment plays the local file and restores
                // the download button state; otherwise the online stream is requested through
                // initVod from segment 0.
                if (hasCache()) {
                    vodPlay(mSpUtil.getDownloadLivePath(mLiveCourse.playBackList.get(0).webcastId));
                    DownloadInfo info = mRepository.queryIfDownloadLive(mLiveId);
                    handleDownloadView(info);
                } else {
                    mCurrentLiveIndex = 0;
                    initVod(context);
                }
            } else {
                // A liveId with a local download path: this is offline playback of a downloaded
                // item, so downloading is hidden and the stored path is played.
                mView.setTitleText(mLiveName);

                // 关闭直播下载功能
                mView.setDownloadBtnVisible(false);

                DownloadInfo info = mRepository.queryIfDownloadLive(mLiveId);
                handleDownloadView(info);

                if (mSpUtil.getLiveWatchOnPcStatus()) {
                    mView.setVideoMaskClickEnable(false);
                    mView.showWatchOnPCView();
                    return;
                }
                vodPlay(mSpUtil.getDownloadLivePath(mLiveId));
            }

            // The PC-viewing button is offered only for ordinary playback; the early returns above
            // skip it while PC viewing is already active.
            if (!mIsAudition && !mIsOpenCourseBackPlay) {
                mView.showWatchOnPcBtn();
            }
        }


    }

    /**
     * True only when the first segment has a webcastId and SpUtil holds a download path for it.
     */
    private boolean hasCache() {
        return !TextUtils.isEmpty(mLiveCourse.playBackList.get(0).webcastId) && !TextUtils.isEmpty(mSpUtil.getDownloadLivePath(mLiveCourse.playBackList.get(0).webcastId));
    }

    /**
     * Builds the SDK join parameters. Live mode uses the course's webcastId and token; playback
     * uses segment 0 when there is exactly one segment and mCurrentLiveIndex otherwise, which is
     * how onVodPlayStop moves to the next segment.
     */
    @Override
    public InitParam initParam() {
        InitParam initParam;
        initParam = new InitParam();
        initParam.setDownload(true);
        initParam.setDomain("live.example");
        if (mIsLive) {
            // 直播
            initParam.setLiveId(mLiveCourse.webcastId);
            initParam.setJoinPwd(mLiveCourse.token);
        } else {
            // 回放
            if (mLiveCourse != null && mLiveCourse.playBackList.size() > 0) {
                if (mLiveCourse.playBackList.size() == 1) {
                    initParam.setLiveId(mLiveCourse.playBackList.get(0).webcastId);
                    initParam.setJoinPwd(mLiveCourse.playBackList.get(0).token);
                } else if (mLiveCourse.playBackList.size() > 1) {
                    initParam.setLiveId(mLiveCourse.playBackList.get(mCurrentLiveIndex).webcastId);
                    initParam.setJoinPwd(mLiveCourse.playBackList.get(mCurrentLiveIndex).token);
                }
            }
        }
        // A nickname made of eleven digits is masked; an empty nickname falls back to the uid as
        // text.
        String nickName = mUser.nickName;
        if (!TextUtils.isEmpty(nickName)) {
            initParam.setNickName(handlerPhoneNum(nickName));
        } else {
            initParam.setNickName(mUser.uid + "");
        }
        // The SDK user id is the app uid shifted by a fixed offset rather than the raw uid.
        initParam.setUserId(mUser.uid + 2000000000);
        initParam.setServiceType(mServiceType);
        return initParam;
    }

    /** 手机号形式的昵称隐藏中间四位 */
    private String handlerPhoneNum(String num) {
        // Only exactly eleven digits are masked: "12345678901" becomes "123****8901". Any other
        // string is returned unchanged.
        if (num.length() == 11 && num.matches("[0-9]{1,}")) {
            return num.substring(0, 3) + "****" + num.substring(7, 11);
        } else {
            return num;
        }
    }

    /**
     * 获取点播回放对象
     * {@link #fromPlayback(Context context)}
     */
    @Override
    public void initVod(Context context) {
        // The VodSite is reused across segments, but its listener is replaced on every call. Each
        // call asks for the object of whichever segment initParam currently selects.
        if (null == mVodSite) {
            mVodSite = new VodSite(context);
        }
        mVodSite.setVodListener(new VodSite.OnVodListener() {
            @Override
            public void onVodObject(String webcastId) {
                // The SDK returns the playable id. It becomes mLiveId so that later download
                // queries and download requests target this segment, and the download check is
                // posted to the handler.
                mLiveId = webcastId;    // 返回点播视频的id
                vodPlay(webcastId);
                mHandler.sendEmptyMessage(QUERY_IF_DOWNLOAD_LIVE);
            }

            @Override
            public void onVodDetail(VodObject object) {

            }

            @Override
            public void onChatHistory(String obj, List<ChatMsg> chats, int count, boolean hasMore) {

            }

            @Override
            public void onQaHistory(String obj, List<QAMsg> chats, int count, boolean hasMore) {

            }

            @Override
            public void onVodErr(int arg0) {

            }
        });
        mVodSite.getVodObject(initParam());
    }

    /**
     * 播放
     *
     * @param webcastId 点播视频ID或本地缓存路径
     */
    private void vodPlay(String webcastId) {
        if (mView != null) {
            // An empty id or path, for example a missing download path, shows a file-not-found
            // toast instead of playing.
            if (TextUtils.isEmpty(webcastId)) {
                mView.showFileNotExistToast();
            } else {
                mView.vodPlay(webcastId);
            }
        }
    }

    @Override
    public void onVodPosition(int time) {
        mCurrentVideoProgress = time;
        if (mView != null) {
            // The total is stored in milliseconds and passed in seconds, together with the raw
            // position.
            mView.refreshProgressVideoBottom(mLiveDuration / 1000, mCurrentVideoProgress);

            // 试听只能观看5分钟
            if (mIsAudition) {
                // Positions are in milliseconds, so the audition stops at 300000 ms. It pauses and
                // shows the end screen on every position report from then on.
                if (time >= 5 * 60 * 1000) {
                    mIsAuditionEnd = true;
                    mView.vodPause();
                    mView.showAuditionEndView();
                }
            }
        }
    }

    @Override
    public void onVodVideoInit(int totalTime) {
        mLiveDuration = totalTime;
        if (mView != null) {
            mView.onVodVideoInit(totalTime);
        }
    }

    @Override
    public void onVideoStart(Context context) {
        if (mView != null) {
            // A stored open count of 0 means the line-switch guide has never been shown; the count
            // is set and the guide is posted once.
            if (mSpUtil.getCurrentOpenLiveTime() == 0) {
                mSpUtil.setCurrentOpenLiveTimes();
                mHandler.sendEmptyMessage(SHOW_SWITCH_VIEW_GUIDE);
            }

            // The first real start cancels the live-start polling timer and starts watch-time
            // counting through the handler, so the scheduler is created on the handler's thread.
            if (!mIsLiveBegin) {
                stopCountDownTimer();

                Message message = Message.obtain();
                message.what = START_COUNT_WATCH_TIME;
                message.obj = context;
                mHandler.sendMessage(message);
                mIsLiveBegin = true;
            }
        }
    }

    @Override
    public void onVideoEnd() {
        stopCountUserWatchTime();
    }

    @Override
    public void onVodPlayStop(Context context) {
        // Multi-segment playback: when a segment stops and another follows, the player is
        // released, progress reset to 0 and the next segment requested. After the last segment the
        // index returns to 0 without replaying.
        if (mLiveCourse != null && mLiveCourse.playBackList.size() > 1) {
            if (mLiveCourse.playBackList.size() > mCurrentLiveIndex + 1) {
                mCurrentLiveIndex += 1;
                if (mView != null) {
                    mView.release();
                    mView.updateProgress(0L);
                    initVod(context);
                }
            } else {
                mCurrentLiveIndex = 0;
            }
        }
        // Runs on every stop, so counting resumes only through setVideoPauseStatus or the next
        // start.
        stopCountUserWatchTime();
    }

    @Override
    public void onVodVideoSize(Context context, int width, int height) {
        calcVideoHeight(context, width, height);
        if (mView != null) {
            mView.resizeVideo(mVideoHeight);
        }
    }

    private void calcVideoHeight(Context context, int width, int height) {
        // Scales to the screen width in portrait and to the screen height otherwise, which is the
        // long side in landscape.
        int displayWidth = isScreenPortrait(context.getResources().getConfiguration().orientation) ?
                ScreenUtils.getScreenWidth(context) : ScreenUtils.getScreenHeight(context);
        // Zero sizes fall back to 320x240. For example, a 1080-pixel width with a 1280x720 video
        // gives 1080 / 1280 * 720 = 607. With both sizes 0 the same width gives 1080 / 320 * 240 =
        // 810.
        if (width == 0) width = 320;
        if (height == 0) height = 240;
        mVideoHeight = (int) (displayWidth * 1.0f / width * height);
    }

    @Override
    public void onVodVideoStart() {
        if (mView != null) {
            // An open-course replay jumps to the time elapsed since the course start, so viewers
            // join it as if it were live. The difference is cast to int milliseconds.
            if (mIsOpenCourseBackPlay) {
                int m = (int)(System.currentTimeMillis() - mLiveCourse.startTime);
                mView.vodSeekTo(m);
            }
        }
    }

    @Override
    public void onLeaveLive() {
        if (mView != null) {
            mView.isShowLineSwitch(true);
            mView.hideController();
        }
    }

    @Override
    public void setVideoPauseStatus(Context context, int status) {
        mVideoPauseStatus = status;
        // Status 0 is playing and starts the counter, status 1 is paused and stops it; other
        // values only record the status. onIvPlayClick reads the same value to choose pause or
        // resume.
        if (status == 0) {
            startCountUserWatchTime(context);
        } else if (status == 1) {
            stopCountUserWatchTime();
        }
    }

    @Override
    public void onVodHistoryChat(List<ChatMsg> msgs) {
        // When histories are combined, the last message of the new page is compared with the first
        // loaded message, so a non-empty msgs is required once the list holds data.
        if (mHistoryChatData.size() == 0) {
            mHistoryChatData.addAll(msgs);
        } else {
            ChatMsg chat1 = mHistoryChatData.get(0);
            ChatMsg chat2 = msgs.get(msgs.size() - 1);

            // If the new page ends before the current first message, the first loop iteration
            // already takes the else branch. The new page is then placed before the loaded messages.
            // Otherwise the page is appended.
            if (chat2.getTimeStamp() < chat1.getTimeStamp()) {
                List<ChatMsg> temp = new ArrayList<>();
                for (int i = 0, size = mHistoryChatData.size();i < size;i ++) {
                    ChatMsg msg = mHistoryChatData.get(i);
                    if (msg.getTimeStamp() < chat2.getTimeStamp()) {
                        temp.add(msg);
                    } else {
                        temp.addAll(msgs);
                        temp.addAll(mHistoryChatData.subList(i, size));
                        mHistoryChatData = temp;
                        break;
                    }
                }
            } else {
                mHistoryChatData.addAll(msgs);
            }
        }
        if (mView != null) {
            // The view refresh is posted to the handler's thread instead of running on the SDK
            // callback thread.
            mHandler.sendEmptyMessage(RECEIVE_HISTORY_MSG);
        }
    }

    @Override
    public void onVodOnlineChat(OnlineChatBean onlineChatBean) {

        mOnlineChatData.add(onlineChatBean);
        if (mView != null) {
            mView.notifyOnlineChatAdapter();
            mView.scrollToBottom(true);
        }
    }

    @Override
    public void setCurrentLineWay(String currentLineWay) {
        mCurrentLineWay = currentLineWay;
    }

    @Override
    public void switchLines() {
        // Cycles ctc, cnc, cmc, gwbn, gdctc, usa and back to ctc, labelled 线路2 to 线路6 and 线路1
        // after usa. An unknown line is kept as is with the title 线路1.
        if (!TextUtils.isEmpty(mCurrentLineWay)) {
            String title = "线路1";
            switch (mCurrentLineWay) {
                case "ctc":
                    mCurrentLineWay = "cnc";
                    title = "线路2";
                    break;

                case "cnc":
                    mCurrentLineWay = "cmc";
                    title = "线路3";
                    break;

                case "cmc":
                    mCurrentLineWay = "gwbn";
                    title = "线路4";
                    break;

                case "gwbn":
                    mCurrentLineWay = "gdctc";
                    title = "线路5";
                    break;

                case "gdctc":
                    mCurrentLineWay = "usa";
                    title = "线路6";
                    break;

                case "usa":
                    mCurrentLineWay = "ctc";
                    break;
            }
            if (mView != null) {
                final String finalTitle = title;
                // The SDK reports the switch result through this callback, which chooses the
                // success or failure toast.
                OnTaskRet listener = new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean result, int code, String arg2) {
                        if (result) {
                            mView.showSwitchLineSuccessToast();
                        } else {
                            mView.showSwitchLineFailedToast();
                        }
                    }
                };
                mView.switchLines(mCurrentLineWay, listener, finalTitle);
            }
        }
    }

    @Override
    public void onIvPlayClick(Context context) {
        if (mView != null) {
            if (mVideoPauseStatus == 0) {
                mView.vodPause();
            } else if (mVideoPauseStatus == 1) {
                mView.vodResume();
            }
        }
    }

    @Override
    public void onVodSwitchSpeed() {
        PlaySpeed speed;
        // Speed steps 1, 2 and 3 map to normal, 1.25x and 1.5x; from 3, or any other value, it
        // wraps back to 1 and normal.
        if (mVodSpeed == 1) {
            mVodSpeed = 2;
            speed = PlaySpeed.SPEED_125;
        } else if (mVodSpeed == 2) {
            mVodSpeed = 3;
            speed = PlaySpeed.SPEED_150;
        } else {
            mVodSpeed = 1;
            speed = PlaySpeed.SPEED_NORMAL;
        }
        if (mView != null) {
            mView.switchSpeed(mVodSpeed, speed);
        }
    }

    @Override
    public void onPurchaseClick() {
        if (mView != null) {
            // Guests are sent to login first; a logged-in user sees the purchase page only when
            // audition goods were passed in.
            if (mSpUtil.isLogin()) {
                if (mGoodsInfo != null) {
                    mView.goPurchase(mGoodsInfo, mIsNewCustom);
                }
            } else {
                mView.goLogin();
            }
        }
    }

    @Override
    public void handleDownloadBtnCLick(Context context) {
        // With no download record the download starts; an active download is paused; a paused or
        // failed one is resumed after the same mobile-data check used in initData. Any other
        // status, such as DONE, does nothing.
        DownloadInfo info = mRepository.queryIfDownloadLive(mLiveId);
        if (info == null) {
            downloadLive(context);
        } else {
            // 已下载
            switch (info.status) {
                case START:
                case WAITING:
                case LOADING:
                    pauseDownload(info);
                    break;

                case PAUSE:
                case ERROR:
                    if (!NetworkUtils.isInWifi(context)) {
                        if (!mSpUtil.isMonet()) {
                            mView.showMonetNetworkToast();
                            return;
                        }
                    }
                    restartDownload(info);
                    break;
            }
        }
    }

    @Override
    public void chatSend(String content, String url) {
        // The text and image URL are kept so that chatSendSuccess can show the sent message in the
        // user's own chat row after the view confirms delivery.
        mSendText = content;
        mSendRich = url;
        if (mView != null) {
            mView.chatSend(mSendText, mSendRich);
        }
    }

    @Override
    public void chatSendSuccess() {
        if (mView != null) {
            mView.refreshSelfChat(mSendText, mSendRich);
        }
    }

    @Override
    @Instrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The tracking call runs first, before the seek is handled.
        VdsAgent.onStopTrackingTouch(this, seekBar);
        // After an audition has ended, seeking is ignored so the viewer cannot move back into the
        // preview.
        if (!mIsAuditionEnd) {
            if (mView != null) {
                int to = seekBar.getProgress();
                mView.onStopTrackingTouch(to);
            }
        }
    }

    @Override
    public void videoFullScreen() {
        if (mView != null) {
            mView.videoFullScreen();

            if (mIsAudition) {
                mView.setPurchaseViewVisible(false);
            }

            if (mIsLive && !mIsAudition && !mIsOpenCourseBackPlay) {
                // 只有直播才能聊天
                mView.setChatSendViewVisible(false);
            }
        }
    }

    @Override
    public void videoNormalScreen() {
        if (mView != null) {
            mView.videoNormalScreen(mVideoHeight);

            if (mIsAudition) {
                mView.setPurchaseViewVisible(true);
            }

            if (mIsLive && !mIsAudition && !mIsOpenCourseBackPlay) {
                // 只有直播才能聊天
                mView.setChatSendViewVisible(true);
            }
        }
    }

    @Override
    public void setViewMarginRight(Context context, int marginRight, int viewDis) {
        // Both buttons are 35dp wide; the first is square and the second is 30dp tall. Mode 2 is
        // applied for live play and mode 1 for ordinary playback, while auditions and open-course
        // replays get no change.
        int h = DensityUtils.dip2px(context, 35);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(h, h);
        lp.setMargins(0, 0, DensityUtils.dip2px(context, marginRight), 0);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 35), DensityUtils.dip2px(context, 30));
        lp2.setMargins(0, 0, DensityUtils.dip2px(context, viewDis), 0);
        if (mView != null) {
            if (mIsLive || mIsAudition || mIsOpenCourseBackPlay) {
                if (mIsLive) {
                    mView.setViewMarginRight(lp, lp2, 2);
                }
            } else {
                mView.setViewMarginRight(lp, lp2, 1);
            }
        }
    }

    @Override
    public void onTitleAnimationEnd() {
        // The bottom progress bar is shown only for playback that is not an open-course replay.
        if (!mIsLive  && !mIsOpenCourseBackPlay && mView != null) {
            mView.showVideoBottomProgress();
        }
    }

    @Override
    public void onFloatWindowAnimationStart() {
        if (mView != null) {
            mView.showController(mIsOpenCourseBackPlay, mIsLive, mIsLiveBegin);
        }
    }

    @Override
    public int[] calcReviewFloatBenLocation(Context context) {
        int[] re;
        // Returns {x, y} in pixels, with y always 15dp. x is 72dp from the right edge for ordinary
        // playback and for live play once started, and 27dp from the right edge otherwise.
        if (mIsLive || mIsAudition || mIsOpenCourseBackPlay) {
            if (mIsLive && mIsLiveBegin) {
                re = new int[]{ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 72), DensityUtils.dip2px(context, 15)};
            } else {
                re = new int[]{ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 27), DensityUtils.dip2px(context, 15)};
            }
        } else {
            re = new int[]{ScreenUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 72), DensityUtils.dip2px(context, 15)};
        }
        return re;
    }

    @Override
    public int getLiveDuration() {
        return mLiveDuration;
    }

    @Override
    public boolean couldShowWatchOnPcBtn() {
        return !mIsAudition && !mIsOpenCourseBackPlay;
    }

    @Override
    public void onWatchOnPcClick(Context context) {
        // Without a network the player is left running and nothing is saved.
        if (!NetworkUtils.isNetWorkConnected(context)) {
            if (mView != null) {
                mView.showCheckNetworkToast();
            }
            return;
        }

        if (mView != null) {
            // Playback on the phone stops before the code is requested. Live mode uses
            // releasePlayer and playback uses release.
            if (mIsLive) {
                mView.releasePlayer();
            } else {
                mView.release();
            }
        }

        // The PC-viewing flag is saved before the request finishes, so it stays set even when the
        // request fails.
        mSpUtil.saveLiveWatchOnPcStatus(true);

        mRepository.getWatchOnPcCode(mWatchOnPcId, new LiveDataSource.OnGetWatchOnPcCodeCallback() {
            @Override
            public void onGetWatchOnPcCode(GenerateViewCodeResponse.DataBean bean) {
                if (mView != null) {
                    mView.setVideoMaskClickEnable(false);
                    mView.showWatchOnPCView();
                    mView.showWatchOnPCDialog(bean.viewCode, bean.viewUrl);
                }
            }

            @Override
            public void onGetWatchOnPcCodeFailed() {
                if (mView != null) {
                    mView.showWrongNetworkToast();
                }
            }
        });

    }

    @Override
    public void onEndWatchOnPcClick(Context context) {
        // Clears the PC-viewing state, both locally and on the server, before restoring the view.
        // It then reruns initData so the normal live or playback path starts again.
        mSpUtil.saveLiveWatchOnPcStatus(false);

        mRepository.endWatchOnPc();

        if (mView != null) {
            mView.setVideoMaskClickEnable(true);
            mView.endWatchOnPc();
            mView.showWatchOnPcBtn();
        }

        initData(context);
    }

    /**
     * 下载直播课程：未下载
     **/
    private void downloadLive(Context context) {
        if (!NetworkUtils.isNetWorkConnected(context)) {
            if (mView != null) {
                mView.showCheckNetworkToast();
            }
            return;
        }

        // The download engine may not exist yet when this screen entered live or offline paths.
        if (mVodDownLoader == null) {
            initDownloadInfo(context);
        }

        // setAutoDownloadNext is always set to true before the download request.
        mVodDownLoader.setAutoDownloadNext(true);

        if (!TextUtils.isEmpty(mLiveId)) {
            // The engine returns a status code. 0 starts the download and writes a local record, 2
            // stops and deletes the entry, and 1 and 3 to 6 each map to their own toast; other
            // codes do nothing.
            int nRet = mVodDownLoader.download(mLiveId);
            switch (nRet) {
                case 0:
                    if (mView != null) {
                        mView.showStartDownloadToast();
                    }
                    // 本地添加下载记录
                    int goods = mSpUtil.getCategoryId();
                    // Builds the local record from the course and the goods passed in the Intent,
                    // so mLiveCourse and mGoods must both be present.
                    DownloadInfo info = FileUtils.getDownloadLiveInfo(context, String.valueOf(mSpUtil.getUid()),
                            (int) mLiveCourse.liveId, "", (int)mGoods.getId(),
                            mGoods.getGoodsName(), (int) mLiveCourse.subjectId, mLiveCourse.subjectName, 0, goods,
                            mLiveId, mLiveName);
                    mRepository.addDownload(info);

                    if (mView != null) {
                        // The animation start is posted to the handler, so it runs after this
                        // method returns.
                        mHandler.sendEmptyMessage(START_DOWNLOAD_ANIM);
                    }
                    break;

                case 1:
                    if (mView != null) {
                        mView.showObjectExistToast();
                    }
                    break;

                case 2:
                    mVodDownLoader.stop(mLiveId);
                    mVodDownLoader.delete(mLiveId);
                    if (mView != null) {
                        mView.showSingleDownloadToast();
                    }
                    break;

                case 3:
                    if (mView != null) {
                        mView.showSDCardErrorToast();
                    }
                    break;

                case 4:
                    if (mView != null) {
                        mView.showObjectNotExistToast();
                    }
                    break;

                case 5:
                    if (mView != null) {
                        mView.showObjectIsNullToast();
                    }
                    break;

                case 6:
                    if (mView != null) {
                        mView.showNullDownloadUrlToast();
                    }
                    break;
            }
        }
    }

    private void pauseDownload(DownloadInfo info) {
        // Clears the animation flag before calling the view, so startDownloadAnim receives false
        // and stops the animation.
        mIsDownloadAnimRunning = false;
        mVodDownLoader.stop(info.liveId);
        if (mView != null) {
            mView.startDownloadAnim(mIsDownloadAnimRunning);
            mView.hideDownloadAnim(); // 隐藏下载进度条
            mView.setDownloadBtnPause();
        }
    }

    private void restartDownload(DownloadInfo info) {
        mIsDownloadAnimRunning = true;
        mVodDownLoader.download(info.liveId);
        if (mView != null) {
            mView.startDownloadAnim(mIsDownloadAnimRunning);
        }
    }

    /**
     * 切换控制按钮状态 状态：已下载/下载中/未下载
     **/
    private void handleDownloadView(DownloadInfo info) {
        // 文件信息不是空
        if (info != null) {
            // Maps the stored download status to the button: active states animate, paused and
            // failed show the pause state, and DONE shows complete. A null record leaves the
            // button unchanged.
            switch (info.status) {
                case START:
                case LOADING:
                case WAITING:
                    mIsDownloadAnimRunning = true;
                    mView.startDownloadAnim(mIsDownloadAnimRunning);
                    break;

                case PAUSE:
                case ERROR:
                    mView.setDownloadBtnPause();
                    break;

                case DONE:
                    mView.setDownloadBtnComplete();
                    break;
            }
        }
    }

    @Override
    public void touchVideoMask() {
        if (mView != null) {
            // Tapping the video toggles the controller. Hiding it also cancels the auto-hide
            // timer, and showing it is skipped while PC viewing is active.
            if (mView.isShowController()) {
                mView.hideController();
                stopControllerTime();
            } else {
                if (!mSpUtil.isWatchOnPc()) {
                    mView.showController(mIsOpenCourseBackPlay, mIsLive, mIsLiveBegin);
                    startControllerTime();
                }
            }
        }
    }

    /**
     * 控制菜单计时器
     */
    private void startControllerTime() {
        // Lasts 10 seconds, refreshing the progress once a second, then hides the controller.
        mControllerCountDownTimer = new CountDownTimer(10 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mView != null) {
                    // 刷新播放进度
                    mView.updateProgress(mCurrentVideoProgress);
                }
            }

            @Override
            public void onFinish() {
                if (mView != null) {
                    // 超时收起控制菜单
                    mView.hideController();
                }
            }
        }.start();
    }

    private void stopControllerTime() {
        if (mControllerCountDownTimer != null) {
            mControllerCountDownTimer.cancel();
        }
    }

    /**
     * 停止检测直播是否开始的计时器 {@link TimerCount}
     */
    private void stopCountDownTimer() {
        if (mCheckBeginTimerCount != null) {
            mCheckBeginTimerCount.cancel();
        }
    }

    /**
     * Live-start polling timer used by fromLive. Until playback has begun, each tick releases the
     * player before calling livePlay again; after that it only calls livePlay.
     */
    private class TimerCount extends CountDownTimer {
        private TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long mills) {
            if (mView != null) {
                if (!mIsLiveBegin) {
                    mView.releasePlayer();
                }
                mView.livePlay();
            }
        }
        @Override
        public void onFinish() {
            // A final play attempt when the one-hour polling window runs out.
            if (mView != null) {
                mView.livePlay();
            }
        }
    }

    /**
     * 检测屏幕转向是否是竖屏
     */
    private boolean isScreenPortrait(int orientation) {
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; 7 is also treated as portrait.
        return orientation == 1 || orientation == 7;
    }

    /**
     * 开始记录用户观看的时间，每秒累加一次
     */
    private void startCountUserWatchTime(final Context context) {

        // Runs on the scheduler thread once a second. At 1500 or more seconds it posts
        // CALC_WATCH_POINTS on every tick until calcWatchPoints lowers the counter.
        mCountWatchDurationTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mView != null) {
                    // The increment is locked on the presenter, the same monitor as
                    // calcWatchPoints, so a tick cannot overlap a conversion.
                    synchronized (LivePresenter.this) {
                        mCountPointsWatchDuration++;
                    }
                    if (mCountPointsWatchDuration >= 1500) {
                        Message message = Message.obtain();
                        message.what = CALC_WATCH_POINTS;
                        message.obj = context;
                        mHandler.sendMessage(message);
                    }
                }
            }
        };

        if (mCountWatchDurationScheduledThreadPool == null) {
            mCountWatchDurationScheduledThreadPool = Executors.newScheduledThreadPool(1);
        }

        if (!mIsTiming) {
            // First run after 1 second and then every second; the mIsTiming check stops a second
            // schedule while one is active.
            mCountWatchDurationScheduledThreadPool.scheduleAtFixedRate(mCountWatchDurationTimerTask, 1000, 1000, TimeUnit.MILLISECONDS);
            mIsTiming = true;
        }
    }

    /**
     * 停止计时
     */
    private void stopCountUserWatchTime() {
        // Shuts down the whole pool rather than just the task, so the next start must build a new
        // scheduler; the null checks make repeated stops harmless.
        mIsTiming = false;
        if (mCountWatchDurationScheduledThreadPool != null) {
            mCountWatchDurationScheduledThreadPool.shutdown();
            mCountWatchDurationScheduledThreadPool = null;
        }
        if (mCountWatchDurationTimerTask != null) {
            mCountWatchDurationTimerTask.cancel();
            mCountWatchDurationTimerTask = null;
        }
    }

    private synchronized void calcWatchPoints(Context context, boolean update) {
        // Every full 1500 seconds earns one point. With 3200 seconds online, 2 points are synced
        // and 200 seconds are saved. Offline, or below 1500, the full count is saved and nothing
        // is synced.
        int points = mCountPointsWatchDuration / 1500;
        if (NetworkUtils.isNetWorkConnected(context) && points > 0) {
            int remainder = mCountPointsWatchDuration % 1500;
            mSpUtil.saveCountPointsWatchDuration(remainder);
            IntegralUtil.syncVideoIntegral(mSpUtil.getUid(), points);
            if (update) {
                showGetPointPop();
            }
        } else {
            mSpUtil.saveCountPointsWatchDuration(mCountPointsWatchDuration);
        }
        // Reloads the counter from storage, so it ends up equal to whatever was just saved.
        mCountPointsWatchDuration = mSpUtil.getCountPointsWatchDuration();
    }

    private void showGetPointPop() {
        if (mView != null) {
            mView.showGetPointPop();
        }
    }

    @Override
    public void onDestroy(Context context) {
        // Flushes earned points when leaving, without the point pop-up.
        calcWatchPoints(context, false);
    }

    @Override
    public void onDestroy() {
        // Stops every timer and clears pending handler messages before the view is dropped, so
        // late callbacks find mView null.
        stopCountUserWatchTime();

        stopCountDownTimer();

        stopControllerTime();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        mView = null;
    }

    /**
     * Static with a weak reference, so queued messages do not hold the presenter by themselves.
     * Once resolved, the presenter is cached in the strong field.
     */
    private static class PresenterHandler extends Handler {
        private WeakReference<LivePresenter> reference;
        private LivePresenter presenter;
        public PresenterHandler(LivePresenter presenter) {
            reference = new WeakReference<>(presenter);
        }
        @Override
        public void handleMessage(Message msg) {
            if (presenter == null) {
                presenter = reference.get();
            }
            if (presenter != null) {
                switch (msg.what) {
                    case CALC_WATCH_POINTS:
                        Context context = (Context) msg.obj;
                        presenter.calcWatchPoints(context, true);
                        break;

                    case START_COUNT_WATCH_TIME:
                        Context con = (Context) msg.obj;
                        presenter.startCountUserWatchTime(con);
                        break;

                    case SHOW_SWITCH_VIEW_GUIDE:
                        // This case and RECEIVE_HISTORY_MSG and START_DOWNLOAD_ANIM use mView
                        // without a null check, so they rely on onDestroy clearing the queue
                        // first.
                        presenter.mView.showSwitchViewGuide(presenter.mVideoHeight);
                        break;

                    case QUERY_IF_DOWNLOAD_LIVE:
                        // 查询视频是否已经下载
                        DownloadInfo info = presenter.mRepository.queryIfDownloadLive(presenter.mLiveId);
                        presenter.handleDownloadView(info);
                        break;

                    case RECEIVE_HISTORY_MSG:
                        presenter.mView.refreshHistoryChatAdapter(presenter.mHistoryChatData);
                        break;

                    case START_DOWNLOAD_ANIM:
                        presenter.mView.startDownloadAnim(presenter.mIsDownloadAnimRunning);
                        break;
                }
            }
        }
    }
}
