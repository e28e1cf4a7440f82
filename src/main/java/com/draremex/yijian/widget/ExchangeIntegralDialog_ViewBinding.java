/*
 * Binds an ExchangeIntegralDialog layout using Butter Knife. Two text views act both as fields and
 * as click sources for x_cancle and x_exchange, and two more text views are bound as display-only
 * fields. unbind nulls all four dialog fields and then removes the two listeners through
 * references this binding holds.
 */
package com.draremex.yijian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class ExchangeIntegralDialog_ViewBinding implements Unbinder {
  private ExchangeIntegralDialog target;

  private View idCancleView;

  private View idExchangeView;

  @UiThread
  public ExchangeIntegralDialog_ViewBinding(ExchangeIntegralDialog target) {
    // Looks views up from the window's decor view, so the dialog's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeIntegralDialog_ViewBinding(final ExchangeIntegralDialog target, View source) {
    this.target = target;

    View view;
    // A missing id_cancle throws here, and a view that is not a TextView makes the castView on the
    // next line throw.
    view = Utils.findRequiredView(source, R.id.id_cancle, "field 'cancleTextView' and method 'x_cancle'");
    target.cancleTextView = Utils.castView(view, R.id.id_cancle, "field 'cancleTextView'", TextView.class);
    idCancleView = view;
    // Debouncing drops repeat taps that arrive before the first is handled, so a double tap calls
    // x_exchange or x_cancle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.x_cancle(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_exchange, "field 'exchangeTextView' and method 'x_exchange'");
    target.exchangeTextView = Utils.castView(view, R.id.id_exchange, "field 'exchangeTextView'", TextView.class);
    idExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.x_exchange(clickedView);
      }
    });
    // The two display labels are bound by type in one step because they need no listener.
    target.needTextView = Utils.findRequiredViewAsType(source, R.id.id_need_tomato_size, "field 'needTextView'", TextView.class);
    target.overplusTextView = Utils.findRequiredViewAsType(source, R.id.id_overplus, "field 'overplusTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeIntegralDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancleTextView = null;
    target.exchangeTextView = null;
    target.needTextView = null;
    target.overplusTextView = null;

    // Listeners are cleared through the kept views because the dialog's fields are now null.
    idCancleView.setOnClickListener(null);
    idCancleView = null;
    idExchangeView.setOnClickListener(null);
    idExchangeView = null;
  }
}
