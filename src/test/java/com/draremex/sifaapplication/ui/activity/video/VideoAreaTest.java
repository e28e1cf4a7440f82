/*
 * Robolectric tests for the video area against the backend from AppTestBase, whose data is read
 * through DownloadEndpoints and VideoEndpoints. They cover free and case videos, tomato exchange,
 * the player's resume point, speed, PC viewing, sharing and audio mode, downloads and the video
 * cache, and watch history. Every test starts on Wi-Fi through the @Before method, and signIn
 * writes the user into SPUtils the way the login flow does. The local click idles the main looper
 * after the tap, so posted work such as dialogs and activity starts has run before the next step.
 * next asserts the class of the next started activity and hands its intent to open.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.sifaapplication.AppTestBase;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.VideoRecord;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.ui.activity.player.HistoryPlayActivity;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.yijian.login.login.LoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.litesuits.orm.db.assit.QueryBuilder;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import com.draremex.sifaapplication.LoginTestHelper;

import java.util.concurrent.Callable;

import server.DownloadEndpoints;
import server.VideoEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: free and case videos, the player, downloads and the video cache, watch history. */
public class VideoAreaTest extends AppTestBase {
    /**
     * The application context through which preferences, connectivity, the package manager and the
     * download manager are reached.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by signIn; the endpoint stores for watch records and PC sessions are keyed by it.
     */
    private long uid;

    @Before
    public void wifi() throws Exception {
        online(true);
    }

