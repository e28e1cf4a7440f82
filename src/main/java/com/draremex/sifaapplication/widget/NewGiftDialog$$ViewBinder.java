/*
 * Binds the cancel and know views of NewGiftDialog's layout, by id, to its cancle and know methods
 * through debounced click listeners; no fields are kept, so unbind does nothing.
 */
package com.draremex.sifaapplication.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class NewGiftDialog$$ViewBinder<T extends NewGiftDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id_cancle or id_know makes findRequiredView throw while the dialog binds.
    view = finder.findRequiredView(source, R.id.id_cancle, "method 'cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_know, "method 'know'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.know(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
  }
}
