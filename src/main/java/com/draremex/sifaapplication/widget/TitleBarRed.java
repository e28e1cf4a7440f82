/*
 * A second title bar, inflated from the titlebarred layout, that reports clicks to a two-method
 * interface. The back image calls onBack, the right text calls onAction(3), and every other
 * listening view calls onAction with its own view id. That covers the left text and the added
 * action images. The title itself has no listener here. addAction adds at most two image buttons,
 * and showMore controls top_title_frame.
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

public class TitleBarRed extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private TextView title;
    private ImageView left;
    private LayoutInflater inflater;
    private FrameLayout top_title_frame;
    private LinearLayout actions, ll_content;
    private TextView top_tv_left, top_tv_right;
    private RelativeLayout titlebar;

    /**
     * May be null; onClick checks it before any call.
     */
    OnActionListener mListenter;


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
            // Orders actions by ascending id without subtraction, so no overflow: 5 against 3
            // gives 1.
            return id > another.id ? 1 : (id == another.id ? 0 : -1);
        }
    }

    public TitleBarRed(Context context) {
        super(context);
        init(context);
    }

    public TitleBarRed(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this bar as root, the layout is attached to it and the bar itself is returned.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.titlebarred, this);
        titlebar = (RelativeLayout) view.findViewById(R.id.titlebar);
        top_tv_right = (TextView) view.findViewById(R.id.top_tv_right);
        top_tv_left = (TextView) view.findViewById(R.id.top_tv_left);
        left = (ImageView) view.findViewById(R.id.top_title_leftbtn);
        title = (TextView) view.findViewById(R.id.top_title);
        actions = (LinearLayout) view.findViewById(R.id.titlebar_btcontainer);
        top_title_frame = (FrameLayout) view.findViewById(R.id.top_title_frame);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
        // Only the back image and the left text listen from the start; the right text listens
        // after setRightTxt, and action images when they are added.
        left.setOnClickListener(this);
        top_tv_left.setOnClickListener(this);

    }

    public TitleBarRed setTitle(int text) {
        title.setText(text);
        return this;
    }

    public TitleBarRed setTitleString(String text) {
        title.setText(text);
        return this;
    }

    public TitleBarRed setRightTxt(int text) {
        top_tv_right.setVisibility(View.VISIBLE);
        top_tv_right.setText(text);
        top_tv_right.setOnClickListener(this);
        return this;
    }

    public TitleBarRed showLeft(boolean b) {
        left.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public TitleBarRed showCenter(boolean b) {
        ll_content.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public TitleBarRed showMore(boolean b) {
        // With actions added, hiding uses GONE so the frame takes no space; without actions it
        // uses INVISIBLE and keeps the space. Showing it makes the frame visible again even after
        // addAction hid it.
        if (actions.getChildCount() != 0)
            top_title_frame.setVisibility(b ? View.VISIBLE : View.GONE);
        else
            top_title_frame.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public void setOnActionListener(OnActionListener l) {
        this.mListenter = l;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (mListenter != null) {
            switch (v.getId()) {
                case R.id.top_title_leftbtn:
                    mListenter.onBack();
                    break;
                case R.id.top_tv_right:
                    // Fixed code 3; an added action with id 3 would send the same code.
                    mListenter.onAction(3);
                    break;
                default:
                    // Action images added with an id of 0 or below have no id and pass View.NO_ID
                    // (-1).
                    mListenter.onAction(v.getId());
                    break;

            }
        }
    }


    /**
     * An implementer must supply both methods; there are no empty defaults.
     */
    public interface OnActionListener {
        void onBack();

        void onAction(int id);
    }

    @SuppressLint("NewApi")
    public TitleBarRed addAction(Action action) {
        // A third action throws before anything changes.
        if (actions.getChildCount() == 2) {
            throw new RuntimeException("action container is full,limit is 2");
        }
        top_title_frame.setVisibility(GONE);
        FrameLayout ll1 = new FrameLayout(mContext);
        ll1.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView ima = new ImageView(mContext);

        if (action.id > 0) {
            ima.setId(action.id);
        }
        ima.setImageResource(action.background);
        ima.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ima.setOnClickListener(this);
        ll1.addView(ima);
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
        fl.rightMargin = DensityUtil.dip2px(mContext, 10);
        fl.topMargin = DensityUtil.dip2px(mContext, 10);
        ima.setLayoutParams(fl);
        // Width and height both use this value, so each action cell is square.
        int size = DensityUtil.dip2px(mContext, 56);
        actions.addView(ll1, new RelativeLayout.LayoutParams(size, size));
        return this;
    }
}
