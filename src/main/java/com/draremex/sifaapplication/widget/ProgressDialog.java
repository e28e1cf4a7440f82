/*
 * Opens a title-less dialog holding a horizontal progress bar scaled from 0 to 100, shown as soon
 * as it is constructed.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * describe ： 下载进度对话框，创建即显示；进度 0 到 100 设在 getProgressBar() 上.
 */
public class ProgressDialog extends Dialog {

    private ProgressBar progressBar;

    public ProgressDialog(Context context) {
        super(context);
        // Window features must be requested before content is set, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        setContentView(progressBar);
        show();
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
