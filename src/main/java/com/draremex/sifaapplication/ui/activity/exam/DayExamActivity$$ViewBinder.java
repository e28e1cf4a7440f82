/*
 * Connects each view field of a DayExamActivity to the view with the matching resource id, and
 * releases them again. bind looks up twelve views through ButterKnife's Finder, casts each to the
 * type of its field and stores it on the target. unbind sets the same twelve fields back to null.
 * Each lookup is a required one, so a layout without one of these ids makes bind fail instead of
 * leaving a field null.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class DayExamActivity$$ViewBinder<T extends com.draremex.sifaapplication.ui.activity.exam.DayExamActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view by id in source, then casts it to the declared field type;
   * the quoted text names the field in any error raised for it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_back, "field 'mIdBack'");
    target.mIdBack = finder.castView(view, R.id.id_back, "field 'mIdBack'");
    view = finder.findRequiredView(source, R.id.id_title_ll, "field 'mIdTitleLl'");
    target.mIdTitleLl = finder.castView(view, R.id.id_title_ll, "field 'mIdTitleLl'");
    view = finder.findRequiredView(source, R.id.id_title, "field 'mIdTitle'");
    target.mIdTitle = finder.castView(view, R.id.id_title, "field 'mIdTitle'");
    view = finder.findRequiredView(source, R.id.id_more, "field 'mIdMore'");
    target.mIdMore = finder.castView(view, R.id.id_more, "field 'mIdMore'");
    view = finder.findRequiredView(source, R.id.id_everyday_layout, "field 'mIdEverydayLayout'");
    target.mIdEverydayLayout = finder.castView(view, R.id.id_everyday_layout, "field 'mIdEverydayLayout'");
    view = finder.findRequiredView(source, R.id.id_top_line, "field 'mIdTopLine'");
    // mIdTopLine is declared as a plain View, so the found view is assigned without a cast.
    target.mIdTopLine = view;
    view = finder.findRequiredView(source, R.id.fl_day_exam, "field 'mFlDayExam'");
    target.mFlDayExam = finder.castView(view, R.id.fl_day_exam, "field 'mFlDayExam'");
    view = finder.findRequiredView(source, R.id.iv_net_weak, "field 'mIvNetWeak'");
    target.mIvNetWeak = finder.castView(view, R.id.iv_net_weak, "field 'mIvNetWeak'");
    view = finder.findRequiredView(source, R.id.net_weak_layout, "field 'mNetWeakLayout'");
    target.mNetWeakLayout = finder.castView(view, R.id.net_weak_layout, "field 'mNetWeakLayout'");
    view = finder.findRequiredView(source, R.id.rl_exam_day_content, "field 'mRlExamDayContent'");
    target.mRlExamDayContent = finder.castView(view, R.id.rl_exam_day_content, "field 'mRlExamDayContent'");
    view = finder.findRequiredView(source, R.id.exam_day_root, "field 'mExamDayRoot'");
    target.mExamDayRoot = finder.castView(view, R.id.exam_day_root, "field 'mExamDayRoot'");
    view = finder.findRequiredView(source, R.id.include_no_download_view, "field 'mIncludeNoDownloadView'");
    target.mIncludeNoDownloadView = finder.castView(view, R.id.include_no_download_view, "field 'mIncludeNoDownloadView'");
  }

  /**
   * Nulls the same twelve fields that bind sets, so the target holds no view references once it is
   * unbound.
   */
  @Override
  public void unbind(T target) {
    target.mIdBack = null;
    target.mIdTitleLl = null;
    target.mIdTitle = null;
    target.mIdMore = null;
    target.mIdEverydayLayout = null;
    target.mIdTopLine = null;
    target.mFlDayExam = null;
    target.mIvNetWeak = null;
    target.mNetWeakLayout = null;
    target.mRlExamDayContent = null;
    target.mExamDayRoot = null;
    target.mIncludeNoDownloadView = null;
  }
}
