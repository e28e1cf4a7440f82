/*
 * Binds the BuyVipDialog layout to the dialog with Butter Knife, filling four view fields and
 * sending clicks from the close icon and both pay labels to the dialog's onViewClicked. The
 * constructor looks up each id under a root view and fails at once if a view is absent or of the
 * wrong type. It also keeps the clickable views in its own fields so unbind can detach their
 * listeners. unbind may run only once, and afterwards the dialog's view fields are null.
 */
package com.draremex.yijian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class BuyVipDialog_ViewBinding implements Unbinder {
  private BuyVipDialog target;

  private View ivQuitDialogView;

  private View tvWechatPayView;

  private View tvAliPayView;

  @UiThread
  public BuyVipDialog_ViewBinding(BuyVipDialog target) {
    // Searches from the dialog window's decor view, so the dialog's content layout must already be
    // set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipDialog_ViewBinding(final BuyVipDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_quit_dialog, "field 'mIvQuitDialog' and method 'onViewClicked'");
    target.mIvQuitDialog = Utils.castView(view, R.id.iv_quit_dialog, "field 'mIvQuitDialog'", ImageView.class);
    ivQuitDialogView = view;
    // A debouncing listener drops a click that arrives while an earlier one is still pending, so a
    // quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three clickable views call this same handler, which gets the clicked view as its
        // only way to tell them apart.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wechat_pay, "field 'mTvWechatPay' and method 'onViewClicked'");
    target.mTvWechatPay = Utils.castView(view, R.id.tv_wechat_pay, "field 'mTvWechatPay'", TextView.class);
    tvWechatPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ali_pay, "field 'mTvAliPay' and method 'onViewClicked'");
    target.mTvAliPay = Utils.castView(view, R.id.tv_ali_pay, "field 'mTvAliPay'", TextView.class);
    tvAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The price label is bound as a field only, with no listener, so unbind just nulls it and
    // keeps no separate reference.
    target.mTvDialogPrice = Utils.findRequiredViewAsType(source, R.id.tv_dialog_price, "field 'mTvDialogPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyVipDialog target = this.target;
    // A second call throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvQuitDialog = null;
    target.mTvWechatPay = null;
    target.mTvAliPay = null;
    target.mTvDialogPrice = null;

    ivQuitDialogView.setOnClickListener(null);
    ivQuitDialogView = null;
    tvWechatPayView.setOnClickListener(null);
    tvWechatPayView = null;
    tvAliPayView.setOnClickListener(null);
    tvAliPayView = null;
  }
}
