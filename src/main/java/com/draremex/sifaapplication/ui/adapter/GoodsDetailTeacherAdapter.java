/*
 * Lists the teachers of a goods item in a RecyclerView, each row showing one LiveTeacher's name,
 * avatar and introduction. setData swaps in the new list reference and rebinds all rows.
 * ButterKnife looks up the row views inside the ViewHolder.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.goods.LiveTeacher;

import java.util.ArrayList;

public class GoodsDetailTeacherAdapter extends RecyclerView.Adapter<GoodsDetailTeacherAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's list reference, which both the constructor and setData assign without
     * copying.
     */
    private ArrayList<LiveTeacher> courseList = new ArrayList<>();

    public GoodsDetailTeacherAdapter(Context mContext, ArrayList<LiveTeacher> subList) {

        this.mContext = mContext;
        this.courseList = subList;
    }

    public void setData(ArrayList<LiveTeacher> mList){
        this.courseList = mList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_course_teacher, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.teacher_name.setText(courseList.get(position).getName());
        // Glide loads the avatar in the background and shows the default avatar if loading fails.
        Glide.with(mContext)
                .load(courseList.get(position).getAvatar())
                .error(R.drawable.default_avatar)
                .into(holder.teacher_img);
        holder.teacher_info.setText(courseList.get(position).getIntroduction());
    }

    @Override
    public int getItemCount() {
        return courseList.size();
    }

    /**
     * child view
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife.bind in the constructor fills these fields from the ids in the annotations.
         */
        @Bind(R.id.id_teacher_name)
        TextView teacher_name;
        @Bind(R.id.id_teacher_info)
        TextView teacher_info;
        @Bind(R.id.id_teacher_img)
        ImageView teacher_img;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
