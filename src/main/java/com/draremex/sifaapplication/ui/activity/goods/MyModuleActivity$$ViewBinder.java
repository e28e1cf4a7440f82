/*
 * Attaches the title bar and the module RecyclerView from the layout to MyModuleActivity's fields.
 * findRequiredView fails with the quoted field name when an id is absent from the inflated view.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.widget.TitleBar;

public class MyModuleActivity$$ViewBinder<T extends MyModuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_module_list, "field 'module_list'");
    target.module_list = finder.castView(view, R.id.id_module_list, "field 'module_list'");
  }

  /**
   * Clears both fields so the activity no longer holds the views once it is unbound.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.module_list = null;
  }
}
