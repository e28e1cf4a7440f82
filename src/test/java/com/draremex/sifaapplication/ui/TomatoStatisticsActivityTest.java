/*
 * Checks the tomato statistics screen against local Tomato and TomatoRecord rows and a server
 * total. The rows are saved before the activity is built, so the first layout already holds the
 * today counter and the list. The server total arrives later and is polled with waitFor.
 */
package com.draremex.sifaapplication.ui;

import android.widget.ListView;
import android.widget.TextView;

import com.draremex.sifaapplication.AppTestBase;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.bean.TomatoRecord;
import com.draremex.sifaapplication.ui.activity.userinfo.TomatoStatisticsActivity;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static com.draremex.sifaapplication.MeTestHelper.login;
import static com.draremex.sifaapplication.MeTestHelper.waitFor;
import static org.junit.Assert.assertEquals;

public class TomatoStatisticsActivityTest extends AppTestBase {

    /**
     * Builds a Tomato with each field the screen filters on set explicitly: owner, subType, day
     * and creation time.
     */
    private static Tomato tomato(String tid, long uid, int subType, String content, String day, long time) {
        Tomato tomato = new Tomato();
        tomato.setTid(tid);
        tomato.setCustomerId(uid);
        tomato.setSubType(subType);
        tomato.setContent(content);
        tomato.setTday(day);
        tomato.setCreateTime(time);
        return tomato;
    }

    @Test
    public void showsTheServersTotalTodayAndTheTomatoesDayByDay() throws Exception {
        long uid = login("13800000401", 2).get("uid").getAsLong();
        // the server counts the tomato events synced to it
        RequestService.createApiService().getTomatoRecord("[{\"tid\":\"s1\",\"subType\":1,\"content\":\"7\"}]").toBlocking().first();
        String today = TimeUtils.getFormatDateForDay();
        // Only a and b count for today: c has subType 2, d is on another day and e belongs to
        // another user, so today is 2 + 3 = +5.
        SiFaApplication.getDb().save(tomato("a", uid, 1, "2", today, 3000));
        SiFaApplication.getDb().save(tomato("b", uid, 1, "3", today, 2000));
        SiFaApplication.getDb().save(tomato("c", uid, 2, "9", today, 2500));
        SiFaApplication.getDb().save(tomato("d", uid, 1, "4", "2017-1-1", 1000));
        SiFaApplication.getDb().save(tomato("e", uid + 1, 1, "8", today, 1500));
        // Two records waiting for sync. Their counts 5 + 0 and seconds 0 + 1800 add up to the
        // third row's 5 questions and 30 minutes.
        SiFaApplication.getDb().save(new TomatoRecord(1000L, 2, "2017-01-01", 5, 0L));
        SiFaApplication.getDb().save(new TomatoRecord(2000L, 3, "2017-01-01", 0, 1800L));

        final TomatoStatisticsActivity screen = Robolectric.buildActivity(TomatoStatisticsActivity.class).setup().get();
        assertEquals("+5", ((TextView) screen.findViewById(R.id.id_tomato_today)).getText().toString());
        ListView list = (ListView) screen.findViewById(R.id.id_tomato_list);
        // One row for each day with tomatoes (today and 2017-1-1), then the row summing the
        // records waiting for sync.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(today + "  +5", list.getAdapter().getItem(0));
        assertEquals("2017-1-1  +4", list.getAdapter().getItem(1));
        assertEquals("待同步：2条记录，5题，观看30分钟", list.getAdapter().getItem(2));
        waitFor("the server's total", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "7".equals(((TextView) screen.findViewById(R.id.id_tomato_total)).getText().toString());
            }
        });
        // The server's total of 7, from the record synced above, is also stored in SPUtils.
        assertEquals(7, SPUtils.getInstance(RuntimeEnvironment.getApplication()).getTomatoSize());
    }
}
