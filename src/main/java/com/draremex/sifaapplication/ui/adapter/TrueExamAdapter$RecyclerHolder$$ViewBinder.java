/*
 * Finds the year, number, title, right-rate, request-count and background views of a
 * TrueExamAdapter card by id and stores each in its holder field. The card view itself is also
 * stored and wired to the holder's onItemClick. unbind clears all seven fields.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.sifaapplication.R;

public class TrueExamAdapter$RecyclerHolder$$ViewBinder<T extends com.draremex.sifaapplication.ui.adapter.TrueExamAdapter.RecyclerHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
        target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right_rate, "field 'tvRightRate'");
        target.tvRightRate = finder.castView(view, R.id.tv_right_rate, "field 'tvRightRate'");
        view = finder.findRequiredView(source, R.id.tv_request_num, "field 'tvRequestNum'");
        target.tvRequestNum = finder.castView(view, R.id.tv_request_num, "field 'tvRequestNum'");
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
        // The quoted text names both the field and the method, so a missing cv_item view reports
        // both.
        view = finder.findRequiredView(source, R.id.cv_item, "field 'cvItem' and method 'onItemClick'");
        target.cvItem = finder.castView(view, R.id.cv_item, "field 'cvItem'");
        // DebouncingOnClickListener filters out rapid repeat clicks, so one tap on the card
        // reaches onItemClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onItemClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the click listener set in bind stays on the card view and keeps
     * its reference to target.
     */
    @Override public void unbind(T target) {
        target.tvYear = null;
        target.tvNum = null;
        target.tvTitle = null;
        target.tvRightRate = null;
        target.tvRequestNum = null;
        target.ivBg = null;
        target.cvItem = null;
    }
}
