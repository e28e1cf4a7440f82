// Stand-in for the marquee library's MarqueeView (com.gongwen:marqueelibrary, not served by Maven
// Central): a ViewFlipper over the item views of its MarqueeFactory.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

public class MarqueeView extends ViewFlipper {
    private MarqueeFactory factory;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeFactory(MarqueeFactory factory) {
        this.factory = factory;
        removeAllViews();
        for (Object view : factory.getMarqueeViews()) addView((View) view);
    }
}
