/*
 * Finds the size, name, checkbox layout, checkbox and flag views of a LiveDownloadedAdapter video
 * row by id and stores each in the matching holder field. If a view is missing, binding fails with
 * the quoted field name.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class LiveDownloadedAdapter$VideoHolder$$ViewBinder<T extends LiveDownloadedAdapter.VideoHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_video_size, "field 'videoSize'");
    target.videoSize = finder.castView(view, R.id.id_video_size, "field 'videoSize'");
    view = finder.findRequiredView(source, R.id.id_video_name, "field 'videoName'");
    target.videoName = finder.castView(view, R.id.id_video_name, "field 'videoName'");
    view = finder.findRequiredView(source, R.id.tv_check_box, "field 'checkboxLayout'");
    target.checkboxLayout = finder.castView(view, R.id.tv_check_box, "field 'checkboxLayout'");
    view = finder.findRequiredView(source, R.id.tv_check, "field 'ivCheckbox'");
    target.ivCheckbox = finder.castView(view, R.id.tv_check, "field 'ivCheckbox'");
    view = finder.findRequiredView(source, R.id.iv_flag, "field 'ivFlag'");
    target.ivFlag = finder.castView(view, R.id.iv_flag, "field 'ivFlag'");
  }

  /**
   * Clears all five fields that bind set, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.videoSize = null;
    target.videoName = null;
    target.checkboxLayout = null;
    target.ivCheckbox = null;
    target.ivFlag = null;
  }
}
