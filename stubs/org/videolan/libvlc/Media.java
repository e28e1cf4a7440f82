// Stand-in for libvlc's org.videolan.libvlc.Media: a media item known by its location (libvlc's
// natives cannot load here, so parsing reads nothing from it).
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    private final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean parse() {
        return true;
    }

    public void release() {
    }

    /** An event of the media (the stand-in sends none). */
    public static class Event {
    }
}
