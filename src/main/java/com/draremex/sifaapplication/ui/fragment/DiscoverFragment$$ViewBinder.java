/*
 * Wires the three views that DiscoverFragment uses. bind looks up each view by resource id in the
 * source, casts it and stores it in the matching field. unbind sets the same three fields back to
 * null, so the fragment no longer holds its views.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted field name
    // goes into that error text. Each castView call reuses the same text for its own failure.
    view = finder.findRequiredView(source, R.id.id_my_goods, "field 'tv_my_goods'");
    target.tv_my_goods = finder.castView(view, R.id.id_my_goods, "field 'tv_my_goods'");
    view = finder.findRequiredView(source, R.id.id_discover_title, "field 'discover_title'");
    target.discover_title = finder.castView(view, R.id.id_discover_title, "field 'discover_title'");
    view = finder.findRequiredView(source, R.id.vp_discover_root, "field 'mVpDiscoverRoot'");
    target.mVpDiscoverRoot = finder.<ViewPager>castView(view, R.id.vp_discover_root, "field 'mVpDiscoverRoot'");
  }

  @Override public void unbind(T target) {
    target.tv_my_goods = null;
    target.discover_title = null;
    target.mVpDiscoverRoot = null;
  }
}
