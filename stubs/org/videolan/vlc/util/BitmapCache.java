// Stand-in for VLC for Android's org.videolan.vlc.util.BitmapCache (app code, not a published library):
// an in-memory bitmap cache.
package org.videolan.vlc.util;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache {
    private static BitmapCache instance;

    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);

    private BitmapCache() {
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public void clear() {
        cache.evictAll();
    }
}
