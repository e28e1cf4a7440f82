// Stand-in for VLC for Android's org.videolan.vlc.util.VLCInstance (app code): the one LibVLC handle.
package org.videolan.vlc.util;

import org.videolan.libvlc.LibVLC;

public class VLCInstance {
    private static LibVLC instance;

    public static synchronized LibVLC get() {
        if (instance == null) instance = new LibVLC();
        return instance;
    }
}
