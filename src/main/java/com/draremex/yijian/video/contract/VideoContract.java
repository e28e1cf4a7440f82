package com.draremex.yijian.video.contract;

import android.content.Context;
import android.content.Intent;

import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.other.bean.Advo;
import com.draremex.yijian.other.bean.GenerateViewCodeResponse;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.yijian.uibase.BaseView;
import com.draremex.yijian.video.bean.VideoInfo;
import com.draremex.yijian.video.bean.VideoListInfo;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

import java.util.ArrayList;

import org.videolan.vlc.PlaybackService;

/**
 * VideoActivity契约类
 */

public interface VideoContract {
    /**
     * Screen contract for VideoActivity, covering both video and audio playback. seekTo takes a
     * long in milliseconds and getCurrentPosition returns one. The presenter's getDuration is an
     * int, which holds at most 2,147,483,647 ms, about 596 hours.
     */
    interface View extends BaseView {
        /**
         * 设置Title文字
         **/
        void setTitleText(String title);

        /**
         * 初始化时按钮显示的文字
         * @param liveCourseState 课程状态
         * @param previewStartTime 预告开始时间
         **/
        void setOnPrepareView(int liveCourseState , String previewStartTime);

        /**
         * 切换为视频播放界面
         **/
        void setVideoPlayView();

        /**
         * 切换为音频播放界面
         **/
        void setAudioPlayView();

        /**
         * 设置音频暂停状态时UI
         **/
        void showAudioPauseUI();

        /**
         * 设置加速率
         **/
        void setAudioSpeedText(int audioSpeed);

        /**
         * 设置正在播放UI (视频和音频共用)
         **/
        void showVideoPlayingUI();

        /**
         * 视频暂停状态UI (视频和音频公用)
         **/
        void showVideoPauseUI();

        /**
         * 显示顶部TV进度
         **/
        void showTopTvProgress();

        /**
         * 显示选择音视频底部布局
         **/
        void showVideoAudioChangeBar();

        /**
         * 隐藏顶部TV进度
         **/
        void hideTopTvProgress();

        /**
         * 隐藏选择音视频底部布局
         **/
        void hideVideoAudioChangeBar();

        /**
         * 显示控制器View (底部或者顶部其中之一)
         **/
        void showController(boolean showTop, boolean showBottom);

        /**
         * 隐藏控制器View
         **/
        void hideController();

        /**
         * 设置横屏播放
         * @param playType 播放模式
         **/
        void videoFullScreen(int playType);

        /**
         * 显示更新进度
         * @param position 当前位置
         **/
        void updateAudioProgressUI(int position, int duration);

        /**
         * 显示网络不可用Toast
         **/
        void showNetworkDisableToast();

        /**
         * 要去掉顶部广告
         **/
        void hideTopAdvView();

        /**
         * 显示顶部广告
         **/
        void showTopAdv();

        /**
         * 显示设备不支持Dialog
         **/
        void showDeviceNotSupportDialog();

        /**
         * 显示当前使用移动网络UI
         * @param currentStatus 当前类型
         **/
        void showUsingMobileNetworkUI(int currentStatus);

        /**
         * 隐藏使用移动网络UI
         **/
        void hideUsingMobileNetworkUI();

        /**
         * 显示音频播放中
         **/
        void showAudioPlayingUI();

        /**
         * 设置VLC的Url
         * @param playUrl 当前播放的URL
         **/
        void play(String playUrl);

        /**
         * 视频竖屏播放
         * @param playType 播放视频类型
         **/
        void videoNormalScreen(int playType , boolean isDestory);

        /**
         * 显示获得积分弹窗
         **/
        void showGetPointPop();

        /**
         * 是否正在播放
         **/
        boolean isPlaying();

        /**
         * 是否正在缓冲
         **/
        boolean isBuffering();

        /**
         * 显示进度条
         * @param isNeedSleep 是否需要睡眠
         **/
        void showProgressing(boolean isNeedSleep);

