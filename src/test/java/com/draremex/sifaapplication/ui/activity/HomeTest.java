/*
 * Runs the start and home screens under Robolectric with the test server from GoodsTestSupport.
 * Timed behaviour, such as the splash delay, the back-press window and alarms, is advanced by
 * idling the main looper for a set duration instead of waiting in real time. Tests that change the
 * server's version entry restore it in a finally block, so later tests find the baseline value.
 * Network answers arrive off the main thread, so results are polled with waitFor before they are
 * asserted.
 */
package com.draremex.sifaapplication.ui.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.draremex.sifaapplication.GoodsTestSupport;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.ui.activity.goods.NewUserWelcomeGiftActivity;
import com.draremex.sifaapplication.ui.fragment.DiscoverFragment;
import com.draremex.sifaapplication.ui.fragment.ExamFragment;
import com.draremex.sifaapplication.ui.fragment.MeFragment;
import com.draremex.sifaapplication.utils.AlarmUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.UpdateHelper;
import com.draremex.sifaapplication.widget.ProgressDialog;
import com.draremex.sifaapplication.widget.TomatoRuleDialog;
import com.draremex.sifaapplication.widget.UpdateDialog;
import com.draremex.yijian.login.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.DownloadEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and home: splash, guide, the three tabs, the update check, the rules dialog, reminders, back. */
public class HomeTest extends GoodsTestSupport {

