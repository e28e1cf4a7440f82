/*
 * Shows course reviews in a RecyclerView, one row per review with nickname, star rating, text and
 * formatted creation time. The list given to the constructor or to setData is used as-is rather
 * than copied, and setData redraws every row.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.goods.GetGoodsAppraiseResponse;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.util.ArrayList;

/**
 * 课程评价列表: 评分为10分制, 每颗星2分
 */
public class GoodsDetailCourseEvaluateAdapter extends RecyclerView.Adapter<GoodsDetailCourseEvaluateAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Replaced by the constructor's argument. It must not be null, because getItemCount calls size
     * on it.
     */
    private ArrayList<GetGoodsAppraiseResponse.DataBean> appraiseList = new ArrayList<>();

    public GoodsDetailCourseEvaluateAdapter(Context mContext, ArrayList<GetGoodsAppraiseResponse.DataBean> appraiseList) {
        this.mContext = mContext;
        this.appraiseList = appraiseList;
    }

    public void setData(ArrayList<GetGoodsAppraiseResponse.DataBean> appraiseList) {
        this.appraiseList = appraiseList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_course_evaluate, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GetGoodsAppraiseResponse.DataBean appraise = appraiseList.get(position);
        holder.nick_name.setText(appraise.nickName);
        // Halves the score to get stars; for example, 7 becomes 3.5 stars and 10 becomes 5.
        holder.score.setRating(appraise.score / 2f);
        holder.content.setText(appraise.content);
        holder.time.setText(TimeUtils.getFormatDate(appraise.createTime));
    }

    @Override
    public int getItemCount() {
        return appraiseList.size();
    }

    /**
     * Looks up the four views once, when the row is created, so binding a recycled row only sets
     * values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nick_name;
        SimpleRatingBar score;
        TextView content;
        TextView time;

        public ViewHolder(View view) {
            super(view);
            nick_name = (TextView) view.findViewById(R.id.tv_evaluate_name);
            score = (SimpleRatingBar) view.findViewById(R.id.rb_evaluate_score);
            content = (TextView) view.findViewById(R.id.tv_evaluate_content);
            time = (TextView) view.findViewById(R.id.tv_evaluate_time);
        }
    }
}
