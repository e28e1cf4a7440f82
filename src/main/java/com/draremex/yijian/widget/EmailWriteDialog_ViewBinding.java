/*
 * Binds an EmailWriteDialog layout using Butter Knife. The email input goes into etEmail, the know
 * label becomes both a field and a click source for know, and the cancel view only forwards clicks
 * to cancle. unbind nulls the two dialog fields, then detaches both listeners through references
 * this binding keeps.
 */
package com.draremex.yijian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class EmailWriteDialog_ViewBinding implements Unbinder {
  private EmailWriteDialog target;

  private View idKnowView;

  private View idCancleView;

  @UiThread
  public EmailWriteDialog_ViewBinding(EmailWriteDialog target) {
    // The decor view of the dialog's window is the lookup root, so content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailWriteDialog_ViewBinding(final EmailWriteDialog target, View source) {
    this.target = target;

    View view;
    // id_know is looked up once and used for both the tvIdKnow field and the know click handler.
    view = Utils.findRequiredView(source, R.id.id_know, "field 'tvIdKnow' and method 'know'");
    target.tvIdKnow = Utils.castView(view, R.id.id_know, "field 'tvIdKnow'", TextView.class);
    idKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.know(clickedView);
      }
    });
    // The email field gets no listener; reading its text is left to the dialog.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.id_email, "field 'etEmail'", EditText.class);
    // id_cancle is only a click target, so it is held here and not in any dialog field.
    view = Utils.findRequiredView(source, R.id.id_cancle, "method 'cancle'");
    idCancleView = view;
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
    EmailWriteDialog target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIdKnow = null;
    target.etEmail = null;

    idKnowView.setOnClickListener(null);
    idKnowView = null;
    idCancleView.setOnClickListener(null);
    idCancleView = null;
  }
}
