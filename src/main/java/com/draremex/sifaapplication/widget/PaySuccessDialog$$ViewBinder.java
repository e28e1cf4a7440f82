/*
 * Binds PaySuccessDialog's layout: the close, know and course-time views go into iv_x, tv_know and
 * tv_course_time, and the close and know views also call cancle and know on debounced clicks;
 * unbind clears the three fields.
 */
package com.draremex.sifaapplication.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class PaySuccessDialog$$ViewBinder<T extends PaySuccessDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_cancle, "field 'iv_x'");
    target.iv_x = finder.castView(view, R.id.id_cancle, "field 'iv_x'");
    view = finder.findRequiredView(source, R.id.id_know, "field 'tv_know'");
    target.tv_know = finder.castView(view, R.id.id_know, "field 'tv_know'");
    view = finder.findRequiredView(source, R.id.id_course_time, "field 'tv_course_time'");
    target.tv_course_time = finder.castView(view, R.id.id_course_time, "field 'tv_course_time'");
    // Looks up id_cancle a second time for its click handler; this is the same view already stored
    // in iv_x, just as id_know below is the view in tv_know.
    view = finder.findRequiredView(source, R.id.id_cancle, "method 'cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_know, "method 'know'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.know(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_x = null;
    target.tv_know = null;
    target.tv_course_time = null;
  }
}
