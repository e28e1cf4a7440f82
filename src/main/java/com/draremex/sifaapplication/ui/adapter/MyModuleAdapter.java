/*
 * Shows the modules of one purchased goods item: module name, first teacher, subject, class hours,
 * a finished-lesson count and an ExpandableListView of the module's live lessons. Each bind builds
 * a fresh MyModuleExpandListAdapter from the row's live list and the goods entity passed to the
 * constructor, so the nested list always matches the row's current module. Rows have no click
 * handling here.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.sifaapplication.bean.goods.LiveTeacher;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.bean.goods.UserModules;

import java.util.ArrayList;

public class MyModuleAdapter extends RecyclerView.Adapter<MyModuleAdapter.ViewHolder> {
    private ArrayList<UserModules.DataEntity> modulelist = new ArrayList<UserModules.DataEntity>();
    private Context mContext;
    /**
     * The same goods entity is passed to every row's nested list adapter.
     */
    private UserGoods.DataEntity goods;

    public void setData(ArrayList<UserModules.DataEntity> modulelist) {
        this.modulelist = modulelist;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list reference, not a copy, so changes by the caller affect what the
     * adapter shows.
     */
    public ArrayList<UserModules.DataEntity> getData() {
        return modulelist;
    }

    public MyModuleAdapter(Context mContext, ArrayList<UserModules.DataEntity> modulelist,UserGoods.DataEntity goods) {
        this.mContext = mContext;
        this.modulelist = modulelist;
        this.goods=goods;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_module_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserModules.DataEntity module = modulelist.get(position);
        holder.name_module.setText(module.getGoodsCatalogName());
        // Only the first teacher is shown. With none, the name is cleared and the default avatar
        // is loaded directly, so a recycled row drops the previous teacher.
        if(module.getTeachers().size()>0){
            LiveTeacher teacher = module.getTeachers().get(0);
            holder.name_teacher.setText(teacher.getName());
            Glide.with(mContext).load(teacher.getAvatar()).error(R.drawable.default_avatar).into(holder.img_teacher);
        }else{
            holder.name_teacher.setText("");
            Glide.with(mContext).load(R.drawable.default_avatar).into(holder.img_teacher);
        }
        holder.name_subject.setText(module.getSubjectName());
        holder.course_hours.setText(module.getClassNum() + "课时");

        // 统计已结束的课程数
        int num=0;
        // A lesson is counted when its status is 2, whether or not it has playbacks, or when its
        // status is 0 and it has at least one playback; any other combination is not counted.
        // Example: (status, playbacks) pairs (2,0), (0,1), (0,0), (1,3) give num = 2.
        for(int i=0;i<module.getLiveList().size();i++){
            LiveCourse live=module.getLiveList().get(i);
            if(live.getStatus()==2&&live.getPlayBackList().size()>0){
                   num++;
            }else if(live.getStatus()==2&&live.getPlayBackList().size()==0){
                  num++;
            }else if(live.getStatus()==0&&live.getPlayBackList().size()>0){
                   num++;
            }

        }
        // Shows the total number of live lessons next to the counted number.
        holder.tv_cjous.setText("共有"+module.getLiveList().size()+"节课程,已经结束"+num+"节");

        // A new nested adapter is created on every bind, so a recycled row never shows the
        // previous module's lessons.
        MyModuleExpandListAdapter adapter = new MyModuleExpandListAdapter(mContext, module.getLiveList(),goods);
        // Passing null removes the default expand and collapse arrow from group rows.
        holder.listview.setGroupIndicator(null);
        holder.listview.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return modulelist.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_teacher;
        TextView name_module;
        TextView name_teacher;
        TextView name_subject;
        TextView course_hours;
        ExpandableListView listview;
        TextView tv_cjous;

        public ViewHolder(View itemView) {
            super(itemView);
            img_teacher = (ImageView) itemView.findViewById(R.id.id_teacher_img);
            name_module = (TextView) itemView.findViewById(R.id.id_module_name);
            name_teacher = (TextView) itemView.findViewById(R.id.id_teacher_name);
            name_subject = (TextView) itemView.findViewById(R.id.id_subject_name);
            course_hours = (TextView) itemView.findViewById(R.id.id_course_houres);
            listview = (ExpandableListView) itemView.findViewById(R.id.id_course_list);
            tv_cjous = (TextView) itemView.findViewById(R.id.id_course_zie);

        }
    }

}
