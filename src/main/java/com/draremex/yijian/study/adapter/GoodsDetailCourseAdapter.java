/*
 * Shows the live lessons of a goods module as a RecyclerView list. Each row shows the name, date,
 * time span, speaker and a 1-based number, and it gets a status label from status and
 * webcast.playbackItems. The row at the index given to setPosition is highlighted and reveals the
 * lecture and live-entry areas. Tapping a row passes its position to the registered
 * LiveItemClickListener. Tapping the live entry builds a LiveCourse with getLiveCourse and opens
 * LiveActivity with it and the goods data.
 */
package com.draremex.yijian.study.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alipay.android.phone.mrpc.core.NetworkUtils;
import com.draremex.yijian.R;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.yijian.study.goods.bean.LiveGoods;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.utils.TimeUtils;
import com.draremex.yijian.video.activity.LiveActivity;
import com.draremex.yijian.video.bean.PlayBack;
import com.draremex.yijian.widget.EmailWriteDialog;

import java.util.ArrayList;

/**
 * Des: 商品详情页适配器
 */
public class GoodsDetailCourseAdapter extends RecyclerView.Adapter<GoodsDetailCourseAdapter.ViewHolder> implements View.OnClickListener{

    private Context mContext;
    /**
     * The adapter keeps its own list, so after setData it holds the caller's elements but not the
     * caller's list object.
     */
    private ArrayList<LiveVo> courseList = new ArrayList<>();
    private LiveItemClickListener liveItemClickListener;

    /**
     * Passed to LiveActivity as the GOODS_DATA_BEAN extra, and it is still null if setGoodsInfo
     * was never called.
     */
    private LiveGoods.DataEntity goods;     //模块商品安下详细信息

    //当前选中模块中课程
    private int indexs = -1;

    public void setGoodsInfo(LiveGoods.DataEntity data){
        this.goods = data;
    }

    /**
     * The constructor copies the given list without notifying, since no observer is attached yet.
     */
    public GoodsDetailCourseAdapter(Context context, ArrayList<LiveVo> courseList){
        mContext = context;
        addModuleToList(courseList);
    }

    public void setData(ArrayList<LiveVo> liveCourseList){
        addModuleToList(liveCourseList);
        this.notifyDataSetChanged();
    }

    /**
     * The list is cleared before the copy so rows from an earlier call never stay. A null argument
     * makes addAll throw.
     */
    private void addModuleToList(ArrayList<LiveVo> liveCourseList){
        courseList.clear();
        courseList.addAll(liveCourseList);
    }

    /**
     * Only stores the selection, so the caller must refresh the adapter for the highlight to move.
     * The initial -1 matches no row.
     */
    public void setPosition(int position){
        indexs = position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_study_live_course_child_list, parent, false);
        // The adapter handles clicks on the whole row itself and reads the position from the tag
        // set at the end of onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final LiveVo liveCourse = courseList.get(position);
        holder.course_name.setText(liveCourse.liveName);
        holder.day_time.setText(TimeUtils.getFormatDate(liveCourse.liveStartTime));
        holder.hour_time.setText(TimeUtils.getFormatDate4(liveCourse.liveStartTime) + "  " + TimeUtils.getHM(liveCourse.liveStartTime) + "--" + TimeUtils.getHM(liveCourse.liveEndTime));
        holder.course_teacher_name.setText(liveCourse.speaker);
        // Positions are 0-based, so the first row shows "1".
        holder.tv_course_position.setText((position + 1) + "");

