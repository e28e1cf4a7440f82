/*
 * Binds the title, content, cancel and confirm labels of a CancelAndSureDialog layout to the
 * dialog's fields using Butter Knife. Clicks on cancel go to setCancel and clicks on confirm go to
 * setSure. The binding keeps its own references to those two views so unbind can clear their
 * listeners after it has nulled the dialog's fields.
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

public class CancelAndSureDialog_ViewBinding implements Unbinder {
  private CancelAndSureDialog target;

  private View tvCancelView;

  private View tvConfirmView;

  @UiThread
  public CancelAndSureDialog_ViewBinding(CancelAndSureDialog target) {
    // Uses the window's decor view as the lookup root, so the dialog's content must be set first
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAndSureDialog_ViewBinding(final CancelAndSureDialog target, View source) {
    this.target = target;

    View view;
    // The title and content labels only display text and get no listener; a missing id throws here
    // and names the field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'setCancel'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    // Debouncing drops a repeat tap that comes before the earlier click has been handled, so
    // setCancel or setSure runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setCancel(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'setSure'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSure(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAndSureDialog target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.tv_cancel = null;
    target.tv_confirm = null;

    // Listeners are removed through the kept references because the dialog's fields were nulled
    // just above.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
