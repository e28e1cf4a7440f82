/*
 * Shows the list of items passed in the launching intent and lets the user queue each one for
 * caching as video or audio. Each list entry is marked selected, with a status, when the download
 * database has a matching record for the current module and type. A running count and byte total
 * of stored records feeds a remaining-space label. onResume depends on initData having set
 * judicial, downloadManager, datalist and downAdapter. Adapter callbacks to onSelect and onStatus
 * update the list in place and forward work to the download manager.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.DownloadStatus;
import com.draremex.sifaapplication.bean.video.Judicial;
import com.draremex.sifaapplication.bean.video.VideoListInfo;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.ui.adapter.VideoListDownAdapter;
import com.draremex.sifaapplication.utils.FileUtils;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.StringUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity:/<选择视频下载/> <br/>
 */
public class SelectVideoToDownloadActivity  extends BaseActivity implements VideoListDownAdapter.OnDownloadListener{
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.id_video_list_down)
    RecyclerView listView;
    @Bind(R.id.id_video_model)
    TextView video_model;
    @Bind(R.id.id_audio_model)
    TextView audio_model;
    @Bind(R.id.id_cached_file_sum)
    TextView file_size_textView;
    @Bind(R.id.id_to_cache_manage)
    LinearLayout to_linearlayout;
    @Bind(R.id.id_surplus)
    TextView usesize;
    /**
     * Shares datalist with this activity and is notified after every in-place change to its
     * entries.
     */
    private VideoListDownAdapter downAdapter;

    /**
     * Bytes counted against free space: the sum of every stored record for the module (both
     * types), recomputed in onResume, plus the size of each item selected since then.
     */
    private long totalSize = 0l;
    /**
     * Stays 0 when the download root folder is missing, in which case updateUI always shows the
     * no-space text.
     */
    private long availableSize = 0l;
    /**
     * Number of cached files shown in the header, counted the same way as totalSize.
     */
    private int fsize = 0;
    private Judicial judicial;
    /**
     * Read from the intent extra "model"; decides which tab onResume opens.
     */
    private boolean isVideo = true;
    /**
     * NORMAL for the video tab and AUDIO for the audio tab; it filters database queries and tags
     * newly queued downloads.
     */
    private DownloadInfo.DownloadType type = DownloadInfo.DownloadType.NORMAL;
    private List<VideoListInfo.DataEntity> datalist = new ArrayList<>();
    private DownloadManager downloadManager;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list_down);
    }

    @Override
    protected void initView() {
        super.initView();
        video_model.setText("视频缓存");
        audio_model.setText("音频缓存");
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        titleBar.setTitle(R.string.video_list_down);
        titleBar.setOnActionListener(new TitleBar.TitleBarAdapter(){
            @Override
            public void onImageMenu2Click() {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // judicial must be present, because its module id is parsed with Integer.parseInt in later
        // queries, and a non-numeric id throws NumberFormatException.
        judicial     = getIntent().getParcelableExtra("judicial");
        isVideo      = getIntent().getBooleanExtra("model",true);
        //得到当前 缓存目录
        String userDownloadRootPath = SPUtils.getInstance(getApplicationContext()).getUserDownloadRootPath();
        File file_temp = new File(userDownloadRootPath);
        // Free space is measured only when the root folder already exists.
        if(file_temp.exists())
            //剩余空间
            availableSize = FileUtils.getAvailableSize(userDownloadRootPath);
        //初始化
        downloadManager = DownloadService.getDownloadManager(getApplicationContext());
        //列表数据
        datalist = (List<VideoListInfo.DataEntity>) getIntent().getSerializableExtra("data");
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setHasFixedSize(false);
        listView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built from the list read from the intent extra "data".
        downAdapter = new VideoListDownAdapter(this,datalist);
        listView.setAdapter(downAdapter);
        // Routes the adapter's select and status events to onSelect and onStatus below.
        downAdapter.setOnDownloadListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reusing onClick runs the full tab switch, so coming back from the cache manager re-reads
        // the database and refreshes every entry's flags.
        if(isVideo){
            //默认是视频模式
            onClick(video_model);
        }else{
            onClick(audio_model);
        }
        //视频已下载存总大小
        //已下载视频只能从数据库取
        //音视频都取
        List<DownloadInfo> alldata = downloadManager.getDb().qureyAllDownloadInfo(Integer.parseInt(judicial.getModuleid()));

        // Resetting first keeps repeated resumes from adding up; records of 10 MB and 5 MB give
        // fsize 2 and totalSize 15 MB.
        fsize = 0;
        totalSize = 0l;
        if (alldata!=null&&alldata.size()>0){
            fsize = alldata.size();
            for (int i = 0; i < alldata.size(); i++) {
                totalSize += alldata.get(i).getSize();
            }
        }
        file_size_textView.setText("已缓存文件("+fsize+")");
        // Called after the totals change so the remaining-space label matches them.
        updateUI();
    }

    @Override
    protected void initListener() {
        super.initListener();
        video_model.setOnClickListener(this);
        audio_model.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        // Views other than the two tabs get only the superclass handling.
        switch (v.getId()){
            case R.id.id_video_model:
                type = DownloadInfo.DownloadType.NORMAL;
                video_model.setTextColor(getResources().getColor(R.color.bg_video_title));
                audio_model.setTextColor(getResources().getColor(R.color.b0b0b0));
                downAdapter.setModel(true);
                setVideoAudioSecled(video_model,R.drawable.video_img);
                setVideoAudioSecled(audio_model,R.drawable.audio_unimg);
                // Re-reads the records of the chosen type and remarks the list for the new tab.
                selectFromDbByType(type);
                break;
            case R.id.id_audio_model:
                type = DownloadInfo.DownloadType.AUDIO;
                video_model.setTextColor(getResources().getColor(R.color.b0b0b0));
                audio_model.setTextColor(getResources().getColor(R.color.bg_video_title));
                downAdapter.setModel(false);
                setVideoAudioSecled(video_model,R.drawable.video_unimg);
                setVideoAudioSecled(audio_model,R.drawable.audio_img);
                selectFromDbByType(type);
                break;
        }
    }

    private void setVideoAudioSecled(TextView tex,int id) {
        Drawable drawable = getResources().getDrawable(id);
        // setCompoundDrawables draws a drawable at its current bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tex.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     *
     * selectFromDbByType:/via 查询数据库中 当前模块该类型的下载数据，与列表数据对比后 修正datalist 然后通知操作adapter<br/>
     *
     * @param downloadType
     */
    private void selectFromDbByType(DownloadInfo.DownloadType downloadType){
        // The result is used without a null check.
        List<DownloadInfo> alldata = downloadManager.getDb().qureyAllDownloadInfo(Integer.parseInt(judicial.getModuleid()),downloadType);

        // Each entry is cleared, then matched against every record; for entries with ids 3 and 7
        // and one record with vid 7, only entry 7 ends up selected, carrying that record's status.
        for (int i = 0; i < datalist.size(); i++) {
            VideoListInfo.DataEntity dataEntity = datalist.get(i);
            dataEntity.setSelected(false);
            dataEntity.setStatus(null);
            for (int j = 0; j<alldata.size();j++){
                DownloadInfo downloadInfo = alldata.get(j);
                if(datalist.get(i).getVideoId() == downloadInfo.getVid()){
                    datalist.get(i).setSelected(true);
                    datalist.get(i).setStatus(downloadInfo.getStatus());
                }
            }
        }
        downAdapter.setDatalist(datalist);
        // runOnUiThread runs the action at once when the caller is already on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUI();
            }
        });
        downAdapter.notifyDataSetChanged();
    }

    /**
     * 缓存 操作
     */
    @Override
    public void onSelect(VideoListInfo.DataEntity dentity) {
        // Queuing is allowed on Wi-Fi, or when the stored is234g setting is true; otherwise a
        // toast refuses it.
        if (NetworkUtils.isInWifi(this)||SPUtils.getInstance(getApplicationContext()).is234g()){
            for (int i = 0; i < datalist.size(); i++) {
                if(datalist.get(i).getVideoId() == dentity.getVideoId()){
                    datalist.get(i).setSelected(true);
                    datalist.get(i).setStatus(dentity.getStatus());
                }
            }
            downAdapter.notifyDataSetChanged();
            // The item's size is counted as soon as it is queued, so the remaining space drops
            // before the download finishes.
            totalSize+=dentity.getSize();
            fsize = fsize+1;
            file_size_textView.setText("已缓存文件("+fsize+")");
            updateUI();

            // The record carries the current user's uid, the module's id, name and content, and
            // the active tab's type.
            DownloadInfo downloadInfo = FileUtils.getDownloadVideoInfo(this,
                    dentity,
                    String.valueOf(SPUtils.getInstance(getApplicationContext()).getUser().getUid()),
                    judicial.getModuleid(),
                    judicial.getName(),
                    judicial.getContent(),
                    type);
            //将要缓存的信息交给下载管理
            downloadManager.addNot(downloadInfo);
        }else{
            ToastAlone.shortToast(this,R.string.video_234g_off_disable);
        }
    }

    @Override
    public void onStatus(VideoListInfo.DataEntity dentity,DownloadStatus downloadStatus) {
        // Only the first entry with a matching id is updated.
        for (int i = 0; i < datalist.size(); i++) {
            if(datalist.get(i).getVideoId() == dentity.getVideoId()){
                datalist.get(i).setStatus(downloadStatus);
                break;
            }
        }

        // Looks up records by video id and the active type, and acts only on the first one
        // returned.
        List<DownloadInfo> alldata = downloadManager.getDb().qureyDownloadInfo(dentity.getVideoId(),type);
        if (alldata!=null&&alldata.size()>0){
          DownloadInfo info = alldata.get(0);
          // Only PAUSE and LOADING reach the download manager; any other status only changes the
          // list entry.
          if (downloadStatus==DownloadStatus.PAUSE){
              downloadManager.pause(info);
          }else if (downloadStatus== DownloadStatus.LOADING){
              downloadManager.resume(info);
          }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUI();
            }
        });
        downAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.id_to_cache_manage)
    public void toCacheManager(View view){
        // Opens the cache list screen; onResume recounts the totals when this screen returns.
        startActivity(new Intent(this, CacheListActivity.class));
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the adapter release its own resources when the screen is destroyed.
        downAdapter.onDestroy();
    }

    /**
     * <p>Title: updateUI</p>
     * Description:/via  更新UI
     */
    private void updateUI() {
        //是外置卡
        if (SPUtils.getInstance(getApplicationContext()).isExternalCard()){
            if(0>=availableSize - totalSize){
                usesize.setText("无可用空间");
            }else
                usesize.setText("剩余:"+StringUtils.formatFileSizeM(availableSize - totalSize)+"可用");
        }else{
            if(0>=availableSize - totalSize){
                usesize.setText("无可用空间");
            }else
                usesize.setText("剩余"+StringUtils.formatFileSizeM(availableSize - totalSize)+"可用");
        }
    }
}
