/*
 * Shows a title-less dialog whose whole content is a default ProgressBar spinner built for the
 * host activity.
 */
package com.draremex.sifaapplication.widget.Loading;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * describe ： 加载中：show(fragmentManager, tag) 显示，加载结束后 dismiss().
 */
public class LoadingView extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the dialog is built, so the no-title style applies; theme 0
        // keeps the default.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new ProgressBar(getActivity());
    }
}
