/*
 * A guide page of two images whose entry animations run only when its owner calls startAnimation,
 * since nothing in this class starts them itself. The layout comes from fragment_guide_three, and
 * the two image fields are bound to its id_three_left and id_three_right views.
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

public class GuideThreeFragment extends BaseFragment {

    @Bind(R.id.id_three_left) ImageView leftImageView;
    @Bind(R.id.id_three_right) ImageView rightImageView;

    @Override protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mContentview = inflater.inflate(R.layout.fragment_guide_three, container, false);
        return mContentview;
    }

    /**
     * Each call loads fresh left-in and right-in animations and restarts them on the two images,
     * dropping any that are still running. The image fields must be bound and the fragment
     * attached.
     */
    public void startAnimation() {
        Animation leftInAnimation =
                AnimationUtils.loadAnimation(getActivity(), R.anim.guide_left_in);
        leftImageView.clearAnimation();
        leftImageView.startAnimation(leftInAnimation);

        Animation rightInAnimation =
                AnimationUtils.loadAnimation(getActivity(), R.anim.guide_right_in);
        rightImageView.clearAnimation();
        rightImageView.startAnimation(rightInAnimation);
    }
}
