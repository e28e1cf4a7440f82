/*
 * Binds the five view fields of an ItemOptionView to views found under the given source, and
 * clears them again on unbind. Every lookup is required, so a layout missing any of these ids
 * fails in bind with a message naming the field.
 */
package com.draremex.sifaapplication.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class ItemOptionView$$ViewBinder<T extends com.draremex.sifaapplication.widget.ItemOptionView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string only feeds the error message; the id alone picks the view.
    view = finder.findRequiredView(source, R.id.tv_option_icon, "field 'tvOptionIcon'");
    target.tvOptionIcon = finder.castView(view, R.id.tv_option_icon, "field 'tvOptionIcon'");
    view = finder.findRequiredView(source, R.id.tv_option_content, "field 'tvOptionContent'");
    target.tvOptionContent = finder.castView(view, R.id.tv_option_content, "field 'tvOptionContent'");
    view = finder.findRequiredView(source, R.id.ll_option_item_bg, "field 'llOptionItemBg'");
    target.llOptionItemBg = finder.castView(view, R.id.ll_option_item_bg, "field 'llOptionItemBg'");
    view = finder.findRequiredView(source, R.id.ll_option_item, "field 'll_option_item'");
    target.ll_option_item = finder.castView(view, R.id.ll_option_item, "field 'll_option_item'");
    view = finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.iv_status, "field 'ivStatus'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the view references once the target is unbound.
    target.tvOptionIcon = null;
    target.tvOptionContent = null;
    target.llOptionItemBg = null;
    target.ll_option_item = null;
    target.ivStatus = null;
  }
}
