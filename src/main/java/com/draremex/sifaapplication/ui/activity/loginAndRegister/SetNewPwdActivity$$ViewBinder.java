/*
 * Connects SetNewPwdActivity's fields and click handlers to views in its layout. bind fills the
 * title bar, the phone label and the three input fields by id. It then attaches debounced
 * listeners, so a tap on the send-SMS label calls sendSms and a tap on the confirm label calls
 * sure. unbind nulls the five fields again.
 */
package com.draremex.sifaapplication.ui.activity.loginAndRegister;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class SetNewPwdActivity$$ViewBinder<T extends SetNewPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an error that names the quoted field when the id is missing from the
    // layout. Each id here must therefore exist in the layout the activity sets.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tv_set_pwd_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_set_pwd_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.et_set_pwd_captcha, "field 'et_captcha'");
    target.et_captcha = finder.castView(view, R.id.et_set_pwd_captcha, "field 'et_captcha'");
    view = finder.findRequiredView(source, R.id.et_set_pwd_new, "field 'et_new_pwd'");
    target.et_new_pwd = finder.castView(view, R.id.et_set_pwd_new, "field 'et_new_pwd'");
    view = finder.findRequiredView(source, R.id.et_set_pwd_confirm, "field 'et_confirm_pwd'");
    target.et_confirm_pwd = finder.castView(view, R.id.et_set_pwd_confirm, "field 'et_confirm_pwd'");
    view = finder.findRequiredView(source, R.id.tv_set_pwd_send_sms, "method 'sendSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sendSms(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_set_pwd_sure, "method 'sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sure(p0);
      }
    });
  }

  /**
   * Only the five fields are nulled. The listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.tv_phone = null;
    target.et_captcha = null;
    target.et_new_pwd = null;
    target.et_confirm_pwd = null;
  }
}
