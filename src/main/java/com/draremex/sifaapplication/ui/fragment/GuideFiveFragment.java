/*
 * A guide page with a label and two images. The host activity must implement ComingListener, which
 * onAttach captures, and a tap on the label calls coming() on it. startAnimation is public, so the
 * owner can run or replay the left and right entry animations.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseFragment;

public class GuideFiveFragment extends BaseFragment {
    /**
     * Callback that the host activity implements to learn that the label was tapped.
     */
    public interface ComingListener {
        void coming();
    }

    ComingListener listener;

    @Bind(R.id.id_comeing) TextView comeingTextView;
    @Bind(R.id.id_five_left) ImageView leftImageView;
    @Bind(R.id.id_five_right) ImageView rightImageView;

    @Override public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The cast fails when the host does not implement ComingListener. The error is
            // rethrown with the host's text, so attaching fails at once rather than on the first
            // tap.
            listener = (ComingListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement OnArticleSelectedListener");
        }
    }

    @Override protected View setLayoutView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View mContentview = inflater.inflate(R.layout.fragment_guide_five, container, false);
        return mContentview;
    }

    /**
     * Needs the image fields bound and an attached activity, which supplies the context for
     * loading both animations.
     */
    public void startAnimation() {
        Animation leftInAnimation =
                AnimationUtils.loadAnimation(getActivity(), R.anim.guide_left_in);
        // Any animation still running is dropped first, so a repeated call starts over from the
        // beginning.
        leftImageView.clearAnimation();
        leftImageView.startAnimation(leftInAnimation);

        Animation rightInAnimation =
                AnimationUtils.loadAnimation(getActivity(), R.anim.guide_right_in);
        rightImageView.clearAnimation();
        rightImageView.startAnimation(rightInAnimation);
    }

    @Override protected void initData() {
        super.initData();
        comeingTextView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                listener.coming();
            }
        });
    }
}
