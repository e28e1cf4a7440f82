/*
 * Shows each in-progress download from the download database as a row with its name, a pause or
 * downloading label and its percent, and lets a tap switch that entry between pause and resume
 * through DownloadManager. load rebuilds the list from the database, first in initData and again
 * whenever a DownloadInfo event reaches this activity on EventBus. The activity registers with the
 * default bus in onCreate and unregisters in onDestroy, so these reloads happen only between those
 * two calls.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.DownloadStatus;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 正在缓存的视频和音频: 进度; 点击暂停或继续
 */
public class DownloadingActivity extends BaseActivity {
    private ListView listView;
    private DownloadManager downloadManager;
    private ArrayAdapter<DownloadInfo> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitleString("正在缓存");
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.lv);
    }

    @Override
    protected void initData() {
        downloadManager = DownloadService.getDownloadManager(SiFaApplication.getContext());
        // The item layout's name TextView id is passed so ArrayAdapter has a view to put its
        // default text in; getView then overwrites that text with getName and fills the status
        // view itself.
        adapter = new ArrayAdapter<DownloadInfo>(this, R.layout.item_downloading, R.id.id_video_name) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // A PAUSE entry at 40 percent reads "暂停 40%"; any other status at 40 percent reads
                // "下载中 40%".
                DownloadInfo info = getItem(position);
                ((TextView) view.findViewById(R.id.id_video_name)).setText(info.getName());
                ((TextView) view.findViewById(R.id.id_video_status)).setText(
                        (info.getStatus() == DownloadStatus.PAUSE ? "暂停 " : "下载中 ") + info.getPrecent() + "%");
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DownloadInfo info = adapter.getItem(position);
                // Only PAUSE resumes; every other status is sent to pause.
                if (info.getStatus() == DownloadStatus.PAUSE) {
                    downloadManager.resume(info);
                } else {
                    downloadManager.pause(info);
                }
            }
        });
        load();
    }

    private void load() {
        List<DownloadInfo> list = downloadManager.getDb().queryAllDownloadingInfo();
        // Clear then addAll replaces the whole list rather than merging, so entries the query no
        // longer returns drop out of the view.
        adapter.clear();
        adapter.addAll(list);
    }

    /**
     * Any DownloadInfo posted on the bus triggers a full reload, and the event's own fields are
     * not read. MAIN mode keeps the adapter changes on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(DownloadInfo info) {
        load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
