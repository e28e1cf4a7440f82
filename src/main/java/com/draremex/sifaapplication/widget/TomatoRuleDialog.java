/*
 * Shows the tomato rule text in a title-less dialog; the know view and the close view share one
 * click listener that only dismisses it.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.draremex.sifaapplication.R;

/**
 * describe ： 番茄规则说明，"我知道了"或关闭图标都关闭它.
 */
public class TomatoRuleDialog extends Dialog implements View.OnClickListener {

    public TomatoRuleDialog(Context context) {
        super(context);
        // Requested before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tomato_rule);
        findViewById(R.id.id_know).setOnClickListener(this);
        findViewById(R.id.id_cancle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
