/*
 * Looks up the id_one_left and id_one_right images of a GuideOneFragment in the source, casts each
 * to ImageView, and stores them in leftImageView and rightImageView. unbind nulls both fields.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class GuideOneFragment$$ViewBinder<T extends GuideOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, naming the field from this text.
    view = finder.findRequiredView(source, R.id.id_one_left, "field 'leftImageView'");
    target.leftImageView = finder.<ImageView>castView(view, R.id.id_one_left, "field 'leftImageView'");
    view = finder.findRequiredView(source, R.id.id_one_right, "field 'rightImageView'");
    target.rightImageView = finder.<ImageView>castView(view, R.id.id_one_right, "field 'rightImageView'");
  }

  @Override public void unbind(T target) {
    target.leftImageView = null;
    target.rightImageView = null;
  }
}
