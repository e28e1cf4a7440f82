/*
 * Wires TrueExamActivity's grid RecyclerView and weak-network layout to their ids with
 * findRequiredView and castView, and unbind sets both back to null. onCreate uses mRecyclerView
 * right after setContentView, so binding has to be done by then.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class TrueExamActivity$$ViewBinder<T extends TrueExamActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.net_weak_layout, "field 'net_weak_layout'");
        target.net_weak_layout = finder.castView(view, R.id.net_weak_layout, "field 'net_weak_layout'");
    }

    @Override public void unbind(T target) {
        target.mRecyclerView = null;
        target.net_weak_layout = null;
    }
}
