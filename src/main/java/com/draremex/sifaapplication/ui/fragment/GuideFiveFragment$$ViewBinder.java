/*
 * Wires GuideFiveFragment's three views. The id_comeing label and the left and right images are
 * each looked up by id in the source, cast to TextView or ImageView, and stored in their fields.
 * unbind sets the same three fields back to null.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class GuideFiveFragment$$ViewBinder<T extends GuideFiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and it names the field from this text in its
    // error.
    view = finder.findRequiredView(source, R.id.id_comeing, "field 'comeingTextView'");
    target.comeingTextView = finder.<TextView>castView(view, R.id.id_comeing, "field 'comeingTextView'");
    view = finder.findRequiredView(source, R.id.id_five_left, "field 'leftImageView'");
    target.leftImageView = finder.<ImageView>castView(view, R.id.id_five_left, "field 'leftImageView'");
    view = finder.findRequiredView(source, R.id.id_five_right, "field 'rightImageView'");
    target.rightImageView = finder.<ImageView>castView(view, R.id.id_five_right, "field 'rightImageView'");
  }

  @Override public void unbind(T target) {
    target.comeingTextView = null;
    target.leftImageView = null;
    target.rightImageView = null;
  }
}