        /**
         * 显示5秒后再点击的提示
         **/
        void showClickAfter5SecToast();

        /**
         * 显示不支持当前音频View
         **/
        void showNotSupportAudioToast();

        /**
         * 显示PC端观看按钮
         **/
        void showWatchOnPcBtn();

        /**
         * 显示没有指定视频Toast
         **/
        void showVideoNotExistToast();

        /**
         * 显示加载进度
         * @param currentProgress 当前进度
         **/
        void showLoadingProgressText(int currentProgress);

        /**
         * 隐藏播放完成界面
         **/
        void hidePlayCompleteView();

        /**
         * 显示播放完成界面
         **/
        void showPlayCompleteView();

        /**
         * 暂停视频
         **/
        void videoPause();

        /**
         * 恢复视频播放
         **/
        void videoResume();

        /**
         * 调节播放时间, 单位为毫秒
         **/
        void seekTo(long glance);

        /**
         * 获取CurrentPosition
         **/
        long getCurrentPosition();

        /**
         * 切换音频播放速率
         **/
        void changePlaySpeedView(int audioSpeed);

        /**
         * 重置播放控件可用状态
         **/
        void resetMediaViewEnable();

        /**
         * 暂停音频
         **/
        void audioPause();

        /**
         * 重新播放音频
         **/
        void audioResume();

        /**
         * 显示Toast
         * @param msg msg
         **/
        void showToast(String msg);

        /**
         * 显示网络错误UI
         **/
        void showNoNetworkView();

        /**
         * 隐藏网络错误UI
         **/
        void hideNoNetworkView();

        /**
         * 设置顶部广告文字以及跳转操作
         * @param advoDTO Advo
         **/
        void setTopAdvText(Advo advoDTO);

        /**
         * 显示底部广告
         * @param advoDTO Advo
         * @param hasBottomAdv 是否有底部广告
         **/
        void showBottomAdv(Advo advoDTO, boolean hasBottomAdv);

        /**
         * Takes no arguments, so the text it shows is fixed by the view, unlike showToast(String).
         */
        void showMonetToast();

        /**
         * 显示底部加载View
         **/
        void showBottomLoadingView();

        /**
         * 隐藏底部加载View
         **/
        void hideBottomLoadingView();

        /**
         * 显示顶部加载View
         **/
        void showTopLoadingView();

        /**
         * 隐藏顶部加载View
         **/
        void hideTopLoadingView();

        /**
         * 设置列表适配器
         **/
        void setAdapter2RecyclerView(int currentPosition, int currentEpisodeId);

        /**
         * 显示直播界面
         * @param isCurrent 是否当前正在直播课程
         * @param courseName 课程名字
         * @param liveCourse 课程对象
         **/
        void goLivingActivity(boolean isCurrent, String courseName, LiveCourse liveCourse);

        /**
         * 设置全屏播放
         * @param playMode 播放模式
         **/
        void setFullScreen(int playMode);

        /**
         * 设置竖屏播放
         * @param playMode 播放模式
         **/
        void setNormalScreen(int playMode);

        /**
         * 通知适配器刷新发生变化的View
         * @param datas            视频列表
         * @param currentEpisodeId 当前播放的Id
         **/
        void refreshView(ArrayList<VideoListInfo.DataEntity> datas, int currentEpisodeId);

        /**
         * 通知适配器更新数据
         **/
        void notifyAdapter();

        /**
         * 前往商品详情页
         * @param goodsId 商品Id
         **/
        void goGoodsInfo(long goodsId);

        /**
         * 去登录,来自广告栏
         **/
        void goLoginFromAdv();

        /**
         * 去登录,来自缓存
         **/
        void goLoginFromCache();

        /**
         * 前往直播详情页面
         * @param liveId 直播Id
         **/
        void goLiveInfo(long liveId);

        /**
         * 显示PC端观看界面
         **/
        void showWatchOnPcView();

        /**
         * 隐藏PC端观看
         **/
        void hideWatchOnPcView();

        /**
         * 隐藏PC端观看引导页
         **/
        void hideWatchOnPcGuideView();

