/*
 * Builds the case-study course list from fixed parallel arrays and shows it in a RecyclerView.
 * Each course is marked bought when its module id appears in the "buyVideos" intent extra. A tap
 * is routed by state: with no user it shows a login prompt, a bought course opens its course
 * detail, and a shared course opens the video detail. Otherwise the user's tomato total is
 * compared with the course price, which either opens the purchase screen or shows a shortage
 * notice. getShareOrBuy calls the getShareOrBuyTomato API and, on status 200, adds the category
 * code to the shared ids used by that routing.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.bean.video.Judicial;
import com.draremex.sifaapplication.bean.video.ShareOrBuyTomatoRes;
import com.draremex.sifaapplication.common.SyncManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.ui.adapter.CaseExplainAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NavigateUtils;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.widget.CancleAndSureDialog;
import com.draremex.sifaapplication.widget.KnowDialog;
import com.draremex.sifaapplication.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 类描述: 案例专项界面
 */
public class CaseExplainActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.id_case_explain_list)
    RecyclerView caseListView;
    UserInfo.DataEntity userinfo;
    SyncManager syncManager;
    ArrayList<String> buyvideos = new ArrayList<>();
    private ArrayList<Judicial> judicialArrayList;
    Context mContext;
    KnowDialog dialog;
    private ArrayList<String> sharevideos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_case_explain);
        // Holds this activity as a Context for the layout manager created in initData.
        mContext = this;
    }

    @Override
    protected void initView() {
        titleBar.setTitle(R.string.vd_case_explain);
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onLeftClick() {
                NavigateUtils.finish(CaseExplainActivity.this);
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    @Override
    protected void initData() {
        setTitle("案例专项");
        // userinfo is null when no user is saved, and that null triggers the login prompts below
        // and in the click handler.
        userinfo = SPUtils.getInstance(getApplicationContext()).getUser();
        syncManager = SyncService.getSyncManager(SiFaApplication.getContext());
        // Both lists come from the launching intent: buyvideos is scanned for every course, and
        // sharevideos is checked with contains on each tap.
        buyvideos = getIntent().getStringArrayListExtra("buyVideos");
        sharevideos = getIntent().getStringArrayListExtra("shareVideos");
        // Parallel arrays indexed by course: entry i of each array describes the same course, so
        // every array needs at least moduleNames.length (7) entries.
        String[] moduleNames = {"民法", "刑法", "民诉", "刑诉", "行政法", "商经法", "理论法"};
        String[] moduleTitles = {"卷四民法案例专项提升", "卷四刑法案例专项提升", "卷四民诉案例专项提升", "卷四刑诉案例专项提升", "卷四行政法案例专项提升", "卷四商经法案例专项提升", "卷四理论法案例专项提升"};
        String[] moduleCentents
                = {"给小三买的别墅算不算夫妻共同财产?", "女友和妈妈掉水里先救谁?", "空巢老人向谁索要赡养费?", "微信的聊天内容可以作为证据吗?", "城管暴力执法由谁来赔?", "公司破产还用不用给员工发工资?", "在汉朝应该如何结婚?"};
        String[] moduleClassHours = {"15", "18", "12", "11", "13", "9", "6"};
        String[] moduleSize = {"1000", "2000", "29180", "1992", "9273", "1836","1000"};
        String[] moduleIds = {"6221", "6223", "6227", "6229", "6225", "6231","6233"};
        String[] moduleTeachers = {"曹兴明", "蔡雅奇", "戴鹏", "左宁", "白斌", "吴鹏", "汪华亮"};
        //西瓜数
        String[] tomatoSizes = {"10", "10", "10", "10", "10", "10","10"};
        judicialArrayList = new ArrayList<>();
        for (int i = 0; i < moduleNames.length; i++) {
            Judicial judi = new Judicial();
            judi.setModuleid(moduleIds[i]);
            judi.setName(moduleNames[i]);
            judi.setTeacher(moduleTeachers[i]);
            judi.setContent(moduleCentents[i]);
            judi.setClassHour(moduleClassHours[i]);
            judi.setTitle(moduleTitles[i]);
            judi.setTomatoSize(tomatoSizes[i]);
            // Defaults to not bought; the loop below sets it only on an exact string match of the
            // module id, so buyvideos ["6223"] marks only the 刑法 course, and break stops at the
            // first match.
            judi.setBuy(false);
            //课程是否购买
            for (int j = 0; j < buyvideos.size(); j++) {
                if (judi.getModuleid().equals(buyvideos.get(j))) {
                    judi.setBuy(true);
                    break;
                }
            }
            judicialArrayList.add(judi);
        }
        caseListView.setLayoutManager(new LinearLayoutManager(mContext));//这里用线性
        caseListView.setHasFixedSize(false);
        caseListView.setItemAnimator(new DefaultItemAnimator());//加入默认动画
        // Declared final so the anonymous listeners below can reset the adapter's dialog flag when
        // a login dialog is dismissed.
        final CaseExplainAdapter caseExplainAdapter = new CaseExplainAdapter(this, judicialArrayList);
        caseListView.setAdapter(caseExplainAdapter);
        caseExplainAdapter.setOnItemClicklistener(new CaseExplainAdapter.MyItemClickListener() {
            @Override
            public void onItemClicklistener(View v, int index, int type) {
                MobclickAgent.onEvent(CaseExplainActivity.this, "click-casetopicid");
                //进入播放界面
                final int videoid = Integer.valueOf(judicialArrayList.get(index).getModuleid()).intValue();
                // Without a user, a tap on any course only shows the login prompt and returns
                // before the bought, shared or price checks.
                if(userinfo==null){
                    final CancleAndSureDialog dialog =
                            new CancleAndSureDialog(CaseExplainActivity.this);
                    dialog.setRightButtonName(getResources().getString(R.string.lg_sure));
                    dialog.setTitleAndContent(getResources().getString(R.string.lg_loging),getResources().getString(R.string.lg_login_watch));
                    dialog.setDialogSureListener(new CancleAndSureDialog.DialogSureListener() {
                        @Override
                        public void onSureCall() {
                            //登陆
                            dialog.dismiss();
                            NavigateUtils.navigateToLogin(CaseExplainActivity.this);
                        }
                    });

                    dialog.setDialogCancleListener(new CancleAndSureDialog.DialogCancleListener() {
                        @Override
                        public void onCancleCall() {
                        }
                    });
                    dialog.show();
                    // Attached after show, the listener still runs whenever this dialog is
                    // dismissed and clears the adapter's dialog flag.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            caseExplainAdapter.setDialogflag(false);
                        }
                    });
                    return;
                }
                // The checks run in this order, so a course that is both bought and shared opens
                // the course detail; shared courses open the video detail with type "4".
                if(judicialArrayList.get(index).isBuy()){
                    Context mContext = CaseExplainActivity.this;
                    CaseCourseDetailActivity.startActivity(mContext, videoid,userinfo);
                }else if(sharevideos.contains(judicialArrayList.get(index).getModuleid())){
                    NavigateUtils.navigateToVideoDetail(CaseExplainActivity.this, videoid, "4",userinfo);
                }else{
                    String tomatoSize = judicialArrayList.get(index).getTomatoSize();
                    // Both sides are compared as doubles. With a total of 12 and a price of "10",
                    // the purchase screen opens with the id, the price and "12" as strings; a
                    // total of 8 shows the shortage notice instead.
                    if(userinfo.getTomatoTotal()*1.0 >= Integer.parseInt(tomatoSize) *1.0){
                        NavigateUtils.navigateToBuyTomatoOrAnswer(CaseExplainActivity.this,String.valueOf(videoid),tomatoSize,userinfo.getTomatoTotal()+"");
                    }else{
                        // Stored in the dialog field, so the sure listener dismisses this newest
                        // notice.
                        dialog =  new KnowDialog(CaseExplainActivity.this);
                        dialog.setTitleAndContent("西瓜果不足，可通过学习，分享获得");
                        dialog.setDialogSureListener(new KnowDialog.DialogSureListener() {
                            @Override
                            public void onSureCall() {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
        // When the screen opens without a saved user, the login prompt is shown at once, before
        // any tap.
        if(userinfo==null){
            //登陆
            final CancleAndSureDialog dialog =
                    new CancleAndSureDialog(CaseExplainActivity.this);
            dialog.setRightButtonName(getResources().getString(R.string.lg_sure));
            dialog.setTitleAndContent(getResources().getString(R.string.lg_loging),getResources().getString(R.string.lg_login_watch));
            dialog.setDialogSureListener(new CancleAndSureDialog.DialogSureListener() {
                @Override
                public void onSureCall() {
                    //登陆
                    dialog.dismiss();
                    NavigateUtils.navigateToLogin(CaseExplainActivity.this);
                }
            });

            dialog.setDialogCancleListener(new CancleAndSureDialog.DialogCancleListener() {
                @Override
                public void onCancleCall() {
                }
            });
            dialog.show();
            // Clears the adapter's dialog flag on dismissal, as the tap-time prompt does.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((CaseExplainAdapter) caseListView.getAdapter()).setDialogflag(false);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("案例专项");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("案例专项");
    }

    @Override
    protected void initListener() {

    }
    /**
     * Does nothing without a network; the request runs on the io scheduler and its result is
     * handled on the main thread.
     */
    public void getShareOrBuy(int videoid, final int categoryCode) {
        if (NetworkUtils.isNetworkAvailable(CaseExplainActivity.this)) {
            RequestService.createApiService()
                    .getShareOrBuyTomato(videoid, categoryCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ShareOrBuyTomatoRes>() {
                        @Override
                        public void call(ShareOrBuyTomatoRes shareOrBuyTomatoRes) {
                            // On 200 the category code is added as a string to sharevideos, so the
                            // tap routing now treats that course as shared; code 6221 adds "6221".
                            if (200 == shareOrBuyTomatoRes.getStatusCode()) {
                                sharevideos.add(categoryCode + "");
                                caseListView.getAdapter().notifyDataSetChanged();
                            } else if (shareOrBuyTomatoRes.getStatusCode() == 401) {
                                //取消同步数据
                                syncManager.syncRunningOff();
                                // A 401 stops sync and then clears the saved user; userinfo in
                                // this activity keeps its current value.
                                SPUtils.getInstance(getApplicationContext()).saveUser(null);
                            }

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
        }
    }
}
