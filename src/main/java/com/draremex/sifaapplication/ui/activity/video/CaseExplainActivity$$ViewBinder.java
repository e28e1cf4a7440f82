/*
 * Binds CaseExplainActivity's title bar and case list by resource id, and findRequiredView throws
 * if either view is missing from the layout. unbind sets both fields to null, so the activity no
 * longer holds those views.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class CaseExplainActivity$$ViewBinder<T extends com.draremex.sifaapplication.ui.activity.video.CaseExplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_case_explain_list, "field 'caseListView'");
    target.caseListView = finder.castView(view, R.id.id_case_explain_list, "field 'caseListView'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.caseListView = null;
  }
}