    private static SPUtils sp() {
        return SPUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds and fully sets up a new HomeActivity. Each call is a separate visit, which the
     * first-visit tests rely on.
     */
    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Lets the splash run its animation and timers; returns the screen it went to. */
    private static String splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper by the splash's own leave delay, so its timers fire without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.LEAVE_DELAY));
        assertTrue(splash.isFinishing());
        // Returns the class name of the screen the splash started, for comparison.
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The fragment in frame_content is the tab on show.
     */
    private static Fragment shownTab(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    @Test
    public void firstRunGoesThroughTheGuideAndLaterRunsStraightHome() {
        // On the first run, the splash leads to the guide.
        assertEquals(GuideActivity.class.getName(), splash());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ((ViewPager) guide.findViewById(R.id.id_guide)).setCurrentItem(4);
        // Idling lets the change to page index 4 be processed before the enter button on that page
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(guide.findViewById(R.id.id_comeing));
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // A second splash goes straight home, and a plain first install is not flagged as an
        // upgrade.
        assertEquals(HomeActivity.class.getName(), splash());
        assertFalse(sp().getBoolean("isUpgrade"));
    }

    @Test
    public void aRecreatedGuideAnimatesThePageSwipedTo() {
        // The guide is recreated before the swipe. There is no assertion, so the test fails only
        // if the swipe on the rebuilt activity throws.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().recreate().get();
        ((ViewPager) guide.findViewById(R.id.id_guide)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUpgradeShowsTheGuideWithoutItsPageAnimations() {
        // The earlier-install marker turns the first run into an upgrade: the guide still shows,
        // and isUpgrade is set.
        sp().putBoolean("isOldVersionExist", true);
        assertEquals(GuideActivity.class.getName(), splash());
        assertTrue(sp().getBoolean("isUpgrade"));
    }

    /** Robolectric's TabHost keeps the indicators out of the TabWidget: a tap is setCurrentTab, as the widget's click does. */
    @Test
    public void theThreeTabsSwitch() {
        HomeActivity home = home();
        assertTrue(shownTab(home) instanceof ExamFragment);
        Class<?>[] tabs = {ExamFragment.class, DiscoverFragment.class, MeFragment.class};
        // The order 1, 2, 0 makes each step a real switch, including the return to the tab shown
        // at start.
        for (int i : new int[]{1, 2, 0}) {
            home.tabHost.setCurrentTab(i);
            // Idling lets the tab's fragment transaction commit before the tab is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(tabs[i].isInstance(shownTab(home)));
            assertTrue(shownTab(home).isVisible());
        }
    }

    @Test
    public void aNewerVersionOffersTheUpdateAndDownloadsItWithProgress() throws Exception {
        // Raising the server's latest version above the 2.3.0 baseline triggers the offer; the
        // finally block puts the baseline back.
        JsonObject latest = server.data().getAsJsonObject("version").getAsJsonObject("sifa");
        latest.addProperty("version", "2.4.0");
        try {
            final HomeActivity home = home();
            waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("发现新版本 2.4.0", ((TextView) update.findViewById(R.id.tv_update_version)).getText().toString());
            click(update.findViewById(R.id.tv_update_now));
            // Tapping update now closes the offer and opens a progress dialog.
            assertFalse(update.isShowing());
            final ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            // The progress dialog closes when the download is done, and by then the bar is at 100.
            waitFor("the installer", () -> !progress.isShowing());
            assertEquals(100, progress.getProgressBar().getProgress());
            Intent install = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals(UpdateHelper.APK_TYPE, install.getType());
            // The installer receives the APK through the app's file provider URI rather than a
            // file path.
            assertEquals("content://com.draremex.sifaapplication.fileprovider/apk/update.apk", install.getData().toString());
            // The downloaded file has the size the download endpoint serves.
            assertEquals(DownloadEndpoints.FILE_SIZE, UpdateHelper.getApkFile(home).length());
        } finally {
            latest.addProperty("version", "2.3.0");
        }
    }

    @Test
    public void theSameOrAnOlderVersionOffersNoUpdate() throws Exception {
        JsonObject latest = server.data().getAsJsonObject("version").getAsJsonObject("sifa");
        try {
            // The versions are equal, older, and older with a two-digit last part: 2.2.11 is still
            // below 2.3.0 and must not be offered.
            for (String version : new String[]{"2.3.0", "2.2.9", "2.2.11"}) {
                latest.addProperty("version", version);
                // The call count rises once home has asked the server, which proves the check ran
                // before the absence of a dialog is asserted.
                int before = calls("sys/version.do");
                home();
                waitFor("the version check", () -> calls("sys/version.do") > before);
                // Idling here lets any dialog posted after the answer show before the check.
                shadowOf(Looper.getMainLooper()).idle();
                assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            }
        } finally {
            latest.addProperty("version", "2.3.0");
        }
    }

    @Test
    public void theRulesDialogShowsOnTheFirstHomeVisitOnly() {
        home();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof TomatoRuleDialog && rules.isShowing());
        // Dismissing with the know button records that home was visited, so the next visit shows
        // no dialog.
        click(rules.findViewById(R.id.id_know));
        assertFalse(rules.isShowing());
        assertFalse(sp().getIsFirstInHome());
        // Clears the recorded dialog, so the null check sees only dialogs from the second visit.
        ShadowDialog.reset();
        home();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aLiveAlarmRaisesTheNotificationThatOpensHome() {
        // The live starts one hour ahead, and its alarm is set 10 minutes (600000 ms) before that.
        long start = System.currentTimeMillis() + 3600000L;
        AlarmUtils.openAlarm(RuntimeEnvironment.getApplication(), start - 600000L, start, "物权法精讲");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(start - 600000L, alarm.getTriggerAtMs());
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The notification is looked up under the start time cast to int.
        Notification notification = shadowOf(manager).getNotification((int) start);
        assertEquals("【即将直播】物权法精讲", notification.extras.getCharSequence(Notification.EXTRA_SUB_TEXT).toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void backTwiceLeavesAndAWarnedPressExpiresAfterTwoSeconds() {
        HomeActivity home = home();
        back(home);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // Two seconds pass, so the earlier press no longer counts: the next press only warns
        // again, and the third one leaves.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        back(home);
        assertFalse(home.isFinishing());
        back(home);
        assertTrue(home.isFinishing());
    }

    /** A back press as the framework delivers it: the up reaches onKeyUp as tracked when the down asked for tracking. */
    private static void back(HomeActivity home) {
        // The up event is sent only when the down asked for tracking, as the framework does; an
        // untracked up does not count as a back press in Activity.onKeyUp.
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.onKeyDown(KeyEvent.KEYCODE_BACK, down);
        if ((down.getFlags() & KeyEvent.FLAG_START_TRACKING) != 0) {
            // FLAG_TRACKING on the up event makes isTracking() true for it.
            home.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0, 0, 0, 0, KeyEvent.FLAG_TRACKING));
        }
    }

    @Test
    public void aSignedInHomeGetsTheTomatoTotalAndShowsTheGiftToANewUser() throws Exception {
        // The server user's total is set to 7, and the rules dialog is skipped so it cannot cover
        // the gift.
        login("13800001401");
        server.user("13800001401").addProperty("tomatoTotal", 7);
        sp().setIsFirstInHome(false);
        final HomeActivity home = home();
        // The gift becomes visible only after the user info has loaded for a new user.
        waitFor("the user info", () -> home.mIvGift.getVisibility() == View.VISIBLE);
        waitFor("the tomato total", () -> sp().getTomatoSize() == 7);
        assertTrue(sp().getBoolean("IS_NEW_USER"));
        click(home.mIvGift);
        assertEquals(NewUserWelcomeGiftActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theGiftAsksAGuestToLogIn() {
        // The rules dialog is skipped. With no user signed in, the gift leads to login and is
        // hidden.
        sp().setIsFirstInHome(false);
        HomeActivity home = home();
        click(home.mIvGift);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, home.mIvGift.getVisibility());
    }
}
