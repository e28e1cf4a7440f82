/*
 * A title bar inflated from a layout resource, with setters that return the bar so calls can be
 * chained. Every click goes through onClick, which passes it to one OnActionListener. That
 * listener fans each click out to several hook methods, and its subclasses map some of those hooks
 * to narrower callbacks. addAction adds at most two image buttons and hides top_title_frame.
 */
package com.draremex.sifaapplication.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.utils.DensityUtil;

public class TitleBar extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private TextView title;
    private ImageView left;
    private RelativeLayout view;
    private LayoutInflater inflater;
    private FrameLayout top_title_frame;
    private LinearLayout actions, ll_content;
    private TextView top_tv_left, top_tv_right;
    private RelativeLayout titlebg;

    /**
     * May be null; onClick checks it before any call.
     */
    OnActionListener mListenter;
    private ImageView iv_remove_error_exam;

    /**
     * An image button for addAction; its id becomes the clicked view's id and so the code passed
     * to onAction.
     */
    public static class Action implements Comparable<Action> {

        // text显示文字(暂时没有用到)，background背景图标
        public Action(int id, int text, int background) {
            this.id = id;
            this.background = background;
            this.text = text;
        }

        public int id;
        public int text;
        public int background;


        @Override
        public int compareTo(Action another) {
            // Orders actions by ascending id without subtraction, so no overflow: id 3 against 5
            // gives -1, and equal ids give 0.
            return id > another.id ? 1 : (id == another.id ? 0 : -1);
        }
    }

    public TitleBar(Context context) {
        super(context);
        init(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this bar as root the layout is attached to it and the bar itself is returned, so
        // view is this bar.
        view = (RelativeLayout) inflater.inflate(R.layout.titlebar, this);

        top_tv_right = (TextView) view.findViewById(R.id.top_tv_right);
        top_tv_left = (TextView) view.findViewById(R.id.top_tv_left);
        left = (ImageView) view.findViewById(R.id.top_title_leftbtn);
        title = (TextView) view.findViewById(R.id.top_title);
        actions = (LinearLayout) view.findViewById(R.id.titlebar_btcontainer);
        top_title_frame = (FrameLayout) view.findViewById(R.id.top_title_frame);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        titlebg = (RelativeLayout) view.findViewById(R.id.id_title_bg);
        iv_remove_error_exam = (ImageView) view.findViewById(R.id.iv_remove_error_exam);
        // The back image, left text, remove icon and title listen from the start. The right text
        // listens only after setRightTxt.
        left.setOnClickListener(this);
        top_tv_left.setOnClickListener(this);
        iv_remove_error_exam.setOnClickListener(this);
        title.setOnClickListener(this);
    }

    public TitleBar setTitle(int text) {
        title.setText(text);
        return this;
    }

    public TitleBar setTitleString(String text) {
        title.setText(text);
        return this;
    }

    public TitleBar setTitlecolor(int color) {
        // The argument is a color resource id, resolved through getResources, not a color value.
        title.setTextColor(getResources().getColor(color));
        return this;
    }

    public TitleBar setBackgroundss(int color) {
        // Like setTitlecolor, this takes a color resource id.
        titlebg.setBackgroundColor(getResources().getColor(color));
        return this;
    }

    public TitleBar setRemoveErrorExamSrc(int resourceId) {
        iv_remove_error_exam.setImageDrawable(getResources().getDrawable(resourceId));
        return this;
    }

    /**
     * The null checks keep this a no-op if the layout lacks the remove icon.
     */
    public TitleBar setIvRemoveErrorExamVisiablity(boolean visiable) {
        if(visiable) {
            if(iv_remove_error_exam != null) {
                iv_remove_error_exam.setVisibility(VISIBLE);
            }
        } else {
            if(iv_remove_error_exam != null) {
                iv_remove_error_exam.setVisibility(View.GONE);
            }

        }
        return this;
    }

    /**
     * setOnClickListener in init made the icon clickable, and this call can turn that off, so taps
     * stop reaching onClick.
     */
    public TitleBar setIvRemoveErrorExamClickable(boolean clickable){
        if(iv_remove_error_exam != null) {
            iv_remove_error_exam.setClickable(clickable);
        }
        return this;
    }

    /**
     * The right text starts listening here; calling this again only sets the same listener once
     * more.
     */
    public TitleBar setRightTxt(int text) {
        top_tv_right.setVisibility(View.VISIBLE);
        top_tv_right.setText(text);
        top_tv_right.setOnClickListener(this);
        return this;
    }

    public TitleBar setRightcolor(int color) {
        top_tv_right.setTextColor(getResources().getColor(color));
        return this;
    }

    public TitleBar setBackBtDrawable(int width) {
        // The argument is used as a drawable resource id.
        left.setImageDrawable(getResources().getDrawable(width));
        return this;
    }

    public TitleBar showLeft(boolean b) {
        // INVISIBLE keeps the button's space, so the rest of the bar does not shift.
        left.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public TitleBar showCenter(boolean b) {
        ll_content.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public void setOnActionListener(OnActionListener l) {
        this.mListenter = l;
    }

    /**
     * Fixed codes: right text gives onAction(3) and the remove icon gives onAction(2). Every other
     * view, including the left text and added actions, passes its own view id, so action ids 2 and
     * 3 would clash with those codes. The back image and the right text also call the other names
     * the screens give them (OnActionListener.left/right). With no listener a click does nothing
     * beyond the VdsAgent call.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mListenter != null) {
            switch (v.getId()) {
                case R.id.top_title_leftbtn:
                    mListenter.left(v);
                    break;
                case R.id.top_tv_right:
                    mListenter.right(v);
                    break;
                case R.id.top_title:
                    mListenter.onTopTitleClick(v);
                    break;
                case R.id.iv_remove_error_exam:
                    mListenter.action(v, 2);
                    break;
                default:
                    mListenter.action(v, v.getId());
                    break;
            }
        }
    }


    /**
     * The screens name the bar's clicks in several ways, so every name is here with an empty body
     * and a screen overrides the ones it uses.
     */
    public static abstract class OnActionListener {
        public void onBack() {
        }

        public void onAction(int id) {
        }

        public void onLeftAction() {
        }

        public void onActionLeft() {
        }

        public void onActionBack() {
        }

        public void onLeftClick() {
        }

        public void onTopLeftClick(View v) {
        }

        public void onRightAction() {
        }

        public void onActionRight() {
        }

        public void onRightClick() {
        }

        public void onTopRightClick(View v) {
        }

        public void onTtextActionClicked() {
        }

        public void onImagerightActionClicked() {
        }

        public void onTopTitleClick(View v) {
        }

        // The back image.
        void left(View v) {
            // Every back tap runs all six hooks in this order, so a listener that overrides
            // several of them gets each one.
            onBack();
            onLeftAction();
            onActionLeft();
            onActionBack();
            onLeftClick();
            onTopLeftClick(v);
        }

        // The right text.
        void right(View v) {
            // onAction(3) runs first, then the five right-text hooks.
            onAction(3);
            onRightAction();
            onActionRight();
            onRightClick();
            onTopRightClick(v);
            onTtextActionClicked();
        }

        // The remove icon, an added action or the left text; only the images are right actions.
        void action(View v, int id) {
            // Every such tap reaches onAction; onImagerightActionClicked runs only in addition for
            // image views.
            onAction(id);
            if (v instanceof ImageView) {
                onImagerightActionClicked();
            }
        }
    }

    /**
     * Back image as onClickLeft, right text as onClickRight.
     */
    public static abstract class onActionListener extends OnActionListener {
        public abstract void onClickRight();

        public abstract void onClickLeft();

        @Override
        public void onBack() {
            onClickLeft();
        }

        @Override
        public void onRightAction() {
            onClickRight();
        }
    }

    /**
     * Back image as onNav, right text as onAction().
     */
    public static abstract class NavListener extends OnActionListener {
        public abstract void onNav();

        public abstract void onAction();

        @Override
        public void onBack() {
            onNav();
        }

        @Override
        public void onRightAction() {
            onAction();
        }
    }

    /**
     * Back image as onImageMenu2Click, the image menu a bar without actions shows.
     */
    public static class TitleBarAdapter extends OnActionListener {
        public void onImageMenu2Click() {
        }

        @Override
        public void onBack() {
            onImageMenu2Click();
        }
    }

    /**
     * Back image as backToFinish; a screen overrides it to finish.
     */
    public static class OnActionImpl extends OnActionListener {
        public void backToFinish() {
        }

        @Override
        public void onBack() {
            backToFinish();
        }
    }

    @SuppressLint("NewApi")
    public TitleBar addAction(Action action) {
        // The check runs before any change, so a third action throws and leaves the bar as it was.
        if (actions.getChildCount() == 2) {
            throw new RuntimeException("action container is full,limit is 2");
        }
        // Hides top_title_frame once any action is added.
        top_title_frame.setVisibility(GONE);
        FrameLayout ll1 = new FrameLayout(mContext);
        ll1.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView ima = new ImageView(mContext);


        // An id of 0 or below leaves the image without an id, so taps on it pass View.NO_ID (-1)
        // to onAction.
        if (action.id > 0) {
            ima.setId(action.id);
        }
        ima.setImageResource(action.background);
        ima.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ima.setOnClickListener(this);
        ll1.addView(ima);
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
        // The image sits in the top-right corner of its cell, offset by 10 dp converted through
        // DensityUtil.
        fl.rightMargin = DensityUtil.dip2px(mContext, 10);
        fl.topMargin = DensityUtil.dip2px(mContext, 10);
        ima.setLayoutParams(fl);
        // The same value is used for width and height, so each action cell is square.
        int size = DensityUtil.dip2px(mContext, 56);
        actions.addView(ll1, new RelativeLayout.LayoutParams(size, size));
        return this;
    }

}
