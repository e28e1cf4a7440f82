// Stand-in for VLC for Android's org.videolan.vlc.PlaybackServiceActivity (app code): its Helper
// connects a screen to the playback service on start and disconnects it on stop, as binding the
// real service does.
package org.videolan.vlc;

import android.content.Context;

public class PlaybackServiceActivity {
    public static class Helper {
        private final PlaybackService.Client.Callback callback;
        private boolean connected;

        public Helper(Context context, PlaybackService.Client.Callback callback) {
            this.callback = callback;
        }

        public void onStart() {
            if (connected) return;
            connected = true;
            callback.onConnected(PlaybackService.connect());
        }

        public void onStop() {
            if (!connected) return;
            connected = false;
            callback.onDisconnected();
        }
    }
}
