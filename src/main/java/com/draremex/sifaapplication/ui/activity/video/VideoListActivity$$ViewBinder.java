/*
 * Generated-style ButterKnife binder that fills the activity's title bar and list fields from the
 * inflated layout in bind and clears them in unbind, so the activity's views must exist before
 * bind runs.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.widget.TitleBar;

public class VideoListActivity$$ViewBinder<T extends VideoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field uses a required lookup, so a layout without either id fails inside bind instead
    // of leaving a null field.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_judicial_list, "field 'judicialRecyclerView'");
    target.judicialRecyclerView = finder.castView(view, R.id.id_judicial_list, "field 'judicialRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.judicialRecyclerView = null;
  }
}
