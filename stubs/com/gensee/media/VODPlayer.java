// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): the replay (VOD) player. play() takes a downloaded replay's file path (played
// offline) or a vod id (streamed from files/replay/<vodId>.dat under the backend replacement,
// system property sifa.api.url). A replay lasts one second per KB of its file. The player keeps
// its state (position, playing, speed) and reports, on the main thread as the SDK's callbacks
// arrive: onInit(0, true, duration ms, docs), onVideoStart, onPosition each second of playing,
// onPlayPause/onPlayResume, onSeek, onPlayStop (at the end or on stop()), onError(code).
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.DocInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each play() first stops the previous replay. A background thread then measures the file or
 * stream and, unless play() was called again meanwhile, arms a one-second Timer that advances
 * position by 1000 ms times the speed rate, up to duration. Pause and resume only flip the playing
 * flag that the timer checks, so the timer keeps running while paused. The video and document
 * views are only stored, and nothing is drawn to them.
 */
public class VODPlayer {

    public interface OnVodPlayListener {
        void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docInfos);

        void onPlayStop();

        void onPosition(int position);

        void onVideoSize(int position, int videoWidth, int videoHeight);

        void onPageSize(int position, int width, int height);

        void onAudioLevel(int level);

        void onCaching(boolean isCaching);

        void onChat(List<com.gensee.entity.ChatMsg> chatMsgs);

        void onDocSwitch(int position, String docId);

        void onPlayPause();

        void onPlayResume();

        void onSeek(int position);

        void onVideoStart();

        void onError(int errCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GSVideoView videoView;
    private GSDocViewGx docView;
    private OnVodPlayListener listener;
    private Timer timer;
    private String path;
    private int duration;
    private int position;
    private boolean playing;
    private float rate = 1f;

    public void setGSVideoView(GSVideoView videoView) {
        this.videoView = videoView;
    }

    public void setGSDocViewGx(GSDocViewGx docView) {
        this.docView = docView;
    }

    public void play(final String path, final OnVodPlayListener listener, String extra, boolean b) {
        stop();
        this.listener = listener;
        this.path = path;
        new Thread(new Runnable() {
            public void run() {
                final long length = length(path);
                synchronized (VODPlayer.this) {
                    if (listener != VODPlayer.this.listener || !path.equals(VODPlayer.this.path)) {
                        return;
                    }
                    if (length <= 0) {
                        post(new Runnable() {
                            public void run() {
                                listener.onError(length == 0 ? 404 : -1);
                            }
                        });
                        return;
                    }
                    // Whole KB only, for example 5120 bytes gives 5 and then 5000 ms. A file under
                    // 1024 bytes gets duration 0, so the first tick reports position 0 and stops.
                    duration = (int) (length / 1024 * 1000);
                    position = 0;
                    playing = true;
                    timer = new Timer("vod-player");
                    timer.schedule(new TimerTask() {
                        public void run() {
                            tick();
                        }
                    }, 1000, 1000);
                }
                post(new Runnable() {
                    public void run() {
                        listener.onInit(0, true, duration, new ArrayList<DocInfo>());
                        listener.onVideoStart();
                    }
                });
            }
        }, "vod-open").start();
    }

    /** The file's length, or the streamed replay's; 0 when there is none, -1 on a failure. */
    private static long length(String path) {
        File file = new File(path);
        if (file.isFile()) {
            return file.length();
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("sifa.api.url") + "files/replay/" + path + ".dat").openConnection();
            long length = c.getResponseCode() == 200 ? c.getContentLength() : 0;
            c.disconnect();
            return length;
        } catch (Exception e) {
            return -1;
        }
    }

    private synchronized void tick() {
        if (!playing) {
            return;
        }
        position = Math.min(duration, position + (int) (1000 * rate));
        final int now = position;
        final OnVodPlayListener l = listener;
        post(new Runnable() {
            public void run() {
                l.onPosition(now);
            }
        });
        if (now >= duration) {
            stop();
        }
    }

    public synchronized boolean pause() {
        if (!playing) {
            return false;
        }
        playing = false;
        final OnVodPlayListener l = listener;
        post(new Runnable() {
            public void run() {
                l.onPlayPause();
            }
        });
        return true;
    }

    public synchronized void resume() {
        if (timer == null || playing) {
            return;
        }
        playing = true;
        final OnVodPlayListener l = listener;
        post(new Runnable() {
            public void run() {
                l.onPlayResume();
            }
        });
    }

    public synchronized void seekTo(final int to) {
        if (timer == null) {
            return;
        }
        position = Math.max(0, Math.min(duration, to));
        final OnVodPlayListener l = listener;
        post(new Runnable() {
            public void run() {
                l.onSeek(to);
            }
        });
    }

    public synchronized void setSpeed(PlaySpeed speed, OnTaskRet onTaskRet) {
        rate = speed.rate;
        if (onTaskRet != null) {
            onTaskRet.onTaskRet(true, 0, null);
        }
    }

    /** Stops a playing replay: onPlayStop. Nothing when none plays. */
    public synchronized void stop() {
        path = null;
        if (timer == null) {
            return;
        }
        timer.cancel();
        timer = null;
        playing = false;
        final OnVodPlayListener l = listener;
        post(new Runnable() {
            public void run() {
                l.onPlayStop();
            }
        });
    }

    public synchronized void release() {
        stop();
        listener = null;
    }

    private void post(Runnable r) {
        handler.post(r);
    }
}
