package com.draremex.sifaapplication;

import android.content.Context;
import android.util.AttributeSet;

/**
 * HomeActivity's bottom tab host (android:id/tabhost in activity_home): the support library's
 * FragmentTabHost, which shows each tab's fragment in the container given to setup.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
