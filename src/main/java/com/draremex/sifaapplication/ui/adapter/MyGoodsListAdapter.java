/*
 * Lists a user's purchased goods, each row showing course name, service period, class count,
 * subject names and up to three teachers with avatars loaded through Glide. Each row's bound
 * entity is stored as its tag, and the shared onClick uses it to notify two optional listeners:
 * one receives the entity, the other its position found with indexOf. setData swaps the backing
 * list and rebinds every row.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.goods.LiveTeacher;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.widget.CircleImageView;
import com.draremex.sifaapplication.widget.MyGridView;

import java.util.ArrayList;

public class MyGoodsListAdapter extends RecyclerView.Adapter<MyGoodsListAdapter.ViewHolder> implements View.OnClickListener {
    private Context context;
    private RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;
    private OnItemClickListener onItemClickListener;
    private ArrayList<UserGoods.DataEntity> goodsList = new ArrayList<UserGoods.DataEntity>();
    private boolean isShow = true;

    /**
     * Stores the caller's list reference, replacing the empty default list.
     */
    public MyGoodsListAdapter(Context context, ArrayList<UserGoods.DataEntity> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    public void setData(ArrayList<UserGoods.DataEntity> goodsList) {
        // The old list is cleared only when it is non-empty and a different object from the new
        // one, so passing the same list again keeps its contents. Because the old list may be an
        // object the caller still holds, the clear empties it for the caller as well.
        if(this.goodsList!=null&&this.goodsList!=goodsList&&this.goodsList.size()>0){
            this.goodsList.clear();
        }
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_goods_list, parent, false);
        // The adapter handles every row's click and reads the item from the row's tag.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserGoods.DataEntity goods = goodsList.get(position);
        holder.tv_course_name.setText(goods.getGoodsName());
        // The period is the formatted start and end times joined with "---".
        holder.tv_time.setText(TimeUtils.getFormatDate(goods.getServiceStartTime()) + "---" + TimeUtils.getFormatDate(goods.getServiceEndTime()));
        holder.tv_count.setText(goods.getClassNum() + "课时");
        // Goods covering all subjects show "全科" instead of listing subject names.
        if (goods.isAllSubject()) {
            holder.tv_subject_name.setText("全科");
        } else {
            // Checking for at least one subject guarantees the built string has a comma, so
            // lastIndexOf never returns -1 in the substring below.
            if (goods.getSubject().size() > 0) {
                StringBuilder sb = new StringBuilder("");
                for (int i = 0; i < goods.getSubject().size(); i++) {
                    sb.append(goods.getSubject().get(i).getSubjectShortName() + ",");
                }
                // Each short name is appended with a trailing comma and everything before the last
                // comma is kept, e.g. subjects A and B build "A,B," and show "A,B".
                String subject=sb.toString().substring(0 ,sb.toString().lastIndexOf(","));
                holder.tv_subject_name.setText(subject);
            } else {
                holder.tv_subject_name.setText("");
            }
        }

        // Up to three teacher slots are filled; with more than three teachers only the first three
        // are shown. Each branch sets the visibility of all six views so a recycled row never
        // shows another item's teachers.
        int teacherSize = goods.getTeachers().size();
        if (teacherSize == 0) {
            holder.tv_one.setVisibility(View.GONE);
            holder.photo_one.setVisibility(View.GONE);
            holder.tv_two.setVisibility(View.GONE);
            holder.photo_two.setVisibility(View.GONE);
            holder.tv_three.setVisibility(View.GONE);
            holder.photo_three.setVisibility(View.GONE);
        } else if (teacherSize == 1) {
            LiveTeacher teacher = goods.getTeachers().get(0);
            holder.tv_one.setText(teacher.getName());
            // If the avatar fails to load, default_avatar is shown instead.
            Glide.with(context).load(teacher.getAvatar()).error(R.drawable.default_avatar).into(holder.photo_one);
            holder.tv_one.setVisibility(View.VISIBLE);
            holder.photo_one.setVisibility(View.VISIBLE);
            holder.tv_two.setVisibility(View.GONE);
            holder.photo_two.setVisibility(View.GONE);
            holder.tv_three.setVisibility(View.GONE);
            holder.photo_three.setVisibility(View.GONE);
        } else if (teacherSize == 2) {
            LiveTeacher teacher = goods.getTeachers().get(0);
            holder.tv_one.setText(teacher.getName());
            Glide.with(context).load(teacher.getAvatar()).error(R.drawable.default_avatar).into(holder.photo_one);
            LiveTeacher teacher1 = goods.getTeachers().get(1);
            holder.tv_two.setText(teacher1.getName());
            Glide.with(context).load(teacher1.getAvatar()).error(R.drawable.default_avatar).into(holder.photo_two);

            holder.tv_one.setVisibility(View.VISIBLE);
            holder.photo_one.setVisibility(View.VISIBLE);
            holder.tv_two.setVisibility(View.VISIBLE);
            holder.photo_two.setVisibility(View.VISIBLE);
            holder.tv_three.setVisibility(View.GONE);
            holder.photo_three.setVisibility(View.GONE);
        } else {
            LiveTeacher teacher = goods.getTeachers().get(0);
            holder.tv_one.setText(teacher.getName());
            Glide.with(context).load(teacher.getAvatar()).error(R.drawable.default_avatar).into(holder.photo_one);
            LiveTeacher teacher1 = goods.getTeachers().get(1);
            holder.tv_two.setText(teacher1.getName());
            Glide.with(context).load(teacher1.getAvatar()).error(R.drawable.default_avatar).into(holder.photo_two);
            LiveTeacher teacher2 = goods.getTeachers().get(2);
            holder.tv_three.setText(teacher2.getName());
            Glide.with(context).load(teacher2.getAvatar()).error(R.drawable.default_avatar).into(holder.photo_three);

            holder.tv_one.setVisibility(View.VISIBLE);
            holder.photo_one.setVisibility(View.VISIBLE);
            holder.tv_two.setVisibility(View.VISIBLE);
            holder.photo_two.setVisibility(View.VISIBLE);
            holder.tv_three.setVisibility(View.VISIBLE);
            holder.photo_three.setVisibility(View.VISIBLE);
        }

        // onClick reads this tag to recover the clicked entity.
        holder.itemView.setTag(goods);
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Both listeners may be registered; the entity listener is called first, then the position
        // listener.
        if (recyclerViewOnItemClickListener != null) {
            //注意这里使用getTag方法获取数据
            recyclerViewOnItemClickListener.setOnItemClickListener(v, (UserGoods.DataEntity) v.getTag());
        }
        if (onItemClickListener != null) {
            // indexOf matches by equals and returns the first match, or -1 if the tagged entity is
            // no longer in the current list.
            int position = goodsList.indexOf(v.getTag());
            onItemClickListener.onItemClick(v, position);
            // Both callback forms receive the same position; a subclass overrides whichever it
            // uses.
            onItemClickListener.OnItemClickListener(position);
        }
    }

    /**
     * Looks up every child view once so binding does no searching.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_course_name;
        public TextView tv_time;
        public TextView tv_count;
        public TextView tv_price;
        public TextView tv_sale_time;
        public TextView tv_one;
        public TextView tv_two;
        public TextView tv_three;
        public TextView tv_subject_name;
        public CircleImageView photo_one;
        public CircleImageView photo_two;
        public CircleImageView photo_three;
        public RelativeLayout priceLayout;
        public MyGridView gridView;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_course_name = (TextView) itemView.findViewById(R.id.tv_course_name);
            tv_subject_name = (TextView) itemView.findViewById(R.id.tv_subject_name);
            tv_time = (TextView) itemView.findViewById(R.id.tv_course_time);
            tv_count = (TextView) itemView.findViewById(R.id.tv_course_count);
            tv_price = (TextView) itemView.findViewById(R.id.tv_course_price);
            tv_sale_time = (TextView) itemView.findViewById(R.id.tv_course_start_time);
            tv_one = (TextView) itemView.findViewById(R.id.id_teacher_one);
            tv_two = (TextView) itemView.findViewById(R.id.id_teacher_two);
            tv_three = (TextView) itemView.findViewById(R.id.id_teacher_three);
            photo_one = (CircleImageView) itemView.findViewById(R.id.id_photo_one);
            photo_two = (CircleImageView) itemView.findViewById(R.id.id_photo_two);
            photo_three = (CircleImageView) itemView.findViewById(R.id.id_photo_three);
            gridView = (MyGridView) itemView.findViewById(R.id.gv_course_teacher);
            priceLayout = (RelativeLayout) itemView.findViewById(R.id.rl_course_price_root);
        }
    }


    /**
     * Overloaded with the setter below; each stores a separate listener, and setting one leaves
     * the other in place.
     */
    public void setOnItemClickListener(RecyclerViewOnItemClickListener recyclerViewOnItemClickListener) {
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
    }

    /**
     * Returns the entity at that position as Object, so callers must cast it.
     */
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Item click by position. Callers override the form they use.
     */
    public static abstract class OnItemClickListener {
        /**
         * Empty by default so a subclass need not override both forms.
         */
        public void onItemClick(View view, int position) {
        }

        public void OnItemClickListener(int position) {
        }
    }

    /**
     * Receives the clicked view and its bound entity directly.
     */
    public interface RecyclerViewOnItemClickListener {
        void setOnItemClickListener(View view, UserGoods.DataEntity goodsEntity);
    }
}
