// Stand-in for Vitamio's io.vov.vitamio.MediaPlayer (native player, not on Maven Central): the
// player handed to the listeners of the VideoView stand-in; it knows the length of what it holds.
package io.vov.vitamio;

public class MediaPlayer {
    private final long duration;

    public MediaPlayer(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }
}
