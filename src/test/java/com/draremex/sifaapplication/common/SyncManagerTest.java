/*
 * Checks that SyncManager sends tomato grants and video watch records to the server, and keeps
 * them in the database as unsent when it cannot. Records are built the way the report and player
 * screens build them and handed to the manager. The test then polls the rows whose sync column is
 * 1 and the server's per-user tallies until both sides agree. The second test goes offline, comes
 * back, hands the tomatoes in again and rebuilds the manager through SyncService's static field to
 * send the kept watches. The third uses an expired session key, then turns syncing off and checks
 * that no further server calls follow.
 */
package com.draremex.sifaapplication.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.draremex.sifaapplication.DownloadTestBase;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.bean.TomatoRecord;
import com.draremex.sifaapplication.bean.video.VideoListInfo;
import com.draremex.sifaapplication.bean.video.VideoRecord;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.litesuits.orm.db.assit.QueryBuilder;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;
import java.util.List;

import server.DownloadEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SyncManagerTest extends DownloadTestBase {
    private final Context context = RuntimeEnvironment.getApplication();

    /** As ExamReportActivity.setTomatoSize grants tomatoes. */
    private static Tomato tomato(long uid, int count) {
        Tomato tomato = new Tomato();
        // The tid joins the uid and nanoTime so two tomatoes in one test get different ids.
        tomato.setTid(uid + "_" + System.nanoTime());
        tomato.setCustomerId(uid);
        tomato.setType(1);
        tomato.setSubType(1);
        // The count travels as text; the server adds it to the user's total, 3 in the first test.
        tomato.setContent(count + "");
        tomato.setTomatoType(2);
        tomato.setCreateTime(System.currentTimeMillis());
        tomato.setTmonth(TimeUtils.getFormatDateForMonth());
        tomato.setTday(TimeUtils.getFormatDateForDay());
        return tomato;
    }

    /** As PlayerVideoActivity.addWatchRecord keeps a watch of video 8001. */
    private static VideoRecord watch(int videoId) {
        // The tests read 185 back from the server as end and 65 as duration.
        VideoRecord record = new VideoRecord(videoId, 0, 185, 65, System.currentTimeMillis());
        record.genId();
        return record;
    }

    private static List<Tomato> unsynced(long uid) {
        // This user's rows whose sync is 1, the tests' unsent tomatoes, newest first.
        return SiFaApplication.getDb().query(QueryBuilder.create(Tomato.class).whereEquals("customerId", uid)
                .whereAppendAnd().whereEquals("sync", "1").appendOrderDescBy("createTime"));
    }

    private static int unsyncedWatches() {
        return SiFaApplication.getDb().query(QueryBuilder.create(VideoRecord.class).where("sync=?", 1)).size();
    }

    private int tomatoTotal(String mobile) {
        return server.user(mobile).get("tomatoTotal").getAsInt();
    }

    private void online(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device read as offline.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void aTomatoAndAWatchRecordReachTheServer() throws Exception {
        final long uid = signIn("13800000001");
        SyncManager syncManager = SyncService.getSyncManager(SiFaApplication.getContext());
        syncManager.syncTomatoSize(tomato(uid, 3));
        syncManager.addVideoRecord(watch(8001));
        waitFor(new Condition() {
            public boolean met() {
                // Both sends run off the test thread, so the test polls until the tomato row
                // leaves the unsent list and the server holds the watch of 8001.
                return unsynced(uid).isEmpty() && DownloadEndpoints.of(server).watchRecords(uid).containsKey(8001L);
            }
        });
        assertEquals(3, tomatoTotal("13800000001"));
        // HomeActivity.onResume reads the total from customerEvent/getTomato.do.
        Object answer = RequestService.createApiService().getUserTomatoSize("").toBlocking().first();
        assertEquals(3, new JSONObject(answer.toString()).getJSONObject("data").getInt("num"));
        assertEquals(185, DownloadEndpoints.of(server).watchRecords(uid).get(8001L).get("end").getAsInt());
        // A watch the server took is no longer marked unsent.
        assertEquals(0, unsyncedWatches());

        // The local tallies the screens sum up, and the last watch of each listed video.
        syncManager.addTomatoRecord(new TomatoRecord(System.currentTimeMillis(), 2, TimeUtils.getFormatDate1(), 5, 0L));
        // The tally row is written at once, so it is read back without waiting: ttype 2 with count
        // 5.
        assertEquals(5, SiFaApplication.getDb().query(QueryBuilder.create(TomatoRecord.class).whereEquals("ttype", 2)).get(0).getTcount());
        VideoListInfo.DataEntity listed = new VideoListInfo.DataEntity();
        listed.setVideoId(8002);
        VideoListInfo.DataEntity.LastWarchRecordEntity last = new VideoListInfo.DataEntity.LastWarchRecordEntity();
        last.setWatchEnd(300);
        last.setWatchDate(1000L);
        listed.setLastWarchRecord(last);
        // saveWatchRecord stores the listed last watch of video 8002 (end 300) in the background,
        // hence the wait.
        syncManager.saveWatchRecord(Collections.singletonList(listed));
        waitFor(new Condition() {
            public boolean met() {
                return !query(8002).isEmpty();
            }
        });
        assertEquals(300, query(8002).get(0).getEnd());
    }

    private static List<VideoRecord> query(int videoId) {
        // The newest watch of a video, at most one row.
        return SiFaApplication.getDb().query(QueryBuilder.create(VideoRecord.class).whereEquals("videoId", videoId)
                .appendOrderDescBy("watchTime").limit(0, 1));
    }

    @Test
    public void offlineRecordsAreKeptAndSentLater() throws Exception {
        final long uid = signIn("13800000002");
        // Offline before anything is handed in, so nothing can reach the server.
        online(false);
        SyncManager syncManager = SyncService.getSyncManager(SiFaApplication.getContext());
        syncManager.syncTomatoSize(tomato(uid, 2));
        syncManager.addVideoRecord(watch(8003));
        // Offline, both the tomato and the watch stay in the database as unsent.
        assertEquals(1, unsynced(uid).size());
        assertEquals(1, unsyncedWatches());

        online(true);
        // PlayerVideoActivity.initData hands the unsynced tomatoes in again.
        for (Tomato tomato : unsynced(uid)) {
            syncManager.syncTomatoSize(tomato);
        }
        // The next start of the sync service sends the kept watch records.
        setStatic(SyncService.class, "syncManager", null);
        SyncService.getSyncManager(SiFaApplication.getContext());
        waitFor(new Condition() {
            public boolean met() {
                return unsynced(uid).isEmpty() && unsyncedWatches() == 0;
            }
        });
        // The total is 2: the tomato handed in twice, once offline and once online, is counted
        // once.
        assertEquals(2, tomatoTotal("13800000002"));
        assertEquals(65, DownloadEndpoints.of(server).watchRecords(uid).get(8003L).get("duration").getAsInt());
    }

    @Test
    public void anEndedSessionKeepsTheRecordsUnsent() throws Exception {
        final long uid = signIn("13800000003");
        // An expired session key makes the server refuse the uploads.
        SPUtils.getInstance(context).setSK("expired");
        // Without the service's start-up upload, whose thread may find 8004 unsent and send it late.
        setStatic(SyncService.class, "syncManager", new SyncManager(SiFaApplication.getContext()));
        // Returns the manager just placed in the static field.
        final SyncManager syncManager = SyncService.getSyncManager(SiFaApplication.getContext());
        syncManager.syncTomatoSize(tomato(uid, 4));
        syncManager.addVideoRecord(watch(8004));
        waitFor(new Condition() {
            public boolean met() {
                // Waits until the tomato call has reached the server while the watch stays unsent.
                return unsyncedWatches() == 1 && server.calls().contains("customerEvent/tomatoEvent.do");
            }
        });
        assertEquals(1, unsynced(uid).size());
        // The refused tomato stays unsent and the server total stays 0.
        assertEquals(0, tomatoTotal("13800000003"));

        // CaseExplainActivity on a 401: no more uploads.
        syncManager.syncRunningOff();
        // Calls so far; once syncing is off this count must not grow.
        int calls = server.calls().size();
        syncManager.addVideoRecord(watch(8005));
        syncManager.syncTomatoSize(tomato(uid, 1));
        syncManager.startSyncTask();
        // A fixed 200 ms pause gives any background upload time to appear in the call count.
        Thread.sleep(200);
        assertEquals(calls, server.calls().size());
        // Both 8004 and 8005 remain unsent.
        assertEquals(2, unsyncedWatches());
        assertFalse(DownloadEndpoints.of(server).watchRecords(uid).containsKey(8005L));
    }
}
