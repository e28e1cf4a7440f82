/*
 * Plays either a live webcast through the SDK's Player or a recorded playback through VODPlayer,
 * chosen by the "isLive" intent extra read in initData. Before any playback starts, initData
 * checks a series of gates: mobile-data permission, a one-time continue prompt in live mode, and
 * whether the course is marked as playing on a PC. Each gate shows its overlay, disables the video
 * mask, hides the controller and returns. Player callbacks reach the views through three Handlers
 * (vodHandler for playback state, handler for chat rows and watch-time rewards, mHandler for
 * progress) or through runOnUiThread. A Timer counts watched seconds into tomatoWatchDuration
 * while playing, and every stopTomatoTimer call saves that total as a record; a draggable floating
 * box holds the small video and document views, and orientation changes resize the main area and
 * move that box.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.download.VodDownLoader;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.PingEntity;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.player.OnChatListener;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.gensee.view.ChatEditText;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;
import com.gensee.view.MyTextViewEx;
import com.gensee.vod.VodSite;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.BaseResponseBean;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.bean.TomatoRecord;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.common.LiveDownloadCallbackManager;
import com.draremex.sifaapplication.common.SyncManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.ui.adapter.ChatAdapter;
import com.draremex.sifaapplication.url.NetSubscriber;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.FileUtils;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.ScreenUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.MyGSDocView;
import com.draremex.sifaapplication.widget.TomatoPopWindow;
import com.draremex.sifaapplication.widget.WatchVideoOnPCDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 直播activity
 */
public class LiveActivity extends BaseActivity {
    private final String TAG = "LiveActivity";
    @Bind(R.id.rl_video_box)
    RelativeLayout rl_video_box;
    @Bind(R.id.ll_title)
    LinearLayout llTitle;
    @Bind(R.id.tv_video_title)
    TextView tv_title;
    @Bind(R.id.tv_ppt)
    TextView tv_ppt;

    @Bind(R.id.ll_video_mask)
    LinearLayout ll_video_mask;

    //手机流量续播图层 ----start
    @Bind(R.id.id_234G_playing)
    LinearLayout continue_4GPlay_layout;
    @Bind(R.id.id_continue_play)
    TextView tv_continue_play;
    //手机流量续播图层 ----end
    //是否允许手机流量续播图层 ----start
    @Bind(R.id.id_open_4G_play)
    LinearLayout open_4G_play_layout;
    @Bind(R.id.id_allow_4G_play)
    TextView tv_allow_4G_paly;
    /**
     * Cleared only when the user taps continue on the mobile-data overlay in live mode, so the
     * next initData pass skips that overlay; nothing in this class sets it back to true.
     */
    private boolean isContinue = true;
    //是否允许手机流量续播图层 ----end


    //电脑播放图层
    @Bind(R.id.id_stop_pc_layout)
    LinearLayout stop_pc_layout;
    @Bind(R.id.id_stop_pc_play)
    TextView stop_pc_play;

    @Bind(R.id.ll_controll)
    LinearLayout llControll;

    //暂停/播放按钮
    @Bind(R.id.iv_play)
    ImageView ivPlay;

    @Bind(R.id.iv_to_pc)
    ImageView iv_live_to_pc;
    //倍速按钮
    @Bind(R.id.id_play_speed)
    TextView speedButton;
    //下载按钮
    @Bind(R.id.id_vod_download)
    TextView downButton;
    //全屏按钮
    @Bind(R.id.iv_full_screen)
    ImageView ivFullScreen;


    @Bind(R.id.ll_play_controll_box)
    LinearLayout llPlayControllBox;
    @Bind(R.id.tv_current_progress)
    TextView tv_current_progress;
    @Bind(R.id.sk)
    SeekBar sk;
    @Bind(R.id.tv_live_time)
    TextView tv_live_time;

