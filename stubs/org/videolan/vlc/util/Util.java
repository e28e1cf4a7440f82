// Stand-in for VLC for Android's org.videolan.vlc.util.Util (app code): openStream hands a
// location to the playback service the screen is connected to.
package org.videolan.vlc.util;

import android.content.Context;
import android.net.Uri;

import org.videolan.vlc.MediaWrapper;
import org.videolan.vlc.PlaybackService;

import java.util.ArrayList;
import java.util.List;

public class Util {
    public static void openStream(Context context, String uri) {
        PlaybackService service = PlaybackService.current();
        if (uri == null || service == null) return;
        List<MediaWrapper> list = new ArrayList<MediaWrapper>();
        list.add(new MediaWrapper(Uri.parse(uri)));
        service.load(list, 0);
    }
}
