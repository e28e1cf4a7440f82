/*
 * Binds LiveDownloadedActivity's title bar, edit menu, downloaded list and empty layout, and sends
 * taps on the select-all and delete controls to tv_all_select and tv_delete. unbind clears the
 * four view fields; the two controls have no fields, so their listeners stay attached.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class LiveDownloadedActivity$$ViewBinder<T extends LiveDownloadedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.rl_edit_menu, "field 'rlEditMenu'");
    target.rlEditMenu = finder.castView(view, R.id.rl_edit_menu, "field 'rlEditMenu'");
    view = finder.findRequiredView(source, R.id.id_video_list_down, "field 'listView'");
    target.listView = finder.castView(view, R.id.id_video_list_down, "field 'listView'");
    view = finder.findRequiredView(source, R.id.id_none_linearlayout, "field 'noneLinearlayout'");
    target.noneLinearlayout = finder.castView(view, R.id.id_none_linearlayout, "field 'noneLinearlayout'");
    // Both controls use DebouncingOnClickListener, which ignores a second tap that comes before
    // its reset. A quick double tap on delete therefore runs tv_delete only once.
    view = finder.findRequiredView(source, R.id.tv_all_select, "method 'tv_all_select'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_all_select(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'tv_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_delete(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.rlEditMenu = null;
    target.listView = null;
    target.noneLinearlayout = null;
  }
}
