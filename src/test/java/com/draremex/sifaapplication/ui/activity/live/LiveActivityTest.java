/*
 * Robolectric tests for the live screen and its evaluation, built on LiveTestBase's signIn,
 * live(id), network, backend, calls and lambda waitFor. Each test opens LiveActivity the way a
 * live of the day is tapped, waits for isLiveBegin, then acts through the activity's public views.
 * Live control comes from the Player class. Server effects are checked either in the backend's
 * JSON data or by taking calls(path) before an action and waiting for it to grow.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.draremex.sifaapplication.LiveTestBase;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.TomatoRecord;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.gensee.player.Player;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveActivityTest extends LiveTestBase {

    /** NewVideoFragment's tap on a live of the day. */
    private ActivityController<LiveActivity> open(LiveCourse live) {
        Intent intent = new Intent(app, LiveActivity.class).putExtra("isLive", true).putExtra("todayLive", live);
        // setup() runs the activity to resumed; the controller is returned so a test can keep it,
        // though most take get() at once.
        return Robolectric.buildActivity(LiveActivity.class, intent).setup();
    }

    private void sendChat(LiveActivity activity, String text) {
        // Relies on the chat view's layout order: child 1 is the input bar, in which child 0 is
        // the text field and child 1 the send button.
        ViewGroup bar = (ViewGroup) activity.impchatview.getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText(text);
        bar.getChildAt(1).performClick();
    }

    @Test
    public void aLiveOfTheDayOpensAndAChatMessageSentShowsInTheList() throws Exception {
        signIn("13800111001");
        final LiveActivity activity = open(live(9003)).get();
        // Acting before isLiveBegin would reach a screen whose player has not joined yet.
        waitFor(() -> activity.isLiveBegin);
        assertEquals("物权法精讲", activity.tv_title.getText().toString());
        assertEquals(View.GONE, activity.live_unstart_layout.getVisibility());
        // The phone-to-PC icon appears only once the live has begun.
        assertEquals(View.VISIBLE, activity.iv_live_to_pc.getVisibility());

        sendChat(activity, "老师好【鼓掌】");
        // The message only reaches the adapter asynchronously, so the count is polled before its
        // content is read.
        waitFor(() -> activity.chatAdapter.getCount() == 1);
        assertEquals("老师好【鼓掌】", activity.chatAdapter.getItem(0).getContent());
        assertEquals(1, activity.lv_chat.getCount());
    }

    @Test
    public void theEndOfTheLiveOpensTheEvaluationAndItsStarsReachTheServer() throws Exception {
        signIn("13800111002");
        final LiveActivity live = open(live(9006)).get();
        waitFor(() -> live.isLiveBegin);
        // Closing the room named for live 9006 ends the live; the activity then finishes and
        // starts the evaluation screen.
        Player.closeRoom("wc9006");
        waitFor(live::isFinishing);
        Intent next = shadowOf(live).getNextStartedActivity();
        assertEquals(LiveEvaluateActivity.class.getName(), next.getComponent().getClassName());

        final LiveEvaluateActivity evaluate = Robolectric.buildActivity(LiveEvaluateActivity.class, next).setup().get();
        View stars = evaluate.mRatingbar;   // a tap on the fourth star
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Each event is obtained with down and event time 0 at 70% of the width and half the
            // height; the DOWN/UP pair is a tap on the fourth of the five stars.
            stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, stars.getWidth() * 0.7f, stars.getHeight() / 2f, 0));
        }
        evaluate.mEtEvaluateCourseContent.setText("讲得清楚，板书再大一些就好了");
        evaluate.findViewById(com.draremex.sifaapplication.R.id.bt_commit_evaluate).performClick();
        waitFor(evaluate::isFinishing);
        JsonArray appraisals = backend.data().getAsJsonArray("appraisals");
        // The newest appraisal is the last element, so it is the one this submission added.
        JsonObject last = appraisals.get(appraisals.size() - 1).getAsJsonObject();
        assertEquals(9006, last.get("liveId").getAsLong());
        // The four stars tapped above reach the server as a score of 8.
        assertEquals(8, last.get("score").getAsInt());
        assertEquals("讲得清楚，板书再大一些就好了", last.get("content").getAsString());
    }

    @Test
    public void aStartedLiveKeepsItsPlayerThroughTheRejoinTicks() throws Exception {
        signIn("13800111009");
        final LiveActivity activity = open(live(9003)).get();
        waitFor(() -> activity.isLiveBegin);
        Player first = activity.mPlayer;
        // Idling the main looper for an hour of clock runs every rejoin tick posted in that time;
        // the same Player instance must survive them all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertSame(first, activity.mPlayer);
    }

    @Test
    public void twentyFiveMinutesWatchedEarnATomato() throws Exception {
        signIn("13800111003");
        // Seeds today's tomato record carrying 1499, one under the 1500 that tomatoWatchDuration
        // is checked to reach below.
        SiFaApplication.getDb().save(new TomatoRecord(System.currentTimeMillis(), 3, TimeUtils.getFormatDate1(), 0, 1499));
        // Taken before the live opens, so the later wait detects only the tomato event this watch
        // sends.
        final int sent = calls("customerEvent/tomatoEvent.do");
        final LiveActivity activity = open(live(9003)).get();
        waitFor(() -> SPUtils.getInstance(app).getTomatoSize() == 1);
        waitFor(() -> calls("customerEvent/tomatoEvent.do") > sent);
        assertTrue(activity.tomatoWatchDuration >= 1500);
    }

    @Test
    public void onMobileDataALiveWaitsForPermission() throws Exception {
        signIn("13800111004");
        network(ConnectivityManager.TYPE_MOBILE);
        LiveActivity activity = open(live(9003)).get();
        assertEquals(View.VISIBLE, activity.open_4G_play_layout.getVisibility());
        assertEquals(app.getString(com.draremex.sifaapplication.R.string.video_234g_off_disable), ShadowToast.getTextOfLatestToast());
        // On mobile data no Player is created until the user allows it.
        assertNull(activity.mPlayer);

        activity.tv_allow_4G_paly.performClick();
        // Allowing sets the is234g preference and shows the continue layout, whose button then
        // starts the live.
        assertTrue(SPUtils.getInstance(app).is234g());
        assertEquals(View.VISIBLE, activity.continue_4GPlay_layout.getVisibility());
        activity.tv_continue_play.performClick();
        final LiveActivity a = activity;
        waitFor(() -> a.isLiveBegin);
    }

    @Test
    public void watchedOnAPcTheLiveComesBackToThePhone() throws Exception {
        signIn("13800111005");
        final LiveActivity activity = open(live(9003)).get();
        waitFor(() -> activity.isLiveBegin);
        final Player first = activity.mPlayer;
        activity.iv_live_to_pc.performClick();
        // PC mode stores the room id in preferences and shows the stop layout; the dialog's code
        // must be six digits.
        assertEquals("wc9003", SPUtils.getInstance(app).getLivePCId());
        assertEquals(View.VISIBLE, activity.stop_pc_layout.getVisibility());
        waitFor(() -> ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(
                com.draremex.sifaapplication.R.id.tv_pc_code)).getText().toString().matches("\\d{6}"));

        final int ended = calls("viewOnPC/v1/endViewOnPC.do");
        activity.stop_pc_play.performClick();
        // Stopping must both call endViewOnPC and replace the Player with a new instance for phone
        // playback.
        waitFor(() -> activity.mPlayer != first && calls("viewOnPC/v1/endViewOnPC.do") > ended);
        // The stored PC id is cleared to an empty string, not removed.
        assertEquals("", SPUtils.getInstance(app).getLivePCId());
        assertEquals(View.GONE, activity.stop_pc_layout.getVisibility());
    }

    @Test
    public void fiveStarsNeedNoWordsAndEarnATomato() throws Exception {
        signIn("13800111006");
        // The liveId extra is passed as a long.
        Intent intent = new Intent(app, LiveEvaluateActivity.class).putExtra("liveId", 9003L);
        LiveEvaluateActivity evaluate = Robolectric.buildActivity(LiveEvaluateActivity.class, intent).setup().get();
        evaluate.findViewById(com.draremex.sifaapplication.R.id.bt_commit_evaluate).performClick();
        // Committing before any rating only shows this toast.
        assertEquals("为老师的直播打个分吧!", ShadowToast.getTextOfLatestToast());
        final int sent = calls("customerEvent/tomatoEvent.do");
        // Five stars hide the text box, and no commit click follows: the tomato request is
        // expected from setting the rating alone.
        evaluate.mRatingbar.setRating(5);
        assertEquals(View.GONE, evaluate.mEtEvaluateCourseContent.getVisibility());
        waitFor(() -> calls("customerEvent/tomatoEvent.do") > sent);
    }
}
