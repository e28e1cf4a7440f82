/*
 * Drives DownloadManager against the server's video files and listens to the DownloadInfo events
 * it posts on EventBus. The test object subscribes to those events. onUserEvent collects percents
 * on the main thread, as the cache list would. onProgress runs on the posting thread and can hold
 * a download at its first event, pause it at a chosen percent, or destroy the manager mid-run.
 * Each test adds a video built as the selection screen builds it. It then polls the manager's
 * database until the expected status or list content shows up.
 */
package com.draremex.sifaapplication.common;

import android.content.Context;

import com.draremex.sifaapplication.DownloadTestBase;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.DownloadStatus;
import com.draremex.sifaapplication.bean.video.VideoListInfo;
import com.draremex.sifaapplication.utils.FileUtils;
import com.draremex.sifaapplication.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.DownloadEndpoints;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DownloadManagerTest extends DownloadTestBase {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Percents delivered on the main thread, in arrival order; the test thread polls it for 100.
     */
    private final List<Integer> shown = new ArrayList<>();
    /**
     * Percents seen on posting threads; guarded by its own lock because the download thread adds
     * while the test thread clears and reads.
     */
    private final List<Integer> progress = new ArrayList<>();
    /**
     * The first event paused, so pause is called only once per test.
     */
    private volatile DownloadInfo paused;
    /**
     * Percent at which onProgress pauses; at 101 a run that ends at 100 is never paused, and the
     * pause test lowers it to 30.
     */
    private int pauseAt = 101;
    /**
     * A latch of count zero lets await return at once, so only a test that swaps in a latch of 1
     * holds the download thread.
     */
    private volatile CountDownLatch listed = new CountDownLatch(0);
    private boolean logOutWhileLoading;
    /**
     * Set to the download thread that first posts progress when logOutWhileLoading is on, so the
     * test can join it.
     */
    private volatile Thread downloader;

    /** As CacheListActivity.onUserEvent takes them. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(DownloadInfo info) {
        shown.add(info.getPrecent());
    }

    /** A user tapping pause while the download runs. */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onProgress(DownloadInfo info) throws InterruptedException {
        if ("download".equals(Thread.currentThread().getName())) {
            // Only events posted from the thread named download wait, up to 30 seconds, so the
            // test can inspect the database before the run moves on; the await result is ignored,
            // so a missing countDown only delays.
            listed.await(30, TimeUnit.SECONDS);
        }
        synchronized (progress) {
            progress.add(info.getPrecent());
        }
        // Pauses once, on a LOADING event at or past pauseAt, calling pause from the posting
        // thread itself.
        if (paused == null && info.getStatus() == DownloadStatus.LOADING && info.getPrecent() >= pauseAt) {
            paused = info;
            DownloadService.getDownloadManager(context).pause(info);
        }
        // Destroys the manager from inside the download thread on its first event, as a logout
        // would mid-download, and keeps the thread for the join.
        if (logOutWhileLoading && downloader == null && "download".equals(Thread.currentThread().getName())) {
            downloader = Thread.currentThread();
            DownloadService.getDownloadManager(context).destory();
        }
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** What SelectVideoToDownloadActivity.onSelect hands to the manager for a video of module 5031. */
    private DownloadInfo video(int vid, String path) {
        VideoListInfo.DataEntity entity = new VideoListInfo.DataEntity();
        entity.setVideoId(vid);
        entity.setVideoName("民法导学");
        entity.setVideoUrl(server.baseUrl() + path.substring(1));
        return FileUtils.getDownloadVideoInfo(context, entity, "100001", "5031", "民法", "", DownloadInfo.DownloadType.NORMAL);
    }

    private DownloadInfo stored(DownloadManager dm, int vid) {
        // Takes the first NORMAL record for the video id; if none is stored, get(0) throws.
        return dm.getDb().qureyDownloadInfo(vid, DownloadInfo.DownloadType.NORMAL).get(0);
    }

    @Test
    public void addedDownloadCompletesIntoTheDownloadFolderAndIsListedAsDone() throws Exception {
        EventBus.getDefault().register(this);
        final DownloadManager dm = DownloadService.getDownloadManager(context);
        listed = new CountDownLatch(1);   // the download holds at its first progress until this is checked
        dm.addNot(video(8001, "/files/video/8001.mp4"));
        // While the download thread is held at its first event, the record sits in the downloading
        // list.
        assertEquals(1, dm.getDb().queryAllDownloadingInfoFirst(1).size());
        // Releases the held download thread.
        listed.countDown();

        waitFor(new Condition() {
            public boolean met() {
                return dm.getDownloadComplete("8001", DownloadInfo.DownloadType.NORMAL) != null;
            }
        });
        DownloadInfo done = dm.getDownloadComplete("8001", DownloadInfo.DownloadType.NORMAL);
        assertTrue(done.getPath().startsWith(SPUtils.getInstance(context).getUserDownloadRootPath()));
        // The saved bytes must equal exactly what the server serves for that path.
        assertArrayEquals(DownloadEndpoints.content("/files/video/8001.mp4"), Files.readAllBytes(new File(done.getPath()).toPath()));
        assertEquals(DownloadEndpoints.FILE_SIZE, done.getSize());
        assertEquals(DownloadStatus.DONE, done.getStatus());
        assertEquals(1, dm.getDb().queryAllDownloadInfoTest(1).size());
        assertEquals(0, dm.getDb().queryAllDownloadingInfo().size());
        assertEquals(1, dm.getDb().qureyAllDownloadInfo(5031).size());
        assertNotNull(dm.getDb().queryVideoById("8001"));
        // The same id under the AUDIO type finds nothing, so completed lookups are per type.
        assertNull(dm.getDownloadComplete("8001", DownloadInfo.DownloadType.AUDIO));
        waitFor(new Condition() {
            public boolean met() {
                return shown.contains(100);
            }
        });
        // More than five posted events shows progress arrived in steps, not as a single final
        // event.
        assertTrue(progress.size() > 5);
    }

    /** Logging out (SettingActivity) destroys the manager while a download runs: it stops, paused and unfinished. */
    @Test
    public void destoryStopsADownloadUnderWay() throws Exception {
        logOutWhileLoading = true;
        EventBus.getDefault().register(this);
        DownloadManager dm = DownloadService.getDownloadManager(context);
        dm.addNot(video(8003, "/files/video/8003.mp4"));
        waitFor(new Condition() {
            public boolean met() {
                return downloader != null;
            }
        });
        // Waits up to 30 seconds for the download thread to end after destory; the stored record
        // must then be PAUSE, not DONE.
        downloader.join(30000);
        assertEquals(DownloadStatus.PAUSE, stored(dm, 8003).getStatus());
    }

    @Test
    public void pauseKeepsTheProgressAndResumeGoesOnFromIt() throws Exception {
        pauseAt = 30;
        EventBus.getDefault().register(this);
        final DownloadManager dm = DownloadService.getDownloadManager(context);
        dm.addNot(video(8002, "/files/video/8002.mp4"));
        waitFor(new Condition() {
            public boolean met() {
                return stored(dm, 8002).getStatus() == DownloadStatus.PAUSE;
            }
        });
        DownloadInfo info = stored(dm, 8002);
        long kept = info.getLoadedSize();
        // The kept byte count lies strictly between 0 and the full size and matches the partial
        // file on disk.
        assertTrue(kept > 0 && kept < DownloadEndpoints.FILE_SIZE);
        assertEquals(kept, new File(info.getPath()).length());
        assertEquals(1, dm.getDb().queryAllDownloadingInfo().size());

        // Both tallies are cleared so the checks below see only the resumed run's events.
        shown.clear();
        synchronized (progress) {
            progress.clear();
        }
        dm.resume(info);
        waitFor(new Condition() {
            public boolean met() {
                return stored(dm, 8002).getStatus() == DownloadStatus.DONE && shown.contains(100);
            }
        });
        synchronized (progress) {
            // No percent after resume is below the one stored at the pause, so the download went
            // on from the kept bytes rather than restarting.
            assertTrue(Collections.min(progress) >= info.getPrecent());
        }
        assertArrayEquals(DownloadEndpoints.content("/files/video/8002.mp4"), Files.readAllBytes(new File(info.getPath()).toPath()));
    }

    @Test
    public void aFileTheServerLacksStaysPausedAndUnfinished() throws Exception {
        final DownloadManager dm = DownloadService.getDownloadManager(context);
        // The server has no file at this path, so the download fails; the record ends PAUSE with
        // finish 0 and never reaches the done list.
        dm.addNot(video(8999, "/files/video/8999.mp4"));
        waitFor(new Condition() {
            public boolean met() {
                return stored(dm, 8999).getStatus() == DownloadStatus.PAUSE;
            }
        });
        assertEquals(0, stored(dm, 8999).getFinish());
        assertEquals(1, dm.getDb().queryAllDownloadingInfo().size());
        assertEquals(0, dm.getDb().queryAllDownloadInfoTest(1).size());
    }

    @Test
    public void deletedRecordsLeaveTheListsAndDestoryGivesANewManager() throws Exception {
        DownloadManager dm = DownloadService.getDownloadManager(context);
        DownloadInfo live = FileUtils.getDownloadLiveInfo(context, "100001", 9001, "", 36001, "民法系统强化", 41, "民法", 1, 5, "pb9001", "民法总则精讲（一）");
        // addFinish stores the replay as finished at once; it is listed under goods 36001 as LIVE
        // but not among the non-live records.
        dm.addFinish(live);
        assertEquals(1, dm.getDb().queryAllLiveDownloadInfo("36001", DownloadInfo.DownloadType.LIVE).size());
        assertEquals(0, dm.getDb().queryAllDownloadInfo().size());
        // Deleting by vod id and LIVE type empties the live list.
        dm.getDb().deleteDownloadInfo("pb9001", DownloadInfo.DownloadType.LIVE);
        assertEquals(0, dm.getDb().queryAllLiveDownloadInfo().size());

        dm.destory();
        // After destory the service hands out a new manager, so destory also drops the one it
        // kept.
        assertTrue(dm != DownloadService.getDownloadManager(context));
    }
}
