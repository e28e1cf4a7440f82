/*
 * Binds exam questions to numbered answer-sheet cells in the same way as AnswerSheetAdapter, but
 * with one day palette and no defaultSkin flag. getView reuses recycled cells, numbers each cell
 * from startPositon, and styles it from the record status and the paper and report flags. In
 * report mode it grades pending answers by writing RIGHT or ERROR into the record. A final check
 * then overrides the style of question types that ExamUtil.isAnswerExam accepts.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseViewHolder;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.utils.ExamUtil;

public class AnswerSheetAdapter1 extends CustomBaseAdapter<Exam> {

    /**
     * Added to every displayed number: 10 with position 2 shows "13".
     */
    private int startPositon;

    private int rightCount = 0;

    /**
     * Fixed cell size in pixels, applied as AbsListView layout params to each newly inflated cell.
     */
    private final int itemWidth;

    private final int itemHeight;


    private final int colorWhite;

    private final int colorNormal;

    private final int colorRed;

    private final int colorC;

    private final int colorGreen;

    private boolean paper;

    private boolean report;

    private boolean changeSkin;

    public AnswerSheetAdapter1(Context context) {
        this(context, 0);
    }

    public AnswerSheetAdapter1(Context context, int startPositon) {
        super(context);
        itemWidth = context.getResources().getDimensionPixelSize(R.dimen.d_50);
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.d_40);

        colorWhite = context.getResources().getColor(R.color.white);
        colorNormal = context.getResources().getColor(R.color.no_sms);
        colorRed = context.getResources().getColor(R.color.ff8678);
        colorC = context.getResources().getColor(R.color.cccccc);
        colorGreen = context.getResources().getColor(R.color.c00c675);

        this.startPositon = startPositon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Only new cells are inflated and tagged; recycled cells reuse the holder stored in their
        // tag.
        if (convertView != null) {
            holder = (ViewHolder)convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_answer, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        data = getData(position);

        holder.tvAnswerNum.setText(String.valueOf(startPositon + position + 1));
        if (data.getExamRecord() != null) {
            // Graded display is used whenever the adapter is not in paper mode, or is in report
            // mode.
            if (!isPaper() || isReport()) {
                // Report mode grades an answer still awaiting analysis: an option string equal to
                // the exam result gives RIGHT, anything else gives ERROR, and the record keeps the
                // new status for later binds.
                if (isReport() && data.getExamRecord().getStatus() == ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE) {
                    String answerCode = data.getExamRecord().getUserChoiceOptionString();
                    if (answerCode.equals(data.getExamResult())) {
                        data.getExamRecord().setStatus(ExamRecord.ExamRecordStatus.RIGHT);
                    } else {
                        data.getExamRecord().setStatus(ExamRecord.ExamRecordStatus.ERROR);
                    }
                }
                switch (data.getExamRecord().getStatus()) {
                    case RIGHT:
                        holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_right);
                        holder.tvAnswerNum.setTextColor(colorWhite);
                        rightCount++;
                        break;
                    case ERROR:
                        showErrorStatus(holder);
                        break;
                    // Outside report mode a pending answer is drawn as checked, without revealing
                    // whether it is right.
                    case NOT_SHOW_ANALYZE:
                        holder.ll_answer_root_box.setBackgroundResource(changeSkin ? R.drawable.bg_answer_checked : R.drawable.bg_answer_checked);
                        holder.tvAnswerNum.setTextColor(colorWhite);
                        break;
                    // NORMAL and any other unlisted status draw an unchecked cell.
                    default:
                        holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_uncheck);
                        holder.tvAnswerNum.setTextColor(colorNormal);
                        break;
                }
            } else {
                // Paper mode without report shows only whether a question was answered.
                switch (data.getExamRecord().getStatus()) {
                    case RIGHT:
                    case ERROR:
                    case NOT_SHOW_ANALYZE:

                        holder.ll_answer_root_box.setBackgroundResource(changeSkin ? R.drawable.bg_answer_checked :R.drawable.bg_answer_checked);
                        holder.tvAnswerNum.setTextColor(colorWhite);
                        break;
                    case NORMAL:
                        holder.ll_answer_root_box.setBackgroundResource(changeSkin ? R.drawable.bg_answer_uncheck:R.drawable.bg_answer_uncheck);
                        holder.tvAnswerNum.setTextColor(colorNormal);
                        break;
                }
            }
        } else {
            // No record means the question was not answered; changeSkin picks the day unchecked
            // drawable, otherwise the night disabled one.
            holder.ll_answer_root_box.setBackgroundResource(changeSkin ? R.drawable.bg_answer_uncheck: R.drawable.answer_disable_night);
            holder.tvAnswerNum.setTextColor(colorNormal);
        }
        // Runs last, so for question types that isAnswerExam accepts it overwrites every style set
        // above with the unable drawable, or the night disabled one.
        if (ExamUtil.isAnswerExam(data.getQuestionTypeName())) {
            holder.ll_answer_root_box.setBackgroundResource(changeSkin ? R.drawable.bg_answer_unable : R.drawable.answer_disable_night);
            holder.tvAnswerNum.setTextColor(colorNormal);
        }
        return convertView;
    }

    /**
     * Error style without skin variants: error background with white text.
     */
    private void showErrorStatus(ViewHolder holder) {
        holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_error);
        holder.tvAnswerNum.setTextColor(colorWhite);

    }

    public void setPaper(boolean paper) {
        this.paper = paper;
    }

    public boolean isPaper() {
        return paper;
    }

    public void setReport(boolean report) {
        this.report = report;
    }

    public boolean isReport() {
        return report;
    }

    /**
     * Only the no-record and isAnswerExam styles pick a different drawable depending on this flag.
     */
    public void setChangeSkin(boolean changeSkin) {
        this.changeSkin = changeSkin;
    }

    static class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_answer_num)
        TextView tvAnswerNum;

        @Bind(R.id.ll_answer_root_box)
        LinearLayout ll_answer_root_box;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
