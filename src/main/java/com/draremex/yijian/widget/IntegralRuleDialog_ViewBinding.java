/*
 * Binds the know label and close icon of an IntegralRuleDialog to its fields using Butter Knife.
 * Clicks on them go to know and cancle. unbind nulls both fields and then detaches the listeners
 * through references this binding keeps.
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

public class IntegralRuleDialog_ViewBinding implements Unbinder {
  private IntegralRuleDialog target;

  private View idKnowView;

  private View idCancleView;

  @UiThread
  public IntegralRuleDialog_ViewBinding(IntegralRuleDialog target) {
    // The lookup root is the window's decor view, so the dialog's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralRuleDialog_ViewBinding(final IntegralRuleDialog target, View source) {
    this.target = target;

    View view;
    // A missing id_know throws with the field and method names in the message.
    view = Utils.findRequiredView(source, R.id.id_know, "field 'tv_know' and method 'know'");
    target.tv_know = Utils.castView(view, R.id.id_know, "field 'tv_know'", TextView.class);
    idKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.know(clickedView);
      }
    });
    // iv_x is filled from the id_cancle id, and castView throws if that view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.id_cancle, "field 'iv_x' and method 'cancle'");
    target.iv_x = Utils.castView(view, R.id.id_cancle, "field 'iv_x'", ImageView.class);
    idCancleView = view;
    // Debouncing ignores a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancle(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralRuleDialog target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_know = null;
    target.iv_x = null;

    idKnowView.setOnClickListener(null);
    idKnowView = null;
    idCancleView.setOnClickListener(null);
    idCancleView = null;
  }
}
