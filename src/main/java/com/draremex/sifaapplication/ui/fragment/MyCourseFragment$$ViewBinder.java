/*
 * Connects MyCourseFragment's annotated fields and its click handler to the views of an inflated
 * layout through ButterKnife. bind looks up each required view by resource id in source, casts it
 * to the field's declared type and stores it on the target. It then attaches debounced click
 * listeners to two views, and both forward to the fragment's onViewClicked. unbind later clears
 * the same view fields, and bind must run before any of those fields are read.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

/**
 * The generic bound lets one binder serve MyCourseFragment and any subclass of it, since every
 * field written here is reached through T.
 */
public class MyCourseFragment$$ViewBinder<T extends MyCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_goods_list, "field 'mRvGoodsList'");
    target.mRvGoodsList = finder.castView(view, R.id.rv_goods_list, "field 'mRvGoodsList'");
    view = finder.findRequiredView(source, R.id.tv_no_net, "field 'mTvNoNet'");
    target.mTvNoNet = finder.castView(view, R.id.tv_no_net, "field 'mTvNoNet'");
    view = finder.findRequiredView(source, R.id.tv_course_name, "field 'mTvCourseName'");
    target.mTvCourseName = finder.castView(view, R.id.tv_course_name, "field 'mTvCourseName'");
    view = finder.findRequiredView(source, R.id.tv_subject_name, "field 'mTvSubjectName'");
    target.mTvSubjectName = finder.castView(view, R.id.tv_subject_name, "field 'mTvSubjectName'");
    view = finder.findRequiredView(source, R.id.tv_course_time, "field 'mTvCourseTime'");
    target.mTvCourseTime = finder.castView(view, R.id.tv_course_time, "field 'mTvCourseTime'");
    view = finder.findRequiredView(source, R.id.tv_course_count, "field 'mTvCourseCount'");
    target.mTvCourseCount = finder.castView(view, R.id.tv_course_count, "field 'mTvCourseCount'");
    view = finder.findRequiredView(source, R.id.id_photo_one, "field 'mIdPhotoOne'");
    target.mIdPhotoOne = finder.castView(view, R.id.id_photo_one, "field 'mIdPhotoOne'");
    view = finder.findRequiredView(source, R.id.id_teacher_one, "field 'mIdTeacherOne'");
    target.mIdTeacherOne = finder.castView(view, R.id.id_teacher_one, "field 'mIdTeacherOne'");
    view = finder.findRequiredView(source, R.id.id_photo_two, "field 'mIdPhotoTwo'");
    target.mIdPhotoTwo = finder.castView(view, R.id.id_photo_two, "field 'mIdPhotoTwo'");
    view = finder.findRequiredView(source, R.id.id_teacher_two, "field 'mIdTeacherTwo'");
    target.mIdTeacherTwo = finder.castView(view, R.id.id_teacher_two, "field 'mIdTeacherTwo'");
    view = finder.findRequiredView(source, R.id.id_photo_three, "field 'mIdPhotoThree'");
    target.mIdPhotoThree = finder.castView(view, R.id.id_photo_three, "field 'mIdPhotoThree'");
    view = finder.findRequiredView(source, R.id.id_teacher_three, "field 'mIdTeacherThree'");
    target.mIdTeacherThree = finder.castView(view, R.id.id_teacher_three, "field 'mIdTeacherThree'");
    view = finder.findRequiredView(source, R.id.tv_course_price, "field 'mTvCoursePrice'");
    target.mTvCoursePrice = finder.castView(view, R.id.tv_course_price, "field 'mTvCoursePrice'");
    view = finder.findRequiredView(source, R.id.tv_course_start_time, "field 'mTvCourseStartTime'");
    target.mTvCourseStartTime = finder.castView(view, R.id.tv_course_start_time, "field 'mTvCourseStartTime'");
    view = finder.findRequiredView(source, R.id.rl_course_price_root, "field 'mRlCoursePriceRoot'");
    target.mRlCoursePriceRoot = finder.castView(view, R.id.rl_course_price_root, "field 'mRlCoursePriceRoot'");
    view = finder.findRequiredView(source, R.id.id_recommend_goods, "field 'mIdRecommendGoods'");
    target.mIdRecommendGoods = finder.castView(view, R.id.id_recommend_goods, "field 'mIdRecommendGoods'");
    view = finder.findRequiredView(source, R.id.id_no_data_layout, "field 'mIdNoDataLayout'");
    target.mIdNoDataLayout = finder.castView(view, R.id.id_no_data_layout, "field 'mIdNoDataLayout'");
    view = finder.findRequiredView(source, R.id.tv_yuanjia, "field 'tv_yuanjia'");
    target.tv_yuanjia = finder.castView(view, R.id.tv_yuanjia, "field 'tv_yuanjia'");
    view = finder.findRequiredView(source, R.id.tv_jizhe, "field 'tv_jizhe'");
    target.tv_jizhe = finder.castView(view, R.id.tv_jizhe, "field 'tv_jizhe'");
    // The two clickable views are looked up only to receive listeners and are not stored on the
    // target, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.id_to_course, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a click that comes too soon after a previous one, so rapid
    // taps reach onViewClicked once; the fragment tells the two views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_good_item, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each field that bind set, in the same order; the click listeners set in bind are not
   * removed here.
   */
  @Override
  public void unbind(T target) {
    target.mRvGoodsList = null;
    target.mTvNoNet = null;
    target.mTvCourseName = null;
    target.mTvSubjectName = null;
    target.mTvCourseTime = null;
    target.mTvCourseCount = null;
    target.mIdPhotoOne = null;
    target.mIdTeacherOne = null;
    target.mIdPhotoTwo = null;
    target.mIdTeacherTwo = null;
    target.mIdPhotoThree = null;
    target.mIdTeacherThree = null;
    target.mTvCoursePrice = null;
    target.mTvCourseStartTime = null;
    target.mRlCoursePriceRoot = null;
    target.mIdRecommendGoods = null;
    target.mIdNoDataLayout = null;
    target.tv_yuanjia = null;
    target.tv_jizhe = null;
  }
}
