/*
 * Binds the exam screen's views into an ExamDetailActivity or a subclass of it. bind looks up each
 * required view id in the source, casts it to the field's type and stores it on the target. It
 * also registers a debounced click handler on the answer text view. unbind clears those same
 * fields to null so the activity stops holding the views.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.widget.TitleBar;

/**
 * The generic bound lets one binder serve subclasses of the activity, because every field it
 * writes is reachable through T.
 */
public class ExamDetailActivity$$ViewBinder<T extends ExamDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, using the quoted description, when the id is not in the inflated
        // layout, so every id listed here must exist in that layout.
        view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
        target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
        view = finder.findRequiredView(source, R.id.tv_answer, "field 'tv_answer' and method 'tv_answer'");
        target.tv_answer = finder.castView(view, R.id.tv_answer, "field 'tv_answer'");
        // DebouncingOnClickListener suppresses clicks that arrive in quick succession and forwards
        // the clicked view to the activity's tv_answer method, which opens the answer sheet.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_answer(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
        target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
        view = finder.findRequiredView(source, R.id.ll_title_box, "field 'llTitleBox'");
        target.llTitleBox = finder.castView(view, R.id.ll_title_box, "field 'llTitleBox'");
        view = finder.findRequiredView(source, R.id.vp_exam, "field 'vpExam'");
        target.vpExam = finder.castView(view, R.id.vp_exam, "field 'vpExam'");
        view = finder.findRequiredView(source, R.id.rl_content_root_box, "field 'rlContentRootBox'");
        target.rlContentRootBox = finder.castView(view, R.id.rl_content_root_box, "field 'rlContentRootBox'");
        view = finder.findRequiredView(source, R.id.rl_exam_root_box, "field 'rlExamRootBox'");
        target.rlExamRootBox = finder.castView(view, R.id.rl_exam_root_box, "field 'rlExamRootBox'");
        view = finder.findRequiredView(source, R.id.include_no_download_view, "field 'include_no_download_view'");
        // The view is stored as a plain View with no cast, matching the field's declared type.
        target.include_no_download_view = view;
        view = finder.findRequiredView(source, R.id.id_to_left, "field 'to_left_relativeLayout'");
        target.to_left_relativeLayout = finder.castView(view, R.id.id_to_left, "field 'to_left_relativeLayout'");
        view = finder.findRequiredView(source, R.id.id_to_right, "field 'to_right_relativeLayout'");
        target.to_right_relativeLayout = finder.castView(view, R.id.id_to_right, "field 'to_right_relativeLayout'");
        view = finder.findRequiredView(source, R.id.net_weak_layout, "field 'net_weak_layout'");
        target.net_weak_layout = finder.castView(view, R.id.net_weak_layout, "field 'net_weak_layout'");
    }

    @Override
    public void unbind(T target) {
        // Each field written in bind is cleared here, so a field added to bind needs a matching
        // null assignment in this method.
        target.titlebar = null;
        target.tv_answer = null;
        target.mTvTime = null;
        target.llTitleBox = null;
        target.vpExam = null;
        target.rlContentRootBox = null;
        target.rlExamRootBox = null;
        target.include_no_download_view = null;
        target.to_left_relativeLayout = null;
        target.to_right_relativeLayout = null;
        target.net_weak_layout = null;
    }
}
