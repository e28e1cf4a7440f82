/*
 * Exam answer-sheet screen. It reads the shared question list in Constants.EXAM_DATA_ANSWERSHEET
 * and builds one titled grid section for each run of consecutive questions of the same type.
 * Tapping a cell stores the question's index in the whole list in Constants.SELECT_PAGE and closes
 * the screen. The commit button counts answered questions, asks for confirmation if any are
 * unanswered, then sets Constants.COMMIT_ANSWER and closes with result code 1. The caller gets
 * results only through these static fields and the activity result. Browse mode hides the commit
 * button, and the skin preference picks the day or night colours.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseExamActivity;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.ui.adapter.AnswerSheetAdapter;
import com.draremex.sifaapplication.utils.ExamUtil;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.widget.CancleAndSureDialog;
import com.draremex.sifaapplication.widget.TitleBar;

import java.util.List;

public class AnswerSheetActivity extends BaseExamActivity implements View.OnClickListener {
    @Bind(R.id.sv_box)
    LinearLayout svBox;
    @Bind(R.id.tv_commit_answer)
    TextView tvCommitAnswer;
    @Bind(R.id.v_head_lin)
    View vHeadLin;

    /**
     * Refers to the same list object as Constants.EXAM_DATA_ANSWERSHEET, so the isSelect flags are
     * read as they currently stand.
     */
    private List<Exam> mAnswerSheetExamList;
    private int finishedCount = 0;

    @Bind(R.id.rl_answer_sheet)
    RelativeLayout rlAnswerSheet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_answer_sheet);
    }

    @Override
    protected void initListener() {
        // Only the commit button goes through onClick.
        tvCommitAnswer.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitlebar() {
        TitleBar titleBar = (TitleBar) this.findViewById(R.id.titlebar);
        titleBar.setTitle(R.string.answer_card).setOnActionListener(new TitleBar.onActionListener() {
            @Override
            public void onClickRight() {


            }

            @Override
            public void onClickLeft() {
                finishThis();
            }
        });

        if (SPUtils.getInstance(this).isDefaultSkin()) {
            titleBar.setBackgroundss(R.color.white);
        } else {
            titleBar.setBackgroundss(R.color.c131619);
            titleBar.setTitlecolor(R.color.c666170);
        }
    }

    @Override
    protected void initView() {
        setStyle();
        // A non-zero BROWSER_MODE extra makes the sheet read-only, and the commit button is hidden
        // below.
        doExamType = getIntent().getIntExtra("STATUS", 0);
        browseMode = getIntent().getIntExtra("BROWSER_MODE", 0);

        mAnswerSheetExamList = Constants.EXAM_DATA_ANSWERSHEET;

        if (isBrowserModel()) {
            tvCommitAnswer.setVisibility(View.GONE);
        } else {
            tvCommitAnswer.setVisibility(View.VISIBLE);
            if (SPUtils.getInstance(this).isDefaultSkin()) {
                tvCommitAnswer.setTextColor(getResources().getColor(R.color.white));
                tvCommitAnswer.setBackgroundResource(R.drawable.bg_look_answer);
            } else {
                tvCommitAnswer.setTextColor(getResources().getColor(R.color.ad5c53));
                tvCommitAnswer.setBackgroundResource(R.drawable.bg_unlook_night_answer);
            }
        }

        // Sections split wherever the question type changes. For types [1,1,2,2,2,3], reaching i=2
        // adds indices 0 to 1 as a type 1 section, reaching i=5 adds indices 2 to 4 as type 2, and
        // the block after the loop adds index 5 as type 3.
        if (mAnswerSheetExamList != null && mAnswerSheetExamList.size() > 0) {
            int currentQuestionType = mAnswerSheetExamList.get(0).getQuestionTypeId();
            int startIndex = 0;
            int i = 0;
            for (Exam exam : mAnswerSheetExamList) {
                if (exam.getQuestionTypeId() != currentQuestionType) {
                    View layout = getLayout(mAnswerSheetExamList.subList(startIndex, i), startIndex, ExamUtil.parseTypeIdToStr(currentQuestionType), new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The grid's tag holds its section's starting index, so it is added to
                            // the position within the grid. For example, position 1 in the section
                            // starting at 2 selects question 3.
                            setSelectPage(position + Integer.parseInt(parent.getTag().toString()));
                        }
                    });
                    svBox.addView(layout);
                    currentQuestionType = exam.getQuestionTypeId();
                    startIndex = i;
                }
                ++i;
            }
            // Adds the last section, which the loop never closes because no later type change
            // follows it.
            if (startIndex < mAnswerSheetExamList.size()) {
                View layout = getLayout(mAnswerSheetExamList
                        .subList(startIndex,
                                mAnswerSheetExamList.size()), startIndex, ExamUtil.parseTypeIdToStr(currentQuestionType), new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        setSelectPage(position + Integer.parseInt(parent.getTag().toString()));
                    }
                });
                svBox.addView(layout);
            }
        }

    }

    private boolean isBrowserModel() {
        return browseMode != 0;
    }


    /**
     * Inflates one section with a title and a grid. The grid and its adapter both get the
     * section's offset into the whole list, so a click can be mapped back to its question. The
     * grid id is set to the section size, not a resource id, and that is what the ResourceType
     * suppression covers.
     */
    @SuppressWarnings("ResourceType")
    private View getLayout(List<Exam> list, int tag, String title, AdapterView.OnItemClickListener listener) {
        View answerBox = View.inflate(this, R.layout.item_answer_box, null);
        GridView gridView = (GridView) answerBox.findViewById(R.id.gv_answer_sheet);
        TextView tv_exam_type = (TextView) answerBox.findViewById(R.id.tv_exam_type);


        tv_exam_type.setText(title);

        gridView.setTag(tag);
        AnswerSheetAdapter adapter = new AnswerSheetAdapter(this, tag);
        adapter.setSkin(spUtils.isDefaultSkin());
        adapter.setDatas(list);
        adapter.setPaper(isPaperModel());
        adapter.setReport(false);
        gridView.setId(list.size());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(listener);
        return answerBox;
    }

    /**
     * 记录选中的题目位置并关闭当前页面
     */
    final void setSelectPage(int selectPage) {
        // Closes without setResult, unlike finishThis, so the caller gets the default result code.
        Constants.SELECT_PAGE = selectPage;
        finish();
    }

    /**
     * 关闭当前页面
     */
    final void finishThis() {
        // Result code 1 marks this exit path. overridePendingTransition is called after finish so
        // the fade applies to this exit.
        setResult(1);
        finish();
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    private void showCommitDialog() {
        // Reached only when some questions are still unanswered.
        final CancleAndSureDialog commitDialog = new CancleAndSureDialog(this);
        commitDialog.setTitleAndContent("", getResources().getString(R.string.exam_exit));
        commitDialog.setRightButtonName(getResources().getString(R.string.commit_answer1));
        commitDialog.setLeftButtonName(getResources().getString(R.string.continue_do));
        commitDialog.setDialogSureListener(new CancleAndSureDialog.onDialogClickListener() {
            @Override
            public void onClickSure() {
                // The right button (commit_answer1) submits and leaves; the left one only closes.
                commitDialog.dismiss();
                Constants.COMMIT_ANSWER = true;
                finishThis();
            }

            @Override
            public void onClickCancle() {
                commitDialog.dismiss();
            }
        });
        commitDialog.show();
    }

    private void toReportActivity() {
        startActivity(new Intent(this, ExamReportActivity.class));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics SDK before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_commit_answer:
                doJiaoJuan();
                break;
        }
    }

    private void doJiaoJuan() {
        // Reset on every press so repeated presses don't add up.
        finishedCount = 0;
        if (mAnswerSheetExamList != null && mAnswerSheetExamList.size() > 0) {
            for (int i = 0; i < mAnswerSheetExamList.size(); i++) {
                if (mAnswerSheetExamList.get(i).isSelect()) {
                    finishedCount++;
                }
            }
            // For example, 10 questions with 7 answered gives 7 < 10 and the confirmation dialog
            // opens; with all 10 answered it submits at once. A null or empty list does nothing.
            if (finishedCount < mAnswerSheetExamList.size()) {//未完成
                showCommitDialog();
            } else {
                Constants.COMMIT_ANSWER = true;
                finishThis();
            }
        }
    }

    @Override
    protected void setStyle() {
        super.setStyle();
        // The day skin uses light backgrounds and the night skin dark ones. setStyle runs at the
        // start of initView, so the bound views must exist by then.
        if (SPUtils.getInstance(this).isDefaultSkin()) {
            rlAnswerSheet.setBackgroundResource(R.color.f1f1f1);
            vHeadLin.setBackgroundResource(R.color.d2d2d2);
        } else {
            rlAnswerSheet.setBackgroundResource(R.color.title_bar_bg_skin_night);
            vHeadLin.setBackgroundResource(R.color.c333333);
        }
    }
}
