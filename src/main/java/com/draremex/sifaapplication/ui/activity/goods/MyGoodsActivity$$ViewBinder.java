/*
 * Binds MyGoodsActivity's title bar, goods list, no-data layout and no-network view, and sets all
 * four back to null in unbind. This binder attaches no item-click handler to the list.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class MyGoodsActivity$$ViewBinder<T extends MyGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    // The list, the no-data layout and the no-network view are all required, so the layout must
    // contain all three ids even when some of them are hidden at runtime.
    view = finder.findRequiredView(source, R.id.id_goods_list, "field 'goods_list'");
    target.goods_list = finder.castView(view, R.id.id_goods_list, "field 'goods_list'");
    view = finder.findRequiredView(source, R.id.id_no_data_layout, "field 'no_data_layout'");
    target.no_data_layout = finder.castView(view, R.id.id_no_data_layout, "field 'no_data_layout'");
    view = finder.findRequiredView(source, R.id.tv_no_net, "field 'tv_no_net'");
    target.tv_no_net = finder.castView(view, R.id.tv_no_net, "field 'tv_no_net'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.goods_list = null;
    target.no_data_layout = null;
    target.tv_no_net = null;
  }
}
