/*
 * ButterKnife binder for GoodsDetailCourseAdapter.ViewHolder. bind finds each of the five views by
 * id in the source and assigns it to the matching holder field, and unbind clears those fields
 * again.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class GoodsDetailCourseAdapter$ViewHolder$$ViewBinder<T extends GoodsDetailCourseAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats a missing id as an error, and the quoted field name describes which
    // field could not be bound.
    view = finder.findRequiredView(source, R.id.id_course_time_day, "field 'day_time'");
    // castView casts the found view to the field's type, TextView in each case here.
    target.day_time = finder.castView(view, R.id.id_course_time_day, "field 'day_time'");
    view = finder.findRequiredView(source, R.id.id_course_time_hour, "field 'hour_time'");
    target.hour_time = finder.castView(view, R.id.id_course_time_hour, "field 'hour_time'");
    view = finder.findRequiredView(source, R.id.id_course_name, "field 'course_name'");
    target.course_name = finder.castView(view, R.id.id_course_name, "field 'course_name'");
    view = finder.findRequiredView(source, R.id.id_course_teacher_name, "field 'course_teacher_name'");
    target.course_teacher_name = finder.castView(view, R.id.id_course_teacher_name, "field 'course_teacher_name'");
    view = finder.findRequiredView(source, R.id.tv_course_position, "field 'tv_course_position'");
    target.tv_course_position = finder.castView(view, R.id.tv_course_position, "field 'tv_course_position'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding drops every view reference, so the holder no longer points into the row's views.
    target.day_time = null;
    target.hour_time = null;
    target.course_name = null;
    target.course_teacher_name = null;
    target.tv_course_position = null;
  }
}
