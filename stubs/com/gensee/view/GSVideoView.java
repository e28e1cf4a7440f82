// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): the surface a player draws the video on.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class GSVideoView extends SurfaceView {

    public enum RenderMode {
        RM_FILL_XY, RM_FILL_CENTER_CROP
    }

    private RenderMode renderMode = RenderMode.RM_FILL_XY;

    public GSVideoView(Context context) {
        super(context);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(RenderMode renderMode) {
        this.renderMode = renderMode;
    }
}
