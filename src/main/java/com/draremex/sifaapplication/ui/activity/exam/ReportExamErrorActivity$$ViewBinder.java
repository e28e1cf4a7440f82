/*
 * Connects ReportExamErrorActivity's fields to views in its layout and routes taps to its single
 * onClick. bind finds each required view, casts it to the field's type and stores it. Taps on the
 * three error-type rows (text, answer, analysis) and on the submit button all go to the same
 * onClick, so that method must branch on the view it receives. unbind clears the view fields
 * again.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class ReportExamErrorActivity$$ViewBinder<T extends com.draremex.sifaapplication.ui.activity.exam.ReportExamErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is not found under source, findRequiredView throws an exception that names the
    // quoted field. castView throws the same way if the view is not of the field's type. The
    // quoted text is used only in those messages.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.iv_text_error_type, "field 'mIvTextErrorType'");
    target.mIvTextErrorType = finder.castView(view, R.id.iv_text_error_type, "field 'mIvTextErrorType'");
    view = finder.findRequiredView(source, R.id.ll_text_error_type, "field 'mLlTextErrorType' and method 'onClick'");
    target.mLlTextErrorType = finder.castView(view, R.id.ll_text_error_type, "field 'mLlTextErrorType'");
    // DebouncingOnClickListener ignores further taps until its reset runs on the main thread, so a
    // fast double tap on a row calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_desc, "field 'et_desc'");
    target.et_desc = finder.castView(view, R.id.et_desc, "field 'et_desc'");
    view = finder.findRequiredView(source, R.id.tv_character_count, "field 'mTvCharacterCount'");
    target.mTvCharacterCount = finder.castView(view, R.id.tv_character_count, "field 'mTvCharacterCount'");
    view = finder.findRequiredView(source, R.id.iv_answer_error_type, "field 'mIvAnswerErrorType'");
    target.mIvAnswerErrorType = finder.castView(view, R.id.iv_answer_error_type, "field 'mIvAnswerErrorType'");
    view = finder.findRequiredView(source, R.id.ll_answer_error_type, "field 'mLlAnswerErrorType' and method 'onClick'");
    target.mLlAnswerErrorType = finder.castView(view, R.id.ll_answer_error_type, "field 'mLlAnswerErrorType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_analyze_error_type, "field 'mIvAnalyzeErrorType'");
    target.mIvAnalyzeErrorType = finder.castView(view, R.id.iv_analyze_error_type, "field 'mIvAnalyzeErrorType'");
    view = finder.findRequiredView(source, R.id.ll_analyze_error_type, "field 'mLlAnalyzeErrorType' and method 'onClick'");
    target.mLlAnalyzeErrorType = finder.castView(view, R.id.ll_analyze_error_type, "field 'mLlAnalyzeErrorType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_login is bound only to the click handler and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.bt_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are set to null here. The click listeners attached in bind stay on
    // their views.
    target.mTitlebar = null;
    target.mIvTextErrorType = null;
    target.mLlTextErrorType = null;
    target.et_desc = null;
    target.mTvCharacterCount = null;
    target.mIvAnswerErrorType = null;
    target.mLlAnswerErrorType = null;
    target.mIvAnalyzeErrorType = null;
    target.mLlAnalyzeErrorType = null;
  }
}