        /**
         * 前往选择下载页面
         * @param list      课程列表
         * @param currentId 当前Id
         * @param title     标题
         * @param paperId   试卷Id
         * @param typeName  类型名称
         **/
        void goSelectDownload(ArrayList<VideoListInfo.DataEntity> list, int currentId,
                              String title, int paperId,
                              String typeName, boolean isShowSpeed, VideoInfo videoInfo, boolean isLiving);

        /**
         * 显示PC端观看二维码Dialog
         * @param data   数据实体
         **/
        void showWatchOnPcDialog(GenerateViewCodeResponse.DataBean data);

        /**
         * 跳转到奖励发放详情页
         * @param videoId 视频Id
         **/
        void goRewardDetails(String videoId);

        /**
         * 显示LoadingDialog
         **/
        void showLoadingDialog();

        /**
         * 隐藏LoadingDialog
         **/
        void hideLoadingDialog();

        /**
         * 资源处理结束(销毁)
         **/
        void doFinish();

        /**
         * 获取VideoActivity 的上下文对象
         **/
        Context getContext();

        /**
         * 设置横竖屏
         * @param requestedOrientation 当前方向
         **/
        void setActivityRequestedOrientation(int requestedOrientation);

        /**
         * 显示列表
         **/
        void showRecyclerView();

        /**
         * 隐藏列表
         **/
        void hideRecyclerView();

        /**
         * 显示请求错误Toast
         **/
        void showRequestErrorToast();

        /**
         * 显示顶部广告View
         **/
        void showTopAdvView();

        /**
         * 显示PC端观看引导页
         **/
        void showWatchOnPcGuideView();

        /**
         * 显示参数错误Toast
         **/
        void showWrongParamToast();
    }

    /**
     * Presenter for VideoActivity, serving two player back ends. onVlcConnected and
     * onVlcDisconnected bracket the VLC PlaybackService, while onPrepared, onInfo and onPause take
     * Vitamio types. onInfo's status values are those of Vitamio's OnInfoListener.
     * onSeekBarStopTrackingTouch receives fromUser alongside the progress, which tells a user drag
     * apart from a programmatic update.
     */
    interface Presenter extends BasePresenter {
        /**
         * 初始化数据
         * @param context Activity
         **/
        void initData(Context context);

        /**
         * 当Vlc连接成功时
         * @param service PlaybackService
         **/
        void onVlcConnected(PlaybackService service);

        /**
         * 当Vlc断开成功时
         **/
        void onVlcDisconnected();

        /**
         * 返回键按下处理
         **/
        boolean onBackPressed(Context context);

        /**
         * 处理广告点击
         * @param context 上下文
         **/
        void onAdvClick(Context context, boolean isTop);

        /**
         * 顶部广告关闭点击
         **/
        void onTopAdvCloseClick();

        /**
         * 从Intent获取参数
         * @param intent Intent
         **/
        void obtainParam(Intent intent);

        /**
         * Seek开始调此方法
         **/
        void onSeekBarStartTrackingTouch();

        /**
         * Seek结束调此方法
         * @param fromUser 用户是否在拖动
         * @param progress 进度条进度
         **/
        void onSeekBarStopTrackingTouch(boolean fromUser, int progress);

        /**
         * 设置当前播放索引
         * @param index 切换Play的索引
         **/
        void setCurrentIndex(int index);

        /**
         * 切换回手机观看
         **/
        void onWatchOnCellphoneClick(Context context);

        /**
         * 切换播放视频
         * @param currentPosition 点击View的位置
         **/
        void playVideo(Context context, int currentPosition);

        /**
         * 获取是否使用移动网络
         **/
        boolean getCanUseMobileNetwork();

        /**
         * 切换视频或音频模块
         * @param model 播放模块
         **/
        void switchVideoOrAudioModule(Context context, int model);

        /**
         * 获取当前Index
         **/
        int getCurrentIndex();

        /**
         * 获取duration
         **/
        int getDuration();

