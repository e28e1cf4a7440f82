/*
 * Lists videos, or their audio, for caching. Each row shows its size for the current mode and its
 * download state. Taps hand the entry to the OnDownloadListener: an uncached entry is selected, a
 * paused one resumed and a loading one paused. Progress comes back as DownloadInfo events on the
 * default EventBus; matching entries are updated in place and the list is redrawn. Because the
 * adapter registers with the bus in its constructor, onDestroy must be called when the screen ends
 * so the bus stops holding it.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.bean.video.DownloadStatus;
import com.draremex.sifaapplication.bean.video.VideoListInfo;
import com.draremex.sifaapplication.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 选择要缓存的视频(音频): 点未缓存的一行开始缓存, 点下载中的暂停, 点暂停的继续; 下载进度来自DownloadManager的事件
 */
public class VideoListDownAdapter extends RecyclerView.Adapter<VideoListDownAdapter.ViewHolder> {
    private Context mContext;
    private List<VideoListInfo.DataEntity> datalist;
    private boolean model = true;
    private OnDownloadListener onDownloadListener;

    public VideoListDownAdapter(Context context, List<VideoListInfo.DataEntity> datalist) {
        mContext = context;
        this.datalist = datalist;
        // Registering here means each instance stays on the bus until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    public void setModel(boolean model) {
        this.model = model;
    }

    public void setDatalist(List<VideoListInfo.DataEntity> datalist) {
        // Does not redraw the list; the caller must call notifyDataSetChanged.
        this.datalist = datalist;
    }

    public void setOnDownloadListener(OnDownloadListener onDownloadListener) {
        this.onDownloadListener = onDownloadListener;
    }

    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so it can change the entries and redraw the list directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadEvent(DownloadInfo info) {
        // Events for the other mode are ignored; for example, AUDIO events are dropped while model
        // is true.
        DownloadInfo.DownloadType type = model ? DownloadInfo.DownloadType.NORMAL : DownloadInfo.DownloadType.AUDIO;
        if (info.getType() != type) {
            return;
        }
        // Every entry whose video id matches is updated, with a redraw for each match.
        for (VideoListInfo.DataEntity data : datalist) {
            if (data.getVideoId() == info.getVid()) {
                data.setSelected(true);
                data.setStatus(info.getStatus());
                data.setProgress(info.getPrecent());
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_list_down, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VideoListInfo.DataEntity data = datalist.get(position);
        holder.name.setText(data.getVideoName());
        holder.size.setText(StringUtils.formatFileSize(model ? data.getSize() : data.getAudioSize()));
        DownloadStatus status = data.getStatus();
        // A null status means the entry has never been queued, so the row offers "缓存".
        if (status == null) {
            holder.status.setText("缓存");
        } else if (status == DownloadStatus.DONE) {
            holder.status.setText("已缓存");
        } else if (status == DownloadStatus.PAUSE) {
            holder.status.setText("暂停");
        } else {
            // Any status other than null, DONE or PAUSE shows progress; for example, 42 shows
            // "下载中42%".
            holder.status.setText("下载中" + data.getProgress() + "%");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDownloadListener == null) {
                    return;
                }
                // Reads the status at tap time, not at bind time, so a tap sees changes made by
                // events since the row was drawn.
                DownloadStatus status = data.getStatus();
                if (status == null) {
                    // Marks the entry LOADING before handing it over, so a second tap before any
                    // event arrives takes the pause branch instead of selecting the entry again.
                    data.setStatus(DownloadStatus.LOADING);
                    onDownloadListener.onSelect(data);
                } else if (status == DownloadStatus.PAUSE) {
                    // The entry's status is left as it is; it changes when the next download event
                    // arrives. DONE entries ignore taps.
                    onDownloadListener.onStatus(data, DownloadStatus.LOADING);
                } else if (status != DownloadStatus.DONE) {
                    onDownloadListener.onStatus(data, DownloadStatus.PAUSE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 while datalist is null.
        return datalist == null ? 0 : datalist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView size;
        TextView status;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.id_video_name);
            size = (TextView) itemView.findViewById(R.id.id_video_size);
            status = (TextView) itemView.findViewById(R.id.id_video_status);
        }
    }

    public interface OnDownloadListener {
        void onSelect(VideoListInfo.DataEntity dentity);

        void onStatus(VideoListInfo.DataEntity dentity, DownloadStatus downloadStatus);
    }
}
