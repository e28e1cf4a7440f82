/*
 * Renders a RecyclerView list of goods for sale. Each row shows the goods name, a shortened
 * subject label, the sale period, the lesson count, the price with an optional struck-through
 * original price and discount label, a sale-status line and up to three teacher avatars. The
 * caller supplies the list through the constructor or setData, and may hide all prices with
 * setIsShowPrice; each of these triggers a full rebind. Every row view shares this adapter as its
 * click listener. The bound DataEntity is stored as the row's tag, so onClick can hand it to the
 * registered RecyclerViewOnItemClickListener.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.graphics.Paint;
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
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.widget.CircleImageView;
import com.draremex.sifaapplication.widget.MyGridView;

import java.text.NumberFormat;
import java.util.ArrayList;

public class DiscoverGoodsListAdapter extends RecyclerView.Adapter<DiscoverGoodsListAdapter.ViewHolder> implements View.OnClickListener{
    /**
     * Used both to inflate rows and as the Glide request context for teacher avatars.
     */
    private Context context;
    private ArrayList<SailGoods.DataEntity> goodsList = new ArrayList<>();
    private boolean isShow = true;//是否显示价格，true显示，false不显示

    /**
     * Callback fired with the tapped row view and the DataEntity bound to that row; it is
     * registered through setOnItemClickListener.
     */
    public interface RecyclerViewOnItemClickListener {
        public void setOnItemClickListener(View view, SailGoods.DataEntity data);
    }
    /**
     * Stays null until setOnItemClickListener is called, and taps are ignored while it is null.
     */
    private RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;
    public DiscoverGoodsListAdapter(Context context, ArrayList<SailGoods.DataEntity> goodsList) {
        this.context = context;
        // The list is kept by reference, so later changes by the caller appear only after a notify
        // call such as the one in setData.
        this.goodsList = goodsList;

    }
    //判断是否显示价格
    public void setIsShowPrice(boolean price){
        this.isShow = price;
        // Rebinds every row because the price block's visibility is applied in onBindViewHolder,
        // not stored per holder.
        notifyDataSetChanged();
    }
    public void setData(ArrayList<SailGoods.DataEntity> goodsList) {

        // A null list is tolerated by getItemCount, which then reports zero rows, so
        // onBindViewHolder is never reached.
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false);
        // The adapter itself listens on each inflated row; onClick recovers the row's data from
        // the tag set at the end of onBindViewHolder.
        view.setOnClickListener(this);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Holders are recycled, so every view whose state varies between rows is set explicitly
        // below, including views that other branches hide or empty.
        final SailGoods.DataEntity data = goodsList.get(position);
        holder.tv_course_name.setText("            " +data.getGoodsName());
        String subjectName = "";
        if (data.isAllSubject()) {//全科
            subjectName = "全科";
        } else {
            // An empty subjects list leaves the label empty. Each element is cast to
            // UserGoods.DataEntity.Subjects, so the list must hold that type.
            if (data.getSubjects().size() > 0) {
                StringBuilder builderName = new StringBuilder("");
                for (int i = 0; i < data.getSubjects().size(); i++) {
                    builderName.append(((UserGoods.DataEntity.Subjects) data.getSubjects().get(i)).getSubjectShortName() + ",");
                }
                subjectName = builderName.toString();
                // Cutting at the last comma drops the trailing separator: short names A and BC
                // build "A,BC," and become "A,BC".
                subjectName = subjectName.substring(0, subjectName.lastIndexOf(","));
            }
        }
        // The label is capped at three characters, so "A,BC" from the example above is shown as
        // "A,B".
        if (subjectName.length() > 3) {
            subjectName = subjectName.substring(0, 3);
        }
        holder.tv_subject_name.setText(subjectName);
        holder.tv_time.setText(TimeUtils.getFormatDate(data.getSaleStartDate()) + "--" + TimeUtils.getFormatDate(data.getSaleStopDate()));
        holder.tv_count.setText(data.getClassNum() + "课时");
        holder.tv_price.setText(data.getAmount()+"");
        // Reset to visible on each bind because the branch for id 35149 below hides it.
        holder.tv_price_icon.setVisibility(View.VISIBLE);
        // Equal sale and original prices hide both the discount label and the struck-through
        // original price.
        if(data.getAmount() == data.getAmountReal()){
            holder.tv_jizhe.setVisibility(View.GONE);
            holder.tv_yuanjia.setVisibility(View.GONE);
        }else {
            holder.tv_jizhe.setVisibility(View.VISIBLE);
            holder.tv_yuanjia.setVisibility(View.VISIBLE);
            holder.tv_yuanjia.setText(data.getAmountReal()+"");
            holder.tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // The sale-to-original ratio times ten, formatted with at most one fraction digit,
            // gives the discount figure. A ratio of 0.85 shows 8.5 and a ratio of 0.8 shows 8.
            double value = data.getAmount() / data.getAmountReal();
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMaximumFractionDigits(1);
            holder.tv_jizhe.setText("限时" + format.format(value * 10) + "折");
        }
        // Goods with id 35149 override the price block set above. The price text becomes the fixed
        // limited-time-free label, the currency icon and discount label are hidden, and the
        // original price is shown struck through with the ￥ sign. This branch has to run after the
        // general price logic so that its settings win.
        if(data.getGoodsId() == 35149){
            holder.tv_jizhe.setVisibility(View.GONE);
            holder.tv_yuanjia.setVisibility(View.GONE);
            holder.tv_price_icon.setVisibility(View.GONE);
            holder.tv_price.setText("限时免费");

            holder.tv_yuanjia.setText("￥" + data.getAmountReal());
            holder.tv_yuanjia.setVisibility(View.VISIBLE);
            holder.tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Before the sale opens, the line shows the start date. It is prefixed with the student
        // cap only when the cap is non-zero; a cap of zero shows no cap part.
        if (data.getSaleStartDate() > System.currentTimeMillis()) {//即将开售
            if (data.getStudentsLimit() == 0) {
                holder.tv_time_start.setText(TimeUtils.getFormatDate(data.getSaleStartDate()) + "起售");
            } else {
                holder.tv_time_start.setText("限招" + data.getStudentsLimit() + "名,  " +
                        TimeUtils.getFormatDate(data.getSaleStartDate()) + "起售");
            }
        } else if (data.getSaleStopDate() > System.currentTimeMillis()) {//剩余多少天
            // Day difference between the formatted current date and the formatted stop date, as
            // computed by TimeUtils. When it is zero or less, the stop time is shown through
            // getHMSS instead of a day count.
            long diff = TimeUtils.getTimeDiff(TimeUtils.formatDateYear(System.currentTimeMillis()),
                    TimeUtils.formatDateYear(data.getSaleStopDate()));
            if(diff > 0) {
                if (data.getStudentsLimit() == 0) {
                    holder.tv_time_start.setText(diff + "天后停售");
                } else {
                    // Remaining seats are the cap minus the number sold, so a cap of 50 with 48
                    // sold shows 2. At zero or below, the sold-out text is shown instead.
                    if (data.getStudentsLimit() - data.getSoldNum() > 0) {

                        holder.tv_time_start.setText("剩余" + (data.getStudentsLimit() - data.getSoldNum()) +
                                "名,  " + diff + "天后停售");
                    } else {
                        holder.tv_time_start.setText("已售罄");
                    }
                }
            }else{
                if (data.getStudentsLimit() == 0) {
                    holder.tv_time_start.setText(TimeUtils.getHMSS(data.getSaleStopDate()) + "后停售");
                } else {
                    if (data.getStudentsLimit() - data.getSoldNum() > 0) {

                        holder.tv_time_start.setText("剩余" + (data.getStudentsLimit() - data.getSoldNum()) +
                                "名," + TimeUtils.getHMSS(data.getSaleStopDate()) + "后停售");
                    } else {
                        holder.tv_time_start.setText("已售罄");
                    }
                }
            }

        } else {
            // Once the sale has stopped, the line is cleared explicitly so that a recycled holder
            // does not keep a previous row's status.
            holder.tv_time_start.setText("");
        }

        // One, two, or three or more teachers fill that many slots, and only the first three are
        // shown. Each branch sets all six views because a recycled holder may still carry another
        // row's visibility.
        int teachSize = data.getTeachers().size();
        if (teachSize == 1) {
            LiveTeacher teacher0 = (LiveTeacher) data.getTeachers().get(0);
            holder.tv_one.setText(teacher0.getName());
            // Glide shows the default avatar when loading the teacher's image fails.
            Glide.with(context)
                    .load(teacher0.getAvatar())
                    .error(R.drawable.default_avatar)
                    .into(holder.photo_one);

            holder.tv_one.setVisibility(View.VISIBLE);
            holder.photo_one.setVisibility(View.VISIBLE);
            holder.tv_two.setVisibility(View.GONE);
            holder.photo_two.setVisibility(View.GONE);
            holder.tv_three.setVisibility(View.GONE);
            holder.photo_three.setVisibility(View.GONE);
        } else if (teachSize == 2) {
            LiveTeacher teacher0 = (LiveTeacher) data.getTeachers().get(0);
            holder.tv_one.setText(teacher0.getName());
            Glide.with(context)
                    .load(teacher0.getAvatar())
                    .error(R.drawable.default_avatar)
                    .into(holder.photo_one);

            LiveTeacher teacher1 = (LiveTeacher) data.getTeachers().get(1);
            holder.tv_two.setText(teacher1.getName());
            Glide.with(context)
                    .load(teacher1.getAvatar())
                    .error(R.drawable.default_avatar)
                    .into(holder.photo_two);

            holder.tv_one.setVisibility(View.VISIBLE);
            holder.photo_one.setVisibility(View.VISIBLE);
            holder.tv_two.setVisibility(View.VISIBLE);
            holder.photo_two.setVisibility(View.VISIBLE);
            holder.tv_three.setVisibility(View.GONE);
            holder.photo_three.setVisibility(View.GONE);
        } else if (teachSize > 3 || teachSize == 3) {
            LiveTeacher teacher0 = (LiveTeacher) data.getTeachers().get(0);
            holder.tv_one.setText(teacher0.getName());
            Glide.with(context)
                    .load(teacher0.getAvatar())
                    .error(R.drawable.default_avatar)
                    .into(holder.photo_one);

            LiveTeacher teacher1 = (LiveTeacher) data.getTeachers().get(1);
            holder.tv_two.setText(teacher1.getName());
            Glide.with(context)
                    .load(teacher1.getAvatar())
                    .error(R.drawable.default_avatar)
                    .into(holder.photo_two);

            LiveTeacher teacher2 = (LiveTeacher) data.getTeachers().get(2);
            holder.tv_three.setText(teacher2.getName());
            Glide.with(context)
                    .load(teacher2.getAvatar())
                    .error(R.drawable.default_avatar)
                    .into(holder.photo_three);

            holder.tv_one.setVisibility(View.VISIBLE);
            holder.photo_one.setVisibility(View.VISIBLE);
            holder.tv_two.setVisibility(View.VISIBLE);
            holder.photo_two.setVisibility(View.VISIBLE);
            holder.tv_three.setVisibility(View.VISIBLE);
            holder.photo_three.setVisibility(View.VISIBLE);
        } else {
            // With no teachers, the slots become INVISIBLE rather than GONE, so they still occupy
            // their space in the layout.
            holder.tv_one.setVisibility(View.INVISIBLE);
            holder.photo_one.setVisibility(View.INVISIBLE);
            holder.tv_two.setVisibility(View.INVISIBLE);
            holder.photo_two.setVisibility(View.INVISIBLE);
            holder.tv_three.setVisibility(View.INVISIBLE);
            holder.photo_three.setVisibility(View.INVISIBLE);
        }
        // Applies the flag from setIsShowPrice to the whole price block, after the price fields
        // above have been filled.
        if(isShow){
            holder.priceLayout.setVisibility(View.VISIBLE);
        }else{
            holder.priceLayout.setVisibility(View.GONE);
        }
        // The tagged entity is the same one bound to this holder's views, which is what onClick
        // passes on.
        holder.itemView.setTag(goodsList.get(position));
    }

    @Override
    public int getItemCount() {

        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO SDK before dispatching it to the listener.
        VdsAgent.onClick(this, v);
        if (recyclerViewOnItemClickListener != null) {
            // The tag is the DataEntity set in onBindViewHolder, so the listener receives the
            // entity currently shown in the tapped row.
            recyclerViewOnItemClickListener.setOnItemClickListener(v, (SailGoods.DataEntity) v.getTag());
        }
    }

    /**
     * child view
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_course_name, tv_subject_name, tv_time, tv_count, tv_price, tv_time_start,
                tv_one, tv_two, tv_three;
        public CircleImageView photo_one, photo_two, photo_three;
        public MyGridView gridView;
        public RelativeLayout priceLayout;
        public TextView tv_yuanjia, tv_jizhe, tv_price_icon;

        /**
         * Looks up every child view once per inflated row, so binding does not repeat findViewById
         * calls.
         */
        public ViewHolder(final View view) {
            super(view);
            tv_course_name = (TextView) view.findViewById(R.id.tv_course_name);
            tv_subject_name = (TextView) view.findViewById(R.id.tv_subject_name);
            tv_time = (TextView) view.findViewById(R.id.tv_course_time);
            tv_count = (TextView) view.findViewById(R.id.tv_course_count);
            tv_price = (TextView) view.findViewById(R.id.tv_course_price);
            tv_time_start = (TextView) view.findViewById(R.id.tv_course_start_time);
            tv_one = (TextView) view.findViewById(R.id.id_teacher_one);
            tv_two = (TextView) view.findViewById(R.id.id_teacher_two);
            tv_three = (TextView) view.findViewById(R.id.id_teacher_three);
            photo_one = (CircleImageView) view.findViewById(R.id.id_photo_one);
            photo_two = (CircleImageView) view.findViewById(R.id.id_photo_two);
            photo_three = (CircleImageView) view.findViewById(R.id.id_photo_three);
            gridView = (MyGridView) view.findViewById(R.id.gv_course_teacher);
            priceLayout = (RelativeLayout) view.findViewById(R.id.rl_course_price_root);
            tv_yuanjia = (TextView) view.findViewById(R.id.tv_yuanjia);
            tv_jizhe = (TextView) view.findViewById(R.id.tv_jizhe);
            tv_price_icon = (TextView) view.findViewById(R.id.id_y);



        }

    }

    /**
     * May be called at any time, because onClick reads this field on each tap.
     */
    public void setOnItemClickListener(RecyclerViewOnItemClickListener recyclerViewOnItemClickListener) {
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
    }

}
