/*
 * Renders one answer option of an exam question as a label, rich content and a status icon inside
 * a styled row, and mirrors the user's choice into the shared Constants.EXAM_DATA list. Callers
 * call setData with the label, single-choice flag and question position, then drive the look
 * through normalStatus, showChoiceStatus, showRightStatus and showErrorStatus. The status field
 * remembers which of these ran last, so changeSkin can apply it again after a day/night switch,
 * reading the skin from SPUtils each time.
 */
package com.draremex.sifaapplication.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.ScreenUtils;
import com.draremex.sifaapplication.widget.TextViewForImg.TiikuDataView;

/**
 * 设置考试选项内容
 */
public class ItemOptionView extends LinearLayout {

    @Bind(R.id.iv_status)
    ImageView ivStatus;

    //选项的图标，A B C D
    @Bind(R.id.tv_option_icon)
    TextView tvOptionIcon;
    //选项的内容
    @Bind(R.id.tv_option_content)
    TiikuDataView tvOptionContent;
    //最外层linearlayout
    @Bind(R.id.ll_option_item_bg)
    LinearLayout llOptionItemBg;
    @Bind(R.id.ll_option_item)
    LinearLayout ll_option_item;

    //当前选项的内容
    private String optionName;
    //当前是否选中
    private boolean isSelect;
    private int normalColor;
    private int normalColornight;
    private int selectColor;
    private int selectColornight;
    //当前试题的数据
    private Exam mExam;
    /**
     * Only states 0 and 1 change isSelect and the saved choices; states 2 and 3 change only the
     * look.
     */
    private int status;//当前的状态，0未选择，1选择，2正确答案，3错误答案
    //当前的模式
    SPUtils spUtils = SPUtils.getInstance(getContext());

    //当前是否是单选题
    private boolean isSingle;
    //当前position
    private int position;

    /**
     * Only this constructor stores the Exam; the other constructors leave mExam null.
     */
    public ItemOptionView(Context context, Exam data) {
        super(context);
        mExam = data;
        init(context);
    }

    public ItemOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ItemOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ItemOptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // 将布局文件引进来
        View view = View.inflate(getContext(), R.layout.item_exam_option, null);
        // Fields are bound against the inflated child, so they can be used before it is added
        // below and before setData runs.
        ButterKnife.bind(this, view);
        addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .WRAP_CONTENT));
        tvOptionContent.setImageClickable(true);
        tvOptionContent.setMaxImageWidth(ScreenUtils.getScreenWidth(context));
        // LinkMovementMethod lets clickable spans in the option content respond to touch.
        tvOptionContent.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * Must run before any status method, because those use position and optionName to update
     * EXAM_DATA.
     */
    public void setData(Exam.ExamOptionVosEntity entity, boolean isSingel, int position) {
        isSingle = isSingel;
        this.position = position;
        optionName = entity.getOptionName();
        tvOptionIcon.setText(optionName);
        tvOptionContent.setText(entity.getOptionContent());

    }


    /**
     * Removes this option's name from the saved choices of the question at position; EXAM_DATA
     * must hold an entry at that index or get throws.
     */
    public void normalStatus() {
        status = 0;
        ivStatus.setVisibility(GONE);
        if (spUtils.isDefaultSkin()) {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_gray_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.f5f5f5));
        } else {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_gray_night_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.c_20282f));

        }
        //将已选的答案清空
        Constants.EXAM_DATA.get(position).removeUserChoice(optionName);
        isSelect = false;
    }

    public void setCanceled() {
        normalStatus();
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The toggle follows isSelect, not status: after showRightStatus or showErrorStatus, isSelect
     * keeps its earlier value, and the next toggle goes from that value.
     */
    public void changeStatus() {
        if (isSelect) {
            //当前为选中状态，切换为默认状态
            normalStatus();
        } else {
            //当前为默认状态，切换为选中状态
            showChoiceStatus();
        }
    }


    /**
     * Marks the option wrong; unlike the choice states it leaves isSelect and the saved choices
     * untouched.
     */
    public void showErrorStatus() {
        status = 3;
        ivStatus.setVisibility(VISIBLE);
        if (spUtils.isDefaultSkin()) {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_red_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.f5f5f5));
            ivStatus.setBackgroundResource(R.drawable.item_exam_false);
        } else {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_red_night_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.c_20282f));
            ivStatus.setBackgroundResource(R.drawable.item_exam_false_night);
        }
    }

    /**
     * Same pattern as the error state, with the green background and the true icon.
     */
    public void showRightStatus() {
        status = 2;
        ivStatus.setVisibility(VISIBLE);
        if (spUtils.isDefaultSkin()) {
            ivStatus.setBackgroundResource(R.drawable.item_exam_true);
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_green_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.f5f5f5));
        } else {
            ivStatus.setBackgroundResource(R.drawable.item_exam_true_night);
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_green_night_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.c_20282f));
        }
    }

    /**
     * Adds optionName to the saved choices; calling this twice calls addUserChoice twice, so any
     * handling of duplicates lies in that method.
     */
    public void showChoiceStatus() {
        status = 1;
        ivStatus.setVisibility(GONE);
        if (spUtils.isDefaultSkin()) {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_blue_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.f5f5f5));
        } else {
            llOptionItemBg.setBackgroundResource(R.drawable.exam_shape_blue_night_corner);
            ll_option_item.setBackgroundColor(getResources().getColor(R.color.c_20282f));
        }
        Constants.EXAM_DATA.get(position).addUserChoice(optionName);
        isSelect = true;
    }


    /**
     * Applies the recorded state again so the status methods pick the drawables for the skin
     * SPUtils now reports; for status 0 or 1 this also repeats the remove or add on EXAM_DATA, and
     * any other status skips the switch. The size is set in pixels on both the label and the
     * content.
     */
    public void changeSkin(boolean isDefault, int size) {
        switch (status) {
            case 0:
                normalStatus();
                break;
            case 1:
                showChoiceStatus();
                break;
            case 2:
                showRightStatus();
                break;
            case 3:
                showErrorStatus();
                break;
        }

        tvOptionIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        tvOptionContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

    }

    public String getOptionName() {
        return optionName;
    }
}
