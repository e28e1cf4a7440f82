/*
 * Binds LoginByPasswordActivity's title, number and password views into its fields. The confirm
 * and back views go to onViewClicked through debouncing listeners, so a double tap sends one
 * login. unbind clears only the three fields. bind fails if any of these ids is missing from the
 * layout.
 */
package com.draremex.yijian.login.loginbypassword;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class LoginByPasswordActivity$$ViewBinder<T extends LoginByPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    target.mTvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    view = finder.findRequiredView(source, R.id.tv_login_phone_number, "field 'mTvLoginPhoneNumber'");
    target.mTvLoginPhoneNumber = finder.castView(view, R.id.tv_login_phone_number, "field 'mTvLoginPhoneNumber'");
    view = finder.findRequiredView(source, R.id.et_login_password, "field 'mEtLoginPassword'");
    target.mEtLoginPassword = finder.castView(view, R.id.et_login_password, "field 'mEtLoginPassword'");
    // Confirm and back are not stored in fields. onViewClicked tells them apart by id.
    view = finder.findRequiredView(source, R.id.tv_login_confirm, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTitlebarTitle = null;
    target.mTvLoginPhoneNumber = null;
    target.mEtLoginPassword = null;
  }
}
