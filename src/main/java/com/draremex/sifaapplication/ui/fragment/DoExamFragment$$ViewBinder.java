/*
 * Wires the exam page's views into a DoExamFragment. bind finds each required view in source by
 * its resource id, casts it to the type of the matching target field and stores it, and hooks
 * three click handlers on the fragment. unbind then clears every field that bind set. ButterKnife
 * runs bind once the layout exists and unbind when the fragment gives it up, so the fragment's
 * view fields hold views only between those two calls. The Finder decides how source is searched,
 * so the same steps serve a view tree or an activity.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

/**
 * T is bounded by DoExamFragment, so this binder can fill a subclass of it as well. ButterKnife
 * finds the binder by the target class name plus the $$ViewBinder suffix.
 */
public class DoExamFragment$$ViewBinder<T extends com.draremex.sifaapplication.ui.fragment.DoExamFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is set in two steps. findRequiredView fails with an error quoting the description
   * string when the id is not under source. castView fails when the found view does not fit the
   * field's type. A layout that drops or retypes any of these ids therefore breaks binding at once
   * instead of leaving a null field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After each cast it still holds the found view, which
    // is how the click listeners below reach the right view.
    View view;
    // The lookups follow the field order, not the layout. That order matters only for which fields
    // are already set if a later lookup fails.
    view = finder.findRequiredView(source, R.id.iv_topic, "field 'iv_topic'");
    target.iv_topic = finder.castView(view, R.id.iv_topic, "field 'iv_topic'");
    view = finder.findRequiredView(source, R.id.iv_analysis, "field 'iv_analysis'");
    target.iv_analysis = finder.castView(view, R.id.iv_analysis, "field 'iv_analysis'");
    view = finder.findRequiredView(source, R.id.iv_test, "field 'iv_test'");
    target.iv_test = finder.castView(view, R.id.iv_test, "field 'iv_test'");
    view = finder.findRequiredView(source, R.id.tv_reference_resolution, "field 'tv_reference_resolution'");
    target.tv_reference_resolution = finder.castView(view, R.id.tv_reference_resolution, "field 'tv_reference_resolution'");
    view = finder.findRequiredView(source, R.id.tv_topic_statistics, "field 'tv_topic_statistics'");
    target.tv_topic_statistics = finder.castView(view, R.id.tv_topic_statistics, "field 'tv_topic_statistics'");
    view = finder.findRequiredView(source, R.id.tv_test_center, "field 'tv_test_center'");
    target.tv_test_center = finder.castView(view, R.id.tv_test_center, "field 'tv_test_center'");
    view = finder.findRequiredView(source, R.id.ll_exam_header_box, "field 'll_exam_header_box'");
    target.ll_exam_header_box = finder.castView(view, R.id.ll_exam_header_box, "field 'll_exam_header_box'");
    view = finder.findRequiredView(source, R.id.ll_analyze_box, "field 'll_analyze_box'");
    target.ll_analyze_box = finder.castView(view, R.id.ll_analyze_box, "field 'll_analyze_box'");
    view = finder.findRequiredView(source, R.id.ll_answer_exam_hint, "field 'll_answer_exam_hint'");
    target.ll_answer_exam_hint = finder.castView(view, R.id.ll_answer_exam_hint, "field 'll_answer_exam_hint'");
    view = finder.findRequiredView(source, R.id.ll_me_answer_box, "field 'll_me_answer_box'");
    target.ll_me_answer_box = finder.castView(view, R.id.ll_me_answer_box, "field 'll_me_answer_box'");
    view = finder.findRequiredView(source, R.id.ll_look_answer, "field 'll_look_answer'");
    target.ll_look_answer = finder.castView(view, R.id.ll_look_answer, "field 'll_look_answer'");
    view = finder.findRequiredView(source, R.id.view_line3, "field 'view_line3'");
    target.view_line3 = finder.castView(view, R.id.view_line3, "field 'view_line3'");
    view = finder.findRequiredView(source, R.id.ov_option, "field 'ov_option'");
    target.ov_option = finder.castView(view, R.id.ov_option, "field 'ov_option'");
    view = finder.findRequiredView(source, R.id.tv_method_type1, "field 'tv_method_type1'");
    target.tv_method_type1 = finder.castView(view, R.id.tv_method_type1, "field 'tv_method_type1'");
    view = finder.findRequiredView(source, R.id.tv_method_type, "field 'tv_method_type'");
    target.tv_method_type = finder.castView(view, R.id.tv_method_type, "field 'tv_method_type'");
    // From here some fields are camelCase while their ids stay snake_case. The description string
    // quotes the field name, not the id, so an error points at the Java field.
    view = finder.findRequiredView(source, R.id.tv_exam_title, "field 'tvExamTitle'");
    target.tvExamTitle = finder.castView(view, R.id.tv_exam_title, "field 'tvExamTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_answer, "field 'tvRightAnswer'");
    target.tvRightAnswer = finder.castView(view, R.id.tv_right_answer, "field 'tvRightAnswer'");
    view = finder.findRequiredView(source, R.id.tv_my_answer, "field 'tvMyAnswer'");
    target.tvMyAnswer = finder.castView(view, R.id.tv_my_answer, "field 'tvMyAnswer'");
    view = finder.findRequiredView(source, R.id.tv_exam_analyze, "field 'tvExamAnalyze'");
    target.tvExamAnalyze = finder.castView(view, R.id.tv_exam_analyze, "field 'tvExamAnalyze'");
    // This id binds both a field and a click method, so the description names both. A missing view
    // therefore also reports that look_answer could not be hooked.
    view = finder.findRequiredView(source, R.id.id_look_answer, "field 'lookAnswer' and method 'look_answer'");
    target.lookAnswer = finder.castView(view, R.id.id_look_answer, "field 'lookAnswer'");
    // DebouncingOnClickListener drops a click that lands before its shared flag is reset on the
    // next main-thread pass, so a fast double tap calls look_answer once. The flag is shared, so a
    // click on another debounced view in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, which is the same view stored in lookAnswer.
        target.look_answer(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tag_cloud_box, "field 'll_tag_cloud_box'");
    target.ll_tag_cloud_box = finder.castView(view, R.id.ll_tag_cloud_box, "field 'll_tag_cloud_box'");
    view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
    target.sv = finder.castView(view, R.id.sv, "field 'sv'");
    view = finder.findRequiredView(source, R.id.ll_related_box, "field 'll_related_box'");
    target.ll_related_box = finder.castView(view, R.id.ll_related_box, "field 'll_related_box'");
    view = finder.findRequiredView(source, R.id.tv_chapter_name, "field 'tvChapterName'");
    target.tvChapterName = finder.castView(view, R.id.tv_chapter_name, "field 'tvChapterName'");
    view = finder.findRequiredView(source, R.id.tv_exam_pos, "field 'tvExamPos'");
    target.tvExamPos = finder.castView(view, R.id.tv_exam_pos, "field 'tvExamPos'");
    view = finder.findRequiredView(source, R.id.tv_exam_count, "field 'tvExamCount'");
    target.tvExamCount = finder.castView(view, R.id.tv_exam_count, "field 'tvExamCount'");
    view = finder.findRequiredView(source, R.id.tv_zg_hint1, "field 'tv_zg_hint1'");
    target.tv_zg_hint1 = finder.castView(view, R.id.tv_zg_hint1, "field 'tv_zg_hint1'");
    view = finder.findRequiredView(source, R.id.tv_exam_do_info, "field 'tvExamDoInfo'");
    target.tvExamDoInfo = finder.castView(view, R.id.tv_exam_do_info, "field 'tvExamDoInfo'");
    view = finder.findRequiredView(source, R.id.rl_title_header_bg, "field 'rl_title_header_bg'");
    target.rl_title_header_bg = finder.castView(view, R.id.rl_title_header_bg, "field 'rl_title_header_bg'");
    view = finder.findRequiredView(source, R.id.rl_method_title_wrapper, "field 'rlMethodTitleWrapper'");
    target.rlMethodTitleWrapper = finder.castView(view, R.id.rl_method_title_wrapper, "field 'rlMethodTitleWrapper'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'line_view'");
    target.line_view = finder.castView(view, R.id.line_view, "field 'line_view'");
    // mLlAnalyzeStatistics comes from ll_analyze_statistics; field and id names differ here.
    // Renaming either one means changing both the lookup and the description string.
    view = finder.findRequiredView(source, R.id.ll_analyze_statistics, "field 'mLlAnalyzeStatistics'");
    target.mLlAnalyzeStatistics = finder.castView(view, R.id.ll_analyze_statistics, "field 'mLlAnalyzeStatistics'");
    view = finder.findRequiredView(source, R.id.et_material_answer_content, "field 'et_material_answer_content'");
    target.et_material_answer_content = finder.castView(view, R.id.et_material_answer_content, "field 'et_material_answer_content'");
    view = finder.findRequiredView(source, R.id.ll_tiku, "field 'll_tiku'");
    target.ll_tiku = finder.castView(view, R.id.ll_tiku, "field 'll_tiku'");
    view = finder.findRequiredView(source, R.id.tv_exam_answer_content, "field 'tv_exam_answer_content'");
    target.tv_exam_answer_content = finder.castView(view, R.id.tv_exam_answer_content, "field 'tv_exam_answer_content'");
    // Video and audio each have a matching set of play, x, current_time, time and sk views, bound
    // the same way.
    view = finder.findRequiredView(source, R.id.id_video_play, "field 'video_play'");
    target.video_play = finder.castView(view, R.id.id_video_play, "field 'video_play'");
    view = finder.findRequiredView(source, R.id.id_video_x, "field 'video_x'");
    target.video_x = finder.castView(view, R.id.id_video_x, "field 'video_x'");
    view = finder.findRequiredView(source, R.id.id_video_current_time, "field 'video_current_time'");
    target.video_current_time = finder.castView(view, R.id.id_video_current_time, "field 'video_current_time'");
    view = finder.findRequiredView(source, R.id.id_video_time, "field 'video_time'");
    target.video_time = finder.castView(view, R.id.id_video_time, "field 'video_time'");
    view = finder.findRequiredView(source, R.id.id_video_sk, "field 'video_sk'");
    target.video_sk = finder.castView(view, R.id.id_video_sk, "field 'video_sk'");
    view = finder.findRequiredView(source, R.id.id_audio_play, "field 'audio_play'");
    target.audio_play = finder.castView(view, R.id.id_audio_play, "field 'audio_play'");
    view = finder.findRequiredView(source, R.id.id_audio_x, "field 'audio_x'");
    target.audio_x = finder.castView(view, R.id.id_audio_x, "field 'audio_x'");
    view = finder.findRequiredView(source, R.id.id_audio_current_time, "field 'audio_current_time'");
    target.audio_current_time = finder.castView(view, R.id.id_audio_current_time, "field 'audio_current_time'");
    view = finder.findRequiredView(source, R.id.id_audio_time, "field 'audio_time'");
    target.audio_time = finder.castView(view, R.id.id_audio_time, "field 'audio_time'");
    // The audio counterpart of video_sk is bound from the plain id sk rather than an id_audio_
    // name. The layout must keep that exact id.
    view = finder.findRequiredView(source, R.id.sk, "field 'audio_sk'");
    target.audio_sk = finder.castView(view, R.id.sk, "field 'audio_sk'");
    view = finder.findRequiredView(source, R.id.id_audio_pop, "field 'audio_pop_linearlayout'");
    target.audio_pop_linearlayout = finder.castView(view, R.id.id_audio_pop, "field 'audio_pop_linearlayout'");
    // Second view with a click method. lookAudioVideo receives the clicked view, following the
    // look_answer pattern.
    view = finder.findRequiredView(source, R.id.id_audio_video, "field 'audio_video' and method 'lookAudioVideo'");
    target.audio_video = finder.castView(view, R.id.id_audio_video, "field 'audio_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookAudioVideo(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_video_box, "field 'video_relativelayout'");
    target.video_relativelayout = finder.castView(view, R.id.rl_video_box, "field 'video_relativelayout'");
    view = finder.findRequiredView(source, R.id.tv_report_exam_error, "field 'mTvReportExamError' and method 'onClick'");
    target.mTvReportExamError = finder.castView(view, R.id.tv_report_exam_error, "field 'mTvReportExamError'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick is called with no argument, so it cannot tell which view fired it. In this
        // binder only the report-error view routes to it.
        target.onClick();
      }
    });
    // videoView is bound last. If any lookup throws, the fields before it stay set and those after
    // it, this one included, stay null.
    view = finder.findRequiredView(source, R.id.videoView, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.videoView, "field 'videoView'");
  }

  /**
   * Clears the same fields that bind set, so the fragment keeps no view after its layout is gone.
   * The click listeners stay on the views themselves and are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.iv_topic = null;
    target.iv_analysis = null;
    target.iv_test = null;
    target.tv_reference_resolution = null;
    target.tv_topic_statistics = null;
    target.tv_test_center = null;
    target.ll_exam_header_box = null;
    target.ll_analyze_box = null;
    target.ll_answer_exam_hint = null;
    target.ll_me_answer_box = null;
    target.ll_look_answer = null;
    target.view_line3 = null;
    target.ov_option = null;
    target.tv_method_type1 = null;
    target.tv_method_type = null;
    target.tvExamTitle = null;
    target.tvRightAnswer = null;
    target.tvMyAnswer = null;
    target.tvExamAnalyze = null;
    target.lookAnswer = null;
    target.ll_tag_cloud_box = null;
    target.sv = null;
    target.ll_related_box = null;
    target.tvChapterName = null;
    target.tvExamPos = null;
    target.tvExamCount = null;
    target.tv_zg_hint1 = null;
    target.tvExamDoInfo = null;
    target.rl_title_header_bg = null;
    target.rlMethodTitleWrapper = null;
    target.line_view = null;
    target.mLlAnalyzeStatistics = null;
    target.et_material_answer_content = null;
    target.ll_tiku = null;
    target.tv_exam_answer_content = null;
    target.video_play = null;
    target.video_x = null;
    target.video_current_time = null;
    target.video_time = null;
    target.video_sk = null;
    target.audio_play = null;
    target.audio_x = null;
    target.audio_current_time = null;
    target.audio_time = null;
    target.audio_sk = null;
    target.audio_pop_linearlayout = null;
    target.audio_video = null;
    target.video_relativelayout = null;
    target.mTvReportExamError = null;
    target.videoView = null;
  }
}
