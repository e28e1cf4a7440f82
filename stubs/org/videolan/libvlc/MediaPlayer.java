// Stand-in for libvlc's org.videolan.libvlc.MediaPlayer: only its event type is named by the app.
package org.videolan.libvlc;

public class MediaPlayer {
    /** An event of the player (the stand-in sends none). */
    public static class Event {
    }
}