    private void online(boolean on) {
        // Being offline means no active network at all, passed down as type -1.
        network(on ? ConnectivityManager.TYPE_WIFI : -1);
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type clears the active network to null; otherwise a connected NetworkInfo of
        // that type, subtype 0 and available, becomes the active one.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Logs in as the login flow stores it, with the given tomato balance. */
    private void signIn(String mobile, int tomatoes) {
        JsonObject user = backend.signIn(mobile);
        user.addProperty("tomatoTotal", tomatoes);
        // The balance goes on both copies: the returned JSON becomes the app's stored user, and
        // the backend's record is what the server charges against.
        backend.user(mobile).addProperty("tomatoTotal", tomatoes);
        SPUtils sp = SPUtils.getInstance(context);
        sp.setUser(new Gson().fromJson(user, UserInfo.DataEntity.class));
        sp.setSK(user.get("sk").getAsString());
        uid = user.get("uid").getAsLong();
        sp.setUid(uid);
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        LoginTestHelper.waitFor("the video screens", condition);
    }

    private static void click(View view) {
        view.performClick();
        // Runs what the click posted to the main looper, so the next step sees its dialog, toast
        // or started intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickRow(RecyclerView list, int position) {
        // The row must already be bound, or no view holder exists for the position and the click
        // cannot happen.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static Intent next(Activity from, Class<?> to) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test at once if the last start went to another screen.
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The free video list's first module (民法, 5031) opened the way a tap on it opens the player. */
    private PlayerVideoActivity openFreePlayer() throws Exception {
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        clickRow((RecyclerView) list.findViewById(R.id.id_judicial_list), 0);
        // The tap on the first row of the free list starts the player; it is then opened from that
        // intent and awaited until playing.
        final PlayerVideoActivity player = open(PlayerVideoActivity.class, next(list, PlayerVideoActivity.class));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return player.videoView.isPlaying();
            }
        });
        return player;
    }

    @Test
    public void aFreeVideoPlaysFromItsSavedPositionAndItsWatchRecordIsSavedAndSynced() throws Exception {
        signIn("13910000001", 0);
        // Watched before on this phone up to 60 s; the server has it as the module's last watched.
        VideoRecord earlier = new VideoRecord(8002, 0, 60, 60, System.currentTimeMillis() - 60000);
        earlier.genId();
        SiFaApplication.getDb().save(earlier);
        JsonObject synced = new JsonObject();
        synced.addProperty("videoId", 8002);
        synced.addProperty("watchTime", earlier.watchTime);
        synced.addProperty("start", 0);
        synced.addProperty("end", 60);
        synced.addProperty("duration", 60);
        // The server copy carries the same watchTime as the local record, so both sides agree on
        // the last watched video and position.
        DownloadEndpoints.of(backend).watchRecords(uid).put(8002L, synced);

        final PlayerVideoActivity player = openFreePlayer();
        assertEquals(2, player.lv.getAdapter().getCount());
        assertEquals("民法高频考点精讲", player.tv_video_title.getText().toString());
        // Resuming at the saved 60 s means the position is at least 60000 ms, and the message
        // shows it as 01:00.
        assertTrue(player.videoView.getCurrentPosition() >= 60000);
        assertEquals("您上次看到01:00,正在自动续播...", player.tv_watch_time.getText().toString());

        // Five seconds of clock while playing move the watch from 60 s to 65 s, which is the end
        // checked on the server and locally.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return player.watchDuration > 0;
            }
        });
        // Leaving the player is what saves the watch and sends it to the server, where start
        // becomes 60.
        click(player.findViewById(R.id.iv_back));
        assertTrue(player.isFinishing());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DownloadEndpoints.of(backend).watchRecords(uid).get(8002L).get("start").getAsInt() == 60;
            }
        });
        assertEquals(65, DownloadEndpoints.of(backend).watchRecords(uid).get(8002L).get("end").getAsInt());
        VideoRecord saved = SiFaApplication.getDb().query(QueryBuilder.create(VideoRecord.class)
                .whereEquals("videoId", 8002).appendOrderDescBy("watchTime").limit(0, 1)).get(0);
        assertEquals(65, saved.getEnd());
        // The newest local record for 8002 also holds end 65, with sync 0.
        assertEquals(0, saved.sync);
    }

    @Test
    public void aCaseModuleNotBoughtAsksAGuestToLogInAndAUserForTomatoes() throws Exception {
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        // Without signIn the case screen is opened as a guest, and its dialog's confirm leads to
        // LoginActivity.
        click(list.findViewById(R.id.id_case));
        Intent toCases = next(list, CaseExplainActivity.class);

        CaseExplainActivity guest = open(CaseExplainActivity.class, toCases);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_sure));
        next(guest, LoginActivity.class);

        signIn("13910000002", 5);
        // The same intent opens the screen again after signing in with 5 tomatoes.
        CaseExplainActivity poor = open(CaseExplainActivity.class, toCases);
        clickRow(poor.caseListView, 0);
        Dialog shortage = ShadowDialog.getLatestDialog();
        assertEquals("西瓜果不足，可通过学习，分享获得", ((TextView) shortage.findViewById(R.id.id_need_tomato_size)).getText().toString());
        click(shortage.findViewById(R.id.id_exchange));
        // With too few tomatoes the exchange button only closes the dialog and starts nothing.
        assertTrue(!shortage.isShowing());
        assertNull(shadowOf(poor).getNextStartedActivity());
    }

    /** 案例专项 from the free videos, once the user's purchases (sattr 2) have come. */
    private CaseExplainActivity cases(final int bought) throws Exception {
        final VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the user's purchases, so the case screen opens knowing which modules
                // are already bought.
                return list.buyvideo.size() == bought;
            }
        });
        click(list.findViewById(R.id.id_case));
        return open(CaseExplainActivity.class, next(list, CaseExplainActivity.class));
    }

    @Test
    public void anExchangeTakesTheTomatoesAndTheModuleThenOpensAsBoughtAtTheTappedVideo() throws Exception {
        signIn("13910000003", 15);
        CaseExplainActivity rich = cases(0);
        clickRow(rich.caseListView, 0);
        Dialog exchange = ShadowDialog.getLatestDialog();
        assertEquals("兑换需要10个番茄", ((TextView) exchange.findViewById(R.id.id_need_tomato_size)).getText().toString());
        assertEquals("剩余15个番茄", ((TextView) exchange.findViewById(R.id.id_overplus)).getText().toString());
        // With 15 tomatoes and a price of 10 the exchange goes through and opens the detail at the
        // tapped video, id 6221.
        click(exchange.findViewById(R.id.id_exchange));
        assertEquals(6221, next(rich, CaseCourseDetailActivity.class).getIntExtra("videoId", 0));
        // The screen still counts 15: the server refuses a second exchange beyond the 5 left.
        clickRow(rich.caseListView, 1);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_exchange));
        next(rich, CaseCourseDetailActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both exchange taps leave a local Tomato row with sync 0, while the server
                // balance ends at 5 = 15 - 10, the second exchange having been refused.
                return SiFaApplication.getDb().query(QueryBuilder.create(Tomato.class).whereEquals("sync", 0)).size() == 2;
            }
        });
        assertEquals(5, backend.user("13910000003").get("tomatoTotal").getAsInt());

        CaseExplainActivity bought = cases(1);
        // Row 1 still asks for tomatoes, while row 0, the module now owned, opens its detail
        // directly.
        clickRow(bought.caseListView, 1);
        assertEquals("兑换需要10个番茄", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.id_need_tomato_size)).getText().toString());
        clickRow(bought.caseListView, 0);
        CaseCourseDetailActivity detail = open(CaseCourseDetailActivity.class, next(bought, CaseCourseDetailActivity.class));
        final ListView videos = (ListView) detail.findViewById(R.id.lv);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return videos.getAdapter().getCount() == 2;
            }
        });
        // Position and id 1 pick the second of the module's two videos, whose title the player
        // must show.
        videos.performItemClick(null, 1, 1);
        final PlayerVideoActivity player = open(PlayerVideoActivity.class, next(detail, PlayerVideoActivity.class));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return player.videoView.isPlaying();
            }
        });
        assertEquals("卷四民法真题案例精讲", player.tv_video_title.getText().toString());
    }

    @Test
    public void thePortraitSpeedControlCyclesTheSpeed() throws Exception {
        signIn("13910000011", 0);
        PlayerVideoActivity player = openFreePlayer();
        click(player.showSpeedLayout);
        // One tap moves the speed to 1.2x, so 10 s of clock should advance playback by 12 s: 12000
        // ms, with 100 ms of tolerance.
        assertEquals("x1.2", player.speedTextView.getText().toString());
        long from = player.videoView.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(12000, player.videoView.getCurrentPosition() - from, 100);
    }

    @Test
    public void watchingOnAPcShowsTheCodeTheServerGeneratedAndEndsIt() throws Exception {
        signIn("13910000004", 0);
        final PlayerVideoActivity player = openFreePlayer();
        // onClick is called directly with the PC icon, which opens the code dialog once the server
        // has made a session.
        player.onClick(player.iv_to_pc);
        final Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) dialog.findViewById(R.id.tv_pc_code)).getText().length() == 6;
            }
        });
        JsonObject session = VideoEndpoints.of(backend).pcSession(uid);
        // The dialog's six-digit code must match the server's session, which records the playing
        // video 8001 and module 5031, and playback pauses meanwhile.
        assertEquals(session.get("code").getAsString(), ((TextView) dialog.findViewById(R.id.tv_pc_code)).getText().toString());
        assertEquals(8001, session.get("videoId").getAsInt());
        assertEquals(5031, session.get("moduleId").getAsInt());
        assertTrue(!player.videoView.isPlaying());

        player.onClick(player.stop_pc_play);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Stopping must both remove the server session, so pcSession returns null, and
                // resume playback on the phone.
                return VideoEndpoints.of(backend).pcSession(uid) == null && player.videoView.isPlaying();
            }
        });
    }

    @Test
    public void chosenVideosDownloadAppearInTheVideoCachePlayOfflineAndAreDeleted() throws Exception {
        signIn("13910000005", 0);
        PlayerVideoActivity player = openFreePlayer();
        click(player.ll_box_download);
        SelectVideoToDownloadActivity select = open(SelectVideoToDownloadActivity.class, next(player, SelectVideoToDownloadActivity.class));
        // Tapping row 0 of the select screen downloads video 8001; its file must reach the
        // server's FILE_SIZE.
        clickRow(select.listView, 0);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return DownloadService.getDownloadManager(context).getDb().queryVideoById("8001") != null;
            }
        });
        final DownloadInfo done = DownloadService.getDownloadManager(context).getDb().queryVideoById("8001");
        assertEquals(DownloadEndpoints.FILE_SIZE, new File(done.getPath()).length());

        click(select.to_linearlayout);
        CacheListActivity cache = open(CacheListActivity.class, next(select, CacheListActivity.class));
        ListView rows = cache.lv;
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        DownloadedActivity downloaded = open(DownloadedActivity.class, next(cache, DownloadedActivity.class));
        clickRow((RecyclerView) downloaded.findViewById(R.id.id_downloaded_list), 0);
        // The play intent is captured while still online; the network is cut only before the
        // player is opened from it.
        Intent play = next(downloaded, PlayerVideoActivity.class);

        online(false);
        final PlayerVideoActivity offline = open(PlayerVideoActivity.class, play);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return offline.videoView.isPlaying();
            }
        });
        // Offline, the player plays the downloaded file's path rather than a stream.
        assertEquals(done.getPath(), offline.videoView.getVideoURI().getPath());
        assertEquals("民法导学：学科体系与命题规律", offline.tv_video_title.getText().toString());

        click(downloaded.findViewById(R.id.top_tv_right));
        click(downloaded.findViewById(R.id.tv_delete));
        // Delete with nothing selected only shows this toast.
        assertEquals("请选择要删除的视频", ShadowToast.getTextOfLatestToast());
        click(downloaded.findViewById(R.id.top_tv_right));
        click(downloaded.findViewById(R.id.tv_all_select));
        click(downloaded.findViewById(R.id.tv_delete));
        assertEquals(0, ((RecyclerView) downloaded.findViewById(R.id.id_downloaded_list)).getAdapter().getItemCount());
        // After select-all and delete, the list is empty, the file is gone and the download record
        // is removed.
        assertTrue(!new File(done.getPath()).exists());
        assertNull(DownloadService.getDownloadManager(context).getDb().queryVideoById("8001"));
    }

    @Test
    public void onMobileDataADownloadIsRefusedUnlessAllowed() throws Exception {
        signIn("13910000008", 0);
        PlayerVideoActivity player = openFreePlayer();
        click(player.ll_box_download);
        SelectVideoToDownloadActivity select = open(SelectVideoToDownloadActivity.class, next(player, SelectVideoToDownloadActivity.class));
        // Mobile data is switched on after the select screen has opened, so only the download tap
        // meets it.
        network(ConnectivityManager.TYPE_MOBILE);
        clickRow(select.listView, 0);
        assertEquals("当前不是WiFi网络，已禁止用流量播放和下载", ShadowToast.getTextOfLatestToast());
        // The refused tap queues nothing; once the is234g preference is set, row 1 queues video
        // 8002.
        assertEquals(0, DownloadService.getDownloadManager(context).getDb().queryAllDownloadInfo().size());
        SPUtils.getInstance(context).set234g(true);
        clickRow(select.listView, 1);
        assertEquals(8002, DownloadService.getDownloadManager(context).getDb().queryAllDownloadInfo().get(0).getVid());
    }

    @Test
    public void aGuestSeesTheVideosButThePlayerClosesAtTheLoginPrompt() throws Exception {
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        clickRow((RecyclerView) list.findViewById(R.id.id_judicial_list), 1);
        final PlayerVideoActivity player = open(PlayerVideoActivity.class, next(list, PlayerVideoActivity.class));
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return player.lv.getAdapter().getCount() == 2;
            }
        });
        assertTrue(!player.videoView.isPlaying());
        // A guest's player lists both videos but does not play, and confirming the login prompt
        // finishes it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_sure));
        assertTrue(player.isFinishing());
    }

    @Test
    public void aPositionSavedNearTheEndStartsTheVideoOver() throws Exception {
        signIn("13910000009", 0);
        // The stand-in's media last 128 s: 126 s + 3 s is past the end.
        VideoRecord earlier = new VideoRecord(8001, 0, 126, 126, System.currentTimeMillis() - 60000);
        earlier.genId();
        SiFaApplication.getDb().save(earlier);
        PlayerVideoActivity player = openFreePlayer();
        // Under 1000 ms means playback restarted at the beginning rather than resuming at 126 s.
        assertTrue(player.videoView.getCurrentPosition() < 1000);
    }

    @Test
    public void theHistoryListsWhatWasWatchedNewestFirst() {
        signIn("13910000006", 0);
        long now = System.currentTimeMillis();
        // Seeds three watches: 8001 to 90 s two hours ago, 8003 to 30 s one hour ago, and 8001
        // again to 120 s ten minutes ago.
        for (long[] watch : new long[][]{{8001, 90, now - 7200000}, {8003, 30, now - 3600000}, {8001, 120, now - 600000}}) {
            VideoRecord record = new VideoRecord(watch[0], 0, (int) watch[1], (int) watch[1], watch[2]);
            record.genId();
            SiFaApplication.getDb().save(record);
        }
        HistoryPlayActivity history = open(HistoryPlayActivity.class, new Intent(context, HistoryPlayActivity.class));
        ListView rows = (ListView) history.findViewById(R.id.lv);
        // One row per video, newest first: 8001 at its latest 02:00 (120 s), then 8003 at 00:30;
        // the older 8001 watch at 90 s gets no row.
        assertEquals(2, rows.getAdapter().getCount());
        assertTrue(((String) rows.getAdapter().getItem(0)).startsWith("视频8001\n看到02:00"));
        assertTrue(((String) rows.getAdapter().getItem(1)).startsWith("视频8003\n看到00:30"));
    }

    @Test
    public void sharingHandsTheShareStandInTheVideosLink() throws Exception {
        signIn("13910000007", 0);
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // The registered package is the one the share intent must target.
        shadowOf(context.getPackageManager()).installPackage(qq);
        PlayerVideoActivity player = openFreePlayer();
        // Opening the share popup pauses playback.
        player.shareListener();
        assertTrue(!player.videoView.isPlaying());
        click(player.popWindow.getContentView().findViewById(R.id.id_share));
        Intent shared = shadowOf(player).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", shared.getPackage());
        // The shared text ends with the share page link for video 8001, with its title URL-encoded
        // in the name parameter and flag 0, and the popup closes after the tap.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "http://api.share.example/share/share-fqsk-video.html?id=8001&name=%E6%B0%91%E6%B3%95%E5%AF%BC%E5%AD%A6%EF%BC%9A%E5%AD%A6%E7%A7%91%E4%BD%93%E7%B3%BB%E4%B8%8E%E5%91%BD%E9%A2%98%E8%A7%84%E5%BE%8B&flag=0"));
        assertTrue(!player.popWindow.isShow());
    }

    @Test
    public void theAudioModePlaysTheVideosAudioThroughThePlaybackService() throws Exception {
        signIn("13910000010", 0);
        final PlayerVideoActivity player = openFreePlayer();
        click(player.audio_model);
        // A tap within the player's first seconds is refused with this toast; after six more
        // seconds of clock the second tap switches to audio.
        assertEquals("请5秒后点击", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        click(player.audio_model);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The audio playback service must be playing with a known length, while the video
                // view stops and the audio header shows the video's title.
                return player.mService.isPlaying() && player.mService.getLength() > 0;
            }
        });
        assertTrue(!player.videoView.isPlaying());
        assertEquals(View.VISIBLE, player.head_audio_layout.getVisibility());
        assertEquals("民法导学：学科体系与命题规律", player.audio_title.getText().toString());
        // The audio seek bar's maximum comes from the file size times 1000 / 1024 in long
        // arithmetic: a 2048-byte file would give 2000.
        assertEquals(DownloadEndpoints.FILE_SIZE * 1000L / 1024, player.audio_sk.getMax());
    }
}