    /**
     * Recorded-playback state copied from the player's callbacks: 0 while playing (set on init and
     * resume) and 1 while paused. The play button reads it to choose pause or resume, and position
     * updates are dropped while it is 1.
     */
    int VIEDOPAUSEPALY = 0;
    @Bind(R.id.id_live_chat_list)
    MyTextViewEx tv_chat_list;
    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.tv_time_info)
    TextView tvTimeInfo;

    /**
     * Main-area video view; switchLiveView swaps it with the floating-box views so that the player
     * draws into one large view and one small one.
     */
    @Bind(R.id.gsvideoview_max)
    GSVideoView mGSVideoView_max;
    @Bind(R.id.playGlDocView_max)
    GSDocViewGx mGlDocView_max;

    /**
     * Small video view inside the floating box, created by createFloatBoxView; it has to exist
     * before livePlay or vodPlayer attach it to a player.
     */
    private GSVideoView mGSVideoView;
    private MyGSDocView mGlDocView;
    private static final String DURATION = "DURATION";


    @Bind(R.id.id_live_send_msg)
    ChatEditText et_send_msg;
    @Bind(R.id.impchatview)
    GSImplChatView impchatview;


    @Bind(R.id.lv_chat)
    ListView lv_chat;
    /**
     * Fed one ChatMsg at a time by the SHOW_HISTORY case of handler, which also scrolls the list
     * to its last row.
     */
    ChatAdapter chatAdapter;
    /**
     * Live player; livePlay builds a new one on every call, so each earlier instance has to be
     * left and released first, as TimerCount, the PC button, onNetEvent and onDestroy do.
     */
    Player mPlayer;


    //切换线路
    @Bind(R.id.tv_change_live_line)
    TextView tv_live_line_switch;

    //当前线路
    @Bind(R.id.id_line_way)
    TextView tv_line_way;

    //点播使用
    VODPlayer mVodPlayer;
    /**
     * Created on the first initVod call and reused; its listener hands the resolved playback id to
     * vodPlayer.
     */
    private VodSite vodSite;
    @Bind(R.id.id_second)
    TextView tv_second;
    @Bind(R.id.id_minute)
    TextView tv_mimute;

    //点播功能布局
    @Bind(R.id.id_vod_function)
    LinearLayout vod_function_layout;

    private DownloadManager downloadManager;
    /**
     * Passed into every InitParam built by initParam, for both live and recorded joins.
     */
    private ServiceType serviceType = ServiceType.WEBCAST;
    SyncManager syncManager;
    //获得直播间ID
    String liveId = "";
    //获得课程名称
    private String liveName = "";
    //本地视频路径
    private String localVideoPath = "";
    //商品信息
    private UserGoods.DataEntity goods;
    //直播课程实体类
    LiveCourse liveCourse;

    /**
     * Rejoin countdown for live mode; it is cancelled when the user moves playback to a PC, on a
     * "234G" event and in onDestroy.
     */
    TimerCount timerCount;

    /**
     * Grows by each page of chat history the VodSite listener delivers; it is never cleared in
     * this class.
     */
    public List<ChatMsg> historyChatData = new ArrayList<ChatMsg>();
    /**
     * Paired with tomatoTimer; stopTomatoTimer cancels and nulls both so startTomatoTimer builds
     * fresh ones, because a cancelled java.util.Timer cannot schedule again and a TimerTask can be
     * scheduled only once.
     */
    private TimerTask tomatoTask;
    //变量，是否是直播
    private boolean isLive = true;


    /**
     * Built by initDownloadInfo; downloadLive builds it on demand when it is still null.
     */
    private VodDownLoader mVodDownLoader;
    //根据屏幕宽度/高度来设预览窗口的大小
    int screenWidth;
    /**
     * Refreshed by getScreenSize in initView and on each orientation change, so the floating-box
     * bounds follow the current orientation.
     */
    int screenHeight;
    //控件边距
    int top;
    /**
     * top, left, right and bottom are scratch values shared by the floating-box touch handler,
     * reLayout, normalPosition and fullscreenPosistion; reLayout applies left and top as the box's
     * margins.
     */
    int left;
    int right;
    int bottom;
    /**
     * Last position dragged on the seek bar; it is applied to the recorded player once when the
     * drag ends.
     */
    int currentVideoProgress;
    /**
     * True while the user drags the seek bar, so updateProgress stops moving the thumb under the
     * finger.
     */
    boolean isTouch=false;
    /**
     * Set to one third of the screen height, e.g. 640 for a 1920-pixel-high screen, in onVideoSize
     * and videoNormalScreen.
     */
    int videoHeight;
    /**
     * Message code on handler for one chat row to append.
     */
    private final static int SHOW_HISTORY = 0x355;

    /**
     * MSG_ codes are the what values posted to vodHandler by the VODPlayer listener; mHandler also
     * switches on MSG_ON_SEEK and MSG_ON_POSITION.
     */
    private static final int MSG_PAUSE = 0;
    private static final int MSG_PLAY = 1;
    private static final int MSG_ON_INIT = 2;
    private static final int MSG_ON_SEEK = 3;
    private static final int MSG_ON_POSITION = 4;
    int dimen210;
    /**
     * dimen200 and dimen140 are the floating box's width and height in pixels, used for its layout
     * params and for every drag and snap bound.
     */
    private int dimen200;
    private int dimen140;
    /**
     * Gap kept from the screen edge when the box snaps left or right and when it is placed in full
     * screen.
     */
    private int dimen30Padded;
    RelativeLayout rl_ll_view;

    //播放源切换视频/ppt
    @Bind(R.id.iv_live_switch)
    ImageView iv_switch;
    /**
     * Created lazily by startTomatoTimer and nulled by stopTomatoTimer.
     */
    private Timer tomatoTimer;
    //播放器控制器出现动画/消失动画
    private TranslateAnimation titleInAnimation;
    /**
     * These four animations are built once in initAnim and reused by every showController and
     * hideController call.
     */
    private TranslateAnimation titleOutAnimation;
    private TranslateAnimation controllerInAnimation;
    private TranslateAnimation controllerOutAnimation;

    //播放进度控制seekbar
    private SeekBar mSeekBarPlayViedo;
    /**
     * Controller auto-hide timer; startTime replaces it on every showController call and stopTime
     * cancels it.
     */
    private CountDownTimer countDownTimer;

    //悬浮窗布局
    LinearLayout rl_float_box;
    /**
     * Not-started overlay, toggled from player callbacks through setNotstartLayoutVisible.
     */
    @Bind(R.id.rl_live_unstart_remind)
    RelativeLayout live_unstart_layout;
    @Bind(R.id.rl_live_root_box)
    RelativeLayout rl_live_root_box;
    @Bind(R.id.rl_live_switch_way)
    RelativeLayout live_line_switch_layout;
    //播放线路
    //默认播放ctc 中国电信
    String currentLineway = "ctc";

    public final static int RESIZE_VIDEO = 0x37F;
    //播放速度

    private int vodSpeed = 1;

    //到pc端播放上次观看的视屏
    private String pcLiveId = "";

    //点击pc播放的视屏id

    private int liveidOnpc = -1;

    //直播item列表ID
    int currentLiveIndex = 0;
    /**
     * Set by onVideoBegin and onPublish; while it is false, each TimerCount tick tears down and
     * rejoins the live room.
     */
    boolean isLiveBegin = false;

    /**
     * Watched seconds, seeded in initData from the newest stored record of type 3 and raised by
     * one on each timer tick; stopTomatoTimer saves it as a cumulative total.
     */
    long tomatoWatchDuration = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        // Subscribes onNetEvent to string events; the matching unregister is the last step of
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Dimensions are read once here in pixels; getDimensionPixelSize already returns an int,
        // so the casts change nothing.
        dimen210 = (int) getResources().getDimensionPixelSize(R.dimen.d_210);
        dimen200 = (int) getResources().getDimensionPixelSize(R.dimen.d_200);
        dimen140 = (int) getResources().getDimensionPixelSize(R.dimen.d_140);
        // Adds 20 pixels to d_30; for example, a d_30 of 90 px gives 110.
        dimen30Padded = (int) getResources().getDimensionPixelSize(R.dimen.d_30) + 20;


        // Fills screenWidth and screenHeight before onStart first places the floating box.
        getScreenSize();
    }

    @Override
    protected void initData() {
        super.initData();


        // initData can run again from onClick (stop PC play, continue, allow mobile data), so
        // every step here has to tolerate being repeated.
        downloadManager = DownloadService.getDownloadManager(LiveActivity.this);
        syncManager = SyncService.getSyncManager(SiFaApplication.getContext());
        // Requires a stored user, since it is dereferenced without a check; the nickname and
        // avatar URL are handed to the chat adapter.
        UserInfo.DataEntity userEntity = SPUtils.getInstance(this).getUser();
        String nickName = userEntity.getNickName();
        String headImageUrl = userEntity.getHeadImageUrl();
        chatAdapter = new ChatAdapter(this, nickName, headImageUrl);
        lv_chat.setAdapter(chatAdapter);

        // initAnim has to run before touchVideoMask, because showController and hideController
        // start these animations.
        initAnim();
        touchVideoMask();


        // Must run before any player is built, since livePlay and vodPlayer attach mGSVideoView
        // from the floating box; its own null check keeps repeat calls from adding a second box.
        createFloatBoxView();

        // A non-empty value means this course is marked as playing on a PC; the gates below then
        // show the stop-PC overlay instead of playing.
        pcLiveId = SPUtils.getInstance(this).getLivePCId();


        // Fetches at most one record with ttype 3, newest ttime first, so watch time resumes from
        // the last saved total; with no record, the count keeps its current value.
        ArrayList<TomatoRecord> tomatoRecords = SiFaApplication.getDb().query(
                QueryBuilder.create(TomatoRecord.class).whereEquals("ttype", 3).appendOrderDescBy("ttime").limit(0, 1));
        if (tomatoRecords != null && tomatoRecords.size() > 0) {
            tomatoWatchDuration = tomatoRecords.get(0).getTwatchtimes();
        }

        // Set before any player is built; vodPlayer and initDownloadInfo set it again.
        GenseeConfig.isNeedChatMsg = true;
        //判断是否是直播
        isLive = getIntent().getBooleanExtra("isLive", false);

        if (isLive) {
            //加载直播
            liveCourse = (LiveCourse) getIntent().getSerializableExtra("todayLive");
            // Live mode requires the "todayLive" extra, because it is dereferenced here without a
            // check.
            liveName = liveCourse.getLiveName();
            tv_title.setText(liveName);
            impchatview.setVisibility(View.VISIBLE);
            lv_chat.setVisibility(View.GONE);
            llPlayControllBox.setVisibility(View.GONE);
            tvTimeInfo.setText(getString(R.string.live_time, TimeUtils.getHMS(liveCourse.getStartTime()), TimeUtils.getHMS(liveCourse.getEndTime())));
            tvTimeInfo.setVisibility(View.VISIBLE);
            vod_function_layout.setVisibility(View.GONE);
            tv_line_way.setVisibility(View.VISIBLE);
            //第一次判断网络
            if (!NetworkUtils.isInWifi(LiveActivity.this) && !SPUtils.getInstance(getApplicationContext()).is234g()) {
                // First gate: not on Wi-Fi and mobile data not yet allowed. The toast and the
                // allow overlay appear, and playback waits for the allow button.
                ToastAlone.shortToast(LiveActivity.this, R.string.video_234g_off_disable);
                if (open_4G_play_layout != null)
                    open_4G_play_layout.setVisibility(View.VISIBLE);
                //停止点击全屏，不可点击
                ll_video_mask.setEnabled(false);
                hideController();
                return;
            }
            // Second gate: mobile data is allowed, but the user has not yet tapped continue in
            // this session (isContinue still true), so the continue overlay is shown.
            if (!NetworkUtils.isInWifi(LiveActivity.this) && SPUtils.getInstance(getApplicationContext()).is234g() && isContinue) {
                if (continue_4GPlay_layout != null) {
                    continue_4GPlay_layout.setVisibility(View.VISIBLE);
                }
                ll_video_mask.setEnabled(false);
                hideController();
                return;
            }
            // Third gate: playback is marked as running on a PC, so the stop-PC overlay waits for
            // id_stop_pc_play.
            if (!TextUtils.isEmpty(pcLiveId)) {//当前直播正在pc端播放
                stop_pc_layout.setVisibility(View.VISIBLE);
                ll_video_mask.setEnabled(false);
                hideController();
                return;
            }
            // Rejoin timer for the live room: 1 * 60 * 60 * 1000 = 3,600,000 ms in total, ticking
            // every 30 * 1000 = 30,000 ms, so it ticks up to 120 times. Each tick leaves and
            // releases the player and calls livePlay() again only while isLiveBegin is false.
            if (timerCount != null) {
                // Cancels any earlier countdown, so repeated initData calls do not leave two
                // timers rejoining the room.
                timerCount.cancel();
            }
            timerCount = new TimerCount(1 * 60 * 60 * 1000, 30 * 1000);
            timerCount.start();
            // Joins at once; later ticks of timerCount rejoin for as long as isLiveBegin stays
            // false.
            livePlay();
        } else {
            // Recorded mode: liveId may be absent, in which case it stays null and the online path
            // below is taken.
            liveId = getIntent().getStringExtra("liveId");
            String cachedLiveName = getIntent().getStringExtra("liveName");
            // Defaults to -1 when the extra is missing; the PC button sends this id only for
            // locally cached playback.
            liveidOnpc = getIntent().getIntExtra("liveIdOnPC", -1);

            impchatview.setVisibility(View.GONE);
            lv_chat.setVisibility(View.VISIBLE);
            llPlayControllBox.setVisibility(View.VISIBLE);
            tvTimeInfo.setVisibility(View.GONE);
            tv_line_way.setVisibility(View.GONE);
            //点播
            if (TextUtils.isEmpty(liveId) || (!TextUtils.isEmpty(liveId) && TextUtils.isEmpty(SPUtils.getInstance(this).getDownloadLivePath(liveId)))) {
                // Reached when liveId is empty or has no downloaded path; the condition reduces to
                // exactly that. The "LiveInfo" extra is then dereferenced at once, so it is
                // required.
                liveCourse = (LiveCourse) getIntent().getSerializableExtra("LiveInfo");
                goods = (UserGoods.DataEntity) getIntent().getSerializableExtra("goods");
                tv_title.setText(liveCourse.getLiveName());
                liveName = liveCourse.getLiveName();
                vod_function_layout.setVisibility(View.VISIBLE);

                // Starts at the first segment; onPlayStop advances the index and initParam reads
                // it.
                currentLiveIndex = 0;
                // With an empty segment list nothing plays here, and control falls through to
                // initDownloadInfo.
                if (liveCourse != null && liveCourse.getPlayBackList().size() > 0) {
                    if (!TextUtils.isEmpty(pcLiveId)) {
                        stop_pc_layout.setVisibility(View.VISIBLE);
                        ll_video_mask.setEnabled(false);
                        hideController();
                        return;
                    } else {
                        // Streams online when the first segment has no webcast id or no downloaded
                        // file; otherwise it plays that file directly.
                        if (TextUtils.isEmpty(liveCourse.getPlayBackList().get(0).getWebcastId()) || TextUtils.isEmpty(SPUtils.getInstance(this).getDownloadLivePath(liveCourse.getPlayBackList().get(0).getWebcastId()))) {
                            //第一次判断网络
                            if (!NetworkUtils.isInWifi(LiveActivity.this) && !SPUtils.getInstance(getApplicationContext()).is234g()) {
                                ToastAlone.shortToast(LiveActivity.this, R.string.video_234g_off_disable);
                                if (open_4G_play_layout != null)
                                    open_4G_play_layout.setVisibility(View.VISIBLE);
                                //停止点击全屏，不可点击
                                ll_video_mask.setEnabled(false);
                                hideController();
                                return;
                            } else if (!NetworkUtils.isInWifi(LiveActivity.this) && SPUtils.getInstance(getApplicationContext()).is234g()) {
                                // Recorded mode has no isContinue check, so the continue overlay
                                // appears on every launch over mobile data; its button resumes or
                                // calls initVod without rerunning initData.
                                if (continue_4GPlay_layout != null) {
                                    continue_4GPlay_layout.setVisibility(View.VISIBLE);
                                }
                                ll_video_mask.setEnabled(false);
                                hideController();
                                return;
                            } else {
                                // On Wi-Fi, playback starts through VodSite, which resolves the
                                // playback id and then calls vodPlayer.
                                initVod();
                            }
                        } else {
                            // The first segment is already downloaded, so the download and PC
                            // buttons are hidden before it plays from the local path.
                            downButton.setVisibility(View.GONE);
                            iv_live_to_pc.setVisibility(View.GONE);
                            vodPlayer(SPUtils.getInstance(this).getDownloadLivePath(liveCourse.getPlayBackList().get(0).getWebcastId()));
                        }
                    }
                }
            } else {//播放本地缓存
                // Local cache path: the title comes from the "liveName" extra, because no
                // LiveCourse is read in this branch.
                tv_title.setText(cachedLiveName);
                downButton.setVisibility(View.GONE);
                vod_function_layout.setVisibility(View.VISIBLE);
                iv_live_to_pc.setVisibility(View.GONE);

                // The PC gate still applies to cached playback.
                if (!TextUtils.isEmpty(pcLiveId)) {
                    stop_pc_layout.setVisibility(View.VISIBLE);
                    ll_video_mask.setEnabled(false);
                    hideController();
                    return;
                } else {
                    vodPlayer(SPUtils.getInstance(this).getDownloadLivePath(liveId));
                }
            }

            // Reached by every recorded path that passed its gates, including cached playback and
            // an empty segment list.
            initDownloadInfo();
        }

        // If the activity starts already in landscape, onConfigurationChanged does not fire, so
        // the full-screen layout is applied here; a gate that returned early skips this step.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoFullScreen();
        }
    }

    //初始化监听
    @Override
    protected void initListener() {
        super.initListener();
        // The activity itself is the click listener, and onClick dispatches by view id.
        iv_switch.setOnClickListener(this);
        speedButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
        ll_video_mask.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivFullScreen.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tv_line_way.setOnClickListener(this);

        tv_live_line_switch.setOnClickListener(this);
        iv_live_to_pc.setOnClickListener(this);
        stop_pc_play.setOnClickListener(this);
        tv_allow_4G_paly.setOnClickListener(this);
        tv_continue_play.setOnClickListener(this);
        // The seek bar drives only the recorded player; in live mode its box is hidden.
        sk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only user drags (fromUser) change the pending position and its label;
                // setProgress calls from updateProgress pass false and are ignored here.
                if (b) {
                    currentVideoProgress = i;
                    tv_current_progress.setText(TimeUtils.formatTime(i));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks once when the drag ends rather than on every change, and isTouch is
                // cleared first so position updates move the thumb again.
                isTouch = false;
                if (mVodPlayer != null) {
                    mVodPlayer.seekTo(currentVideoProgress);
                }
            }
        });
    }

    //录播模式加载
    final void initVod() {
        // A fresh listener is set on each call, so after a segment change only the newest listener
        // reacts; getVodObject uses the segment chosen by currentLiveIndex in initParam.
        if (vodSite == null) {
            vodSite = new VodSite(this);
        }
        // onVodObject is the only callback here that starts playback; the error and detail
        // callbacks just log or do nothing.
        vodSite.setVodListener(new VodSite.VodListener() {
            @Override
            public void onChatHistory(String vodId, List<ChatMsg> list, int pageIndex, boolean more) {
                // A null page is skipped; non-null pages are appended in arrival order.
                if (list != null) {
                    historyChatData.addAll(list);
                }
            }

            @Override
            public void onQaHistory(String vodId, List<QAMsg> list, int pageIndex, boolean more) {
            }

            @Override
            public void onVodErr(int errCode) {
            }

            @Override
            public void onVodObject(String vodId) {
                //获得点播对象后开始播放
                liveId = vodId;
                // liveId now holds the id being played, which downloadLive and the PC button read
                // later.
                vodPlayer(vodId);
            }

            @Override
            public void onVodDetail(VodObject vodObject) {
                GenseeLog.d("LiveActivity", "onVodDetail " + vodObject);
            }
        });
        vodSite.getVodObject(initParam());
    }

    /**
     * 初始化录播 与直播参数
     */

    private InitParam initParam() {

        // Builds the join parameters from current state: the live course's webcast id and token in
        // live mode, or the segment at currentLiveIndex in recorded mode.
        InitParam param = new InitParam();
        //域名
        param.setDomain("school.gensee.example");
        // isLive is checked first, so a live join never reads the playback list.
        if (isLive) {
            //直播id
            param.setLiveId(liveCourse.getWebcastId());
            //参加直播的web验证密码
            param.setJoinPwd(liveCourse.getToken());
        } else if (liveCourse != null && liveCourse.getPlayBackList().size() > 0) {//录播

            // A single segment always uses index 0; with several, currentLiveIndex chooses, e.g.
            // after the first segment stops, onPlayStop sets it to 1. With a null course or an
            // empty list, no id is set.
            if (liveCourse.getPlayBackList().size() == 1) {
                param.setLiveId(liveCourse.getPlayBackList().get(0).getWebcastId());
                param.setJoinPwd(liveCourse.getPlayBackList().get(0).getToken());

            } else if (liveCourse.getPlayBackList().size() > 1) {
                param.setLiveId(liveCourse.getPlayBackList().get(currentLiveIndex).getWebcastId());
                param.setJoinPwd(liveCourse.getPlayBackList().get(currentLiveIndex).getToken());
            }
        }
        // Both the nickname and the user id come from the stored user; the id is 2000000000 plus
        // the uid computed as a long, so uid 42 gives 2000000042 without int overflow.
        String nickName = SPUtils.getInstance(this).getUser().getNickName();
        // Without a nickname, the uid as text is used instead, e.g. "42", and the user is told by
        // toast.
        if (!TextUtils.isEmpty(nickName)) {
            param.setNickName(nickName);
        } else {
            param.setNickName(SPUtils.getInstance(this).getUser().getUid() + "");
            ToastAlone.shortToast(LiveActivity.this, "您的昵称是随机的哦!");
        }
        //用户ID

        param.setUserId(2000000000L + SPUtils.getInstance(this).getUser().getUid());
        param.setServiceType(serviceType);
        return param;
    }

    /**
     * 录播
     *
     * @param path
     */
    final void vodPlayer(String path) {
        // path is either a downloaded file path or a playback id from onVodObject; a null value
        // shows a toast and returns without touching the player.
        if (null == path) {
            Toast.makeText(this, "路径不对", Toast.LENGTH_SHORT).show();
            return;
        }
        GenseeConfig.isNeedChatMsg = true;
        // One VODPlayer is reused; release() does not null it, so after a segment change the same
        // instance plays again.
        if (mVodPlayer == null) {
            mVodPlayer = new VODPlayer();
        }


        // Starts with the small floating-box video and the large document view; switchLiveView
        // later rebinds them through changeShowSource.
        mVodPlayer.setGSVideoView(mGSVideoView);
        mVodPlayer.setGSDocViewGx(mGlDocView_max);
        // Callbacks post to vodHandler or handler, or use runOnUiThread helpers, rather than
        // changing views directly.
        VODPlayer.OnVodPlayListener vodListener = new VODPlayer.OnVodPlayListener() {

            @Override
            public void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docInfos) {
                // duration is boxed as an Integer in obj, and the MSG_ON_INIT case unboxes it the
                // same way.
                Message msg = vodHandler.obtainMessage();
                msg.what = MSG_ON_INIT;
                msg.obj = duration;
                vodHandler.sendMessage(msg);
            }

            @Override
            public void onPlayStop() {
                // Move on to the next playback segment, or wrap back to the first one
                if (liveCourse != null && liveCourse.getPlayBackList().size() > 1) {
                    // With three segments, stops at index 0 and 1 move on to 1 and 2; a stop at
                    // index 2 resets the index to 0 without starting playback again.
                    int index = currentLiveIndex + 1;
                    if (liveCourse.getPlayBackList().size() > index) {
                        currentLiveIndex = index;
                        // The order matters: release the current stream, zero the progress bar,
                        // resolve and play the next segment, then announce it.
                        release();
                        updateProgress(0L);
                        initVod();
                        showNextLiveToast();
                    } else {
                        currentLiveIndex = 0;
                    }
                }
                Log.v("PCPLAY:", "stop--");
                // Every stop, including a segment change, saves the watch-time total through
                // stopTomatoTimer.
                stopTomatoTimer();
            }

            @Override
            public void onPosition(int position) {
                // Pending position messages are dropped first, so only the newest position is
                // applied and the queue cannot build up.
                vodHandler.removeMessages(MSG_ON_POSITION);
                Message msg = vodHandler.obtainMessage();
                msg.what = MSG_ON_POSITION;
                msg.obj = position;
                vodHandler.sendMessage(msg);
            }

            @Override
            public void onVideoSize(int position, int videoWidth, int videoHeight) {
                showToPCImage();
                // Stores a third of the screen height, e.g. 1920 gives 640.
                LiveActivity.this.videoHeight = ScreenUtils.getScreenHeight(LiveActivity.this) / 3;
                vodHandler.sendEmptyMessage(895);
            }

            @Override
            public void onPageSize(int position, int width, int height) {
            }

            @Override
            public void onAudioLevel(int level) {
            }

            @Override
            public void onCaching(boolean isCaching) {
            }

            @Override
            public void onChat(List<ChatMsg> chatMsgs) {
                if (chatMsgs == null) {
                    return;
                }
                // Each chat message is posted separately, so the list grows and scrolls once per
                // row.
                for (ChatMsg chatMsg : chatMsgs) {
                    Message msg = handler.obtainMessage();
                    msg.what = SHOW_HISTORY;
                    msg.obj = chatMsg;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onDocSwitch(int position, String docId) {
            }

            @Override
            public void onPlayPause() {
                // Pause and resume go through vodHandler to switch the icon, the pause flag and
                // the watch timer together.
                vodHandler.sendEmptyMessage(MSG_PAUSE);
            }

            @Override
            public void onPlayResume() {
                vodHandler.sendEmptyMessage(MSG_PLAY);
            }

            @Override
            public void onSeek(int position) {
                vodHandler.obtainMessage(3, Integer.valueOf(position)).sendToTarget();
            }

            @Override
            public void onVideoStart() {
                showToPCImage();
                Log.v("PCPLAY:", "start--");
            }

            @Override
            public void onError(int errCode) {
                Log.v("VODPLAY", "eeee==" + errCode);
            }
        };
        mVodPlayer.play(path, vodListener, "", false);
    }

    /**
     * Created during activity construction on the main thread, so its messages run there.
     */
    Handler vodHandler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PLAY:
                    // Resume builds a fresh Timer through startTomatoTimer, since the pause case
                    // below nulled the old one via stopTomatoTimer.
                    VIEDOPAUSEPALY = 0;
                    ivPlay.setImageResource(R.mipmap.icon_vod_play);
                    startTomatoTimer();
                    break;
                case MSG_PAUSE:
                    VIEDOPAUSEPALY = 1;
                    ivPlay.setImageResource(R.mipmap.icon_vod_pause);
                    stopTomatoTimer();
                    break;
                case MSG_ON_POSITION:
                    int current = (Integer) msg.obj;
                    // While paused (flag 1), incoming positions are ignored, so the bar stays
                    // where playback stopped.
                    if (VIEDOPAUSEPALY == 0) {
                        updateProgress(current);
                    }
                    break;

                case MSG_ON_INIT:
                    // The duration becomes the seek bar maximum and the total-time label, in the
                    // same units as the positions passed to updateProgress.
                    int duration = (Integer) msg.obj;
                    VIEDOPAUSEPALY = 0;
                    sk.setMax(duration);
                    tv_live_time.setText(TimeUtils.formatTime(duration));
                    startTomatoTimer();
                    break;
            }
        }
    };

    Handler mHandler = new Handler() {

        // MSG_ON_SEEK does nothing; the position case acts only when obj is a Long and
        // mSeekBarPlayViedo is set, and drops the message otherwise.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ON_SEEK:
                    break;
                case MSG_ON_POSITION:
                    if (mSeekBarPlayViedo != null && msg.obj instanceof Long) {
                        mSeekBarPlayViedo.setProgress(((Long) msg.obj).intValue());
                    }
                    break;
            }
        }
    };


    /**
     * Runs on the main thread and serves both chat rows and the watch-time check sent by each
     * tomato timer tick.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_HISTORY:
                    // Appends the row, then selects the last index, e.g. with 12 rows it selects
                    // index 11.
                    chatAdapter.updateListView((ChatMsg) msg.obj);
                    int number = lv_chat.getCount();
                    lv_chat.setSelection(number - 1);

                    break;
                case 1:
                    // Checked after each one-second increment, so it fires at 1500, 3000 and so
                    // on, once per 1500 watched seconds (25 minutes); at 0 it is skipped.
                    if (tomatoWatchDuration > 0 && tomatoWatchDuration % 1500 == 0) {
                        int max = SPUtils.getInstance(getApplicationContext()).getTomatoSize();
                        SPUtils.getInstance(getApplicationContext()).setTomatoSize(max + 1);
                        Tomato tomato = new Tomato();
                        // The id is the uid, an underscore and the current epoch milliseconds,
                        // e.g. uid 42 gives "42_" followed by the time.
                        tomato.setTid(new StringBuilder(String.valueOf(SPUtils.getInstance(getApplicationContext()).getUser().getUid())).append("_").append(System.currentTimeMillis()).toString());
                        tomato.setCustomerId(SPUtils.getInstance(getApplicationContext()).getUser().getUid());
                        tomato.setType(1);
                        tomato.setSubType(1);
                        tomato.setContent("1");
                        tomato.setTomatoType(3);
                        tomato.setCreateTime(System.currentTimeMillis());
                        tomato.setTmonth(TimeUtils.getFormatDateForMonth());
                        tomato.setTday(TimeUtils.getFormatDateForDay());
                        syncManager.syncTomatoSize(tomato);
                        // The popup is anchored to the root layout and, with the posted runnable
                        // below, is dismissed after 5000 ms.
                        TomatoPopWindow pop = new TomatoPopWindow(LiveActivity.this).showPop(rl_live_root_box, 3);
                        pop.setContent(getResources().getString(R.string.cong_video));
                        pop.setImage(R.drawable.tomato_one);
                        final TomatoPopWindow tomatoPopWindow = pop;
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                tomatoPopWindow.disMissPop();
                            }
                        }, 5000);
                    }
                    break;
            }
        }
    };


    /**
     * init param and play
     */
    private void livePlay() {
        // A new Player is built on every call; callers must already have left and released the
        // previous one.
        mPlayer = new Player();
        mPlayer.setGSVideoView(mGSVideoView);
        mPlayer.setGSDocViewGx(mGlDocView_max);

        // The main document view fills its area and the small video is stretched to fill its box
        // in both axes.
        mGlDocView_max.showFillView();
        mGSVideoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);
        mPlayer.setOnChatListener(new OnChatListener() {
            @Override
            public void onChatWithPerson(ChatMsg chatMsg) {
            }

            /**
             * The message-parts form of the chat callbacks (other SDK versions) is only logged.
             */
            public void onChatWithPerson(long sender, String nick, int role, String content, String htmlContent, int receive) {
                Log.v("LIVEPLAYINGLIVECHAT:", "发送者ID:" + sender);
            }

            public void onChatWithPublic(long sender, String nick, int role, String content, String htmlContent, int context) {
                Log.v("LIVEPLAYINGLIVECHAT:", "发送者ID:" + sender + "==发送者名称:" + nick + "===发送者角色:" + role + "==纯文本:" + content + "==富文本:" + htmlContent + "==发送者聊天ID:" + context);
            }

            @Override
            public void onChatWithPublic(ChatMsg chatMsg) {
                // Public chat messages are queued to handler, which appends them on the main
                // thread.
                Message msg = handler.obtainMessage();
                msg.what = SHOW_HISTORY;
                msg.obj = chatMsg;
                handler.sendMessage(msg);
            }

            @Override
            public void onMute(boolean isMute) {
            }

            @Override
            public void onRoomMute(boolean isMute) {
            }

            @Override
            public void onReconnection() {
            }

            @Override
            public void onPublish(boolean isPlaying) {
            }

            @Override
            public void onChatcensor(String type, String id) {
            }
        });
        // In live mode the SDK's own chat view shows chat, and lv_chat is hidden.
        mPlayer.setGSChatView(impchatview);
        // Joins with the live branch of initParam; results arrive in onJoin and failures in onErr.
        mPlayer.join(getApplicationContext(), initParam(), new OnPlayListener() {
            @Override
            public void onJoin(int result) {
                String msg = null;
                // Maps the join result to toast text, e.g. 11 also shows the not-started overlay;
                // unknown codes show the number itself.
                switch (result) {
                    case 6:
                        msg = "加入成功";
                        mHandler.sendEmptyMessage(4);
                        Log.v("LIVEPLAYING:", "joinSuccess");
                        break;
                    case 7:
                        msg = "正在加入";
                        break;
                    case 8:
                        msg = "连接失败";
                        Log.v("LIVEPLAYING:", "connectedfail");
                        break;
                    case 10:
                        msg = "连接服务器失败";
                        Log.v("LIVEPLAYING:", "servicefail");
                        break;
                    case 11:
                        msg = "直播还未开始";
                        Log.v("LIVEPLAYING:", "notstart");
                        setNotstartLayoutVisible(true);
                        break;
                    case 12:
                        msg = "人数已满";
                        break;
                    default:
                        msg = "加入返回错误" + result;
                        Log.v("LIVEPLAYING:", "erriiii" + result);
                        break;
                }
                ToastAlone.shortToast(LiveActivity.this, msg);
            }

            @Override
            public void onUserJoin(com.gensee.routine.UserInfo info) {
            }

            @Override
            public void onUserLeave(com.gensee.routine.UserInfo info) {
            }

            @Override
            public void onUserUpdate(com.gensee.routine.UserInfo info) {
            }

            @Override
            public void onRosterTotal(int total) {
            }

            @Override
            public void onReconnecting() {
                ToastAlone.shortToast(LiveActivity.this, "网络异常,连接中断");
            }

            @Override
            public void onLeave(int reason) {
                String tip = "您已退出直播间";
                switch (reason) {
                    case 1:
                        tip = "您已经退出直播间";
                        break;
                    case 2:
                        tip = "您已被踢出直播间";
                        mHandler.sendEmptyMessage(5);
                        break;
                    case 3:
                        tip = "连接超时，您已经退出直播间";
                        break;
                    case 4:
                        tip = "直播已经停止";
                        // Reason 4 opens the evaluation screen for this course and closes the
                        // activity; live mode always has liveCourse set, so the call is reached
                        // with a course.
                        LiveEvaluateActivity.actionStart(LiveActivity.this, liveCourse.getLiveId());
                        finish();
                        break;
                    case 5:
                        tip = "您已退出直播间，请检查网络、直播间等状态";
                        break;
                }
                if (tip != null) {
                    ToastAlone.shortToast(LiveActivity.this, tip);
                }
                // Any leave reason saves the watch time.
                stopTomatoTimer();
                Log.v("LIVEPLAYING:", "leave----");
            }

            @Override
            public void onCaching(boolean isCaching) {
                // Hides the not-started overlay on every caching callback, whatever the flag is.
                setNotstartLayoutVisible(false);
            }

            @Override
            public void onErr(int errCode) {
                String msg = null;
                // Known error codes get a fixed message; any other code is shown by number.
                switch (errCode) {
                    case -107:
                        msg = "initparam参数不全";
                        break;
                    case -104:
                        msg = "网络不可用，请检查网络连接正常后再试";
                        break;
                    case -103:
                        msg = "站点不可用，请联系客服或相关人员";
                        break;
                    case -100:
                        msg = "域名domain不正确";
                        break;
                    case 0:
                        msg = "编号不存在";
                        break;
                    case 4:
                        msg = "口令错误";
                        break;
                    case 5:
                        msg = "站点登录帐号或登录密码错误";
                        break;
                    case -108:
                        msg = "第三方认证失败";
                        break;
                    case -106:
                        msg = "service  错误，请确认是webcast还是training";
                        break;
                    case -101:
                        msg = "请求超时，稍后重试";
                        break;
                    default:
                        msg = "错误：errCode = " + errCode;
                        break;
                }
                if (msg != null) {
                    ToastAlone.shortToast(LiveActivity.this, msg);
                }
                Log.v("LIVEPLAYING:", "err---" + msg);
            }

            @Override
            public void onDocSwitch(int docType, String docName) {
            }

            @Override
            public void onVideoBegin() {
                // Once true, TimerCount ticks stop rejoining the room.
                isLiveBegin = true;
                // Cancels the controller auto-hide countdown, not the rejoin TimerCount; rejoining
                // stops because of the flag above.
                stopCountDownTimer();
                setNotstartLayoutVisible(false);
            }

            @Override
            public void onVideoEnd() {
                stopTomatoTimer();
            }

            @Override
            public void onVideoSize(int width, int height, boolean isAs) {
            }

            @Override
            public void onAudioLevel(int level) {
            }

            @Override
            public void onPublish(boolean isPlaying) {
                //直播开始后隐藏未开始提示并开始计时
                isLiveBegin = isPlaying;
                // The not-started overlay mirrors the publish state: shown when publishing stops,
                // hidden when it starts.
                setNotstartLayoutVisible(!isPlaying);
                if (isPlaying) {
                    stopCountDownTimer();
                    // Stopping first discards any running Timer, so startTomatoTimer builds a new
                    // Timer and task instead of scheduling the same task twice; the stop also
                    // saves a record.
                    stopTomatoTimer();
                    startTomatoTimer();
                    showToPCImage();
                    // The line reported by the player replaces the default, and switchLines cycles
                    // on from it.
                    currentLineway = mPlayer.getCurIdc();
                    Log.v("LIVEPLAYING:", currentLineway);
                }
            }

            @Override
            public void onSubject(String subject) {
            }

            @Override
            public void onPageSize(int pos, int w, int h) {
            }

            @Override
            public void onPublicMsg(long userId, String msg) {
            }

            @Override
            public void onLiveText(String language, String text) {
            }

            @Override
            public void onRollcall(int timeOut) {
            }

            @Override
            public void onLottery(int cmd, String info) {
            }

            @Override
            public void onFileShare(int cmd, String fileName, String fileUrl) {
            }

            @Override
            public void onFileShareDl(int ret, String fileUrl, String fileSaveLocalPath) {
            }

            @Override
            public void onInvite(int type, boolean isOpen) {
            }

            @Override
            public void onScreenStatus(boolean isAs) {
            }

            @Override
            public void onModuleFocus(int focus) {
            }

            @Override
            public void onIdcList(List<PingEntity> list) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Several overlays and buttons share this handler; ids not listed fall through to nothing
        // beyond super.onClick.
        switch (v.getId()) {
            case R.id.ll_video_mask:
                touchVideoMask();
                break;
            case R.id.id_stop_pc_play://点击在手机端播放
                if (!NetworkUtils.isNetworkAvailable(LiveActivity.this)) {
                    Toast.makeText(LiveActivity.this, "请检查网络", Toast.LENGTH_LONG).show();
                } else {
                    // Clears the PC marker before rerunning initData, otherwise the PC gate would
                    // show the overlay again.
                    SPUtils.getInstance(LiveActivity.this).setLivePCId("");
                    stop_pc_layout.setVisibility(View.GONE);
                    ll_video_mask.setEnabled(true);

                    // Tells the server that PC playback stopped; the reply is only logged or
                    // toasted and does not wait to block playback.
                    stopPCPlay();

                    // Rebuilds playback from the start, through the same gates as on launch.
                    initData();

                }
                break;
            case R.id.id_continue_play://显示后继续播放
                // Live mode clears isContinue and reruns initData so the second gate passes;
                // recorded mode calls pause() and resumes only if it reports true, otherwise it
                // starts again through initVod.
                continue_4GPlay_layout.setVisibility(View.GONE);
                ll_video_mask.setEnabled(true);

                if (isLive) {
                    isContinue = false;
                    initData();
                } else {
                    if (mVodPlayer != null && mVodPlayer.pause()) {
                        mVodPlayer.resume();
                    } else {
                        initVod();
                    }

                }

                break;
            case R.id.id_allow_4G_play:
                // Stores the permission so later launches and the first gate pass; playback then
                // restarts the same way as for continue.
                SPUtils.getInstance(getApplicationContext()).set234g(true);
                open_4G_play_layout.setVisibility(View.GONE);
                ll_video_mask.setEnabled(true);
                if (isLive) {
                    initData();
                } else {
                    if (mVodPlayer != null && mVodPlayer.pause()) {
                        mVodPlayer.resume();
                    } else {
                        initVod();
                    }
                }

                break;

            case R.id.iv_play:
                // Only the recorded player responds; the icon and flag change later, when the
                // pause or resume callback reaches vodHandler.
                if (mVodPlayer != null) {
                    if (VIEDOPAUSEPALY == 0) {
                        mVodPlayer.pause();
                    } else if (VIEDOPAUSEPALY == 1) {
                        mVodPlayer.resume();
                    }

                }
                break;
            case R.id.iv_full_screen:
                fullScreen();
                break;
            case R.id.tv_change_live_line:
                switchLines();
                break;
            case R.id.iv_back:
                // In landscape the back icon only returns to portrait; in portrait it releases the
                // recorded player and closes the activity.
                if (!isScreenPortait(getResources().getConfiguration().orientation)) {
                    fullScreen();
                } else {
                    release();
                    finish();
                }
                break;

            case R.id.iv_to_pc:
                if (!NetworkUtils.isNetworkAvailable(LiveActivity.this)) {
                    Toast.makeText(LiveActivity.this, "请检查网络", Toast.LENGTH_LONG).show();
                } else {
                    // Stays -1 when no branch below picks an id, e.g. recorded mode with an empty
                    // segment list.
                    long captureId = -1;
                    if (isLive) {
                        String livedId = "";
                        livedId = liveCourse.getWebcastId();
                        captureId = liveCourse.getLiveId();
                        // Live mode stores the webcast id, stops the rejoin timer and leaves the
                        // room, so nothing rejoins while the PC plays.
                        SPUtils.getInstance(LiveActivity.this).setLivePCId(livedId);
                        if (timerCount != null) {
                            timerCount.cancel();
                        }
                        if (mPlayer != null) {
                            mPlayer.leave();
                            mPlayer.release(this);
                        }
                    } else {
                        // Cached playback stores liveId and sends the id from the "liveIdOnPC"
                        // extra; online playback stores the first segment's webcast id and sends
                        // the course id.
                        if (!TextUtils.isEmpty(liveId) && !TextUtils.isEmpty(SPUtils.getInstance(this).getDownloadLivePath(liveId))) {
                            SPUtils.getInstance(this).setLivePCId(liveId);
                            captureId = liveidOnpc;
                        } else {

                            if (liveCourse != null && liveCourse.getPlayBackList().size() > 0) {
                                SPUtils.getInstance(this).setLivePCId(liveCourse.getPlayBackList().get(0).getWebcastId());
                                captureId = liveCourse.getLiveId();
                            }
                        }
                        // Recorded playback is stopped and released here, while the live player
                        // was left above.
                        release();
                    }
                    // Both modes then show the stop-PC overlay, lock the mask, save watch time,
                    // hide the controller and open the dialog with captureId.
                    stop_pc_layout.setVisibility(View.VISIBLE);
                    ll_video_mask.setEnabled(false);
                    stopTomatoTimer();
                    hideController();
                    WatchVideoOnPCDialog watchVideoOnPCDialog = new WatchVideoOnPCDialog(LiveActivity.this);
                    watchVideoOnPCDialog.show();
                    watchVideoOnPCDialog.setLiveParams(captureId);

                }
                break;

            case R.id.iv_live_switch:
                switchLiveView();
                break;
            case R.id.id_vod_download:
                downloadLive();
                break;
            case R.id.id_play_speed:
                switchSpeed();
                break;
            case R.id.id_line_way:
                switchLines();
                break;
        }

    }

    private void stopPCPlay() {
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callbacks can show toasts.
        RequestService.createNewApiService().stopLivePlayOnPC(2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<BaseResponseBean>() {
                    @Override
                    public void onSuccess(BaseResponseBean temp) {
                        Log.v("onSuccess", temp.toString());
                    }

                    @Override
                    public void onFailure(BaseResponseBean t) {
                        Log.v("onFailure", t.toString());
                        // Any "s" other than 1 shows a failure toast.
                        Toast toast = Toast.makeText(LiveActivity.this, "操作失败", 0);
                        if (!(toast instanceof Toast)) {
                            toast.show();
                        } else {
                            VdsAgent.showToast(toast);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }


                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetEvent(String event) {

        // "234G" signals a switch to mobile data: the allow or continue overlay is shown depending
        // on the stored permission, and playback is paused or left.
        if ("234G".equals(event)) {
            if (!SPUtils.getInstance(getApplicationContext()).is234g()) {
                if (open_4G_play_layout != null) {
                    open_4G_play_layout.setVisibility(View.VISIBLE);
                }
            } else {
                if (continue_4GPlay_layout != null) {
                    continue_4GPlay_layout.setVisibility(View.VISIBLE);
                }
            }
            ll_video_mask.setEnabled(false);
            //停止点击全屏，不可点击
            hideController();
            // Recorded playback is paused and can be resumed from the overlay button.
            if (!isLive) {
                if (mVodPlayer != null) {
                    mVodPlayer.pause();
                }
            }
            // Live playback is fully left and released and the rejoin timer is cancelled; the
            // overlay button then calls initData to join again.
            if (isLive) {
                if (timerCount != null) {
                    timerCount.cancel();
                }
                if (mPlayer != null) {
                    if (mPlayer != null) {
                        mPlayer.leave();
                        mPlayer.release(this);
                    }
                }
            }
        } else if ("noNetwork".equals(event)) {
            // Any other event string is ignored.
            ToastAlone.shortToast(LiveActivity.this, R.string.net_error);
        }
    }


    private void initDownloadInfo() {

        // The listener is set on the manager returned by getInstance, so each call replaces the
        // previous listener.
        LiveDownloadCallbackManager liveDownloadCallbackManager = LiveDownloadCallbackManager.getInstance(LiveActivity.this, downloadManager);
        liveDownloadCallbackManager.setOnDownloadListener(new LiveDownloadCallbackManager.OnDownloadListener() {
            @Override
            public void onDownloadFinished(LiveDownloadCallbackManager.DownloadCallback taskResult, String id) {
                ToastAlone.shortToast(LiveActivity.this, "直播录制文件缓存完成");
                // Cached playback has neither a course nor goods, so a finished download there
                // only shows the toast.
                if (liveCourse == null || goods == null) {
                    return;
                }
                // Built with status 1 for a finished download, while downloadLive records the same
                // fields with 0 when a download is queued.
                DownloadInfo downloadLiveInfo = FileUtils.getDownloadLiveInfo(LiveActivity.this, String.valueOf(SPUtils.getInstance(LiveActivity.this).getUid()),
                        (int) liveCourse.getLiveId(), "", (int) goods.getId(), goods.getGoodsName(), (int) liveCourse.getSubjectId(),
                        liveCourse.getSubjectName(), 1, SPUtils.getInstance(LiveActivity.this).getCategoryId(),
                        liveId, liveName);
                // Moves the entry into the finished list and closes the task with the id that
                // finished.
                downloadManager.addFinish(downloadLiveInfo);
                downloadManager.finishDownload(id);
            }

            @Override
            public void onProgressUpdate(int total, int progress, String id) {

            }

            @Override
            public void onDownloadFailure(LiveDownloadCallbackManager.DownloadCallback taskResult, String id) {

            }

            @Override
            public void onDownloadStart(int result, String id) {

            }
        });
        GenseeConfig.isNeedChatMsg = true;
        // The downloader is keyed by the user's uid as text.
        mVodDownLoader = VodDownLoader.instance(LiveActivity.this, String.valueOf(SPUtils.getInstance(this).getUid()), liveDownloadCallbackManager, null);
        //在WiFi或允许使用手机流量时开启下载
        if (NetworkUtils.isInWifi(LiveActivity.this) || SPUtils.getInstance(getApplicationContext()).is234g()) {
            // Downloading starts only on Wi-Fi or with mobile data allowed; otherwise the
            // downloader exists but stays idle until downloadLive is called.
            mVodDownLoader.download();
            mHandler.sendEmptyMessage(MSG_ON_POSITION);
        }
    }


    /**
     * 录播下载功能
     */

    private void downloadLive() {
        // Without any network nothing happens beyond the toast.
        if (!NetworkUtils.isNetworkAvailable(LiveActivity.this)) {
            Toast.makeText(LiveActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
        } else {
            // Builds the downloader on demand when the page opened through a gate that returned
            // before initDownloadInfo.
            if (mVodDownLoader == null) {
                initDownloadInfo();
            }
            //设置自动下载下一个任务
            mVodDownLoader.setAutoDownloadNext(true);
            // An empty liveId means no id has been resolved yet, and nothing is queued.
            if (!TextUtils.isEmpty(liveId)) {
                int downloadState = mVodDownLoader.download(liveId);

                // Return codes map to toasts, e.g. 2 means another task is running and 1 means
                // this recording is already queued; only 0 records the download.
                switch (downloadState) {
                    case 3:
                        ToastAlone.shortToast(LiveActivity.this, "SD卡异常");
                        break;
                    case 6:
                        ToastAlone.shortToast(LiveActivity.this, "下载地址为空");
                        break;
                    case 2:
                        ToastAlone.shortToast(LiveActivity.this, "当前已有下载任务 。目前的机制是单任务下载");
                        break;
                    case 1:
                        ToastAlone.shortToast(LiveActivity.this, "录制件已在下载队列中");
                        break;
                    case 4:
                        ToastAlone.shortToast(LiveActivity.this, "目标不存在");
                        break;
                    case 5:
                        ToastAlone.shortToast(LiveActivity.this, "传入参数为空");
                        break;
                    case 0:

                        ToastAlone.shortToast(LiveActivity.this, "开始下载，您可以在[我-直播缓存]中查看");
                        // Needs liveCourse and goods, which only the online recorded path reads
                        // from the intent; the entry is recorded with status 0 until the finish
                        // callback adds it again with 1.
                        DownloadInfo downloadLiveInfo = FileUtils.getDownloadLiveInfo(LiveActivity.this, String.valueOf(SPUtils.getInstance(LiveActivity.this).getUid()),
                                (int) liveCourse.getLiveId(), "", (int) goods.getId(), goods.getGoodsName(), (int) liveCourse.getSubjectId(),
                                liveCourse.getSubjectName(), 0, SPUtils.getInstance(LiveActivity.this).getCategoryId(),
                                liveId, liveName);

                        downloadManager.addNot(downloadLiveInfo);
                        Log.v("LiveDownload:", "开始下载");
                        break;
                    default:
                        break;
                }
            }

        }
    }

    /**
     * 切换线路
     */
    private void switchLines() {
        // With no network the line stays unchanged.
        if (!NetworkUtils.isNetworkAvailable(LiveActivity.this)) {
            Toast.makeText(LiveActivity.this, "请检查网络", Toast.LENGTH_SHORT).show();
        } else {
            // Default label, kept when currentLineway matches none of the cases.
            String changeLineWayText = "主线路1";
            // Cycles ctc, cnc, cmc, gwbn, gdctc, usa and back to ctc; from the default ctc, the
            // first tap picks cnc and shows 主线路2. A value outside these six keeps the current
            // line.
            switch (currentLineway) {
                case "ctc":
                    currentLineway = "cnc";
                    changeLineWayText = "主线路2";
                    break;
                case "cnc":
                    currentLineway = "cmc";
                    changeLineWayText = "备用线路1";

                    break;
                case "cmc":
                    currentLineway = "gwbn";
                    changeLineWayText = "备用线路2";

                    break;
                case "gwbn":
                    currentLineway = "gdctc";
                    changeLineWayText = "备用线路3";

                    break;
                case "gdctc":
                    currentLineway = "usa";
                    changeLineWayText = "海外线路";

                    break;
                case "usa":
                    currentLineway = "ctc";
                    changeLineWayText = "主线路1";

                    break;
            }
            // The line picker panel closes as soon as a line is chosen.
            isShowLineSwitch(false);
            //开启切换线路
            OnTaskRet setIdcListener = new OnTaskRet() {
                // Shows the player's description on the UI thread only when the switch succeeded
                // and the description is not empty.
                @Override
                public void onTaskRet(boolean ret, int id, final String desc) {
                    if (ret && !TextUtils.isEmpty(desc)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastAlone.shortToast(LiveActivity.this, desc);
                            }
                        });
                    }
                }
            };
            // In recorded mode there is no live player, so only the label changes.
            if (mPlayer != null) {
                mPlayer.setIdcId(currentLineway, setIdcListener);
            }
            if (tv_line_way != null) {
                tv_line_way.setText(changeLineWayText);
            }


        }

    }

    //切换视频速度

    private void switchSpeed() {
        // Cycles 1 to 2 to 3 and back to 1, matching normal, 1.25 and 1.5 speed; any other value
        // resets to 1.
        PlaySpeed playSpeed = PlaySpeed.SPEED_NORMAL;
        if (vodSpeed == 1) {
            vodSpeed = 2;
            playSpeed = PlaySpeed.SPEED_125;
        } else if (vodSpeed == 2) {
            vodSpeed = 3;
            playSpeed = PlaySpeed.SPEED_150;
        } else {
            vodSpeed = 1;
            playSpeed = PlaySpeed.SPEED_NORMAL;
        }
        // The label follows the new step, e.g. step 2 shows "1.25x语速".
        speedButton.setText((vodSpeed == 1 ? "1" : vodSpeed == 2 ? "1.25" : "1.5") + "x语速");

        // Only the recorded player takes a speed; the null callback ignores the result.
        if (mVodPlayer != null) {
            mVodPlayer.setSpeed(playSpeed, null);
        }


    }

    //直播ppt和视频源切换
    private void switchLiveView() {
        // The check uses the main video view: if video is large, document goes large and video
        // small, otherwise the reverse.
        if (mGSVideoView_max.getVisibility() == View.VISIBLE) {
            mGSVideoView_max.setVisibility(View.GONE);
            mGlDocView_max.setVisibility(View.VISIBLE);
            mGSVideoView.setVisibility(View.VISIBLE);
            mGlDocView.setVisibility(View.GONE);
            // The visibility changes must match the views passed here, or the player would draw
            // into hidden views.
            changeShowSource(mGSVideoView, mGlDocView_max);
        } else {
            mGSVideoView_max.setVisibility(View.VISIBLE);
            mGlDocView_max.setVisibility(View.GONE);
            mGSVideoView.setVisibility(View.GONE);
            mGlDocView.setVisibility(View.VISIBLE);
            changeShowSource(mGSVideoView_max, mGlDocView);
        }


    }

    private void changeShowSource(GSVideoView video, GSDocViewGx ppt) {
        // The live player takes precedence, and the recorded player is rebound only when no live
        // player exists.
        if (mPlayer != null) {
            mPlayer.setGSDocViewGx(ppt);
            mPlayer.setGSVideoView(video);
        } else if (mVodPlayer != null) {
            mVodPlayer.setGSDocViewGx(ppt);
            mVodPlayer.setGSVideoView(video);
        }
    }

    //创建悬浮布局
    private void createFloatBoxView() {
        // Inflates the box only once, while floatView is null; later calls return at once.
        if (floatView == null) {
            floatView = View.inflate(this, R.layout.item_live_float_box, null);
            rl_float_box = (LinearLayout) floatView.findViewById(R.id.rl_float_box);
            rl_ll_view = (RelativeLayout) floatView.findViewById(R.id.id_ll_view);
            mGSVideoView = (GSVideoView) floatView.findViewById(R.id.imvideoview);
            mGlDocView = (MyGSDocView) floatView.findViewById(R.id.imGlDocView);
            mGSVideoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_CENTER_CROP);
            mGlDocView.showFillView();

            // The box is added on top of the root layout, so it floats over the video area and
            // chat.
            rl_live_root_box.addView(floatView);
            // Puts both small views' surfaces above the window, so they are drawn over the large
            // views instead of behind them.
            mGSVideoView.setZOrderOnTop(true);
            mGlDocView.setZOrderOnTop(true);

            // Returning true for every event keeps the whole drag gesture on this box.
            rl_float_box.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // halfWidth sets the width of the centre snap zone used on release.
                    int halfWidth = dimen200 / 2;
                    switch (event.getAction()) {

                        // Down stores the finger's offset inside the box in left and top, which
                        // move reuses to keep that offset while dragging.
                        case MotionEvent.ACTION_DOWN:
                            top = (int) event.getY();
                            left = (int) event.getX();
                            right = (int) event.getRawX() - dimen200;
                            bottom = (int) event.getRawY() - dimen140;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            // The new top margin is the raw finger height minus the box height.
                            top = (int) event.getRawY() - dimen140;

                            // The left margin keeps the grab offset, e.g. a grab 50 px into the
                            // box at raw x 600 gives 550, and is clamped at 0.
                            right = (int) event.getRawX() - left;
                            if (right < 0) {
                                right = 0;
                            }
                            // Moves only while the top stays above the bottom band one box-height
                            // tall; otherwise the box stays put.
                            if (top < (screenHeight - dimen140)) {
                                if (isScreenPortait(getResources().getConfiguration().orientation)) {
                                    top = (int) event.getRawY() - dimen140;
                                    // bottom is only scratch here, clamped at 0 and not used for
                                    // the layout.
                                    bottom -= top;
                                    if (bottom < 0) {
                                        bottom = 0;
                                    }
                                    RelativeLayout.LayoutParams floatLayoutParams = new RelativeLayout.LayoutParams(dimen200, dimen140);
                                    floatLayoutParams.setMargins(right, top, 0, 0);
                                    rl_float_box.setLayoutParams(floatLayoutParams);
                                } else {
                                    RelativeLayout.LayoutParams floatLayoutParams = new RelativeLayout.LayoutParams(dimen200, dimen140);
                                    floatLayoutParams.setMargins(right, top, 0, 0);
                                    rl_float_box.setLayoutParams(floatLayoutParams);
                                }
                            }

                            break;

                        case MotionEvent.ACTION_SCROLL:
                            break;
                        case MotionEvent.ACTION_UP:
                            // On release the box snaps by the zone the finger is in, using a half
                            // box width around the screen centre. For example, with screenWidth
                            // 1080 and dimen200 400 the zones split at 340 and 740. The middle zone
                            // sets left to 340, which centres the box (340 + 400 + 340).
                            left = (int) event.getRawX();
                            if (left <= (screenWidth / 2 - halfWidth)) {
                                left = dimen30Padded;
                                reLayout();
                            } else if (left > (screenWidth / 2 - halfWidth) && left <= (screenWidth / 2 + halfWidth)) {
                                left = screenWidth / 2 - halfWidth;
                                right = left;
                                reLayout();
                            } else if (left > (screenWidth / 2 + halfWidth) && left <= screenWidth) {
                                // Right zone: with screenWidth 1080, dimen200 400 and
                                // dimen30Padded 110, left becomes 570, leaving a 110 px gap on the
                                // right.
                                left = screenWidth - dimen200 - dimen30Padded;
                                reLayout();
                            }
                            break;
                    }
                    // Consumes every event, including ACTION_SCROLL, which is ignored.
                    return true;
                }
            });
        }
    }


    final void reLayout() {
        // Applies left and top as the box's margins in both orientations.
        if (isScreenPortait(getResources().getConfiguration().orientation)) {
            // A top beyond screenHeight minus the box height keeps the old position, e.g. with
            // 1920 and 280, tops up to 1640 are accepted.
            if (top <= (screenHeight - dimen140)) {
                RelativeLayout.LayoutParams floatLayoutParams = new RelativeLayout.LayoutParams(dimen200, dimen140);
                floatLayoutParams.setMargins(left, top, 0, 0);
                rl_float_box.setLayoutParams(floatLayoutParams);
            }
        } else {
            if (top <= (screenHeight - dimen140)) {
                RelativeLayout.LayoutParams floatLayoutParams = new RelativeLayout.LayoutParams(dimen200, dimen140);
                // In landscape the top margin is taken from top, as in portrait.
                floatLayoutParams.setMargins(left, top, 0, 0);
                rl_float_box.setLayoutParams(floatLayoutParams);
            }
        }

    }


    //直播：定时重新加入直播
    class TimerCount extends CountDownTimer {
        /**
         * initData creates it with one hour in total and a 30-second interval.
         */
        public TimerCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Once the stream has begun, ticks do nothing, and the countdown just runs out.
            if (!isLiveBegin) {
                if (mPlayer != null) {
                    mPlayer.leave();
                    mPlayer.release(LiveActivity.this);
                }
                livePlay();
            }
        }

        @Override
        public void onFinish() {
            // The final call repeats the tick check one last time, with 0 remaining.
            onTick(0);
        }
    }


    public interface RESULT {
        int DOWNLOAD_ERROR = 2;
        int DOWNLOAD_STOP = 3;
        int DOWNLOADER_INIT = 4;
        int DOWNLOAD_START = 5;

        int ON_GET_VODOBJ = 100;
    }

    /**
     * Builds a string of length characters, each drawn at random from 26 lowercase letters and 10
     * digits with a new Random; a length of 0 or less gives an empty string.
     */
    public static String getRandomString(int length) { //length表示生成字符串的长度
        String base = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /**
     * Called again on each orientation change, so width and height match the current orientation.
     */
    private void getScreenSize() {
        screenWidth = ScreenUtils.getScreenWidth(this);
        screenHeight = ScreenUtils.getScreenHeight(this);
    }

    private void initAnim() {
        // The title slides in from one of its own heights above (-1 relative to self) in 500 ms,
        // slowing down as it arrives.
        titleInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        titleInAnimation.setDuration(500);
        titleInAnimation.setInterpolator(new DecelerateInterpolator());
        titleInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Visible at the start of the slide-in, so it is seen while it moves.
                llTitle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        titleOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        titleOutAnimation.setDuration(300);
        titleOutAnimation.setInterpolator(new AccelerateInterpolator());
        titleOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Set to GONE only when the slide-out ends, so the title stays visible for the 300
                // ms it takes to leave.
                llTitle.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The controller slides in from one of its own heights below (1 relative to self),
        // mirroring the title from the other edge.
        controllerInAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        controllerInAnimation.setDuration(500);
        controllerInAnimation.setInterpolator(new DecelerateInterpolator());
        controllerInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                llControll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        controllerOutAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        controllerOutAnimation.setDuration(300);
        controllerOutAnimation.setInterpolator(new AccelerateInterpolator());
        controllerOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llControll.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * Posts the selection, so it runs after the list has laid out new rows.
     */
    final void scrollToBottom() {
        if (lv_chat != null) {
            lv_chat.post(new Runnable() {
                @Override
                public void run() {
                    lv_chat.setSelection(lv_chat.getCount() - 1);
                }
            });
        }
    }

    private void touchVideoMask() {
        // Reads llControll visibility; because it turns GONE only at the end of the 300 ms
        // slide-out, a second tap during it hides the controller again rather than showing it.
        if (isShowController()) {
            hideController();
        } else {
            showController();
        }
    }

    //控制栏显示10秒后自动隐藏
    private void startTime() {
        // Ten seconds with one-second ticks; each showController call starts a new countdown.
        long totalTime = 10 * 1000;
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, e.g. 3980 ms gives 3 and hides the
                // line picker, and about 1000 to 1999 ms gives 1 and hides the title and
                // controller about nine seconds after start.
                if (millisUntilFinished / 1000 == 1) {
                    hiddenTitle();
                    hideController();
                    countDownTimer.cancel();
                } else if (millisUntilFinished / 1000 == 3) {
                    isShowLineSwitch(false);
                }
            }

            @Override
            public void onFinish() {


            }
        };

        countDownTimer.start();

    }

    private void stopTime() {

        // Cancels only the auto-hide countdown, and does nothing when none has been started.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    final void updateProgress(long progress) {
        // May be called from player callbacks, so the view change is posted to the UI thread.
        final long newPosition = progress;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Live mode and an ongoing drag both skip the update, and progress uses the same
                // units as the seek bar maximum.
                if (!isLive && !isTouch) {
                    sk.setProgress((int) newPosition);
                    tv_current_progress.setText(TimeUtils.formatTime(newPosition));
                }
            }
        });
    }

    private boolean isShowController() {
        // Visibility alone decides, and running animations are not considered.
        return llControll.getVisibility() == View.VISIBLE;
    }

    final void hideController() {
        //隐藏控制

        if (llControll != null) {
            // Clears any running animation first, so the slide-out starts from the current state.
            llControll.clearAnimation();
            llControll.startAnimation(controllerOutAnimation);
        }
        if (llTitle != null) {
            llTitle.clearAnimation();
            llTitle.startAnimation(titleOutAnimation);
        }
        // The line label and recorded-mode buttons are hidden at once instead of sliding out.
        if (tv_line_way != null)
            tv_line_way.setVisibility(View.GONE);
        if (vod_function_layout != null)
            vod_function_layout.setVisibility(View.GONE);
        // No auto-hide countdown is left running once the controller is hidden.
        stopTime();

    }

    final void showController() {
        //显示控制
        startTime();
        // Sets VISIBLE before the slide-in, so the view is shown even if no animation runs.
        if (llTitle != null) {
            llTitle.setVisibility(View.VISIBLE);
            llTitle.clearAnimation();
            llTitle.startAnimation(titleInAnimation);
        }
        if (llControll != null) {
            // Same order for the controller: visible, clear, then slide in.
            llControll.setVisibility(View.VISIBLE);
            llControll.clearAnimation();
            llControll.startAnimation(controllerInAnimation);
        }
        // The line label shows only in live mode and the recorded-mode buttons only in recorded
        // mode.
        if (tv_line_way != null)
            tv_line_way.setVisibility(isLive == true ? View.VISIBLE : View.GONE);
        // The download button hides when a downloaded file exists for liveId or for the first
        // segment, and shows otherwise.
        if (vod_function_layout != null) {
            vod_function_layout.setVisibility(isLive == true ? View.GONE : View.VISIBLE);
            //判断是否下载
            if (!TextUtils.isEmpty(liveId) && !TextUtils.isEmpty(SPUtils.getInstance(this).getDownloadLivePath(liveId))) {
                downButton.setVisibility(View.GONE);
            } else {
                // Checks every link from the course to the first segment's file path, so a missing
                // course or empty list shows the button.
                if (liveCourse != null && liveCourse.getPlayBackList() != null
                        && liveCourse.getPlayBackList().size() > 0 && !TextUtils.isEmpty(liveCourse.getPlayBackList().get(0).getWebcastId())
                        && !TextUtils.isEmpty(SPUtils.getInstance(this).getDownloadLivePath(liveCourse.getPlayBackList().get(0).getWebcastId()))) {
                    downButton.setVisibility(View.GONE);
                } else {
                    downButton.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    final void showTitle() {
        if (llTitle != null) {
            llTitle.setVisibility(View.VISIBLE);
        }
    }

    final void hiddenTitle() {
        if (llTitle != null) {
            llTitle.setVisibility(View.GONE);
        }
    }


    final void setNotstartLayoutVisible(boolean visible) {
        final boolean isVisible = visible;
        // Called from player callbacks, so the visibility change runs on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVisible) {
                    live_unstart_layout.setVisibility(View.VISIBLE);
                } else {
                    live_unstart_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    final void stopCountDownTimer() {

        // Cancels the controller auto-hide countdown on the UI thread, not the live rejoin timer.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stopTime();
            }
        });

    }

    /**
     * Null until createFloatBoxView inflates the box; that method's null check relies on it.
     */
    private View floatView;


    private void isShowLineSwitch(final boolean visible) {
        // Posted to the UI thread, because the countdown and the line switch both call it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    live_line_switch_layout.setVisibility(View.VISIBLE);
                } else {
                    live_line_switch_layout.setVisibility(View.GONE);
                }
            }
        });
    }

    final void showNextLiveToast() {

        // Called from onPlayStop, so the toast is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastAlone.shortToast(LiveActivity.this, "即将播放下一段");
            }
        });

    }

    //显示到电脑端观看按钮
    final void showToPCImage() {

        // Called from recorded and live callbacks, so the button is shown on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                iv_live_to_pc.setVisibility(View.VISIBLE);
            }
        });
    }


    //开始观看计时
    final void startTomatoTimer() {
        // Reuses an existing Timer and task when they are set, so calling twice without
        // stopTomatoTimer between would schedule the same task again, which java.util.Timer
        // rejects.
        if (tomatoTimer == null) {
            tomatoTimer = new Timer();
        }
        // The task itself does no counting off the main thread; it posts the increment to the UI
        // thread.
        if (tomatoTask == null) {
            tomatoTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The increment and the check in handler both run on the main thread,
                            // so the check sees each new value.
                            tomatoWatchDuration++;
                            handler.sendEmptyMessage(1);
                        }
                    });
                }
            };
        }
        // First run after 1000 ms, then every 1000 ms, so one tick is about one watched second.
        if (tomatoTimer != null && tomatoTask != null)
            tomatoTimer.schedule(tomatoTask, 1000, 1000);
    }

    //停止计时
    final void stopTomatoTimer() {
        // Cancels and nulls both, so the next start builds new objects.
        if (tomatoTimer != null) {
            tomatoTimer.cancel();
            tomatoTimer = null;
        }
        if (tomatoTask != null) {
            tomatoTask.cancel();
            tomatoTask = null;
        }
        //保存观看记录
        TomatoRecord tomatoRecord = new TomatoRecord(System.currentTimeMillis(), 3, TimeUtils.getFormatDate1(), 0, tomatoWatchDuration);
        // Saves a record on every call, even when no timer was running, with the cumulative total,
        // type 3, the current date and 0; syncManager must already be set by initData.
        syncManager.addTomatoRecord(tomatoRecord);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only recorded playback is paused on leaving the screen; the live player keeps running.
        if (mVodPlayer != null) {
            mVodPlayer.pause();
            stopTomatoTimer();
            Log.v("LIVEPLAYING:", "onpause");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each return to the screen resets the floating box to its default spot.
        normalPosition();
    }

    private void normalPosition() {
        // Default spot: about mid-height and flush right, e.g. on 1080 x 1920 with a 400 px box,
        // top 930 and left 680.
        top = screenHeight / 2 - 30;
        left = (screenWidth - dimen200);
        reLayout();
    }

    //全屏状态控件位置
    private void fullscreenPosistion() {
        // Full-screen spot: bottom right above the edge gap, e.g. height 1080, box height 280 and
        // gap 110 give top 690.
        top = screenHeight - dimen140 - dimen30Padded;
        left = screenWidth - dimen200;
        reLayout();
    }


    /**
     * 切换播放模式 全屏/小窗口
     */
    private void fullScreen() {
        // Requests the opposite sensor orientation, and the layout change follows in
        // onConfigurationChanged.
        setRequestedOrientation(isScreenPortait(getResources().getConfiguration().orientation) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape gets the full-screen layout and every other orientation the normal one.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            videoFullScreen();
        } else {
            videoNormalScreen();

        }
    }

    private boolean isScreenPortait(int orientation) {
        // Compared here with Configuration.orientation; true when the value equals either
        // ActivityInfo portrait constant.
        return orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    private void videoNormalScreen() {
        // Reads sizes again first, because width and height swap between orientations.
        getScreenSize();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // Clears the full-screen flag bit and the no-limits flag, restoring the status bar and
        // normal window bounds.
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // The video area becomes a third of the new height, e.g. 640 on a 1920-pixel screen, for
        // the box and both large views.
        videoHeight = ScreenUtils.getScreenHeight(this) / 3;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, videoHeight);
        rl_video_box.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, videoHeight);
        mGlDocView_max.setLayoutParams(rlParams);
        mGSVideoView_max.setLayoutParams(rlParams);
        Log.v("LIVEPLAYER:", videoHeight + "==" + mGlDocView_max.getHeight());

        ivPlay.setVisibility(View.VISIBLE);

        normalPosition();
    }

    private void videoFullScreen() {
        getScreenSize();
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        // Sets the full-screen flag and allows drawing beyond the window limits.
        attr.flags = (attr.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // The video box and both large views take the full current screen height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, screenHeight);
        rl_video_box.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenHeight);
        mGlDocView_max.setLayoutParams(rlParams);
        mGSVideoView_max.setLayoutParams(rlParams);


        ivPlay.setVisibility(View.VISIBLE);

        // The floating box moves to its full-screen spot after the resize.
        fullscreenPosistion();
    }

    final void release() {
        // Stops before releasing the recorded player; the live player is handled separately by its
        // callers.
        stopPlay();
        // The reference is kept after release, so vodPlayer reuses the same instance.
        if (mVodPlayer != null) {
            Log.v("PCPLAY:", "release------");
            mVodPlayer.release();
        }
    }

    private void stopPlay() {
        if (mVodPlayer != null) {
            mVodPlayer.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, back returns to portrait and is consumed; in portrait it saves watch time,
        // then the default back handling runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (!isScreenPortait(getResources().getConfiguration().orientation)) {

                fullScreen();
                Log.v("LIVEPLAYING:", "onkeydown----fullscreen");
                return true;
            }
            stopTomatoTimer();
            Log.v("LIVEPLAYING:", "onkeydown");

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Tears down in order: recorded player, live player, rejoin timer, then a final watch-time
        // save.
        release();
        if (mPlayer != null) {
            mPlayer.leave();
            mPlayer.release(this);
        }
        // Cancelled after the live player is released; ticks run on the main thread, so none runs
        // in between.
        if (timerCount != null) {
            timerCount.cancel();
        }

        stopTomatoTimer();
        Log.v("LIVEPLAYING:", "ondestory");
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    interface HANDlER {
        int USERINCREASE = 1;
        int USERDECREASE = 2;
        int USERUPDATE = 3;
        int SUCCESSJOIN = 4;
        int SUCCESSLEAVE = 5;
        int CACHING = 6;
        int CACHING_END = 7;
        int RECONNECTING = 8;
    }


}
