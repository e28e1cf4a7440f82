// Stand-in for VLC for Android's org.videolan.vlc.util.AudioUtil (app code, not a published library):
// prepares the cache folder for cover art.
package org.videolan.vlc.util;

import android.content.Context;

import java.io.File;

public class AudioUtil {

    /** Creates <cache dir>/art, using the external cache dir when there is one. */
    public static void prepareCacheFolder(Context context) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }
        new File(cacheDir, "art").mkdirs();
    }
}
