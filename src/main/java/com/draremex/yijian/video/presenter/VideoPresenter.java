/*
 * Runs a course player screen that plays a module's lessons as video, through a Vitamio view owned
 * by the view layer, or as audio, through a VLC PlaybackService. The intent's parameters pick one
 * of four start paths: a list fetched by module, a list handed over by the caller, a single
 * downloaded file, or a recently studied list. Each path ends in playVideo, playLocalVideo or a
 * watch-on-PC pause. Player callbacks (onPrepared, onInfo, onCompletion, and the service's update,
 * updateProgress and end) share and move mCurrentIndex, mEnd, mVideoId and mCurrentDataEntity. A
 * one-thread scheduled task counts watched seconds and posts UI work back through
 * PresenterHandler, and records, progress and points are persisted through the repository and
 * SpUtil. init must run before initData, because initData uses the handler and SpUtil that init
 * creates.
 */
package com.draremex.yijian.video.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import com.draremex.yijian.R;
import com.draremex.yijian.YiJianApplication;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.common.GlobalVariable;
import com.draremex.yijian.login.bean.LoginResponse;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.bean.GenerateViewCodeResponse;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.yijian.utils.CommonUtils;
import com.draremex.yijian.utils.DeviceUtils;
import com.draremex.yijian.utils.IntegralUtil;
import com.draremex.yijian.utils.NetworkUtils;
import com.draremex.yijian.utils.ScreenUtils;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.utils.SystemUtil;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.utils.VideoUtils;
import com.draremex.yijian.utils.downloader.domain.DownloadType;
import com.draremex.yijian.video.bean.VideoListInfo;
import com.draremex.yijian.video.bean.VideoRecord;
import com.draremex.yijian.video.contract.VideoContract;
import com.draremex.yijian.video.repository.VideoRepository;
import com.draremex.yijian.video.repository.dataSource.VideoDataSource;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.util.AndroidUtil;
import org.videolan.vlc.MediaWrapper;
import org.videolan.vlc.PlaybackService;
import org.videolan.vlc.util.Util;
import org.videolan.vlc.util.VLCInstance;

/**
 * Serves three roles: presenter for the view contract, receiver of the live-course lookup started
 * from a live-type ad, and callback registered on the VLC PlaybackService once it connects.
 */
public class VideoPresenter implements VideoContract.Presenter, VideoDataSource.OnGetLiveByIdCallback, PlaybackService.Callback {

    /**
     * Video speeds cycled by onChangeSpeedClick through mVideoSpeedIndex: index 0, 1, 2 give 1.0x,
     * 1.2x and 1.5x, then wrap to 0. Audio rates are set separately in onAudioSpeedClick.
     */
    private static final float[] SPEEDS_FLOAT = new float[] { 1.0f, 1.2f, 1.5f };
    private VideoContract.View mView;
    private VideoRepository mRepository;
    private SpUtil mSpUtil;

    //从 {@VideoListActivity} 传过来的参数
    private int mFrom; // 从哪个页面跳转进来的  1:习题库跳转 2:我要评教跳转 3:已下载列表跳转 4:最近学习列表添加
    private int mSubjectID; //学科ID
    private String mSubjectName; //学科名称
    private int mModuleID; //模块ID
    private String mModuleName; //模块名称
    private boolean mIntegralCourse;
    private DownloadInfo mLocalDownloadInfo; //本地视频信息
    private ArrayList<VideoListInfo.DataEntity> mDataEntityList; //列表数据
    private int mVideoId;
    /**
     * -1 means nothing has been played yet. playVideo, playAudio, watchOnPcRequest and
     * onWatchOnCellphoneClick test for -1 before treating the index as a previous or current item.
     */
    private int mCurrentIndex = -1; //当前播放的视频列表下标

    private boolean mHasRequestAdv; //是否已经请求广告
    private Advo mTopAdv, mBottomAdv;
    private boolean mCouldShowBottomAdv; //能否显示底部广告
    private boolean mCouldShowTopAdv; //能否显示顶部广告
    private boolean mHideTopAd; //是否手关闭顶部广告

    private boolean mIsShow = true;  //是否显示控制条
    private String mVideoUrl;
    private int mDuration; //视频时长
    /**
     * Held in seconds: onPrepared multiplies it by 1000 before seekTo, and updateProgress does the
     * same before setTime.
     */
    private int mEnd; //从上次播放结束的地方开始播放
    private int mScreenWidth, mScreenHeight;
    private int mVideoHeight; //普通模式下视频高度
    private boolean mIsBuffering; //是否正在缓冲

    private int mVideoSpeedIndex = 0; //当前播放速度在 SPEEDS_FLOAT 中的下标,默认为首项
    private boolean mReplay; //是否重新播放
    private boolean mNextPlay; //是否播放下一个
    private boolean mNoResume; //当前后台时，不执行resume
    private boolean mNeedResume; //是否需要resume
    private boolean mCouldPlayNext; //网络未连接时，不能播放下一个
    private boolean mSwitchMode; //切换音频模式
    private boolean mCanUseMobileNetwork; //是否可以使用移动网络
    /**
     * Holds the list index passed to the last playVideo call, so the mobile-network prompt can be
     * shown for that same item.
     */
    private int mMobileNetworkAlertIndex; //非wifi下，显示“仍然可以播放”的位置

    private PresenterHandler mHandler;
    //保存视频记录
    private LiteOrm mOrm;
    /**
     * Message code for PresenterHandler. Like the other codes below, it only has to differ from
     * the rest.
     */
    private static final int CALC_WATCH_POINTS = 4;
    /**
     * Seconds counted toward points, one per timer tick while media plays, and restored from
     * SpUtil in init. calcWatchPoints turns each full 1500 into one batch and keeps the remainder.
     */
    private volatile int mCountPointsWatchDuration; //计算元气值的时间
    /**
     * Seconds watched since the last start with isFirst or the last logged-in save. addWatchRecord
     * writes nothing while it is 0 and resets it only after saving for a logged-in user.
     */
    private volatile int mWatchDuration; //总共观看的时长(s)
    private long mBeginWatchTime; //开始观看的时间
    /**
     * Time of the last periodic record save in the timer task. It starts at 0, so the first
     * playing tick saves at once.
     */
    private long mRefreshVideoProgressInterval; //刷新视频进度UI

    // 在线播放记录相关字段
    private boolean mPlayLocalVideo; //是否是播放本地视频
    private String mLocalVideoPath; //本地视频文件路径
    private int mTempLocalVideoID; //本地视频ID（曾经的）
    private LoginResponse.DataBean mUserInfo;//保存用户信息
    private VideoListInfo.DataEntity mCurrentDataEntity;

    /**
     * Playback position in milliseconds, captured by setVideoEndPosition or end() just before a
     * watch record is written.
     */
    private long mVideoEnd;

    private CountDownTimer mClickTimer; //5秒后才能执行点击事件

    private PowerManager mPm;
    private boolean mIsAudioMode; //true:音频模式  false:视频模式

    //音频
    private PlaybackService mService;
    private MediaPlayer mMediaPlayer;
    private boolean mIsAudioFirstPlay = true; //是否是第一次播放音频
    /**
     * Becomes true 5 seconds after each play start (see start5SecCountDown).
     * switchVideoOrAudioModule refuses a mode change while it is false.
     */
    private boolean mClickable = false; //能否可以切换音频或视频模块
    private boolean mIsVideoFirstPlay = true; //是否是第一次播放视频

    /**
     * Shut down and nulled by stopCountUserWatchTime, so startCountUserWatchTime builds a new
     * one-thread executor on the next start.
     */
    private ScheduledExecutorService mCountWatchDurationScheduledThreadPool; //计时器
    private TimerTask mCountWatchDurationTimerTask;
    /**
     * Keeps startCountUserWatchTime from scheduling a second fixed-rate task while one is already
     * counting.
     */
    private boolean mIsTiming; //是否正在定时
    private static final int SHOW_WATCH_ON_PC_VIEW = 9; //显示PC端观看界面
    private static final int PLAY_LOCAL_VIDEO = 11; //是否播放本地视频
    private static final int PLAY_VIDEO = 12;
    private static final int REFRESH_VIDEO_LIST_PROGRESS = 10;
    private static final int REFRESH_FRAGMENTS = 13;
    private static final int SHOW_TOP_ADV = 14;
    private static final int PLAY_VIDEO_FROM_EXAMPLE = 3;

