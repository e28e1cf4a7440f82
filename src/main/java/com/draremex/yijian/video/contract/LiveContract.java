package com.draremex.yijian.video.contract;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.media.PlaySpeed;
import com.gensee.taskret.OnTaskRet;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.other.bean.OnlineChatBean;
import com.draremex.yijian.other.presenter.BasePresenter;
import com.draremex.yijian.study.goods.bean.Goods4SaleVo;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.yijian.uibase.BaseView;

import java.util.List;

/**
 * 直播契约类
 */
public interface LiveContract {
    /**
     * Screen contract for live and playback. Time values cross it in mixed units.
     * initChatHistoryAdapter's startTime and vodSeekTo are in milliseconds, while
     * onStopTrackingTouch is in seconds, so a drag to 90 s becomes vodSeekTo(90000).
     */
    interface View extends BaseView {
        /**
         * 显示底层View 包括动画
         **/
        void initV();

        /**
         * 初始化动画
         **/
        void initAnim();

        /**
         * 隐藏控制器
         **/
        void hideController();

        /**
         * 显示控制器
         *
         * @param showTop    是否显示上部控制栏
         * @param showBottom 是否显示底部控制栏
         * @param jump       是否显示"跳过片头"
         **/
        void showController(boolean showTop, boolean showBottom, boolean jump);

        /**
         * 显示直播各模块布局 调用前须先加载并设置进行中课程
         *
         * @param nowCourse 进行中课程
         **/
        void showLiveController(LiveCourse nowCourse);

        /**
         * 初始化回放布局
         **/
        void showPlaybackController();

        /**
         * 在线聊天列表适配器初始化
         *
         * @param teacherName 老师姓名
         * @param classTitle  班级名
         * @param chatMsgs    聊天信息集合
         **/
        void initChatOnlineAdapter(String teacherName, String classTitle, List<OnlineChatBean> chatMsgs);


        /**
         * 历史聊天列表适配器初始化
         *
         * @param teacherName 老师姓名
         * @param classTitle  班级名
         * @param startTime   直播开始时间 (毫秒)
         **/
        void initChatHistoryAdapter(String teacherName, String classTitle, long startTime);

        /**
         * 刷新在线聊天列表
         **/
        void notifyOnlineChatAdapter();

        /**
         * 刷新历史聊天列表
         **/
        void refreshHistoryChatAdapter(List<ChatMsg> historyChats);

        /**
         * 刷新自己的聊天内容
         *
         * @param text         自己聊天的内容
         * @param teacherName  老师姓名
         **/
        void refreshSelfChat(String text, String teacherName);

        /**
         * 滚动到列表尾
         **/
        void scrollToBottom(boolean switchSize);

        /**
         * 播放直播
         **/
        void livePlay();

        /**
         * 聊天发送按钮地方点击布局
         **/
        void setChatSendViewVisible(boolean visible);

        /**
         * 聊天发送区域显示或隐藏
         **/
        void setChatSendAreaVisible(boolean visible);

        /**
         * 购买区域显示或隐藏
         **/
        void setPurchaseViewVisible(boolean visible);

        /**
         * 发送聊天内容调对方法
         *
         * @param text         自己聊天的内容
         * @param nickName     用户昵称
         **/
        void chatSend(String text, String nickName);

        /**
         * 底层View被销毁调此方法
         **/
        void release();

        /**
         * SeekBar改变显示时间进度
         *
         * @param position 当前直播进行到的位置，已转为秒
         **/
        void onStopTrackingTouch(int position);

        /**
         * SeekBar改变显示时间进度
         **/
        void refreshProgressVideoBottom(int time, int percent);

        /**
         * 调整视频在垂直界面的显示大小
         *
         * @param type 类型
         **/
        void videoNormalScreen(int type);

        /**
         * 横屏
         **/
        void videoFullScreen();

        /**
         * 设置开始播放
         **/
        void vodPlay(String playUrl);

        /**
         * 设置重新开始播放
         **/
        void vodResume();

        /**
         * 设置正在播放的位置(毫秒)
         **/
        void vodSeekTo(int position);

        /**
         * 释放播放器
         **/
        void releasePlayer();

        /**
         * 暂停播放器
         **/
        void vodPause();

        /**
         * 初始化vod视频完成
         **/
        void onVodVideoInit(int time);

        /**
         * 显示获得积分弹窗
         **/
        void showGetPointPop();

        /**
         * 设置视频遮罩是否可点击
         **/
        void setVideoMaskClickEnable(boolean enable);

