/*
 * Binds LiveEvaluateActivity's views from the layout. bind looks up each required view by id and
 * casts it into the matching field of the target, then routes taps on the commit button to
 * target.onClick. unbind clears the same three fields, so the activity no longer holds those
 * views.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class LiveEvaluateActivity$$ViewBinder<T extends LiveEvaluateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'mRatingbar'");
    target.mRatingbar = finder.castView(view, R.id.ratingbar, "field 'mRatingbar'");
    view = finder.findRequiredView(source, R.id.et_evaluate_course_content, "field 'mEtEvaluateCourseContent'");
    target.mEtEvaluateCourseContent = finder.castView(view, R.id.et_evaluate_course_content, "field 'mEtEvaluateCourseContent'");
    // The button only gets a listener and is not stored in a field, so unbind has nothing to clear
    // for it. DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // handled.
    view = finder.findRequiredView(source, R.id.bt_commit_evaluate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTitlebar = null;
    target.mRatingbar = null;
    target.mEtEvaluateCourseContent = null;
  }
}
