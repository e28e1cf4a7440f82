/*
 * Shows the finished downloads of the module passed in the videotype extra and manages an edit
 * mode over them. initView wires the title bar and the select-all and delete buttons, and initData
 * reads the module and the download manager. onResume rebuilds the done list and a fresh adapter
 * every time the page returns. The done list is shared by the adapter and both edit buttons, so
 * selection flags and deletions act on the same objects the list displays. setEdit keeps the title
 * text, the edit menu and the adapter mode in step.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.Judicial;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.ui.adapter.VideoDownloadedAdapter;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 一个模块已缓存的视频, 点击离线播放; 编辑: 选择或全选, 删除(文件、下载记录和行)
 */
public class DownloadedActivity extends BaseActivity {
    private TitleBar titleBar;
    private RecyclerView listView;
    private View editMenu;
    private DownloadInfo module;
    private DownloadManager downloadManager;
    /**
     * Holds the finished items of the current module. It is replaced on each onResume, together
     * with the adapter.
     */
    private List<DownloadInfo> done;
    private VideoDownloadedAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded);
    }

    @Override
    protected void initView() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        listView = (RecyclerView) findViewById(R.id.id_downloaded_list);
        editMenu = findViewById(R.id.rl_edit_menu);
        titleBar.setRightTxt(R.string.vd_edit);
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onActionRight() {
                // The adapter is created in onResume, so the right action reads its current mode
                // and flips it.
                setEdit(!adapter.isEditModel());
            }
        });
        findViewById(R.id.tv_all_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getIsSelectAll decides the direction. When every item is selected, all are
                // cleared; otherwise all are selected, so the one button both selects and clears.
                boolean all = adapter.getIsSelectAll();
                for (DownloadInfo info : done) {
                    info.setSelected(!all);
                }
                adapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<DownloadInfo> selected = new ArrayList<>();
                for (DownloadInfo info : done) {
                    if (info.isSelected()) {
                        selected.add(info);
                    }
                }
                if (selected.size() == 0) {
                    ToastAlone.shortToast(DownloadedActivity.this, "请选择要删除的视频");
                }
                // Each selected item loses both its download record, removed by id and type, and
                // its file, removed by path.
                for (DownloadInfo info : selected) {
                    downloadManager.getDb().deleteDownloadInfo(info.getId(), info.getType());
                    new File(info.getPath()).delete();
                }
                // Removing the items from done, the list the adapter shows, takes their rows away.
                // setEdit then leaves edit mode.
                done.removeAll(selected);
                setEdit(false);
            }
        });
    }

    private void setEdit(boolean edit) {
        // The same right button reads edit or complete depending on the mode.
        titleBar.setRightTxt(edit ? R.string.complete : R.string.vd_edit);
        editMenu.setVisibility(edit ? View.VISIBLE : View.GONE);
        adapter.setEditModel(edit);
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
        done = new ArrayList<>();
        // Only records whose getFinish() is 1 are listed; the module's other records are left out.
        for (DownloadInfo info : downloadManager.getDb().qureyAllDownloadInfo(module.getModuleId(), DownloadInfo.DownloadType.NORMAL)) {
            if (info.getFinish() == 1) {
                done.add(info);
            }
        }
        // A new adapter each time picks up downloads that finished or were deleted while the page
        // was away. setEdit(false) below starts it outside edit mode.
        adapter = new VideoDownloadedAdapter(this, done);
        adapter.setOnDownloadListener(new VideoDownloadedAdapter.OnItemClickListener() {
            @Override
            public void setOnDownloadListener(DownloadInfo downloadInfo) {
                // Taps in edit mode do nothing here.
                if (adapter.isEditModel()) {
                    return;
                }
                // The player gets the local DownloadInfo, plus a Judicial built from it with the
                // module id, the module name and the content.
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
        setEdit(false);
    }
}
