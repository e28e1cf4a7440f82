/*
 * Routes clicks from three views of an EmailSendSuccessDialog layout to its know, change and
 * resend methods using Butter Knife. No dialog fields are filled. This binding holds the only
 * references to the three views, and unbind uses them to clear each listener and then drops them.
 */
package com.draremex.yijian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class EmailSendSuccessDialog_ViewBinding implements Unbinder {
  private EmailSendSuccessDialog target;

  private View idKnowView;

  private View idChangeEmailView;

  private View idResendView;

  @UiThread
  public EmailSendSuccessDialog_ViewBinding(EmailSendSuccessDialog target) {
    // Looks up views from the window's decor view, so the dialog's content must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailSendSuccessDialog_ViewBinding(final EmailSendSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id throws and names the method that needed it.
    view = Utils.findRequiredView(source, R.id.id_know, "method 'know'");
    idKnowView = view;
    // Debouncing lets only the first of several rapid taps through, which keeps a fast double tap
    // on resend from calling it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.know(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_change_email, "method 'change'");
    idChangeEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.change(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_resend, "method 'resend'");
    idResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.resend(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailSendSuccessDialog target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With no dialog fields bound, unbind only removes listeners and releases the kept views.
    idKnowView.setOnClickListener(null);
    idKnowView = null;
    idChangeEmailView.setOnClickListener(null);
    idChangeEmailView = null;
    idResendView.setOnClickListener(null);
    idResendView = null;
  }
}
