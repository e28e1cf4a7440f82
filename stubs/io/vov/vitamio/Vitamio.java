// Stand-in for Vitamio's io.vov.vitamio.Vitamio: its native libraries cannot load here, and the
// VideoView/MediaPlayer stand-ins need none, so the player counts as initialised.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
    public static boolean isInitialized(Context context) {
        return true;
    }
}
