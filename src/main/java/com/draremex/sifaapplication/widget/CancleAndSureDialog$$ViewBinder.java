/*
 * Connects CancleAndSureDialog to its layout: bind looks up four views by id and stores them in
 * the target's fields, wiring the cancel and sure views to setCancle and setSure, and unbind
 * clears the fields.
 */
package com.draremex.sifaapplication.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class CancleAndSureDialog$$ViewBinder<T extends CancleAndSureDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field or method in that message.
    view = finder.findRequiredView(source, R.id.id_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.id_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.id_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.id_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.id_cancle, "field 'tv_cancle' and method 'setCancle'");
    target.tv_cancle = finder.castView(view, R.id.id_cancle, "field 'tv_cancle'");
    // The debouncing listener drops further clicks until the main thread has run the re-enable
    // step posted by the first click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setCancle(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_sure, "field 'tv_sure' and method 'setSure'");
    target.tv_sure = finder.castView(view, R.id.id_sure, "field 'tv_sure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setSure(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_content = null;
    target.tv_title = null;
    target.tv_cancle = null;
    // Only the field references are cleared; the click listeners stay on the views.
    target.tv_sure = null;
  }
}
