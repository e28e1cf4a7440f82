/*
 * Binds QQActivity's title bar and two text views from the layout. Taps on those text views become
 * calls to inviteOther and openQQ, each through a debounced listener. unbind releases the three
 * fields.
 */
package com.draremex.sifaapplication.ui.activity.otherActivity;

import android.view.View;
import android.widget.TextView;
import com.draremex.sifaapplication.widget.TitleBar;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class QQActivity$$ViewBinder<T extends QQActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_invite_other, "field 'tv_other' and method 'inviteOther'");
    target.tv_other = (TextView) finder.castView(view, R.id.id_invite_other, "field 'tv_other'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.inviteOther(p0);
        }
      });
    // The local view variable is reused for every lookup. Each listener is therefore attached
    // right after its own findRequiredView, before the next lookup replaces the variable.
    view = finder.findRequiredView(source, R.id.id_to_qq, "field 'tv_qq' and method 'openQQ'");
    target.tv_qq = (TextView) finder.castView(view, R.id.id_to_qq, "field 'tv_qq'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.openQQ(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.tv_other = null;
    target.tv_qq = null;
  }
}
