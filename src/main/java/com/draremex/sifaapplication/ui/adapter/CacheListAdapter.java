/*
 * Builds rows for a video-cache list from DownloadInfo items. A row whose otherStatus is 1 shows
 * the in-progress count and the entry set through setFirstDownInfo. Every other row shows a
 * module's name and content, plus the count and total size of its finished downloads, read from
 * the download database each time the row is drawn.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.utils.StringUtils;

/**
 * 视频缓存: 每个模块一行(已缓存的个数和大小); otherStatus为1的一行是"正在缓存", 显示当前下载的那个
 */
public class CacheListAdapter extends CustomBaseAdapter<DownloadInfo> {
    private DownloadManager downloadManager;
    /**
     * Set from outside; while it is null the otherStatus 1 row shows an empty info line.
     */
    private DownloadInfo firstDownInfo;

    public CacheListAdapter(Context context, DownloadManager downloadManager) {
        super(context);
        this.downloadManager = downloadManager;
    }

    public void setFirstDownInfo(DownloadInfo firstDownInfo) {
        this.firstDownInfo = firstDownInfo;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused and only inflated when none is given.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_cache_list, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.id_cache_name);
        TextView info = (TextView) convertView.findViewById(R.id.id_cache_info);
        DownloadInfo data = getData(position);
        if (data.getOtherStatus() == 1) {
            name.setText("正在缓存(" + data.getDownloadVideoCount() + ")");
            // Concatenation binds tighter than ?:, so a null entry gives "" and otherwise a line
            // such as name, a space, then "45%".
            info.setText(firstDownInfo == null ? "" : firstDownInfo.getName() + " " + firstDownInfo.getPrecent() + "%");
        } else {
            int count = 0;
            long size = 0;
            // Example: entries finished with sizes 10 and 5 plus one unfinished give count 2 and
            // size 15, shown as "2个文件 " plus the formatted size.
            for (DownloadInfo done : downloadManager.getDb().qureyAllDownloadInfo(data.getModuleId())) {
                if (done.getFinish() == 1) {
                    count++;
                    size += done.getSize();
                }
            }
            name.setText(data.getModuleName() + " " + data.getContent());
            info.setText(count + "个文件 " + StringUtils.formatFileSizeM(size));
        }
        return convertView;
    }
}
