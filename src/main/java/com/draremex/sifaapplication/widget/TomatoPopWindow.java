/*
 * Shows a popup anchored to the bottom of the screen, built from the alert_dialog layout with two
 * text lines and two images. showPop works as a toggle: it builds and shows a popup when none is
 * showing and dismisses the one that is. A touch on the popup's content dismisses it and clears
 * the field. disMissPop dismisses it and reports whether it was showing. setContent and setImage
 * need a showPop call to have built the views first.
 */
package com.draremex.sifaapplication.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.sifaapplication.R;

/**
 * desc    :自定义dialog
 */

public class TomatoPopWindow implements View.OnTouchListener {
    private Context mcontext;
    //popWindow;
    private PopupWindow mPopupWindow;
    private View converView;
    private TextView tv_one,tv_two;
    private ImageView iv_one,iv_two;

    public TomatoPopWindow(Context context) {
        this.mcontext=context;
    }
    /**
     * A new popup is built and shown only while no popup is showing. Otherwise the showing one
     * is dismissed and nothing new is shown. Only onTouch resets the field to null.
     */
    public TomatoPopWindow showPop(View view,int type){
        if (mPopupWindow!=null && mPopupWindow.isShowing())
            mPopupWindow.dismiss();
        else {
            // init shows the popup before intype runs, so the visibility changes apply to a popup
            // already on screen.
            init(view);
            intype(type);
        }
        return this;
    }
    //1  显示两行文字和图片
    //2、3  只显示第二行文字和图片
    private void intype(int i) {
        // Any other value leaves the visibilities as the layout sets them.
        switch (i){
            case 1:
                tv_one.setVisibility(View.VISIBLE);
                tv_two.setVisibility(View.VISIBLE);
                iv_one.setVisibility(View.GONE);
                iv_two.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_one.setVisibility(View.GONE);
                tv_two.setVisibility(View.VISIBLE);
                iv_one.setVisibility(View.GONE);
                iv_two.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_one.setVisibility(View.GONE);
                tv_two.setVisibility(View.VISIBLE);
                iv_one.setVisibility(View.GONE);
                iv_two.setVisibility(View.VISIBLE);
        }
    }
    private void init(View view) {
        converView = LayoutInflater.from(mcontext).inflate(R.layout.alert_dialog, null);
        iv_one=(ImageView)converView.findViewById(R.id.iv_one);
        iv_two=(ImageView)converView.findViewById(R.id.iv_two);
        tv_one=(TextView)converView.findViewById(R.id.tv_one);
        tv_two=(TextView)converView.findViewById(R.id.tv_two);
        // Full width, content height, and focusable.
        this.mPopupWindow=new PopupWindow(converView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        converView.setOnTouchListener(this);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setAnimationStyle(R.style.mystyle);
        if (!(mPopupWindow instanceof PopupWindow)) {
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        } else {
            VdsAgent.showAtLocation((PopupWindow) mPopupWindow, view, Gravity.BOTTOM, 0, 0);
        }
    }
    public void  setContent(String string){
        // tv_two is set only by init; before the first showPop this field is null.
        tv_two.setText(string);
    }
    public void setImage(int resId){
        // Sets the image as the view's background, not as its image source.
        iv_two.setBackgroundResource(resId);
    }

    public void showPopWindow() {

    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            // Clearing the field makes the next showPop build a new popup.
            mPopupWindow = null;
        }
        // Returning false leaves the touch unconsumed, so the content views still get it.
        return false;
    }

    public boolean disMissPop() {
        boolean visible=false;
        if (mPopupWindow!=null){
            // The field is kept, but a dismissed popup reports not showing, so the next showPop
            // builds a new one.
            visible=mPopupWindow.isShowing();
            mPopupWindow.dismiss();
        }
        return visible;
    }
}
