/*
 * Connects the two image views in GuideTwoFragment's layout to its fields and later releases them.
 * bind looks up each view by id and casts it, and unbind nulls both fields.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class GuideTwoFragment$$ViewBinder<T extends GuideTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error raised when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.id_two_left, "field 'leftImageView'");
    target.leftImageView = finder.castView(view, R.id.id_two_left, "field 'leftImageView'");
    view = finder.findRequiredView(source, R.id.id_two_right, "field 'rightImageView'");
    target.rightImageView = finder.castView(view, R.id.id_two_right, "field 'rightImageView'");
  }

  @Override public void unbind(T target) {
    target.leftImageView = null;
    target.rightImageView = null;
  }
}
