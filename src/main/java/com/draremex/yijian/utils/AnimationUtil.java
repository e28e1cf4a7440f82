/*
 * Singleton animation helpers for image views. getInstance creates the instance lazily with
 * double-checked locking, and clearInstance drops it so the next call builds a new one. The two
 * play methods set a frame-animation drawable as the view's background and start it. alphaAnim and
 * translationYAnim run ObjectAnimator tweens and do nothing for a null view. Two private helpers
 * build a transparent full-screen layer on the window's decor view and add views to it.
 */
package com.draremex.yijian.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draremex.yijian.R;

public class   AnimationUtil {

    private static AnimationUtil animationUtil = null;

    private AnimationUtil() {

    }

    public static AnimationUtil getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from creating two instances.
        if (animationUtil == null) {
            synchronized (AnimationUtil.class) {
                if (animationUtil == null) {
                    animationUtil = new AnimationUtil();
                }
            }
        }
        return animationUtil;
    }

    public static void clearInstance() {
        animationUtil = null;
    }

    /***********
     * 初始化loading的动画效果
     *
     * @param imageView
     **********/
    public void playLoadingAnimation(ImageView imageView) {
        imageView.setBackgroundResource(R.drawable.loading_animation);
        // The cast holds only if the resource inflates to an AnimationDrawable; otherwise it
        // throws ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    /*********
     * 初始化直播旁边的直播动画效果
     *
     * @param imageView
     *********/
    public void playLivingAnimation(ImageView imageView) {
        imageView.setBackgroundResource(R.drawable.living_animation);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    /*******
     * 创建一个跟随在当前界面的布局
     *****/
    private ViewGroup createAnimLayout(Context context, Window window) {
        // The decor view is the window's root ViewGroup, so adding to it places the layer above
        // the activity content.
        ViewGroup rootView = (ViewGroup) window.getDecorView();
        LinearLayout animationLayout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animationLayout.setLayoutParams(params);
        // Every layer made here gets the same id, Integer.MAX_VALUE.
        animationLayout.setId(Integer.MAX_VALUE);
        animationLayout.setBackgroundResource(android.R.color.transparent);
        // A transparent background and MATCH_PARENT size make the layer cover the window without
        // hiding what lies under it.
        rootView.addView(animationLayout);
        return animationLayout;
    }

    /********
     * 添加执行动画布局
     *******/
    private View addViewToAnimLayout(ViewGroup animationLayout, View view) {
        // Added views keep their own size, and since LinearLayout defaults to horizontal, several
        // views line up left to right.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        animationLayout.addView(view);
        return view;
    }

    /***********
     * 透明度改变动画
     **********/
    public void alphaAnim(ImageView imageView, long duration, float start, float end) {
        if (imageView != null) {
            // ObjectAnimator sets "alpha" through View.setAlpha; the view jumps to start first,
            // even if its current alpha differs, and duration is in milliseconds.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "alpha", start, end);
            objectAnimator.setDuration(duration);
            objectAnimator.start();
        }
    }


    /***********
     * Y轴平移动画
     **********/
    public void translationYAnim(ImageView imageView, long duration, float start, float end) {
        if (imageView != null) {
            // translationY is in pixels relative to the view's laid-out position, so end 0 returns
            // it to its layout place.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(imageView, "translationY", start, end);
            objectAnimator.setDuration(duration);
            objectAnimator.start();
        }
    }
}
