/*
 * Binds each exam question to one numbered cell of an answer-sheet grid and colors the cell by the
 * state of the user's answer. getView reuses recycled cells through the ViewHolder tag and numbers
 * each cell from startPositon. It then picks a background and text color from three inputs:
 * whether the question has an ExamRecord, the paper and report flags, and the two skin flags. In
 * report mode it also grades pending answers and writes RIGHT or ERROR back into the record. The
 * setters only store flags, so callers must set them before the grid binds or refresh it
 * afterwards.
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

public class AnswerSheetAdapter extends CustomBaseAdapter<Exam> {
    /**
     * Offset added to every displayed number, so one adapter can show a slice of a longer question
     * list; it is 0 when the one-argument constructor is used.
     */
    private int startPositon;
    private int rightCount = 0;
    /**
     * Cell size in pixels, read once from dimension resources and applied to every newly inflated
     * cell so all grid cells share one size.
     */
    private final int itemWidth;
    private final int itemHeight;
    /**
     * Colors are resolved once in the constructor so getView does not look up resources for each
     * cell.
     */
    private final int colorNormal;
    private final int colorRed;
    private final int colorC;
    private final int colorGreen;
    private final int colorWhite;

    /**
     * When true and report is false, cells show only whether a question was answered, not whether
     * the answer is right.
     */
    private boolean paper;

    /**
     * When true, pending answers are graded as they are drawn, and questions without a record are
     * drawn with the error style.
     */
    private boolean report;

    /**
     * Read only for paper cells and for cells without a record, where either this flag or
     * defaultSkin selects the day drawables.
     */
    private boolean changeSkin;

    /**
     * True selects day drawables with white or normal text; false selects the night variants,
     * mostly with colorC text.
     */
    private boolean defaultSkin;

    public AnswerSheetAdapter(Context context) {
        this(context, 0);
    }

    public AnswerSheetAdapter(Context context, int startPositon) {
        super(context);
        itemWidth = context.getResources().getDimensionPixelSize(R.dimen.d_50);
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.d_40);
        colorNormal = context.getResources().getColor(R.color.no_sms);
        colorRed = context.getResources().getColor(R.color.ff8678);
        colorC = context.getResources().getColor(R.color.cccccc);
        colorGreen = context.getResources().getColor(R.color.c00c675);
        colorWhite = context.getResources().getColor(R.color.white);
        this.startPositon = startPositon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled cell already carries its holder in its tag, so only a new cell is inflated,
        // sized and tagged.
        if (convertView != null) {
            holder = (ViewHolder)convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_answer, null);
            convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        data = getData(position);

        // Displayed numbers are one-based and offset: startPositon 20 and position 0 give "21".
        holder.tvAnswerNum.setText(String.valueOf(startPositon + position + 1));
        if (data.getExamRecord() != null) {
            // Graded display is used outside paper mode and always in report mode; only paper mode
            // without report takes the answered/unanswered branch below.
            if (!isPaper() || isReport()) {
                // In report mode an answer still awaiting analysis is graded here by comparing the
                // user's option string with the exam result: "AB" against "AB" gives RIGHT,
                // against "A" gives ERROR. The status is written into the record itself, so later
                // binds see the graded value.
                if (isReport() && data.getExamRecord().getStatus() == ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE) {
                    String answerCode = data.getExamRecord().getUserChoiceOptionString();
                    if (answerCode.equals(data.getExamResult())) {
                        data.getExamRecord().setStatus(ExamRecord.ExamRecordStatus.RIGHT);
                    } else {
                        data.getExamRecord().setStatus(ExamRecord.ExamRecordStatus.ERROR);
                    }
                }
                switch (data.getExamRecord().getStatus()) {
                    case NORMAL:
                        if (defaultSkin) {
                            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_uncheck);
                        } else {
                            holder.ll_answer_root_box.setBackgroundResource(R.drawable.answer_disable_night);
                        }
                        holder.tvAnswerNum.setTextColor(colorNormal);
                        break;
                    case RIGHT:
                        if (defaultSkin) {
                            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_right);
                            holder.tvAnswerNum.setTextColor(colorWhite);
                        } else {
                            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_right_night);
                            holder.tvAnswerNum.setTextColor(colorC);
                        }
                        rightCount++;
                        break;
                    case ERROR:
                        showErrorStatus(holder);
                        break;
                    case NOT_SHOW_ANALYZE:
                        if (defaultSkin) {
                            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_notshowanalysis);
                            holder.tvAnswerNum.setTextColor(colorNormal);
                        } else {
                            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_notshowanalysis_night);
                            holder.tvAnswerNum.setTextColor(colorC);
                        }
                        break;
                    // Any status without its own case is drawn like NORMAL.
                    default:
                        if (defaultSkin) {
                            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_uncheck);
                        } else {
                            holder.ll_answer_root_box.setBackgroundResource(R.drawable.answer_disable_night);
                        }
                        holder.tvAnswerNum.setTextColor(colorNormal);
                        break;
                }
            } else {
                // Paper mode without report: right, wrong and pending answers all get the same
                // checked cell, so no grading is revealed.
                switch (data.getExamRecord().getStatus()) {
                    case RIGHT:
                    case ERROR:
                    case NOT_SHOW_ANALYZE:
                        if (defaultSkin || changeSkin) {
                            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_checked);
                        } else {
                            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_checked_night);
                        }
                        holder.tvAnswerNum.setTextColor(colorWhite);
                        break;
                    case NORMAL:
                        if (defaultSkin || changeSkin) {
                            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_uncheck);
                        } else {
                            holder.ll_answer_root_box.setBackgroundResource(R.drawable.answer_disable_night);
                        }
                        holder.tvAnswerNum.setTextColor(colorNormal);
                        break;
                    default:
                        break;
                }
            }
        } else {
            // No record means the question was not answered; the cell is drawn unchecked first
            // and, in report mode, then overwritten with the error style.
            if (defaultSkin || changeSkin) {
                holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_uncheck);
            } else {
                holder.ll_answer_root_box.setBackgroundResource(R.drawable.answer_disable_night);
            }
            holder.tvAnswerNum.setTextColor(colorNormal);
            if (isReport()) {
                showErrorStatus(holder);
            }
        }
        return convertView;
    }

    /**
     * Shared error style: defaultSkin picks the day error drawable with white text, otherwise the
     * night drawable with colorC text.
     */
    private void showErrorStatus(ViewHolder holder) {
        if (defaultSkin) {
            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_error);
            holder.tvAnswerNum.setTextColor(colorWhite);
        } else {
            holder.ll_answer_root_box.setBackgroundResource(R.drawable.bg_answer_error_night);
            holder.tvAnswerNum.setTextColor(colorC);
        }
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
     * Stores defaultSkin; true leads to day drawables in every branch of getView.
     */
    public void setSkin(boolean defaultSkin) {
        this.defaultSkin = defaultSkin;
    }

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
