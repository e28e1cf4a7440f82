/*
 * Lists exchangeable course modules, showing subject, module name, teacher, planned class hours
 * and an icon per row. A token icon is shown unless the module is already bought. Tapping a row
 * hands that row's GoodsModuleVo to the registered OnItemClickListener through the view tag.
 */
package com.draremex.yijian.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.yijian.R;
import com.draremex.yijian.study.goods.bean.GoodsModuleVo;

import java.util.ArrayList;

/**
 * Des: 兑换课程列表
 */
public class StudyIntegralVideoAdapter extends RecyclerView.Adapter<StudyIntegralVideoAdapter.ViewHolder> implements View.OnClickListener {

    private Context mContext;
    private OnItemClickListener listener;
    /**
     * setData replaces this with the caller's list itself, so later changes to that list show up
     * here after a refresh.
     */
    private ArrayList<GoodsModuleVo> mList = new ArrayList<>();

    public StudyIntegralVideoAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null argument is allowed, and getItemCount then reports 0.
     */
    public void setData(ArrayList<GoodsModuleVo> data){
        this.mList = data;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.id_case_type)
        ImageView iv_type;
        @Bind(R.id.id_case_name)
        TextView case_name;
        @Bind(R.id.id_case_title)
        TextView case_title;
        @Bind(R.id.id_case_speak)
        TextView case_speak;
        @Bind(R.id.id_case_time)
        TextView case_time;
        @Bind(R.id.id_exchange_tomato)
        ImageView iv_tomato;
        @Bind(R.id.id_case_content)
        TextView case_content;
        @Bind(R.id.id_tomato_need)
        TextView case_tomato_size;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_study_integral_video, parent, false);
        // One adapter-level listener serves all rows, and the row to report is taken from the tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GoodsModuleVo item = mList.get(position);
        holder.case_name.setText(item.subjectName);
        holder.case_title.setText(item.moduleName);
        holder.case_speak.setText(item.teacherName);
        // The string resource is a format pattern that receives planClassHour.
        holder.case_time.setText(String.format(mContext.getString(R.string.study_integral_video_hours),item.planClassHour));
        // These conditions compare literals, and the one that holds is "SiFa" against "SiFa", so
        // every row gets the study_integral_sifa icon.
        if ("SiFa".equals("YaoShi")) {
            // 按科目显示对应图标
            if (item.subjectId == 729) {
                holder.iv_type.setImageResource(R.drawable.study_integral_ysgl_iv);
            } else if (item.subjectId == 731) {
                holder.iv_type.setImageResource(R.drawable.study_integral_zhx_iv);
            } else if (item.subjectId == 733) {
                holder.iv_type.setImageResource(R.drawable.study_integral_zhz_iv);
            } else if (item.subjectId == 735) {
                holder.iv_type.setImageResource(R.drawable.study_integral_xy1_iv);
            } else if (item.subjectId == 737) {
                holder.iv_type.setImageResource(R.drawable.study_integral_xy2_iv);
            } else if (item.subjectId == 739) {
                holder.iv_type.setImageResource(R.drawable.study_integral_zy1_iv);
            } else if (item.subjectId == 741) {
                holder.iv_type.setImageResource(R.drawable.study_integral_zy2_iv);
            }
        } else if ("SiFa".equals("KouDai")) {
            holder.iv_type.setImageResource(R.drawable.study_integral_kd);
        } else if ("SiFa".equals("SiFa")) {
            holder.iv_type.setImageResource(R.drawable.study_integral_sifa);
        } else if ("SiFa".equals("YiShi") || "SiFa".equals("YiXiao")) {
        } else if ("SiFa".equals("JianZao")) {
            holder.iv_type.setImageResource(R.drawable.study_integral_jianzao);
        }
        // Visibility is set on both branches, because a recycled holder may come from a row with
        // the other state.
        if (item.isBuy) {
            holder.iv_tomato.setVisibility(View.GONE);
        } else {
            holder.iv_tomato.setVisibility(View.VISIBLE);
        }
        // The item itself is the tag, so the click handler gets the model directly without a
        // position lookup.
        holder.itemView.setTag(item);
    }

    @Override
    public int getItemCount() {
        // The null check covers setData(null), which would otherwise fail when the count is read.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The cast relies on onBindViewHolder having tagged the row with its GoodsModuleVo.
            listener.setOnItemClickListener((GoodsModuleVo)v.getTag());
        }
    }

    public interface OnItemClickListener {
        void setOnItemClickListener(GoodsModuleVo item);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