        /**
         * 显示PC端观看按钮
         **/
        void showWatchOnPcBtn();

        /**
         * 显示PC端观看布局
         **/
        void showWatchOnPCView();

        /**
         * 结束PC端观看
         **/
        void endWatchOnPc();

        /**
         * 去购买, 包括试听类型
         *
         * @param goodsDTO  Goods4SaleVo实体类
         * @param isAudition 影藏试听控制器
         **/
        void goPurchase(Goods4SaleVo goodsDTO, boolean isAudition);

        /**
         * 去登录,未登录时
         **/
        void goLogin();

        /**
         * 显示切换线路成功
         **/
        void showSwitchLineSuccessToast();

        /**
         * 显示切换线路不成功
         **/
        void showSwitchLineFailedToast();

        /**
         * Sets whether the line-switch control is visible and returns nothing, unlike
         * isShowController, which reports state.
         */
        void isShowLineSwitch(boolean isVisible);

        /**
         * 显示没有SD卡Toast
         **/
        void showSDCardErrorToast();

        /**
         * 显示文件不存在Toast
         **/
        void showFileNotExistToast();

        /**
         * 显示存在文件Toast
         **/
        void showObjectExistToast();

        /**
         * 显示对象是空Toast
         **/
        void showObjectIsNullToast();

        /**
         * 显示对象不存在Toast
         **/
        void showObjectNotExistToast();

        /**
         * 显示提示检查网络Toast
         **/
        void showCheckNetworkToast();

        /**
         * 当前网络无WIFI环境
         **/
        void showWrongNetworkToast();

        /**
         * 显示开始下载Toast
         **/
        void showStartDownloadToast();

        /**
         * 显示无法批量下载Toast
         **/
        void showSingleDownloadToast();

        /**
         * 显示下载地址为空Toast
         **/
        void showNullDownloadUrlToast();

        /**
         * 改变播放速度的背景
         *
         * @param index 播放速度
         **/
        void switchSpeed(int index, PlaySpeed playSpeed);

        /**
         * 隐藏下载动画
         **/
        void hideDownloadAnim();

        /**
         * 下载按钮是暂停效果
         **/
        void setDownloadBtnPause();

        /**
         * 下载完成
         **/
        void setDownloadBtnComplete();

        /**
         * 显示下载完成View
         **/
        void showDownloadFinishView();

        /**
         * 开始下载动画
         *
         * @param isDownload 是否下载
         **/
        void startDownloadAnim(boolean isDownload);

        /**
         * 改变播放速度按钮的展示状态
         *
         * @param visible true为显示,false为隐藏
         **/
        void setSwitchSpeedBtnVisible(boolean visible);

        /**
         * 设置下载按钮是否显示
         * @param visible true为显示,false为隐藏
         **/
        void setDownloadBtnVisible(boolean visible);

        /**
         * 设置聊天滑块布局的MarginRight
         *
         * @param onlineLayoutParams  在线布局参数
         * @param historyLayoutParams 回复聊天列表布局参数
         * @param marginRight         Bar RightMargin
         **/
        void setViewMarginRight(LinearLayout.LayoutParams onlineLayoutParams, LinearLayout.LayoutParams historyLayoutParams, int marginRight);

        /**
         * 控制器是否显示
         **/
        boolean isShowController();

        /**
         * 用于引导图加载完成之后, 再进行View的宽高调整
         **/
        void resizeVideo(int width);

        /**
         * 显示PC观看弹出框
         **/
        void showWatchOnPCDialog(String code, String liveTime);

        /**
         * 初始化悬浮窗动画
         **/
        void initFloatWindowAnimation();

        /**
         * 设置Title文字
         **/
        void setTitleText(String title);

        /**
         * 显示试听结束界面
         **/
        void showAuditionEndView();

        /**
         * 显示试听购买界面
         **/
        void showAuditionPurchaseView(Goods4SaleVo goodsDTO, boolean isAudition);

        /**
         * 显示移动网络提示Toast
         **/
        void showMonetNetworkToast();

        /**
         * 显示切换视图引导
         **/
        void showSwitchViewGuide(int type);

        /**
         * 显示视频底部进度
         **/
        void showVideoBottomProgress();

        /**
         * 切换线路
         **/
        void switchLines(String lineWay, OnTaskRet onTaskRet, String playUrl);

        /**
         * 更新播放进度
         **/
        void updateProgress(long position);
    }

