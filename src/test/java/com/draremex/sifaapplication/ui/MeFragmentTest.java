/*
 * Drives the Me tab inside a bare AppCompatActivity host under Robolectric, once as a guest and
 * once as a signed-in user, against the MeTestHelper server. Each test arranges its state first
 * (the server user, synced records, local Tomato rows) and only then builds the tab, so whatever
 * the fragment reads on creation is already in place. Clicks go through the helper's click. The
 * screens the tab opens are checked from the host's recorded intents, because Robolectric records
 * started activities without launching them.
 */
package com.draremex.sifaapplication.ui;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackActivity;
import com.draremex.sifaapplication.AppTestBase;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.ui.activity.SettingActivity;
import com.draremex.sifaapplication.ui.activity.goods.MyGoodsActivity;
import com.draremex.sifaapplication.ui.activity.live.LiveCacheListActivity;
import com.draremex.sifaapplication.ui.activity.otherActivity.AboutActivity;
import com.draremex.sifaapplication.ui.activity.otherActivity.QQActivity;
import com.draremex.sifaapplication.ui.activity.player.HistoryPlayActivity;
import com.draremex.sifaapplication.ui.activity.userinfo.TomatoStatisticsActivity;
import com.draremex.sifaapplication.ui.activity.userinfo.UserInfoActivity;
import com.draremex.sifaapplication.ui.activity.video.CacheListActivity;
import com.draremex.sifaapplication.ui.fragment.MeFragment;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.yijian.login.login.LoginActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static com.draremex.sifaapplication.MeTestHelper.assertNext;
import static com.draremex.sifaapplication.MeTestHelper.click;
import static com.draremex.sifaapplication.MeTestHelper.login;
import static com.draremex.sifaapplication.MeTestHelper.server;
import static com.draremex.sifaapplication.MeTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeFragmentTest extends AppTestBase {

    /**
     * Attaches a new MeFragment to the host's content view with commitNow, so the fragment's views
     * exist when this returns and can be found through the host.
     */
    private AppCompatActivity showTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        return host;
    }

    /**
     * Reads the text of the view with the given id, which must be a TextView or the cast throws.
     */
    private static String text(AppCompatActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void loggedOutTheTabOffersLoginAndAsksForItOnAccountEntries() throws Exception {
        // No login is made here, so the tab is expected to show its guest layout: the login row is
        // shown, and the avatar and study status rows are hidden.
        server();
        AppCompatActivity host = showTab();
        assertEquals(View.VISIBLE, host.findViewById(R.id.id_to_login).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.id_to_photo).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.id_study_status_layout).getVisibility());

        click(host, R.id.id_to_login);
        assertNext(host, LoginActivity.class);
        // Each account-bound row must show the login toast and start nothing. The toast is reset
        // for each row, so a toast left over from an earlier row cannot pass the check.
        for (int id : new int[]{R.id.id_my_class, R.id.id_video_cache, R.id.id_live_cache,
                R.id.id_bank_linearlayout, R.id.id_player_linearlayout}) {
            ShadowToast.reset();
            click(host, id);
            assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(host).getNextStartedActivity());
        }
        // Settings, about and the QQ row stay open to guests.
        click(host, R.id.id_setting_linearlayout);
        assertNext(host, SettingActivity.class);
        click(host, R.id.id_about_linearlayout);
        assertNext(host, AboutActivity.class);
        click(host, R.id.rl_gov_qq);
        assertNext(host, QQActivity.class);

        click(host, R.id.id_feedback_linearlayout);
        // Feedback still opens for a guest, with the contact extra set to the guest marker instead
        // of a phone number.
        Intent feedback = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("visitor", feedback.getStringExtra("feedback.contact"));
    }

    @Test
    public void loggedInTheTabShowsTheUserTodaysTomatoesAndTheServersStatistics() throws Exception {
        // The server-side user is looked up by the mobile the login returned, so the fields added
        // to it below are part of what the tab's statistics come from.
        JsonObject user = server().user(login("13800000101", 2).get("mobile").getAsString());
        // a watch record synced as SyncManager syncs them: 1500 s into video 8001
        RequestService.createApiService().getVideoRecord(
                "[{\"videoId\":8001,\"watchTime\":1,\"start\":600,\"end\":1500,\"duration\":1800}]").toBlocking().first();
        // Ids of the lives this user attended, stored on the server user under liveRecords.
        JsonArray lives = new JsonArray();
        lives.add(9001);
        lives.add(9002);
        lives.add(9005); // not begun yet: not counted
        user.add("liveRecords", lives);
        // A local tomato for today with subType 1 and content 3, which the tab's today counter is
        // expected to show as +3.
        Tomato tomato = new Tomato();
        tomato.setTid("t1");
        tomato.setCustomerId(user.get("uid").getAsLong());
        tomato.setSubType(1);
        tomato.setContent("3");
        tomato.setTday(TimeUtils.getFormatDateForDay());
        SiFaApplication.getDb().save(tomato);

        final AppCompatActivity host = showTab();
        assertEquals("番茄用户0101", text(host, R.id.id_phone_num));
        assertEquals(View.GONE, host.findViewById(R.id.id_to_login).getVisibility());
        assertEquals("+3", text(host, R.id.id_sum));
        // The statistics arrive asynchronously, and the study progress text is empty until they
        // do, so it serves as the ready signal.
        waitFor("statistics", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(host, R.id.id_study_pro).length() > 0;
            }
        });
        // 1500 s of video and the lives 9001 and 9002 (2 h each): 4 h 25 min in all
        assertEquals("1500/时", text(host, R.id.id_video_study));
        // Worked: 1500 s + 2 × 7200 s = 15900 s, which is 4 h plus 1500 s (25 min), shown as
        // 04时25分.
        assertEquals("04时25分", text(host, R.id.id_study_sum));
        assertEquals("2/场", text(host, R.id.id_study_pro));
        // five lives began before today, up to two more today, so 2 of 5, 6 or 7
        assertTrue(text(host, R.id.id_study_hour), Arrays.asList("40%", "33%", "28%").contains(text(host, R.id.id_study_hour)));

        // Signed in, each account row now starts its screen instead of showing the toast.
        click(host, R.id.id_to_photo);
        assertNext(host, UserInfoActivity.class);
        click(host, R.id.id_my_class);
        assertNext(host, MyGoodsActivity.class);
        click(host, R.id.id_video_cache);
        assertNext(host, CacheListActivity.class);
        click(host, R.id.id_live_cache);
        assertNext(host, LiveCacheListActivity.class);
        click(host, R.id.id_bank_linearlayout);
        assertNext(host, TomatoStatisticsActivity.class);
        click(host, R.id.id_player_linearlayout);
        assertNext(host, HistoryPlayActivity.class);
        click(host, R.id.id_feedback_linearlayout);
        // Signed in, the feedback contact is the mobile used to log in.
        assertEquals("13800000101", shadowOf(host).getNextStartedActivity().getStringExtra("feedback.contact"));
    }
}
