/*
 * Builds one ItemOptionView row per option of an Exam, stacked vertically, and handles taps on
 * them. setData creates the rows and restores any earlier answer from the exam's ExamRecord. It
 * also decides through isClick whether taps still count. In single-choice mode lastItemView
 * remembers the chosen row so the next tap can cancel it. computerExam later marks every row right
 * or wrong through preparStatus, which also turns taps off. changeSkin reapplies the theme to the
 * rows kept in views.
 */
package com.draremex.sifaapplication.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.bean.exam.ExamRecord;
import com.draremex.sifaapplication.widget.TextViewForImg.TiikuDataView;

import java.util.ArrayList;
import java.util.List;

public class OptionView extends LinearLayout {

    /**
     * Rows in the order they were added; computerExam and changeSkin walk this list, and each
     * setData call appends to it without clearing earlier rows.
     */
    private List<ItemOptionView> views = new ArrayList<ItemOptionView>();

    private Exam mData;//选项数据
    boolean isSingle;//是否是单选
    OnOptionClickListener onOptionClickListener; // 事件传递接口回调

    /**
     * Single-choice only: the row whose chosen state a new tap cancels; set either by a tap or by
     * restoring a saved choice.
     */
    ItemOptionView lastItemView; // 上一次点击的点
    /**
     * Both click handlers read this at tap time, so a later change (preparStatus sets it false)
     * also affects rows already built.
     */
    boolean isClick = true;   //是否可点击
    private boolean isPaper; // 是否为试卷页面


    private int position;
    private String examResult;

    public interface OnOptionClickListener {
        /**
         * 点击事件
         *
         * @param view
         */
        void onOptionClick(View view);

    }

    public void setOnOptionClickListener(OnOptionClickListener l) {
        onOptionClickListener = l;
    }


    public OptionView(Context context) {
        super(context);
        init();
    }

    public OptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public OptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        this.setOrientation(VERTICAL);
    }


    /**
     * @param exam
     * @param position
     * @param isClick     是否可点击
     * @param isPaper     是否为试卷页面
     * @param showAnalyze 是否显示解析
     */
    @SuppressWarnings({"ResourceType", "deprecation"})
    public void setData(Exam exam, int position, boolean isClick, boolean isPaper, boolean showAnalyze, boolean isNight, int font) {
        this.mData = exam;
        // Only type id 1115 is single-choice; every other id is handled as multiple choice.
        isSingle = exam.getQuestionTypeId() == 1115;
            this.isClick = isClick;
            this.isPaper = isPaper;
        this.examResult = exam.getExamResult();
        this.position = position;
        List<Exam.ExamOptionVosEntity> item = exam.getExamOptionVos();

            int size = item.size();
            for(int i = 0; i < size; i++) {
                final ItemOptionView optionView = new ItemOptionView(getContext(), exam);
                TiikuDataView choiceContent = (TiikuDataView) optionView.findViewById(R.id.tv_option_content);
                optionView.changeSkin(isNight, font);
                optionView.setData(item.get(i), isSingle, position);
                // With a saved record, a NOT_SHOW_ANALYZE status only shows what the user chose;
                // any other status marks right and wrong answers through preparStatus, which sets
                // isClick to false.
                if (exam != null && exam.getExamRecord() != null) {
                    ExamRecord item1 = exam.getExamRecord();
                    if (item1.getStatus() == ExamRecord.ExamRecordStatus.NOT_SHOW_ANALYZE) {
                        this.showUserChoiceOptionStatus(item1.getUserChoiceOption(), optionView);

                    } else {
                        this.preparStatus(item1.getUserChoiceOption(), optionView);
                    }

                    // This overrides the value preparStatus just set: single choice stays tappable
                    // only on a paper page, and multiple choice is always tappable again. For
                    // example, an analyzed single-choice question outside a paper ends with
                    // isClick false, but on a paper it ends true. Because this runs for every row,
                    // the last row's pass decides the value.
                    if (isSingle) {
                        if (isPaper) {
                            this.isClick = true;
                        } else {
                            this.isClick = false;
                        }
                    } else {
                        this.isClick = true;
                    }

                }
                // The content view and the whole row share the same logic, so a tap on either
                // behaves alike; a listener must have been set before any counted tap, since it is
                // called without a null check.
                choiceContent.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps need isClick; single-choice taps also clear the previously
                        // chosen row first.
                        if (isClick) {
                            if (isSingle) {
                                if (lastItemView != null) {
                                    lastItemView.setCanceled();
                                }
                                lastItemView = optionView;
                            }
                            optionView.changeStatus();
                            onOptionClickListener.onOptionClick(v);
                        }
                    }

                });

                // Same steps as the content handler, but v here is the row itself, so the callback
                // gets a different view depending on where the tap landed.
                optionView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (isClick) {
                            if (isSingle) {
                                if (lastItemView != null) {
                                    lastItemView.setCanceled();
                                }
                                lastItemView = optionView;
                            }
                            optionView.changeStatus();
                            onOptionClickListener.onOptionClick(v);
                        }

                    }
                });
                views.add(optionView);
                addView(optionView);

            }
    }

    /**
     * Marks the row as chosen when its option name is among the saved choices; in single-choice
     * mode that row becomes lastItemView, so the next tap cancels it. The list must not be null.
     */
    private void showUserChoiceOptionStatus(List<String> userChoiceItem, ItemOptionView optionView) {
        if (userChoiceItem.contains(optionView.getOptionName())) {
            optionView.showChoiceStatus();
            if(isSingle){
                lastItemView=optionView;
            }
        }
    }

    /**
     * Shows the answer on every row built so far. A missing record is handled as "no choice made";
     * a question without options never got setData, so it has no rows and no data.
     */
    public void computerExam() {
        ExamRecord record=mData==null?null:mData.getExamRecord();
        List<String> item=record==null?null:record.getUserChoiceOption();
        for (ItemOptionView itemOptionView : views) {
            preparStatus(item, itemOptionView);
        }
    }

    /**
     * @param item       用户选择的选项
     * @param itemOption 要显示状态的选项
     */
    private void preparStatus(List<String> item, ItemOptionView itemOption) {

        // With no stored correct answer, every row is shown as wrong and taps are turned off.
        if(TextUtils.isEmpty(examResult)){
            itemOption.showErrorStatus();
            isClick=false;
            return;
        }

        // With no user choices, only the correct rows are marked and the other rows keep their
        // look.
        if(item == null || "".equals(item) ){
            if(examResult.contains(itemOption.getOptionName())){
                itemOption.showRightStatus();
            }
            isClick=false;
            return;
        }

        // The match is a substring test on the answer string. With examResult "AC" and a saved
        // choice of B, rows A and C show right, B shows wrong and D is left alone; a correct row
        // shows right whether it was chosen or not.
        if(examResult.contains(itemOption.getOptionName())){
            itemOption.showRightStatus();
        }else{
            if(item.contains(itemOption.getOptionName())){
                itemOption.showErrorStatus();
            }
        }
        isClick=false;

    }

    /**
     * Only rows already built are changed; rows made by a later setData take the values passed to
     * that call.
     */
    public void changeSkin(boolean nightMode, int fontSize) {
        for (ItemOptionView option : views) {
            option.changeSkin(nightMode, fontSize);
        }
    }
}
