/*
 * Lists live-course lessons in an expandable list where every lesson is a group with exactly one
 * child row, and both rows are built from the same LiveCourse at the group's position. The group
 * row shows the lesson number, name, date, time span and a status label chosen from the course
 * status and whether it has playback entries, and its arrow icon follows the expanded state. The
 * child row offers a handout action and a watch action, whose clicks either send a broadcast or
 * start the recorded-playback, login or live screens through UiCommon. The goods entry given to
 * the constructor supplies the goods name, ids and type for those calls and may be null.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.User;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.common.UIStaticApi;
import com.draremex.sifaapplication.common.UiCommon;
import com.draremex.sifaapplication.common.UserInfoManager;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.utils.ToastUtils;

import java.util.ArrayList;

public class MyModuleExpandListAdapter extends BaseExpandableListAdapter{
    Context mContext;
    /**
     * The constructor replaces this with the caller's list object, so the adapter reads that same
     * list rather than a copy.
     */
    private ArrayList<LiveCourse> childList  = new ArrayList<>();
    /**
     * May be null: each use below falls back to goods id 0, an empty goods name or goods type 0.
     */
    UserGoods.DataEntity goods ;


    public MyModuleExpandListAdapter(Context context,ArrayList<LiveCourse> childList,UserGoods.DataEntity goods){
        this.mContext = context;
        this.childList = childList;
        this.goods = goods;

    }

    @Override
    public int getGroupCount() {
        // One group per course, so an empty list shows no rows.
        return childList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each course has exactly one child, the action row, which shows the group's own course
        // again.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return childList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because a group's only child is the group's own course.
        return childList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Always 0, since each group has a single child.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder = null;
        if (convertView == null) {
            holder = new GroupHolder();
            // The row is inflated without a parent, so the layout_ attributes on the XML root are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_module_child, null);
            holder.course_name = (TextView) convertView.findViewById(R.id.id_course_name);
            holder.time_day = (TextView) convertView.findViewById(R.id.id_course_time_day);
            holder.time_hour = (TextView) convertView.findViewById(R.id.id_course_time_hour);
            holder.course_status = (TextView) convertView.findViewById(R.id.id_course_status);
            holder.live_img = (ImageView) convertView.findViewById(R.id.id_is_next);
            holder.tv_position = (TextView) convertView.findViewById(R.id.tv_course_position);
            // Keeping the holder as the tag lets a recycled row skip the findViewById lookups and
            // take the else branch.
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        LiveCourse cour = childList.get(groupPosition);
        // Lesson numbers are one-based: position 0 shows "1" and position 4 shows "5".
        holder.tv_position.setText((groupPosition +1)+"");
        holder.course_name.setText(cour.getLiveName());
        // The start time feeds the date line and also the first half of the time span, which reads
        // as "<start>---<end>" from two getHMS calls.
        holder.time_day.setText(TimeUtils.getFormatDate(cour.getStartTime()));
        String startTime = TimeUtils.getHMS(cour.getStartTime());
        String endTime = TimeUtils.getHMS(cour.getEndTime());
        holder.time_hour.setText(startTime+"---"+endTime);
        // The label comes from status and playback count: status 2 gives playback or no playback,
        // status 0 with playback also gives playback, and status 0 without playback is split by
        // start time below.
        if(cour.getStatus()==2&&cour.getPlayBackList().size()>0){
            holder.course_status.setText("回放");
            holder.course_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_lived));
            holder.course_status.setTextColor(mContext.getResources().getColor(R.color.cb43aa));
        }else if (cour.getStatus()==2&&cour.getPlayBackList().size()==0){
            holder.course_status.setText("无回放");
            holder.course_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_unclick));
            holder.course_status.setTextColor(mContext.getResources().getColor(R.color.white));

        }else if (cour.getStatus()==0&&cour.getPlayBackList().size()==0){
            // The start time is compared with System.currentTimeMillis: a start later than now
            // shows not started, a start at or before now shows live.
            if(cour.getStartTime() > System.currentTimeMillis()){
                holder.course_status.setText("直播未开始");
                holder.course_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_live_un));
                holder.course_status.setTextColor(mContext.getResources().getColor(R.color.aa7d5d));
            }else{
                holder.course_status.setText("直播中");
                holder.course_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_liveing));
                holder.course_status.setTextColor(mContext.getResources().getColor(R.color.bg_video_title));
            }
        }else if (cour.getStatus()==0&&cour.getPlayBackList().size()>0){
            holder.course_status.setText("回放");
            holder.course_status.setBackground(mContext.getResources().getDrawable(R.drawable.bg_lived));
            holder.course_status.setTextColor(mContext.getResources().getColor(R.color.cb43aa));

        }

       // The arrow is set on every bind, so a recycled row does not keep the icon from another
       // group's expanded state.
       if(isExpanded){
           holder.live_img.setImageResource(R.drawable.zhangjie_down);
       }else {
           holder.live_img.setImageResource(R.drawable.zhangjie_pull);

       }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;
        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_child_child, null);
            holder.tv_down = (TextView)convertView.findViewById(R.id.id_down_file);
            holder.tv_live_status = (TextView)convertView.findViewById(R.id.id_live_status);
            holder.downLayout = (LinearLayout) convertView.findViewById(R.id.id_down_layout);
            holder.lookLayout = (LinearLayout) convertView.findViewById(R.id.id_look_layout);
            holder.tv_cous = (TextView) convertView.findViewById(R.id.id_coust);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final LiveCourse cour = childList.get(groupPosition);

        // The handout label depends only on the lecture URL: null or empty shows not yet published
        // in grey, anything else shows download.
        if (TextUtils.isEmpty(cour.getLectureUrl())){
            holder.tv_down.setText("尚未发布");
            holder.tv_down.setTextColor(mContext.getResources().getColor(R.color.c878787));
        }else {
            holder.tv_down.setText("下载");
            holder.tv_down.setTextColor(mContext.getResources().getColor(R.color.bg_video_title));

        }

        // Per status only the watch label and the title change; where the URL is empty the
        // branches set the same unpublished label as above.
        if(cour.getStatus()==2&&cour.getPlayBackList().size()>0){
            holder.tv_live_status.setText("在线播放");
            holder.tv_live_status.setTextColor(mContext.getResources().getColor(R.color.bg_video_title));
            holder.tv_cous.setText("课程回放");
            if (TextUtils.isEmpty(cour.getLectureUrl())){
                holder.tv_down.setText("尚未发布");
                holder.tv_down.setTextColor(mContext.getResources().getColor(R.color.c878787));
            }

        }else if (cour.getStatus()==2&&cour.getPlayBackList().size()==0){
            holder.tv_live_status.setText("无回放");
            holder.tv_live_status.setTextColor(mContext.getResources().getColor(R.color.c878787));

            holder.tv_cous.setText("课程回放");
            if (TextUtils.isEmpty(cour.getLectureUrl())){
                holder.tv_down.setText("尚未发布");
                holder.tv_down.setTextColor(mContext.getResources().getColor(R.color.c878787));
            }

        }else if (cour.getStatus()==0&&cour.getPlayBackList().size()==0){
            holder.tv_live_status.setText("进入直播");
            holder.tv_live_status.setTextColor(mContext.getResources().getColor(R.color.bg_video_title));
            holder.tv_cous.setText("课程直播间");


        }else if (cour.getStatus()==0&&cour.getPlayBackList().size()>0){
            holder.tv_live_status.setText("在线播放");
            holder.tv_live_status.setTextColor(mContext.getResources().getColor(R.color.bg_video_title));
            holder.tv_cous.setText("课程回放");
            if (TextUtils.isEmpty(cour.getLectureUrl())){
                holder.tv_down.setText("尚未发布");
                holder.tv_down.setTextColor(mContext.getResources().getColor(R.color.c878787));
            }

        }

        // The download row is enabled only when a lecture URL exists.
        if (!TextUtils.isEmpty(cour.getLectureUrl())){
            holder.downLayout.setEnabled(true);
            holder.downLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No download starts here. A broadcast carries the course and the goods id, as
                    // a string, to MyModuleActivity, which opens the handout's mail dialog.
                    Intent intent = new Intent(UIStaticApi.ACTION_BROADCAST_CHAPTER_FIRST_DOWNLOAD);
                    intent.putExtra(UIStaticApi.BROADCAST_STATUS, cour);
                    // The goods id goes as a string, "0" when goods is null; this uses getGoodsId,
                    // while the playback calls below use getId.
                    intent.putExtra(UIStaticApi.UI_STATIC_KEY_NUMBER,(goods == null ? 0 : goods.getGoodsId())+"");
                    //发送广播
                    mContext.sendBroadcast(intent);
                }
            });
        }else {
            holder.downLayout.setEnabled(false);
        }


        // The watch action is decided at click time from the captured course, with the same four
        // status and playback cases as the labels; status 2 without playback does nothing.
        holder.lookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在线播放
                if (cour.getStatus()==2&&cour.getPlayBackList().size()>0){
                    //点击跳转到录播界面播放视频
                    String goodsname  =  "";
                    // When goods is null, an empty goods name and goods id 0 are passed on.
                    if(goods != null)
                     goodsname = goods.getGoodsName();
                    UiCommon.startLiveRecordActivity(mContext,cour.getId()+"",goodsname,goods == null ? 0 : goods.getId());

                }else if (cour.getStatus()==2&&cour.getPlayBackList().size()==0){

                }else if (cour.getStatus()==0&&cour.getPlayBackList().size()==0){
                    /**
                     * 如果未登录则判断跳入登录界面
                     */
                    if(!UserInfoManager.getInstance().isLogin()){
                        // The cast requires the adapter's Context to be an Activity; the login
                        // screen opens, a toast asks the user to log in, and the click ends there.
                        UiCommon.startLoginActivity((Activity) mContext);
                        ToastUtils.showCustomShort("请先登录");
                        return;
                    }

                    // Reached only when logged in; a null or empty nickname is sent as "未知"
                    // (unknown).
                    String nickName = "";
                    if(UserInfoManager.getInstance().isLogin()){
                        User  user = UserInfoManager.getInstance().getUser();
                        nickName = user.getNickName();

                    }
                    //进入直播
                    UiCommon.startLiveActivity(mContext,cour.getId()+ "","", "",  TextUtils.isEmpty(nickName)? "未知":nickName ,"",goods == null ? 0 : goods.getGoodsType());


                }else if (cour.getStatus()==0&&cour.getPlayBackList().size()>0){
                    //点击跳转到录播界面播放视频
                    String goodsname  =  "";
                    if(goods != null)
                     goodsname = goods.getGoodsName();
                    // Same recorded-playback start as status 2 with playback, here for a status 0
                    // course that already has playback entries.
                    UiCommon.startLiveRecordActivity(mContext,cour.getId()+"",goodsname,goods == null ? 0 : goods.getId());

                }
            }
        });

        return convertView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returns true so child rows count as enabled items in the list.
        return true;
    }

    /**
     * Caches the group row's views, looked up once per inflated row in getGroupView.
     */
    class GroupHolder {
        TextView course_name;//课程名称
        TextView time_day;
        TextView time_hour;
        TextView course_status;//直播拥有的状态
        ImageView live_img;
        TextView tv_position;//课程节次
    }
    /**
     * Caches the child row's views; the two layouts get new click listeners on every bind.
     */
    class ChildHolder {
        LinearLayout downLayout,lookLayout;
        TextView tv_cous,tv_live_status,tv_down;
    }
}
