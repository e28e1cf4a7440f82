/*
 * Shows the live-replay downloads that are still in progress as a plain text list, one row per
 * record returned by the download database. The title is 正在缓存, and its back action closes the
 * screen.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播回放-正在缓存
 */
public class LiveDownloadingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_downloading);
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitleString("正在缓存");
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onActionBack() {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<String> rows = new ArrayList<>();
        // The list is rebuilt from a fresh database query on every onResume, so it shows progress
        // as of the last resume; nothing here refreshes it while the screen stays open.
        for (DownloadInfo info : DownloadService.getDownloadManager(SiFaApplication.getContext()).getDb().queryAllLiveDownloadingInfo()) {
            // Each row is the name, two spaces, the percent and a percent sign: a record named
            // "Lesson 3" at 45 becomes "Lesson 3  45%".
            rows.add(info.getName() + "  " + info.getPrecent() + "%");
        }
        ((ListView) findViewById(R.id.lv)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }
}
