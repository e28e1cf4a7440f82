/*
 * Connects ExamReportActivity's view fields to the inflated layout and routes three clicks to its
 * handler methods. bind looks up each id in source through the Finder, casts the view to the
 * field's declared type and assigns it. The three TextView buttons also get
 * DebouncingOnClickListeners that forward to the matching public methods on the target. unbind
 * clears the same seventeen fields, so the activity stops referring to those views.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class ExamReportActivity$$ViewBinder<T extends ExamReportActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: findRequiredView fails with the quoted description when the id is
   * absent from source, so the layout must contain every one of these ids. The single view
   * variable is reused for each id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titlebar'");
    target.titlebar = finder.castView(view, R.id.titlebar, "field 'titlebar'");
    // line is kept as a plain View, so it is assigned directly without a cast.
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.line = view;
    view = finder.findRequiredView(source, R.id.tv_header_calculate_score, "field 'tvHeaderCalculateScore'");
    target.tvHeaderCalculateScore = finder.castView(view, R.id.tv_header_calculate_score, "field 'tvHeaderCalculateScore'");
    view = finder.findRequiredView(source, R.id.tv_header_rightnum, "field 'tvHeaderRightnum'");
    target.tvHeaderRightnum = finder.castView(view, R.id.tv_header_rightnum, "field 'tvHeaderRightnum'");
    view = finder.findRequiredView(source, R.id.tv_dao_or_fen, "field 'tvDaoOrFen'");
    target.tvDaoOrFen = finder.castView(view, R.id.tv_dao_or_fen, "field 'tvDaoOrFen'");
    view = finder.findRequiredView(source, R.id.ll_score_box, "field 'llScoreBox'");
    target.llScoreBox = finder.castView(view, R.id.ll_score_box, "field 'llScoreBox'");
    view = finder.findRequiredView(source, R.id.tv_average_score_or_right_rate, "field 'tvAverageScoreOrRightRate'");
    target.tvAverageScoreOrRightRate = finder.castView(view, R.id.tv_average_score_or_right_rate, "field 'tvAverageScoreOrRightRate'");
    view = finder.findRequiredView(source, R.id.tv_header_right_rate, "field 'tvHeaderRightRate'");
    target.tvHeaderRightRate = finder.castView(view, R.id.tv_header_right_rate, "field 'tvHeaderRightRate'");
    view = finder.findRequiredView(source, R.id.tv_header_time, "field 'tvHeaderTime'");
    target.tvHeaderTime = finder.castView(view, R.id.tv_header_time, "field 'tvHeaderTime'");
    view = finder.findRequiredView(source, R.id.ll_exam_sheet_tag_box, "field 'llExamSheetTagBox'");
    target.llExamSheetTagBox = finder.castView(view, R.id.ll_exam_sheet_tag_box, "field 'llExamSheetTagBox'");
    view = finder.findRequiredView(source, R.id.ll_konw, "field 'll_konw'");
    target.ll_konw = finder.castView(view, R.id.ll_konw, "field 'll_konw'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.grid_view, "field 'gridview'");
    view = finder.findRequiredView(source, R.id.ll_box, "field 'llBox'");
    target.llBox = finder.castView(view, R.id.ll_box, "field 'llBox'");
    // The description names both the field and the click method because this id feeds both. The
    // cast result goes to the field, while the listener is set on the uncast view.
    view = finder.findRequiredView(source, R.id.tv_error_exam_analyze, "field 'tvErrorExamAnalyze' and method 'tv_error_exam_analyze'");
    target.tvErrorExamAnalyze = finder.castView(view, R.id.tv_error_exam_analyze, "field 'tvErrorExamAnalyze'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_error_exam_analyze(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all_analyze, "field 'tvAllAnalyze' and method 'tv_all_analyze'");
    target.tvAllAnalyze = finder.castView(view, R.id.tv_all_analyze, "field 'tvAllAnalyze'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_all_analyze(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_re_do, "field 'tvReDo' and method 'tv_re_do'");
    target.tvReDo = finder.castView(view, R.id.tv_re_do, "field 'tvReDo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_re_do(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_exam_bottom_box, "field 'llExamBottomBox'");
    target.llExamBottomBox = finder.castView(view, R.id.ll_exam_bottom_box, "field 'llExamBottomBox'");
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views and still capture the
   * target.
   */
  @Override public void unbind(T target) {
    target.titlebar = null;
    target.line = null;
    target.tvHeaderCalculateScore = null;
    target.tvHeaderRightnum = null;
    target.tvDaoOrFen = null;
    target.llScoreBox = null;
    target.tvAverageScoreOrRightRate = null;
    target.tvHeaderRightRate = null;
    target.tvHeaderTime = null;
    target.llExamSheetTagBox = null;
    target.ll_konw = null;
    target.gridview = null;
    target.llBox = null;
    target.tvErrorExamAnalyze = null;
    target.tvAllAnalyze = null;
    target.tvReDo = null;
    target.llExamBottomBox = null;
  }
}
