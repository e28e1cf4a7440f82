/*
 * Hosts the main screen: a three-tab bar whose fragments load into frame_content, plus a floating
 * gift icon. onCreate binds views and builds the tabs, then initData registers the tab listener,
 * points the gift icon to a gift screen or to login, checks the server for a newer app version,
 * and may show a rules dialog. The user-info response writes the IS_NEW_USER preference, and
 * setGiftIconVisiablity reads it after each tab change and after a new-user response. Back must be
 * pressed twice within two seconds to leave.
 */
package com.draremex.sifaapplication.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.FragmentTabHost;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.UpdateVersion;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.ui.activity.goods.NewUserWelcomeGiftActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.sifaapplication.ui.fragment.DiscoverFragment;
import com.draremex.sifaapplication.ui.fragment.ExamFragment;
import com.draremex.sifaapplication.ui.fragment.MeFragment;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.SystemInfo;
import com.draremex.sifaapplication.utils.UpdateHelper;
import com.draremex.sifaapplication.widget.ProgressDialog;
import com.draremex.sifaapplication.widget.TomatoRuleDialog;
import com.draremex.sifaapplication.widget.UpdateDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.inapp.IUmengInAppMsgCloseCallback;
import com.umeng.message.inapp.InAppMessageManager;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class HomeActivity extends AppCompatActivity implements TabHost.OnTabChangeListener {

    /**
     * Both bound fields are filled by ButterKnife.bind in onCreate; they cannot be private because
     * the generated binder assigns them directly.
     */
    @Bind(R.id.frame_content)
    public FrameLayout frame_content;

    @Bind(R.id.iv_gift)
    ImageView mIvGift;

    public FragmentTabHost tabHost;
    /**
     * Kept in a field so the dialog's own confirm listener can dismiss it.
     */
    UpdateDialog dialogs;

    //定义数组来存放Fragment界面
    private Class fragmentArray[] = {ExamFragment.class,
            DiscoverFragment.class,
            MeFragment.class};

    //Tab选项卡的文字
    private String mTabStrArray[] = {"题库", "发现", "我"};

    //定义数组来存放按钮图片
    private int mTabImgArray[] = {
            R.drawable.exam_unselected,
            R.drawable.video_unselected,
            R.drawable.me_unselected
    };

    /**
     * Selected-state icons, indexed like the unselected array; onTabChanged uses this array for
     * the current tab and mTabImgArray for every other tab.
     */
    private int mTabImgArrayed[] = {
            R.drawable.exam_selected,
            R.drawable.video_selected,
            R.drawable.me_selected
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must run before initData, which sets a click listener on mIvGift.
        ButterKnife.bind(this);
        initView();
        initData();

        PushAgent.getInstance(this).onAppStart();//友盟推送
    }

    private void initView() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        initTabs();
        
        // Translucent status and navigation bars are requested only from API 19 upward, where
        // these window flags exist.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    private void initData() {
        tabHost.setOnTabChangedListener(this);
        mIvGift.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A stored user counts as logged in; without one, a tap opens login instead of the
                // gift screen.
                if (SPUtils.getInstance(HomeActivity.this).getUser() != null) {
                    startActivity(new Intent(HomeActivity.this, NewUserWelcomeGiftActivity.class));
                } else {
                    startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                }
            }
        });

        updateVersion();

        // The rules dialog appears only while the first-in-home flag is true, and the flag is
        // cleared when the dialog is dismissed, not when it is shown.
        if (SPUtils.getInstance(getApplicationContext()).getIsFirstInHome()) {
            TomatoRuleDialog dialog = new TomatoRuleDialog(this);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    SPUtils.getInstance(getApplicationContext()).setIsFirstInHome(false);
                }
            });
        }
        // Asks the in-app message manager for a card message under the "main" label; the close
        // callback has no body.
        InAppMessageManager manager = InAppMessageManager.getInstance(this);
        manager.showCardMessage(this, "main", new IUmengInAppMsgCloseCallback() {
                    @Override
                    public void onColse() {

                    }
                }
        );
    }

    private void initTabs() {
        tabHost = (FragmentTabHost) this.findViewById(android.R.id.tabhost);
        // setup ties the host to the support fragment manager and to frame_content as the
        // container for each tab's fragment, so it has to come before any addTab call.
        tabHost.setup(this, this.getSupportFragmentManager(), R.id.frame_content);
        // A null divider drawable removes the separators between tab views.
        tabHost.getTabWidget().setDividerDrawable(null);
        tabHost.setBackgroundColor(getResources().getColor(R.color.white));

        // Index i of fragmentArray, mTabStrArray, mTabImgArray and mTabImgArrayed describes the
        // same tab, so the four arrays must keep the same length and order.
        for (int i = 0; i < fragmentArray.length; i++) {
            // The tab text doubles as the tab tag, and the indicator is the custom view from
            // getTabItemView instead of a plain label.
            TabHost.TabSpec spec = tabHost.newTabSpec(mTabStrArray[i]).setIndicator(getTabItemView(i));
            tabHost.addTab(spec, fragmentArray[i], null);
        }
    }

    /**
     * Tab 0 is built in its selected look because the tab-change listener is registered only after
     * the tabs exist, so no change event paints the starting tab.
     */
    private View getTabItemView(int index) {
        View view = View.inflate(this, R.layout.tab_item_view, null);

        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv);
        ivIcon.setImageResource(mTabImgArray[index]);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_tab);
        tvTitle.setText(mTabStrArray[index]);

        if (0 == index) {
            tvTitle.setTextColor(getResources().getColor(R.color.bg_video_title));
            ivIcon.setImageResource(mTabImgArrayed[0]);   // 鉴于题库的UI问题  默认让这个选择
        }

        return view;
    }


    /**
     * Repaints every tab view: the current index gets its selected icon and highlight color, and
     * the others get the unselected icon and gray. This assumes the widget's children are in the
     * same order as the icon arrays. The gift icon is updated afterwards.
     */
    @Override
    public void onTabChanged(String tabId) {
        // 遍历TabWidget中View，跟进选中状态，更改背景图
        TabWidget tabWidget = tabHost.getTabWidget();
        int count = tabWidget.getChildCount();
        for (int i = 0; i < count; i++) {
            View tabView = tabWidget.getChildAt(i);
            ImageView mImageView = (ImageView) tabView.findViewById(R.id.iv);
            TextView mTextView = (TextView) tabView.findViewById(R.id.tv_tab);

            if (i == tabHost.getCurrentTab()) {
                mImageView.setImageResource(mTabImgArrayed[i]);
                mTextView.setTextColor(getResources().getColor(R.color.bg_video_title));
            } else {
                mImageView.setImageResource(mTabImgArray[i]);
                mTextView.setTextColor(getResources().getColor(R.color.c666666));
            }
        }
        setGiftIconVisiablity();
    }

    /**
     * Acts only when the stored IS_NEW_USER flag is true, showing the icon on any tab except the
     * last and hiding it on the last. With three tabs, indexes 0 and 1 show it and index 2 hides
     * it; if the flag is false, the current visibility is left unchanged.
     */
    final void setGiftIconVisiablity() {
        if (getIsNewUserFromSPUtil()) {

            int count = tabHost.getTabWidget().getChildCount();
            if (tabHost.getCurrentTab() != count - 1) {
                if (mIvGift != null) {
                    mIvGift.setVisibility(View.VISIBLE);
                }

            } else {
                if (mIvGift != null) {
                    mIvGift.setVisibility(View.GONE);
                }

            }
        }
    }

    private boolean getIsNewUserFromSPUtil() {
        // The flag holds whatever the last stored getUserInfo response decided.
        return SPUtils.getInstance(this).getBoolean("IS_NEW_USER");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the analytics session; onPause closes it, and the two calls must stay paired.
        MobclickAgent.onResume(this);
        // The user info (new-user flag) and the tomato count are refreshed on every resume, but
        // only when online and logged in.
        // Otherwise the stored value stays unchanged.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (SPUtils.getInstance(this).getUser() != null) {
                getUserInfo();
                // The tomato response is parsed as JSON text, and only status "s" equal to 1
                // updates the store. For example, {"s":1,"data":{"num":5}} stores 5, while request
                // and parse errors are only printed.
                RequestService.createApiService()
                        .getUserTomatoSize("")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Object>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(Object result) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result.toString());
                                    int status = jsonObject.getInt("s");
                                    if (1 == status) {
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        int num = data.getInt("num");
                                        SPUtils.getInstance(HomeActivity.this)
                                                .setTomatoSize(num);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the analytics resume call in onResume.
        MobclickAgent.onPause(this);
    }

    private void getUserInfo() {
        // Rechecks connectivity so the method can also be called from outside onResume's own
        // check.
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestService.createApiService()
                    .getUserInfo1("")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(UserInfo userInfo) {
                            //新用户注册时间为一周
                            long registerDate = userInfo.getData().getRegisterDate();
                            long currServerDate = userInfo.getCurrServerDate();
                            long distance = currServerDate - registerDate;

                            // Both times are in milliseconds, and seven days is 604,800,000 ms,
                            // which still fits in an int. A user registered three days earlier
                            // gives a distance of about 259,200,000 and is flagged new, which
                            // refreshes the gift icon at once.
                            if (distance < (1000 * 60 * 60 * 24 * 7)) {
                                SPUtils.getInstance(HomeActivity.this).putBoolean("IS_NEW_USER", true);
                                setGiftIconVisiablity();
                            } else {
                                SPUtils.getInstance(HomeActivity.this).putBoolean("IS_NEW_USER", false);
                            }
                        }
                    });
        }
    }

    private void updateVersion() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestService.createApiService()
                    .getNewAPK("sifa")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UpdateVersion>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(UpdateVersion updateVersion) {
                            if (1 == updateVersion.getS()) {
                                UpdateVersion.DataEntity data = updateVersion.getData();
                                if (data != null) {
                                    // Equal version names skip the comparison, and different names
                                    // go to the numeric comparison, so a lower server version
                                    // shows no dialog.
                                    if (!SystemInfo.getVersionName(HomeActivity.this).equals(data.getVersion())) {
                                        String localVersion = SystemInfo.getVersionName(HomeActivity.this);
                                        String serverVersion = data.getVersion();
                                        String[] localStrs = localVersion.split("\\.");
                                        String[] remoteStrs = serverVersion.split("\\.");
                                        // The "x.y.z" parts are compared in order, major part
                                        // first. For example, "2.1.13" is lower than "2.2.0". An
                                        // update is offered only when the server version is higher.
                                        int cmp = Integer.valueOf(remoteStrs[0]).compareTo(Integer.valueOf(localStrs[0]));
                                        if (cmp == 0) cmp = Integer.valueOf(remoteStrs[1]).compareTo(Integer.valueOf(localStrs[1]));
                                        if (cmp == 0) cmp = Integer.valueOf(remoteStrs[2]).compareTo(Integer.valueOf(localStrs[2]));
                                        if (cmp > 0) {
                                            // The dialog receives the server version, its remark
                                            // text and the download URL.
                                            showUpadteDialog(data.getVersion(),
                                                    data.getRemark(),
                                                    data.getUrl());
                                        }
                                    } else {
                                        Log.e("UPDATE:", "一样");
                                    }

                                } else {
                                    Log.e("UPDATE:", "null");
                                }
                            } else {
                                Log.e("UPDATE:", "0");
                            }
                        }
                    });
        }
    }

    final void showUpadteDialog(String newVersion, String content, final String url) {
        // The confirm listener starts the download and then dismisses the update dialog, while the
        // download reports through its own progress dialog.
        dialogs = new UpdateDialog(this, newVersion, content, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                updateAPK(url);
                dialogs.dismiss();
            }
        });
        dialogs.show();
    }

    /**
     * 点击确定后的操作
     */
    final void updateAPK(String url) {
        // The progress bar follows each progress callback and the dialog closes on complete; the
        // error callback has no body.
        final ProgressDialog dialog = new ProgressDialog(HomeActivity.this);
        new UpdateHelper(HomeActivity.this, new UpdateHelper.DownloadProgress() {

            @Override
            public void progress(int progress) {
                dialog.getProgressBar().setProgress(progress);
            }

            @Override
            public void error() {

            }

            @Override
            public void complete() {
                dialog.dismiss();
            }
        }).downloadInBackground(url);
    }

    /**
     * Set by the first Back press and reset 2000 ms later on the main thread.
     */
    boolean isBackPressed = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a Back press with no pending press is consumed here (returns true), and every other
        // key goes to super. For example, Back at 0 ms shows the toast, Back at 1500 ms passes to
        // the default handling, and Back at 2500 ms shows the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isBackPressed) {
            isBackPressed = true;
            Toast toast = Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT);
            VdsAgent.showToast(toast);
            // The Handler is created on the main thread, so the reset runs there and needs no
            // synchronization with onKeyDown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isBackPressed = false;
                }
            }, 2000);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
