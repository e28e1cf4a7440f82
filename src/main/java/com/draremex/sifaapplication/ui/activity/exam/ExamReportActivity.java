/*
 * Shows the result screen after an exam or chapter practice session, using the question list in
 * the static Constants.EXAM_DATA_REPORT. initData reads the session parameters from the Intent and
 * then calls setSelfData. setSelfData builds the answer sheet grouped by question type, tallies
 * right, wrong and unanswered questions, builds per-knowledge-point totals, fills the header and
 * may award tomatoes or show a tomato progress popup. onResume uploads the session record through
 * UploadTrueExamPresenter, which gets its payload via getTrueKey or getParamsKey and reports
 * through success or failed; rejected or failed uploads are saved to ExamRecordsErrorCache. The
 * bottom buttons close the screen either by setting static flags in Constants or by returning
 * result code 2 with the next outline, while back returns result code 1.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseExamActivity;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.bean.TomatoRecord;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.bean.exam.ExamRecordsErrorCache;
import com.draremex.sifaapplication.bean.exam.ExamReportInfo;
import com.draremex.sifaapplication.bean.exam.TrueExamRecordInfo;
import com.draremex.sifaapplication.bean.exam.UserRecordForLib;
import com.draremex.sifaapplication.bean.exam.UserRecordForLibTrue;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.common.SyncManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.ui.adapter.AnswerSheetAdapter;
import com.draremex.sifaapplication.ui.adapter.ExamKnowAdapter;
import com.draremex.sifaapplication.utils.ExamUtil;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.StringUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.NoScrollGridView;
import com.draremex.sifaapplication.widget.TitleBarRed;
import com.draremex.sifaapplication.widget.TomatoPopWindow;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamReportActivity extends BaseExamActivity implements
        UploadTrueExamInterface {

    @Bind(R.id.line)
    View line;
    @Bind(R.id.tv_header_rightnum)
    TextView tvHeaderRightnum;
    @Bind(R.id.tv_dao_or_fen)
    TextView tvDaoOrFen;
    @Bind(R.id.tv_average_score_or_right_rate)
    TextView tvAverageScoreOrRightRate;
    @Bind(R.id.tv_header_right_rate)
    TextView tvHeaderRightRate;
    @Bind(R.id.tv_header_time)
    TextView tvHeaderTime;
    @Bind(R.id.tv_header_calculate_score)
    TextView tvHeaderCalculateScore;
    @Bind(R.id.ll_exam_sheet_tag_box)
    LinearLayout llExamSheetTagBox;
    @Bind(R.id.tv_error_exam_analyze)
    TextView tvErrorExamAnalyze;
    @Bind(R.id.tv_all_analyze)
    TextView tvAllAnalyze;
    @Bind(R.id.tv_re_do)
    TextView tvReDo;
    @Bind(R.id.titlebar)
    TitleBarRed titlebar;

    @Bind(R.id.ll_score_box)
    RelativeLayout llScoreBox;
    @Bind(R.id.ll_exam_bottom_box)
    LinearLayout llExamBottomBox;

    /**
     * These counters are filled by a single pass in setSelfData. notDoCount covers both questions
     * with no record and records still in NORMAL status.
     */
    private int errorCount;
    private int rightCount;
    private int notDoCount;
    /**
     * syncManager is set in initData before setSelfData runs, because both saveTomatoExamRecord
     * and setTomatoSize write through it.
     */
    private SyncManager syncManager;

    private int mDuration; //答题所用时间
    /**
     * paperResultId goes into the paper-mode upload JSON, and recordId goes into the chapter-mode
     * one.
     */
    private String paperResultId;
    private String recordId;

    /**
     * 非章节练习时为 true
     */
    private boolean isNotChapter = false;
    /**
     * timeMillis is the TIME extra, shown verbatim in the header time field. name receives the
     * next chapter's title in tv_re_do.
     */
    private String timeMillis;
    private String name;


    @Bind(R.id.ll_box)
    LinearLayout llBox;


    @Bind(R.id.grid_view)
    NoScrollGridView gridview;

    @Bind(R.id.ll_konw)
    LinearLayout ll_konw;
    private ExamKnowAdapter adapter;


    /**
     * This handler is created with the activity's thread looper and is used to show the tomato
     * popups 500 ms after setup.
     */
    private Handler mHandler = new Handler();

    Context mContext;

    /**
     * Holds the most recently shown tomato popup; each delayed runnable replaces it.
     */
    TomatoPopWindow menuWindow;

    /**
     * initData and initTitlebar read bound fields, so they depend on ButterKnife.bind having run
     * here first. mContext is the context used to build the tomato popups.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_report);
        ButterKnife.bind(this);
        mContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Uploads only when the BROWSER_MODE extra was 0 and a nonzero duration was passed, on
        // the first resume after initData has filled these fields: the duration is then cleared.
        if (browseMode == 0 && mDuration != 0) {
            // Paper mode uploads the whole-paper record. Otherwise only chapter practice
            // (doExamType 0) uploads, and other types send nothing.
            if (isPaperModel()) {
                uploadTrueExamRecord();
            } else {
                if (doExamType == 0) {
                    uploadRecord();
                }
            }
            mDuration = 0;
        }
    }

    /**
     * Every numeric extra defaults to 0 when missing. STATUS selects the mode: 0 is chapter
     * practice with a "next" button, and any other value sets isNotChapter and makes the button
     * redo the set.
     */
    @Override
    protected void initData() {
        super.initData();


        syncManager = SyncService.getSyncManager(SiFaApplication.getContext());

        doExamType = getIntent().getIntExtra("STATUS", 0);
        browseMode = getIntent().getIntExtra("BROWSER_MODE", 0);
        subjectId = getIntent().getIntExtra("SUBJECT_ID", 0);
        outlineId = getIntent().getIntExtra("OUTLINE_ID", 0);
        paperId = getIntent().getIntExtra("PAPER_ID", 0);
        timeMillis = getIntent().getStringExtra("TIME");

        mDuration = getIntent().getIntExtra("duration", 0);
        recordId = getIntent().getStringExtra("RECORD_ID");
        paperResultId = getIntent().getStringExtra("PAPER_RESULT_ID");

        // ID_ARRAYLIST and TITLE_ARRAYLIST are used as parallel lists: tv_re_do takes the title at
        // the same index as the matching outline id.
        id_arraylist = getIntent().getIntegerArrayListExtra("ID_ARRAYLIST");
        title_arraylist = getIntent().getIntegerArrayListExtra("TITLE_ARRAYLIST");

        switch (doExamType) {
            case 0:
                tvReDo.setText(R.string.next_report);
                break;
            default:
                tvReDo.setText(R.string.again);
                isNotChapter = true;
                break;
        }
        // setSelfData must come last, because it reads browseMode, timeMillis and the other fields
        // set above.
        setSelfData();
    }


    /**
     * 保存报告页的番茄钟记录
     *
     * @param count 已作答题数
     */
    private void saveTomatoExamRecord(int count) {
        // Stores a record with type 2, the same ttype that setSelfData later sums. It holds the
        // current time, today's formatted date and the number of answered questions.
        TomatoRecord tRecord = new TomatoRecord(System.currentTimeMillis(), 2, TimeUtils.getFormatDate1(), count, 0L);
        syncManager.addTomatoRecord(tRecord);
    }

    /**
     * 添加数据
     */
    private void setSelfData() {

        // The answer sheet is built before counting. The knowledge points are built after the
        // loop below, so they read the statuses it computes.
        layoutQuestionCard();

        // total and allNum both count every question in the report list, answered or not. A null
        // list counts as empty, so each later loop is skipped.
        int total = Constants.EXAM_DATA_REPORT == null ? 0 : Constants.EXAM_DATA_REPORT.size();
        int allNum = total;
        int outNum = 0;

        for (int i = 0; i < total; i++) {
            Exam oneData = Constants.EXAM_DATA_REPORT.get(i);
            // A question without a record is unanswered. outNum counts all the others, including
            // records still in NORMAL status.
            if (oneData.getExamRecord() == null) {
                notDoCount++;
            } else {
                outNum++;
                // When ExamUtil.isAnswerExam is false and the status is still NOT_SHOW_ANALYZE,
                // the status is recomputed from the correct result and the user's chosen options.
                // It is written back into the shared record, so setExamPoint and the analysis
                // buttons see the computed status.
                if (!ExamUtil.isAnswerExam(oneData.getQuestionTypeName()) &&
                        oneData.getExamRecord().getStatus() == ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE) {
                    oneData.getExamRecord()
                            .setStatus(ExamUtil.computerExamStatus(oneData.getExamResult(), oneData.getExamRecord().getUserChoiceOptionString()));
                }
                // Statuses other than NORMAL, ERROR and RIGHT add to none of the three counters.
                switch (oneData.getExamRecord().getStatus()) {
                    case NORMAL:
                        notDoCount++;
                        break;
                    case ERROR:
                        errorCount++;
                        break;
                    case RIGHT:
                        rightCount++;
                        break;
                }
            }
        }

        setExamPoint();

        // A tomato record is saved only in normal mode (browseMode 0) and only when at least one
        // question has a record.
        if (outNum > 0 && browseMode == 0) {
            saveTomatoExamRecord(outNum);
        }
        //总体的得分先显示为正确的题数

        tvHeaderRightnum.setText(rightCount + "");
        // Example: 7 right out of 9 questions shows 7 as the right count and 9 in tvDaoOrFen.
        tvDaoOrFen.setText(getString(R.string.number1, allNum));

        if (total == 0) {
            tvHeaderRightRate.setText(getString(R.string.right_rate, 0 + ""));
        } else {//保留一位小数点
            // Example: 7 right out of 9 gives 700 / 9 = 77.77..., formatted to one decimal place.
            // The total == 0 branch above avoids dividing by zero.
            tvHeaderRightRate.setText(getString(R.string.right_rate,
                    StringUtils.formatDecimal((double) (rightCount * 100) / (double) total, 1)));
        }


        tvHeaderTime.setText(timeMillis);

        //用于显示番茄钟弹框
        List<TomatoRecord> trecords = SiFaApplication.getDb().query(QueryBuilder.create(TomatoRecord.class).whereEquals("ttype", 2));
        // Tomato records of ttype 2 are summed over every matching row, while awarded tomatoes are
        // filtered to the current uid and tomatoType 2.
        List<Tomato> tmatoList = SiFaApplication.getDb().query(QueryBuilder.create(Tomato.class).whereEquals("customerId", spUtils.getUid()).whereAppendAnd().whereEquals("tomatoType", 2));

        if (trecords != null && trecords.size() > 0) {
            int totalCount = 0;
            for (int i = 0; i < trecords.size(); i++) {
                totalCount += trecords.get(i).getTcount();
            }
            // Each 15 answered questions earn one tomato, so 47 answered gives 3.
            int tomatoCount = totalCount / 15;//番茄数量

            final int count = totalCount;

            if (tmatoList != null && tmatoList.size() > 0) {
                int tCount = 0;
                for (Tomato tmt : tmatoList) {
                    // Each Tomato row's content holds the number awarded, as a decimal string
                    // written by setTomatoSize. Content that is not numeric makes parseInt throw.
                    tCount += Integer.parseInt(tmt.getContent());
                }
                // Only the difference is awarded: 3 earned against 2 already stored awards 1 more.
                if (tomatoCount > tCount) {
                    int moreNum = tomatoCount - tCount;
                    setTomatoSize(moreNum);
                } else {
                    // Otherwise, in normal mode, a popup shows how many questions remain until the
                    // next tomato. With 47 answered this is 15 - 47 % 15 = 13.
                    if (browseMode == 0) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                menuWindow = new TomatoPopWindow(mContext).showPop(llBox, 3);
                                menuWindow.setContent(getResources().getString(R.string.report_tomato_alert, 15 - (count % 15)));
                                menuWindow.setImage(R.drawable.true_tomato);
                            }
                        }, 500L);
                    }
                }
            } else {
                // With no stored tomatoes, everything earned so far is awarded at once.
                if (tomatoCount > 0) {
                    setTomatoSize(tomatoCount);
                } else {
                    // This shows the same remaining-count popup as the branch above.
                    if (browseMode == 0) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                menuWindow = new TomatoPopWindow(mContext).showPop(llBox, 3);
                                menuWindow.setContent(getResources().getString(R.string.report_tomato_alert, 15 - (count % 15)));
                                menuWindow.setImage(R.drawable.true_tomato);
                            }
                        }, 500L);
                    }
                }
            }
        }
    }

    /**
     * Adds tomatoCount to the running total kept in SPUtils, then saves a Tomato row for this
     * award for the current user and hands it to syncManager. After 500 ms it shows popup style 1
     * with the count. The row's content is what setSelfData later sums, so already awarded
     * tomatoes are not awarded again.
     */
    private void setTomatoSize(final int tomatoCount) {
        int count = SPUtils.getInstance(getApplicationContext()).getTomatoSize();
        SPUtils.getInstance(getApplicationContext()).setTomatoSize(count + tomatoCount);

        Tomato newTomato = new Tomato();
        // The tid joins the uid and the current time in milliseconds, so awards made at different
        // milliseconds get different ids.
        newTomato.setTid(SPUtils.getInstance(mContext).getUser().getUid() + "_" + System.currentTimeMillis());
        newTomato.setCustomerId(SPUtils.getInstance(mContext).getUser().getUid());
        newTomato.setType(1);
        newTomato.setSubType(1);
        newTomato.setContent(tomatoCount + "");
        newTomato.setTomatoType(2);
        newTomato.setCreateTime(System.currentTimeMillis());
        newTomato.setTmonth(TimeUtils.getFormatDateForMonth());
        newTomato.setTday(TimeUtils.getFormatDateForDay());

        syncManager.syncTomatoSize(newTomato);

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                menuWindow = new TomatoPopWindow(mContext).showPop(llBox, 1);
                menuWindow.setContent(getResources().getString(R.string.report_tomato, tomatoCount));
                menuWindow.setImage(R.drawable.true_tomato);
            }
        }, 500L);
    }

    /**
     * 答题卡
     */
    private void layoutQuestionCard() {
        // Splits the report list into runs of consecutive questions with the same type id and adds
        // one answer-sheet block per run. Example: type ids [1,1,2,2,2,1] give blocks for indices
        // 0-1, 2-4 and 5; the last is a second type-1 block because runs are not merged.
        if (Constants.EXAM_DATA_REPORT != null && Constants.EXAM_DATA_REPORT.size() > 0) {
            int tempTypeId = Constants.EXAM_DATA_REPORT.get(0).getQuestionTypeId();
            int groupStartIndex = 0;
            int index = 0;
            for (Exam exam : Constants.EXAM_DATA_REPORT) {
                // A type change closes the run just before the current index. subList is a view of
                // the report list, so each block shows the same Exam objects.
                if (exam.getQuestionTypeId() != tempTypeId) {
                    View subView = getLayout(
                            Constants.EXAM_DATA_REPORT.subList(groupStartIndex, index),
                            groupStartIndex,
                            ExamUtil.parseTypeIdToStr(tempTypeId));
                    llExamSheetTagBox.addView(subView);
                    groupStartIndex = index;
                }
                tempTypeId = exam.getQuestionTypeId();
                index++;
            }
            // The final run is never closed inside the loop, so it is added here.
            if (groupStartIndex < Constants.EXAM_DATA_REPORT.size()) {
                View subView = getLayout(
                        Constants.EXAM_DATA_REPORT.subList(groupStartIndex, Constants.EXAM_DATA_REPORT.size()),
                        groupStartIndex,
                        ExamUtil.parseTypeIdToStr(tempTypeId));
                llExamSheetTagBox.addView(subView);
            }
        }
    }


    /**
     * Both lists start empty and are replaced with the Intent's lists in initData.
     */
    private ArrayList<Integer> id_arraylist = new ArrayList<Integer>();
    private ArrayList<Integer> title_arraylist = new ArrayList<Integer>();
    private ArrayList<Exam> currentExams = new ArrayList<Exam>();
    /**
     * knowlist feeds the knowledge-point grid. map is keyed by outline name, so outlines sharing a
     * name merge into one entry.
     */
    private ArrayList<ExamReportInfo.DataEntity> knowlist = new ArrayList<ExamReportInfo.DataEntity>();
    private Map<String, ExamReportInfo.DataEntity> map = new HashMap<>();
    /**
     * 知识点
     */
    private void layKnowCard() {

        // With no knowledge points, the grid and its container are hidden rather than shown empty.
        if (knowlist != null && knowlist.size() > 0) {
            adapter = new ExamKnowAdapter(this, knowlist);
            gridview.setAdapter(adapter);
            gridview.setVisibility(View.VISIBLE);
            ll_konw.setVisibility(View.VISIBLE);
        } else {
            gridview.setVisibility(View.GONE);
            ll_konw.setVisibility(View.GONE);
        }
    }

    /**
     * For each outline attached to each question, adds one to that outline's total. It also adds
     * one to errornum when the question has no record or is ERROR, or to rightnum when it is
     * RIGHT; other statuses count only toward the total. Example: an unanswered question tagged
     * with outlines A and B adds 1 total and 1 error to both.
     */
    private void setExamPoint() {
        if (Constants.EXAM_DATA_REPORT != null && Constants.EXAM_DATA_REPORT.size() > 0) {

            for (Exam oneData : Constants.EXAM_DATA_REPORT) {


                List<Exam.OutlineVosEntity> p = oneData.getOutlineVos();

                if (p != null && p.size() > 0) {

                    for (int i = 0; i < p.size(); i++) {

                        if (map.containsKey(p.get(i).getName())) {

                            ExamReportInfo.DataEntity dataEntity = map.get(p.get(i).getName());
                            // The existing entry's id is overwritten, so a name seen with several
                            // outline ids keeps the last one.
                            dataEntity.id = p.get(i).getOutlineId();
                            dataEntity.name = p.get(i).getName();
                            dataEntity.totalnum = dataEntity.totalnum + 1;
                            if (oneData.getExamRecord() == null || oneData.getExamRecord().getStatus() == ExamRecord.ExamRecordStatus.ERROR) {
                                dataEntity.errornum = dataEntity.errornum + 1;
                            } else if (oneData.getExamRecord().getStatus() == ExamRecord.ExamRecordStatus.RIGHT) {
                                dataEntity.rightnum = dataEntity.rightnum + 1;
                            }

                        } else {
                            ExamReportInfo.DataEntity dataEntity = new ExamReportInfo.DataEntity();
                            dataEntity.id = p.get(i).getOutlineId();
                            dataEntity.name = p.get(i).getName();
                            dataEntity.totalnum = dataEntity.totalnum + 1;
                            if (oneData.getExamRecord() == null || oneData.getExamRecord().getStatus() == ExamRecord.ExamRecordStatus.ERROR) {
                                dataEntity.errornum = dataEntity.errornum + 1;
                            } else if (oneData.getExamRecord().getStatus() == ExamRecord.ExamRecordStatus.RIGHT) {
                                dataEntity.rightnum = dataEntity.rightnum + 1;
                            }
                            map.put(p.get(i).getName(), dataEntity);
                        }

                    }
                }

            }
        }

        // Entries are copied in HashMap iteration order, which follows no particular sequence.
        // Totals accumulate in map and knowlist, which start empty.
        for (ExamReportInfo.DataEntity d : map.values()) {
            knowlist.add(d);
        }
        layKnowCard();
    }

    /**
     * 答题卡单个view
     */
    private View getLayout(List<Exam> currentExams, int groupStartIndex, String title) {

        // Builds one block: a title with the type name and a grid. The grid receives
        // groupStartIndex, the block's offset in the full list, both as its tag and through the
        // adapter.
        View answerView = View.inflate(this, R.layout.item_answer_box, null);
        GridView gvAnswerSheet = (GridView) answerView.findViewById(R.id.gv_answer_sheet);
        TextView tvExamType = (TextView) answerView.findViewById(R.id.tv_exam_type);
        tvExamType.setText(title);

        tvExamType.setTextColor(getResources().getColor(R.color.a5a5a5));

        gvAnswerSheet.setTag(groupStartIndex);
        AnswerSheetAdapter answerSheetAdapter = new AnswerSheetAdapter(this, groupStartIndex);

        answerSheetAdapter.setSkin(spUtils.isDefaultSkin());
        answerSheetAdapter.setDatas(currentExams);
        answerSheetAdapter.setPaper(isPaperModel());
        answerSheetAdapter.setReport(true);
        gvAnswerSheet.setId(currentExams.size());
        gvAnswerSheet.setAdapter(answerSheetAdapter);

        return answerView;
    }


    @Override
    protected void initListener() {
        super.initListener();

    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initTitlebar() {
        // The back arrow closes with result code 1, the same as the hardware back key in
        // onKeyDown. onAction does nothing.
        titlebar.setTitle(R.string.report_title)
                .setOnActionListener(new TitleBarRed.OnActionListener() {
                    @Override
                    public void onAction(int id) {

                    }

                    @Override
                    public void onBack() {
                        setResult(1);
                        finish();
                    }
                });
    }


    @OnClick(R.id.tv_error_exam_analyze)
    public void tv_error_exam_analyze(View view) {
        ArrayList<Exam> tempArrayList = new ArrayList<>();

        for (Exam exam : Constants.EXAM_DATA_REPORT) {
            int size = exam.getExamOptionVos().size();
            // Only questions with a non-empty option list and a record whose status is not RIGHT
            // are collected. Unanswered questions with no record are left out.
            if (size > 0 && exam.getExamRecord() != null
                    && exam.getExamRecord().getStatus() != ExamRecord.ExamRecordStatus.RIGHT){
                tempArrayList.add(exam);
            }
        }
        if (tempArrayList.size() == 0){
            ToastAlone.shortToast(this,"恭喜您,没有答错的客观题");
            return;
        }

        // No new screen is started here: the request is left in the static
        // Constants.isShowErrorAnalyze flag, and the report closes with a slide-left animation.
        Constants.isShowErrorAnalyze = true;
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @OnClick(R.id.tv_all_analyze)
    public void tv_all_analyze(View view) {
        // This follows the same pattern with Constants.isShowAllAnalyze, without any checks.
        Constants.isShowAllAnalyze = true;
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @OnClick(R.id.tv_re_do)
    public void tv_re_do(View view) {
        // Non-chapter sessions just set Constants.isRedo and close.
        if (isNotChapter) {
            Constants.isRedo = true;
            finish();
        } else {
            // A list with at most one outline means there is no next chapter.
            if (id_arraylist.size() == 1 || id_arraylist.size() == 0) {
                ToastAlone.shortToast(this, R.string.last_exam);
            } else {
                // If every question in Constants.EXAM_DATA is marked selected, this chapter's
                // stored answers are deleted. This also happens when the toast below reports the
                // last chapter.
                if (isAllExamHasdone(Constants.EXAM_DATA)) {
                    deleteThisChapterExamRecord();
                }
                if (outlineId == id_arraylist.get(id_arraylist.size() - 1)) {
                    ToastAlone.shortToast(this, R.string.last_exam);
                } else {
                    // Finds the current outline and moves to the one after it: with ids [5, 8, 12]
                    // and outlineId 8, the result is 12 with the title at index 2. The last-id
                    // check above keeps i + 1 inside the list. If outlineId is not found, it is
                    // sent back unchanged.
                    for (int i = 0; i < id_arraylist.size(); i++) {
                        if (outlineId == id_arraylist.get(i)) {
                            outlineId = id_arraylist.get(i + 1);
                            name = "" + title_arraylist.get(i + 1);
                            break;
                        }
                    }

                    // Result code 2 carries the next OUTLINE_ID and TITLE back to the caller.
                    Intent intent = new Intent();
                    intent.putExtra("OUTLINE_ID", outlineId);
                    intent.putExtra("TITLE", name);
                    setResult(2, intent);
                    finish();
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                }
            }

        }
    }

    /**
     * Returns true for an empty list; a single unselected exam makes it false.
     */
    private boolean isAllExamHasdone(List<Exam> exams) {
        int size = exams.size();
        for (int i = 0; i < size; i++) {
            if (!exams.get(i).isSelect())
                return false;
        }
        return true;
    }

    /**
     * Deletes the current user's stored answers for this session from two tables. doExamType 1
     * matches ExamRecord rows by category, subject, paper and isPaper 1, plus UserRecordForLibTrue
     * rows for the paper. doExamType 0 matches by category, subject and outline, plus
     * UserRecordForLib rows with isError 0. Other types delete nothing.
     */
    private void deleteThisChapterExamRecord() {

        if (doExamType == 1) {
            WhereBuilder exambuilder = new WhereBuilder(ExamRecord.class);
            exambuilder.where("categoryId=? and subjectId=? and paperId=? and uid=? and isPaper=?", new Object[]{spUtils.getCategoryId(), subjectId, paperId, spUtils.getUid(), 1});
            orm.delete(exambuilder);

            WhereBuilder builder = new WhereBuilder(UserRecordForLibTrue.class);
            // The uid is cast to int to fit the Integer[] argument array.
            builder.where("paperId=? and uid=?", new Integer[]{paperId, (int) spUtils.getUid()});
            orm.delete(builder);
        } else if (doExamType == 0) {
            WhereBuilder exambuilder = new WhereBuilder(ExamRecord.class);
            exambuilder.where("categoryId=? and subjectId=? and outlineId=? and uid=?", new Object[]{spUtils.getCategoryId(), subjectId, outlineId, spUtils.getUid()});
            orm.delete(exambuilder);

            WhereBuilder builder = new WhereBuilder(UserRecordForLib.class);
            builder.where("outlineId=? and uid=? and isError=?", new Integer[]{outlineId, (int) spUtils.getUid(), 0});
            orm.delete(builder);
        }
    }


    /**
     * This is the paper-mode payload, returned by getTrueKey and saved to the error cache when the
     * upload is rejected or fails.
     */
    private String finalJson;

    /**
     * Builds the paper record JSON from paperResultId, subjectId, paperId and mDuration, and
     * uploads only when the result is non-empty.
     */
    private void uploadTrueExamRecord() {
        String json = ExamUtil.getUploadTrueExamRecordWrapJson(0, paperResultId, 1, subjectId, paperId, mDuration);
        if (json != null && !"".equals(json)) {
            // The "-" replacement happens after the JSON is built, so it does not change this
            // upload's payload.
            if (TextUtils.isEmpty(paperResultId) || "0".equals(paperResultId)) {
                paperResultId = "-";
            }
            // getTrueKey returns finalJson, so it is set before the presenter's upload() is
            // called.
            finalJson = StringUtils.fixExamRecord(json);

            UploadTrueExamPresenter utePresenter = new UploadTrueExamPresenter(this);
            utePresenter.upload();
        }
    }

    /**
     * This is the chapter-mode payload, returned by getParamsKey and saved to the error cache for
     * doExamType 0.
     */
    private String finalJson1;

    private void uploadRecord() {
        // finalJson1 is stored even when empty, but the presenter is only started for a non-empty
        // payload.
        String json = ExamUtil.getUploadExamRecordWrapJson(102, recordId);
        finalJson1 = json;
        if (json != null && !"".equals(json)) {
            UploadTrueExamPresenter utePresenter = new UploadTrueExamPresenter(this);
            utePresenter.upLoadChapterExam();
        }
    }


    @Override
    public long getuId() {
        return spUtils.getUid();
    }

    @Override
    public String getParamsKey() {
        return finalJson1;
    }

    @Override
    public String getTrueKey() {
        return finalJson;
    }

    /**
     * A reply counts as successful only when getS() is 1 and data is exactly "success". Anything
     * else saves the payload to ExamRecordsErrorCache with flag 1 for paper mode or flag 0 for
     * chapter practice; other exam types save nothing.
     */
    @Override
    public void success(TrueExamRecordInfo trueExamRecordInfo) {
        if (trueExamRecordInfo.getS() != 1 || !"success".equals(trueExamRecordInfo.data)) {
            //错误缓存表
            if (isPaperModel()) {
                ExamRecordsErrorCache record = new ExamRecordsErrorCache(spUtils.getUid(), finalJson, 1);
                orm.save(record);
            } else {
                if (doExamType == 0) {
                    ExamRecordsErrorCache record = new ExamRecordsErrorCache(spUtils.getUid(), finalJson1, 0);
                    orm.save(record);
                }
            }
        }

    }

    /**
     * Saves the same cache entry as a rejected reply in success. The branch matches the one in
     * onResume that chose which upload ran.
     */
    @Override
    public void failed() {
        if (isPaperModel()) {
            ExamRecordsErrorCache record = new ExamRecordsErrorCache(spUtils.getUid(), finalJson, 1);
            orm.save(record);
        } else {
            if (doExamType == 0) {
                ExamRecordsErrorCache record = new ExamRecordsErrorCache(spUtils.getUid(), finalJson1, 0);
                orm.save(record);
            }
        }
    }


    /**
     * Back closes with result code 1 and consumes the key; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(1);
                finish();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
