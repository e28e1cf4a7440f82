// Stand-in for Vitamio's io.vov.vitamio.widget.VideoView (its native decoder cannot load here): a
// plain view that keeps the player's state (source, playing, position) and, like the real view,
// reports the source prepared on the main thread once it is set. It decodes nothing, so the
// prepared source has no known length (0).
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends View {
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private Uri uri;
    private boolean playing;
    private long position;
    private long startedAt;
    private int quality;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setVideoURI(Uri uri) {
        this.uri = uri;
        playing = false;
        position = 0;
        post(new Runnable() {
            @Override
            public void run() {
                if (onPreparedListener != null) onPreparedListener.onPrepared(new MediaPlayer(0));
            }
        });
    }

    public void start() {
        if (uri == null || playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Milliseconds played: the position at the last pause plus the time since start while playing. */
    public long getCurrentPosition() {
        return playing ? position + SystemClock.uptimeMillis() - startedAt : position;
    }

    public void seekTo(long msec) {
        position = Math.max(0, msec);
        startedAt = SystemClock.uptimeMillis();
    }

    public void setVideoQuality(int quality) {
        this.quality = quality;
    }
}
