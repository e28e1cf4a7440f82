/*
 * Lists downloaded course groups, one row per DownloadGroup, each with a built course title, video
 * and audio counts and total size. The public isEditMode flag switches the rows into a select
 * mode. setData takes the group list and a LinkedHashMap of module id to downloaded items, and
 * copies the map's keys in insertion order into mModuleList. Tapping a row either toggles the
 * group's isSelected and asks CacheVideoManageActivity to recount, or opens
 * CacheVideoDownloadedActivity with the module id at the group's index. The adapter is the one
 * click listener for all rows and finds each row through the position stored as its tag.
 */
package com.draremex.yijian.cache.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.yijian.R;
import com.draremex.yijian.cache.activity.CacheVideoDownloadedActivity;
import com.draremex.yijian.cache.activity.CacheVideoManageActivity;
import com.draremex.yijian.cache.bean.DownloadGroup;
import com.draremex.yijian.cache.bean.DownloadInfo;
import com.draremex.yijian.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class CacheVideoManageAdapter extends RecyclerView.Adapter<CacheVideoManageAdapter.RecyclerHolder> implements View.OnClickListener{
    /**
     * The only row type: getItemViewType always returns it, and the view setup handles only this
     * value.
     */
    private static final int ITEM_NORMAL = 2;
    /**
     * LinkedHashMap iterates in insertion order, and that order is what pairs each module id with
     * the group at the same position.
     */
    public LinkedHashMap<Integer, ArrayList<DownloadInfo>> mDownloadedInfoMap;
    public ArrayList<DownloadGroup> mDownloadGroupList;
    /**
     * Read on each bind and click; after changing it the caller must refresh the list to show or
     * hide the checkboxes.
     */
    public boolean isEditMode;
    private ArrayList<Integer> mModuleList;
    private Context mContext;
    private CacheVideoManageActivity mCacheVideoManageActivity;
    public CacheVideoManageAdapter(Context context,CacheVideoManageActivity activity){
        mContext=context;
        mCacheVideoManageActivity=activity;
    }
    /**
     * downloadedList must be non-null because its entrySet is read at once. No notify happens
     * here, so the caller refreshes the list afterwards. The map needs at least as many keys as
     * groupList has entries, since onClick indexes mModuleList by group position.
     */
    public void setData(ArrayList<DownloadGroup> groupList,LinkedHashMap<Integer, ArrayList<DownloadInfo>> downloadedList){
        mDownloadedInfoMap=downloadedList;
        mDownloadGroupList=groupList;
        mModuleList = new ArrayList<>();
        for (Map.Entry<Integer, ArrayList<DownloadInfo>> entry : mDownloadedInfoMap.entrySet()) {
            int moduleId = entry.getKey();
            mModuleList.add(moduleId);
        }
    }
    @Override
    public int getItemCount() {
        return (mDownloadGroupList == null) ? 0 : mDownloadGroupList.size();
    }
    @Override
    public int getItemViewType(int position) {
            return ITEM_NORMAL;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        switch (viewType) {
            case ITEM_NORMAL:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cache_manage, parent, false);
                break;
        }
        RecyclerHolder holder = new RecyclerHolder(itemView, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, final int position) {
        DownloadGroup downloadGroup = mDownloadGroupList.get(position);
        // These rows describe finished downloads, so the progress views are hidden and only the
        // total size is shown.
        holder.tv_count.setVisibility(View.GONE);
        holder.tv_current_size.setVisibility(View.GONE);
        holder.tv_total_size.setVisibility(View.GONE);
        holder.tv_speed.setVisibility(View.GONE);
        holder.ll_progress_root.setVisibility(View.GONE);
        holder.tv_download_size.setVisibility(View.VISIBLE);

        // An empty moduleName gives no year; otherwise "2016" if the name contains it and "2017"
        // for anything else, e.g. "Accounting" gives "2017".
        String yearStr = "";
        if (!TextUtils.isEmpty(downloadGroup.moduleName)) {
            if (downloadGroup.moduleName.contains("2016")) {
                yearStr = "2016";
            } else {
                yearStr = "2017";
            }
        }

        // The title is year + subject + kind, where kind is "案例课程" for integral courses and "精讲课程"
        // otherwise; year "2017", subject "Tax" and integralCourse true give "2017Tax案例课程".
        String courseName = "";
        if (downloadGroup.integralCourse) {
            if (TextUtils.isEmpty(downloadGroup.subjectName)) {
                courseName = yearStr + "案例课程";
            } else {
                courseName = yearStr + downloadGroup.subjectName + "案例课程";
            }
        } else {
            if (TextUtils.isEmpty(downloadGroup.subjectName)) {
                courseName = yearStr + "精讲课程";
            } else {
                courseName = yearStr + downloadGroup.subjectName + "精讲课程";
            }
        }

        holder.tv_name.setText(courseName);
        // For example, 3 videos and 1 audio show as "3个视频   1个音频".
        holder.tv_download_name.setText(downloadGroup.downloadedVideoNum + "个视频" + "   " + downloadGroup.downloadedAudioNum + "个音频");
        holder.tv_download_size.setText(StringUtils.formatFileSize(downloadGroup.downloadSize));

        if(isEditMode){
            holder.rl_check_box.setVisibility(View.VISIBLE);
            if(downloadGroup.isSelected){
                holder.iv_check.setImageResource(R.drawable.cache_checked);
            }else{
                holder.iv_check.setImageResource(R.drawable.cache_select_default);
            }
        }else{
            holder.rl_check_box.setVisibility(View.GONE);
        }
        // The tag is reset on every bind, so a recycled view always carries its current position
        // for the shared listener.
        holder.ll_click_area.setTag(position);
        holder.ll_click_area.setOnClickListener(this);


    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_click_area:
                int position=(int)v.getTag();
                if (isEditMode) {
                    mDownloadGroupList.get(position).isSelected = !mDownloadGroupList.get(position).isSelected;
                    // A full redraw updates the check image, and the activity then recounts the
                    // selected groups.
                    notifyDataSetChanged();
                    mCacheVideoManageActivity.calcSelectedNum();
                } else {
                    // from=2 and the module id matched by index tell CacheVideoDownloadedActivity
                    // what to list; the DownloadGroup travels as an extra too.
                    Intent intent = new Intent(mContext, CacheVideoDownloadedActivity.class);
                    intent.putExtra("from", 2);
                    intent.putExtra("module_id", mModuleList.get(position));

                    intent.putExtra("download_group", mDownloadGroupList.get(position));
                    mContext.startActivity(intent);

                }
                break;
        }
    }
    class RecyclerHolder extends RecyclerView.ViewHolder {

        ImageView iv_icon;
        TextView tv_name;
        TextView tv_count;
        TextView tv_current_size;
        TextView tv_total_size;
        ProgressBar pb_progress;
        TextView tv_download_name;
        TextView tv_download_size;
        TextView tv_speed;
        ImageView iv_icon_next;
        LinearLayout ll_click_area;
        LinearLayout ll_progress_root;
        RelativeLayout rl_check_box;
        ImageView iv_check;

        /**
         * For any viewType other than ITEM_NORMAL every field stays null.
         */
        public RecyclerHolder(View itemView, int viewType) {
            super(itemView);

            switch (viewType) {
                case ITEM_NORMAL:
                    iv_icon = (ImageView) itemView.findViewById(R.id.iv_download_icon);
                    tv_name = (TextView) itemView.findViewById(R.id.tv_downloading_name);
                    tv_count = (TextView) itemView.findViewById(R.id.tv_downloading_count);
                    tv_current_size = (TextView) itemView.findViewById(R.id.tv_downloading_current_size);
                    tv_total_size = (TextView) itemView.findViewById(R.id.tv_downloading_total_size);
                    pb_progress = (ProgressBar) itemView.findViewById(R.id.pb_downloading_progress);
                    tv_download_name = (TextView) itemView.findViewById(R.id.tv_download_name);
                    tv_download_size = (TextView) itemView.findViewById(R.id.tv_download_size);
                    tv_speed = (TextView) itemView.findViewById(R.id.tv_downloading_speed);
                    iv_icon_next = (ImageView) itemView.findViewById(R.id.iv_icon_next);
                    ll_click_area = (LinearLayout) itemView.findViewById(R.id.ll_click_area);
                    ll_progress_root = (LinearLayout) itemView.findViewById(R.id.ll_progress_root);

                    rl_check_box = (RelativeLayout) itemView.findViewById(R.id.rl_check_box);
                    iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
                    break;
            }

        }
    }

}
