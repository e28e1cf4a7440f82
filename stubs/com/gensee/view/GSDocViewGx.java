// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): the surface a player shows the room's document (slides) on; it keeps the page shown.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class GSDocViewGx extends SurfaceView {
    private boolean fill;
    private String page;

    public GSDocViewGx(Context context) {
        super(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pages are drawn filling the view. */
    public void showFillView() {
        fill = true;
    }

    /** Called by the player when the room switches to another document page. */
    public void showPage(String page) {
        this.page = page;
        setContentDescription(page);
        invalidate();
    }
}
