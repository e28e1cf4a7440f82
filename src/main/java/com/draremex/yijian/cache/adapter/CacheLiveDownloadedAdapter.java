/*
 * Shows downloaded live-class recordings in a RecyclerView, one row per DownloadInfo, and lets the
 * host CacheLiveDownloadedActivity switch rows between playback and multi-select. The activity
 * owns the edit flag, read through getEditStatus, and the selection count, rebuilt through
 * calcSelectedNum. The adapter only flips the selected flag on the shared DownloadInfo objects.
 * Each toggle redraws the whole list, so the checkbox images and the activity's count stay in
 * step. Outside edit mode, tapping a row starts LiveActivity as a replay of that recording.
 */
package com.draremex.yijian.cache.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.activity.CacheLiveDownloadedActivity;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.SpUtil;
import com.draremex.yijian.video.activity.LiveActivity;

import java.util.List;

public class CacheLiveDownloadedAdapter extends RecyclerView.Adapter<CacheLiveDownloadedAdapter.RecyclerHolder> {
    /**
     * Public and held by reference, so the activity can walk the same DownloadInfo objects to find
     * the selected ones.
     */
    public List<DownloadInfo> mDownloadInfoList;
    private Context mContext;
    private CacheLiveDownloadedActivity mActivity;
    private SpUtil spUtil;
    public CacheLiveDownloadedAdapter(Context context,CacheLiveDownloadedActivity activity){
        mContext=context;
        mActivity=activity;
        spUtil = SpUtil.getInstance(mContext);
    }
    /**
     * Replaces the list and redraws every row; passing null shows an empty list because
     * getItemCount treats null as zero.
     */
    public void setData(List<DownloadInfo> list){
        mDownloadInfoList=list;
        notifyDataSetChanged();
    }
    /**
     * ButterKnife binds each field from its id; the viewType argument is not read.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tv_video_name)
        TextView tv_video_name;/// 名称
        @Bind(R.id.tv_video_size)
        TextView tv_video_size;// 大小
        @Bind(R.id.iv_flag)
            ImageView iv_flag;/// 标志
        @Bind(R.id.ll_download_info)
        LinearLayout ll_download_info;

        @Bind(R.id.rl_check_box)
        RelativeLayout rl_check_box;

        @Bind(R.id.iv_check)
        ImageView iv_check;/// 选择框

        @Bind(R.id.ll_click_area)
        LinearLayout ll_click_area;

        public RecyclerHolder(View itemView,int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    @Override
    public int getItemCount() {
        return mDownloadInfoList == null ? 0 : mDownloadInfoList.size();
    }
    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cache_downloaded, parent, false);
        RecyclerHolder holder = new RecyclerHolder(itemView, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerHolder holder, int position) {
                // Name colour, flag icon and the hidden download info are reset on every bind
                // because RecyclerView reuses holders from other positions.
                final DownloadInfo info = mDownloadInfoList.get(position);
                holder.tv_video_name.setText(info.name);
                holder.tv_video_name.setTextColor(mContext.getResources().getColor(R.color.c57f7f7));
                holder.iv_flag.setImageResource(R.drawable.video_mode_default);
                holder.ll_download_info.setVisibility(View.GONE);
                // In edit mode the checkbox takes the flag icon's place, so exactly one of the two
                // is visible.
                if(mActivity.getEditStatus()){
                    holder.rl_check_box.setVisibility(View.VISIBLE);
                    holder.iv_flag.setVisibility(View.GONE);
                }else{
                    holder.rl_check_box.setVisibility(View.GONE);
                    holder.iv_flag.setVisibility(View.VISIBLE);
                }

                if(info.selected){
                    holder.iv_check.setImageResource(R.drawable.cache_checked);
                }else{
                    holder.iv_check.setImageResource(R.drawable.cache_unchecked);
                }
        // The listener captures this row's info, and each rebind replaces it, so a recycled holder
        // never toggles a stale item.
        holder.iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                info.selected=!info.selected;
                // notifyDataSetChanged redraws the check image from info.selected, and
                // calcSelectedNum follows so the activity's counter matches the new flag.
                notifyDataSetChanged();
                mActivity.calcSelectedNum();
            }
        });
        holder.ll_click_area.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(mActivity.getEditStatus()){
                    // Same toggle as the checkbox, so a tap anywhere on the row selects it while
                    // editing.
                    info.selected=!info.selected?true:false;
                    notifyDataSetChanged();
                    mActivity.calcSelectedNum();
                }else{
                    // Opens LiveActivity with isLive false, plus the recording's name, its liveId,
                    // and its parentId under the WATCH_ON_PC_LIVE_ID key.
                    Intent intent = new Intent(mActivity, LiveActivity.class);
                    intent.putExtra("isLive", false);
                    intent.putExtra("liveName", info.name);
                    intent.putExtra("liveId", info.liveId);
                    intent.putExtra("WATCH_ON_PC_LIVE_ID", info.parentId);
                    spUtil.getDownloadLivePath(info.liveId);
                    mActivity.startActivity(intent);
                }
            }
        });

    }
}
