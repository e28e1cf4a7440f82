/*
 * A guide page of two images that starts its own left and right entry animations from initView.
 * startAnimation stays public, so the owner can replay them later. The layout comes from
 * fragment_guide_one.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseFragment;

public class GuideOneFragment extends BaseFragment {

    @Bind(R.id.id_one_left) ImageView leftImageView;
    @Bind(R.id.id_one_right) ImageView rightImageView;

    @Override protected View setLayoutView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View mContentview = inflater.inflate(R.layout.fragment_guide_one, container, false);
        return mContentview;
    }

    /**
     * Runs the entry animations as soon as the view is set up. This depends on the image fields
     * being bound before initView is called.
     */
    @Override protected void initView() {
        super.initView();
        startAnimation();
    }

    public void startAnimation() {
        Animation leftInAnimation =
                AnimationUtils.loadAnimation(getActivity(), R.anim.guide_left_in);
        // Any running animation is dropped first, so a replay starts from the beginning.
        leftImageView.clearAnimation();
        leftImageView.startAnimation(leftInAnimation);

        Animation rightInAnimation =
                AnimationUtils.loadAnimation(getActivity(), R.anim.guide_right_in);
        rightImageView.clearAnimation();
        rightImageView.startAnimation(rightInAnimation);
    }
}
