/*
 * Connects the single back view of an EmailSendFailDialog to its know method using Butter Knife.
 * No dialog field is filled, so the only view reference is held here, which unbind uses to drop
 * the listener.
 */
package com.draremex.yijian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class EmailSendFailDialog_ViewBinding implements Unbinder {
  private EmailSendFailDialog target;

  private View idBackView;

  @UiThread
  public EmailSendFailDialog_ViewBinding(EmailSendFailDialog target) {
    // The decor view root requires the dialog's content to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailSendFailDialog_ViewBinding(final EmailSendFailDialog target, View source) {
    this.target = target;

    View view;
    // A missing id_back view throws here with the method name in the message.
    view = Utils.findRequiredView(source, R.id.id_back, "method 'know'");
    idBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.know(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailSendFailDialog target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    idBackView.setOnClickListener(null);
    idBackView = null;
  }
}
