/*
 * Wires LoginActivity's views through ButterKnife. bind looks up each required view in source,
 * casts it into the matching target field, and gives the login, environment and back views
 * debouncing listeners that all call onViewClicked. unbind clears the fields. findRequiredView
 * fails with the quoted description when an id is missing from the layout, so layout ids and
 * fields must stay in step.
 */
package com.draremex.yijian.login.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.yijian.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and appears in the error if this view cannot be found.
    view = finder.findRequiredView(source, R.id.iv_login_top_pic, "field 'mIvLoginTopPic'");
    target.mIvLoginTopPic = finder.castView(view, R.id.iv_login_top_pic, "field 'mIvLoginTopPic'");
    view = finder.findRequiredView(source, R.id.et_login_input_phone_number, "field 'mEtLoginInputPhoneNumber'");
    target.mEtLoginInputPhoneNumber = finder.castView(view, R.id.et_login_input_phone_number, "field 'mEtLoginInputPhoneNumber'");
    view = finder.findRequiredView(source, R.id.iv_login, "field 'mIvLogin' and method 'onViewClicked'");
    target.mIvLogin = finder.castView(view, R.id.iv_login, "field 'mIvLogin'");
    // A debouncing listener ignores clicks that arrive before it re-enables itself. A quick double
    // tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_login_login_hint, "field 'mTvLoginLoginHint'");
    target.mTvLoginLoginHint = finder.castView(view, R.id.tv_login_login_hint, "field 'mTvLoginLoginHint'");
    view = finder.findRequiredView(source, R.id.rl_login_input_phone_number, "field 'mRlLoginInputPhoneNumber'");
    target.mRlLoginInputPhoneNumber = finder.castView(view, R.id.rl_login_input_phone_number, "field 'mRlLoginInputPhoneNumber'");
    // This view is both stored in a field and given the shared click handler. onViewClicked tells
    // the views apart by id.
    view = finder.findRequiredView(source, R.id.tv_change_environment, "field 'mTvChangeEnvironment' and method 'onViewClicked'");
    target.mTvChangeEnvironment = finder.castView(view, R.id.tv_change_environment, "field 'mTvChangeEnvironment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    target.mTvTitlebarTitle = finder.castView(view, R.id.tv_titlebar_title, "field 'mTvTitlebarTitle'");
    // The back icon gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_titlebar_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears each field that bind set. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvLoginTopPic = null;
    target.mEtLoginInputPhoneNumber = null;
    target.mIvLogin = null;
    target.mTvLoginLoginHint = null;
    target.mRlLoginInputPhoneNumber = null;
    target.mTvChangeEnvironment = null;
    target.mTitleBar = null;
    target.mTvTitlebarTitle = null;
  }
}
