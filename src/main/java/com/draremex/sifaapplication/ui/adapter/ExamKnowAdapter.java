/*
 * Lists exam report entries in a ListView, one row per entity, showing its name, total and right
 * answer counts, and right-answer percentage. getView reuses rows through a ButterKnife-bound
 * ViewHolder stored as the view's tag. It styles a status badge according to whether the
 * percentage reaches 80.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.exam.ExamReportInfo;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.StringUtils;

import java.util.List;

public class ExamKnowAdapter extends BaseAdapter {

    private List<ExamReportInfo.DataEntity> list;
    private Context mContext;
    private SPUtils spUtils;
    private boolean isChangeSkin;

    public ExamKnowAdapter(Context context, List<ExamReportInfo.DataEntity> list) {
        mContext = context;
        this.list = list;
        spUtils = SPUtils.getInstance(context.getApplicationContext());

    }

    @Override
    public int getCount() {
        // A null list yields no rows, so getView is never asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id follows the slot rather than the entry when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Both colors are resolved on every call and applied to the badge below.
        int colorRed = mContext.getResources().getColor(R.color.ff5158);//红色
        int colorGray = mContext.getResources().getColor(R.color.b0b0b0);//灰色

        // A new row is inflated and its holder is tagged on it; a recycled row returns the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_report, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The right rate is rightnum times 100 divided by totalnum, formatted to two decimals. A
        // totalnum of zero gives 0 instead of dividing by zero. For example, 17 right out of 20
        // gives 85.
        String rightRate = StringUtils.formatDecimal(
                list.get(position).totalnum == 0 ? 0f
                        : list.get(position).rightnum * 100f / list.get(position).totalnum, 2);
        holder.tvName.setText(list.get(position).name);
        holder.tvTotalnum.setText(mContext.getString(R.string.total_num, list.get(position).totalnum));
        holder.tvRightnum.setText(mContext.getString(R.string.right_num, list.get(position).rightnum));
        holder.tvRightave.setText(mContext.getString(R.string.right_rate, rightRate));

        //控制报告状态
        if (Float.parseFloat(rightRate) >= 80) {
            holder.tvShow.setBackgroundResource(R.drawable.know_reported);
            holder.tvShow.setText(R.string.export_do);
            holder.tvShow.setTextColor(colorRed);
        } else {
            holder.tvShow.setBackgroundResource(R.drawable.know_report);
            holder.tvShow.setText(R.string.export_undo);
            holder.tvShow.setTextColor(colorGray);
        }
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_totalnum)
        TextView tvTotalnum;
        @Bind(R.id.tv_rightnum)
        TextView tvRightnum;
        @Bind(R.id.tv_rightave)
        TextView tvRightave;
        @Bind(R.id.tv_show)
        TextView tvShow;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