    /**
     * Presenter for the live and playback screen. onVodPosition reports milliseconds, while the
     * view's onStopTrackingTouch takes seconds; converting between them divides by 1000, so 125000
     * ms becomes 125. calcReviewFloatBenLocation returns the start and end coordinates of the
     * floating review animation as an int array. Where a Context is documented as Activity or
     * FragmentActivity, pass that kind of context.
     */
    interface Presenter extends BasePresenter {
        /**
         * 直播和回放接口初始化
         *
         * @param context FragmentActivity
         **/
        void initData(Context context);

        /**
         * 初始化VOD视频
         **/
        void initVod(Context context);

        /**
         * 结束观看PC端录播课程,
         *
         * @param context FragmentActivity
         **/
        void onEndWatchOnPcClick(Context context);

        /**
         * 处理下载按钮点击事件
         *
         * @param context Activity
         **/
        void handleDownloadBtnCLick(Context context);

        /**
         * 点击播放暂停按钮的点击操作
         **/
        void onIvPlayClick(Context context);

        /**
         * 观看PC端录播课程,
         *
         * @param context FragmentActivity
         **/
        void onWatchOnPcClick(Context context);

        /**
         * 发送聊天
         *
         * @param text     发送的文字信息
         * @param nickName 用户昵称
         **/
        void chatSend(String text, String nickName);

        /**
         * 销毁自身调用方法
         **/
        void onDestroy(Context context);

        /**
         * 返回InitParam对象
         **/
        InitParam initParam();

        /**
         * 离开直播
         **/
        void onLeaveLive();

        /**
         * 横屏播放
         **/
        void videoFullScreen();

        /**
         * 竖屏播放
         **/
        void videoNormalScreen();

        /**
         * 切换播放速度
         **/
        void onVodSwitchSpeed();

        /**
         * 发送聊天完成调此方法
         **/
        void chatSendSuccess();

        /**
         * 视频开始播放回调
         **/
        void onVodVideoStart();

        /**
         * 进度条被调用(毫秒为单位)
         *
         * @param time 时间 (毫秒)
         **/
        void onVodPosition(int time);

        /**
         * 聊天历史信息被调用
         *
         * @param historyChats 历史聊天集合
         **/
        void onVodHistoryChat(List<ChatMsg> historyChats);

        /**
         * 默认可见的在线信息被调用
         *
         * @param onlineChatBean 在线聊天对象
         **/
        void onVodOnlineChat(OnlineChatBean onlineChatBean);

        /**
         * 直播暂停时调用
         **/
        void onVodPlayStop(Context context);

        /**
         * 计算回放悬浮布局动画开始到结束的 (x , y) 参数
         *
         * @param context 上下文
         **/
        int[] calcReviewFloatBenLocation(Context context);

        /**
         * 悬浮窗动画开始时调用
         **/
        void onFloatWindowAnimationStart();

        /**
         * 设置当前正在播放的线路
         **/
        void setCurrentLineWay(String lineWay);

        /**
         * 切换线路
         **/
        void switchLines();

        /**
         * 设置聊天布局的MarginRight
         **/
        void setViewMarginRight(Context context, int rightMargin, int closeBtnRightMargin);

        /**
         * 判断是否需要显示在线布局
         *
         * @return true为需要显示
         **/
        boolean couldShowWatchOnPcBtn();

        /**
         * 直播时间
         **/
        int getLiveDuration();

        /**
         * 初始化Data
         *
         * @param context Activity
         **/
        void init(Context context);

        /**
         * 点击视频遮罩
         **/
        void touchVideoMask();

        /**
         * 跳转到付款页面
         **/
        void onPurchaseClick();

        /**
         * 改变视频Controller按钮点击状态显示
         *
         * @param context  FragmentActivity
         * @param initType 当前初始状态
         **/
        void setVideoPauseStatus(Context context, int initType);

        /**
         * 从Intent获取参数
         **/
        void obtainParam(Intent intent);

        /**
         * 根据SeekBar的进度进行播放
         **/
        @Instrumented
        void onStopTrackingTouch(SeekBar seekBar);

        /**
         * 标题动画结束时调用
         **/
        void onTitleAnimationEnd();

        /**
         * 视频播放结束
         **/
        void onVideoEnd();

        /**
         * 视频开始播放
         **/
        void onVideoStart(Context context);

        /**
         * 初始化vod视频完成
         **/
        void onVodVideoInit(int time);

        /**
         * 视频尺寸回调
         **/
        void onVodVideoSize(Context context, int videoWidth, int videoHeight);
    }
}
