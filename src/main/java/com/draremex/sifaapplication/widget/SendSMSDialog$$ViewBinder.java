/*
 * Binds SendSMSDialog's layout: the phone text, sure and cancel views go into tv_phone, tv_sure
 * and tv_cancle, and the sure and cancel views call sure and cancel on debounced clicks; unbind
 * nulls the three fields.
 */
package com.draremex.sifaapplication.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class SendSMSDialog$$ViewBinder<T extends SendSMSDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_phone_nums, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.id_phone_nums, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.id_sure, "field 'tv_sure' and method 'sure'");
    target.tv_sure = finder.castView(view, R.id.id_sure, "field 'tv_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sure(p0);
      }
    });
    // The view found for tv_cancle is reused for its click listener; a missing id_cancle throws
    // during bind.
    view = finder.findRequiredView(source, R.id.id_cancle, "field 'tv_cancle' and method 'cancel'");
    target.tv_cancle = finder.castView(view, R.id.id_cancle, "field 'tv_cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_phone = null;
    target.tv_sure = null;
    target.tv_cancle = null;
  }
}
