/*
 * Plays one list of lessons on a single screen, either as video through a Vitamio VideoView or as
 * audio through a bound LibVLC PlaybackService, and lets the user switch modes while the list,
 * current index and resume position stay in shared fields. The presenter fills the list through
 * success(), which picks a start item for playVideo; a downloaded item passed in the intent goes
 * through playLocalVideo instead. Player callbacks (onPrepared, onInfo, onCompletion) and service
 * callbacks (updateProgress, end) seek to the stored resume second, hold playback on mobile
 * networks, move to the next item and write watch records. Two java.util.Timer counters add up
 * seconds watched, one per watch record and one for tomato records, and are started and stopped
 * around play, pause, mode switches and the lifecycle. Horizontal drags on the video mask preview
 * a seek and apply it on release, and orientation changes swap a sized portrait box for a
 * full-screen layout with lock, speed and definition menus.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.bean.TomatoRecord;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.Judicial;
import com.draremex.sifaapplication.bean.video.VideoListInfo;
import com.draremex.sifaapplication.bean.video.VideoRecord;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.common.SyncManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.ui.adapter.VideoListAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.DensityUtil;
import com.draremex.sifaapplication.utils.EncryptUtils;
import com.draremex.sifaapplication.utils.FileUtils;
import com.draremex.sifaapplication.utils.MyLog;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.ScreenUtils;
import com.draremex.sifaapplication.utils.StringUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.utils.VideoUtils;
import com.draremex.sifaapplication.widget.CancleAndSureDialog;
import com.draremex.sifaapplication.widget.VideoSharePopWindow;
import com.draremex.sifaapplication.widget.WatchVideoOnPCDialog;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.util.AndroidUtil;
import org.videolan.vlc.MediaWrapper;
import org.videolan.vlc.PlaybackService;
import org.videolan.vlc.PlaybackServiceActivity;
import org.videolan.vlc.util.Strings;
import org.videolan.vlc.util.Util;
import org.videolan.vlc.util.VLCInstance;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * video详情页面 ,功能包括视频的播放，视频的手势控制，声音调节，亮度调节，视频高低码率切换，视频倍速播放等
 */
