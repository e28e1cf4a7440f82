/*
 * Opens the login screen and LiveActivity, which is started by class name. Both live entry points
 * look up the course by id through findLive. findLive requests the today-live list off the main
 * thread and, on the main thread, hands the matching LiveCourse to a LiveFound callback that
 * builds the intent. If the request fails or no id matches, a toast is shown and nothing starts.
 */
package com.draremex.sifaapplication.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.sifaapplication.bean.goods.TodayLive;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.yijian.login.login.LoginActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 打开直播间、直播回放和登录页. 直播按id从直播列表中取出后交给LiveActivity.
 */
public class UiCommon {
    /** 直播页(ui.activity.live.LiveActivity), 按类名启动 */
    private static final String LIVE_ACTIVITY = "com.draremex.sifaapplication.ui.activity.live.LiveActivity";

    public static void startLoginActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Live mode: sets isLive to true and puts the found course under "todayLive".
     */
    public static void startLiveActivity(final Context context, String liveId, String webcastId, String token, String nickName, String pwd, int goodsType) {
        findLive(context, liveId, new LiveFound() {
            @Override
            public void onFound(LiveCourse liveCourse) {
                Intent intent = new Intent().setClassName(context, LIVE_ACTIVITY);
                intent.putExtra("isLive", true);
                intent.putExtra("todayLive", liveCourse);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Replay mode: sets isLive to false, puts the course under "LiveInfo", and puts under "goods"
     * an entry holding only the goods name and id.
     */
    public static void startLiveRecordActivity(final Context context, String liveId, final String goodsName, final long goodsId) {
        findLive(context, liveId, new LiveFound() {
            @Override
            public void onFound(LiveCourse liveCourse) {
                UserGoods ug = new UserGoods();
                // DataEntity is an inner class of UserGoods, so it is created through an outer
                // UserGoods instance.
                UserGoods.DataEntity goods = ug.new DataEntity();
                goods.setGoodsName(goodsName);
                goods.setId(goodsId);
                Intent intent = new Intent().setClassName(context, LIVE_ACTIVITY);
                intent.putExtra("isLive", false);
                intent.putExtra("LiveInfo", liveCourse);
                intent.putExtra("goods", goods);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Called at most once per lookup, on the main thread, and only when a course id matches.
     */
    interface LiveFound {
        void onFound(LiveCourse liveCourse);
    }

    private static void findLive(final Context context, final String liveId, final LiveFound found) {
        // Each call creates an API service and sends one request. Results are observed on the main
        // thread so the callback and toasts can touch the UI.
        RequestService.createApiService()
                .getTodayLive(5L, 1, 1, 0, 0L, Long.MAX_VALUE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TodayLive>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, whatever its cause, shows the same network toast.
                        ToastAlone.shortToast(context, "请检查网络");
                    }

                    @Override
                    public void onNext(TodayLive todayLive) {
                        if (todayLive.getData() != null) {
                            for (LiveCourse liveCourse : todayLive.getData()) {
                                // Ids are compared as text: liveId "123" matches a course whose id
                                // is 123. The first match returns, so any later duplicate is
                                // ignored.
                                if (liveId.equals(liveCourse.getId() + "")) {
                                    found.onFound(liveCourse);
                                    return;
                                }
                            }
                        }
                        // Reached when the data is null or no course id matches.
                        ToastAlone.shortToast(context, "直播不存在");
                    }
                });
    }
}
