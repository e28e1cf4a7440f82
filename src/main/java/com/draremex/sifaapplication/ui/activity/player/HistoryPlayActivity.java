/*
 * Builds the watch-history list from local records. It queries every VideoRecord newest first and
 * keeps the first record seen for each videoId. Each kept record becomes a two-line text row,
 * named from the download database when an entry exists there. The rows go into a ListView, and
 * the empty placeholder shows when there are none.
 */
package com.draremex.sifaapplication.ui.activity.player;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.VideoRecord;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.utils.StringUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.widget.TitleBar;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 观看历史: 每个视频最近的一条观看记录(VideoRecord), 新的在前
 */
public class HistoryPlayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_play);
    }

    @Override
    protected void initData() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitleString("观看历史");
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        List<String> rows = new ArrayList<>();
        Set<Long> videos = new HashSet<>();
        // Ordering by watchTime descending is what makes the first record for each video its
        // latest one.
        ArrayList<VideoRecord> records = orm.query(QueryBuilder.create(VideoRecord.class).appendOrderDescBy("watchTime"));
        for (VideoRecord record : records) {
            // Set.add returns false for a videoId already seen. Example: records for videos A at
            // 10:00, B at 9:00 and A at 8:00 yield two rows, A (10:00) and B.
            if (videos.add(record.videoId)) {
                DownloadInfo cached = DownloadService.getDownloadManager(this).getDb().queryVideoById(String.valueOf(record.videoId));
                // A video with no DownloadInfo gets a label built from its id instead of a name.
                String name = cached != null ? cached.getName() : "视频" + record.videoId;
                rows.add(name + "\n看到" + StringUtils.secToTime(record.getEnd()) + "  " + TimeUtils.formatDateYear(record.watchTime));
            }
        }
        ListView listView = (ListView) findViewById(R.id.lv);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.item_history_play, R.id.id_history_text, rows));
        // The placeholder is visible only when no row was built, and is hidden otherwise.
        findViewById(R.id.id_none_linearlayout).setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
