/*
 * Connects three views of the exam-list fragment's layout to its fields, and clears those fields
 * again when unbinding.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

/**
 * Generic over T, so the same binder can serve ExamListFragment or any subclass of it.
 */
public class ExamListFragment$$ViewBinder<T extends com.draremex.sifaapplication.ui.fragment.ExamListFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, and the quoted text names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.ev_exam, "field 'examExpandLv'");
        target.examExpandLv = finder.castView(view, R.id.ev_exam, "field 'examExpandLv'");
        view = finder.findRequiredView(source, R.id.net_weak_layout, "field 'net_weak_layout'");
        target.net_weak_layout = finder.castView(view, R.id.net_weak_layout, "field 'net_weak_layout'");
        view = finder.findRequiredView(source, R.id.fl_examlist_netweakroot, "field 'fl_examlist_netweakroot'");
        target.fl_examlist_netweakroot = finder.castView(view, R.id.fl_examlist_netweakroot, "field 'fl_examlist_netweakroot'");
    }

    /**
     * Nulls each bound field so the fragment stops referencing the views after unbinding.
     */
    @Override public void unbind(T target) {
        target.examExpandLv = null;
        target.net_weak_layout = null;
        target.fl_examlist_netweakroot = null;
    }
}
