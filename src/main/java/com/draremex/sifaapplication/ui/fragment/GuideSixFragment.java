/*
 * A guide page with a top image and a label. Tapping the label calls coming() on the host
 * activity, which onAttach requires to implement ComingListener. The class binds its own fields
 * with ButterKnife in onCreateView and unbinds them in onDestroyView. The click handler set in
 * initData uses the bound mIdComeing field.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseFragment;

public class GuideSixFragment extends BaseFragment {
    public interface ComingListener {
        void coming();
    }

    ComingListener listener;
    @Bind(R.id.id_six_top) ImageView mIdSixTop;
    @Bind(R.id.id_comeing) TextView mIdComeing;

    @Override public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The cast fails when the host does not implement ComingListener. It is rethrown with
            // the host's text, so attaching fails before any tap can reach a missing listener.
            listener = (ComingListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + "must implement OnArticleSelectedListener");
        }
    }

    @Override protected View setLayoutView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View mContentview = inflater.inflate(R.layout.fragment_guide_six, container, false);
        return mContentview;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The super call yields the view inflated from fragment_guide_six, and binding here
        // assigns mIdSixTop and mIdComeing from it.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is torn down clears the two view fields.
        ButterKnife.unbind(this);
    }

    @Override protected void initData() {
        super.initData();
        mIdComeing.setOnClickListener(new View.OnClickListener() {
            @Override @Instrumented public void onClick(View v) {
                // The click is reported to the tracking agent before the listener is called.
                VdsAgent.onClick(this, v);
                listener.coming();
            }
        });
    }
}
