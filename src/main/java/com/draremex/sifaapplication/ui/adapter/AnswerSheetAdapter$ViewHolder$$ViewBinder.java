/*
 * Looks up tv_answer_num and ll_answer_root_box in the given source and stores them in an
 * AnswerSheetAdapter.ViewHolder, throwing when either is missing or of the wrong type.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class AnswerSheetAdapter$ViewHolder$$ViewBinder<T extends com.draremex.sifaapplication.ui.adapter.AnswerSheetAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_answer_num, "field 'tvAnswerNum'");
    target.tvAnswerNum = finder.castView(view, R.id.tv_answer_num, "field 'tvAnswerNum'");
    view = finder.findRequiredView(source, R.id.ll_answer_root_box, "field 'll_answer_root_box'");
    target.ll_answer_root_box = finder.castView(view, R.id.ll_answer_root_box, "field 'll_answer_root_box'");
  }

  /**
   * Clears both references so the holder no longer points at the row views.
   */
  @Override
  public void unbind(T target) {
    target.tvAnswerNum = null;
    target.ll_answer_root_box = null;
  }
}
