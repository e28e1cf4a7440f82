/*
 * Stores the row's name view, found by id, in the holder, and clears it on unbind.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class ModuleAdapter$ViewHolder$$ViewBinder<T extends ModuleAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_name, "field 'name'");
    target.name = finder.castView(view, R.id.id_name, "field 'name'");
  }

  @Override
  public void unbind(T target) {
    target.name = null;
  }
}
