/*
 * Shows every live lesson of a goods item as one flat RecyclerView list, numbered from one.
 * addModuleToList flattens the module list into courseList, both in the constructor and in
 * setData. onBindViewHolder reads courseList, while getItemCount recounts the live lists in
 * modules, so the two fields must change together, as setData does.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.sifaapplication.bean.goods.UserModules;
import com.draremex.sifaapplication.utils.TimeUtils;

import java.util.ArrayList;

public class GoodsDetailCourseAdapter extends RecyclerView.Adapter<GoodsDetailCourseAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<UserModules.DataEntity> modules = new ArrayList<>();
    /**
     * Flattened live lessons of all modules, in module order and then lesson order;
     * addModuleToList rebuilds it from scratch each time.
     */
    private ArrayList<LiveCourse> courseList = new ArrayList<>();
    public GoodsDetailCourseAdapter(Context mContext, ArrayList<UserModules.DataEntity> modules) {

        this.mContext = mContext;
        this.modules = modules;
        addModuleToList(modules);
    }

    public void setData(ArrayList<UserModules.DataEntity> mModules) {
        this.modules = mModules;
        addModuleToList(mModules);
        notifyDataSetChanged();
    }

    private void addModuleToList(ArrayList<UserModules.DataEntity> moduleList) {
        // Clearing first stops repeated setData calls from appending duplicate lessons.
        courseList.clear();
        for (int i = 0; i < moduleList.size(); i++) {
            ArrayList<LiveCourse> liveList = moduleList.get(i).getLiveList();
            // Modules with a null or empty live list add no rows.
            if (liveList != null && liveList.size() > 0) {
                for (int j = 0; j < liveList.size(); j++) {
                    courseList.add(liveList.get(j));
                }

            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_child_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Modules holding 2 and 3 lessons give 5 rows; position 2 is the first lesson of the
        // second module and is labeled 3.
        LiveCourse liveCourse = courseList.get(position);
        holder.course_name.setText(liveCourse.getLiveName());
        holder.day_time.setText(TimeUtils.getFormatDate(liveCourse.getStartTime()));
        holder.hour_time.setText(TimeUtils.getHMS(liveCourse.getStartTime()) + "---" + TimeUtils.getHMS(liveCourse.getEndTime()));
        holder.course_teacher_name.setText(liveCourse.getSpeaker());
        holder.tv_course_position.setText((position + 1) + "");
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Sums the same non-null, non-empty live lists that addModuleToList copies, so the count
        // matches the size of courseList.
        for (int i = 0; i < modules.size(); i++) {
            if (modules.get(i).getLiveList() != null && modules.get(i).getLiveList().size() > 0) {
                count += modules.get(i).getLiveList().size();
            }
        }
        return count;
    }

    /**
     * child view
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * These fields are package-private so that the ViewBinder in this package can assign them
         * during ButterKnife.bind.
         */
        @Bind(R.id.id_course_time_day)
        TextView day_time;
        @Bind(R.id.id_course_time_hour)
        TextView hour_time;
        @Bind(R.id.id_course_name)
        TextView course_name;
        @Bind(R.id.id_course_teacher_name)
        TextView course_teacher_name;
        @Bind(R.id.tv_course_position)
        TextView tv_course_position;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