        //设置点击状态
        if (indexs == position) {
            // Every branch below sets both visibility and background, because recycled holders
            // keep state from their last bind.
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.study_goods_live_course_module_click_top_bg_color));
            //设置讲义是否显示
            if (!TextUtils.isEmpty(liveCourse.lectureUrl)) {
                // The lecture entry appears only on the selected row and only when lectureUrl is
                // non-empty.
                holder.look_sp_layout.setVisibility(View.VISIBLE);
            } else {
                holder.look_sp_layout.setVisibility(View.GONE);
            }
            //左侧如果播放底图亮起来,支持回放和直播
            holder.in_live_layout.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.study_goods_live_course_module_child_bg_color));
            holder.in_live_layout.setVisibility(View.GONE);
            holder.look_sp_layout.setVisibility(View.GONE);
        }
        //设置回放状态
        if (liveCourse.status == 2 && liveCourse.webcast.playbackItems != null && liveCourse.webcast.playbackItems.size() > 0) {
            // The branches cover status 2 or 0 with null or non-empty playbackItems. An empty
            // non-null list or any other status falls to the last branch, which clears the
            // label's text and style.
            holder.live_status.setText("回放");
            holder.live_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_lived));
            holder.live_status.setTextColor(mContext.getResources().getColor(R.color.study_live_status_lived_text_color));
        } else if (liveCourse.status == 2 && liveCourse.webcast.playbackItems == null) {
            // A finished lesson with no playback list hides the live entry even on the selected
            // row, overriding the VISIBLE set above.
            holder.live_status.setText("");
            holder.live_status.setBackground(new BitmapDrawable());
            holder.live_status.setTextColor(mContext.getResources().getColor(R.color.study_goods_list_item_bottom_line_color));
            holder.in_live_layout.setVisibility(View.GONE);
        } else if (liveCourse.status == 0 && liveCourse.webcast.playbackItems == null) {
            // Status 0 shows "not started" only while the start time is in the future. For
            // example, a start one minute ago shows the live label whatever the end time is.
            if (liveCourse.liveStartTime > System.currentTimeMillis()) {
                holder.live_status.setText("直播未开始");
                holder.live_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_live_un));
                holder.live_status.setTextColor(mContext.getResources().getColor(R.color.study_live_status_unliving_text_color));
            } else {
                holder.live_status.setText("直播中");
                holder.live_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_liveing));
                holder.live_status.setTextColor(mContext.getResources().getColor(R.color.study_live_status_living_text_color));
            }
        } else if (liveCourse.status == 0 && liveCourse.webcast.playbackItems != null && liveCourse.webcast.playbackItems.size() > 0) {
            holder.live_status.setText("回放");
            holder.live_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_lived));
            holder.live_status.setTextColor(mContext.getResources().getColor(R.color.study_live_status_lived_text_color));
        } else {
            holder.live_status.setText("");
            holder.live_status.setBackground(new BitmapDrawable());
            holder.live_status.setTextColor(mContext.getResources().getColor(R.color.study_goods_list_item_bottom_line_color));
        }

        // New listeners are attached on every bind, so each click acts on the lesson bound at that
        // moment, not on a recycled holder's earlier data.
        holder.look_sp_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(liveCourse.lectureUrl)){
                    // The dialog gets the lesson id and name, not the lecture URL.
                    EmailWriteDialog dialog = new EmailWriteDialog(mContext,liveCourse.liveId,liveCourse.liveName);
                    dialog.show();
                }else{
                    Toast.makeText(mContext, "暂无讲义", Toast.LENGTH_LONG).show();
                }
            }
        });

        holder.in_live_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check uses the NetworkUtils imported from
                // com.alipay.android.phone.mrpc.core.
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext, "请检查网络", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The three launching branches match the status-label cases. Status 2 with a null
                // list, any empty list, or any other status opens nothing.
                if (liveCourse.status == 2 && liveCourse.webcast.playbackItems != null
                        && liveCourse.webcast.playbackItems.size() > 0) {//直播结束，有回放
                    LiveCourse course = getLiveCourse(liveCourse, liveCourse.subjectName);
                    Intent intent = new Intent(mContext, LiveActivity.class);
                    // isLive false opens a recording, and the status-0 branch with a null list
                    // passes true for a live stream.
                    intent.putExtra("isLive", false);
                    intent.putExtra("liveInfo", course);
                    intent.putExtra("GOODS_DATA_BEAN",goods);
                    mContext.startActivity(intent);
                } else if (liveCourse.status == 0 && liveCourse.webcast.playbackItems == null) {//直播中，跳转到直播播放
                    LiveCourse course = getLiveCourse(liveCourse, liveCourse.subjectName);
                    Intent intent = new Intent(mContext, LiveActivity.class);
                    intent.putExtra("isLive", true);
                    intent.putExtra("liveInfo", course);
                    intent.putExtra("GOODS_DATA_BEAN",goods);
                    mContext.startActivity(intent);
                } else if (liveCourse.status == 0 && liveCourse.webcast.playbackItems != null
                        && liveCourse.webcast.playbackItems.size() > 0) {//只有回放
                    LiveCourse course = getLiveCourse(liveCourse, liveCourse.subjectName);
                    Intent intent = new Intent(mContext, LiveActivity.class);
                    intent.putExtra("isLive", false);
                    intent.putExtra("liveInfo", course);
                    intent.putExtra("GOODS_DATA_BEAN",goods);
                    mContext.startActivity(intent);
                }
            }
        });
        // The position is stored as a boxed Integer, which onClick below unboxes.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        // Reading webcast in onBindViewHolder requires every LiveVo to have a non-null webcast.
        return courseList.size();
    }

    /**
     * ButterKnife binds each annotated field to the view with that id in the inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.id_course_name)
        TextView course_name;
        @Bind(R.id.id_course_time_day)
        TextView day_time;
        @Bind(R.id.id_course_time_hour)
        TextView hour_time;
        @Bind(R.id.id_course_teacher_name)
        TextView course_teacher_name;

        @Bind(R.id.id_in_live)
        LinearLayout in_live_layout;
        @Bind(R.id.id_live_status)
        TextView live_status;
        @Bind(R.id.id_look_sp)
        LinearLayout look_sp_layout;

        @Bind(R.id.tv_course_position)
        TextView tv_course_position;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onClick(View v) {
        if (liveItemClickListener != null) {
            // The cast unboxes the Integer stored by onBindViewHolder.
            liveItemClickListener.setItemClickListener(v,(int)v.getTag());
        }
    }

    public interface LiveItemClickListener {
        void setItemClickListener(View view, int position);
    }

    public void setLiveItemClickListener(LiveItemClickListener liveItemClickListener) {
        this.liveItemClickListener = liveItemClickListener;
    }

    /**
     * Copies the lesson's ids, times, webcast id and token into a LiveCourse. When playback items
     * exist, playBackList gets one entry built from the first item only. With no items,
     * playBackList is left unset.
     */
    private LiveCourse getLiveCourse(LiveVo liveCourse, String subjectName) {
        LiveCourse course = new LiveCourse();
        course.liveId = liveCourse.liveId;
        course.liveName = liveCourse.liveName;
        course.subjectId = liveCourse.subjectId;
        course.subjectName = subjectName;
        course.startTime = liveCourse.liveStartTime;
        course.endTime = liveCourse.liveEndTime;
        course.webcastId = liveCourse.webcast.genseeId;
        course.token = liveCourse.webcast.studentToken;
        course.hasPlayBack = liveCourse.webcast.playBack;
        PlayBack back = new PlayBack();
        if (liveCourse.webcast.playbackItems != null && liveCourse.webcast.playbackItems.size() > 0) {
            back.token = liveCourse.webcast.playbackItems.get(0).playbackToken;
            back.webcastId = liveCourse.webcast.playbackItems.get(0).playbackUrlId;
            ArrayList<PlayBack> list = new ArrayList<PlayBack>();
            list.add(back);
            course.playBackList = list;
        }
        return course;
    }

}
