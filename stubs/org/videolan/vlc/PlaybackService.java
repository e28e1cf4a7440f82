// Stand-in for VLC for Android's org.videolan.vlc.PlaybackService (app code over libvlc, whose
// natives cannot load here): the audio player the screens connect to through
// PlaybackServiceActivity.Helper. It keeps the player's state (list, playing, time, rate) and tells
// its callbacks as the real service does: update() when the state changes, updateProgress() when a
// media's length becomes known, end() when playing stops at the end. A media plays its bytes at
// BYTES_PER_SECOND (a file's length, or the Content-Length an http resource is sent with); length is -1 until
// known.
package org.videolan.vlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.videolan.libvlc.Media;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PlaybackService {
    public static final int BYTES_PER_SECOND = 1024;
    private static PlaybackService current;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Callback> callbacks = new ArrayList<Callback>();
    private List<MediaWrapper> list = new ArrayList<MediaWrapper>();
    private int index;
    private boolean playing;
    private long time;
    private long startedAt;
    private long length = -1;
    private float rate = 1.0f;
    private final Runnable ending = new Runnable() {
        @Override
        public void run() {
            if (playing && length >= 0 && getTime() >= length) {
                time = length;
                playing = false;
                for (Callback c : new ArrayList<Callback>(callbacks)) {
                    c.update();
                    c.end();
                }
            }
        }
    };

    /** The service the helpers are connected to (one per process, as the real bound service). */
    public static synchronized PlaybackService current() {
        return current;
    }

    static synchronized PlaybackService connect() {
        if (current == null) current = new PlaybackService();
        return current;
    }

    public void addCallback(Callback cb) {
        if (!callbacks.contains(cb)) callbacks.add(cb);
    }

    public void removeCallback(Callback cb) {
        callbacks.remove(cb);
    }

    public void load(List<MediaWrapper> mediaList, int position) {
        list = new ArrayList<MediaWrapper>(mediaList);
        index = position;
        time = 0;
        length = -1;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        final Uri uri = list.get(index).getUri();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long bytes = bytes(uri);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (list.isEmpty() || list.get(index).getUri() != uri) return;
                        if (bytes < 0) {
                            stop();
                            return;
                        }
                        length = bytes * 1000 / BYTES_PER_SECOND;
                        schedule();
                        for (Callback c : new ArrayList<Callback>(callbacks)) c.updateProgress();
                    }
                });
            }
        }, "vlc-open").start();
        notifyUpdate();
    }

    private static long bytes(Uri uri) {
        try {
            if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
                File file = new File(uri.getPath());
                return file.isFile() ? file.length() : -1;
            }
            HttpURLConnection c = (HttpURLConnection) new URL(uri.toString()).openConnection();
                        try {
                return c.getResponseCode() / 100 == 2 ? c.getContentLengthLong() : -1;
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return -1;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        if (playing || list.isEmpty()) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        schedule();
        notifyUpdate();
    }

    public void pause() {
        if (!playing) return;
        time = getTime();
        playing = false;
        handler.removeCallbacks(ending);
        notifyUpdate();
    }

    public void stop() {
        time = 0;
        playing = false;
        list = new ArrayList<MediaWrapper>();
        length = -1;
        handler.removeCallbacks(ending);
        notifyUpdate();
    }

    public long getTime() {
        long now = playing ? time + (long) ((SystemClock.uptimeMillis() - startedAt) * rate) : time;
        return length >= 0 ? Math.min(now, length) : now;
    }

    public void setTime(long t) {
        time = Math.max(0, length >= 0 ? Math.min(t, length) : t);
        startedAt = SystemClock.uptimeMillis();
        schedule();
    }

    public long getLength() {
        return length;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        time = getTime();
        startedAt = SystemClock.uptimeMillis();
        this.rate = rate;
        schedule();
    }

    private void schedule() {
        handler.removeCallbacks(ending);
        if (playing && length >= 0) handler.postDelayed(ending, (long) ((length - getTime()) / rate));
    }

    private void notifyUpdate() {
        for (Callback c : new ArrayList<Callback>(callbacks)) c.update();
    }

    public interface Callback {
        void update();

        void updateProgress();

        void end();

        /**
         * Nothing in this stub ever calls onMediaEvent or onMediaPlayerEvent, unlike VLC for
         * Android's service, which passes libvlc's media and player events on to its callbacks;
         * here the screens only ever receive update, updateProgress and end.
         */
        void onMediaEvent(Media.Event event);

        void onMediaPlayerEvent(org.videolan.libvlc.MediaPlayer.Event event);
    }

    public static class Client {
        public interface Callback {
            void onConnected(PlaybackService service);

            void onDisconnected();
        }
    }
}
