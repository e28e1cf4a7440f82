/*
 * Finds the teacher name, info and image views of a GoodsDetailTeacherAdapter row by id and stores
 * them in the holder's fields. unbind clears the same three fields.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class GoodsDetailTeacherAdapter$ViewHolder$$ViewBinder<T extends GoodsDetailTeacherAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_teacher_name, "field 'teacher_name'");
    target.teacher_name = finder.castView(view, R.id.id_teacher_name, "field 'teacher_name'");
    view = finder.findRequiredView(source, R.id.id_teacher_info, "field 'teacher_info'");
    target.teacher_info = finder.castView(view, R.id.id_teacher_info, "field 'teacher_info'");
    view = finder.findRequiredView(source, R.id.id_teacher_img, "field 'teacher_img'");
    target.teacher_img = finder.castView(view, R.id.id_teacher_img, "field 'teacher_img'");
  }

  @Override
  public void unbind(T target) {
    target.teacher_name = null;
    target.teacher_info = null;
    target.teacher_img = null;
  }
}
