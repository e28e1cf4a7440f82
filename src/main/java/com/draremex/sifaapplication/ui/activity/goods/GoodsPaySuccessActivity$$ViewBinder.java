/*
 * Binds the pay-success screen's title bar and two address text views to GoodsPaySuccessActivity's
 * fields, and clears them in unbind; no listeners are attached.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class GoodsPaySuccessActivity$$ViewBinder<T extends GoodsPaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    // id_shopping_addr goes into tv_addr and id_desc_addr into tv_desc_addr. Each lookup throws,
    // naming the quoted field, if its id is missing.
    view = finder.findRequiredView(source, R.id.id_shopping_addr, "field 'tv_addr'");
    target.tv_addr = finder.castView(view, R.id.id_shopping_addr, "field 'tv_addr'");
    view = finder.findRequiredView(source, R.id.id_desc_addr, "field 'tv_desc_addr'");
    target.tv_desc_addr = finder.castView(view, R.id.id_desc_addr, "field 'tv_desc_addr'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tv_addr = null;
    target.tv_desc_addr = null;
  }
}
