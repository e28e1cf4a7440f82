/*
 * Binds CacheListActivity's title bar, two size labels, list and empty placeholder from the
 * layout. Taps on list items go to onDownloadClick with the tapped position. unbind clears the
 * five fields.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class CacheListActivity$$ViewBinder<T extends CacheListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titlebar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.titlebar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.id_cached_size, "field 'cachedSizeTextView'");
    target.cachedSizeTextView = finder.castView(view, R.id.id_cached_size, "field 'cachedSizeTextView'");
    view = finder.findRequiredView(source, R.id.id_surplus_size, "field 'surplusTextView'");
    target.surplusTextView = finder.castView(view, R.id.id_surplus_size, "field 'surplusTextView'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv' and method 'onDownloadClick'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onDownloadClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.id_none_linearlayout, "field 'noneLinearlayout'");
    target.noneLinearlayout = finder.castView(view, R.id.id_none_linearlayout, "field 'noneLinearlayout'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.cachedSizeTextView = null;
    target.surplusTextView = null;
    target.lv = null;
    target.noneLinearlayout = null;
  }
}
