/*
 * Binds nine payment-screen views into a GoodsPayActivity's package-private fields through the
 * ButterKnife Finder, and clears them again on unbind. bind looks up each view by resource id as a
 * required view. If the layout lacks any of these ids, binding fails with an error that names the
 * field. castView then converts each view to the field's declared type. unbind nulls the same nine
 * fields.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class GoodsPayActivity$$ViewBinder<T extends GoodsPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the Finder puts into its error when the id is missing or the
    // cast fails, so it names the target field.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.id_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.id_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.id_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.id_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.id_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.id_pay, "field 'tv_pay'");
    target.tv_pay = finder.castView(view, R.id.id_pay, "field 'tv_pay'");
    view = finder.findRequiredView(source, R.id.id_wechat_apy, "field 'wechat_pay_layout'");
    target.wechat_pay_layout = finder.castView(view, R.id.id_wechat_apy, "field 'wechat_pay_layout'");
    view = finder.findRequiredView(source, R.id.id_aliapy, "field 'alipay_layout'");
    target.alipay_layout = finder.castView(view, R.id.id_aliapy, "field 'alipay_layout'");
    view = finder.findRequiredView(source, R.id.id_weixin_pay, "field 'iv_wxpay'");
    target.iv_wxpay = finder.castView(view, R.id.id_weixin_pay, "field 'iv_wxpay'");
    view = finder.findRequiredView(source, R.id.id_zhifubao_pay, "field 'iv_zhifubao'");
    target.iv_zhifubao = finder.castView(view, R.id.id_zhifubao_pay, "field 'iv_zhifubao'");
  }

  @Override
  public void unbind(T target) {
    // This must stay in step with bind: every field assigned there is reset to null here.
    target.titleBar = null;
    target.tv_title = null;
    target.tv_end_time = null;
    target.tv_price = null;
    target.tv_pay = null;
    target.wechat_pay_layout = null;
    target.alipay_layout = null;
    target.iv_wxpay = null;
    target.iv_zhifubao = null;
  }
}
