/*
 * Binds GoodsDetailActivity's 34 view fields to its layout: the course header, the prices and buy
 * control, the section tabs with their line views, the introduction text and detail list, and the
 * rating area. bind looks up and casts each view in turn. unbind sets the same 34 fields back to
 * null in the same order. No listeners are attached in this binder.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup; each view is cast and stored before the next
    // lookup overwrites it.
    View view;
    // If the id is not found under source, findRequiredView throws with the quoted field name, and
    // castView throws the same way if the view cannot be assigned to the field's type. Since bind
    // stops at the first failure, fields bound before it stay set and the fields after it stay
    // null.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    // These are the course header views. iv_course_img is stored in course_img, so field names do
    // not always repeat their ids; search by id when tracing a view.
    view = finder.findRequiredView(source, R.id.iv_course_img, "field 'course_img'");
    target.course_img = finder.castView(view, R.id.iv_course_img, "field 'course_img'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'tv_course_name'");
    target.tv_course_name = finder.castView(view, R.id.tv_course_name, "field 'tv_course_name'");
    view = finder.findRequiredView(source, R.id.tv_course_time, "field 'tv_course_time'");
    target.tv_course_time = finder.castView(view, R.id.tv_course_time, "field 'tv_course_time'");
    view = finder.findRequiredView(source, R.id.tv_course_count, "field 'tv_course_count'");
    target.tv_course_count = finder.castView(view, R.id.tv_course_count, "field 'tv_course_count'");
    view = finder.findRequiredView(source, R.id.tv_subject_name, "field 'tv_subject_name'");
    target.tv_subject_name = finder.castView(view, R.id.tv_subject_name, "field 'tv_subject_name'");
    // tv_course_people_count goes into tv_people_count, and tv_surplus_people_count goes into the
    // field of the same name.
    view = finder.findRequiredView(source, R.id.tv_course_people_count, "field 'tv_people_count'");
    target.tv_people_count = finder.castView(view, R.id.tv_course_people_count, "field 'tv_people_count'");
    view = finder.findRequiredView(source, R.id.tv_surplus_people_count, "field 'tv_surplus_people_count'");
    target.tv_surplus_people_count = finder.castView(view, R.id.tv_surplus_people_count, "field 'tv_surplus_people_count'");
    // The money flag, the header price and the bottom-bar price are separate views, so each one
    // must be updated on its own whenever the shown price changes.
    view = finder.findRequiredView(source, R.id.id_money_flag, "field 'tv_money_flag'");
    target.tv_money_flag = finder.castView(view, R.id.id_money_flag, "field 'tv_money_flag'");
    view = finder.findRequiredView(source, R.id.tv_course_price, "field 'tv_course_price'");
    target.tv_course_price = finder.castView(view, R.id.tv_course_price, "field 'tv_course_price'");
    view = finder.findRequiredView(source, R.id.tv_bottom_course_price, "field 'tv_bottom_price'");
    target.tv_bottom_price = finder.castView(view, R.id.tv_bottom_course_price, "field 'tv_bottom_price'");
    // tv_buy_now is kept only as the field tv_buy; this binder attaches no click handler to it.
    view = finder.findRequiredView(source, R.id.tv_buy_now, "field 'tv_buy'");
    target.tv_buy = finder.castView(view, R.id.tv_buy_now, "field 'tv_buy'");
    // Each content section is a layout paired with a line view: introduce_layout with
    // line_introduce, sheet_layout with line_sheet and teacher_layout with line_teacher. The
    // evaluate tab text bound above pairs with mLineCourseEvaluate.
    view = finder.findRequiredView(source, R.id.ll_course_introduce, "field 'introduce_layout'");
    target.introduce_layout = finder.castView(view, R.id.ll_course_introduce, "field 'introduce_layout'");
    view = finder.findRequiredView(source, R.id.tv_course_evaluate, "field 'mTvCourseEvaluate'");
    target.mTvCourseEvaluate = finder.castView(view, R.id.tv_course_evaluate, "field 'mTvCourseEvaluate'");
    view = finder.findRequiredView(source, R.id.line_course_evaluate, "field 'mLineCourseEvaluate'");
    target.mLineCourseEvaluate = finder.castView(view, R.id.line_course_evaluate, "field 'mLineCourseEvaluate'");
    view = finder.findRequiredView(source, R.id.line_introduce, "field 'line_introduce'");
    target.line_introduce = finder.castView(view, R.id.line_introduce, "field 'line_introduce'");
    view = finder.findRequiredView(source, R.id.ll_course_sheet, "field 'sheet_layout'");
    target.sheet_layout = finder.castView(view, R.id.ll_course_sheet, "field 'sheet_layout'");
    view = finder.findRequiredView(source, R.id.line_sheet, "field 'line_sheet'");
    target.line_sheet = finder.castView(view, R.id.line_sheet, "field 'line_sheet'");
    view = finder.findRequiredView(source, R.id.ll_teacher_introduce, "field 'teacher_layout'");
    target.teacher_layout = finder.castView(view, R.id.ll_teacher_introduce, "field 'teacher_layout'");
    view = finder.findRequiredView(source, R.id.line_teacher, "field 'line_teacher'");
    target.line_teacher = finder.castView(view, R.id.line_teacher, "field 'line_teacher'");
    // These are the three tab labels for the name, sheet and teacher sections; the evaluate label
    // is tv_course_evaluate, bound earlier.
    view = finder.findRequiredView(source, R.id.tv_tab_course_name, "field 'tv_tab_course_name'");
    target.tv_tab_course_name = finder.castView(view, R.id.tv_tab_course_name, "field 'tv_tab_course_name'");
    view = finder.findRequiredView(source, R.id.tv_tab_course_sheet, "field 'tv_tab_course_sheet'");
    target.tv_tab_course_sheet = finder.castView(view, R.id.tv_tab_course_sheet, "field 'tv_tab_course_sheet'");
    view = finder.findRequiredView(source, R.id.tv_tab_teacher_introduce, "field 'tv_tab_teacher_introduce'");
    target.tv_tab_teacher_introduce = finder.castView(view, R.id.tv_tab_teacher_introduce, "field 'tv_tab_teacher_introduce'");
    view = finder.findRequiredView(source, R.id.id_course_introduce, "field 'tv_course_introduce'");
    target.tv_course_introduce = finder.castView(view, R.id.id_course_introduce, "field 'tv_course_introduce'");
    // detailList comes from lv_course_detail_list. castView rejects that view if its type differs
    // from the type declared on the field.
    view = finder.findRequiredView(source, R.id.lv_course_detail_list, "field 'detailList'");
    target.detailList = finder.castView(view, R.id.lv_course_detail_list, "field 'detailList'");
    view = finder.findRequiredView(source, R.id.ll_content_root, "field 'mLlContentRoot'");
    target.mLlContentRoot = finder.castView(view, R.id.ll_content_root, "field 'mLlContentRoot'");
    // The rating area is made of four views: the header, the empty-state root, the rating bar and
    // the score text. Each is looked up separately, so the layout must contain all four.
    view = finder.findRequiredView(source, R.id.evaluate_header, "field 'mEvaluateHeader'");
    target.mEvaluateHeader = finder.castView(view, R.id.evaluate_header, "field 'mEvaluateHeader'");
    view = finder.findRequiredView(source, R.id.rl_evaluate_empty_root, "field 'mRlEvaluateEmptyRoot'");
    target.mRlEvaluateEmptyRoot = finder.castView(view, R.id.rl_evaluate_empty_root, "field 'mRlEvaluateEmptyRoot'");
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'mRatingbar'");
    target.mRatingbar = finder.castView(view, R.id.ratingbar, "field 'mRatingbar'");
    view = finder.findRequiredView(source, R.id.tv_evaluate_score, "field 'mTvEvaluateScore'");
    target.mTvEvaluateScore = finder.castView(view, R.id.tv_evaluate_score, "field 'mTvEvaluateScore'");
    // The last four lookups put tv_stop_sell_day into tv_stop_sale, then tv_yuanjia and tv_jizhe
    // into fields of the same names, and id_free_time into tv_free_time.
    view = finder.findRequiredView(source, R.id.tv_stop_sell_day, "field 'tv_stop_sale'");
    target.tv_stop_sale = finder.castView(view, R.id.tv_stop_sell_day, "field 'tv_stop_sale'");
    view = finder.findRequiredView(source, R.id.tv_yuanjia, "field 'tv_yuanjia'");
    target.tv_yuanjia = finder.castView(view, R.id.tv_yuanjia, "field 'tv_yuanjia'");
    view = finder.findRequiredView(source, R.id.tv_jizhe, "field 'tv_jizhe'");
    target.tv_jizhe = finder.castView(view, R.id.tv_jizhe, "field 'tv_jizhe'");
    view = finder.findRequiredView(source, R.id.id_free_time, "field 'tv_free_time'");
    target.tv_free_time = finder.castView(view, R.id.id_free_time, "field 'tv_free_time'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every field bound above is null, so any code that runs on the activity later
    // must check a field before using it.
    target.titleBar = null;
    target.course_img = null;
    target.tv_course_name = null;
    target.tv_course_time = null;
    target.tv_course_count = null;
    target.tv_subject_name = null;
    target.tv_people_count = null;
    target.tv_surplus_people_count = null;
    target.tv_money_flag = null;
    target.tv_course_price = null;
    target.tv_bottom_price = null;
    target.tv_buy = null;
    target.introduce_layout = null;
    target.mTvCourseEvaluate = null;
    target.mLineCourseEvaluate = null;
    target.line_introduce = null;
    target.sheet_layout = null;
    target.line_sheet = null;
    target.teacher_layout = null;
    target.line_teacher = null;
    target.tv_tab_course_name = null;
    target.tv_tab_course_sheet = null;
    target.tv_tab_teacher_introduce = null;
    target.tv_course_introduce = null;
    target.detailList = null;
    target.mLlContentRoot = null;
    target.mEvaluateHeader = null;
    target.mRlEvaluateEmptyRoot = null;
    target.mRatingbar = null;
    target.mTvEvaluateScore = null;
    target.tv_stop_sale = null;
    target.tv_yuanjia = null;
    target.tv_jizhe = null;
    target.tv_free_time = null;
  }
}
