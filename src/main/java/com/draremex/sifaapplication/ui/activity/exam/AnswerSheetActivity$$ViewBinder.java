/*
 * Binds AnswerSheetActivity's four view fields to their layout ids and clears them again. bind
 * looks up each id with findRequiredView, which fails with the quoted field name if the view is
 * missing, then casts it to the field's type. unbind nulls the same four fields so the activity no
 * longer holds the views.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class AnswerSheetActivity$$ViewBinder<T extends com.draremex.sifaapplication.ui.activity.exam.AnswerSheetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv_box, "field 'svBox'");
    target.svBox = finder.castView(view, R.id.sv_box, "field 'svBox'");
    view = finder.findRequiredView(source, R.id.tv_commit_answer, "field 'tvCommitAnswer'");
    target.tvCommitAnswer = finder.castView(view, R.id.tv_commit_answer, "field 'tvCommitAnswer'");
    view = finder.findRequiredView(source, R.id.v_head_lin, "field 'vHeadLin'");
    target.vHeadLin = finder.castView(view, R.id.v_head_lin, "field 'vHeadLin'");
    view = finder.findRequiredView(source, R.id.rl_answer_sheet, "field 'rlAnswerSheet'");
    target.rlAnswerSheet = finder.castView(view, R.id.rl_answer_sheet, "field 'rlAnswerSheet'");
  }

  @Override
  public void unbind(T target) {
    target.svBox = null;
    target.tvCommitAnswer = null;
    target.vHeadLin = null;
    target.rlAnswerSheet = null;
  }
}
