/*
 * Wires AboutActivity to its layout. bind stores the title bar, the version text and two rows in
 * the activity's fields. Through debounced listeners, the agreement row calls toLaw and the
 * rl_gov_qq row calls toQQ. unbind sets all four fields back to null.
 */
package com.draremex.sifaapplication.ui.activity.otherActivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.draremex.sifaapplication.widget.TitleBar;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    // The explicit casts must match the field types. castView throws an error naming the quoted
    // field when the view is of another type.
    target.titleBar = (TitleBar) finder.castView(view, R.id.titlebar, "field 'titleBar'");
    // A single lookup serves both a field and a handler: the same view is stored and then given
    // the listener. The description names both, for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.rl_user_agreement, "field 'aboutLayout' and method 'toLaw'");
    target.aboutLayout = (RelativeLayout) finder.castView(view, R.id.rl_user_agreement, "field 'aboutLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toLaw(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_version_code, "field 'versionTextView'");
    target.versionTextView = (TextView) finder.castView(view, R.id.tv_version_code, "field 'versionTextView'");
    view = finder.findRequiredView(source, R.id.rl_gov_qq, "field 'qq_layout' and method 'toQQ'");
    target.qq_layout = (RelativeLayout) finder.castView(view, R.id.rl_gov_qq, "field 'qq_layout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.toQQ(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.aboutLayout = null;
    target.versionTextView = null;
    target.qq_layout = null;
  }
}
