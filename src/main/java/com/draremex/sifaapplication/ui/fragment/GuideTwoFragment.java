/*
 * Second guide page: inflates its layout and plays slide-in animations on its left and right
 * images when asked. Both image fields must be bound before startAnimation runs.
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

public class GuideTwoFragment extends BaseFragment{
    @Bind(R.id.id_two_left)
    ImageView leftImageView;
    @Bind(R.id.id_two_right)
    ImageView rightImageView;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_guide_two,container,false);
    }

    public void startAnimation(){
        Animation leftAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.guide_left_in);

        // Clearing first makes a repeated call restart the slide from its beginning.
        leftImageView.clearAnimation();
        leftImageView.startAnimation(leftAnimation);

        Animation rightAnimation = AnimationUtils.loadAnimation(getActivity(),R.anim.guide_right_in);
        rightImageView.clearAnimation();
        rightImageView.startAnimation(rightAnimation);
    }

}
