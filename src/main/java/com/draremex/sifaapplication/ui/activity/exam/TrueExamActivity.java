/*
 * Lists past real-exam papers as a two-column grid and lets the user go back to the last real-exam
 * practice from the title bar. onCreate builds the grid and shows a loading dialog. Each onResume
 * then creates a TrueExamPresenter that answers through success or failed; these fill or hide the
 * grid, show the weak-network layout when needed and dismiss the dialog. The right title action is
 * visible only when the local ORM holds a last-practice row for the current uid, and tapping it
 * reopens either the answer screen or the result screen.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.exam.ExamLastTruePractice;
import com.draremex.sifaapplication.bean.exam.TrueExamCard;
import com.draremex.sifaapplication.bean.exam.TrueSubjectInfo;
import com.draremex.sifaapplication.ui.adapter.TrueExamAdapter;
import com.draremex.sifaapplication.utils.DensityUtil;
import com.draremex.sifaapplication.widget.Loading.LoadingView;
import com.draremex.sifaapplication.widget.TitleBar;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TrueExamActivity extends BaseActivity implements TrueExamInterface {
    private int mType;
    /**
     * Category sent through getCategoryId; nothing in this class changes it from 5.
     */
    long CategoryId = 5;
    TrueExamAdapter adapter;
    private LoadingView loadingView;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.net_weak_layout)
    RelativeLayout net_weak_layout;
    Context mContext;
    private TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_true_exam);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        adapter = new TrueExamAdapter(getApplicationContext());
        // The adapter is built from the application context and is handed the activity's orm.
        adapter.setOrm(orm);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnItemClickListener(mOnItemClickListener);
        loadingView = new LoadingView();
        FragmentManager fragmentManager = getFragmentManager();
        // If LoadingView is a DialogFragment, it is shown through VdsAgent.showDialogFragment, and
        // otherwise through its own show, with an empty tag either way. success or failed
        // dismisses it.
        if (!(loadingView instanceof DialogFragment)) {
            loadingView.show(fragmentManager, "");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) loadingView, fragmentManager, "");
        }
        mContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter is created on each resume, so coming back from a detail screen fetches
        // the list again. The loading dialog is shown only in onCreate, so later fetches run
        // without it.
        TrueExamPresenter mTrueExamPresenter = new TrueExamPresenter(this);
        mTrueExamPresenter.getTrueList();
        //判断右侧标题栏显示内容
        initRightTitleContent();
        MobclickAgent.onPageStart("历年真题");
    }

    /**
     * Needs titleBar, which only initTitlebar assigns, so initTitlebar must run before onResume.
     * Shows the right action when any last-practice row exists for the uid and hides it otherwise;
     * this is checked again on each resume.
     */
    private void initRightTitleContent() {
        TextView textView = (TextView) titleBar.findViewById(R.id.top_tv_right);
        List<ExamLastTruePractice> examLastTruePracticeList = queryLastTruePractice();
        if (examLastTruePracticeList != null && examLastTruePracticeList.size() > 0) {
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("历年真题");
    }

    @Override
    protected void initView() {
        super.initView();
        // 0 when the extra is missing. It is sent as the subject id and passed on to
        // TrueExamDetailActivity as type.
        mType = getIntent().getIntExtra("type", 0);

    }

    @Override
    protected void initTitlebar() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        // The right action gets its text, its color and an arrow sized to its own minimum bounds.
        // The 8 dp gap is converted to pixels for this screen by DensityUtil.
        titleBar.setRightTxt(R.string.continue_last_exam);
        titleBar.setRightcolor(R.color.ff5458);
        TextView textView = (TextView) titleBar.findViewById(R.id.top_tv_right);
        Drawable drawable = getResources().getDrawable(R.drawable.continue_last_exam_arrow);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawablePadding(DensityUtil.dip2px(this, 8F));
        textView.setCompoundDrawables(null, null, drawable, null);

        titleBar.setTitle(R.string.ln_zt)
                .setOnActionListener(new TitleBar.OnActionListener() {
                    @Override
                    public void onTopLeftClick(View v) {
                        finish();
                    }

                    @Override
                    public void onTopTitleClick(View v) {

                    }

                    @Override
                    public void onTopRightClick(View v) {

                        // The database is queried again on each tap. Only the first row returned
                        // is used, and with no rows the tap does nothing.
                        List<ExamLastTruePractice> examLastTruePracticeList = queryLastTruePractice();
                        if (examLastTruePracticeList != null && examLastTruePracticeList.size() > 0) {
                            //不为空跳转到答题界面
                            if (TextUtils.equals("2", examLastTruePracticeList.get(0).getState())) {
                                //继续做答
                                Intent intent = new Intent(TrueExamActivity.this,
                                        ChapterExamActivity.class);
                                // The stored values are converted with Long.valueOf or
                                // Integer.valueOf, so each extra goes out as a long or an int. The
                                // saved last position goes in CURRENT_ERROR_PAGE, and exam_id is
                                // fixed at -1.
                                intent.putExtra(ChapterActivity.CURRENT_ERROR_PAGE, examLastTruePracticeList.get(0).getLastposition());
                                intent.putExtra(ChapterActivity.IS_FOM_LAST_COLLECTION, true);
                                intent.putExtra(ChapterActivity.EXAM_OUTLINE_ID, Long.valueOf(examLastTruePracticeList.get(0).getOutId()));
                                intent.putExtra(ChapterActivity.CATEGORY_ID, Long.valueOf(examLastTruePracticeList.get(0).getCategoryId()));
                                intent.putExtra(ChapterActivity.EXAM_SUBJECT_ID, Integer.valueOf(examLastTruePracticeList.get(0).getParentId()));
                                intent.putExtra(ChapterActivity.PATTERN_TYPE, Integer.valueOf(examLastTruePracticeList.get(0).getPatternType()));
                                intent.putExtra(ChapterActivity.WEAK_POINT, Integer.valueOf(examLastTruePracticeList.get(0).getWeakPoint()));

                                intent.putExtra("exam_id", -1);
                                startActivity(intent);
                            } else {
                                //重新计算结果
                                Intent intent = new Intent(TrueExamActivity.this,
                                        ChapterResultActivity.class);

                                // Any state other than "2" comes here, including null, which
                                // TextUtils.equals accepts. The result screen receives only the
                                // category, outline, subject and weak-point extras.
                                intent.putExtra(ChapterActivity.CATEGORY_ID, Long.valueOf(examLastTruePracticeList.get(0).getCategoryId()));
                                intent.putExtra(ChapterActivity.EXAM_OUTLINE_ID, Long.valueOf(examLastTruePracticeList.get(0).getOutId()));
                                intent.putExtra(ChapterActivity.EXAM_SUBJECT_ID, Integer.valueOf(examLastTruePracticeList.get(0).getParentId()));
                                intent.putExtra(ChapterActivity.WEAK_POINT, Integer.valueOf(examLastTruePracticeList.get(0).getWeakPoint()));

                                startActivity(intent);
                            }
                        }
                    }

                });

    }
    /**
     * 查询 最后一次做真题
     */
    final List<ExamLastTruePractice> queryLastTruePractice() {
        QueryBuilder qb = new QueryBuilder(ExamLastTruePractice.class);
        // The uid is cast to int for the placeholder. Every row stored for that user is returned,
        // and the callers look only at whether the list is empty and at its first row.
        qb.where("uid=?", new Integer[]{(int) spUtils.getUid()});
        return orm.query(qb);
    }

    /**
     * Each card opens TrueExamDetailActivity with its name, its id as parent_id, its int id as
     * practiceId and the whole card as data. isMoni is false, and type is the mType read in
     * initView.
     */
    private TrueExamAdapter.OnItemClickListener mOnItemClickListener = new TrueExamAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, TrueExamCard trueExamCard) {

            Intent intent = new Intent(TrueExamActivity.this, TrueExamDetailActivity.class);
            intent.putExtra("name", trueExamCard.getName());
            intent.putExtra("parent_id", trueExamCard.getId());
            intent.putExtra("type", mType);
            intent.putExtra("isMoni", false);
            intent.putExtra("practiceId", trueExamCard.getIntId());
            intent.putExtra("data", trueExamCard);
            startActivity(intent);
        }
    };

    @Override
    protected void initData() {
    }

    @Override
    public String getoutlineId() {
        // No outline id is supplied from this screen.
        return null;
    }

    @Override
    public String getSubjectId() {
        return "" + mType;
    }

    @Override
    public long getCategoryId() {
        return CategoryId;
    }

    @Override
    public void success(TrueSubjectInfo trueSubjectInfo) {

        // Only a response whose getS() is 1 and whose data list is non-empty fills the grid. Any
        // other response is shown like a failed fetch, with the weak-network layout visible and
        // the grid gone. The loading dialog is dismissed in both branches.
        if (trueSubjectInfo.getS() == 1 && trueSubjectInfo.getData() != null && trueSubjectInfo.getData().size() > 0) {

            adapter.setData(trueSubjectInfo.getData());
            adapter.notifyDataSetChanged();
            if (net_weak_layout != null) {
                net_weak_layout.setVisibility(View.GONE);
            }
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            if (net_weak_layout != null) {
                net_weak_layout.setVisibility(View.VISIBLE);
            }

            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.GONE);
            }
        }
        loadingView.dismiss();
    }

    @Override
    public void failed() {
        // Besides dismissing the dialog and showing the weak-network layout, failure also hides
        // the title bar's right action, which onResume may have just shown.
        loadingView.dismiss();
        if (net_weak_layout != null) {
            net_weak_layout.setVisibility(View.VISIBLE);
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.GONE);
        }
        TextView textView = (TextView) titleBar.findViewById(R.id.top_tv_right);
        textView.setVisibility(View.GONE);
    }
}
