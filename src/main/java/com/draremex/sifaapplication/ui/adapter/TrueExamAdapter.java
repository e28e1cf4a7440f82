/*
 * Binds a list of exam papers to cards in a RecyclerView, showing each paper's year, number and
 * name taken from its title, plus its correct rate, question count and a progress background.
 * setData stores the list, and setOrm supplies the database; both must be set before the list is
 * bound. For a paper not marked done, onBindViewHolder calls queryLoaclForTrue to look up local
 * records for that paper and the current user. A tap on a card goes through RecyclerHolder to the
 * OnItemClickListener as a TrueExamCard built from the paper's title and id.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.exam.TrueExamCard;
import com.draremex.sifaapplication.bean.exam.TrueSubjectInfo;
import com.draremex.sifaapplication.bean.exam.UserRecordForLibTrue;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.StringUtils;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

/**
 * 真题适配器
 */

public class TrueExamAdapter extends RecyclerView.Adapter<TrueExamAdapter.RecyclerHolder> {
    /**
     * The context passed to this adapter's constructor;
     * it resolves the strings in onBindViewHolder and the uid lookup.
     */
    private Context context;
    private final LayoutInflater mLayoutInflater;
    private List<TrueSubjectInfo.DataEntity> mList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * These fields are rewritten on every bind and only carry the split title parts to the setText
     * calls in the same onBindViewHolder call.
     */
    String titleYear, titleName, titleNum;
    /**
     * This is used by queryLoaclForTrue, so it must be non-null before any paper whose isHasDone
     * is false is bound.
     */
    private LiteOrm mOrm;
    //设置适配器
    public TrueExamAdapter(Context mContext) {
        this.context = mContext;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    //列表里获取TrueSubjectInfo.DataEntity
    public TrueSubjectInfo.DataEntity getItem(int position) {
        // This returns null only when no list has been set; otherwise the position must be inside
        // the list.
        return mList == null ? null : mList.get(position);
    }

    public void setOrm(LiteOrm litOrm) {
        this.mOrm = litOrm;
    }

    //记录列表条目的点击事件
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    //设置数据
    public void setData(List<TrueSubjectInfo.DataEntity> list) {
        // This does not call notifyDataSetChanged, so the caller must notify the adapter after
        // replacing the list.
        this.mList = list;
    }

    //创建列表对象
    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerHolder(mLayoutInflater.inflate(R.layout.item_true, parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerHolder holder, final int position) {
        //截取标题的title
        String[] split = mList.get(position).getTitle().split(" ");
        //根据title的长短给标题赋值
        if (split.length >= 4) {
            // For a title with at least four space-separated parts such as "Y N P S", the year is
            // "Y", the name joins the second and fourth parts as "NS", and the number is "P"; any
            // parts after the fourth are ignored.
            titleYear = split[0];
            titleName = split[1] + split[3];
            titleNum = split[2];
        } else {
            // Titles with fewer than four parts get fixed fallback text instead.
            titleYear = "2017";
            titleName = "司法考试真题";
            titleNum = "试卷一";
        }
        holder.tvYear.setText(titleYear);
        holder.tvNum.setText(titleNum);
        holder.tvTitle.setText(titleName);
        // The rate is multiplied by 100 and formatted with no decimals, so 0.756 becomes
        // formatDecimal(75.6, 0); the result is inserted into a string resource that is then
        // parsed as HTML.
        String rate = context.getString(R.string.done_correct_rate_outline_tree,
                StringUtils.formatDecimal(mList.get(position).getCorrectRate() * 100, 0));
        // The Spanned is concatenated with "%" as a CharSequence, so styling from the HTML markup
        // is kept.
        holder.tvRightRate.setText(TextUtils.concat(Html.fromHtml(rate), "%"));
        holder.tvRequestNum.setText(context.getString(R.string.total_num, mList.get(position).getExamquestionSubNum()));
        boolean hasDone = mList.get(position).isHasDone();
        // 通过查询本地数据库里查询用户是否存在未完成的数据
        int id = mList.get(position).getPaperId();
        // Done papers get the white background without a database query; only papers not marked
        // done are checked against local records.
        if (hasDone) {
            holder.ivBg.setBackgroundResource(R.drawable.shape_bg_white);
        } else {
            List<UserRecordForLibTrue> userRecordForLibTrues = queryLoaclForTrue(id);
            //如果存在未完成记录
            if (userRecordForLibTrues != null && userRecordForLibTrues.size() > 0) {
                // Any matching record for this paper and user marks the card as in progress; an
                // empty or null result means not started.
                holder.ivBg.setBackgroundResource(R.drawable.true_not_complete);
            } else {
                holder.ivBg.setBackgroundResource(R.drawable.true_not_start);
            }
        }
    }

    // 通过查询本地数据库里查询用户是否存在未完成的数据
    private List<UserRecordForLibTrue> queryLoaclForTrue(int paperId) {
        QueryBuilder<UserRecordForLibTrue> qb = new QueryBuilder<>(UserRecordForLibTrue.class);
        // The paper id and the uid from SPUtils, cast to int, fill the two placeholders in that
        // order.
        qb.where("paperId=? and uid=?", new Integer[]{paperId, (int) SPUtils.getInstance(context).getUid()});
        List<UserRecordForLibTrue> userRecordForLibTrues = mOrm.query(qb);
        return userRecordForLibTrues;
    }

    @Override
    public int getItemCount() {
        // With no list set the adapter reports zero items, so nothing is bound.
        return mList == null ? 0 : mList.size();
    }

    public class RecyclerHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_year)
        TextView tvYear;
        @Bind(R.id.tv_num)
        TextView tvNum;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_right_rate)
        TextView tvRightRate;
        @Bind(R.id.tv_request_num)
        TextView tvRequestNum;
        @Bind(R.id.iv_bg)
        ImageView ivBg;
        @Bind(R.id.cv_item)
        CardView cvItem;

        RecyclerHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.cv_item)
        void onItemClick(View v) {
            // The paper at the adapter position goes to the listener as a card.
            Log.d("onClick--> position ={}", getPosition() + "");
            // The paper is read from mList at the holder's position, so the list must still match
            // what was bound when the tap happens.
            if (mOnItemClickListener != null) {
                TrueSubjectInfo.DataEntity paper = mList.get(getPosition());
                mOnItemClickListener.onItemClick(v, new TrueExamCard(paper.getTitle(), paper.getPaperId()));
            }
        }

    }

    /**
     * The receiver gets the clicked view and a card holding the paper's title and id.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, TrueExamCard trueExamCard);
    }
}
