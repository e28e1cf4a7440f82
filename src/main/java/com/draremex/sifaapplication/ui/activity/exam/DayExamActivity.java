/*
 * Shows one daily-practice question for a chosen subject inside a DoExamFragment, with a subject
 * picker and a menu for favourites, font size and day/night skin. initData resolves the subject
 * from the "type" extra and asks ExamOnePresenter for the question; the result comes back through
 * success or failed, which either build the fragment or show the no-data or weak-network views.
 * The loaded question is kept as the single item of the shared static Constants.EXAM_DATA list,
 * which the menu reads at index 0 for the favourite state. Subject and font-size changes both
 * re-run getExamOne, and skin changes are saved, broadcast locally and re-applied through
 * initView.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.TomatoRecord;
import com.draremex.sifaapplication.bean.exam.DayExam;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.bean.exam.ExamSubject;
import com.draremex.sifaapplication.bean.exam.Material;
import com.draremex.sifaapplication.bean.exam.TrueExamRecordInfo;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.common.SyncManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.ui.fragment.DoExamFragment;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.ExamUtil;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.EveryDayChangeExamPopWindow;
import com.draremex.sifaapplication.widget.TomatoPopWindow;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 每日一练
 */
public class DayExamActivity extends BaseActivity implements ExamOneInterface {
    @Bind(R.id.id_back)
    ImageView mIdBack;
    @Bind(R.id.id_title_ll)
    TextView  mIdTitleLl;
    @Bind(R.id.id_title)
    TextView mIdTitle;
    /*
     * 更多
     */
    @Bind(R.id.id_more)
    ImageView mIdMore;
    @Bind(R.id.id_everyday_layout)
    RelativeLayout mIdEverydayLayout;
    @Bind(R.id.id_top_line)
    View mIdTopLine;
    @Bind(R.id.fl_day_exam)
    FrameLayout mFlDayExam;
    @Bind(R.id.iv_net_weak)
    ImageView mIvNetWeak;
    @Bind(R.id.net_weak_layout)
    RelativeLayout mNetWeakLayout;
    @Bind(R.id.rl_exam_day_content)
    RelativeLayout mRlExamDayContent;
    @Bind(R.id.exam_day_root)
    LinearLayout   mExamDayRoot;

    /**
     * Fixed category sent with every request through getCategoryId; nothing in this class changes
     * it.
     */
    long CategoryId = 5;
    /**
     * Set from the "type" extra in initData and replaced when another subject is picked in the
     * subject popup.
     */
    int mSubjectId;

    private TomatoPopWindow mTomatoPopWindow;

    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Built with this activity as its ExamOneInterface, so it reads getSubjectId and getCategoryId
     * from here and reports back through success and failed.
     */
    ExamOnePresenter mExamOnePresenter = new ExamOnePresenter(this);

    //判断练习数据是否下载
    @Bind(R.id.include_no_download_view)
    LinearLayout mIncludeNoDownloadView;

