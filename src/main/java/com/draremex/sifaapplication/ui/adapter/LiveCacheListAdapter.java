/*
 * Lists cached live content. A row whose otherStatus is 1 is the "in progress" row: it shows the
 * name and percent of firstDownInfo and that row's own video count. Every other row shows its
 * goods name and the number of live downloads stored for that goods id.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.common.DownloadManager;

/**
 * 直播缓存列表: 第一行为"正在缓存"(otherStatus 为 1, 显示正在下载的第一个回放及进度), 其余每个商品一行
 */
public class LiveCacheListAdapter extends CustomBaseAdapter<DownloadInfo> {
    private DownloadManager downloadManager;
    private DownloadInfo firstDownInfo;

    public LiveCacheListAdapter(Context context, DownloadManager downloadManager) {
        super(context);
        this.downloadManager = downloadManager;
    }

    /**
     * Does not redraw the list; the caller must call notifyDataSetChanged for the new name and
     * percent to appear.
     */
    public void setFirstDownInfo(DownloadInfo firstDownInfo) {
        this.firstDownInfo = firstDownInfo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_live_cache, parent, false);
        }
        DownloadInfo info = getData(position);
        TextView name = (TextView) convertView.findViewById(R.id.id_video_name);
        TextView count = (TextView) convertView.findViewById(R.id.id_video_size);
        ProgressBar progress = (ProgressBar) convertView.findViewById(R.id.id_progress);
        if (info.getOtherStatus() == 1) {
            // 正在缓存
            name.setText(firstDownInfo == null ? "正在缓存" : "正在缓存：" + firstDownInfo.getName());
            count.setText(info.getDownloadVideoCount() + "个");
            progress.setVisibility(View.VISIBLE);
            // With no firstDownInfo set, the bar shows 0.
            progress.setProgress(firstDownInfo == null ? 0 : firstDownInfo.getPrecent());
        } else {
            name.setText(info.getGoodsName());
            // Queries the download database each time the row is drawn. The goods id is turned
            // into a string by concatenating it with "".
            count.setText(downloadManager.getDb().queryAllLiveDownloadInfo("" + info.getGoodsId(), DownloadInfo.DownloadType.LIVE).size() + "个");
            // Hidden, so a recycled row that was the in-progress row does not keep its bar.
            progress.setVisibility(View.GONE);
        }
        return convertView;
    }
}
