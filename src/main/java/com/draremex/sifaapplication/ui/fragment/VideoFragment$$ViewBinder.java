/*
 * Binds the views of VideoFragment's layout to its view fields and releases them again. bind looks
 * up eleven views by resource id in the given source and casts each one to its field's type,
 * passing the field name so a lookup failure can report it. unbind sets the same fields back to
 * null so the fragment stops holding those views after it is unbound.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each findRequiredView/castView pair in sequence, reusing one local view variable.
   * findRequiredView fails on the first id missing from the source, so the fields before that id
   * are already set and the later ones are not. The description string only feeds that failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_hundred, "field 'tv_hundred_day'");
    target.tv_hundred_day = finder.castView(view, R.id.id_hundred, "field 'tv_hundred_day'");
    view = finder.findRequiredView(source, R.id.id_ten, "field 'tv_ten_day'");
    target.tv_ten_day = finder.castView(view, R.id.id_ten, "field 'tv_ten_day'");
    view = finder.findRequiredView(source, R.id.id_one, "field 'tv_one_day'");
    target.tv_one_day = finder.castView(view, R.id.id_one, "field 'tv_one_day'");
    view = finder.findRequiredView(source, R.id.id_study_pro, "field 'tv_study_pro'");
    target.tv_study_pro = finder.castView(view, R.id.id_study_pro, "field 'tv_study_pro'");
    view = finder.findRequiredView(source, R.id.id_study_hour, "field 'tv_study_hour'");
    target.tv_study_hour = finder.castView(view, R.id.id_study_hour, "field 'tv_study_hour'");
    view = finder.findRequiredView(source, R.id.id_study_minute, "field 'tv_study_minute'");
    target.tv_study_minute = finder.castView(view, R.id.id_study_minute, "field 'tv_study_minute'");
    view = finder.findRequiredView(source, R.id.id_study_sum, "field 'tv_study_sum'");
    target.tv_study_sum = finder.castView(view, R.id.id_study_sum, "field 'tv_study_sum'");
    view = finder.findRequiredView(source, R.id.id_case, "field 'caseLinearLayout'");
    target.caseLinearLayout = finder.castView(view, R.id.id_case, "field 'caseLinearLayout'");
    view = finder.findRequiredView(source, R.id.id_everyday_title, "field 'everyLinearLayout'");
    target.everyLinearLayout = finder.castView(view, R.id.id_everyday_title, "field 'everyLinearLayout'");
    view = finder.findRequiredView(source, R.id.id_answer, "field 'answerLinearLayout'");
    target.answerLinearLayout = finder.castView(view, R.id.id_answer, "field 'answerLinearLayout'");
    view = finder.findRequiredView(source, R.id.id_judicial_list, "field 'judicialRecyclerView'");
    target.judicialRecyclerView = finder.castView(view, R.id.id_judicial_list, "field 'judicialRecyclerView'");
  }

  /**
   * Clears exactly the fields bind assigned. A field added to bind must also be nulled here, or
   * the fragment keeps that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_hundred_day = null;
    target.tv_ten_day = null;
    target.tv_one_day = null;
    target.tv_study_pro = null;
    target.tv_study_hour = null;
    target.tv_study_minute = null;
    target.tv_study_sum = null;
    target.caseLinearLayout = null;
    target.everyLinearLayout = null;
    target.answerLinearLayout = null;
    target.judicialRecyclerView = null;
  }
}