public class PlayerVideoActivity extends BaseActivity implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener,
        PlayVideoViewInterface, VideoListAdapter.SharedListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, PlaybackService.Callback, PlaybackService.Client.Callback {

    private final static int DOWNLOAD_VIDEO = 0x202;

    /**
     * Static, so it can be read without this activity instance; playAudio replaces it with the
     * list entry it starts, and nothing in this class clears it.
     */
    public static VideoListInfo.DataEntity currentAudioInfo; //当前音频信息

    /**
     * Both steps are in dp and go through DensityUtil.dip2px in onTouch. Each time a drag passes
     * the step, the anchor coordinate moves to the finger, so one long drag produces many steps
     * instead of one.
     */
    private final static float STEP_PROGRESS = 1f;// 设置进度滑动的步长
    private final static float STEP_VOLUME = 0.1f;// 设置声音调节的步长

    /**
     * Indexed by videoSpeedIndex in changePlaySpeed, so its order must match the cases in
     * setVerticalSpeed, refreshVideoSpeedStatus and the tv_video_speed_* handlers; index 3 gives
     * 2.0f.
     */
    static final float[] speedsFloat = {1.0f, 1.2f, 1.5f, 2.0f};   //可切换的播放倍速

    /**
     * playVideo joins this with realEndpoint and realPath to rebuild the stream address, so
     * whatever scheme the list URL had, the played URL starts with http.
     */
    private final static String HTTP_PREFIX = "http://";
    @Bind(R.id.ll_video_mask)                           //视频播放的view，包括音频控制
            LinearLayout ll_video_mask;
    @Bind(R.id.videoView)                               //视频播放
            VideoView videoView;
    @Bind(R.id.tv_live_time)
            //总时长
            TextView tv_live_time;
    @Bind(R.id.tv_current_progress)
            //当前播放时长
            TextView tv_current_progress;
    @Bind(R.id.sk)
            //播放进度条
            SeekBar sk;
    @Bind(R.id.ll_controll)
            //播放底部控制器
            LinearLayout ll_controll;
    @Bind(R.id.iv_play) //控制器播放按钮
            ImageView iv_play;
    @Bind(R.id.iv_full_screen) //全屏和半屏切换
            ImageView iv_full_screen;
    @Bind(R.id.ll_title)
            //视频的标题bar
            LinearLayout ll_title;
    @Bind(R.id.tv_video_name)
            //标题bar视频名称
            TextView tv_video_name;
    @Bind(R.id.tv_video_code_rate_normal) //正常码率
            TextView tvVideoCodeRateNormal;
    @Bind(R.id.tv_video_code_rate_height) //高码率
            TextView tvVideoCodeRateHeight;
    @Bind(R.id.lv)
            //视频章节列表
            ListView lv;
    @Bind(R.id.ll_menu_controller)
            //菜单栏
            LinearLayout ll_menu_controller;

    @Bind(R.id.rl_video_box)
            //播放控制面板区域
            RelativeLayout rlVideoBox;
    @Bind(R.id.tv_video_title)
            //视频名称
            TextView tv_video_title;
    @Bind(R.id.id_video_model)
            //视频模式
            TextView video_model;
    @Bind(R.id.id_audio_layout)
            //音频模式的控制面板
            LinearLayout head_audio_layout;
    @Bind(R.id.id_audio_model)
            //音频模式
            TextView audio_model;
    @Bind(R.id.id_title_linearlayout)
            //视频标题区域
            LinearLayout title_linearlayout;
    @Bind(R.id.ll_video_box)
            //视频下载按钮
            LinearLayout ll_video_box;
    @Bind(R.id.id_no_videos_linearlayout)
            //没有找到视频
            LinearLayout no_videos_linearlayout;
    /**
     * This panel and the one below both hold playback on a mobile network. This one appears in
     * onInfo when mobile playback is allowed in settings but not yet confirmed for this screen
     * (isContinue4G false); the next one appears when mobile playback is not allowed at all.
     */
    @Bind(R.id.id_234G_playing)
            //2和3G网络的继续播放
            LinearLayout continue_4GPlay_layout;
    @Bind(R.id.id_open_4G_play)
            //2和3G网络提示是否继续播放
            LinearLayout open_4G_play_layout;
    @Bind(R.id.tv_watch_time_last)
            //视频播放状态提示转播状态信息
            TextView tv_watch_time;
    @Bind(R.id.rl_progress_box)
            //视频播放状态提示框
            RelativeLayout rl_progress_box;
    @Bind(R.id.id_allow_4G_play)
            //视频播放状态提示框继续播放按钮
            TextView tv_allow_4G_paly;
    @Bind(R.id.id_continue_play)
            //2或3G播放继续播放按钮
            TextView tv_continue_play;
    /**
     * Shown only by showNetLoad while a stream is stalled; its click reloads the current stream
     * from another host through a signed URL built by getOhterUrl.
     */
    @Bind(R.id.tv_change_url)
            TextView tv_change_url;


    @Bind(R.id.rl_touch_box)
            //手势拖动时提示框
            RelativeLayout rl_touch_box;
    @Bind(R.id.tv_current_progress_touch)
            //手势滑动提示框播放进度
            TextView tv_current_progress_touch;
    @Bind(R.id.tv_live_time_touch)
            //手势滑动提示框视频总进度
            TextView tv_live_time_touch;
    @Bind(R.id.sk_progress)
            //视频手势滑动时的进度条
            ProgressBar sk_progress;
    @Bind(R.id.id_audio_play)
            //音频模式控制器播放
            ImageView audio_play;
    @Bind(R.id.id_audio_preview)
            //音频模式控制器的上一个
            ImageView audio_preview;
    @Bind(R.id.id_audio_next)
            //音频模式控制器的下一个
            ImageView audio_next;
    @Bind(R.id.id_audio_speed)
            //音频模式控制器的变化速度
            TextView audio_speed;
    @Bind(R.id.id_audio_sk)
            //音频模式控制器的进度条
            SeekBar audio_sk;
    @Bind(R.id.id_audio_time)
            //音频模式控制器的全部时间
            TextView audio_time;
    @Bind(R.id.id_audio_current_time)
            //音频模式控制器的当前时间
            TextView audio_current_time;
    @Bind(R.id.id_audio_back)
            //音频模式控制器的返回按钮
            ImageView audio_back;
    @Bind(R.id.id_audio_title)
            TextView audio_title;
    @Bind(R.id.id_change_bar)
            //视频播放切换模式（包括视频模式，音频模式和pc观看视频模式，pc投屏设置）
            LinearLayout changeBarLayout;
    /**
     * Shows the lock state kept in ll_video_mask's enabled flag; iv_lock swaps its image between
     * locked and unlocked.
     */
    @Bind(R.id.id_video_lock)
            //视频锁
            ImageView lockImage;
    @Bind(R.id.id_show_speed_layout)
            //变化速度
            RelativeLayout showSpeedLayout;
    @Bind(R.id.id_speed_x)
            //显示变化速度
            TextView speedTextView;
    @Bind(R.id.id_vertical_speed_layout)
            //变化速度提示框
            LinearLayout speedLayout;
    @Bind(R.id.id_change_speed_linearlayout)
            //变化速度的布局（横屏状态下的变化速度）
            LinearLayout changeSpeedLayout;
    @Bind(R.id.id_change_speed)
            //横屏状态下的变化速度的显示
            TextView changeSpeedTextView;
    @Bind(R.id.ll_box_download)
            //缓存按钮
            LinearLayout ll_box_download;
    @Bind(R.id.id_video_guide)
            //新手引导
            RelativeLayout to_pc_guide_layout;
    @Bind(R.id.iv_to_pc)
            ImageView iv_to_pc;
    @Bind(R.id.id_stop_pc_layout)
            LinearLayout stop_pc_layout;
    @Bind(R.id.id_stop_pc_play)
            TextView stop_pc_play;
    @Bind(R.id.tv_video_header_height)
            TextView tv_video_header_height;

    @Bind(R.id.tv_video_speed)
            TextView tvVideoSpeed;
    @Bind(R.id.tv_video_speed_normal)
            TextView tvVideoSpeedNormal;
    @Bind(R.id.tv_video_speed_1)
            TextView tvVideoSpeed1;
    @Bind(R.id.tv_video_speed_5)
            TextView tvVideoSpeed5;
    @Bind(R.id.tv_video_speed_2)
            TextView tvVideoSpeed2;
    @Bind(R.id.id_use_speed_level)
            LinearLayout use_speed_level;

    /**
     * During a horizontal drag it shows the rewind image while seeking back and the forward image
     * while seeking ahead.
     */
    @Bind(R.id._iv_progress_icon)
            ImageView _iv_progress_icon;

    /**
     * Only 1 counts as high: refreshVideoCodeReateStatus treats any other value as standard
     * definition.
     */
    private int videoHeightIndex = 1;   //选择视频清晰度, 1.高清  0.标清
    int videoSpeedIndex = 0; // 选择播放速度 0-1.0x，1-1.2x，2-1.5x，3-2.0x
    /**
     * Set once per drag, on the first move past the dead zone, to one of the three values below;
     * later moves of the same drag keep it.
     */
    private int MODE;
    private int VIDEO_MODE = 0;
    private int VOLUME_MODE = 1;
    private int LIGHT_MODE = 2;
    /**
     * Last percentage reported by onBufferingUpdate; showNetLoad puts it in the loading text.
     */
    private int percent = 0; //缓冲百分比
    /**
     * Pixel height of the portrait video box. It starts from a dimension resource and onPrepared
     * replaces it with a height derived from the video's aspect ratio before setNormalScreen
     * applies it.
     */
    private int videoHeight; //视频高度
    /**
     * -1 means nothing has started yet, which makes playVideo, playAudio and changePCVideoPlay
     * skip clearing the playing flag of a previous item.
     */
    private int currentIndex = -1;  //当前播放的视频的索引
    /**
     * Resume position in seconds, not milliseconds: loaded by getLastWatchTime, refreshed on
     * pause, on definition or host switches and on mode switches, and multiplied by 1000 before
     * seeking. addWatchRecord also uses it as the start of the record it writes.
     */
    private int end;            //记录结束的时间

    /**
     * onPrepared restarts the per-record watch counter only while this is true; the download
     * button clears it and list clicks and the video mode button set it again.
     */
    private boolean needStartWatchTime = true;  //是否开启计时器计算播放时间

    private AudioManager audioManager;
    private int currentVolumeProgress;  //当前的声音大小
    /**
     * Volume is kept on a 0..100 scale. Example: stream volume 7 of a maximum 15 gives 7 * 100 /
     * 15 = 46 after integer division.
     */
    private int maxVolumeProgress = 100; //最大的声音大小
    private int maxVolume;
    private int currentVolume;
    private PowerManager pm;    //电源管理
    /**
     * Set at BUFFERING_START when the video was playing, so BUFFERING_END knows to resume it;
     * onBufferingUpdate also shows the loading overlay only while it is true.
     */
    private boolean needResume; //播放状态切换，播放或暂停
    private boolean isDefaultEndpoint = true;   //是默认的服务器
    private String otherEndpoint = "http://m3.media.example";
    private String otherVideoUrl = "m5.media.example";
    Context mContext;
    /**
     * Seconds of tomato time. initData seeds it from the newest stored TomatoRecord, the tomato
     * task adds one each second, and stopTomatoTimer writes the running total without resetting
     * it.
     */
    long tomatoWatchDuration = 0;   //番茄记录
    private ArrayList<String> sharevideos = new ArrayList<>();
    /**
     * False for five seconds after each playVideo or playAudio start; the video and audio mode
     * buttons refuse to switch while it is false.
     */
    boolean clickable = false;

    /**
     * Binds to the PlaybackService in onStart and unbinds in onStop; mService is filled by
     * onConnected, so it is null before the first connection and after onDisconnected.
     */
    private final PlaybackServiceActivity.Helper mHelper = new PlaybackServiceActivity.Helper(this, this);
    PlaybackService mService;
    /**
     * Makes the next updateProgress call from the service seek audio to the stored resume point
     * once, as soon as the service reports a non-zero length.
     */
    private boolean isFirstPlay = true;
    private float startX, startY;
    private boolean isFirstScroll;
    private float endX;
    private float endY;
    private float distanceX;
    private float distanceY;

    private boolean isMove;
    /**
     * True from a new item until the first BUFFERING_END that finds the video playing. While true,
     * progress ticks show at least the resume point and buffering updates do not raise the loading
     * overlay.
     */
    private boolean isVideoFistPlay = true;
    /**
     * Read from SPUtils at start-up and written back when casting starts or stops, so the casting
     * state survives leaving this screen.
     */
    private boolean isPCVideo = false;
    /**
     * Module id being cast; playVideo marks a list item as playing in casting mode only when this
     * equals the current module id.
     */
    private String pcModel = "";
    /**
     * Milliseconds captured by setVideoPosition just before leaving or on completion; finish()
     * writes it as the final watch record.
     */
    private long videoEnd;
    private int currentLightProgress;
    private float maxLightProgress = 255.0f;
    private int maxProgress = 100;

    private int currentVideoProgress;
    /**
     * Milliseconds moved per drag step. Example: a drag left of five steps from 60000 ms ends at
     * 55000 ms; it clamps at 0 and at duration.
     */
    private int VIDEO_SETP = 1 * 1000;
    /**
     * Confirmation for this screen only: once the user taps continue, onInfo stops raising the
     * mobile-network panel until the activity is recreated.
     */
    private boolean isContinue4G = false;   //是否用流量
    /**
     * Host with port and path of the current list URL, written by getHost and read right after it
     * in playVideo.
     */
    private String realEndpoint;
    private String realPath;
    private String videoUrl;
    /**
     * Filled by getVideoDefinitionInfo only for addresses that contain "_phone.m3u8"; while null,
     * the standard-definition button changes only the labels.
     */
    private String lowDefinitionURL;
    private int videoId;
    private UserInfo.DataEntity userinfo;
    private Timer tomatoTimer;
    private TimerTask tomatoTask;
    /**
     * Guards tomatoTimer.schedule, since a TimerTask can be scheduled once only; see
     * startTomatoTimer.
     */
    private boolean isTomatoTimerStart = true;
    /**
     * Non-null when the screen was opened for an offline item. It stops list autoplay, hides
     * casting and the standard-definition button, forces landscape, skips the mobile-network hold
     * and makes completion close the screen.
     */
    private DownloadInfo downloadInfo;
    /**
     * Completed download found for the current list item in playVideo; while non-null, onInfo
     * skips the mobile-network hold because the file is local.
     */
    private DownloadInfo dataCache;
    private DownloadManager downloadManager;
    SyncManager syncManager;
    private TimerTask countWatchDurationTimerTask;
    private Timer timer;
    /**
     * Seconds counted by the watch task since beginWatchTime; addWatchRecord writes a record only
     * while it is above zero.
     */
    int watchDuration;
    /**
     * Local file of the item in play; it goes to VideoUtils.decodeVideo before playback and to
     * VideoUtils.encodeVideo when the item is switched or the screen finishes.
     */
    private String localVideoPath;
    boolean isShow = true;
    private long beginWatchTime;
    /**
     * Taken from the intent in initData; getModuleId, onResume, onPause and the share and casting
     * code dereference it without a null check, so the launching intent must carry it.
     */
    Judicial judicial;
    VideoListAdapter videoListAdapter;

    /**
     * Built once in initAnim; their end listeners set the final visibility of the title and bottom
     * bars.
     */
    private TranslateAnimation titleInAnimation, titleOutAnimation, controllerInAnimation, controllerOutAnimation;
    private CountDownTimer clickTimer;
    /**
     * Ten-second timer that refreshes the video progress once a second; startTime replaces it and
     * stopTime cancels it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_player_video);
        // 初始化vitamio播放器
        Vitamio.isInitialized(this);
        mContext = this;

    }

    @Override
    protected void initView() {
        super.initView();
        initAnim();
        head_audio_layout.setVisibility(View.GONE);
        rlVideoBox.setVisibility(View.VISIBLE);
        changeBarLayout.setVisibility(View.GONE);
        iv_to_pc.setVisibility(View.GONE);

        //新手引导只添加一次
        if (SPUtils.getInstance(mContext).getIsFirstInLive()) {
            to_pc_guide_layout.setVisibility(View.VISIBLE);
        }


    }

    @Override
    protected void initListener() {
        super.initListener();
        // 设置进度条监听
        sk.setOnSeekBarChangeListener(this);

        videoView.setOnBufferingUpdateListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnSeekCompleteListener(this);

        // onTouch returns false unless a drag moved something, so a plain tap still reaches the
        // mask's click handler, which shows or hides the controls.
        ll_video_mask.setOnTouchListener(this);


        tv_change_url.setOnClickListener(this);

        //音频播放
        audio_sk.setOnSeekBarChangeListener(audioSeekBarListener);
        audio_next.setOnClickListener(this);
        audio_preview.setOnClickListener(this);
        audio_play.setOnClickListener(this);
        audio_speed.setOnClickListener(this);
        //新手引导
        to_pc_guide_layout.setOnClickListener(this);
        //用pc设备观看
        iv_to_pc.setOnClickListener(this);
        stop_pc_play.setOnClickListener(this);
        //视频继续播放
        tv_allow_4G_paly.setOnClickListener(this);
        tv_continue_play.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        userinfo = SPUtils.getInstance(getApplicationContext()).getUser();
        sharevideos = getIntent().getStringArrayListExtra("shareVideos");
        judicial = getIntent().getParcelableExtra("judicial");
        getIntent().getBooleanExtra("shared", false);

        if (getIntent().getSerializableExtra("downloadInfo") != null) {
            downloadInfo = (DownloadInfo) getIntent().getSerializableExtra("downloadInfo");
        }
        // 看pc
        isPCVideo = SPUtils.getInstance(mContext).isPCPlay();
        if (isPCVideo) {
            stop_pc_layout.setVisibility(View.VISIBLE);
        }

        pcModel = SPUtils.getInstance(mContext).getPCModel();

        // 声音音量大小的设置
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Converts the system music volume to the 0..100 scale; see maxVolumeProgress for a worked
        // value.
        currentVolumeProgress = currentVolume * maxVolumeProgress / maxVolume;

        downloadManager = DownloadService.getDownloadManager(SiFaApplication.getContext());
        syncManager = SyncService.getSyncManager(SiFaApplication.getContext());

        pm = (PowerManager) getSystemService(POWER_SERVICE);

        // 顶部名称
        tv_video_name.setText(judicial.getContent());

        // Starting portrait height until onPrepared computes one from the video's own size.
        videoHeight = getResources().getDimensionPixelOffset(R.dimen.d_250);

        // 请求视频list
        videoListAdapter = new VideoListAdapter(this);
        videoListAdapter.setShared(true);
        lv.setAdapter(videoListAdapter);
        videoListAdapter.setSharedListener(this);

        // The presenter requests the list for getModuleId() and answers through success() or
        // faild().
        PlayVideoPresenter presenter = new PlayVideoPresenter(this);
        presenter.getVideos();

        // Offline item: casting controls are hidden, iv_full_screen forces landscape because
        // downloadInfo is set, and the file plays directly without waiting for the list.
        if (downloadInfo != null) {
            iv_to_pc.setVisibility(View.GONE);
            stop_pc_layout.setVisibility(View.GONE);
            iv_full_screen(null);
            playLocalVideo();
        }

        //查询数据库中的番茄记录
        ArrayList<TomatoRecord> records = SiFaApplication.getDb().query(QueryBuilder.create(TomatoRecord.class).whereEquals("ttype", 1).appendOrderDescBy("ttime").limit(0, 1));
        if (records != null && records.size() > 0) {
            tomatoWatchDuration = records.get(0).getTwatchtimes();
        }

        //上张离线番茄记录
        if (userinfo != null) {
            // Each of this user's Tomato rows flagged sync "1" is handed to
            // syncManager.syncTomatoSize, newest first.
            ArrayList<Tomato> listSyncTomato = SiFaApplication.getDb().query(QueryBuilder.create(Tomato.class).whereEquals("customerId", userinfo.getUid()).whereAppendAnd().whereEquals("sync", "1").appendOrderDescBy("createTime"));

            if (listSyncTomato != null && listSyncTomato.size() > 0) {
                for (Tomato tomato : listSyncTomato) {
                    syncManager.syncTomatoSize(tomato);
                }
            }
        }

        popWindow = new VideoSharePopWindow(this, videoView);

        // A start already in landscape gets no onConfigurationChanged call, so the full-screen
        // layout and the speed and definition highlights are applied here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoFullScreen();
            refreshVideoSpeedStatus();
            setSelectItem(tvVideoCodeRateHeight);
            if (downloadInfo != null) {
                tvVideoCodeRateNormal.setVisibility(View.GONE);
            } else {
                tvVideoCodeRateNormal.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 给值
     *
     * @return
     */
    @Override
    public String getModuleId() {
        return judicial.getModuleid();
    }

    /**
     * 请求成功回调
     */
    @Override
    public void success(List<VideoListInfo.DataEntity> list) {
        //存入数据库
        syncManager.saveWatchRecord(list);
        videoListAdapter.setDatas(list);
        if (userinfo != null) {
            if (downloadInfo == null) {
                // Starts at the item tapped on the caller's list, else at the last watched, or at 0.
                int index = getIntent().getIntExtra("position", getLastWatchIndex(list));
                playVideo(index);
            }
        } else {
            final CancleAndSureDialog dialog = new CancleAndSureDialog(this);
            dialog.setRightButtonName(getResources().getString(R.string.lg_sure));
            dialog.setTitleAndContent(getResources().getString(R.string.lg_loging), getResources().getString(R.string.lg_login_watch));
            dialog.setDialogSureListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                    finish();
                }
            });
            dialog.setDialogCancleListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
        }
        // Null check guards a callback that can arrive after the views are gone.
        if (no_videos_linearlayout != null) {
            no_videos_linearlayout.setVisibility(View.GONE);
        }
    }

    /**
     * 请求失败回调
     */
    @Override
    public void faild() {
        ToastAlone.shortToast(this, R.string.net_error);
        if (no_videos_linearlayout != null) {
            no_videos_linearlayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 播放视频
     *
     * @param position
     */
    public void playVideo(int position) {
        if (position != -1 && position < videoListAdapter.getDatas().size()) {
            showPController();
            //当前正在播放的视频，为同一视频则不切换
            if (currentIndex != -1 && currentIndex != position) {
                //把之前的置为非播放状态
                VideoListInfo.DataEntity dataEntity = videoListAdapter.getData(currentIndex);
                dataEntity.setPlaying(false);

                addWatchRecord((int) videoView.getCurrentPosition());

                encodeVideo();
                isVideoFistPlay = true;
            }

            // 初始化加1.0倍速
            videoSpeedIndex = 0;
            speedTextView.setText("x1.0");
            changeSpeedTextView.setText("x1.0");

            VideoListInfo.DataEntity dataEntity = videoListAdapter.getData(position);


            // In casting mode the item is highlighted only when the cast module is this screen's
            // module, so casting from another module leaves this list unmarked.
            if (!isPCVideo) {
                dataEntity.setPlaying(true);
                //设置当前播放的视频
                tv_video_title.setText(dataEntity.getVideoName());
                videoListAdapter.notifyDataSetChanged();
            } else {
                if (pcModel.equals(judicial.getModuleid())) {
                    dataEntity.setPlaying(true);
                    //设置当前播放的视频
                    tv_video_title.setText(dataEntity.getVideoName());
                    videoListAdapter.notifyDataSetChanged();
                }
            }

            // Prefers a completed download of this item. If its file is missing, it falls back to
            // the network address, and only that branch checks for a low-definition variant.
            dataCache = downloadManager.getDownloadComplete(FileUtils.getDownloadId(dataEntity), DownloadInfo.DownloadType.NORMAL);
            if (dataCache != null) {
                localVideoPath = dataCache.getPath();
                VideoUtils.decodeVideo(localVideoPath);
                videoUrl = dataCache.getPath();
                videoId = dataCache.getVid();
                File file = new File(videoUrl);
                if (!file.exists()) {
                    getHost(dataEntity.getVideoUrl());
                    // Only host (with its port) and path from getHost are kept, so any query or
                    // fragment of the list URL is dropped.
                    videoUrl = HTTP_PREFIX + realEndpoint + realPath;
                    videoId = dataEntity.getVideoId();
                    getVideoDefinitionInfo();
                }
            } else {
                // No completed download: stream from the network and let getVideoDefinitionInfo
                // decide whether the definition toggle is shown.
                getHost(dataEntity.getVideoUrl());
                videoUrl = HTTP_PREFIX + realEndpoint + realPath;
                videoId = dataEntity.getVideoId();
                getVideoDefinitionInfo();
            }

            // Loads the resume second before setVideoURI so onPrepared can seek to it once the new
            // source is ready.
            getLastWatchTime();

            videoView.setVideoURI(Uri.parse(videoUrl));
            videoView.start();

            //记录当前播放视频的位置
            currentIndex = position;

            clickable = false;

            // Cancelling the old timer means rapid switches restart the full five-second wait
            // instead of ending it early.
            if (clickTimer != null) {
                clickTimer.cancel();
                clickTimer = null;
            }
            // Five seconds with ticks ignored; only onFinish matters, and it re-enables the mode
            // buttons.
            clickTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    clickable = true;
                }
            };
            clickTimer.start();
        }
    }


    /**
     * 播放离线视频
     */
    private void playLocalVideo() {
        showController();
        if (downloadInfo != null) {
            localVideoPath = downloadInfo.getPath();
            VideoUtils.decodeVideo(localVideoPath);
            videoUrl = downloadInfo.getPath();
            File file = new File(videoUrl);
            if (file.exists()) {
                videoId = downloadInfo.getVid();
                getLastWatchTime();
                videoView.setVideoURI(Uri.parse(videoUrl));
                videoView.start();
                tv_video_title.setText(downloadInfo.getName());
            } else {
                ToastAlone.shortToast(this, "该视频已不存在");
            }
        }
    }

    /**
     * 播放音频
     *
     * @param position
     */
    private void playAudio(int position) {
        //当前正在播放的音频，为同一音频则不切换
        if (currentIndex != -1 && currentIndex != position) {
            //把之前的置为非播放状态
            VideoListInfo.DataEntity dataEntity = videoListAdapter.getData(currentIndex);
            dataEntity.setPlaying(false);

            addWatchRecord((int) mService.getTime());
        }

        audio_play.setImageResource(R.drawable.audio_pause);
        currentAudioInfo = videoListAdapter.getData(position);
        videoId = videoListAdapter.getData(position).getVideoId();

        VideoListInfo.DataEntity dataEntity = videoListAdapter.getData(position);
        //设置当前播放的视频
        dataEntity.setPlaying(true);
        videoListAdapter.notifyDataSetChanged();

        //记录当前播放位置
        currentIndex = position;

        audio_title.setText(videoListAdapter.getData(position).getVideoName());
        getLastWatchTime();

        // Downloaded file present: load it into the service. Download row without a file, or no
        // row: stream the item's audio address, but only on Wi-Fi or with mobile playback allowed.
        DownloadInfo info = downloadManager.getDb().queryVideoById("" + videoListAdapter.getData(position).getVideoId());
        if (info != null) {
            if (new File(info.getPath()).exists()) {
                addAudioItemToService(info);
            } else {
                //2和3G网络播放
                if (!NetworkUtils.isInWifi(this) && !SPUtils.getInstance(getApplicationContext()).is234g()) {
                    ToastAlone.shortToast(this, R.string.video_234g_off_disable);
                    return;
                }
                Util.openStream(mContext, videoListAdapter.getData(position).getAudioUrl());
            }
        } else {
            //2和3G网络播放
            if (!NetworkUtils.isInWifi(this) && !SPUtils.getInstance(getApplicationContext()).is234g()) {
                ToastAlone.shortToast(this, R.string.video_234g_off_disable);
                return;
            }
            Util.openStream(mContext, videoListAdapter.getData(position).getAudioUrl());
        }

        clickable = false;

        if (clickTimer != null) {
            clickTimer.cancel();
            clickTimer = null;
        }
        clickTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                clickable = true;
            }
        };
        clickTimer.start();
    }


    /**
     * Wraps the file in a LibVLC Media, parses it, builds a one-item MediaWrapper list and has the
     * service load it starting at index 0. mService must be connected.
     */
    private void addAudioItemToService(DownloadInfo info) {
        final LibVLC libVLC = VLCInstance.get();
        String path = info.getPath();
        File file = new File(path);
        String location = AndroidUtil.FileToUri(file).toString();

        Media media = new Media(libVLC, Uri.parse(location));
        media.parse();
        MediaWrapper mediaWrapper = new MediaWrapper(media);
        media.release();
        mediaWrapper.setLastModified(file.lastModified());
        ArrayList<MediaWrapper> mediaList = new ArrayList<MediaWrapper>();
        mediaList.add(mediaWrapper);
        mService.load(mediaList, 0);

    }

    /**
     * 获取真实地址
     *
     * @param urlstr
     */
    private String getHost(String urlstr) {
        String strUrl = null;
        URL url;
        try {
            url = new URL(urlstr);
            realEndpoint = url.getAuthority();
            realPath = url.getPath();
            strUrl = realEndpoint;
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return strUrl;
    }

    /**
     * 获取上次观看视频的位置
     *
     * @param videoBeans
     * @return
     */
    private int getLastWatchIndex(List<VideoListInfo.DataEntity> videoBeans) {
        int length = videoBeans.size();
        int currentPosition = 0;
        for (int i = 0; i < length; i++) {
            VideoListInfo.DataEntity videoBean = videoBeans.get(i);
            if (videoBean.isLastWatchRecord()) {
                return i;
            }
        }
        return currentPosition;
    }

    /**
     * 获取上次观看的时间
     */
    private void getLastWatchTime() {
        ArrayList<VideoRecord> records = orm.query(QueryBuilder.create(VideoRecord.class).whereEquals("videoId", videoId).appendOrderDescBy("watchTime").limit(0, 1));
        if (records != null && records.size() > 0) {
            end = records.get(0).getEnd();
        } else {
            end = 0;
        }
    }

    /**
     * 获取当前位置
     */
    private void getCurrentPosition() {
        end = (int) (videoView.getCurrentPosition() / 1000);
    }

    /**
     * 添加观看记录
     *
     * @param end
     */
    private void addWatchRecord(int end) {
        int start = this.end;
        if (watchDuration > 0) {
            VideoRecord record2 = new VideoRecord(videoId, start, end / 1000, watchDuration, beginWatchTime);
            record2.genId();
            syncManager.addVideoRecord(record2);
            orm.save(record2);
        }
    }

    /**
     * 下载点击事件,下载前两个视频，或所有视频
     *
     * @param v
     */
    @OnClick(R.id.ll_box_download)
    public void ll_box_download(View v) {

        MobclickAgent.onEvent(mContext, judicial.getName() + "_缓存按钮");

        needResume = false;
        needStartWatchTime = false;
        if (userinfo != null) {
            //暂停播放
            if (mService != null) {
                if (mService.isPlaying()) {
                    mService.pause();
                }
                audio_play.setImageResource(R.drawable.audio_play);
            }

            List<VideoListInfo.DataEntity> data = new ArrayList<VideoListInfo.DataEntity>();

            if (videoListAdapter.isShared()) {
                if (videoListAdapter.getDatas() != null && videoListAdapter.getDatas().size() > 0) {
                    data = videoListAdapter.getDatas();
                } else {
                    return;
                }
            } else {
                if (videoListAdapter.getDatas() != null && videoListAdapter.getDatas().size() > 0) {
                    if (videoListAdapter.getDatas().size() > 2) {
                        for (int i = 0; i < 2; i++) {
                            data.add(videoListAdapter.getDatas().get(i));
                        }
                    } else {
                        for (int i = 0; i < videoListAdapter.getDatas().size(); i++) {
                            data.add(videoListAdapter.getDatas().get(i));
                        }
                    }
                } else {
                    return;
                }
            }
            Intent i = new Intent(this, SelectVideoToDownloadActivity.class);
            i.putExtra("judicial", judicial);
            // The list object itself goes into the extra, so its runtime type must be
            // Serializable.
            i.putExtra("data", (Serializable) data);
            i.putExtra("model", videoListAdapter.getModel());
            startActivity(i);
        } else {
            ToastAlone.shortToast(this, R.string.please_login);
        }

    }

    /**
     * 设置控制条模式
     *
     * @param view
     */
    @OnClick(R.id.id_video_model)
    public void setVideoModel(View view) {
        if (clickable) {
            video_model.setTextColor(getResources().getColor(R.color.bg_video_title));
            audio_model.setTextColor(getResources().getColor(R.color.b0b0b0));
            setVideoAudioSecled(video_model, R.drawable.video_img);
            setVideoAudioSecled(audio_model, R.drawable.audio_unimg);
            head_audio_layout.setVisibility(View.GONE);

            audio_play.setImageResource(R.drawable.audio_play);

            isFirstPlay = true;

            if (mService != null) {
                if (mService.isPlaying()) {
                    mService.pause();
                }
            }
            if (mService != null) {
                addWatchRecord((int) mService.getTime());//记录视频播放时间
                end = (int) (mService.getTime() / 1000);
            }
            needStartWatchTime = true;

            rlVideoBox.setVisibility(View.VISIBLE);
            videoListAdapter.setModel(true);
            videoListAdapter.notifyDataSetChanged();
            if (videoListAdapter.getDatas() != null && videoListAdapter.getDatas().size() > 0) {
                playVideo(currentIndex);
            }
        } else {
            ToastAlone.shortToast(PlayerVideoActivity.this, "请5秒后点击");
        }
    }

    private void setVideoAudioSecled(TextView tv, int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //音频播放控制器
            case R.id.id_audio_preview://快退
                if (mService != null) {
                    mService.setTime(mService.getTime() - 15 * 1000);
                }
                break;
            case R.id.id_audio_play://播放或暂停
                if (mService != null) {
                    if (mService.isPlaying()) {
                        mService.pause();
                        audio_play.setImageResource(R.drawable.audio_play);

                        stopTomatoTimer();
                    } else if (mService.getLength() < 0) {
                        isFirstPlay = true;
                        playAudio(currentIndex);
                    } else {
                        mService.play();
                        audio_play.setImageResource(R.drawable.audio_pause);

                        startTomatoTimer();
                    }
                }
                break;
            case R.id.id_audio_next://快进
                if (mService != null) {
                    mService.setTime(mService.getTime() + 15 * 1000);
                }
                break;
            // Cycles 1.0 to 1.5 to 2.0 and back; any other rate goes to 1.0.
            case R.id.id_audio_speed://改变播放速度
                if (mService != null) {
                    if (1.0f == mService.getRate()) {
                        mService.setRate(1.5f);
                        audio_speed.setText("语速x1.5");
                    } else if (1.5f == mService.getRate()) {
                        mService.setRate(2.0f);
                        audio_speed.setText("语速x2.0");
                    } else {
                        mService.setRate(1.0f);
                        audio_speed.setText("语速x1.0");
                    }
                }
                break;
            // Clears the stored casting state, asks the server to stop, and resumes locally. In
            // landscape the mask is disabled and then iv_lock toggles it back on, which leaves the
            // controls unlocked and visible; in portrait the current item is replayed.
            case R.id.id_stop_pc_play:
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    isPCVideo = false;
                    SPUtils.getInstance(mContext).setPCPlay(isPCVideo);
                    SPUtils.getInstance(mContext).setPCModel("");
                    stop_pc_layout.setVisibility(View.GONE);
                    iv_to_pc.setVisibility(View.VISIBLE);

                    stopPCPlay();

                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (videoView != null) {
                            videoView.start();
                        }
                        ll_video_mask.setEnabled(false);
                        iv_lock(null);
                        lockImage.setVisibility(View.VISIBLE);
                    } else {
                        playVideo(currentIndex);
                    }
                } else {
                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                }
                break;
            // Applies to this screen only; see isContinue4G. The next branch also stores the
            // permission through SPUtils.
            case R.id.id_continue_play:
                continue_4GPlay_layout.setVisibility(View.GONE);
                if (videoView != null) {
                    videoView.start();
                }
                isContinue4G = true;
                ll_video_mask.setEnabled(true);
                break;
            case R.id.id_allow_4G_play:
                open_4G_play_layout.setVisibility(View.GONE);
                SPUtils.getInstance(getApplicationContext()).set234g(true);
                if (videoView != null) {
                    videoView.start();
                }
                ll_video_mask.setEnabled(true);
                break;

            // Stores the casting flag and module id, pauses local playback and stops both
            // counters. In landscape the mask is enabled and then iv_lock toggles it off, so
            // gestures and controls are locked and the lock icon is hidden. The module id is
            // parsed as a long, so it must be numeric.
            case R.id.iv_to_pc:
                if (NetworkUtils.isNetworkAvailable(mContext)) {
                    isPCVideo = true;
                    SPUtils.getInstance(mContext).setPCPlay(isPCVideo);
                    SPUtils.getInstance(mContext).setPCModel(judicial.getModuleid());
                    if (videoView != null) {
                        videoView.pause();
                    }

                    stopTomatoTimer();
                    stopCountUserWatchTime();

                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        ll_video_mask.setEnabled(true);
                        iv_lock(null);
                        lockImage.setVisibility(View.GONE);
                    } else {
                        hidePController();
                    }

                    iv_to_pc.setVisibility(View.GONE);

                    stop_pc_layout.setVisibility(View.VISIBLE);
                    WatchVideoOnPCDialog watchVideoOnPCDialog = new WatchVideoOnPCDialog(mContext);
                    watchVideoOnPCDialog.show();
                    watchVideoOnPCDialog.setParams(videoId, Long.parseLong(judicial.getModuleid()), 1);
                } else {
                    Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.id_video_guide:
                to_pc_guide_layout.setVisibility(View.GONE);
                SPUtils.getInstance(getApplicationContext()).setIsFirstInLive(false);
                break;
            // Saves the current second, rewrites one host name to another, signs the address
            // through getOhterUrl and reloads; onPrepared then seeks to the saved second.
            case R.id.tv_change_url:
                videoView.pause();

                end = (int) (videoView.getCurrentPosition() / 1000);

                String url = getOhterUrl(videoUrl.replace("source.media.example", "m5-q.media.example"));

                videoView.setVideoURI(Uri.parse(url));
                videoView.start();
                break;
        }
    }

    /**
     * 设置音频模式
     *
     * @param view
     */
    @OnClick(R.id.id_audio_model)
    public void setAudioModel(View view) {
        if (clickable) {
            video_model.setTextColor(getResources().getColor(R.color.b0b0b0));
            audio_model.setTextColor(getResources().getColor(R.color.bg_video_title));
            setVideoAudioSecled(video_model, R.drawable.video_unimg);
            setVideoAudioSecled(audio_model, R.drawable.audio_img);

            needResume = false;
            videoView.pause();
            iv_play.setImageResource(R.drawable.live_play);
            rlVideoBox.setVisibility(View.GONE);

            stopCountUserWatchTime();

            addWatchRecord((int) videoView.getCurrentPosition());
            end = (int) videoView.getCurrentPosition() / 1000;

            videoListAdapter.setModel(false);
            videoListAdapter.notifyDataSetChanged();
            head_audio_layout.setVisibility(View.VISIBLE);
            audio_play.setImageResource(R.drawable.audio_pause);

            if (videoListAdapter.getDatas() != null && videoListAdapter.getDatas().size() > 0) {
                isFirstPlay = true;
                playAudio(currentIndex);
            }
        } else {
            ToastAlone.shortToast(PlayerVideoActivity.this, "请5秒后点击");
        }
    }

    @OnClick(R.id.iv_play)
    public void iv_play(View v) {
        if (videoView != null) {
            if (videoView.isPlaying()) {
                pause();
                handler.sendEmptyMessage(0x1);

                stopTomatoTimer();
                stopCountUserWatchTime();

                isTomatoTimerStart = true;
            } else {
                resume();

                startTomatoTimer();
                stopCountUserWatchTime();
                startCountUserWatchTime(false);
            }


            refreshUIStatus();

        }
    }

    @OnItemClick(R.id.lv)
    public void onVideoListClick(int position) {
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
            return;
        }
        int vid = videoListAdapter.getData(position).getVideoId();

        if (userinfo != null) {
            if (videoListAdapter.isShared()) {
                if (!videoListAdapter.getModel()) {
                    if (videoId != vid) {
                        isFirstPlay = true;
                        playAudio(position);
                    }
                } else {
                    if (videoId != vid) {
                        if (isPCVideo) {
                            SPUtils.getInstance(mContext).setPCModel(judicial.getModuleid());
                            changePCVideoPlay(vid, position);
                        } else {
                            needStartWatchTime = true;
                            playVideo(position);
                        }
                    } else if (isPCVideo) {
                        SPUtils.getInstance(mContext).setPCModel(judicial.getModuleid());
                        changePCVideoPlay(vid, position);
                    }
                }
            } else {
                if (position < 2) {

                    if (!videoListAdapter.getModel()) {
                        if (videoId != vid) {
                            isFirstPlay = true;
                            playAudio(position);
                        }
                    } else {
                        if (videoId != vid) {
                            if (isPCVideo) {
                                SPUtils.getInstance(mContext).setPCModel(judicial.getModuleid());
                                changePCVideoPlay(vid, position);
                            } else {
                                needStartWatchTime = true;
                                playVideo(position);
                            }
                        } else if (isPCVideo) {
                            SPUtils.getInstance(mContext).setPCModel(judicial.getModuleid());
                            changePCVideoPlay(vid, position);
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the list state like playVideo but plays nothing locally; the server is told which
     * video to cast, and its reply and errors are ignored.
     */
    private void changePCVideoPlay(int vid, int position) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            //当前正在播放的视频，为同一视频则不切换
            if (currentIndex != -1 && currentIndex != position) {
                //把之前的置为非播放状态
                VideoListInfo.DataEntity dataEntity = videoListAdapter.getData(currentIndex);
                dataEntity.setPlaying(false);
            }
            // 初始化加1.0倍速
            videoSpeedIndex = 0;
            speedTextView.setText("x1.0");
            changeSpeedTextView.setText("x1.0");

            VideoListInfo.DataEntity dataEntity = videoListAdapter.getData(position);
            //设置当前播放的视频
            dataEntity.setPlaying(true);
            tv_video_title.setText(dataEntity.getVideoName());
            videoListAdapter.notifyDataSetChanged();

            currentIndex = position;
            videoId = dataEntity.getVideoId();

            RequestService.createApiService().changePCVideo(vid, Long.parseLong(judicial.getModuleid()), 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object o) {

                        }
                    });
        } else {
            Toast.makeText(mContext, "网络不给力", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Fire-and-forget request; success and failure are both ignored.
     */
    private void stopPCPlay() {
        RequestService.createApiService().stopPCVideo("")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Restarts playback, the ten-second progress timer and the play button image.
     */
    private void resume() {
        videoView.start();
        startTime();
        refreshUIStatus();
    }

    /**
     * Signed-in users only. A stopped timer cannot be reused, so stopTomatoTimer drops both
     * objects and this method builds fresh ones, which also re-arms the schedule guard.
     */
    private void startTomatoTimer() {
        if (userinfo != null) {
            if (tomatoTimer == null) {
                tomatoTimer = new Timer();
            }
            if (tomatoTask == null) {
                tomatoTask = new TimerTask() {
                    @Override
                    public void run() {
                        tomatoWatchDuration++;
                    }
                };
                isTomatoTimerStart = true;
            }

            if (tomatoTimer != null && tomatoTask != null) {
                // A TimerTask can be scheduled only once, so scheduling is guarded by
                // isTomatoTimerStart. After a start it stays false until a new task is built or
                // iv_play sets it back to true on pause.
                if (isTomatoTimerStart) {
                    tomatoTimer.schedule(tomatoTask, 1000, 1000);
                }
            }

            // Cleared even when nothing was scheduled, so a second call without a stop in between
            // cannot schedule the same task twice.
            isTomatoTimerStart = false;
        }
    }

    /**
     * Cancels and drops the timer and task, then queues a TomatoRecord with the current running
     * total. Every stop writes a record, including from onPause and onDestroy, and the total is
     * not reset.
     */
    private void stopTomatoTimer() {
        if (tomatoTimer != null) {
            tomatoTimer.cancel();
            tomatoTimer = null;
        }
        if (tomatoTask != null) {
            tomatoTask.cancel();
            tomatoTask = null;
        }

        Log.v("WATCHTIMETOMATO:", tomatoWatchDuration + "秒");
        TomatoRecord record = new TomatoRecord(System.currentTimeMillis(), 1, TimeUtils.getFormatDate1(), 0, tomatoWatchDuration);
        syncManager.addTomatoRecord(record);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(judicial.getName() + "_视频播放");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(judicial.getName() + "_视频播放");
        if (videoView != null) {
            if (videoView.isPlaying()) {
                pause();
            }

            stopTomatoTimer();
            stopCountUserWatchTime();
        }
    }

    @OnClick(R.id.iv_back)
    public void iv_back(View view) {
        if (checkIfExit()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        } else {
            setVideoPosition();
            finish();
        }
    }

    //音频模式返回按钮
    @OnClick(R.id.id_audio_back)
    public void audio_back(View view) {
        setVideoPosition();
        finish();
    }


    @Override
    public void finish() {
        encodeVideo();
        if (watchDuration > 0) {
            addWatchRecord((int) videoEnd);//记录视频播放时间
        }
        stopTime();
        if (mService != null) {
            mService.stop();
        }
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        if ((KeyEvent.KEYCODE_BACK == keyCode) && checkIfExit()) {
            iv_full_screen(null);
            res = true;
        } else {
            setVideoPosition();
            stopTime();
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    /**
     * Milliseconds from the player in video mode, or from the service in audio mode, where
     * mService must be connected.
     */
    private void setVideoPosition() {
        if (videoListAdapter.getModel()) {
            videoEnd = videoView.getCurrentPosition();
        } else {
            videoEnd = mService.getTime();
        }
    }

    /**
     * Saves the paused second in end so later records and reloads start from it, then stops the
     * progress timer.
     */
    private void pause() {
        videoView.pause();
        iv_play.setImageResource(R.drawable.live_play);
        end = (int) (videoView.getCurrentPosition() / 1000);

        stopCountTime();
    }

    private void stopCountTime() {
        stopTime();
    }

    /**
     * Ticks once a second for ten seconds and then stops until showController or resume starts it
     * again. Example of the clamp: with end 90 and the player still at 0 on first play, the bar
     * shows 90000.
     */
    private void startTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            System.gc();
        }

        countDownTimer = new CountDownTimer(10000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (!isPCVideo) {
                    if (videoView != null) {
                        long currentPosition = videoView.getCurrentPosition();
                        if (isVideoFistPlay && currentPosition < end * 1000) {
                            currentPosition = end * 1000;
                        }
                        updateProgress(currentPosition);
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    /**
     * Position in milliseconds; the seek bar max is the duration in milliseconds set in
     * onPrepared.
     */
    final void updateProgress(long position) {
        tv_current_progress.setText(TimeUtils.getTime1((int) position));
        sk.setProgress((int) position);
    }

    private void stopTime() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * True when another item follows currentIndex in the adapter.
     */
    private boolean ifVideoNext() {
        if (currentIndex < videoListAdapter.getCount() - 1) {
            return true;
        }
        return false;
    }

    /**
     * Tied to the looper of the creating thread; it handles no messages and onDestroy clears its
     * queue.
     */
    Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };
    private int duration;
    /**
     * Set in onPrepared; until the first prepare, changePlaySpeed has nothing to apply the speed
     * to.
     */
    private MediaPlayer mediaPlayer;
    /**
     * A successful share closes the share popup and shows a toast; start, error and cancel are
     * only logged.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            System.out.println("==" + "onstart");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            System.out.println("==" + "onResult :" + share_media.name());
            if (popWindow != null) {
                popWindow.dismiss();
            }

            ToastAlone.shortToast(mContext, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            System.out.println("==" + "onError");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            System.out.println("==" + "oncancel");
        }
    };

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

        this.percent = percent;
        if (!isVideoFistPlay && !isPCVideo) {
            if (downloadInfo == null) {
                if (needResume) {
                    showNetLoad();
                }
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (videoListAdapter.getModel()) {
            setVideoPosition();
            addWatchRecord((int) videoView.getCurrentPosition());
            showCompleteUI();//播放完成
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        showNetError();
        return true;
    }


    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (videoListAdapter.getModel()) {
            if (mService != null) {
                if (mService.isPlaying()) {
                    mService.pause();
                }
            }
        }

        if (!pm.isScreenOn()) {
            videoView.pause();
        }
        if (isPCVideo && downloadInfo == null) {
            videoView.pause();
            changeBarLayout.setVisibility(View.VISIBLE);
        }
        if (downloadInfo == null && dataCache == null) {
            //2和3G网络播放
            if (!NetworkUtils.isInWifi(this) && !SPUtils.getInstance(getApplicationContext()).is234g()) {
                ToastAlone.shortToast(this, R.string.video_234g_off_disable);
                if (open_4G_play_layout != null) {
                    open_4G_play_layout.setVisibility(View.VISIBLE);
                }

                ll_video_mask.setEnabled(false);
                hideController();

                videoView.pause();
            } else if (!NetworkUtils.isInWifi(this) && SPUtils.getInstance(getApplicationContext()).is234g()) {

                //初始化继续播放
                if (!isContinue4G) {
                    if (continue_4GPlay_layout != null) {
                        continue_4GPlay_layout.setVisibility(View.VISIBLE);
                    }

                    ll_video_mask.setEnabled(false);
                    hideController();

                    videoView.pause();
                }
            }
        }

        // BUFFERING_START remembers whether the video was playing and pauses it; BUFFERING_END
        // resumes only in that case, starts tomato time once, and on real playback reveals the
        // mode bar and casting button and ends the first-play state.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START://开始缓冲视频数据
                if (videoView.isPlaying()) {
                    needResume = true;
                }
                pause();
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END://视频数据缓冲完毕
                if (needResume) {
                    resume();
                }

                // startTomatoTimer clears the flag itself; clearing it here too keeps later
                // buffering ends from scheduling again.
                if (isTomatoTimerStart) {
                    startTomatoTimer();
                }
                isTomatoTimerStart = false;

                showPlayingUI();

                if (videoView.isPlaying()) {
                    changeBarLayout.setVisibility(View.VISIBLE);
                    if (downloadInfo == null) {
                        iv_to_pc.setVisibility(View.VISIBLE);
                    } else {
                        iv_to_pc.setVisibility(View.GONE);
                    }
                    isVideoFistPlay = false;
                }

                break;
            case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED://显示 下载速度
                MyLog.d("download speed:{},{}", extra, videoView.getBufferPercentage());
                break;
        }
        return true;
    }


    @Override
    public void onPrepared(MediaPlayer mp) {

        mediaPlayer = mp;

        videoView.setVideoQuality(10);

        //获取视频总时长
        duration = (int) mp.getDuration();
        String time = TimeUtils.getTime1(duration);
        //设置视频总时长，显示方式(00:00:00)
        tv_live_time.setText(time);
        tv_live_time_touch.setText("/" + time);

        sk.setMax(duration);
        sk_progress.setMax(duration);

        if (end > 0) {
            // 当上次观看位置(毫秒)大于播放时长3秒，按照最后位置退出。否则，重新播放
            if (end * 1000 + 3000 > duration) {
                end = 0;
            }
            videoView.seekTo(end * 1000);

            if (isVideoFistPlay && !isPCVideo) {
                showProgresing();
            }

        }

        // Starts a fresh per-record counter with a new start time; casting stops it again below.
        if (needStartWatchTime) {
            // 开启计时器记录播放时间
            stopCountUserWatchTime();
            startCountUserWatchTime(true);
        }

        if (!isPCVideo) {
            hidePController();
        } else {
            stopCountUserWatchTime();
        }

        // Scales the height to the screen width. Example: a 1280x720 video on a 1080-wide screen
        // gives ratio 1280 / 1080 = 1.185 and height 720 / 1.185 = 607 pixels.
        if (isScreenPortait(getResources().getConfiguration().orientation)) {
            //显示视频的高宽
            int mediaHeight = mp.getVideoHeight();
            int videoWidth = mp.getVideoWidth();
            //处理视频高宽
            float width = (float) videoWidth;
            float height = (float) mediaHeight;
            float screenWidth = (float) ScreenUtils.getScreenWidth(this);
            float radio = width / screenWidth;
            float last = height / radio;
            videoHeight = (int) last;
            setNormalScreen();
        }


    }

    /**
     * 当视频播放完毕，显示界面
     */
    private void showCompleteUI() {
        if (videoListAdapter != null) {
            if (downloadInfo == null) {
                if (ifVideoNext()) {
                    int next = currentIndex + 1;
                    if (videoListAdapter.isShared()) {
                        if (videoListAdapter.getModel()) {
                            playVideo(next);
                        } else {
                            playAudio(next);
                        }
                    } else {
                        if (next < 2) {
                            if (videoListAdapter.getModel()) {
                                videoView.seekTo(0);
                                playVideo(next);
                            } else {
                                playAudio(next);
                            }
                        } else {
                            shareListener();
                        }
                    }
                }
            } else {
                finish();
            }

            ToastAlone.shortToast(this, "播放完成");
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            updateProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isShow = false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoSeekTo(seekBar.getProgress());
            }
            isShow = true;
            hideController();
        }
    }

    private void videoSeekTo(int position) {
        videoView.seekTo(position);
    }

    /**
     * 滑动条进度监听
     */
    private SeekBar.OnSeekBarChangeListener audioSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            audio_current_time.setText(Strings.millisToString(progress));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mService.setTime(seekBar.getProgress());
        }
    };


    /**
     * 当控制器和主页面互相通讯，调用
     */
    @Override
    public void onConnected(PlaybackService service) {
        mService = service;
        mService.addCallback(this);
        update();
    }

    @Override
    public void onDisconnected() {
        mService = null;
    }

    /**
     * 当控制器状态发生变化通知主界面，调用
     */
    @Override
    public void update() {
        if (mService != null) {
            if (mService.isPlaying()) {
                if (audio_play != null) {
                    audio_play.setImageResource(R.drawable.audio_pause);
                }
                //2和3G网络播放
                if (!NetworkUtils.isInWifi(mContext) && !SPUtils.getInstance(getApplicationContext()).is234g()) {
                    ToastAlone.shortToast(this, R.string.video_234g_off_disable);
                    // 停止所有播放
                    if (mService != null && mService.isPlaying()) {
                        mService.pause();
                    }
                }
            } else {
                if (audio_play != null) {
                    audio_play.setImageResource(R.drawable.audio_play);
                }
            }
        }
    }

    /**
     * 当控制器播放时刷新进度，调用
     */
    @Override
    public void updateProgress() {
        if (mService != null) {
            if (!videoListAdapter.getModel()) {
                if (videoView != null) {
                    videoView.pause();
                }
            }
            int time = (int) mService.getTime();
            int length = (int) mService.getLength();
            if (audio_time != null && audio_sk != null && audio_current_time != null) {
                audio_current_time.setText(Strings.millisToString(time));
                audio_sk.setProgress(time);
                audio_time.setText(Strings.millisToString(length));
                audio_sk.setMax(length);
            }

            if (isFirstPlay) {
                if (length != 0) {
                    if (end > 0) {
                        // 当上次观看位置(毫秒)大于播放时长3秒，按照最后位置退出。否则，重新播放
                        if (end * 1000 + 3000 > length) {
                            end = 0;
                        }
                        mService.setTime(end * 1000);
                    }
                    isFirstPlay = false;
                }

            }
        }
    }

    /**
     * 当控制器播放完成时调用
     */
    @Override
    public void end() {
        if (mService != null) {
            if (audio_play != null) {
                audio_play.setImageResource(R.drawable.audio_play);
                videoEnd = mService.getTime();
            }
            if (!videoListAdapter.getModel()) {
                if (audio_time != null && audio_current_time != null) {
                    //当音频播放完毕之后
                    if (!audio_current_time.getText().toString().equals("00:00")) {
                        showCompleteUI();
                        addWatchRecord((int) mService.getTime());
                    }
                }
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
    public void onStart() {
        super.onStart();
        mHelper.onStart();
    }

    @Override
    public void onStop() {
        if (mService != null) {
            mService.removeCallback(this);
        }
        super.onStop();
        mHelper.onStop();
    }

    /**
     * 拼示Url param
     *
     * @return
     */
    public String getOhterUrl(String videoUrl) {
        String url = videoUrl;
        if (videoUrl.indexOf("http://v3") == -1 && videoUrl.indexOf("http://m3") == -1) {
            if (videoUrl.indexOf("http://m") != -1) {
                videoUrl = videoUrl.substring(videoUrl.indexOf("media.example") + 13);
                Date date = new Date();
                String hexTime = Long.toHexString((date.getTime() / 1000) + 1800);
                url = url + "?key=" + EncryptUtils.sigEncrypt(new StringBuilder().append("YOUR_URL_SIGN_KEY").append(videoUrl).append(hexTime).toString(), null) + "&expires=" + hexTime;

            }

        }
        return url;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            default:
                super.onActivityResult(requestCode, resultCode, data);
                /** attention to this below ,must add this**/
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * 锁屏
     */
    @OnClick(R.id.id_video_lock)
    public void iv_lock(View v) {
        if (ll_video_mask.isEnabled()) {
            ll_video_mask.setEnabled(false);
            lockImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.video_lock));
            ll_menu_controller.setVisibility(View.GONE);
            ll_controll.setVisibility(View.GONE);
            rl_touch_box.setVisibility(View.GONE);

        } else {
            ll_video_mask.setEnabled(true);
            lockImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.video_unlock));
            ll_menu_controller.setVisibility(View.VISIBLE);
            ll_controll.setVisibility(View.VISIBLE);
            rl_touch_box.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.tv_video_header_height)
    public void tv_video_header_height(View view) {
        showVideoHight();
    }

    @OnClick(2131559067)
    public void setVerticalSpeed(View view) {
        switch (videoSpeedIndex) {
            case 0:
                videoSpeedIndex = 1;
                speedTextView.setText("x1.2");
                changeSpeedTextView.setText("x1.2");
                break;
            case 1:
                videoSpeedIndex = 2;
                speedTextView.setText("x1.5");
                changeSpeedTextView.setText("x1.5");
                break;
            case 2:
                videoSpeedIndex = 3;
                speedTextView.setText("x2.0");
                changeSpeedTextView.setText("x2.0");
                break;
            case 3:
                videoSpeedIndex = 0;
                speedTextView.setText("x1.0");
                changeSpeedTextView.setText("x1.0");
                break;
        }

        speedLayout.setVisibility(View.VISIBLE);
        changePlaySpeed();
    }

    @OnClick(R.id.tv_video_speed)
    public void tv_video_speed(View view) {
        showSpeedView();
    }

    @OnClick(R.id.tv_video_speed_normal)
    public void tv_video_speed_normal(View view) {
        videoSpeedIndex = 0;
        changePlaySpeed();
        refreshVideoSpeedStatus();
    }

    @OnClick(R.id.tv_video_speed_1)
    public void tv_video_speed_1(View view) {
        videoSpeedIndex = 1;
        changePlaySpeed();
        refreshVideoSpeedStatus();
    }

    @OnClick(R.id.tv_video_speed_5)
    public void tv_video_speed_5(View view) {
        videoSpeedIndex = 2;
        changePlaySpeed();
        refreshVideoSpeedStatus();
    }


    @OnClick(R.id.tv_video_speed_2)
    public void tv_video_speed_2(View view) {
        videoSpeedIndex = 3;
        changePlaySpeed();
        refreshVideoSpeedStatus();
    }


    @OnClick(R.id.tv_video_code_rate_normal)
    public void tv_video_code_rate_normal(View view) {
        videoHeightIndex = 0;
        getCurrentPosition();

        if (lowDefinitionURL != null) {
            videoView.setVideoURI(Uri.parse(lowDefinitionURL));
        }
        refreshVideoCodeReateStatus();
    }

    @OnClick(R.id.tv_video_code_rate_height)
    public void tv_video_code_rate_height(View view) {
        videoHeightIndex = 1;
        getCurrentPosition();

        if (videoView != null && !TextUtils.isEmpty(videoUrl)) {
            videoView.setVideoURI(Uri.parse(videoUrl));
        }
        refreshVideoCodeReateStatus();
    }

    @OnClick(R.id.ll_video_mask)
    public void ll_video_mask(View view) {
        if (!isPCVideo) {
            if (isShowController()) {
                hideController();
            } else {
                showController();
            }
        } else {
            if (downloadInfo != null) {
                if (isShowController()) {
                    hideController();
                } else {
                    showController();
                }
            }
        }
    }

    /**
     * 视频半至全切换
     */
    @OnClick(R.id.iv_full_screen)
    public void iv_full_screen(View view) {
        int orientation = getResources().getConfiguration().orientation;

        if (downloadInfo == null) {
            setRequestedOrientation(!isScreenPortait(orientation) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
    }

    /**
     * Runs only after a local file has been played; see localVideoPath.
     */
    private void encodeVideo() {
        if (localVideoPath != null) {
            VideoUtils.encodeVideo(localVideoPath);
        }
    }

    /**
     * 刷新UI
     */
    public void refreshUIStatus() {
        if (videoView.isPlaying()) {
            showPlayingUI();
        } else {
            showPauseUI();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoFullScreen();
            showSpeedLayout.setVisibility(View.GONE);
            if (isPCVideo) {
                if (downloadInfo == null) {
                    ll_video_mask.setEnabled(true);
                    iv_lock(null);
                    lockImage.setVisibility(View.GONE);
                }
            } else {
                ll_video_mask.setEnabled(false);
                iv_lock(null);
                lockImage.setVisibility(View.VISIBLE);
            }

            if (downloadInfo != null) {
                tvVideoCodeRateNormal.setVisibility(View.GONE);
            } else {
                tvVideoCodeRateNormal.setVisibility(View.VISIBLE);
            }
            switch (videoSpeedIndex) {
                case 0:
                    setSelectItem(tvVideoCodeRateHeight);
                    tv_video_speed_normal(null);
                    break;
                case 1:
                    tv_video_speed_1(null);
                    break;
                case 2:
                    tv_video_speed_5(null);
                    break;
                case 3:
                    tv_video_speed_2(null);
                    break;
            }
            refreshVideoCodeReateStatus();
        } else {
            videoNormalScreen();
            if (isPCVideo) {
                hiddenControll();
            } else {
                showController();
            }
            switch (videoSpeedIndex) {
                case 0:
                    videoSpeedIndex = 0;
                    speedTextView.setText("x1.0");
                    changeSpeedTextView.setText("x1.0");
                    break;
                case 1:
                    videoSpeedIndex = 1;
                    speedTextView.setText("x1.2");
                    changeSpeedTextView.setText("x1.2");
                    break;
                case 2:
                    videoSpeedIndex = 2;
                    speedTextView.setText("x1.5");
                    changeSpeedTextView.setText("x1.5");
                    break;
                case 3:
                    videoSpeedIndex = 3;
                    speedTextView.setText("x2.0");
                    changeSpeedTextView.setText("x2.0");
                    break;
            }
        }
    }

    /**
     * 播放用户观看时间的计时器
     */
    private void startCountUserWatchTime(final boolean isChangeWatchTime) {
        if (isChangeWatchTime) {
            beginWatchTime = System.currentTimeMillis();
            watchDuration = 0;
        }
        countWatchDurationTimerTask = new TimerTask() {
            @Override
            public void run() {
                watchDuration++;
            }
        };
        timer = new Timer();
        // 延时1000毫秒，每隔1000毫秒执行一次run
        timer.schedule(countWatchDurationTimerTask, 1000, 1000);
    }

    /**
     * 停止计时器
     */
    private void stopCountUserWatchTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (countWatchDurationTimerTask != null) {
            countWatchDurationTimerTask.cancel();
            countWatchDurationTimerTask = null;
        }
    }

    /**
     * 大小播放转换
     */
    private void showVideoHight() {


        refreshVideoCodeReateStatus();
    }

    /**
     * High is highlighted when videoHeightIndex is 1 and standard otherwise, with the header label
     * to match.
     */
    private void refreshVideoCodeReateStatus() {
        if (videoHeightIndex == 1) {
            setSelectItem(tvVideoCodeRateHeight);
            setNormal(tvVideoCodeRateNormal);
            tv_video_header_height.setText(R.string.hight);
        } else {
            setSelectItem(tvVideoCodeRateNormal);
            setNormal(tvVideoCodeRateHeight);
            tv_video_header_height.setText(R.string.normal);
        }
    }

    private void setSelectItem(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.bg_video_title));
    }

    private void setNormal(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 播放速度转换
     */
    private void showSpeedView() {
        refreshVideoSpeedStatus();
    }

    /**
     * Index 0 to 2 pick their option; any other value highlights 2.0x.
     */
    private void refreshVideoSpeedStatus() {
        if (videoSpeedIndex == 0) {
            setSelectItem(tvVideoSpeedNormal);
            setNormal(tvVideoSpeed1);
            setNormal(tvVideoSpeed5);
            setNormal(tvVideoSpeed2);
            tvVideoSpeed.setText(R.string.normal_speed);
        } else if (videoSpeedIndex == 1) {
            setSelectItem(tvVideoSpeed1);
            setNormal(tvVideoSpeedNormal);
            setNormal(tvVideoSpeed5);
            setNormal(tvVideoSpeed2);
            tvVideoSpeed.setText(R.string.speed_1_2);
        } else if (videoSpeedIndex == 2) {
            setSelectItem(tvVideoSpeed5);
            setNormal(tvVideoSpeedNormal);
            setNormal(tvVideoSpeed1);
            setNormal(tvVideoSpeed2);
            tvVideoSpeed.setText(R.string.speed_1_5);
        } else {
            setSelectItem(tvVideoSpeed2);
            setNormal(tvVideoSpeedNormal);
            setNormal(tvVideoSpeed1);
            setNormal(tvVideoSpeed5);
            tvVideoSpeed.setText(R.string.speed_2_0);
        }
    }

    /**
     * Applies speedsFloat[videoSpeedIndex] to the prepared player; does nothing before the first
     * onPrepared.
     */
    private void changePlaySpeed() {
        if (mediaPlayer != null) {
            mediaPlayer.setPlaybackSpeed(speedsFloat[videoSpeedIndex]);
        }
    }

    /**
     * 显示控制器
     */
    private void showController() {
        startTime();

        ll_title.clearAnimation();
        ll_title.startAnimation(titleInAnimation);

        ll_controll.clearAnimation();
        ll_controll.startAnimation(controllerInAnimation);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showSpeedLayout.setVisibility(View.GONE);
        } else {
            showSpeedLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides both bars out, with GONE set in the animation end listeners, stops the progress timer
     * and hides the speed, speed-hint and drag boxes. The null checks allow calls from player
     * callbacks when the views may be gone.
     */
    final void hideController() {
        if (ll_controll != null) {
            ll_controll.clearAnimation();
            ll_controll.startAnimation(controllerOutAnimation);
        }

        if (ll_title != null) {
            ll_title.clearAnimation();
            ll_title.startAnimation(titleOutAnimation);
        }

        stopTime();
        if (showSpeedLayout != null) {
            showSpeedLayout.setVisibility(View.GONE);
        }

        if (speedLayout != null) {
            speedLayout.setVisibility(View.GONE);
        }
        if (rl_touch_box != null) {
            rl_touch_box.setVisibility(View.GONE);
        }

    }

    //暂停时只隐藏底部控制栏
    private void hidePController() {
        if (ll_controll != null) {
            ll_controll.clearAnimation();
            ll_controll.startAnimation(controllerOutAnimation);
        }
        stopTime();
        if (showSpeedLayout != null) {
            showSpeedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Slides in the title bar only; the bottom bar is left as it is.
     */
    private void showPController() {
        ll_title.clearAnimation();
        ll_title.startAnimation(titleInAnimation);
    }

    private void hiddenBottomController() {
        ll_controll.setVisibility(View.GONE);
    }

    private void hiddenControll() {
        hiddenBottomController();
    }

    /**
     * 判断当前是否是全屏播放
     *
     * @return
     */
    private boolean checkIfExit() {
        // True for an online item when the screen is not in portrait, which is when back should
        // leave full screen instead of the screen.
        return downloadInfo == null && !isScreenPortait(getResources().getConfiguration().orientation) && downloadInfo == null;
    }

    /**
     * 视频竖屏模式
     */
    private void videoNormalScreen() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        (getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        setNormalScreen();
        ll_menu_controller.setVisibility(View.GONE);
        iv_full_screen.setVisibility(View.VISIBLE);
        use_speed_level.setVisibility(View.GONE);
        lockImage.setVisibility(View.GONE);
        ll_video_mask.setEnabled(true);
        ll_controll.setVisibility(View.VISIBLE);
        rl_touch_box.setVisibility(View.GONE);
        if (isShowController()) {
            showVideoMenu();
        }
    }

    /**
     * Applies videoHeight to the outer box, the video view and the audio panel so both modes share
     * one height.
     */
    private void setNormalScreen() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                videoHeight);
        rlVideoBox.setLayoutParams(params);

        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, videoHeight);
        videoView.setLayoutParams(videoParams);

        LinearLayout.LayoutParams paramsTem = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                videoHeight);
        head_audio_layout.setLayoutParams(paramsTem);
    }

    /**
     * 视频全屏模式
     */
    private void videoFullScreen() {
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attr);
        (getWindow()).addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        int screenHeight = ScreenUtils.getScreenHeight(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                screenHeight);
        rlVideoBox.setLayoutParams(params);

        RelativeLayout.LayoutParams videoParams = new RelativeLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);

        videoView.setLayoutParams(videoParams);

        LinearLayout.LayoutParams paramsTem = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                screenHeight);
        head_audio_layout.setLayoutParams(paramsTem);

        iv_full_screen.setVisibility(View.GONE);
        use_speed_level.setVisibility(View.VISIBLE);
        lockImage.setVisibility(View.VISIBLE);

        if (isShowController()) {
            showVideoMenu();
        }
    }

    /**
     * 暂停播放
     */
    private void showPauseUI() {
        iv_play.setImageResource(R.drawable.live_play);
    }

    /**
     * 正在播放
     */
    private void showProgresing() {
        rl_progress_box.setVisibility(View.VISIBLE);
        tv_change_url.setVisibility(View.GONE);
        String time = TimeUtils.time1(end * 1000);
        tv_watch_time.setText("您上次看到" + time + "," + "正在自动续播...");
        hiddenControll();
    }

    /**
     * 正在加载
     */
    private void showNetLoad() {
        rl_progress_box.setVisibility(View.VISIBLE);
        tv_change_url.setVisibility(View.VISIBLE);
        tv_watch_time.setText("正在玩命" + getResources().getString(R.string.progress_hint, percent));
        hiddenControll();
    }

    /**
     * 网络异常
     */
    private void showNetError() {
        rl_progress_box.setVisibility(View.VISIBLE);
        tv_change_url.setVisibility(View.GONE);
        tv_watch_time.setText("网络异常,无法正常播放");
        hiddenControll();
    }

    /**
     * 是否正在播放
     */
    private void showPlayingUI() {
        if (videoView.isPlaying()) {
            iv_play.setImageResource(R.drawable.live_pause);
        } else {
            iv_play.setImageResource(R.drawable.live_play);
        }
        rl_progress_box.setVisibility(View.GONE);
    }

    /**
     * The title slides from one full height above its place to its place in 500 ms and back out in
     * 300 ms; the bottom bar does the same from below. TranslateAnimation moves only the drawing,
     * so each end listener sets the real visibility.
     */
    private void initAnim() {
        titleInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        titleInAnimation.setDuration(500);
        titleInAnimation.setInterpolator(new DecelerateInterpolator());
        titleInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showTitle();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        titleOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        titleOutAnimation.setDuration(300);
        titleOutAnimation.setInterpolator(new AccelerateInterpolator());
        titleOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hiddenTitle();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        controllerInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        controllerInAnimation.setDuration(500);
        controllerInAnimation.setInterpolator(new DecelerateInterpolator());
        controllerInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ll_controll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        controllerOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        controllerOutAnimation.setDuration(300);
        controllerOutAnimation.setInterpolator(new AccelerateInterpolator());
        controllerOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hiddenBottomController();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * 显示高清、速率布局
     */
    final void showVideoMenu() {

        if (isScreenPortait(getResources().getConfiguration().orientation)) {
            ll_menu_controller.setVisibility(View.GONE);
        } else {
            ll_menu_controller.setVisibility(View.VISIBLE);
        }

    }

    private boolean isScreenPortait(int orientation) {
        return orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * The bottom bar's visibility is the shown flag; it turns GONE only when the 300 ms out
     * animation ends, so it still counts as shown during that time.
     */
    private boolean isShowController() {
        return ll_controll.getVisibility() == View.VISIBLE;
    }

    final void showTitle() {
        ll_title.setVisibility(View.VISIBLE);

    }

    final void hiddenTitle() {
        ll_title.setVisibility(View.GONE);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                //滑动前X坐标
                startX = event.getX();
                //滑动前Y坐标
                startY = event.getY();
                isFirstScroll = true;
                isMove = false;
                currentVideoProgress = (int) videoView.getCurrentPosition();

                break;
            case MotionEvent.ACTION_MOVE:
                //滑动后X坐标
                endX = event.getX();
                //滑动后Y坐标
                endY = event.getY();

                //滑动后坐标与滑动前坐标的距离
                distanceX = startX - endX;
                distanceY = startY - endY;
                int minScrollDistance = DensityUtil.dip2px(this, 10);
                if (Math.abs(distanceX) < minScrollDistance && Math.abs(distanceY) < minScrollDistance) {
                    return true;
                }

                if (isFirstScroll) {
                    if (Math.abs(distanceX) > Math.abs(distanceY)) {
                        MODE = VIDEO_MODE;
                    } else if (ScreenUtils.getScreenWidth(this) / 2 > startX) {
                        MODE = LIGHT_MODE;
                    } else {
                        MODE = VOLUME_MODE;
                    }
                    isFirstScroll = false;
                }

                if (MODE == VIDEO_MODE) {
                    if (distanceX >= DensityUtil.dip2px(this, STEP_PROGRESS)) {
                        showProgressBox();
                        if (currentVideoProgress > 0) {
                            currentVideoProgress = currentVideoProgress - VIDEO_SETP;
                            if (currentVideoProgress < 0) {
                                currentVideoProgress = 0;
                            }
                            _iv_progress_icon.setImageResource(R.drawable.kt);
                        }
                        startX = endX;
                        isMove = true;
                        updateVideoPosition(currentVideoProgress);
                    } else if (distanceX < 0 - DensityUtil.dip2px(this, STEP_PROGRESS)) {
                        showProgressBox();
                        if (currentVideoProgress < duration) {
                            currentVideoProgress = currentVideoProgress + VIDEO_SETP;
                            if (currentVideoProgress > duration) {
                                currentVideoProgress = duration;
                            }
                            _iv_progress_icon.setImageResource(R.drawable.kj);
                        }
                        startX = endX;
                        isMove = true;
                        updateVideoPosition(currentVideoProgress);
                    }
                } else if (MODE == LIGHT_MODE) {
                    if (distanceY >= DensityUtil.dip2px(this, STEP_VOLUME)) {
                        if (currentLightProgress < maxProgress) {
                            currentLightProgress = currentLightProgress + 1;
                        }
                        startY = endY;
                        isMove = true;
                        changeLight(currentLightProgress);
                    } else if (distanceY < 0 - DensityUtil.dip2px(this, STEP_VOLUME)) {
                        if (currentLightProgress > 0) {
                            currentLightProgress = currentLightProgress - 1;
                        }
                        startY = endY;
                        isMove = true;
                        changeLight(currentLightProgress);
                    }
                } else if (MODE == VOLUME_MODE) {
                    if (distanceY >= DensityUtil.dip2px(this, STEP_VOLUME)) {
                        if (currentVolumeProgress < maxVolumeProgress) {
                            currentVolumeProgress = currentVolumeProgress + 1;
                        }
                        startY = endY;
                        isMove = true;
                        changeVolume();
                    } else if (distanceY < 0 - DensityUtil.dip2px(this, STEP_VOLUME)) {
                        if (currentVolumeProgress > 0) {
                            currentVolumeProgress = currentVolumeProgress - 1;
                        }
                        startY = endY;
                        isMove = true;
                        changeVolume();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isFirstScroll) {
                    if (MODE == VIDEO_MODE) {
                        rl_touch_box.setVisibility(View.GONE);
                        changeVideoPosition(currentVideoProgress);
                    }
                }

                if (isMove) {
                    return true;
                }
                break;

        }
        return false;

    }

    private void showProgressBox() {
    }

    /**
     * Applies the drag result; until release, only the preview labels change.
     */
    private void changeVideoPosition(int currentVideoProgress) {
        videoView.seekTo(currentVideoProgress);
    }

    /**
     * Preview only: time label and drag bar in milliseconds, with the drag box shown in landscape
     * and hidden in portrait.
     */
    private void updateVideoPosition(int currentVideoProgress) {
        tv_current_progress_touch.setText(StringUtils.getTimeInfo(currentVideoProgress));
        sk_progress.setProgress(currentVideoProgress);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rl_touch_box.setVisibility(View.VISIBLE);
        } else {
            rl_touch_box.setVisibility(View.GONE);
        }
    }

    private void changeLight(int brightness) {
    }

    private void changeVolume() {
    }

    private void setVolume(int ii) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, ii, AudioManager.FLAG_SHOW_UI);
    }

    @Override
    protected void onDestroy() {
        if (popWindow != null) {
            popWindow.dismiss();
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        stopTomatoTimer();
        stopCountUserWatchTime();

        if (clickTimer != null) {
            clickTimer.cancel();
            clickTimer = null;
        }

        System.gc(); // 建议系统加快垃圾收集

        super.onDestroy();
    }

    //分享弹出框
    VideoSharePopWindow popWindow;

    @Override
    public void shareListener() {
        if (userinfo == null) {
            ToastAlone.shortToast(this, "请先登录");
        } else {
            if (videoView.isPlaying()) {
                iv_play(null);
            }
            String[] modelIds = new String[]{"5031", "5033", "5037", "5039", "5035", "5041", "5043", "5045"};
            int[] channels = new int[]{R.drawable.qq_video, R.drawable.weixin_video,
                    R.drawable.qq_video, R.drawable.weixin_video,
                    R.drawable.weixin_circle, R.drawable.qq_video,
                    R.drawable.weixin_video, R.drawable.weixin_video};

            if (!popWindow.isShow()) {
                for (int i = 0; i < modelIds.length; i++) {
                    if (judicial.getModuleid().equals(modelIds[i])) {
                        popWindow.setContent(judicial.getChannel(), judicial.getContent(), channels[i], judicial.getPersonNum());
                        break;
                    }
                }

                popWindow.showPop();

                popWindow.setClickListener(new ShareClickListener() {
                    @Override
                    public void click(int welChat, int weChatFriend) {
                        MobclickAgent.onEvent(mContext, judicial.getName() + "_分享按钮");
                        getPlat();
                    }
                });
            }
        }
    }

    /**
     * Builds the share link from the video id, the UTF-8 form-encoded title and a flag equal to
     * the module's table index. An unmatched module keeps the default platform and flag 0, the
     * same flag as the first table entry.
     */
    final void getPlat() {

        String baseURL = "http://api.share.example/share/share-fqsk-video.html?id=" + videoId + "&name=";

        String name = null;
        try {
            name = URLEncoder.encode(tv_video_title.getText().toString().trim(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = baseURL + name;

        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        int flagCode = 0;
        String[] modelIds = new String[]{"5031", "5033", "5037", "5039", "5035", "5041", "5043", "5045"};
        SHARE_MEDIA[] plats = new SHARE_MEDIA[]{
                SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN};

        for (int i = 0; i < modelIds.length; i++) {
            if (judicial.getModuleid().equals(modelIds[i])) {
                platform = plats[i];
                flagCode = i;
                break;
            }
        }

        url += "&flag=" + flagCode;

        UMImage image = new UMImage(mContext, R.drawable.share_logo);

        ShareAction shareAction = new ShareAction(this).setPlatform(platform)
                .setCallback(umShareListener)
                .withText(judicial.getShareDesc()) //分享内容
                .withTitle(judicial.getTitle())//分享标题
                .withTargetUrl(url)//分享链接
                .withMedia(image);//分享图标

        shareAction.share();
    }

    /**
     * 获取视频清晰度信息
     */
    private void getVideoDefinitionInfo() {
        if (videoUrl != null) {
            if (videoUrl.lastIndexOf("_phone.m3u8") != -1) {
                tv_video_header_height.setVisibility(View.VISIBLE);
                tv_video_header_height.setEnabled(true);
                lowDefinitionURL = VideoUtils.getLowDefinitionURL(videoUrl);
            } else {
                tv_video_header_height.setVisibility(View.GONE);
            }
        }
    }
}
