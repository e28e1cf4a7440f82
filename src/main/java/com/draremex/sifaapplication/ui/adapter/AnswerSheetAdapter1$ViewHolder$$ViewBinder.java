/*
 * Connects the fields of AnswerSheetAdapter1's ViewHolder to the views of one cell. bind finds the
 * views with ids tv_answer_num and ll_answer_root_box under the source, casts them to TextView and
 * LinearLayout, and stores them in the holder. unbind clears both fields so the holder no longer
 * references the views.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class AnswerSheetAdapter1$ViewHolder$$ViewBinder<T extends com.draremex.sifaapplication.ui.adapter.AnswerSheetAdapter1.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the quoted field name is used in that
        // error message.
        view = finder.findRequiredView(source, R.id.tv_answer_num, "field 'tvAnswerNum'");
        target.tvAnswerNum = (TextView) finder.castView(view, R.id.tv_answer_num, "field 'tvAnswerNum'");
        view = finder.findRequiredView(source, R.id.ll_answer_root_box, "field 'll_answer_root_box'");
        target.ll_answer_root_box = (LinearLayout) finder.castView(view, R.id.ll_answer_root_box, "field 'll_answer_root_box'");
    }

    @Override
    public void unbind(T target) {
        target.tvAnswerNum = null;
        target.ll_answer_root_box = null;
    }
}
