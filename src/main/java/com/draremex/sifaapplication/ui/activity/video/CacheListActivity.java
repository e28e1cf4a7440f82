/*
 * Shows the video cache screen. On each resume it totals the size of every stored download, shows
 * the free space under the user's download root, and fills the list with finished downloads. When
 * downloads are in progress, one summary row is placed before them. Download updates arrive
 * through EventBus on the main thread and change the adapter's current item, which is re-read from
 * the database when a download finishes. Tapping the summary row opens the in-progress screen, and
 * any other row opens the finished-downloads screen with that entry.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.DownloadStatus;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.ui.adapter.CacheListAdapter;
import com.draremex.sifaapplication.utils.FileUtils;
import com.draremex.sifaapplication.utils.NavigateUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.StringUtils;
import com.draremex.sifaapplication.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CacheListActivity extends BaseActivity {
    //标题栏
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    //已缓存
    @Bind(R.id.id_cached_size)
    TextView cachedSizeTextView;
    //剩余
    @Bind(R.id.id_surplus_size)
    TextView surplusTextView;
    //缓存的目录
    @Bind(R.id.lv)
    ListView lv;
    //无下载时显示的视图
    @Bind(R.id.id_none_linearlayout)
    LinearLayout noneLinearlayout;
    //下载的视频总大小
    private long sumsize;
    //下载管理器
    private DownloadManager downloadManager;
    //列表适配器
    private CacheListAdapter cacheListAdapter;
    //存储卡可用大小
    private long availableSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_list);
        // Registered here and unregistered in onDestroy, so onUserEvent keeps receiving posts for
        // the whole life of the activity, including while it is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        //标题栏
        titleBar.setTitle(R.string.me_cache_manager);
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onLeftClick() {
                NavigateUtils.finish(CacheListActivity.this);
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The download manager and the adapter built here are used by onResume, queryData and
        // onUserEvent, so those calls depend on initData having run first.
        downloadManager = DownloadService.getDownloadManager(SiFaApplication.getContext());
        cacheListAdapter = new CacheListAdapter(this, downloadManager);
        lv.setAdapter(cacheListAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("缓存管理");
        // Refreshes the adapter's current downloading item before the list itself is rebuilt
        // below.
        queryData();
        List<DownloadInfo> infos = downloadManager.getDb().queryAllDownloadInfo();
        // Reset on every resume so the total is recomputed rather than added to the previous one;
        // entries of size 300 and 200 give 500 on each resume.
        sumsize = 0;
        if (infos != null && infos.size() > 0) {
            for (DownloadInfo info : infos) {
                sumsize = sumsize + info.getSize();
            }
        }
        cachedSizeTextView.setText("已缓存" + StringUtils.formatFileSizeM(sumsize));
        //获取存储卡可用容量
        String rootPath = SPUtils.getInstance(getApplicationContext()).getUserDownloadRootPath();
        File sdcard = new File(rootPath);
        // If the root directory is missing, availableSize keeps what it held before: 0 on the
        // first resume, otherwise the last measured value.
        if (sdcard.exists()) {
            availableSize = FileUtils.getAvailableSize(rootPath);
        }
        // Remaining is the free space as reported, which already excludes the cached files. For
        // example, 2000 MB free shows 2000 MB.
        surplusTextView.setText(", 剩余" + StringUtils.formatFileSizeM(availableSize) + "可用");
        int[] moduleIds = {5031, 5033, 5039, 5037, 5035, 5041, 5043, 5045};
        String[] moduleNames = {"民法", "刑法", "民诉", "刑诉", "行政法", "商经法", "三国法", "理论法学"};
        List<DownloadInfo> list = new ArrayList<>();
        //已下载的视频数据
        List<DownloadInfo> downinfos = downloadManager.getDb().queryAllDownloadInfoTest(1);
        if (downinfos != null && downinfos.size() > 0) {
            for (DownloadInfo down : downinfos) {
                list.add(down);
            }
        }
        //正在下载的视频数据
        DownloadInfo downloadInfo = new DownloadInfo();
        List<DownloadInfo> downloadList = downloadManager.getDb().queryAllDownloadingInfo();
        if (downloadList != null && downloadList.size() > 0) {
            downloadInfo.setDownloadVideoCount(downloadList.size());
            downloadInfo.setOtherStatus(1);
            list.add(0, downloadInfo);
        }
        // The list is never null here. When it is empty the adapter is not given the new list, so
        // it keeps its old rows, but the ListView is hidden.
        if (list != null && list.size() > 0) {
            lv.setVisibility(View.VISIBLE);
            cacheListAdapter.setDatas(list);
        } else {
            lv.setVisibility(View.GONE);
        }
        //判断没有下载视频时显示的view
        if (list.size() == 0) {
            noneLinearlayout.setVisibility(View.VISIBLE);
        } else {
            noneLinearlayout.setVisibility(View.GONE);
        }
    }

    /**
     * The posted item becomes the adapter's current one, except on DONE, when queryData replaces
     * it with the next in-progress entry from the database, or with null if none remain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(final DownloadInfo info) {
        cacheListAdapter.setFirstDownInfo(info);
        if(info.getStatus()==DownloadStatus.DONE){
            queryData();
        }
        cacheListAdapter.notifyDataSetChanged();
    }

    private void queryData() {
        // Takes the first in-progress download as the adapter's current item; null clears it when
        // nothing is downloading.
        List<DownloadInfo> infos = downloadManager.getDb().queryAllDownloadingInfoFirst(1);
        if (infos != null && infos.size() > 0) {
            DownloadInfo downloadInfo = infos.get(0);
            cacheListAdapter.setFirstDownInfo(downloadInfo);
            cacheListAdapter.notifyDataSetChanged();
        }else{
            cacheListAdapter.setFirstDownInfo(null);
            cacheListAdapter.notifyDataSetChanged();
        }
    }

    @OnItemClick(R.id.lv)
    public void onDownloadClick(int position) {
        // otherStatus 1 marks the summary row added in onResume.
        if (cacheListAdapter.getData(position).getOtherStatus() == 1) {
            startActivity(new Intent(CacheListActivity.this, DownloadingActivity.class));
        } else {
            Intent intent = new Intent(CacheListActivity.this, DownloadedActivity.class);
            // Passes the tapped entry to the next screen under the key "videotype", cast to
            // Serializable for the extra.
            intent.putExtra("videotype", (Serializable) cacheListAdapter.getDatas().get(position));
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page opened in onResume under the same name.
        MobclickAgent.onPageEnd("缓存管理");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
