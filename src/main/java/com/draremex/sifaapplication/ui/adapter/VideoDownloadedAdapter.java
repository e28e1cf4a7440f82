/*
 * Lists downloaded items with their name and formatted size, and has an edit mode that swaps each
 * row's flag icon for a selection checkbox. Selection is kept on each DownloadInfo: tapping a
 * checkbox flips it and rebinds every row, and getIsSelectAll reads it back. Row taps reach the
 * adapter's own onClick, which takes the DownloadInfo stored as the row's tag during binding and
 * hands it to the listener. setModel picks video or audio icons for items that are not playing.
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

public class VideoDownloadedAdapter extends RecyclerView.Adapter<VideoDownloadedAdapter.VideoHolder> implements View.OnClickListener {
    private Context mContext;
    private List<DownloadInfo> downloadInfoList;
    private OnItemClickListener onItemClickListener;
    private boolean isEditModel;
    /**
     * Until setModel(false) is called, items that are not playing show the video icon.
     */
    private boolean isVideo = true;

    public VideoDownloadedAdapter(Context context, List<DownloadInfo> downloadInfoList) {
        this.mContext = context;
        this.downloadInfoList = downloadInfoList;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_downloaded, parent, false);
        // The adapter itself handles row taps; onClick relies on the tag that onBindViewHolder
        // sets.
        view.setOnClickListener(this);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        final DownloadInfo downloadInfo = downloadInfoList.get(position);
        holder.videoName.setText(downloadInfo.getName());
        holder.videoSize.setText(StringUtils.formatFileSize(downloadInfo.getSize()));
        if (isEditModel) {
            holder.checkboxLayout.setVisibility(View.VISIBLE);
            holder.ivFlag.setVisibility(View.GONE);
        } else {
            holder.checkboxLayout.setVisibility(View.GONE);
            holder.ivFlag.setVisibility(View.VISIBLE);
        }
        // A playing item always shows the same icon and highlight colour, whatever isVideo is set
        // to.
        if(downloadInfo.isPlay()){
            holder.ivFlag.setImageResource(R.drawable.audio_img);
            holder.videoName.setTextColor(mContext.getResources().getColor(R.color.bg_video_title));
        }else{
            if(isVideo){
                holder.ivFlag.setImageResource(R.drawable.video_unimg);
            }else{
                holder.ivFlag.setImageResource(R.drawable.audio_unimg);
            }
            holder.videoName.setTextColor(mContext.getResources().getColor(R.color.c57f7f7));
        }
        if (downloadInfo.isSelected()) {
            holder.ivCheckbox.setImageResource(R.drawable.cache_selection);
        } else {
            holder.ivCheckbox.setImageResource(R.drawable.cache_select_default);
        }
        // A new listener is attached on each bind and captures this row's item;
        // notifyDataSetChanged then rebinds all rows so the checkbox images show the new
        // selection.
        holder.ivCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadInfo.setSelected(!downloadInfo.isSelected());
                notifyDataSetChanged();
            }
        });
        // onClick casts this tag back to DownloadInfo to identify the tapped item.
        holder.itemView.setTag(downloadInfo);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because the constructor and setData store whatever they are
        // given.
        return downloadInfoList.size();
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // The tap is reported to VdsAgent before the listener is called.
        VdsAgent.onClick(this, v);
        if (onItemClickListener != null) {
            onItemClickListener.setOnDownloadListener((DownloadInfo) v.getTag());
        }
    }

    public void setModel(boolean isVideo){
        // This does not notify the adapter, so rows already bound keep their icons until they are
        // rebound.
        this.isVideo =isVideo;
    }

    public class VideoHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_check)
        ImageView ivCheckbox;
        @Bind(R.id.iv_flag)
        ImageView ivFlag;
        @Bind(R.id.id_video_name)
        TextView videoName;
        @Bind(R.id.id_video_size)
        TextView videoSize;
        @Bind(R.id.tv_check_box)
        RelativeLayout checkboxLayout;

        public VideoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setEditModel(boolean editModel) {
        this.isEditModel = editModel;
        // Rebinding all rows shows or hides the checkbox and flag views for the new mode.
        notifyDataSetChanged();
    }

    public boolean isEditModel() {
        return isEditModel;
    }
    public void setData(List<DownloadInfo> downloadInfoList){
        this.downloadInfoList = downloadInfoList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void setOnDownloadListener(DownloadInfo downloadInfo);
    }

    public void setOnDownloadListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Returns true only if every item is selected, and also for a null or empty list; for example,
     * items selected, unselected, selected give false, and the loop stops at the second item.
     */
    public boolean getIsSelectAll(){
        if(downloadInfoList !=null&&downloadInfoList.size()>0){
            boolean isSelectAll = true;
            for(int i=0;i<downloadInfoList.size();i++){
                isSelectAll = isSelectAll&downloadInfoList.get(i).isSelected();
                if(!isSelectAll){
                    break;
                }
            }
            return isSelectAll;
        }else{
            return true;
        }
    }
}
