/*
 * Robolectric tests for live replays. They cover downloading a replay and showing it in the live
 * cache, and playing it back with the backend unreachable. A replay still downloading is listed
 * under its goods header row. The first test follows the user's path from a module row to the
 * replay player, then the download button, the cache list, the downloaded list and a fresh player
 * for the offline intent. It points the sifa.api.url system property at an unreachable loopback
 * port and restores it afterwards. The second seeds an unfinished download directly through
 * DownloadService's manager.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.draremex.sifaapplication.LiveTestBase;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.utils.FileUtils;
import com.draremex.sifaapplication.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveReplayTest extends LiveTestBase {

    @Test
    public void aReplayDownloadsShowsInTheLiveCacheAndPlaysOffline() throws Exception {
        // 我的模块: the replay of live 9001 of goods 34119
        View row = courseRow("13800112001", 34119, 0);
        row.findViewById(R.id.id_look_layout).performClick();
        // The row's context is the module activity hosting it, which is what starts the replay
        // player.
        final Activity modules = (Activity) row.getContext();
        // The tap starts the player asynchronously, so the test waits before taking the intent.
        waitFor(() -> shadowOf(modules).peekNextStartedActivity() != null);
        final LiveActivity streaming = Robolectric.buildActivity(LiveActivity.class, shadowOf(modules).getNextStartedActivity()).setup().get();
        // The seek bar's maximum is set only once the replay has loaded.
        waitFor(() -> streaming.sk.getMax() > 0);
        assertEquals("pb9001", streaming.liveId);

        streaming.downButton.performClick();
        waitFor(() -> "直播录制文件缓存完成".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The finished file's path is stored in preferences under the replay's liveId.
        final String path = SPUtils.getInstance(app).getDownloadLivePath("pb9001");
        assertTrue(new File(path).isFile());
        streaming.finish();

        // 我 - 直播缓存: one row for the goods, then its replays
        LiveCacheListActivity cache = Robolectric.buildActivity(LiveCacheListActivity.class).setup().get();
        assertEquals(1, cache.lv.getAdapter().getCount());
        assertEquals(34119, ((DownloadInfo) cache.lv.getAdapter().getItem(0)).getGoodsId());
        // Position 0 with a null view and id 0 is enough to open the goods' downloaded list.
        cache.lv.performItemClick(null, 0, 0);
        LiveDownloadedActivity downloaded = Robolectric.buildActivity(LiveDownloadedActivity.class,
                shadowOf(cache).getNextStartedActivity()).setup().get();
        RecyclerView list = downloaded.listView;
        list.measure(0, 0);
        // Without this measure and layout pass, the RecyclerView has no child view at position 0
        // to click.
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        Intent offline = shadowOf(downloaded).getNextStartedActivity();
        assertEquals("pb9001", offline.getStringExtra("liveId"));

        // offline: the replay plays from its file with the backend out of reach
        String api = System.getProperty("sifa.api.url");
        // Port 1 on the loopback address refuses connections; the finally block puts the previous
        // URL back for later tests.
        System.setProperty("sifa.api.url", "http://127.0.0.1:1/");
        try {
            final LiveActivity player = Robolectric.buildActivity(LiveActivity.class, offline).setup().get();
            // The maximum is derived from the file size with integer division first: a 5120-byte
            // file gives 5120/1024 = 5, times 1000 = 5000, and a 5500-byte file also gives 5000.
            waitFor(() -> player.sk.getMax() == (int) (new File(path).length() / 1024 * 1000));
            assertEquals("民法总则精讲（一）", player.tv_title.getText().toString());
        } finally {
            System.setProperty("sifa.api.url", api);
        }
    }

    @Test
    public void aReplayStillDownloadingIsListedUnderTheHeaderRow() throws Exception {
        signIn("13800112002");
        DownloadService.getDownloadManager(app).addNot(FileUtils.getDownloadLiveInfo(app, "" + SPUtils.getInstance(app).getUid(),
                9004, "", 36002, "刑法系统强化", 35, "刑法", 0, 5, "pb9004", "犯罪构成精讲"));
        LiveCacheListActivity cache = Robolectric.buildActivity(LiveCacheListActivity.class).setup().get();
        assertEquals(1, cache.lv.getAdapter().getCount());
        // The one goods row counts the single unfinished replay.
        assertEquals(1, ((DownloadInfo) cache.lv.getAdapter().getItem(0)).getDownloadVideoCount());
        cache.lv.performItemClick(null, 0, 0);
        LiveDownloadingActivity downloading = Robolectric.buildActivity(LiveDownloadingActivity.class,
                shadowOf(cache).getNextStartedActivity()).setup().get();
        ListView rows = (ListView) downloading.findViewById(R.id.lv);
        // The row text is the replay name, two spaces and the percentage, 0% for a download not
        // yet started.
        assertEquals("犯罪构成精讲  0%", rows.getAdapter().getItem(0));
    }
}
