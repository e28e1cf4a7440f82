/*
 * Downloads live replays through VodDownLoader, with LiveDownloadCallbackManager as its callback
 * as the live screen wires them, and checks the manager's database and the listener's events. The
 * listener records finish and failure events as text with the replay id, and asserts that a finish
 * arrives on the main thread. The first test lets a replay finish, then checks the file, the
 * record's move from the downloading list to the done list, and the downloader's answers for a
 * repeated and an empty id. The second checks that a replay the server lacks fails and stays in
 * the downloading list. Each test releases its downloader at the end.
 */
package com.draremex.sifaapplication.common;

import android.content.Context;
import android.os.Looper;

import com.draremex.sifaapplication.DownloadTestBase;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.utils.FileUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.gensee.download.VodDownLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.DownloadEndpoints;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LiveDownloadCallbackManagerTest extends DownloadTestBase {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Events heard by the listener, such as "finished pb9001", polled by the waits below.
     */
    private final List<String> heard = new ArrayList<>();

    /** LiveActivity.initDownloadInfo and downloadLive, with the extras of a replay of goods 36001. */
    private VodDownLoader liveActivity(DownloadManager dm) {
        LiveDownloadCallbackManager callbackManager = LiveDownloadCallbackManager.getInstance(context, dm);
        callbackManager.setOnDownloadListener(new LiveDownloadCallbackManager.OnDownloadListener() {
            public void onDownloadFinished(LiveDownloadCallbackManager.DownloadCallback taskResult, String id) {
                // The assertion fails if a finish reaches the listener off the main thread.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                heard.add("finished " + id);
            }

            public void onProgressUpdate(int total, int progress, String id) {
            }

            public void onDownloadFailure(LiveDownloadCallbackManager.DownloadCallback taskResult, String id) {
                heard.add("failed " + id);
            }

            public void onDownloadStart(int result, String id) {
            }
        });
        VodDownLoader downLoader = VodDownLoader.instance(context, "100001", callbackManager, null);
        // Auto-download of the next item is switched on, as the live screen does.
        downLoader.setAutoDownloadNext(true);
        return downLoader;
    }

    private DownloadInfo replay(String vodId) {
        // Same arguments as the deletion test in DownloadManagerTest except the ninth, which is 0
        // here and 1 there.
        return FileUtils.getDownloadLiveInfo(context, "100001", 9001, "", 36001, "民法系统强化", 41, "民法", 0, 5, vodId, "民法总则精讲（一）");
    }

    @Test
    public void aReplayDownloadsThroughGenseeIntoTheLiveCache() throws Exception {
        final DownloadManager dm = DownloadService.getDownloadManager(context);
        VodDownLoader downLoader = liveActivity(dm);
        // recorded before the stand-in starts, which may finish a replay before the record is made
        dm.addNot(replay("pb9001"));
        // The record is in the live downloading list before download is called.
        assertEquals(1, dm.getDb().queryAllLiveDownloadingInfo().size());
        // A new id gives 0 from download.
        assertEquals(0, downLoader.download("pb9001"));

        waitFor(new Condition() {
            public boolean met() {
                return heard.contains("finished pb9001");
            }
        });
        String path = SPUtils.getInstance(context).getDownloadLivePath("pb9001");
        assertArrayEquals(DownloadEndpoints.content("/files/replay/pb9001.dat"), Files.readAllBytes(new File(path).toPath()));
        // After the finish, the record has left the downloading list and is counted once among
        // finished live records.
        assertEquals(0, dm.getDb().queryAllLiveDownloadingInfoFirst(1).size());
        assertEquals(1, dm.getDb().queryAllLiveDownloadInfoTest(1).size());
        DownloadInfo done = dm.getDb().queryAllLiveDownloadInfo("36001", DownloadInfo.DownloadType.LIVE).get(0);
        // The stored path is the user's live path for the id, and the size is the full file size.
        assertEquals(path, done.getPath());
        assertEquals(DownloadEndpoints.FILE_SIZE, done.getSize());
        // Asking again for the finished id gives 1, and an empty id gives 5.
        assertEquals(1, downLoader.download("pb9001"));
        assertEquals(5, downLoader.download(""));
        downLoader.release();
    }

    @Test
    public void aReplayTheServerLacksFailsAndStaysUnfinished() throws Exception {
        final DownloadManager dm = DownloadService.getDownloadManager(context);
        VodDownLoader downLoader = liveActivity(dm);
        // Unlike the first test, the download starts before the record is added; after the
        // failure, the record must still be in the downloading list.
        assertEquals(0, downLoader.download("pb0000"));
        dm.addNot(replay("pb0000"));
        waitFor(new Condition() {
            public boolean met() {
                return heard.contains("failed pb0000");
            }
        });
        assertEquals(1, dm.getDb().queryAllLiveDownloadingInfo().size());
        // The failed replay is never counted as finished.
        assertEquals(0, dm.getDb().queryAllLiveDownloadInfoTest(1).size());
        downLoader.release();
    }
}
