/*
 * Binds HomeActivity's view fields for ButterKnife: bind looks up the frame_content and iv_gift
 * views in the source, requires both, and casts each to its field type, while unbind clears the
 * same two fields.
 */
package com.draremex.sifaapplication.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.frame_content, "field 'frame_content'");
    target.frame_content = (FrameLayout) finder.castView(view, R.id.frame_content, "field 'frame_content'");
    view = finder.findRequiredView(source, R.id.iv_gift, "field 'mIvGift'");
    target.mIvGift = (ImageView) finder.castView(view, R.id.iv_gift, "field 'mIvGift'");
  }

  @Override
  public void unbind(T target) {
    target.frame_content = null;
    target.mIvGift = null;
  }
}
