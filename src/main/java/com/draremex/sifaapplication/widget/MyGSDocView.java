/*
 * Extends GSDocViewGx with only the XML constructor, so it is created by layout inflation.
 */
package com.draremex.sifaapplication.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.gensee.view.GSDocViewGx;

/**
 * 直播悬浮窗中的文档(ppt)视图
 */
public class MyGSDocView extends GSDocViewGx {

    public MyGSDocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