    /**
     * Created once in initData and given its listener in initListener, so initData has to run
     * before initListener.
     */
    private EveryDayChangeExamPopWindow examPopWindow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_exam);
        // Binding right after setContentView fills the @Bind fields; every later method depends on
        // them being set.
        ButterKnife.bind(this);
    }
    /**
     * Assigned in initData; saveTomatoExamRecord uses it, so that call needs initData to have run
     * first.
     */
    private SyncManager syncManager;
    /**
     * Applies the current skin colours to the activity's own views; changeSkin calls it again
     * after the skin is switched.
     */
    @Override
    protected void initView() {
        initStyles();
    }

    @Override
    protected void initData() {
        // A missing extra gives 0, which matches no id below, so the title then keeps whatever the
        // layout shows.
        mSubjectId = getIntent().getIntExtra("type",0);
        // titles and ids are parallel arrays: the subject id is looked up in ids and the title at
        // the same index is shown, e.g. 45 is at index 2 and gives "民诉".
        String titles[] = {"民法","刑法","民诉","刑诉","行政法","商经法","三国法","理论法"};
        int []ids = {41,35,45,37,47,51,57,61};
        for (int i = 0,len = ids.length;i < len;i++){
            if(mSubjectId == ids[i]){
                mIdTitle.setText(titles[i]);
                break;
            }
        }
        // The shared list and the subject popup are created only if they are still null, so
        // calling initData again keeps the existing ones.
        syncManager = SyncService.getSyncManager(SiFaApplication.getContext());
        /**本地广播 */
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        /**每日一练*/
        if (Constants.EXAM_DATA == null)
            Constants.EXAM_DATA = new ArrayList<>();

        /**切换专业*/
        if (examPopWindow == null)
            examPopWindow = new EveryDayChangeExamPopWindow(this,mIdTopLine,mSubjectId,true);
        // Requests the question for mSubjectId; the outcome arrives in success or failed.
        mExamOnePresenter.getExamOne();
    }

    private void deleteDayExamRecordBefore() {
        // Removes stored records flagged as daily-practice whose createTime differs from today's
        // formatted date string, keeping only today's records.
        WhereBuilder where = new WhereBuilder(ExamRecord.class);
        where.where("isDayExam=? and createTime<>?", 1, TimeUtils.getFormatDateForDay());
        orm.delete(where);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The menu button stays unclickable until success enables it, because showMenu reads
        // Constants.EXAM_DATA.get(0).
        mIdBack.setOnClickListener(this);
        mIdTitle.setOnClickListener(this);
        mIdMore.setOnClickListener(this);
        if (mIdMore != null)
            mIdMore.setClickable(false);

        //切换科目
        examPopWindow.setListener(new EveryDayChangeExamPopWindow.EveryDayExamChangeListener() {
            @Override
            public void selected(ExamSubject examSubject) {
                // Picking the subject already shown does nothing; another subject updates the
                // title and the id and reloads the question.
                if (mSubjectId != examSubject.getEid()){
                    mIdTitle.setText(examSubject.getEname());
                    mSubjectId = examSubject.getEid();
                    mExamOnePresenter.getExamOne();
                }
            }
            @Override
            public void dismiss() {
                // Puts back the up arrow when the popup closes. setCompoundDrawables uses the
                // drawable's bounds as they stand, so the bounds are set first or the arrow would
                // not be drawn.
                Drawable drawable = getResources().getDrawable(R.drawable.everyday_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mIdTitle.setCompoundDrawables(null, null, drawable, null);
            }
        });
    }

    @Override @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before it is handled.
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()){
            case R.id.id_back:
                finish();
                break;
            case R.id.id_title:
                // Opening the subject popup switches the title arrow to point down; the listener's
                // dismiss switches it back.
                examPopWindow.show();
                Drawable drawable = getResources().getDrawable(R.drawable.everyday_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mIdTitle.setCompoundDrawables(null, null, drawable, null);
                break;
            case R.id.id_more:
                showMenu();
                break;
            default:
                break;
        }
    }
    @Override
    public String getSubjectId() {
        // The numeric subject id as text, e.g. 41 gives "41".
        return mSubjectId + "";
    }

    @Override
    public long getCategoryId() {
        return CategoryId;
    }

    @Override
    public void success(DayExam model) {
        // Only a response with s equal to 1 and a non-null data is shown; any other response shows
        // the no-download view.
        if (model.getS() == 1 && model.getData() != null){
            Exam exam = null;
            // For a material, every question in the list gets the material's id, title, type and
            // past-paper fields; after the loop exam is the last question in the list, and only
            // that one is set up and shown below.
            if (ExamUtil.isMaterial(model.getData().getIsMaterial())){
                Material material = model.getData().getExamMaterialVo();
                List<Exam> examQuestionVos = material.getExamQuestionVos();
                for (int i = 0,len = examQuestionVos.size();i < len;i++){
                    exam = examQuestionVos.get(i);
                    exam.setMateriaId(material.getMaterialId());
                    exam.setMaterialName(material.getTitle());
                    exam.setMaterialTypeNamee(material.getTypeName());
                    exam.setMaterialIsPastPaper(material.getIsPastPaper());
                    exam.setMaterialPastPaperNo(material.getPastPaperNo());
                    exam.setIsMaterial("Yes");
                }
            }else {
                exam = model.getData().getExamQuestionVo();
            }
            // Marks the question as a daily practice under the current subject and not part of a
            // paper before its id and record id are derived.
            exam.setSubjectId(mSubjectId);
            exam.setIsDayExam(1);
            exam.setIsPaper(0);

            // genId runs before the record id is built, and any stored ExamRecord found under that
            // id is attached so the fragment can show the earlier answer.
            exam.genId();
            String recordId = ExamUtil.getRecordIdForLib(exam, this, 0, 1);
            ExamRecord examRecord = ExamUtil.queryRecordForLib(orm, recordId);

            if (examRecord != null)
                exam.setExamRecord(examRecord);

            // The shared list is emptied and given just this question, so index 0 always refers to
            // the question now on screen.
            Constants.EXAM_DATA.clear();
            Constants.EXAM_DATA.add(exam);

            // The question, position 0 and a count of 1, together with STATUS and BROWSER_MODE
            // values, go to the fragment as arguments.
            DoExamFragment fragment = new DoExamFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", exam);
            bundle.putInt("pos", 0);
            bundle.putInt("count", 1);
            bundle.putInt("STATUS", 2);
            bundle.putInt("BROWSER_MODE",0);
            fragment.setArguments(bundle);
            // replace swaps out any earlier question fragment in the container.
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_day_exam,fragment).commit();
            if (mNetWeakLayout != null)
                mNetWeakLayout.setVisibility(View.GONE);
            if (mIncludeNoDownloadView != null)
                mIncludeNoDownloadView.setVisibility(View.GONE);
            if (mIdMore != null)
                mIdMore.setClickable(true);
        }else{
            // On an unusable response only the no-download view is shown; the weak-network view
            // and the menu button keep their previous state.
            if (mIncludeNoDownloadView != null)
                mIncludeNoDownloadView.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void failed(Throwable e) {
        // A failed request shows the weak-network view and disables the menu button, which stays
        // disabled until a later success.
        if (mNetWeakLayout != null)
            mNetWeakLayout.setVisibility(View.VISIBLE);
        if (mIdMore != null)
            mIdMore.setClickable(false);
    }

    private void saveTomatoExamRecord() {
        // Stamps the record with the current time in milliseconds and today's formatted date, and
        // hands it to the sync manager.
        TomatoRecord tomato = new TomatoRecord(System.currentTimeMillis(), 2, TimeUtils.getFormatDate1(), 1, 0L);
        syncManager.addTomatoRecord(tomato);
    }

    /**
     * 弹框操作
     */
    private void showMenu(){
        View contentView = View.inflate(this,R.layout.menu_exam, null);
        int width = getResources().getDimensionPixelOffset(R.dimen.d_120);
        // The popup is d_120 wide, wraps its content height and takes focus.
        final PopupWindow popup = new PopupWindow(contentView,width,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        // A background drawable is set together with outside-touchable so that touches outside the
        // popup close it.
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        LinearLayout ll_collect_exam = (LinearLayout) contentView.findViewById(R.id.ll_collect_exam);
        TextView tv_collect_exam = (TextView) contentView.findViewById(R.id.tv_collect_exam);
        ImageView iv_collect_exam = (ImageView) contentView.findViewById(R.id.iv_collect_exam);
        ll_collect_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favourite flag is flipped locally first, without waiting for the server
                // result, and the request follows the flipped flag. The next menu opening shows
                // the flipped state.
                Exam mExam = Constants.EXAM_DATA.get(0);
                Boolean b = mExam.getAnalysisVO().getIsFavorite();
                //修改收藏状态
                mExam.getAnalysisVO().setIsFavorite(!b);
                addOrDeleteCollectExam(mExam);
                popup.dismiss();

            }
        });

        // The favourite label and icon are chosen from the flag of the question at index 0 of the
        // shared list, with day-skin or night-skin icons.
        boolean b = Constants.EXAM_DATA.get(0).getAnalysisVO().getIsFavorite();
        if (spUtils.isDefaultSkin()) {
            if (b){
                tv_collect_exam.setText(getResources().getString(R.string.collect_exam_cancel));
                iv_collect_exam.setImageResource(R.drawable.cancel_collect_exam);
            }else{
                tv_collect_exam.setText(getResources().getString(R.string.collect_exam));
                iv_collect_exam.setImageResource(R.drawable.collect_exam);
            }

            tv_collect_exam.setTextColor(getResources().getColor(R.color.white));
        }else{
            if (b){
                tv_collect_exam.setText(getResources().getString(R.string.collect_exam_cancel));
                iv_collect_exam.setImageResource(R.drawable.cannel_collect_exam_night);
            }else{
                tv_collect_exam.setText(getResources().getString(R.string.collect_exam));
                iv_collect_exam.setImageResource(R.drawable.collect_exam_night);
            }
            tv_collect_exam.setTextColor(getResources().getColor(R.color.c_6a7374));
        }


        final TextView tv_small = (TextView) contentView.findViewById(R.id.tv_small);
        final TextView tv_middle = (TextView) contentView.findViewById(R.id.tv_middle);
        final TextView tv_large = (TextView) contentView.findViewById(R.id.tv_large);
        // Colours the three font-size options to highlight the size currently saved.
        setMenuTextStyle(tv_small,tv_middle,tv_large);
        /**
         * 设置字体大小
         */
        tv_small.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtils.setFontSize("small");
                popup.dismiss();
                // Each size option saves the size, clears the question container and requests the
                // question again, so success builds a fresh DoExamFragment.
                int childCount = mFlDayExam.getChildCount();
                if (childCount > 0){
                    mFlDayExam.removeAllViews();
                }
                mExamOnePresenter.getExamOne();
            }
        });
        tv_middle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtils.setFontSize("middle");
                popup.dismiss();
                int childCount = mFlDayExam.getChildCount();
                if (childCount > 0)
                    mFlDayExam.removeAllViews();
                mExamOnePresenter.getExamOne();
            }
        });
        tv_large.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spUtils.setFontSize("large");
                popup.dismiss();
                int childCount = mFlDayExam.getChildCount();
                if (childCount > 0)
                    mFlDayExam.removeAllViews();
                mExamOnePresenter.getExamOne();
            }
        });

        /*
         * 设置皮肤
         */
        TextView tv_day = (TextView) contentView.findViewById(R.id.tv_day);
        TextView tv_night = (TextView) contentView.findViewById(R.id.tv_night);
        // Day and night labels get the colours and icons that match the skin now in use.
        if (spUtils.isDefaultSkin()) {
            tv_day.setTextColor(getResources().getColor(R.color.ff5458));
            tv_night.setTextColor(getResources().getColor(R.color.white));
            tv_day.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.exam_day), null, null, null);
            tv_night.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.exam_night), null, null, null);
        } else {
            tv_day.setTextColor(getResources().getColor(R.color.c_6a7374));
            tv_night.setTextColor(getResources().getColor(R.color.c04548));
            tv_day.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.exam_day_night_default), null, null, null);
            tv_night.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.exam_night_click), null, null, null);
        }
        // Both skin options close the popup, then switch the skin and restyle the size options.
        tv_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                changeSkin(true);
                setMenuTextStyle(tv_small, tv_middle, tv_large);
            }
        });
        tv_night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                changeSkin(false);
                setMenuTextStyle(tv_small, tv_middle, tv_large);
            }
        });

        // Aligns the popup's right edge with the right edge of the more button: a 48 px button and
        // a 240 px popup give an x offset of -192.
        int offsetX = mIdMore.getWidth() - width;
        int offsetY = getResources().getDimensionPixelOffset(R.dimen.d_3);
        VdsAgent.showAsDropDown(popup, mIdMore, offsetX, offsetY);
    }

    /**
     * 收藏和取消收藏的操作
     */
    final void addOrDeleteCollectExam(final Exam mExam){
        // The caller has already flipped the flag: true adds to favourites, false removes.
        // materiaId stays 0 for a question that is not part of a material.
        boolean b = mExam.getAnalysisVO().getIsFavorite();
        // examQuestionId and materiaId identify the question to the favourite request.
        int examQuestionId = mExam.getExamQuestionId();
        int materiaId = 0;
        if (ExamUtil.isMaterial(mExam.getIsMaterial()))
                materiaId = mExam.getMateriaId();
        // The request runs on the IO scheduler and its result is delivered on the main thread,
        // where only a toast is shown. Whether the call succeeds or fails, the local flag keeps
        // the value it was flipped to.
        if (b){
            RequestService.createApiService().addCollectedExam(examQuestionId,materiaId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<TrueExamRecordInfo>() {
                        @Override
                        public void onCompleted() {}
                        @Override
                        public void onError(Throwable e) {
                            ToastAlone.shortToast(DayExamActivity.this,"收藏失败");
                        }
                        @Override
                        public void onNext(TrueExamRecordInfo info) {
                            ToastAlone.shortToast(DayExamActivity.this,"收藏成功");
                        }
                    });
        }else{
            RequestService.createApiService().deleteCollectedExam(examQuestionId,materiaId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<TrueExamRecordInfo>() {
                        @Override
                        public void onCompleted() {}
                        @Override
                        public void onError(Throwable e) {
                            ToastAlone.shortToast(DayExamActivity.this,"取消收藏失败");
                        }
                        @Override
                        public void onNext(TrueExamRecordInfo info) {
                            ToastAlone.shortToast(DayExamActivity.this, "取消收藏成功");
                        }
                    });
        }
    }

    /**
     * 切换皮肤
     * */
    final void changeSkin(boolean b){
        // The boolean is true for the default day skin and false for night; it is saved before
        // anything is redrawn.
        spUtils.setDefaultSkin(b);
        /** 跟新每日一练答题界面颜色*/
        Intent intent = new Intent("ACTION_CHANGE_SKIN");
        // A local broadcast reaches only receivers in this app process, and the boolean is passed
        // as the "data" extra.
        intent.putExtra("data",b);
        mLocalBroadcastManager.sendBroadcast(intent);
        // initView re-applies the saved skin to this activity's own views.
        initView();
    }
    /**
     * The saved font size gets the highlight colour and the other two get the plain colour of the
     * current skin. A saved value other than small, middle or large changes no colours.
     */
    final void setMenuTextStyle(TextView tv_small,TextView tv_middle,TextView tv_large){
        String fontSize = spUtils.getFontSize();
        if (spUtils.isDefaultSkin()) {

            if ("small".equals(fontSize)){
                tv_small.setTextColor(getResources().getColor(R.color.ff5458));
                tv_middle.setTextColor(getResources().getColor(R.color.white));
                tv_large.setTextColor(getResources().getColor(R.color.white));
            }else if ("middle".equals(fontSize)){
                tv_middle.setTextColor(getResources().getColor(R.color.ff5458));
                tv_small.setTextColor(getResources().getColor(R.color.white));
                tv_large.setTextColor(getResources().getColor(R.color.white));
            }else if ("large".equals(fontSize)){
                tv_large.setTextColor(getResources().getColor(R.color.ff5458));
                tv_middle.setTextColor(getResources().getColor(R.color.white));
                tv_small.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            if ("small".equals(fontSize)){
                tv_small.setTextColor(getResources().getColor(R.color.c04548));
                tv_middle.setTextColor(getResources().getColor(R.color.c_6a7374));
                tv_large.setTextColor(getResources().getColor(R.color.c_6a7374));
            }else if ("middle".equals(fontSize)){
                tv_middle.setTextColor(getResources().getColor(R.color.c04548));
                tv_small.setTextColor(getResources().getColor(R.color.c_6a7374));
                tv_large.setTextColor(getResources().getColor(R.color.c_6a7374));
            }else if ("large".equals(fontSize)){
                tv_large.setTextColor(getResources().getColor(R.color.c04548));
                tv_middle.setTextColor(getResources().getColor(R.color.c_6a7374));
                tv_small.setTextColor(getResources().getColor(R.color.c_6a7374));
            }
        }
    }

    /**
     * 换肤
     * */
    protected void initStyles() {
        // Every view styled here is a bound field, so this needs ButterKnife.bind to have run.
        if (spUtils.isDefaultSkin()){
            mIdEverydayLayout.setBackgroundColor(getResources().getColor(R.color.white));
            mIdBack.setImageResource(R.drawable.login_back);
            mIdTitle.setTextColor(getResources().getColor(R.color.c212121));
            mIdTopLine.setBackgroundColor(getResources().getColor(R.color.efefef));
            mIdMore.setImageResource(R.drawable.more);
            mIncludeNoDownloadView.setBackgroundColor(getResources().getColor(R.color.white));
            mNetWeakLayout.setBackgroundColor(getResources().getColor(R.color.white));
            mFlDayExam.setBackgroundColor(getResources().getColor(R.color.f5f5f5));
        }else {
            mIdEverydayLayout.setBackgroundColor(getResources().getColor(R.color.c131619));
            mIdBack.setImageResource(R.drawable.login_back_night);
            mIdTitle.setTextColor(getResources().getColor(R.color.c4f5b5d));
            mIdTopLine.setBackgroundColor(getResources().getColor(R.color.c262f37));
            mIdMore.setImageResource(R.drawable.more_night);
            mIncludeNoDownloadView.setBackgroundColor(getResources().getColor(R.color.c_20282f));
            mNetWeakLayout.setBackgroundColor(getResources().getColor(R.color.c_20282f));
            mFlDayExam.setBackgroundColor(getResources().getColor(R.color.c_20282f));
        }
    }

    public void showBottomPopup(boolean isTrue){
         // Each call creates a new TomatoPopWindow anchored to the root layout.
         mTomatoPopWindow = new TomatoPopWindow(this).showPop(mExamDayRoot, 2);
        // true shows the true_tomato image; false shows false_tomato together with the day_again
        // text.
        if (isTrue)
            mTomatoPopWindow.setImage(R.drawable.true_tomato);
        else{
            mTomatoPopWindow.setImage(R.drawable.false_tomato);
            mTomatoPopWindow.setContent(getResources().getString(R.string.day_again));
        }
        // A tomato record is saved after every call, for either outcome.
        saveTomatoExamRecord();
    }
}
