/*
 * Binds KnowDialog's layout: two text views go into needTextView and overplusTextView, and the
 * cancel and exchange views go into fields and also call x_cancle and x_exchange on debounced
 * clicks; unbind clears all four fields.
 */
package com.draremex.sifaapplication.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class KnowDialog$$ViewBinder<T extends KnowDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_need_tomato_size, "field 'needTextView'");
    // castView casts to the field's declared type, so a layout view of the wrong kind fails here
    // at bind time rather than later.
    target.needTextView = finder.castView(view, R.id.id_need_tomato_size, "field 'needTextView'");
    view = finder.findRequiredView(source, R.id.id_overplus, "field 'overplusTextView'");
    target.overplusTextView = finder.castView(view, R.id.id_overplus, "field 'overplusTextView'");
    view = finder.findRequiredView(source, R.id.id_cancle, "field 'cancleTextView' and method 'x_cancle'");
    target.cancleTextView = finder.castView(view, R.id.id_cancle, "field 'cancleTextView'");
    // The view found for the field also receives the click listener, so field and handler share
    // one lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.x_cancle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_exchange, "field 'exchangeTextView' and method 'x_exchange'");
    target.exchangeTextView = finder.castView(view, R.id.id_exchange, "field 'exchangeTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.x_exchange(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.needTextView = null;
    target.overplusTextView = null;
    target.cancleTextView = null;
    target.exchangeTextView = null;
  }
}