    /**
     * Only stores the collaborators; everything that needs a Context happens in init.
     */
    public VideoPresenter(VideoContract.View view, VideoRepository repository) {
        mView = view;
        mRepository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void init(Context context) {
        // The Handler binds to the Looper of the calling thread, so init must be called on the
        // main thread for handleMessage to touch the view.
        mHandler = new PresenterHandler(this);
        mOrm = YiJianApplication.getDb();
        mSpUtil = SpUtil.getInstance(context);
        mUserInfo = mSpUtil.getUser();
        // Default portrait video height from a dimension resource. onPrepared replaces it with a
        // height computed from the video's aspect ratio.
        mVideoHeight = context.getResources().getDimensionPixelOffset(R.dimen.d_202);
        mPm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        getScreenSize(context);
        // Leftover point seconds from earlier sessions carry over, so 1500 seconds can span
        // several screens.
        mCountPointsWatchDuration = mSpUtil.getCountPointsWatchDuration();
    }

    /**
     * 获取传过来的参数
     */
    @Override
    public void obtainParam(Intent intent) {
        // Defaults: "from" 0 matches none of initData's branches, so nothing plays. A missing
        // module_id gives -1, which the from 1 branch treats as no module to load.
        mFrom = intent.getIntExtra("from", 0);
        mSubjectID = intent.getIntExtra("subject_id", 0);
        mModuleID = intent.getIntExtra("module_id", -1);
        mIntegralCourse = intent.getBooleanExtra("INTEGRAL_COURSE", false);

        //我要评教跳转
        if (mFrom == 2) {
            // The caller supplies the whole list. syncProgress then raises each item's progress
            // from stored records on a background thread.
            mDataEntityList = intent.getParcelableArrayListExtra("video_list");
            if (mDataEntityList.size() != 0) {
                mSubjectName = mDataEntityList.get(0).subjectName;
                mModuleName = mDataEntityList.get(0).goodsModuleName;
            }
            syncProgress(mDataEntityList);
            mVideoId = intent.getIntExtra("video_id", 0);
        }

        //已下载列表跳转
        if (mFrom == 3) {
            // A downloaded item arrives alone; prepareLocalData later wraps it in a one-item list.
            mLocalDownloadInfo = (DownloadInfo) intent.getSerializableExtra("download_info");
            mSubjectName = mLocalDownloadInfo.subjectName;
            mModuleName = mLocalDownloadInfo.moduleName;
        }

        //从最近在学列表跳转
        if(mFrom == 4) {
            // Progress sync for this list is done in initData rather than here.
            mDataEntityList = intent.getParcelableArrayListExtra("video_list");
            if (mDataEntityList.size() != 0) {
                mSubjectName = mDataEntityList.get(0).subjectName;
                mModuleName = mDataEntityList.get(0).goodsModuleName;
            }
        }
    }

    @Override
    public void initData(Context context) {
        //处理PC端观看的提示
        long watchOnPcStatusResetTime = mRepository.getWatchOnPCStatusResetTime();
        // The watch-on-PC flag expires at the stored reset time (04:00 on the day after it was
        // set, see saveWatchOnPCStateResetTime), after which playback on the phone is allowed
        // again.
        if(System.currentTimeMillis() >= watchOnPcStatusResetTime) {
            mSpUtil.setWatchOnPc(false);
        }

        int orientation = context.getResources().getConfiguration().orientation;
        // When the screen opens in landscape, the screen size is re-read and the video goes full
        // screen at the screen height.
        if (!isScreenPortrait(orientation) && mView != null) {
            getScreenSize(context);
            mView.videoFullScreen(mScreenHeight);
        }
        //从学科列表点进来时
        if (mFrom == 1) {
            if (mModuleID != -1) {
                // With a connection, requestData fetches the list and starts playback. Offline, a
                // cached list for this module is shown without playing, and the no-network toast
                // appears either way.
                if (NetworkUtils.isNetWorkConnected(context)) {
                    requestData(context, true);
                } else {
                    if (mView != null) {
                        ArrayList<VideoListInfo.DataEntity> videoInfoList = mRepository.getVideoInfoList(mModuleID);
                        if (videoInfoList != null && videoInfoList.size() != 0) {
                            mDataEntityList = videoInfoList;
                            mSubjectName = mDataEntityList.get(0).subjectName;
                            mModuleName = mDataEntityList.get(0).goodsModuleName;
                            mView.setAdapter2RecyclerView(mSubjectID, mModuleID);
                            mView.refreshView(videoInfoList, getLastWatchIndex(mDataEntityList));
                        }
                        //无法连接网络
                        mView.showNetworkDisableToast();
                    }
                }
            }
        } else if (mFrom == 2) { //从我要评教点进来
            //保存模块信息
            mRepository.saveVideoInfoList(mModuleID, mDataEntityList);
            // The list is cached for offline use in every case, but the watch record is saved only
            // for a logged-in user.
            if (mSpUtil.isLogin()) {
                //保存观看记录
                mRepository.saveWatchRecord(mDataEntityList);
            }
            if (mView != null) {
                mView.setAdapter2RecyclerView(mSubjectID, mModuleID);
                mView.refreshView(mDataEntityList, getLastWatchIndex(mDataEntityList));
            }
            // Playback starts one second later through PLAY_VIDEO_FROM_EXAMPLE with the Context as
            // payload. The handler checks the watch-on-PC flag again before playing the
            // last-watched index.
            mView.showTopLoadingView();
            //延时播放视频
            Message message = Message.obtain();
            message.what = PLAY_VIDEO_FROM_EXAMPLE;
            message.obj = context;
            mHandler.sendMessageDelayed(message, 1000);


            //从已下载点进来
        } else if (mFrom == 3) {
            // Builds a one-item list, so the adapter and index logic work the same way as for
            // online lists.
            prepareLocalData();
            if (mView != null) {
                if(mSpUtil.isWatchOnPc()) {
                    mView.showWatchOnPcView();
                    mView.videoPause();
                } else {
                    playLocalVideo();
                }
                //如果是竖屏状态，则变成横屏
                if (isScreenPortrait(orientation)) {
                    // Downloaded files always play in landscape.
                    mView.setActivityRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
                mView.setAdapter2RecyclerView(mSubjectID, mModuleID);
                mView.refreshView(mDataEntityList, getLastWatchIndex(mDataEntityList));
            }

            //从最近在学列表点进来
        } else if (mFrom == 4) {
            // Treated like the from 2 path (sync, cache, save record), except that playback starts
            // at once instead of after a delay.
            syncProgress(mDataEntityList);
            //保存模块信息
            mRepository.saveVideoInfoList(mModuleID, mDataEntityList);
            if (mSpUtil.isLogin()) {
                //保存观看记录
                mRepository.saveWatchRecord(mDataEntityList);
            }
            if(mView != null) {
                mView.hideNoNetworkView();
                mView.hideBottomLoadingView();
                mView.setAdapter2RecyclerView(mSubjectID, mModuleID);
                mView.refreshView(mDataEntityList, getLastWatchIndex(mDataEntityList));
                if(mSpUtil.isWatchOnPc()) {
                    mView.showWatchOnPcView();
                    mView.videoPause();
                } else {
                    playVideo(context, getLastWatchIndex(mDataEntityList));
                }
            }
            
        }
        // Runs for every start path, refreshing the global size of unfinished downloads.
        calculateSurplusMemory();
    }

    /**
     * 准本播放本地视频的数据
     */
    private void prepareLocalData() {
        //构造数据
        mDataEntityList = new ArrayList<>();
        // Copies the download's fields into a list entry. playing is true so the single row shows
        // as current, and downloadInfoEnable marks it as backed by a download.
        VideoListInfo.DataEntity dataEntity = new VideoListInfo.DataEntity();
        dataEntity.videoId = mLocalDownloadInfo.vid;
        dataEntity.videoName = mLocalDownloadInfo.name;
        dataEntity.duration = mLocalDownloadInfo.videoDuration;
        dataEntity.downloadInfoEnable = true;
        dataEntity.downloadStatus = mLocalDownloadInfo.status;
        dataEntity.downloadProgress = mLocalDownloadInfo.progress;
        dataEntity.downloadSize = mLocalDownloadInfo.size;
        dataEntity.progress = mLocalDownloadInfo.watchProgress;
        dataEntity.playing = true;
        mDataEntityList.add(dataEntity);
        syncProgress(mDataEntityList);
        // Subject and module come from the download, so setAdapter2RecyclerView receives the same
        // IDs an online list would give.
        mSubjectID = mLocalDownloadInfo.subjectId;
        mModuleID = mLocalDownloadInfo.moduleID;
    }

    private void requestData(final Context context, final boolean needPlayVideo) {
        if (mView != null) {
            // The list is hidden and both loading views are shown until the callback arrives. A
            // failure only toasts, so the loading views stay.
            mView.showTopLoadingView();
            mView.showBottomLoadingView();
            mView.hideRecyclerView();
        }

        //从网络端获取
        mRepository.getVideoList(String.valueOf(mModuleID), new VideoDataSource.OnGetVideoListCallback() {
            @Override
            public void onGetVideoList(ArrayList<VideoListInfo.DataEntity> videoList) {
                mDataEntityList = videoList;
                // For an empty result the subject and module names keep their earlier values.
                if (mDataEntityList.size() != 0) {
                    mSubjectName = mDataEntityList.get(0).subjectName;
                    mModuleName = mDataEntityList.get(0).goodsModuleName;
                }
                syncProgress(videoList);
                //保存模块信息
                mRepository.saveVideoInfoList(mModuleID, videoList);
                if (mSpUtil.isLogin()) {
                    //保存观看记录
                    mRepository.saveWatchRecord(videoList);
                }
                if (mView != null) {
                    mView.hideBottomLoadingView();
                    mView.hideNoNetworkView();
                    mView.setAdapter2RecyclerView(mSubjectID, mModuleID);
                    // Playback starts only when asked and when the list is non-empty. In
                    // watch-on-PC mode the player is paused and the PC view shown instead.
                    if (needPlayVideo && videoList.size() != 0) {
                        if (mSpUtil.isWatchOnPc()) {
                            mView.showWatchOnPcView();
                            mView.videoPause();
                        } else {
                            playVideo(context, getLastWatchIndex(videoList));
                        }
                    }
                    // The list is refreshed after playVideo has set the new entry's playing flag,
                    // so the highlighted row matches what plays.
                    mView.refreshView(videoList, getLastWatchIndex(videoList));
                    mView.showRecyclerView();

                    // Ads are requested here only in watch-on-PC mode. Otherwise onInfo requests
                    // them once buffering first ends, and mHasRequestAdv stops a second request.
                    if(mSpUtil.isWatchOnPc()) {
                        getAdv(context);
                        mHasRequestAdv = true;
                    }
                }
            }

            @Override
            public void onGetVideoListFailed() {
                if (mView != null) {
                    mView.showRequestErrorToast();
                }
            }
        });
    }

    /**
     * 播放视频
     */
    @Override
    public void playVideo(Context context, int mobileNetworkAlertIndex) {
        // The second argument is the list index to play. It is kept for the mobile-network prompt
        // shown later by onPrepared or onInfo.
        mMobileNetworkAlertIndex = mobileNetworkAlertIndex;
        // Reset first; it is set back to true further down only when a usable downloaded copy is
        // found.
        mPlayLocalVideo = false;

        //x86_64架构和小米平板2不支持播放
        String markboard = DeviceUtils.getMarkboard();
        // Plays unless the CPU ABI is x86_64 or the board name is "MI PAD 2" or contains "MI",
        // "PAD" and "2"; those devices get the not-supported dialog. With no view attached,
        // nothing happens.
        if (!Build.CPU_ABI.equals("x86_64") && !markboard.equalsIgnoreCase("MI PAD 2") && (!(markboard.contains("MI") && markboard.contains("PAD") && markboard.contains("2"))) || mView == null) {
            if (mView != null) {

                mView.hideTopLoadingView();

                // A negative index only clears the loading view.
                if (mobileNetworkAlertIndex < 0) {
                    return;
                }

                mView.showTopLoadingView();
                mView.showLoadingProgressText(0);

                //只有点击同一个视频列表项，才不做任何操作
                if (mFrom == 3 || (mobileNetworkAlertIndex == mCurrentIndex && !(mReplay || mNextPlay || mSwitchMode || mSpUtil.isWatchOnPc()))) {
                    // Reached for any from 3 start, because those files play through
                    // playLocalVideo, and when the tapped index equals mCurrentIndex with none of
                    // replay, next, mode switch or watch-on-PC set. For example, tapping row 2
                    // while row 2 plays returns here, but after onReloadBtnClick sets mReplay it
                    // does not.
                    mView.hideTopLoadingView();
                    return;
                }

                //隐藏视频播放结束的界面
                mView.hidePlayCompleteView();
                mView.showController(mIsShow, mIsBuffering);
                // When leaving an earlier item: unmark it, save its record at the view's current
                // position, re-encode its local file and re-arm the first-play flag for the new
                // video.
                if (mCurrentIndex != -1) {

                    // 更新当前的dataEntity状态
                    mDataEntityList.get(mCurrentIndex).playing = false;

                    //保存视频观看记录
                    addWatchRecord((int) mView.getCurrentPosition());

                    //文件加密
                    if (mLocalVideoPath != null) {
                        // Restores the encoded form of the previously played local file, pairing
                        // with the decodeVideo call made when that file started.
                        VideoUtils.encodeVideo(mLocalVideoPath);
                    }

                    //更换视频可以进行一次视频从Last记录seek进度
                    mIsVideoFirstPlay = true;
                }

                //更新当前的dataEntity状态
                mCurrentDataEntity = mDataEntityList.get(mobileNetworkAlertIndex);
                mCurrentDataEntity.playing = true;

                //设置标题内容
                mView.setTitleText(mSubjectName);

                //更新列表状态
                mView.notifyAdapter();

                //如果有相应的已下载文件，则播放本地文件
                DownloadInfo queryDownloadInfo = mRepository.getCacheDownloadInfo(mCurrentDataEntity, DownloadType.NORMAL);
                String sdCardAPPPath = DeviceUtils.getSDCardAPPPath(context);
                // Evaluates as (downloaded and internal storage) or (downloaded and external
                // storage and an SD app path exists). Only then is the local file played;
                // otherwise the entry's videoUrl is streamed.
                if (queryDownloadInfo != null && mSpUtil.getDownloadInner() || (queryDownloadInfo != null && !mSpUtil.getDownloadInner()) && !TextUtils.isEmpty(sdCardAPPPath)) {
                    mLocalDownloadInfo = queryDownloadInfo;
                    mPlayLocalVideo = true;
                    mLocalVideoPath = queryDownloadInfo.path;
                    File localFile = new File(mLocalVideoPath);
                    //判断文件是否存在
                    if (localFile.exists()) {
                        //文件解密
                        VideoUtils.decodeVideo(mLocalVideoPath);
                        // The file is decoded in place before playback; the matching encode
                        // happens when another item starts or in doFinish.
                        mVideoUrl = queryDownloadInfo.path;
                        mVideoId = queryDownloadInfo.vid;
                    } else {
                        //本地文件不存在
                        mView.showVideoNotExistToast();
                        // A missing file stops here, so mCurrentIndex and the player stay on the
                        // previous item.
                        return;
                    }
                } else {
                    mVideoUrl = mCurrentDataEntity.videoUrl;
                    mVideoId = mCurrentDataEntity.videoId;
                }

                /**
                 * 如果不是“重播”和“切换模式”，从上次播放结束的地方开始播放
                 */
                if (!mReplay && !mSwitchMode) {
                    //从数据库中查询到之前的信息
                    ArrayList<VideoRecord> records = mRepository.queryVideoRecord(mVideoId);
                    // The resume point is the newest stored record's end, in seconds. Without a
                    // record it is taken from the entry's percent progress: duration 600 with
                    // progress 25 gives 0.25 × 600 = 150, and onPrepared later seeks to 150000 ms.
                    if (records != null && records.size() > 0) {
                        mEnd = records.get(0).end;
                    } else {
                        //如果数据库中查询不到就用本地的数据
                        float progress = mCurrentDataEntity.progress / 100.0f;
                        mEnd = (int) (mCurrentDataEntity.duration * progress);
                    }
                    play();
                } else {
                    // Replay and mode switch keep mEnd as it is. switchVideoOrAudioModule has just
                    // set it from the audio position.
                    play();
                }
                // Updated only after play(), so the same-index check above compares against the
                // item that was playing before.
                mCurrentIndex = mobileNetworkAlertIndex;
                mSwitchMode = false;

                //启动5秒钟计时器
                start5SecCountDown();
            }
        } else {
            // Shown for the excluded ABI or board names.
            mView.showDeviceNotSupportDialog();
        }
    }

    @Override
    public void playAudio(Context context, int mobileNetworkAlertIndex) {
        // The previous item's record is saved from the service position in milliseconds, but only
        // when a different index is chosen and the service is connected.
        if (mView != null) {
            //1、添加上一项的观看记录
            if(mCurrentIndex != -1 && mCurrentIndex != mobileNetworkAlertIndex && mService != null) {
                // 更新当前的dataEntity状态
                mDataEntityList.get(mCurrentIndex).playing = false;
                //保存视频观看记录
                addWatchRecord((int) mService.getTime());
            }
            mCurrentDataEntity = mDataEntityList.get(mobileNetworkAlertIndex);
            mVideoId = mDataEntityList.get(mobileNetworkAlertIndex).videoId;
            // 更新当前的dataEntity状态
            mDataEntityList.get(mobileNetworkAlertIndex).playing = true;
            //2、隐藏视频的必要性View,显示音频播放模式
            mView.resetMediaViewEnable();
            // Switches the screen to the audio layout before anything is loaded into the service.
            mView.showAudioPlayingUI();
            //3、设置标题
            mView.setTitleText(mDataEntityList.get(mobileNetworkAlertIndex).videoName);
            //4、改变列表状态
            mView.notifyAdapter();

            //5、获取上次播放的位置
            if(mCurrentIndex != mobileNetworkAlertIndex) {
                // The stored audio position is looked up only when the index changes. Coming from
                // video on the same index keeps the mEnd that switchVideoOrAudioModule set from
                // the video position.
                getLastWatchTime();
            }
            mCurrentIndex = mobileNetworkAlertIndex;

            //6、不在wifi下且未允许使用移动网络时提示
            if(!(NetworkUtils.isInWifi(context) || mSpUtil.isMonet())) {
                // Off Wi-Fi with the Monet setting off, only a toast is shown: nothing is loaded
                // and the 5-second timer is not restarted, although the index has already moved.
                mView.showMonetToast();
            } else {
                //判断是否有相应的本地播放信息
                DownloadInfo queryDownloadInfo = mRepository.queryDownloadInfoAudioCompleteByVid("" + mDataEntityList.get(mobileNetworkAlertIndex).videoId);
                //本地播放
                if(queryDownloadInfo != null) {
                    // A completed audio download whose file still exists is loaded into the
                    // service. A deleted file or no download falls back to streaming audioUrl
                    // through Util.openStream.
                    if(new File(queryDownloadInfo.path).exists()) {
                        addAudioItemToService(queryDownloadInfo);
                    } else {
                        //文件被删除了
                        Util.openStream(context, mDataEntityList.get(mobileNetworkAlertIndex).audioUrl);
                    }
                } else { //在线播放
                    Util.openStream(context, mDataEntityList.get(mobileNetworkAlertIndex).audioUrl);
                }

                start5SecCountDown();
            }
        }
    }

    /**
     * 将DownloadInfo相关信息加入到VLC播放列表中
     */
    private void addAudioItemToService(DownloadInfo queryDownloadInfo) {
        // Builds a one-item VLC media list from the file path and loads it at position 0. The
        // Media is parsed so its metadata is read, then released right after wrapping, so only the
        // MediaWrapper is handed on.
        ArrayList<MediaWrapper> mediaList = new ArrayList<>();
        LibVLC libVLC = VLCInstance.get();
        String path = queryDownloadInfo.path;
        File file = new File(path);
        Uri uri = AndroidUtil.FileToUri(file);
        Media media = new Media(libVLC, Uri.parse(uri.toString()));
        media.parse();
        MediaWrapper mediaWrapper = new MediaWrapper(media);
        media.release();
        mediaWrapper.setLastModified(file.lastModified());
        mediaList.add(mediaWrapper);
        mService.load(mediaList, 0);
    }

    /**
     * 获取上次播放的时长
     */
    private void getLastWatchTime() {
        //从数据库中查询到之前的信息
        ArrayList<VideoRecord> records = mRepository.queryAudioRecord(mVideoId);
        // Audio positions come from their own record query. With no record, audio starts from 0
        // rather than from the list's percent progress as video does.
        if (records != null && records.size() > 0) {
            mEnd = records.get(0).end;
        } else {
            //数据库中查询不到则从头播放
            mEnd = 0;
        }
    }

    private void start5SecCountDown() {
        //启动5秒钟计时器
        mClickable = false;
        // Any running countdown is cancelled first, so only the latest start decides when
        // mClickable turns true again.
        if(mClickTimer != null) {
            mClickTimer.cancel();
            mClickTimer = null;
        }
        // Counts 5000 ms in 1000 ms ticks; ticks are ignored and only onFinish matters.
        mClickTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {}

            @Override
            public void onFinish() {
                mClickable = true;
            }
        }.start();
    }

    /**
     * 播放视频
     */
    private void play() {
        // Clears the one-shot replay and next flags, so a later tap on the same row is ignored
        // again by playVideo.
        mReplay = false;
        mNextPlay = false;
        if(mView != null) {
            mView.play(mVideoUrl);
        }
    }

    /**
     * 播放本地资源
     */
    @Override
    public void playLocalVideo() {
        // Returns when there is no download info, or when its vid equals mTempLocalVideoID, so the
        // same file is not restarted. onWatchOnCellphoneClick zeroes that ID to force a restart,
        // and setTempLocalVideoId lets the view do the same.
        if(mLocalDownloadInfo != null) {
            if (mLocalDownloadInfo.vid == mTempLocalVideoID) {
                return;
            }
        } else {
            return;
        }

        mView.setTitleText(mSubjectName);
        //保存一起id判断是否是新的播放
        mTempLocalVideoID = mLocalDownloadInfo.vid;

        // Finds the list entry for this download; if several share the vid, the last one wins.
        if(mDataEntityList != null) {
            for (int i=0; i < mDataEntityList.size(); i++) {
                VideoListInfo.DataEntity dataEntity = mDataEntityList.get(i);
                if(dataEntity.videoId == mLocalDownloadInfo.vid) {
                    mCurrentDataEntity = dataEntity;
                }
            }
        }

        //标志为播放本地视频
        mPlayLocalVideo = true;
        //1.显示视频播放
        if(mView != null) {
            mView.hideNoNetworkView();
            mView.showTopLoadingView();
            mView.showController(mIsShow, mIsBuffering);
        }
        //2.文件解密得到真实的url
        mLocalVideoPath = mLocalDownloadInfo.path;
        // The file is decoded in place before the existence check and before playback.
        VideoUtils.decodeVideo(mLocalVideoPath);

        //3.从获取本地文件
        mVideoUrl = mLocalDownloadInfo.path;

        //4.判断本地文件是否存在，不存在显示错误信息
        if(new File(mVideoUrl).exists()) {

            //5、播放视频
            mVideoId = mLocalDownloadInfo.vid;

            /**
             * 如果不是“重播”模式，从上次播放结束的地方开始播放
             */
            if (!mReplay) {
                //从数据库中查询到之前的信息
                ArrayList<VideoRecord> records = mRepository.queryVideoRecord(mVideoId);
                // Without a record, mEnd keeps its previous value; there is no percent-based
                // fallback here as there is in playVideo.
                if (records != null && records.size() > 0) {
                    mEnd = records.get(0).end;
                }
                play();
            } else {
                play();
            }

            // The local list built by prepareLocalData has a single item, so the index is always
            // 0.
            mCurrentIndex = 0;

        } else {
            if(mView != null) {
                mView.showVideoNotExistToast();
            }
        }
    }

    /**
     * 准备完毕，准备播放视频
     */
    @Override
    public void onPrepared(Context context, MediaPlayer mp) {
        // Kept so onChangeSpeedClick can change the speed later.
        mMediaPlayer = mp;

        // The player's reported duration, passed unchanged to TimeUtils.getTime1 for the time
        // label and returned by getDuration.
        mDuration = (int) mp.getDuration();

        String time = TimeUtils.getTime1(mDuration);
        if (mView != null) {
            mView.setOnPrepareView(mDuration, time);

            //非wifi状态下的提示
            if (NetworkUtils.isNetWorkConnected(context) && !NetworkUtils.isInWifi(context) && !mCanUseMobileNetwork && !mPlayLocalVideo) {
                // On mobile data, without permission and not playing a local file, the prompt is
                // shown for the stored index instead of seeking or starting the watch timer.
                mView.showUsingMobileNetworkUI(mMobileNetworkAlertIndex);
            } else {
                // Set only on this path. onCompletion advances to the next item only while it is
                // true, and onResume clears it when offline.
                mCouldPlayNext = true;
                //从上次记录的位置开始播放
                if (mEnd > 0) {
                    // The stored seconds become milliseconds: an mEnd of 150 seeks to 150000.
                    mView.seekTo(mEnd * 1000);
                    if((mIsVideoFirstPlay) && !mSpUtil.isWatchOnPc()) {
                    }
                }

                //开始统计观看时长
                startCountUserWatchTime(context, true);

                //设置视频的宽高
                int orientation = context.getResources().getConfiguration().orientation;
                // In portrait the height follows the video's aspect at screen width: a 1280×720
                // video on a 1080-wide screen gives scale 1280/1080 ≈ 1.185 and height 720/1.185 ≈
                // 607.
                if (isScreenPortrait(orientation)) {
                    int videoWidth = mp.getVideoWidth();
                    int videoHeight = mp.getVideoHeight();
                    float scale = (float) videoWidth / (float) ScreenUtils.getScreenWidth(context);//竖屏时以屏幕宽度为基准
                    mVideoHeight = (int) (videoHeight / scale);
                    mView.setNormalScreen(mVideoHeight);
                }
            }
        }
    }

    /**
     * 播放器状态信息回调
     */
    @Override
    public void onInfo(final Context context, int what) {
        // Every case below drives the view, so nothing happens once onDestroy has cleared it.
        if (mView == null) {
            return;
        }

        //防止因音频播放时播放视频
        if(!mIsAudioMode) {
            //如果音频还在播放，就停止，否则会存在音视同时播放
            if(mService != null && mService.isPlaying()) {
                // In video mode the audio service is paused, so sound and picture never play
                // together.
                mService.pause();
            }
        }

        //屏幕关闭时，停止播放视频
        if(!mPm.isScreenOn()) {
            // Playback is paused whenever the screen is off, whatever the info code.
            mView.videoPause();
        }

        switch (what) {
            //开始缓冲
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:

                if(mView.isPlaying()) {
                    // Remembers that playback was running, so the buffering-end case knows to
                    // resume.
                    mNeedResume = true;
                }
                //如果现在是后台播放时，则不显示加载界面
                if(!mNoResume) {
                    mView.showProgressing(mNoResume);
                }

                //暂停播放
                mView.videoPause();

                // Stores the current position in whole seconds (83500 ms becomes 83) before
                // buffering continues.
                mEnd = (int) (mView.getCurrentPosition() / 1000L);

                break;
            //缓冲结束
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:

                // Resumes only when playback ran before buffering and the screen is not in the
                // background state set by mNoResume. On mobile data without permission, the prompt
                // is shown instead.
                if (mNeedResume && !mNoResume) {
                    //如果不是wifi状态，则需要弹出提示
                    if (NetworkUtils.isNetWorkConnected(context) && !NetworkUtils.isInWifi(context)
                            && !mCanUseMobileNetwork
                            && mDataEntityList != null && !mPlayLocalVideo) {
                        mView.showUsingMobileNetworkUI(mMobileNetworkAlertIndex);
                    } else {

                        //缓冲结束，则开启定时器
                        startCountUserWatchTime(context, false);

                        //缓冲结束，则播放视频
                        mView.videoResume();

                        refreshUIStatus();

                    }
                }

                // Runs only once playback is actually running. The audio/video switch bar appears
                // for online sources, and the first-play flag is cleared.
                if(mView.isPlaying()) {
                    //在线播放时显示音视频切换栏
                    if(mFrom != 3) {
                        mView.showVideoAudioChangeBar();
                    }

                    mIsVideoFirstPlay = false;

                }

                // If this activity class is no longer in the foreground, playback is paused even
                // after buffering ends.
                if (!SystemUtil.isForeground(context, context.getClass().getName())) {
                    mView.videoPause();
                }

                if (mNoResume) {
                    mIsBuffering = false;
                }

                //缓冲结束，隐藏加载界面
                mView.hideTopLoadingView();

                //第一次播放时，显示PC端观看的引导
                if(mSpUtil.getCurrentOpenVideoTime() == 0) {
                    // The first time a video opens (counter 0), the counter is increased and
                    // playback pauses behind the PC guide; onWatchOnPcPromptClick resumes it.
                    mSpUtil.setCurrentOpenVideoTimes();
                    mView.showWatchOnPcGuideView();
                    mView.videoPause();
                }

                //如果是PC端观看模式 直接暂停播放
                if(mSpUtil.isWatchOnPc()) {
                    // In watch-on-PC mode the phone player always stays paused.
                    mView.videoPause();
                }

                //复原控制栏状态
                if (!mNoResume) {
                    mView.showVideoPlayingUI();
                }

                // Ads are fetched at most once per presenter.
                if(!mHasRequestAdv) {
                    getAdv(context);
                    mHasRequestAdv = true;
                }

                break;
            case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
                // Rate updates also clear the top loading view.
                mView.hideTopLoadingView();
                break;
        }
    }

    /**
     * 播放完毕，播放下一个
     */
    @Override
    public void onCompletion(Context context) {
        if(mView != null) {
            // While offline (mCouldPlayNext false) the no-network view is shown instead of
            // advancing. Otherwise the end position is captured and saved before the next item
            // starts.
            if (mCouldPlayNext) {

                setVideoEndPosition();
                addWatchRecord((int) mVideoEnd);
                //播放下一个
                playNext(context);

            } else {
                mView.showNoNetworkView();
            }
        }
    }

    /**
     * 设置当前播放的列表下标
     * @param index
     */
    @Override
    public void setCurrentIndex(int index) {
        // Lets the view move the index directly; playVideo's same-index check compares against
        // this value.
        mCurrentIndex = index;
    }

    /**
     * 获取当前播放的列表下标
     * @return
     */
    @Override
    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /**
     * 播放下一个
     * @param context
     */
    private void playNext(Context context) {

        if(mView != null) {
            // Offline online playback stops with a toast. At the last item ifVideoNext is false
            // and nothing more plays.
            if (!NetworkUtils.isNetWorkConnected(context) && mFrom != 3) {
                mView.showNetworkDisableToast();
            } else if (ifVideoNext()) {
                // 更新当前的dataEntity状态
                mDataEntityList.get(mCurrentIndex).playing = false;

                // Marks the start as a "next" play before the index moves. play() clears the flag
                // again.
                mNextPlay = true;
                mCurrentIndex++;
                // The mode in effect decides how the next item plays: video (online or local) or
                // audio.
                if (!mIsAudioMode) {
                    //视频播放
                    if (mFrom != 3) {
                        playVideo(context, mCurrentIndex);
                    } else {
                        playLocalVideo();
                    }
                } else {
                    //音频播放
                    playAudio(context, mCurrentIndex);
                }
            }
        }
    }

    /**
     * 点击视频
     */
    @Override
    public void onVideoMaskClick(boolean showing) {
        // "showing" is the controller's current visibility, so a tap on the video toggles it.
        if (showing) {
            mView.hideController();
        } else {
            mView.showController(mIsShow, mIsBuffering);
        }
    }

    /**
     * 缓冲更新UI状态
     * (只有播放中才会回调)
     */
    @Override
    public void onBufferingUpdate() {
        // Called by the player while buffering progresses; the UI is recomputed from the view's
        // play and buffer state.
        refreshUIStatus();
    }


    /**
     * 返回键操作
     */
    @Override
    public void onBackClick(Context context) {
        // Downloaded files exit at once. Online playback in landscape first rotates to portrait,
        // and exits only from portrait.
        if(mView != null) {
            //本地视频播放
            if (mFrom == 3) {
                doFinish(context);
            } else {
                //在线视频播放
                if (!checkCouldExit(context)) {
                    mView.setActivityRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                } else {
                    doFinish(context);
                }
            }
        }
    }

    @Override
    public void onPlayBtnClick(Context context, boolean isPlaying) {
        if(mView != null) {
            // A user press clears mNoResume, so later resumes are allowed again.
            mNoResume = false;

            if (isPlaying) {
                mView.videoPause();
            } else {
                //如果没有网络，则需要弹出提示
                if (!NetworkUtils.isNetWorkConnected(context) && mFrom != 3 && !mPlayLocalVideo) {
                    mView.showNetworkDisableToast();
                } else {
                    mView.videoResume();
                }
            }
            refreshUIStatus();
        }
    }

    /**
     * 刷新UI状态
     */
    private void refreshUIStatus() {

        // Three states: playing, buffering, or paused. mIsBuffering is kept here and passed to
        // showController when the controller is shown.
        if(mView != null) {
            if (mView.isPlaying()) {

                //正在播放视频
                if (!mNoResume) {
                    mView.showVideoPlayingUI();
                }

                mIsBuffering = false;

            } else if (mView.isBuffering()) {

                //显示正在缓冲界面
                mView.showProgressing(mNoResume);

                mIsBuffering = true;

            } else {

                //暂停播放
                mView.showVideoPauseUI();
            }
        }
    }

    /**
     * 切换全屏按钮
     */
    @Override
    public void onFullScreenBtnClick(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        // Toggles between sensor landscape and sensor portrait, based on the current
        // configuration.
        if (isScreenPortrait(orientation)) {
            mView.setActivityRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            mView.setActivityRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * 重新加载按钮
     */
    @Override
    public void onReloadBtnClick(final Context context) {
        if(mView != null) {
            // With no list yet, the whole fetch runs again. Otherwise mReplay makes playVideo pass
            // its same-index check and restart the item; from 2 lists restart at the last-watched
            // index.
            if (mDataEntityList == null) {
                requestData(context, true);
            } else {
                onResume(context, mView.isPlaying());
                mReplay = true;
                if(mFrom == 2) {
                    playVideo(context, getLastWatchIndex(mDataEntityList));
                } else {
                    playVideo(context, mCurrentIndex);
                }
            }
        }
    }

    /**
     * 移动网络继续播放
     */

    @Override
    public void onMobileNetworkContinueBtnCLick(Context context, int index) {
        if(mView != null) {
            // Permission lasts for this presenter only; it is not written to SpUtil.
            mCanUseMobileNetwork = true;

            mView.hideUsingMobileNetworkUI();
            mView.videoResume();

            // Re-running playVideo with the same index returns early unless one of its bypass
            // flags is set.
            playVideo(context, index);
        }
    }

    /**
     * 是否使用移动网络
     */
    @Override
    public boolean getCanUseMobileNetwork() {
        return mCanUseMobileNetwork;
    }

    @Override
    public int getDuration() {
        // 0 until onPrepared has run.
        return mDuration;
    }

    //请求生成PC端观看二维码
    @Override
    public void onWatchOnPcBtnClick(Context context) {

        //防止快速点击产生两个对话框
        if (CommonUtils.clickEnable()) {
            // CommonUtils.clickEnable gates repeated taps, so two QR dialogs cannot open from a
            // quick double tap.
            watchOnPcRequest(context);
        }
    }

    @Override
    public void onWatchOnPcPromptClick() {
        if(mView != null) {
            mView.hideWatchOnPcGuideView();
            mView.videoResume();
        }
    }

    @Override
    public void onWatchOnCellphoneClick(Context context) {
        if(mView != null) {
            if(!NetworkUtils.isNetWorkConnected(context)) {
                mView.showNetworkDisableToast();
            } else {
                // Ends PC watching on the repository side, then restores the phone UI and restarts
                // playback.
                mRepository.endWatchOnPc();
                mView.hideWatchOnPcView();
                mView.showWatchOnPcBtn();
                //重新播放视频
                if(mFrom == 1 || mFrom == 2 || mFrom == 4) {
                    // Resumes the item that was current; if nothing has played yet, the
                    // last-watched index is used.
                    if(mCurrentIndex != -1) {
                        playVideo(context, mCurrentIndex);
                    } else {
                        playVideo(context, getLastWatchIndex(mDataEntityList));
                    }
                } else if(mFrom == 3) {
                    // Zeroing the remembered ID makes playLocalVideo play the same file again
                    // instead of returning early.
                    mTempLocalVideoID = 0;
                    playLocalVideo();
                }
                // The local flag is cleared only after playback has been restarted.
                mSpUtil.setWatchOnPc(false);
            }
        }
    }

    /**
     * 关闭顶部引导图
     */
    @Override
    public void onTopAdvCloseClick() {
        if(mView != null) {
            mView.hideTopAdvView();
        }
        // Also stops the timer from showing the top ad again near the end of a video.
        mHideTopAd = true;
    }

    /**
     * 广告点击事件
     */
    @Override
    public void onAdvClick(Context context, boolean isTop) {
        // Ad types: 0 opens contentUrl, 1 looks up a live course (answered in onGetLiveById), and
        // 2 opens a goods page, where goodsKind 5 goes to goods info and any other kind to live
        // info. Other types do nothing, and a logged-out user goes to login.
        Advo adv = isTop ? mTopAdv : mBottomAdv;
        if(mView != null) {
            if(SpUtil.getInstance(context).isLogin()) {
                if(adv.type == 0) { //http连接
                    mView.goRewardDetails(adv.contentUrl);
                } else if(adv.type == 1) { //直播
                    if(adv.advParam == null || adv.advParam.liveId == 0) {
                        mView.showWrongParamToast();
                        return;
                    }
                    if(NetworkUtils.isNetWorkConnected(context)) {
                        mView.showLoadingDialog();
                        mRepository.getLiveById(adv.advParam.liveId, this);
                    } else {
                        mView.showNetworkDisableToast();
                    }

                } else if(adv.type == 2) { //商品页
                    if(adv.advParam != null && adv.advParam.goodsId != 0) {
                        if(adv.advParam.goodsKind == 5) {
                            mView.goGoodsInfo(adv.advParam.goodsId);
                        } else {
                            mView.goLiveInfo(adv.advParam.goodsId);
                        }
                    } else {
                        mView.showWrongParamToast();
                        return;
                    }
                }
            } else {
                mView.goLoginFromAdv();
            }
        }
    }

    /**
     * 切换播放速度
     */
    @Override
    public void onChangeSpeedClick() {
        // Cycles 0, 1, 2, 0. The speed is applied only once onPrepared has stored the player.
        if (mVideoSpeedIndex == 0) {
            mVideoSpeedIndex = 1;
        } else if (mVideoSpeedIndex == 1) {
            mVideoSpeedIndex = 2;
        } else if (mVideoSpeedIndex == 2) {
            mVideoSpeedIndex = 0;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.setPlaybackSpeed(SPEEDS_FLOAT[mVideoSpeedIndex]);
            mView.changePlaySpeedView(mVideoSpeedIndex);
        }
    }

    /**
     * 切换视频状态(更换观看模式)
     *
     * @param preVideoId 之前的视频id
     * @param nextVideoId 当前的视频id
     */
    @Override
    public void switchWatchedVideo(int preVideoId, int nextVideoId) {
        // Type 1 for "from" 1 or 3 and 2 for the rest; watchOnPcRequest uses the same mapping.
        int type = mFrom == 1 || mFrom == 3 ? 1 : 2;
        mRepository.switchWatchedVideo(preVideoId, nextVideoId, type);
    }

    /**
     * 旋转视频屏幕
     * @param context
     */
    @Override
    public void onConfigurationChanged(Context context, int orientation) {
        if(mView != null) {
            getScreenSize(context);
            // Landscape fills the screen height. Otherwise the saved portrait height is used, with
            // room depending on whether a bottom ad was found.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                mView.videoFullScreen(mScreenHeight);
            } else {
                mView.videoNormalScreen(mVideoHeight, mCouldShowBottomAdv);
            }
        }
    }

    /**
     * 点击系统返回键,如果是在线播放且不是竖屏，切换屏幕方向，否则退出播放
     */
    @Override
    public boolean onBackPressed(Context context) {
        //本地视频播放
        if (mFrom == 3) {
            // Returns true only when the press was used to rotate; false tells the caller the
            // screen is finishing.
            doFinish(context);
        } else {
            //在线视频播放
            if (!checkCouldExit(context)) {
                changeScreenOrientation(context);
                return true;
            } else {
                doFinish(context);
            }
        }
        return false;
    }

    /**
     *拖动进度条开始时，取消隐藏控制条handler
     */
    @Override
    public void onSeekBarStartTrackingTouch() {
        // Cleared while the user drags, so the controller is not auto-hidden mid-drag. It is
        // restored when the drag stops.
        mIsShow = false;
    }

    /**
     * 停止拖动进度条时
     */
    @Override
    public void onSeekBarStopTrackingTouch(boolean fromUser, int progess) {
        if(mView != null) {
            // A user drag seeks and shows the loading view, covering the drag's time text; a
            // programmatic change only seeks.
            if (fromUser) {
                //跳转到指定时间点播放
                mView.seekTo(progess);

                //显示缓冲中界面
                mView.showTopLoadingView();

                //遮住上面拖动的loading位置
                mView.hideTopTvProgress();

            } else {
                mView.seekTo(progess);
            }

            mIsShow = true;
            mView.hideController();

        }
    }

    /**
     * 网络状态改变事件
     */
    @Override
    public void onNetworkEvent(String event) {
        if(mView != null) {
            // Wi-Fi needs no action. Mobile data pauses unless Monet is allowed, and a disconnect
            // pauses and shows the no-network UI.
            if ("IN_WIFI".equals(event)) {

            } else if ("IN_MONET".equals(event)) {
                if (!mSpUtil.isMonet()) {
                    mView.videoPause();
                    mView.showMonetToast();
                }
            } else if ("DISCONNECT".equals(event)) {
                mView.videoPause();
                mView.showNoNetworkView();
                mView.showNetworkDisableToast();
            }
        }
    }

    /**
     * 切换横竖屏
     */
    public void changeScreenOrientation(Context context) {
        int requestedOrientation = isScreenPortrait(context.getResources().getConfiguration().orientation)
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        if(mView != null) {
            mView.setActivityRequestedOrientation(requestedOrientation);
        }
    }

    /**
     * callback from {@link VideoDataSource.OnGetLiveByIdCallback}
     * @param course
     */
    @Override
    public void onGetLiveById(LiveCourse course) {
        // status becomes true when the course has no playback entries and its status is 0 or 2.
        // pageName is "liveInfo" for status 0 or 2 and stays null otherwise. For example, status 2
        // with three playbacks gives false and "liveInfo".
        boolean status = false;
        if(mView != null) {
            String pageName = null;
            if (course.status == 2 && course.playBackList.size() > 0) {
                pageName = "liveInfo";
            } else if (course.status == 2 && course.playBackList.size() == 0) {
                pageName = "liveInfo";
                status = true;
            } else if (course.status == 0 && course.playBackList.size() == 0) {
                pageName = "liveInfo";
                status = true;
            } else if (course.status == 0 && course.playBackList.size() > 0) {
                pageName = "liveInfo";
            }

            mView.goLivingActivity(status, pageName, course);
            mView.hideLoadingDialog();
        }
    }

    @Override
    public void onGetLiveByIdFailed(String json) {
        if(mView != null) {
            mView.showToast(json);
            mView.hideLoadingDialog();
        }
    }

    /**
     * 生成PC端观看二维码
     */
    private void watchOnPcRequest(Context context) {
        if(mView != null) {
            // If already in PC mode, only the PC view is shown again; no new code is requested.
            if(mSpUtil.isWatchOnPc()) {
                if(mView.isPlaying()) {
                    mView.videoPause();
                }
                mView.showWatchOnPcView();
            } else {
                // A code needs an item that has played and a connection. The current record is
                // saved first, so the position is stored before playback moves to the PC.
                if(mCurrentIndex != -1) {
                    if(!NetworkUtils.isNetWorkConnected(context)) {
                        mView.showNetworkDisableToast();
                    } else {
                        //添加当前的观看记录到数据库
                        addWatchRecord((int) mView.getCurrentPosition());
                        int type = mFrom == 1 || mFrom == 3 ? 1 : 2;
                        //异步请求获取二维码

                        mRepository.getWatchOnPcCode(mVideoId, mModuleID, type, new VideoDataSource.OnGetWatchOnPcCodeCallback() {
                            @Override
                            public void onGetWatchOnPcCode(GenerateViewCodeResponse.DataBean viewCode) {
                                // On success the flag is set and expires at 04:00 the next day;
                                // the phone player pauses behind the PC view and the QR dialog.
                                mSpUtil.setWatchOnPc(true);
                                saveWatchOnPCStateResetTime();
                                if(mView != null) {
                                    mView.videoPause();
                                    mView.showWatchOnPcView();//进入PC端观看模式，点击更换视频时会隐藏
                                    mView.showWatchOnPcDialog(viewCode);
                                }
                            }

                            @Override
                            public void onGetWatchOnPcCodeFailed() {
                                if(mView != null) {
                                    mView.showNetworkDisableToast();
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Resume 时候的调用
     * isPlaying : VideoView.isPlaying()
     */
    @Override
    public void onResume(Context context, boolean isPlaying) {
        // In video mode, nothing is done while the view already plays; offline online playback
        // shows the no-network UI and blocks auto-advance through mCouldPlayNext.
        if(!mIsAudioMode) {
            if (!isPlaying && mView != null) {
                mView.hideNoNetworkView();
                mView.hideUsingMobileNetworkUI();

                if (NetworkUtils.isNetWorkConnected(context) || mFrom == 3) {
                    //允许视频继续播放
                    if (!mNoResume) {
                        mView.videoResume();
                    }
                } else {
                    mView.showNoNetworkView();
                    mCouldPlayNext = false;
                    mView.showNetworkDisableToast();
                }
            }
        } else {
            // In audio mode the service resumes only with a connection or for downloaded files;
            // otherwise the same offline UI is shown.
            if (NetworkUtils.isNetWorkConnected(context) || mFrom == 3) {
                //允许音频继续播放
                if(mService != null && !mService.isPlaying()) {
                    mService.play();
                }
            } else {
                mView.showNoNetworkView();
                mCouldPlayNext = false;
                mView.showNetworkDisableToast();
            }
        }
    }

    /**
     * Pause 时的调用
     */
    @Override
    public void onPause(VideoView videoView) {
        // Pauses only a view that is currently playing.
        if (videoView != null && videoView.isPlaying() && mView != null) {
            mView.videoPause();
        }

    }

    @Override
    public void setLocalDownloadInfo(DownloadInfo downloadInfo) {
        mLocalDownloadInfo = downloadInfo;
    }

    @Override
    public void setTempLocalVideoId(int id) {
        mTempLocalVideoID = id;
    }

    /**
     * 视频播放模块按钮
     * @param mode 1，视频播放模块  2，音频播放模块
     */
    @Override
    public void switchVideoOrAudioModule(Context context, int mode) {
        // Mode 1 returns to video: it needs the 5-second window to have passed and a connected
        // service, pauses audio and saves its position. For example, 95400 ms becomes mEnd 95.
        // mSwitchMode lets playVideo restart the same index and keep that mEnd.
        if(mView != null) {
            if(mode == 1) {
                if(!mClickable) {
                    mView.showClickAfter5SecToast();
                    return;
                }

                if(mService == null) {
                    return;
                }

                mView.setVideoPlayView();
                //标记是 视频播放模块
                mIsAudioMode = false;
                mIsAudioFirstPlay = true;

                //如果是正在播放就暂停
                if(mService.isPlaying()) {
                    mService.pause();
                }

                //保存数据
                mEnd = (int) (mService.getTime() / 1000);
                // Saves the audio record before the adapter refresh and video restart.
                addWatchRecord((int) mService.getTime());

                //video与audio模块共用一套code和model，只能零时改这个值，从而控制数据结构的一致性
                mView.notifyAdapter();

                // playVideo reads and clears this flag.
                mSwitchMode = true;

                if(mDataEntityList != null && mDataEntityList.size() > 0) {
                    playVideo(context, mCurrentIndex);
                }
            } else if(mode == 2) {
                if(!mClickable) {
                    mView.showClickAfter5SecToast();
                    return;
                }

                // Items without an audioUrl cannot switch to audio.
                if(TextUtils.isEmpty(mDataEntityList.get(mCurrentIndex).audioUrl)){
                    mView.showNotSupportAudioToast();
                } else {
                    mView.setAudioPlayView();
                    //标记是 音频播放模块
                    mIsAudioMode = true;

                    // Cleared so a pending buffering end does not resume the paused video
                    // underneath the audio.
                    mNeedResume = false;
                    mView.videoPause();

                    //保存数据
                    mEnd = (int) mView.getCurrentPosition() / 1000;
                    // The video position is saved; mEnd was just set from the same position in
                    // seconds.
                    addWatchRecord((int) mView.getCurrentPosition());

                    //video与audio模块共用一套code和model，只能零时改这个值，从而控制数据结构的一致性
                    mView.notifyAdapter();

                    if(mDataEntityList != null && mDataEntityList.size() > 0) {
                        // Re-armed so updateProgress seeks once to mEnd after the service reports
                        // a length.
                        mIsAudioFirstPlay = true;
                        playAudio(context, mCurrentIndex);
                    }
                }
            }
        }
    }

    /**
     * 音频播放服务连接回调
     */
    @Override
    public void onVlcConnected(PlaybackService service) {
        // Registers for update, updateProgress and end calls, then syncs the audio UI with the
        // service's current state.
        mService = service;
        mService.addCallback(this);
        update();
    }

    /**
     * 连接断开回调
     */
    @Override
    public void onVlcDisconnected() {
        mService = null;
    }

    /**
     * 音频播放回调方法
     */
    @Override
    public void update() {
        // Mirrors play or pause into the audio UI. Off Wi-Fi without Monet permission, the service
        // is paused as soon as it starts.
        if(mService != null && mView != null) {
            if(mService.isPlaying()) {
                mView.showAudioPlayingUI();
                //不在wifi下且未允许使用移动网络时，提示且暂停
                if(!(NetworkUtils.isInWifi(mView.getContext()) || mSpUtil.isMonet())) {
                    mView.showMonetToast();
                    mService.pause();
                }
            } else {
                mView.showAudioPauseUI();
            }
        }
    }

    /**
     * 音频进度变化回调
     */
    @Override
    public void updateProgress() {

        if(mService != null && mView != null) {

            if(mDataEntityList != null && mCurrentIndex != -1 && !mDataEntityList.get(mCurrentIndex).canPlay && mFrom != 3) {

            }

            //双保险，在做一次音频模式的暂停
            if(mIsAudioMode) {
                // Pauses the video view on every audio progress tick while in audio mode.
                mView.videoPause();
            }

            //调用更换时间
            int time = (int) mService.getTime();
            int length = (int) mService.getLength();
            // Time and length come from the service in milliseconds.
            mView.updateAudioProgressUI(time, length);

            //第一次播放时跳到上次的位置，离结尾不足3秒则从头播放
            if(mIsAudioFirstPlay && mEnd > 0 && length != 0) {
                // The first-play seek lands near the end only if at least 3 seconds remain: mEnd
                // 598 with length 600000 gives 598000 + 3000 = 601000 > 600000, so playback starts
                // from 0.
                if(mEnd * 1000 + 3000 > length) {
                    mEnd = 0;
                }
                mService.setTime(mEnd * 1000);
                mIsAudioFirstPlay = false;
            }
        }

    }

    @Override
    public void onMediaEvent(Media.Event event) {

    }

    @Override
    public void onMediaPlayerEvent(org.videolan.libvlc.MediaPlayer.Event event) {

    }

    @Override
    public void end() {
        if(mService != null) {
            // With mIsAudioMode set, onCompletion measures the end from the service and playNext
            // goes on through playAudio. The watch timer is stopped in either mode.
            mVideoEnd = mService.getTime();
            mView.showAudioPauseUI();
            if(mIsAudioMode) {
                if(mView != null) {
                    onCompletion(mView.getContext());
                }
                addWatchRecord((int) mService.getTime());
            }

            stopCountUserWatchTime();
        }
    }

    @Override
    public void onStop() {
        if(mService != null) {
            // Undoes the addCallback from onVlcConnected; the service's callbacks stop reaching
            // this presenter until it connects again.
            mService.removeCallback(this);
        }
    }

    /**
     * 点击音频的返回键
     */
    @Override
    public void onAudioBackClick(Context context) {
        doFinish(context);
    }

    /**
     * 播放速度
     */
    @Override
    public void onAudioSpeedClick() {
        if(mService == null || mView == null) {
            return;
        }

        // Audio rates cycle 1.0, 1.5, 2.0 with labels 1, 2, 3; any other rate resets to 1.0.
        if (1.0f == mService.getRate()) {
            mService.setRate(1.5f);
            mView.setAudioSpeedText(2);
        } else if (1.5f == mService.getRate()) {
            mService.setRate(2.0f);
            mView.setAudioSpeedText(3);
        } else {
            mService.setRate(1.0f);
            mView.setAudioSpeedText(1);
        }
    }

    /**
     * 进度条的拖拽暂停
     */
    @Override
    public void seekAudioProgressStop(Context context, int progress) {
        if(mService != null) {
            // progress is passed to setTime unchanged, in the same milliseconds the progress UI
            // receives.
            mService.setTime(progress);
        }
    }

    /**
     * 播放按钮点击回调
     */
    @Override
    public void onAudioPlayBtnClick(Context context) {

        if(mService != null) {

            if(mService.isPlaying()) {
                mService.pause();
                stopCountUserWatchTime();
                if(mView != null) mView.audioPause();
            } else {
                // A negative length from the service leads to a full playAudio reload with the
                // first-play seek, instead of a plain resume.
                if(mService.getLength() < 0) {
                    mIsAudioFirstPlay = true;
                    playAudio(context, mCurrentIndex);
                } else {
                    mService.play();
                    startCountUserWatchTime(context, false);
                    if(mView != null) {
                        mView.resetMediaViewEnable();
                        mView.audioResume();
                    }
                }
            }
        }
    }

    /**
     * 后退15秒
     */
    @Override
    public void onAudioBackwardClick() {
        if(mService != null) {
            // Steps of 15000 ms in either direction, passed to setTime without clamping.
            mService.setTime(mService.getTime() - 15000L);
        }
    }

    /**
     * 快进15秒
     */
    @Override
    public void onAudioForwardClick() {
        if(mService != null) {
            mService.setTime(mService.getTime() + 15000L);
        }
    }

    @Override
    public boolean getIsAudioMode() {
        return mIsAudioMode;
    }

    /**
     * 点击缓存按钮
     */
    @Override
    public void onCacheBtnClick(Context context) {
        //不执行 onResume
        mNeedResume = false;

        if(mView != null) {
            // Logged-out users go to login. In audio mode, the service is paused before opening
            // the download picker.
            if(mSpUtil.isLogin()) {
                //如果是音频模式下
                if(mService != null) {
                    if(mService.isPlaying()) {
                        mService.pause();
                    }
                    mView.audioResume();
                }
                mView.goSelectDownload(mDataEntityList, mSubjectID, mSubjectName, mModuleID, mModuleName, mIsAudioMode, null, mIntegralCourse);
            } else {
                mView.goLoginFromCache();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Pending messages, including the one-second delayed start and queued points messages, are
        // dropped. The timer stops, and nulling mView turns later callbacks into no-ops.
        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        stopCountUserWatchTime();
        mLocalDownloadInfo = null;
        mView = null;
    }

    /**
     * 结束，处理观看逻辑后返回
     */
    private void doFinish(Context context) {

        //文件加密
        if (!TextUtils.isEmpty(mLocalVideoPath)) {
            // Order on exit: re-encode the local file, save a record if anything was watched, stop
            // the audio service, then settle points without the popup before the view finishes.
            VideoUtils.encodeVideo(mLocalVideoPath);
        }

        //保存视频观看记录
        if (mWatchDuration > 0) {
            setVideoEndPosition();
            addWatchRecord((int) mVideoEnd);
        }

        //清除音频控制器
        if (mService != null) {
            mService.stop();
        }

        //结算元气值
        calcWatchPoints(context, false);
        mView.doFinish();
    }

    private void setVideoEndPosition() {
        //记录当前的播放位置
        if(!mIsAudioMode) {
            // Milliseconds from the video view or the audio service, depending on the mode.
            mVideoEnd = mView.getCurrentPosition();
        } else {
            mVideoEnd = mService.getTime();
        }
    }

    private synchronized void calcWatchPoints(final Context context, boolean showPop) {
        // Synchronized with the timer's increment. With a connection, 3200 seconds gives 2 batches
        // sent to IntegralUtil and 200 kept; offline, or under 1500, the full count is saved. The
        // field is then re-read from SpUtil.
        int pointsTimes = mCountPointsWatchDuration / 1500;
        if(NetworkUtils.isNetWorkConnected(context) && pointsTimes > 0) {
            int surplusValue = mCountPointsWatchDuration % 1500;
            mSpUtil.saveCountPointsWatchDuration(surplusValue);
            IntegralUtil.syncVideoIntegral(mSpUtil.getUid(), pointsTimes);

            if(showPop) {
                showGetPointPop();
            }

        } else {
            int countPoints = mCountPointsWatchDuration;
            mSpUtil.saveCountPointsWatchDuration(countPoints);
        }
        mCountPointsWatchDuration = mSpUtil.getCountPointsWatchDuration();
    }

    /**
     * 更新元气值
     */
    private void showGetPointPop() {
        if(mView != null) {
            mView.showGetPointPop();
        }
    }

    /**
     * 获取广告图片
     */
    private void getAdv(final Context context) {
        mRepository.getAdv(new VideoDataSource.OnGetAdvListCallback() {
            @Override
            public void onGetAdvList(ArrayList<Advo> list) {
                // The top ad is the first with position 4 and non-empty content. It is only stored
                // here, and the timer shows it 30 seconds before the end.
                for (int i = 0; i < list.size(); i++) {
                    Advo adv = list.get(i);
                    if (adv.position == 4) {
                        if(adv.advParam != null && !TextUtils.isEmpty(adv.advParam.content)) {
                            mCouldShowTopAdv = true;
                            if(mView != null) {
                                mView.setTopAdvText(adv);
                            }
                            mTopAdv = adv;
                            break;
                        }
                    }
                }

                // The bottom ad is the first with position 6 and an image URL; it is shown at once
                // in the layout for the current orientation.
                for (int i = 0; i < list.size(); i++) {
                    Advo adv = list.get(i);
                    if (adv.position == 6) {
                        if(adv.imgUrl != null && !TextUtils.isEmpty(adv.imgUrl)) {
                            mCouldShowBottomAdv = true;
                            if(mView != null) {
                                int orientation = context.getResources().getConfiguration().orientation;
                                if (isScreenPortrait(orientation)) {
                                    mView.showBottomAdv(adv, true);
                                } else {
                                    mView.showBottomAdv(adv, false);
                                }
                            }
                            mBottomAdv = adv;
                            break;
                        }
                    }
                }
            }
        });
    }

    /**
     * 保存/刷新视频记录
     */
    private void addWatchRecord(int positionMs) {
        // Nothing is written until at least one second has been counted.
        if(mWatchDuration > 0) {
            // positionMs is cut to whole seconds by integer division (300999 becomes 300); mEnd
            // and the entry's current progress go into the same record.
            VideoRecord videoRecord = new VideoRecord(mVideoId, mEnd, (positionMs / 1000), mWatchDuration, mBeginWatchTime, mCurrentDataEntity.progress);
            videoRecord.genId();

            //登录状态下才保存数据
            if(mSpUtil.isLogin()){
                // Only a logged-in save resets the counter; without login the seconds keep adding
                // up.
                mWatchDuration = 0;
                mRepository.addVideoRecord(videoRecord);
                //更新本地缓存内部的进度
                if(mLocalDownloadInfo != null && mLocalDownloadInfo.vid == mVideoId) {
                    // Raises the stored download's percent progress, never lowers it: 300 seconds
                    // of a 1200-second video gives 25.0.
                    float currentRecord = (float) (positionMs / 1000) / mLocalDownloadInfo.videoDuration * 100;
                    if(mLocalDownloadInfo.watchProgress < currentRecord) {
                        mLocalDownloadInfo.watchProgress = currentRecord;
                        mRepository.updateLocalDownloadInfoDB(mLocalDownloadInfo);
                    }
                }

            }
        }
    }

    /**
     * 同步进度，从数据库中查找观看记录的进度
     * @param videoList
     */
    private void syncProgress(final ArrayList<VideoListInfo.DataEntity> videoList) {
        if(mOrm == null) {
            mOrm = YiJianApplication.getDb();
        }
        // Runs on a new plain thread and changes the list's entries in place, so the list may
        // already be shown with older progress values.
        new Thread() {
            @Override
            public void run() {
                // Takes each video's newest record by watchTime and copies its progress only when
                // higher than the entry's.
                for (VideoListInfo.DataEntity data : videoList) {
                    //根据id查询数据库进行进度同步
                    ArrayList<VideoRecord> searchResults = mOrm.query(
                            QueryBuilder.create(VideoRecord.class)
                                    .whereEquals("id", data.videoId)
                                    .appendOrderDescBy("watchTime")
                                    .limit(0, 1));
                    if (searchResults != null && searchResults.size() != 0) {
                        VideoRecord record = searchResults.get(0);
                        if(record.progress > data.progress) {
                            data.progress = record.progress;
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * 获取最后观看项的位置
     */
    private int getLastWatchIndex(List<VideoListInfo.DataEntity> list) {
        if(list != null && list.size() != 0) {
            int size = list.size();
            // Returns the first entry flagged isLastWatchRecord == 1, and 0 when there is none or
            // the list is null or empty.
            for (int i=0; i<size; i++) {
                int isLastWatchRecord = list.get(i).isLastWatchRecord;
                if (isLastWatchRecord == 1) {
                    return i;
                }
            }
            return 0;
        } else {
            return 0;
        }
    }

    private void startCountUserWatchTime(final Context context, boolean isFirst) {

        // isFirst starts a new watch session. A resume after buffering or pause keeps the begin
        // time and counted seconds.
        if(isFirst) {
            mBeginWatchTime = System.currentTimeMillis();
            mWatchDuration = 0;
        }
        // Runs every second on the executor thread after a one-second delay, and counts only while
        // video or audio plays.
        mCountWatchDurationTimerTask = new TimerTask() {
            @Override
            public void run() {
                if(mView != null) {
                    if (mView.isPlaying() || (mService != null && mService.isPlaying())) {
                        mWatchDuration++;
                        //刷新进度
                        long currentPosition = mView.getCurrentPosition() / 1000;
                        // Percent of the current entry: 120 seconds of 600 gives 20. Progress only
                        // ever rises.
                        float progress = ((float) currentPosition / mCurrentDataEntity.duration) * 100;
                        if (progress > mCurrentDataEntity.progress) {
                            mCurrentDataEntity.progress = progress;
                        }
                        //每5秒刷新数据
                        if (System.currentTimeMillis() - mRefreshVideoProgressInterval > 5000) {
                            // Saved at most every 5 seconds, as a record built from the current
                            // position in seconds.
                            VideoRecord record = new VideoRecord(mVideoId, mEnd, (int) mView.getCurrentPosition() / 1000, mWatchDuration, mBeginWatchTime, mCurrentDataEntity.progress);
                            record.genId();
                            mRepository.saveWatchRecord(record);
                            mRefreshVideoProgressInterval = System.currentTimeMillis();
                        }
                        //还剩30秒时显示顶部广告
                        if ((mCurrentDataEntity.duration - currentPosition) <= 30) {
                            // Shown once per load, 30 seconds or less before the end, unless the
                            // user closed the top ad.
                            if (!mHideTopAd && mCouldShowTopAdv) {
                                mHandler.sendEmptyMessage(SHOW_TOP_ADV);
                                mCouldShowTopAdv = false;
                            }
                        }
                        // The lock is the same one calcWatchPoints holds. At 1500 or more, a
                        // message asks the main thread to settle points and show the popup.
                        synchronized (VideoPresenter.this) { mCountPointsWatchDuration++; }
                        if (mCountPointsWatchDuration >= 1500) {
                            Message message = Message.obtain();
                            message.what = CALC_WATCH_POINTS;
                            message.obj = context;
                            mHandler.sendMessage(message);
                        }
                    }
                    // If PC mode was turned on while the phone plays, the main thread is told to
                    // pause behind the PC view.
                    if (mSpUtil.isWatchOnPc() && mView.isPlaying())
                        mHandler.sendEmptyMessage(SHOW_WATCH_ON_PC_VIEW);
                }
            }
        };
        if (mCountWatchDurationScheduledThreadPool == null) {
            mCountWatchDurationScheduledThreadPool = Executors.newScheduledThreadPool(1);
        }
        if (!mIsTiming) {
            // Fixed rate: one tick per second after an initial one-second delay, matching one
            // counted second per tick.
            mCountWatchDurationScheduledThreadPool.scheduleAtFixedRate(mCountWatchDurationTimerTask, 1000, 1000, TimeUnit.MILLISECONDS);
            mIsTiming = true;
        }
    }

    private void stopCountUserWatchTime() {
        // Shutting the executor down and nulling it lets the next start build a fresh one and
        // schedule again.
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

    /**
     * Runs timer and delayed work on the Looper it was created on. The presenter is resolved from
     * the weak reference on first use and reused afterwards.
     */
    private static class PresenterHandler extends Handler {

        private WeakReference<VideoPresenter> reference;
        private VideoPresenter presenter;

        public PresenterHandler(VideoPresenter presenter) {
            reference = new WeakReference<VideoPresenter>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            if(presenter == null) {
                presenter = reference.get();
            }
            if(presenter != null) {
                switch (msg.what) {
                    case CALC_WATCH_POINTS:
                        // Points from the timer are settled with the popup shown; doFinish settles
                        // without it.
                        final Context context = (Context) msg.obj;
                        presenter.calcWatchPoints(context,true);
                        break;
                    // Delayed start for from 2 lists: PC mode pauses behind the PC view; otherwise
                    // the last-watched index plays.
                    case PLAY_VIDEO_FROM_EXAMPLE:
                        if(presenter.mSpUtil.isWatchOnPc()) {
                            if(presenter.mView != null) {
                                presenter.mView.showWatchOnPcView();
                                presenter.mView.videoPause();
                            }
                        } else {
                            presenter.playVideo((Context) msg.obj, presenter.getLastWatchIndex(presenter.mDataEntityList));
                        }
                        break;
                    case SHOW_WATCH_ON_PC_VIEW:
                        if(presenter.mView != null) {
                            presenter.mView.showWatchOnPcView();
                            presenter.mView.videoPause();
                        }
                        break;
                    case SHOW_TOP_ADV:
                        if(presenter.mView != null) {
                            presenter.mView.showTopAdv();
                        }
                        break;
                }
            }
        }
    }

    private void calculateSurplusMemory() {
        // Resets the global total, then adds the size of each unfinished download in the saved
        // category; a null result counts as empty.
        GlobalVariable.TEMP_DOWNLOAD_SIZE = 0L;
        int lastCategoryId = mSpUtil.getCategoryId();
        List<DownloadInfo> downloadInfoList = mRepository.queryDownloadInfosNotCompleteByCategoryId(lastCategoryId);
        if (downloadInfoList == null) {
            downloadInfoList = new ArrayList<>();
        }
        for (DownloadInfo bean : downloadInfoList) {
            GlobalVariable.TEMP_DOWNLOAD_SIZE += bean.size;
        }
    }

    private boolean isScreenPortrait(int orientation) {
        // True for the portrait configuration value or the sensor-portrait constant.
        return orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    private boolean checkCouldExit(Context context) {
        // Exiting is allowed only from portrait; landscape back presses rotate first.
        return isScreenPortrait(context.getResources().getConfiguration().orientation);
    }

    private void getScreenSize(Context context) {
        mScreenWidth = ScreenUtils.getScreenWidth(context);
        mScreenHeight = ScreenUtils.getScreenHeight(context);
    }

    /**
     * 是否还有下一个
     * @return
     */
    private boolean ifVideoNext() {
        // True while a later item exists: with 5 items, index 3 gives true and index 4 gives
        // false.
        return mDataEntityList != null && mCurrentIndex < mDataEntityList.size() - 1;
    }

    /**
     * 设置/更新PC端观看的状态重置时间，为次日凌晨四点
     */
    private void saveWatchOnPCStateResetTime() {
        Calendar instance = Calendar.getInstance();
        // Day plus one at 04:00:00. Calendar rolls month and year over when the day passes the end
        // of the month, and milliseconds keep their current value.
        instance.set(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH),
                instance.get(Calendar.DAY_OF_MONTH) + 1, 4, 0, 0);
        long timeInMillis = instance.getTimeInMillis();
        mSpUtil.saveWatchOnPCStatusResetTime(timeInMillis);
    }
}
