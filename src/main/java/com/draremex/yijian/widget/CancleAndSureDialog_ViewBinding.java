/*
 * Wires the CancleAndSureDialog layout to the dialog with Butter Knife, binding a message label
 * plus cancel and confirm labels. Clicks on cancel go to setCancle and clicks on confirm go to
 * setSure. The field names differ from the layout ids, so the id in each lookup, not the field
 * name, decides which view is bound.
 */
package com.draremex.yijian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draremex.yijian.R;

public class CancleAndSureDialog_ViewBinding implements Unbinder {
  private CancleAndSureDialog target;

  private View tvDialogCancelView;

  private View tvDialogConfirmView;

  @UiThread
  public CancleAndSureDialog_ViewBinding(CancleAndSureDialog target) {
    // Looks views up under the window's decor view, which only holds them once the dialog's
    // content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancleAndSureDialog_ViewBinding(final CancleAndSureDialog target, View source) {
    this.target = target;

    View view;
    // Field tv_content is filled from the tv_dialog_message id; renaming either side means
    // changing this line too.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_dialog_message, "field 'tv_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dialog_cancel, "field 'tv_cancle' and method 'setCancle'");
    target.tv_cancle = Utils.castView(view, R.id.tv_dialog_cancel, "field 'tv_cancle'", TextView.class);
    tvDialogCancelView = view;
    // The debouncing listener ignores a second tap that comes before the first is processed, so a
    // quick double tap calls setCancle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setCancle(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dialog_confirm, "field 'tv_sure' and method 'setSure'");
    // tv_sure is bound to the tv_dialog_confirm id, and a view there that is not a TextView makes
    // castView throw.
    target.tv_sure = Utils.castView(view, R.id.tv_dialog_confirm, "field 'tv_sure'", TextView.class);
    tvDialogConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.setSure(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancleAndSureDialog target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
    target.tv_cancle = null;
    target.tv_sure = null;

    // Listeners are detached through this binding's own references, since the dialog's fields are
    // already null.
    tvDialogCancelView.setOnClickListener(null);
    tvDialogCancelView = null;
    tvDialogConfirmView.setOnClickListener(null);
    tvDialogConfirmView = null;
  }
}
