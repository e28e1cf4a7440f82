/*
 * Shows a study-group screen: on load it copies the group number to the clipboard, fills a wheel
 * indicator with three coloured items and starts their animation. One button launches the
 * installed QQ app after scanning the installed packages for it. Another shares an invitation with
 * text, title, link and image to QQ through the Umeng share action, whose outcome umShareListener
 * reports as a toast. The title bar's left action closes the screen.
 */
package com.draremex.sifaapplication.ui.activity.otherActivity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;
import com.draremex.sifaapplication.widget.wheelView.WheelIndicatorItem;
import com.draremex.sifaapplication.widget.wheelView.WheelIndicatorView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class QQActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.id_invite_other)
    TextView tv_other;
    @Bind(R.id.id_to_qq)
    TextView tv_qq;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qq);

    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        titleBar.setTitleString("备考QQ群");
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onLeftAction() {
                finish();
            }

            @Override
            public void onRightAction() {

            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs each time data is initialised and replaces whatever the clipboard held with the
        // group number.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        //复制内容
       cmb.setText("123456789");

        WheelIndicatorView wheel_indicator_view = (WheelIndicatorView) findViewById(R.id.wheel_indicator_view);

        // Float division keeps the fraction: 3/4 is 0.75, times 100 is 75.0, cast to 75 percent;
        // integer 3/4 would give 0.
        wheel_indicator_view.setFilledPercent((int) (Float.valueOf(3) / 4 * 100));

        //wheel indicator
        WheelIndicatorItem wheelIndicatorItem = new WheelIndicatorItem(1.8f, Color.parseColor("#ff9000"));
        WheelIndicatorItem wheelIndicatorItem2 = new WheelIndicatorItem(0.9f, Color.argb(255, 194, 30, 92));
        WheelIndicatorItem wheelIndicatorItem3 = new WheelIndicatorItem(0.3f, getResources().getColor(R.color.bg_video_title));
        wheel_indicator_view.addWheelIndicatorItem(wheelIndicatorItem);
        wheel_indicator_view.addWheelIndicatorItem(wheelIndicatorItem2);
        wheel_indicator_view.addWheelIndicatorItem(wheelIndicatorItem3);
        wheel_indicator_view.startItemsAnimation();

    }


    @Override
    protected void initListener() {
        super.initListener();

    }


    @OnClick(R.id.id_to_qq)
    public void openQQ(View v) {
        // Flags 0 asks only for basic package info; the loop compares each package name with QQ's
        // and stops at the first match.
        List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
        String tag = "";
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);


            // On a match the app's launch intent is started and the loop breaks, leaving tag
            // non-empty so no toast appears.
            if (packageInfo.packageName.equals("com.tencent.mobileqq")) {
                tag = packageInfo.packageName;
                    /*前往QQ*/
                    Intent intent = getPackageManager().getLaunchIntentForPackage(tag);
                    startActivity(intent);

                break;
            } else {
                // Because tag is cleared on every non-match, only a found package leaves it set;
                // an empty package list also leaves it empty and leads to the toast below.
                tag = "";
            }

        }
        if ("".equals(tag)) {

            ToastAlone.shortToast(this, "您还未安装QQ");
        }

    }

    /**
     * Receives the share outcome from inviteOther and maps success, error and cancel to one toast
     * each.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {

            ToastAlone.shortToast(QQActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastAlone.shortToast(QQActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastAlone.shortToast(QQActivity.this, "分享取消");
        }
    };


    /**
     * 邀请好友加入备考QQ群
     */
    @OnClick(R.id.id_invite_other)
    public void inviteOther(View v) {
        // The share card image comes from a bundled drawable.
        UMImage image = new UMImage(this, R.drawable.share_logo);//资源文件
        // Targets QQ only; the listener above reports how the share ended.
        new ShareAction(this).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener)
                .withText("快加入番茄司考2017备考QQ群,名师在线答疑,最新讲义群文件下载,群号123456789")
                .withTitle("番茄司考")
                .withTargetUrl("http://api.sifa.example/share/share-fqsk-video.html")
                .withMedia(image)
                .share();
    }
}
