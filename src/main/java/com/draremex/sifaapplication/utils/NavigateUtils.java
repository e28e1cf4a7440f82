/*
 * Opens screens: the login page, a case course detail, or a dialog that spends tomatoes on a
 * course. Tapping exchange in that dialog records a tomato event for the current user through
 * SyncService and then opens the course. Before that tap, nothing is recorded or opened.
 */
package com.draremex.sifaapplication.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.ui.activity.video.CaseCourseDetailActivity;
import com.draremex.sifaapplication.widget.KnowDialog;
import com.draremex.yijian.login.login.LoginActivity;

import java.util.UUID;

/**
 * 页面跳转
 */
public class NavigateUtils {

    public static void navigateToLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * 已分享的案例专项: 打开课程
     */
    public static void navigateToVideoDetail(Context context, int moduleId, String type, UserInfo.DataEntity user) {
        CaseCourseDetailActivity.startActivity(context, moduleId, user);
    }

    /**
     * 用番茄兑换课程: 兑换后(番茄事件type 1, subType 2, 涉及的模块, 花费)打开课程
     */
    public static void navigateToBuyTomatoOrAnswer(final Context context, final String moduleId, final String price, String balance) {
        final KnowDialog dialog = new KnowDialog(context);
        dialog.setFirstText("兑换需要" + price + "个番茄");
        dialog.setNextText("剩余" + balance + "个番茄");
        dialog.canExchange();
        dialog.setExchangeListener(new KnowDialog.ExchageTomatoListener() {
            @Override
            public void onExchage() {
                // The user is read from SPUtils at tap time, not when the dialog opens.
                UserInfo.DataEntity user = SPUtils.getInstance(context).getUser();
                Tomato tomato = new Tomato();
                // A random UUID gives each exchange its own event id, so exchanging the same
                // course twice makes two events.
                tomato.setTid(UUID.randomUUID().toString());
                tomato.setCustomerId(user.getUid());
                tomato.setType(1);
                tomato.setSubType(2);
                // moduleId is parsed here and again below. A non-numeric id throws
                // NumberFormatException before the sync call, so nothing is recorded.
                tomato.setInvolvedId(Long.parseLong(moduleId));
                tomato.setContent(price);
                tomato.setCreateTime(System.currentTimeMillis());
                SyncService.getSyncManager(SiFaApplication.getContext()).syncTomatoSize(tomato);
                // The course opens once syncTomatoSize returns.
                CaseCourseDetailActivity.startActivity(context, Integer.parseInt(moduleId), user);
            }
        });
        dialog.show();
    }

    public static void finish(Activity activity) {
        activity.finish();
    }
}
