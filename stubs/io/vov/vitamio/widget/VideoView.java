// Stand-in for Vitamio's io.vov.vitamio.widget.VideoView (its native decoder cannot load here): a
// plain view that keeps the player's state (source, playing, position, speed). Like the real view
// it opens the source off the main thread and reports it prepared (or failed) on the main thread;
// a start asked for before that begins once prepared, with the buffering start/end infos the real
// player sends. It decodes no picture: a source plays its bytes at BYTES_PER_SECOND, so a file or
// an http resource (the Content-Length it is sent with) of n bytes lasts n / BYTES_PER_SECOND seconds, and the end
// of it is reported to the completion listener.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

public class VideoView extends View {
    public static final int BYTES_PER_SECOND = 1024;

    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;
    private MediaPlayer.OnErrorListener onErrorListener;
    private MediaPlayer.OnInfoListener onInfoListener;
    private MediaPlayer.OnSeekCompleteListener onSeekCompleteListener;
    private Uri uri;
    private MediaPlayer player;
    private boolean playing;
    private boolean startRequested;
    private long position;
    private long startedAt;
    private int quality;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (playing && player != null && getCurrentPosition() >= player.getDuration()) {
                position = player.getDuration();
                playing = false;
                if (onCompletionListener != null) onCompletionListener.onCompletion(player);
            }
        }
    };

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        onPreparedListener = l;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        onBufferingUpdateListener = l;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        onCompletionListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        onErrorListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        onInfoListener = l;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        onSeekCompleteListener = l;
    }

    public void setVideoURI(final Uri uri) {
        this.uri = uri;
        player = null;
        playing = false;
        startRequested = false;
        position = 0;
        removeCallbacks(completion);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long length = length(uri);
                // Through a main-looper handler: View.post from another thread can lose the action
                // while the view is being attached.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (uri != VideoView.this.uri) return;
                        if (length < 0) {
                            if (onErrorListener != null) {
                                onErrorListener.onError(new MediaPlayer(0), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                            }
                            return;
                        }
                        prepared(new MediaPlayer(length * 1000 / BYTES_PER_SECOND));
                    }
                });
            }
        }, "vitamio-prepare").start();
    }

    public Uri getVideoURI() {
        return uri;
    }

    private void prepared(MediaPlayer mp) {
        player = mp;
        if (onPreparedListener != null) onPreparedListener.onPrepared(mp);
        if (startRequested) {
            startRequested = false;
            play();
            if (onInfoListener != null) onInfoListener.onInfo(mp, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
            if (onBufferingUpdateListener != null) onBufferingUpdateListener.onBufferingUpdate(mp, 100);
            if (onInfoListener != null) onInfoListener.onInfo(mp, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        }
    }

    /** The bytes of the source, or -1 when it cannot be opened. */
    private static long length(Uri uri) {
        try {
            String scheme = uri.getScheme();
            if (scheme == null || "file".equals(scheme)) {
                File file = new File(uri.getPath());
                return file.isFile() ? file.length() : -1;
            }
            HttpURLConnection c = (HttpURLConnection) new URL(uri.toString()).openConnection();
                        c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            try {
                return c.getResponseCode() / 100 == 2 ? c.getContentLengthLong() : -1;
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return -1;
        }
    }

    public void start() {
        if (uri == null || playing) return;
        if (player == null) {
            startRequested = true;
            return;
        }
        play();
    }

    private void play() {
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    private void scheduleCompletion() {
        removeCallbacks(completion);
        if (playing && player != null) {
            long left = (long) ((player.getDuration() - getCurrentPosition()) / player.getPlaybackSpeed());
            postDelayed(completion, Math.max(0, left));
        }
    }

    public void pause() {
        startRequested = false;
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        removeCallbacks(completion);
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Milliseconds played: the position at the last pause or seek plus the time since, at the player's speed. */
    public long getCurrentPosition() {
        if (!playing) return position;
        float speed = player == null ? 1f : player.getPlaybackSpeed();
        long now = position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return player == null ? now : Math.min(now, player.getDuration());
    }

    public long getDuration() {
        return player == null ? -1 : player.getDuration();
    }

    public int getBufferPercentage() {
        return player == null ? 0 : 100;
    }

    public void seekTo(long msec) {
        position = Math.max(0, player == null ? msec : Math.min(msec, player.getDuration()));
        startedAt = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (player != null && onSeekCompleteListener != null) onSeekCompleteListener.onSeekComplete(player);
    }

    public void setVideoQuality(int quality) {
        this.quality = quality;
    }
}
