/*
 * Robolectric tests for the discover tab: they reach its page from HomeActivity and check the
 * goods list, today's lives, the subject filter dialog, the live reminder alarm and the case-video
 * screen against the test server set up by GoodsTestSupport. Each test gets the page through
 * discover(), which optionally logs in, builds the home activity and selects the tab. It then
 * waits until the goods list holds its full five items. So every test starts from the unfiltered
 * list.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.draremex.sifaapplication.GoodsTestSupport;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.ui.activity.HomeActivity;
import com.draremex.sifaapplication.ui.activity.video.CaseExplainActivity;
import com.draremex.sifaapplication.utils.SPUtils;
import com.gongwen.marqueen.MarqueeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discover tab: goods for sale, today's lives and their reminders, the subject filter. */
public class DiscoverTest extends GoodsTestSupport {

    /** The discover tab's first page, as a user reaches it from home. */
    private View discover(String mobile) throws Exception {
        if (mobile != null) login(mobile);
        // Written to preferences before the activity is built, so HomeActivity reads the flag
        // during setup.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).setIsFirstInHome(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Index 1 is the discover tab. Idling the main looper lets the pending fragment
        // transaction run before the fragment is looked up by container id.
        home.tabHost.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        DiscoverFragment discover = (DiscoverFragment) home.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        // The page is the view of the first child fragment of DiscoverFragment, which holds the
        // goods list, the lives marquee and the filter button.
        final View page = discover.getChildFragmentManager().getFragments().get(0).getView();
        final RecyclerView goods = (RecyclerView) page.findViewById(R.id.id_goods_list);
        // Five is the whole list the server serves. The filter test compares its counts against
        // this full count.
        waitFor("the goods", () -> goods.getAdapter().getItemCount() == 5);
        return page;
    }

    /**
     * Reads the adapter's count, which reflects whatever subject filter is applied, not the number
     * of rows laid out.
     */
    private static int shownGoods(View page) {
        return ((RecyclerView) page.findViewById(R.id.id_goods_list)).getAdapter().getItemCount();
    }

    /** The filter's grid item of a subject. */
    private static View subject(Dialog filter, String name) {
        // withText finds the label. The loop climbs to the ancestor whose parent is the
        // RecyclerView, so the returned view is the grid item itself, the view a user taps.
        View item = withText(filter.getWindow().getDecorView(), name);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        return item;
    }

    @Test
    public void theTabListsGoodsForSaleAndTodaysLives() throws Exception {
        // A logged-in user, so the page also requests today's lives. Two lives are expected on the
        // marquee.
        View page = discover("13800001201");
        final MarqueeView lives = (MarqueeView) page.findViewById(R.id.marqueeView);
        waitFor("today's lives", () -> lives.getChildCount() == 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.id_today_live).getVisibility());
        assertEquals("物权法精讲", ((TextView) lives.getChildAt(0).findViewById(R.id.tv_live_name)).getText().toString());
        assertEquals("民法冲刺串讲", ((TextView) lives.getChildAt(1).findViewById(R.id.tv_live_name)).getText().toString());
    }

    @Test
    public void aGuestSeesTheGoodsButNoLives() throws Exception {
        // Counts requests to the lives endpoint before opening the page, so an equal count
        // afterwards proves a guest page never asked for lives.
        int before = calls("live/getByCategoryId.do");
        View page = discover(null);
        assertEquals(View.GONE, page.findViewById(R.id.id_today_live).getVisibility());
        assertEquals(before, calls("live/getByCategoryId.do"));
    }

    @Test
    public void theFilterNarrowsTheListToTheChosenSubjectsAndNoneRestoresIt() throws Exception {
        View page = discover(null);
        click(page.findViewById(R.id.id_goods_choose));
        Dialog filter = ShadowDialog.getLatestDialog();
        // Choosing one subject and confirming should dismiss the dialog and narrow the list from
        // five goods to two.
        click(subject(filter, "刑法"));
        click(filter.findViewById(R.id.id_sure));
        assertFalse(filter.isShowing());
        assertEquals(2, shownGoods(page));

        click(page.findViewById(R.id.id_goods_choose));
        filter = ShadowDialog.getLatestDialog();
        // The dialog is opened again and both subject items are tapped. After confirming, the
        // expected count is back at five.
        click(subject(filter, "民法"));
        click(subject(filter, "刑法"));
        click(filter.findViewById(R.id.id_sure));
        assertEquals(5, shownGoods(page));

        click(page.findViewById(R.id.id_goods_choose));
        filter = ShadowDialog.getLatestDialog();
        // Confirming without touching any subject must leave all five goods shown.
        click(filter.findViewById(R.id.id_sure));
        assertEquals(5, shownGoods(page));
    }

    @Test
    public void theLiveReminderToggleSetsAndCancelsTheAlarm() throws Exception {
        View page = discover("13800001202");
        final MarqueeView lives = (MarqueeView) page.findViewById(R.id.marqueeView);
        waitFor("today's lives", () -> lives.getChildCount() == 2);
        // The shadow exposes the alarms the app has scheduled through the system AlarmManager.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        View toggle = lives.getChildAt(0).findViewById(R.id.iv_alarm);
        click(toggle);
        SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        // The reminder flag is kept in preferences under the live's id. The first live on the
        // marquee carries the id checked here.
        assertTrue(sp.isAlertLive("9003"));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(View.VISIBLE, toggle.getVisibility());
        click(toggle);
        assertFalse(sp.isAlertLive("9003"));
        // A second tap on the same toggle clears both the preference flag and the scheduled alarm,
        // leaving no alarm pending.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void theCaseVideosOpenFromTheTabAndAModuleNotBoughtAsksForTomatoes() throws Exception {
        login("13800001203");
        // Registered long ago: past the new-user gift that new users are sent to first.
        server.user("13800001203").addProperty("registerDate", 0);
        // Already logged in above, so null skips a second login.
        View page = discover(null);
        click(page.findViewById(R.id.iv_case_class));
        // Robolectric only records the started intent. The case screen is built from that intent
        // by hand.
        Intent toCases = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CaseExplainActivity cases = Robolectric.buildActivity(CaseExplainActivity.class, toCases).setup().get();
        // Tapping the first case of a module the user has not bought should open the dialog with
        // the expected shortage message.
        click(((RecyclerView) cases.findViewById(R.id.id_case_explain_list)).findViewHolderForAdapterPosition(0).itemView);
        assertEquals("西瓜果不足，可通过学习，分享获得",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.id_need_tomato_size)).getText().toString());
    }
}
