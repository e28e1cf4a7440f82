/*
 * Finds the five text views of an ExamKnowAdapter row by id and stores each in the matching holder
 * field, cast to that field's type. If a view is missing, findRequiredView fails with the quoted
 * field name.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class ExamKnowAdapter$ViewHolder$$ViewBinder<T extends com.draremex.sifaapplication.ui.adapter.ExamKnowAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_totalnum, "field 'tvTotalnum'");
    target.tvTotalnum = finder.castView(view, R.id.tv_totalnum, "field 'tvTotalnum'");
    view = finder.findRequiredView(source, R.id.tv_rightnum, "field 'tvRightnum'");
    target.tvRightnum = finder.castView(view, R.id.tv_rightnum, "field 'tvRightnum'");
    view = finder.findRequiredView(source, R.id.tv_rightave, "field 'tvRightave'");
    target.tvRightave = finder.castView(view, R.id.tv_rightave, "field 'tvRightave'");
    view = finder.findRequiredView(source, R.id.tv_show, "field 'tvShow'");
    target.tvShow = finder.castView(view, R.id.tv_show, "field 'tvShow'");
  }

  /**
   * Clears the same five fields that bind set, so the holder no longer refers to the row's views.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvTotalnum = null;
    target.tvRightnum = null;
    target.tvRightave = null;
    target.tvShow = null;
  }
}
