/*
 * Looks up the id_six_top image and the id_comeing label of a GuideSixFragment in the source,
 * casts them to ImageView and TextView, and stores them in mIdSixTop and mIdComeing. unbind nulls
 * both fields.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class GuideSixFragment$$ViewBinder<T extends GuideSixFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, naming the field from this text.
    view = finder.findRequiredView(source, R.id.id_six_top, "field 'mIdSixTop'");
    target.mIdSixTop = finder.<ImageView>castView(view, R.id.id_six_top, "field 'mIdSixTop'");
    view = finder.findRequiredView(source, R.id.id_comeing, "field 'mIdComeing'");
    target.mIdComeing = finder.<TextView>castView(view, R.id.id_comeing, "field 'mIdComeing'");
  }

  @Override public void unbind(T target) {
    target.mIdSixTop = null;
    target.mIdComeing = null;
  }
}
