/*
 * Shows a list of DownloadInfo entries in a RecyclerView, each row with its name, formatted size,
 * a flag icon and, in edit mode, a selection checkbox. Row clicks go through the adapter's own
 * onClick, which reads the DownloadInfo stored as the row's tag during binding and passes it to
 * the registered OnItemClickListener. Selection state is kept on each DownloadInfo: the checkbox
 * toggles it and getIsSelectAll reads it back. setEditModel, setData and the checkbox toggle each
 * call notifyDataSetChanged so every row rebinds with the new state, while setModel takes effect
 * on the next bind.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.DownloadInfo;
import com.draremex.sifaapplication.utils.StringUtils;

import java.util.List;

/***
 * 缓存课程是视频的页面的adapter
 */
public class LiveDownloadedAdapter extends RecyclerView.Adapter<LiveDownloadedAdapter.VideoHolder>
        implements View.OnClickListener {

    private Context mContext;
    private List<DownloadInfo> downloadInfoList;
    /**
     * When true, rows show the checkbox layout and hide the flag icon; it starts false.
     */
    private boolean isEditModel;
    private OnItemClickListener onItemClickListener;
    /**
     * Chooses the icon for rows that are not playing: the video icon when true, the audio icon
     * when false.
     */
    private boolean isVideo = true;

    /**
     * Only the reference is stored, so items the caller later adds to this same list appear once
     * the adapter is notified.
     */
    public LiveDownloadedAdapter(Context mContext, List<DownloadInfo> videoCacheList) {
        this.mContext = mContext;
        this.downloadInfoList = videoCacheList;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_downloaded, parent, false);
        // The adapter is the one listener for every row; it finds the clicked item from the tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        final DownloadInfo downloadInfo = downloadInfoList.get(position);
        holder.videoName.setText(downloadInfo.getName());
        holder.videoSize.setText(StringUtils.formatFileSize(downloadInfo.getSize()));
        // Both branches set both views, so a recycled holder never keeps the other mode's
        // visibility; exactly one of checkbox layout and flag is shown.
        if (isEditModel) {
            holder.checkboxLayout.setVisibility(View.VISIBLE);
            holder.ivFlag.setVisibility(View.GONE);
        } else {
            holder.checkboxLayout.setVisibility(View.GONE);
            holder.ivFlag.setVisibility(View.VISIBLE);
        }

        // A playing item gets audio_img and the highlighted title colour whatever isVideo is; only
        // idle rows depend on isVideo.
        if (downloadInfo.isPlay()) {
            holder.ivFlag.setImageResource(R.drawable.audio_img);
            holder.videoName.setTextColor(mContext.getResources().getColor(R.color.bg_video_title));
        } else {
            if (isVideo) {
                holder.ivFlag.setImageResource(R.drawable.video_unimg);

            } else {
                holder.ivFlag.setImageResource(R.drawable.audio_unimg);
            }
            holder.videoName.setTextColor(mContext.getResources().getColor(R.color.c57f7f7));
        }

        if (downloadInfo.isSelected()) {
            holder.ivCheckbox.setImageResource(R.drawable.cache_selection);
        } else {
            holder.ivCheckbox.setImageResource(R.drawable.cache_select_default);
        }

        // A new listener is attached on every bind, so a recycled holder never toggles the item it
        // showed before. The toggle flips the captured item's flag and rebinds all rows so the
        // checkbox image follows.
        holder.ivCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadInfo.setIsSelected(!downloadInfo.isSelected());
                notifyDataSetChanged();
            }

        });

        // onClick reads this tag back; without it the listener would receive null.
        holder.itemView.setTag(downloadInfo);
    }


    @Override
    public int getItemCount() {
        return downloadInfoList.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before it is dispatched.
        VdsAgent.onClick(this, view);
        if (onItemClickListener != null) {
            // The listener gets the row's DownloadInfo, not its position.
            onItemClickListener.setOnDownloadListener((DownloadInfo) view.getTag());
        }
    }

    public void setModel(boolean isVideo) {
        this.isVideo = isVideo;
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.id_video_size)
        TextView videoSize;
        @Bind(R.id.id_video_name)
        TextView videoName;
        @Bind(R.id.tv_check_box)
        RelativeLayout checkboxLayout;
        @Bind(R.id.tv_check)
        ImageView ivCheckbox;
        @Bind(R.id.iv_flag)
        ImageView ivFlag;

        public VideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setEditModel(boolean show) {
        isEditModel = show;
        notifyDataSetChanged();
    }

    public boolean isEditModel() {
        return isEditModel;
    }

    /**
     * Swaps the list reference; item count and binding use the new list after the rebind.
     */
    public void setData(List<DownloadInfo> downloadInfoList) {
        this.downloadInfoList = downloadInfoList;
        notifyDataSetChanged();
    }

    public void setOnDownloadListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void setOnDownloadListener(DownloadInfo downloadInfo);
    }

    /**
     * True only when every item is selected; a null or empty list also gives true. The loop stops
     * at the first unselected item, e.g. selections [true, false, true] give false after index 1.
     */
    public boolean getIsSelectAll() {
        boolean result = true;
        if (downloadInfoList != null && downloadInfoList.size() > 0) {
            for (int i = 0; i < downloadInfoList.size(); i++) {
                result &= downloadInfoList.get(i).isSelected();
                if (!result)
                    break;
            }
        }
        return result;
    }

}
