/*
 * Collects a star rating and a written review for one live session, whose id arrives through
 * actionStart's "liveId" extra. A rating whose whole part is 5 immediately sends a sync record
 * through SyncManager and does not reveal the review box. Any lower rating reveals the box.
 * Submitting requires the box to be visible and non-empty; it then posts the review over the
 * network on an IO thread and handles the result on the main thread. The isClickBtn flag blocks
 * repeated submits while a request is pending.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.bean.goods.EvaluateBean;
import com.draremex.sifaapplication.common.SyncManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import okhttp3.ResponseBody;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 直播，课程评价页面
 */
public class LiveEvaluateActivity extends BaseActivity {

    @Bind(R.id.titlebar)   TitleBar mTitlebar;
    @Bind(R.id.ratingbar) SimpleRatingBar mRatingbar;
    @Bind(R.id.et_evaluate_course_content) EditText mEtEvaluateCourseContent;

    private String mEvaluateContent;
    private long mLiveId;
    private SyncManager syncManager;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_evaluate);
    }

    /**
     * Starts this screen with the live id that initData reads back; a missing extra becomes 0.
     */
    public static void actionStart(Context context,long liveId) {
        Intent intent = new Intent(context, LiveEvaluateActivity.class);
        intent.putExtra("liveId",liveId);
        context.startActivity(intent);
    }

    @Override protected void initTitlebar() {
        super.initTitlebar();
        mTitlebar.setTitleString("课程评价");
        mTitlebar.setTitlecolor(R.color.white);
        mTitlebar.setBackgroundss(R.color.ff5458);
        mTitlebar.setBackBtDrawable(R.drawable.back_white);
    }

    @Override protected void initData() {
        super.initData();
        mLiveId = getIntent().getLongExtra("liveId", 0);
        syncManager = SyncService.getSyncManager(SiFaApplication.getContext());
    }

    @Override protected void initListener() {
        super.initListener();
        mRatingbar.setOnRatingBarChangeListener(new SimpleRatingBar.OnRatingBarChangeListener() {
            @Override public void onRatingChanged(SimpleRatingBar simpleRatingBar, float v, boolean b) {
                // The cast drops any fraction, so a rating of 4.5 counts as 4 and reveals the
                // review box. Once revealed, the box is not hidden again by a later 5-star rating.
                if ((int) v == 5) {
                    //满星时提交评分记录
                    uploadTomatoSize();
                } else {
                    mEtEvaluateCourseContent.setVisibility(View.VISIBLE);
                }
            }
        });

        mTitlebar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override public void onActionBack() {
                finish();
            }
        });
    }

    @Override @OnClick(R.id.bt_commit_evaluate) @Instrumented public void onClick(View v) {
        // Reports the click to the instrumentation agent before the click itself is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.bt_commit_evaluate:
                // The review box becomes visible only after a rating below 5, so this check
                // doubles as "a non-full rating has been chosen".
                if (mEtEvaluateCourseContent.getVisibility() != View.VISIBLE) {
                    ToastAlone.shortToast(this, "为老师的直播打个分吧!");
                    return;
                }

                if (mEtEvaluateCourseContent != null) {
                    mEvaluateContent = mEtEvaluateCourseContent.getText().toString().trim();
                    if (TextUtils.isEmpty(mEvaluateContent)) {
                        ToastAlone.shortToast(LiveEvaluateActivity.this, "评价内容为空!");
                        return;
                    }

                    // Only one request can be in flight: the flag is set here and cleared by the
                    // network check, onError or onNext.
                    if (!isClickBtn) {
                        isClickBtn = true;
                        commitEvaluateContent();
                    }
                }
                break;
        }
    }


    boolean isClickBtn = false;

    /**
     * 评价内容提交
     */
    private void commitEvaluateContent() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastAlone.shortToast(this, "请检查网络");
            isClickBtn = false;
            return;
        }
        int score = (int) mRatingbar.getRating();
        // The submitted score is twice the star count, truncated to whole stars first: 4 stars
        // gives 8, 3.5 stars gives 6.
        EvaluateBean evaluateBean = new EvaluateBean(null, mLiveId,
                score * 2, mEvaluateContent);

        RequestService.createNewApiService().saveLiveAppraise(new Gson().toJson(evaluateBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override public void onCompleted() {
                    }

                    @Override public void onError(Throwable e) {
                        isClickBtn = false;
                        ToastAlone.shortToast(LiveEvaluateActivity.this, "评论失败");
                    }

                    @Override public void onNext(ResponseBody responseBody) {
                        isClickBtn = false;
                        ToastAlone.shortToast(LiveEvaluateActivity.this, "评论成功");
                        // The screen closes only on a successful response; on failure it stays
                        // open and the button can be pressed again.
                        finish();
                    }
                });
    }

    /**
     * 直播课例评分uat集合
     */
    final void uploadTomatoSize() {
        Tomato tomato = new Tomato();
        // The record id joins the user id and the current time in milliseconds, for example
        // "42_1700000000000", so ids from the same user differ by time.
        tomato.setTid(SPUtils.getInstance(getApplicationContext()).getUser().getUid() + "_" + System.currentTimeMillis());
        tomato.setCustomerId(SPUtils.getInstance(getApplicationContext()).getUser().getUid());
        tomato.setType(1);
        tomato.setSubType(1);
        // The content is fixed at "5" because this method runs only from the full-star branch.
        tomato.setContent("5");           //5分
        tomato.setInvolvedId(mLiveId);     //课例id
        tomato.setTomatoType(4);
        tomato.setCreateTime(System.currentTimeMillis());
        tomato.setTmonth(TimeUtils.getFormatDateForMonth());
        tomato.setTday(TimeUtils.getFormatDateForDay());

        syncManager.syncTomatoSize(tomato);
    }
}
