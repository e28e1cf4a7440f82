/*
 * Lists the downloaded live replays for one goods id, taken from the DownloadInfo passed in under
 * "downloadInfo", and lets the user play or delete them. The title bar's right button toggles edit
 * mode. Edit mode shows the delete/select-all menu and switches the adapter into selection mode.
 * Selection state is stored on the DownloadInfo objects in downdata itself, so the adapter and the
 * delete logic share it. Deleting removes each selected entry's database row, the files in its
 * download directory and its saved path, then updates the list and the empty-state view.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.common.SyncManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.ui.adapter.LiveDownloadedAdapter;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播回放-已下载界面
 */

public class LiveDownloadedActivity extends BaseActivity implements LiveDownloadedAdapter.OnItemClickListener {

    /**
     * Rows shown by the adapter. The same objects carry the isSelected flags that selection and
     * delete read and write.
     */
    private List<DownloadInfo> downdata = new ArrayList<>();
    LiveDownloadedAdapter downAdapter;

    @Bind(R.id.titlebar)
    TitleBar titleBar;                  //标题

    @Bind(R.id.rl_edit_menu)
    LinearLayout rlEditMenu;                //编辑菜单

    @Bind(R.id.id_video_list_down)
    RecyclerView listView;

    @Bind(R.id.id_none_linearlayout)
    LinearLayout noneLinearlayout;
    private Context mContext;
    /**
     * Read by the item-click handler: taps open playback only when this is false.
     */
    boolean isEdit = false;                       //是否为编辑状态
    private DownloadManager downloadManager;
    private SyncManager syncManager;
    private boolean isSelectAll = false;
    /**
     * Entries remembered as selected. selectFromDbByType uses them to re-mark rows after a
     * requery; select-all clears it when deselecting.
     */
    List<DownloadInfo> videoselected = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_downloaded);
        mContext = this;

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        titleBar.setRightTxt(R.string.vd_edit);
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onActionBack() {
                finish();
            }

            @Override
            public void onActionRight() {
                isEdit = !isEdit;
                if (isEdit) {
                    titleBar.setRightTxt(R.string.complete);
                    rlEditMenu.setVisibility(View.VISIBLE);
                } else {
                    titleBar.setRightTxt(R.string.vd_edit);
                    rlEditMenu.setVisibility(View.GONE);
                }
                // The adapter is told the mode on every toggle, so its selection UI always matches
                // isEdit.
                downAdapter.setEditModel(isEdit);
            }
        });
    }

    private DownloadInfo downloadInfo;

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleString("直播回放");
        downloadInfo = (DownloadInfo) getIntent().getSerializableExtra("downloadInfo");
        downloadManager = DownloadService.getDownloadManager(SiFaApplication.getContext());
        syncManager = SyncService.getSyncManager(SiFaApplication.getContext());

        // Only the goods id of the passed-in item is used: all live downloads for that goods are
        // loaded from the database.
        downdata=downloadManager.getDb().queryAllLiveDownloadInfo(""+downloadInfo.getGoodsId(), DownloadInfo.DownloadType.LIVE);

        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setHasFixedSize(false);
        listView.setItemAnimator(new DefaultItemAnimator());
        downAdapter = new LiveDownloadedAdapter(this, downdata);
        listView.setAdapter(downAdapter);
        downAdapter.setOnDownloadListener(this);
        isShowNullBg();
    }


    @OnClick(R.id.tv_all_select)
    public void tv_all_select(View view) {
        // The adapter decides whether everything is already selected. If so, this call clears all
        // flags; otherwise it selects every row.
        isSelectAll = downAdapter.getIsSelectAll();
        if (isSelectAll) {
            cancelSelectAll();
            videoselected.clear();
        } else {
            selectAll();
        }
    }

    @OnClick(R.id.tv_delete)
    public void tv_delete(View view) {
        // Edit mode is left after the delete attempt, even when nothing was selected and only the
        // toast was shown.
        delete();
        isEdit = false;
        downAdapter.setEditModel(isEdit);
        titleBar.setRightTxt(R.string.vd_edit);
        rlEditMenu.setVisibility(View.GONE);
    }

    @Override
    public void setOnDownloadListener(DownloadInfo downloadInfo) {
        // The extras open LiveActivity in replay mode (isLive false), identified by the tapped
        // item's live id and parent id.
        if (!isEdit) {//非编辑状态下的点击事件
            Intent it = new Intent(LiveDownloadedActivity.this, LiveActivity.class);
            it.putExtra("isLive", false);
            it.putExtra("liveName", downloadInfo.getName());
            it.putExtra("liveId", downloadInfo.getLiveId());
            it.putExtra("liveIdOnPC", downloadInfo.getParentId());
            String filePath = SPUtils.getInstance(this).getDownloadLivePath(downdata.get(0).getLiveId());
            Log.v("LiveDownload:", downdata.get(0).getLiveId() + "===" + downdata.get(0).getPath() + "=::::::" + filePath);
            startActivity(it);
        }
    }

    private void selectFromDbByType(DownloadInfo.DownloadType downloadType) {
        for (DownloadInfo downloadInfo : downdata) {
            switch (downloadType) {
                case NORMAL:
                    if (downloadInfo.isSelected()) {
                    }
                    break;
                default:
                    break;

            }
        }
        //按类型查询下载记录
        downdata = downloadManager.getDb().queryAllDownloadInfo(downloadInfo.getSubjectId(), downloadType);


        switch (downloadType) {
            case NORMAL:
                for (int i = 0; i < videoselected.size(); i++) {
                    for (int j = 0; j < downdata.size(); j++) {
                        if (videoselected.get(i).getVid() == (downdata.get(j).getVid())) {
                            downdata.get(j).setSelected(true);
                        }
                    }
                }
                break;
            default:
                break;
        }
        downAdapter.setData(downdata);
        isShowNullBg();
    }

    /**
     * 全选
     */
    private void selectAll() {
        changeSelectStatus(true);
    }

    /**
     * 取消选择
     */
    final void cancelSelectAll() {
        changeSelectStatus(false);
    }

    /**
     * 改变选择状态，全选还是什么都没有选
     *
     * @param isSelect 是否选中
     */
    private void changeSelectStatus(boolean isSelect) {
        // Flags are set on the model objects and the adapter is only notified, so the rows redraw
        // from the shared list.
        for (int i = 0; i < downdata.size(); i++) {
            downdata.get(i).setSelected(isSelect);
        }
        downAdapter.notifyDataSetChanged();

    }

    private void delete() {
        List<DownloadInfo> list = new ArrayList<>();
        for (DownloadInfo downloadInfo : downdata) {
            if (downloadInfo.isSelected()) {
                list.add(downloadInfo);
            }
        }
        //若未选中视频
        if (list.size() == 0) {
            ToastAlone.shortToast(this, "请选择要删除的视频");
        } else {
            for (DownloadInfo downloadInfo : list) {
                downloadManager.getDb().deleteDownloadInfo(downloadInfo.getId(), DownloadInfo.DownloadType.LIVE);
                String filePath = SPUtils.getInstance(this).getDownloadLivePath(downloadInfo.getLiveId());
                // The directory holding the download is the stored path cut at its last "/": for
                // example "a/b/c.dat" gives "a/b". Only the entries directly inside it are
                // deleted.
                File file = new File(filePath.substring(0, filePath.lastIndexOf("/")));
                if (file.exists() && file.isDirectory()) {
                    File[] files = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        files[i].delete();
                    }
                }
                // Clearing the stored path to "" drops the record of where this live id was saved.
                SPUtils.getInstance(mContext).setDownloadLivePath(downloadInfo.getLiveId(), "");
            }

            //从集合中移除相应的数据
            downdata.removeAll(list);
            downAdapter.notifyDataSetChanged();
            isShowNullBg();
        }
    }

    /**
     * 是否显示无下载的UI界面
     */
    private void isShowNullBg() {
        if (downdata == null || downdata.size() == 0) {

            noneLinearlayout.setVisibility(View.VISIBLE);
        } else {
            noneLinearlayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("已下载视频");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("已下载视频");
    }
}