        /**
         * 获取在音频|视频模式
         **/
        boolean getIsAudioMode();


        /**
         * 快进
         **/
        void onAudioForwardClick();

        /**
         * 快退
         **/
        void onAudioBackwardClick();

        /**
         * 切换播放速度
         **/
        void onChangeSpeedClick();

        /**
         * 处理播放或暂停
         * @param context Activity
         **/
        void onAudioPlayBtnClick(Context context);

        /**
         * 播放被关联Id为'id'的音频
         * @param context Activity
         * @param id      Id
         **/
        void playAudio(Context context, int id);

        /**
         * 设置音频模式时导入的下载数据实体
         * @param downloadInfo 页面加载前传递的参数
         **/
        void setLocalDownloadInfo(DownloadInfo downloadInfo);

        /**
         * 停止播放
         **/
        void onStop();

        /**
         * 播放完成
         * @param context Activity
         **/
        void onCompletion(Context context);

        /**
         * 播放准备
         * @param context  Activity
         * @param mediaPlayer MediaPlayer
         **/
        void onPrepared(Context context, MediaPlayer mediaPlayer);

        /**
         * 重试
         * @param context Activity
         **/
        void onReloadBtnClick(Context context);

        /**
         * 返回按钮点击
         * @param context Activity
         **/
        void onBackClick(Context context);

        /**
         * 返回键点击后操作
         * @param context Activity
         **/
        void onAudioBackClick(Context context);

        /**
         * 音频被加速或减速
         **/
        void onAudioSpeedClick();

        /**
         * 播放或暂停调此方法
         * @param context  上下文
         * @param vodInit 是否初始化完成
         **/
        void onPlayBtnClick(Context context, boolean vodInit);

        /**
         * 缓存按钮被点击
         * @param context Activity
         **/
        void onCacheBtnClick(Context context);

        /**
         * Receives the mobile-network permission from the caller instead of reading
         * getCanUseMobileNetwork, so the caller chooses which value applies.
         */
        void onVideoMaskClick(boolean canUseMobileNetwork);

        /**
         * 设置临时用本地视频Id
         * @param currentVodId 当前视频Id
         **/
        void setTempLocalVideoId(int currentVodId);

        /**
         * 继续使用移动网络
         * @param context Activity
         * @param model    播放模式
         **/
        void onMobileNetworkContinueBtnCLick(Context context, int model);

        /**
         * 全屏按钮点击跳转到全屏
         * @param context Activity
         **/
        void onFullScreenBtnClick(Context context);

        /**
         * 屏幕方向改变
         * @param context Activity
         **/
        void onConfigurationChanged(Context context, int requestedOrientation);

        /**
         * 网络环境改变接口
         * @param netWorkType 网络类型
         **/
        void onNetworkEvent(String netWorkType);

        /**
         * 初始化数据
         * @param context Activity
         **/
        void init(Context context);

        /**
         * PC端看点击
         * @param context Activity
         **/
        void onWatchOnPcBtnClick(Context context);

        /**
         * PC端引导页点击
         **/
        void onWatchOnPcPromptClick();

        /**
         * 切换PC端正在观看的视频
         * @param videoId 视频Id
         * @param goodsId 商品Id
         **/
        void switchWatchedVideo(int videoId, int goodsId);

        /**
         * 播放本地视频
         **/
        void playLocalVideo();

        /**
         * 视频状态监听事件
         * @param status 状态, 详见('vitamio.MediaPlayer OnInfoListener')
         * @param context Activity
         **/
        void onInfo(Context context, int status);

        /**
         * 缓冲更新回调
         **/
        void onBufferingUpdate();

        /**
         * 暂停视频
         **/
        void onPause(VideoView videoView);

        /**
         * 恢复播放
         **/
        void onResume(Context context, boolean hasRequestCompleted);

        /**
         * 设置音频拖动点击事件
         * @param context  上下文
         * @param progress 当前进度
         **/
        void seekAudioProgressStop(Context context, int progress);
    }
}
