/*
 * Shows the cached live-replay downloads as one list: completed entries read from the download
 * database, with a single "downloading" summary row on top whenever unfinished downloads exist.
 * The progress shown on that summary row is refreshed from the database. Refreshes are triggered
 * by the VOD downloader's callbacks, which this activity receives through
 * LiveDownloadCallbackManager, and by DownloadInfo events from EventBus. A refresh is posted
 * through a Handler so it runs on the main thread. Tapping the summary row opens
 * LiveDownloadingActivity; tapping a completed row hands that DownloadInfo to
 * LiveDownloadedActivity. EventBus registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.draremex.sifaapplication.ui.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.gensee.download.VodDownLoader;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.DownloadStatus;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.common.LiveDownloadCallbackManager;
import com.draremex.sifaapplication.ui.adapter.LiveCacheListAdapter;
import com.draremex.sifaapplication.utils.FileUtils;
import com.draremex.sifaapplication.utils.NetworkUtils;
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

/**
 * 直播缓存列表
 */
public class LiveCacheListActivity extends BaseActivity implements VodDownLoader.OnDownloadListener {
    @Bind(R.id.titlebar)      //标题栏
    TitleBar titleBar;
    @Bind(R.id.lv)          //ListView
    ListView lv;
    @Bind(R.id.id_cached_size)        //缓存大小
    TextView cachedSizeTextView;
    @Bind(R.id.id_surplus_size)        //剩余大小
    TextView surplusTextView;
    private DownloadManager downloadManager;
    private LiveCacheListAdapter liveCacheListAdapter;
    /**
     * Total bytes of all live downloads, summed in onResume. It is reset to zero only when the
     * query returns rows, so an empty result keeps the previous total.
     */
    private long sumsize;
    /**
     * Free bytes at the user's download root. It is updated only when that directory exists;
     * otherwise it keeps its last value, which starts at 0.
     */
    private long availableSize;
    @Bind(R.id.id_none_linearlayout)
    LinearLayout noneLinearlayout;

