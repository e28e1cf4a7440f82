/*
 * Shows tomato statistics from three sources in a fixed order. initData first displays the total
 * cached in SPUtils, then sums today's tomatoes and each day's tomatoes from the local Tomato
 * rows. It appends a summary line for unsynced TomatoRecord rows and finally asks the server for a
 * fresh total, which overwrites both the cache and the label. The request's Subscription is kept
 * so that onDestroy can cancel it if the page closes first.
 */
package com.draremex.sifaapplication.ui.activity.userinfo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.bean.TomatoRecord;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.widget.TitleBar;
import com.litesuits.orm.db.assit.QueryBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的番茄统计: the server's tomato total (customerEvent/getTomato.do), today's tomatoes and the
 * user's tomatoes day by day from the Tomato table, and the records still waiting to be synced
 * from the TomatoRecord table.
 */
public class TomatoStatisticsActivity extends BaseActivity {
    TitleBar titleBar;
    TextView tv_total;
    TextView tv_today;
    ListView lv_tomato;
    /**
     * Holds the pending total request so that onDestroy can unsubscribe. It stays null when the
     * network was unavailable.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tomato_statistics);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitleString("我的番茄");
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onLeftAction() {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        tv_total = (TextView) findViewById(R.id.id_tomato_total);
        tv_today = (TextView) findViewById(R.id.id_tomato_today);
        lv_tomato = (ListView) findViewById(R.id.id_tomato_list);
    }

    @Override
    protected void initData() {
        super.initData();
        UserInfo.DataEntity user = SPUtils.getInstance(getApplicationContext()).getUser();
        // The cached total is shown at once, so the label has a value while offline or before the
        // request returns.
        tv_total.setText(String.valueOf(SPUtils.getInstance(getApplicationContext()).getTomatoSize()));
        // Selects only this user's rows, newest first. The day grouping below assumes that rows
        // sharing a tday are adjacent in this order.
        ArrayList<Tomato> tomatoes = orm.query(QueryBuilder.create(Tomato.class)
                .whereEquals("customerId", user.getUid()).appendOrderDescBy("createTime"));
        List<String> lines = new ArrayList<String>();
        int today = 0;
        String day = null;
        int daySum = 0;
        for (Tomato tomato : tomatoes) {
            // Only subType 1 records are tomatoes earned, as on the me tab.
            if (tomato.getSubType() != 1) {
                continue;
            }
            // content must hold an integer. A non-numeric value makes parseInt throw
            // NumberFormatException, which ends initData.
            int count = Integer.parseInt(tomato.getContent());
            // Today is matched by string equality, so getTday must use the same format that
            // getFormatDateForDay returns.
            if (TimeUtils.getFormatDateForDay().equals(tomato.getTday())) {
                today += count;
            }
            // A change of tday closes the previous day's group. Example: rows (A, 2), (A, 3), (B,
            // 1) emit "A  +5" when B arrives, and B's group is added after the loop.
            if (day != null && !day.equals(tomato.getTday())) {
                lines.add(day + "  +" + daySum);
                daySum = 0;
            }
            day = tomato.getTday();
            daySum += count;
        }
        // The last group is never followed by a change of day, so it is added here. day stays null
        // when no subType 1 row exists, and the list then has no day lines.
        if (day != null) {
            lines.add(day + "  +" + daySum);
        }
        tv_today.setText("+" + today);
        ArrayList<TomatoRecord> records = orm.query(QueryBuilder.create(TomatoRecord.class));
        if (records != null && records.size() > 0) {
            int count = 0;
            long watch = 0;
            for (TomatoRecord record : records) {
                count += record.getTcount();
                watch += record.getTwatchtimes();
            }
            // watch / 60 is integer division, so a total of 150 shows as 2.
            lines.add("待同步：" + records.size() + "条记录，" + count + "题，观看" + watch / 60 + "分钟");
        }
        lv_tomato.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, lines));
        // Called last so that the network total, when it arrives, replaces the cached value set
        // above.
        getTomatoSize();
    }

    @Override
    protected void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void getTomatoSize() {
        // Offline, no request is made and the cached total stays on screen.
        if (NetworkUtils.isNetworkAvailable(this)) {
            subscription = RequestService.createApiService()
                    .getUserTomatoSize("")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object result) {
                            try {
                                // The result arrives as a plain Object. Gson writes it back to
                                // JSON text so that org.json can read s and data.num from it.
                                JSONObject jsonObject = new JSONObject(new Gson().toJson(result));
                                // Only an s of 1 updates the total. Any other value, a
                                // JSONException or onError leaves the cached number shown.
                                if (1 == jsonObject.getInt("s")) {
                                    int num = jsonObject.getJSONObject("data").getInt("num");
                                    SPUtils.getInstance(getApplicationContext()).setTomatoSize(num);
                                    tv_total.setText(String.valueOf(num));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
