/*
 * Wires each @Bind field of ErrorExamActivity to its view in the inflated layout, and clears the
 * same fields again on unbind. bind looks up every id with findRequiredView, which in ButterKnife
 * fails with the quoted field description when the id is absent. It then casts the view to the
 * field's type. Before bind and after unbind the fields are null, and the activity's null checks
 * on these views cover those two states.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

public class ErrorExamActivity$$ViewBinder<T extends ErrorExamActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ev_exam, "field 'examExpandLv'");
        target.examExpandLv = finder.castView(view, R.id.ev_exam, "field 'examExpandLv'");
        view = finder.findRequiredView(source, R.id.include_no_download_view, "field 'include_no_download_view'");
        // include_no_download_view is declared as a plain View, so it is assigned without
        // castView; toplineview below is handled the same way.
        target.include_no_download_view = view;
        view = finder.findRequiredView(source, R.id.id_back, "field 'iv_back'");
        target.iv_back = finder.castView(view, R.id.id_back, "field 'iv_back'");
        view = finder.findRequiredView(source, R.id.id_exam_exchange, "field 'tv_exam_exchange'");
        target.tv_exam_exchange = finder.castView(view, R.id.id_exam_exchange, "field 'tv_exam_exchange'");
        view = finder.findRequiredView(source, R.id.id_top_line, "field 'toplineview'");
        target.toplineview = view;
        view = finder.findRequiredView(source, R.id.net_weak_layout, "field 'net_weak_layout'");
        target.net_weak_layout = finder.castView(view, R.id.net_weak_layout, "field 'net_weak_layout'");
        view = finder.findRequiredView(source, R.id.tv_error_title, "field 'mTvTitleName'");
        target.mTvTitleName = finder.castView(view, R.id.tv_error_title, "field 'mTvTitleName'");
    }

    /**
     * Must list the same seven fields as bind; a field left out here would keep its view after
     * unbind.
     */
    @Override public void unbind(T target) {
        target.examExpandLv = null;
        target.include_no_download_view = null;
        target.iv_back = null;
        target.tv_exam_exchange = null;
        target.toplineview = null;
        target.net_weak_layout = null;
        target.mTvTitleName = null;
    }
}
