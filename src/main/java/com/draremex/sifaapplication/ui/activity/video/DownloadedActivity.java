package com.draremex.sifaapplication.ui.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.Judicial;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.ui.adapter.VideoDownloadedAdapter;
import com.draremex.sifaapplication.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个模块已缓存的视频, 点击离线播放
 */
public class DownloadedActivity extends BaseActivity {
    private TitleBar titleBar;
    private RecyclerView listView;
    private DownloadInfo module;
    private DownloadManager downloadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded);
    }

    @Override
    protected void initView() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        listView = (RecyclerView) findViewById(R.id.id_downloaded_list);
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        module = (DownloadInfo) getIntent().getSerializableExtra("videotype");
        titleBar.setTitleString(module.getModuleName());
        downloadManager = DownloadService.getDownloadManager(SiFaApplication.getContext());
        listView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<DownloadInfo> done = new ArrayList<>();
        for (DownloadInfo info : downloadManager.getDb().qureyAllDownloadInfo(module.getModuleId(), DownloadInfo.DownloadType.NORMAL)) {
            if (info.getFinish() == 1) {
                done.add(info);
            }
        }
        VideoDownloadedAdapter adapter = new VideoDownloadedAdapter(this, done);
        adapter.setOnDownloadListener(new VideoDownloadedAdapter.OnItemClickListener() {
            @Override
            public void setOnDownloadListener(DownloadInfo downloadInfo) {
                Judicial judicial = new Judicial();
                judicial.setModuleid(String.valueOf(downloadInfo.getModuleId()));
                judicial.setName(downloadInfo.getModuleName());
                judicial.setContent(downloadInfo.getContent());
                Intent intent = new Intent(DownloadedActivity.this, PlayerVideoActivity.class);
                intent.putExtra("downloadInfo", downloadInfo);
                intent.putExtra("judicial", judicial);
                startActivity(intent);
            }
        });
        listView.setAdapter(adapter);
    }
}