    /**
     * Handler built with the no-argument constructor, so it uses the looper of the thread that
     * creates the activity. That is the main thread, which lets posted refreshes touch the adapter
     * safely from any callback.
     */
    private VodDownLoader mVodDownLoader;
    //刷新任务通过post提交到此Handler
    private Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cache_list);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(R.string.me_cache_manager);
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onActionBack() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        //从服务中获取缓存管理实例
        downloadManager = DownloadService.getDownloadManager(SiFaApplication.getContext());
        LiveDownloadCallbackManager callbackManager = LiveDownloadCallbackManager.getInstance(this, downloadManager);
        callbackManager.setOnDownloadListener(this);
        mVodDownLoader = VodDownLoader.instance(this, String.valueOf(SPUtils.getInstance(this).getUid()), callbackManager, null);
        liveCacheListAdapter = new LiveCacheListAdapter(LiveCacheListActivity.this, downloadManager);
        //设置适配器
        lv.setAdapter(liveCacheListAdapter);

        // Downloading starts automatically only on Wi-Fi, or when the user's saved preference
        // allows mobile data.
        if (NetworkUtils.isInWifi(LiveCacheListActivity.this) || SPUtils.getInstance(getApplicationContext()).is234g()) {
            mVodDownLoader.download();
        }

    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("直播缓存管理");
        // Queues the progress refresh before the list is rebuilt. Because the refresh is posted,
        // it runs after onResume returns, against the rebuilt data.
        queryData();


        List<DownloadInfo> videolistNormal = downloadManager.getDb().queryAllLiveDownloadInfo();
        if (videolistNormal != null && videolistNormal.size() > 0) {
            sumsize = 0;
            for (DownloadInfo downloadInfo : videolistNormal) {
                sumsize += downloadInfo.getSize();
            }
            Log.v("LiveDownload:", "全部有");
        } else {
            Log.v("LiveDownload:", "全部无");
        }
        cachedSizeTextView.setText("已缓存" + StringUtils.formatFileSizeM(sumsize));
        // Both size labels are filled in but kept hidden.
        cachedSizeTextView.setVisibility(View.GONE);
        String downloadPath = SPUtils.getInstance(getApplicationContext()).getUserDownloadRootPath();
        if (new File(downloadPath).exists()) {
            availableSize = FileUtils.getAvailableSize(downloadPath);
        }
        surplusTextView.setText(", " + "剩余" + StringUtils.formatFileSizeM(availableSize) + "可用");
        surplusTextView.setVisibility(View.GONE);
        rebuildList();
    }

    /**
     * 重建已下载列表和正在下载条目
     */
    private void rebuildList() {
        // These two arrays are not read anywhere in this method.
        int[] catids = new int[]{5031, 5033, 5039, 5037, 5035, 5041, 5043, 5045};
        String[] catname = new String[]{"民法", "刑法", "民诉", "刑诉", "行政法", "商经法", "三国法", "理论法学"};

        List<DownloadInfo> datas = new ArrayList<>();
        // Completed rows come from the database query with argument 1. They keep their query order
        // and follow the summary row when it is present.
        List<DownloadInfo> videolistNormal2 = downloadManager.getDb().queryAllLiveDownloadInfoTest(1);
        if (videolistNormal2 != null && videolistNormal2.size() > 0) {
            for (DownloadInfo downloadInfo : videolistNormal2) {
                datas.add(downloadInfo);
            }
            Log.v("LiveDownload:", "已下载有");
        } else {
            Log.v("LiveDownload:", "已下载无");
        }

        // A blank DownloadInfo serves as the summary row. Only its count and otherStatus are set,
        // and otherStatus 1 is what onDownloadClick checks to tell it apart from a real download.
        // For example, 3 unfinished and 2 finished downloads give a list of 3 rows, with the
        // summary row (count 3) at position 0.
        DownloadInfo downloadInfo = new DownloadInfo();

        List<DownloadInfo> videolistNormal4 = downloadManager.getDb().queryAllLiveDownloadingInfo();
        if (videolistNormal4 != null && videolistNormal4.size() > 0) {
            downloadInfo.setDownloadVideoCount(videolistNormal4.size());
            downloadInfo.setOtherStatus(1);
            datas.add(0, downloadInfo);
            Log.v("LiveDownload:", "正在有");
        } else {
            Log.v("LiveDownload:", "正在无");
        }

        // When nothing is found, the adapter is not handed an empty list; the ListView is hidden
        // and the empty-state layout shown instead.
        if (datas != null && datas.size() > 0) {
            lv.setVisibility(View.VISIBLE);
            liveCacheListAdapter.setDatas(datas);
        } else {
            lv.setVisibility(View.GONE);
        }


        if (datas.size() == 0) {
            noneLinearlayout.setVisibility(View.VISIBLE);
        } else {
            noneLinearlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Receives DownloadInfo events posted on EventBus, delivered on the main thread. The event
     * item becomes the adapter's progress item immediately. Only a DONE status triggers a full
     * rebuild, which moves the item out of the summary count and into the completed rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(DownloadInfo info) {
        liveCacheListAdapter.setFirstDownInfo(info);

        if (info.getStatus() == DownloadStatus.DONE) {
            queryData();
            rebuildList();
        }
        liveCacheListAdapter.notifyDataSetChanged();
    }

    /**
     * 查询数据
     */
    private void queryData() {
        downloadHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshDownloadingUI();
            }
        });
    }


    /**
     * 刷新，正在下载的UI界面
     */
    final void refreshDownloadingUI() {
        // Reads only the first unfinished download, using argument 1, and shows its progress on
        // the summary row. When none is left, the progress item is cleared to null so the adapter
        // stops showing stale progress.
        List<DownloadInfo> videolistNormal4 = downloadManager.getDb().queryAllLiveDownloadingInfoFirst(1);
        if (videolistNormal4 != null && videolistNormal4.size() > 0) {
            DownloadInfo downloadInfo = videolistNormal4.get(0);
            Log.v("LiveDownload:", "刷新界面" + downloadInfo.getPrecent());
            liveCacheListAdapter.setFirstDownInfo(downloadInfo);
            liveCacheListAdapter.notifyDataSetChanged();
        } else {
            Log.v("LiveDownload:", "刷新界面无");
            liveCacheListAdapter.setFirstDownInfo(null);
            liveCacheListAdapter.notifyDataSetChanged();
        }

    }

    @OnItemClick(R.id.lv)
    public void onDownloadClick(int position) {
        DownloadInfo data = liveCacheListAdapter.getData(position);
        // The summary row (otherStatus 1) opens the in-progress screen. Any other row is
        // serialized under the key "downloadInfo", which LiveDownloadedActivity.initData reads to
        // find the goods id.
        if (data.getOtherStatus() == 1) {
            Intent it = new Intent(LiveCacheListActivity.this, LiveDownloadingActivity.class);
            startActivity(it);
        } else {
            Intent intent = new Intent(LiveCacheListActivity.this, LiveDownloadedActivity.class);
            intent.putExtra("downloadInfo", (Serializable) liveCacheListAdapter.getDatas().get(position));
            startActivity(intent);
        }
    }

    /**
     * Every downloader callback below ignores its arguments and only queues a refresh. The
     * database, not the callback payload, is the source of the displayed state.
     */
    @Override
    public void onDLFinish(String s, String s1) {
        queryData();
    }

    @Override
    public void onDLPrepare(String s) {
        queryData();
    }

    @Override
    public void onDLPosition(String s, int i) {
        Log.v("LiveDownload:", "百分" + i);
        queryData();
    }

    @Override
    public void onDLStart(String s) {
        queryData();
    }

    @Override
    public void onDLStop(String s) {
        queryData();
    }

    @Override
    public void onDLError(String s, int i) {
        queryData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("直播缓存管理");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
