// Stand-in for VLC for Android's org.videolan.vlc.MediaWrapper (app code, not a published library):
// a media item of the playback service's list.
package org.videolan.vlc;

import android.net.Uri;

import org.videolan.libvlc.Media;

public class MediaWrapper {
    private final Uri uri;
    private long lastModified;

    public MediaWrapper(Media media) {
        uri = media.getUri();
    }

    public MediaWrapper(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
}
