/*
 * Adds nothing to MyGridView but its three constructors, so it is measured tall enough for every
 * row instead of scrolling.
 */
package com.draremex.sifaapplication.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * describe ： 不滚动的 GridView：与 MyGridView 相同，展开全部行.
 */
public class NoScrollGridView extends MyGridView {

    public NoScrollGridView(Context context) {
        super(context);
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
