/*
 * Connects the fragment's six view fields and three click handlers to the inflated layout, and
 * clears those fields again on unbind. bind looks up each id with findRequiredView and casts the
 * view to the field's declared type. For the three clickable ids it wraps the fragment's
 * onViewClicked in a DebouncingOnClickListener, so a rapid repeat tap is ignored. unbind nulls
 * only the six fields and leaves the listeners on the views.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.gongwen.marqueen.MarqueeView;
import com.draremex.sifaapplication.R;

public class NewVideoFragment$$ViewBinder<T extends NewVideoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field or method being bound. It goes into the error raised
   * when a required view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.marqueeView, "field 'mMarqueeView'");
    target.mMarqueeView = finder.castView(view, R.id.marqueeView, "field 'mMarqueeView'");
    view = finder.findRequiredView(source, R.id.id_today_live, "field 'mIdTodayLive'");
    target.mIdTodayLive = finder.castView(view, R.id.id_today_live, "field 'mIdTodayLive'");
    view = finder.findRequiredView(source, R.id.banner_discover, "field 'mBannerDiscover'");
    target.mBannerDiscover = finder.castView(view, R.id.banner_discover, "field 'mBannerDiscover'");
    view = finder.findRequiredView(source, R.id.id_goods_list, "field 'mIdGoodsList'");
    target.mIdGoodsList = finder.castView(view, R.id.id_goods_list, "field 'mIdGoodsList'");
    view = finder.findRequiredView(source, R.id.id_no_data, "field 'mIdNoData'");
    target.mIdNoData = finder.castView(view, R.id.id_no_data, "field 'mIdNoData'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'mTvNo'");
    target.mTvNo = finder.castView(view, R.id.tv_no, "field 'mTvNo'");
    // All three clickable views call the same onViewClicked, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.iv_free_class, "method 'onViewClicked'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_case_class, "method 'onViewClicked'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.id_goods_choose, "method 'onViewClicked'");
    ((android.view.View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Null checks on these fields in the fragment's network callbacks depend on this reset when a
   * response arrives after the view is gone.
   */
  @Override public void unbind(T target) {
    target.mMarqueeView = null;
    target.mIdTodayLive = null;
    target.mBannerDiscover = null;
    target.mIdGoodsList = null;
    target.mIdNoData = null;
    target.mTvNo = null;
  }
}
