/*
 * Connects the close view and main view of a NewExclusiveDialog to its close and open methods
 * using Butter Knife. No dialog fields are set. This binding holds the only references to both
 * views, and unbind uses them to clear the listeners.
 */
package com.draremex.yijian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class NewExclusiveDialog_ViewBinding implements Unbinder {
  private NewExclusiveDialog target;

  private View ivNewExclusiveCloseView;

  private View ivNewExclusiveView;

  @UiThread
  public NewExclusiveDialog_ViewBinding(NewExclusiveDialog target) {
    // Uses the window's decor view as the lookup root, so the dialog's content must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewExclusiveDialog_ViewBinding(final NewExclusiveDialog target, View source) {
    this.target = target;

    View view;
    // A missing iv_new_exclusive_close throws here and names the close method.
    view = Utils.findRequiredView(source, R.id.iv_new_exclusive_close, "method 'close'");
    ivNewExclusiveCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.close(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_exclusive, "method 'open'");
    ivNewExclusiveView = view;
    // Debouncing means a quick double tap on the main view calls open only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.open(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewExclusiveDialog target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivNewExclusiveCloseView.setOnClickListener(null);
    ivNewExclusiveCloseView = null;
    ivNewExclusiveView.setOnClickListener(null);
    ivNewExclusiveView = null;
  }
}
