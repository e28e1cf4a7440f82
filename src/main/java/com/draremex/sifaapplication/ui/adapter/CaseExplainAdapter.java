/*
 * Shows a list of Judicial courses in a RecyclerView, one card per item with title, name, content,
 * class hours, teacher and tomato cost. Every row view gets the adapter itself as its click
 * listener, and onBindViewHolder stores the row's Judicial in the view's tag so onClick can
 * recover it. For bought items it looks up the longest stored VideoRecord in the app database and
 * computes a watched percentage; unbought items show the exchange controls instead. Clicks go to
 * one of two listener types, set through the overloaded setOnItemClicklistener.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.bean.video.Judicial;
import com.draremex.sifaapplication.bean.video.VideoRecord;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;

public class CaseExplainAdapter extends RecyclerView.Adapter<CaseExplainAdapter.ViewHolder> implements
        View.OnClickListener {

    /**
     * Held by reference, so the caller's edits to the list show up only after a notify call on the
     * adapter.
     */
    private ArrayList<Judicial> judicialArrayList;

    private Context mContext;
    private CaseExplainOnItemClickListener caseExplainOnItemClickListener;
    private ExchangeListener exchangelistener;
    private MyItemClickListener myItemClickListener;
    private boolean dialogflag;

    public CaseExplainAdapter(Context context,ArrayList<Judicial> judicialArrayList){
        this.mContext = context;
        this.judicialArrayList = judicialArrayList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_case_explain,parent,false);
        // One listener instance serves every row; the row is identified later through the tag set
        // in onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Judicial judicial = judicialArrayList.get(position);

        holder.caseTitle.setText(judicial.getTitle());
        holder.caseName.setText(judicial.getName());
        holder.caseContent.setText(judicial.getContent());
        // Class hours are shown with the "课时" suffix; the same string is parsed as an integer
        // below.
        holder.caseTime.setText(judicial.getClassHour() + "课时");
        holder.caseSpeak.setText(judicial.getTeacher());
        holder.tomatosize.setText("x" + judicial.getTomatoSize());
        // The icon is chosen by row position, not by a field of the Judicial: positions 0 to 6
        // each map to one drawable, and no case sets an icon for position 7 or later.
        switch (position) {
            case 0:
                holder.caseType.setImageResource(R.drawable.case_man_law);
                break;
            case 1:
                holder.caseType.setImageResource(R.drawable.case_kill);
                break;
            case 2:
                holder.caseType.setImageResource(R.drawable.case_man_su);
                break;
            case 3:
                holder.caseType.setImageResource(R.drawable.case_kill_su);
                break;
            case 4:
                holder.caseType.setImageResource(R.drawable.case_goverment);
                break;
            case 5:
                holder.caseType.setImageResource(R.drawable.case_business);
                break;
            case 6:
                holder.caseType.setImageResource(R.drawable.case_theory);
                break;
        }

        // Bought items hide the exchange box and the tomato count; unbought items show them. The
        // watched label is hidden in both cases.
        if (judicial.isBuy()) {
            ArrayList<VideoRecord> videoRecords = null;
            // Filters records by this item's module id, orders them by duration descending and
            // keeps one, so the list holds at most the record with the longest duration.
            videoRecords = SiFaApplication.getDb().query(
                    QueryBuilder.create(VideoRecord.class)
                            .whereEquals("videoId", judicial.getModuleid())
                            .appendOrderDescBy("duration")
                            .limit(0, 1));

            if (videoRecords != null && videoRecords.size() > 0) {
                Log.v("WATCHTIME:;;",videoRecords.get(0).getDuration()+"");
                // Integer arithmetic over classHour times 3600: duration 3600 with classHour "2"
                // gives 3600*100/7200 = 50. Integer.parseInt throws on a non-numeric classHour,
                // and a classHour of "0" divides by zero.
                holder.watchTime.setText("已观看" + videoRecords.get(0).getDuration() * 100 / (Integer.parseInt(judicial.getClassHour()) * 60 * 60) + "%");

            }else {
                Log.v("WATCHTIME:;;","无");
            }
            holder.watchTime.setVisibility(View.GONE);

            holder.exchangeTomato.setVisibility(View.GONE);
            holder.tomatoSizeLinearLayout.setVisibility(View.GONE);
        } else {
            holder.watchTime.setVisibility(View.GONE);
            holder.exchangeTomato.setVisibility(View.VISIBLE);
            holder.tomatoSizeLinearLayout.setVisibility(View.VISIBLE);
        }



        // Read back in onClick; it must be set on every bind because the holder's view is recycled
        // across items.
        holder.itemView.setTag(judicial);
    }

    @Override
    public int getItemCount() {
        return judicialArrayList.size();
    }

    /**
     * A MyItemClickListener gets the row's index; otherwise the item click listener must be set
     * before any row is clicked, because it is called without a null check.
     */
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (myItemClickListener != null) {
            // indexOf compares with equals and returns -1 if the tagged item is no longer in the
            // list; the type argument is always 0.
            myItemClickListener.onItemClicklistener(view, judicialArrayList.indexOf(view.getTag()), 0);
            return;
        }
        caseExplainOnItemClickListener.onItemClickListener(view,(Judicial)view.getTag());
    }

    /**
     * Looks up each child view once per holder, so a bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView caseType;
        public ImageView tomato;
        public TextView caseTitle;
        public TextView caseName;
        public TextView caseContent;
        public TextView caseSpeak;
        public TextView caseTime;
        public TextView watchTime;
        public TextView tomatosize;
        public LinearLayout tomatoSizeLinearLayout;
        public RelativeLayout exchangeTomato;


        public ViewHolder(View view){
            super(view);
            caseType = (ImageView) view.findViewById(R.id.id_case_type);
            caseName = (TextView) view.findViewById(R.id.id_case_name);
            caseTitle = (TextView) view.findViewById(R.id.id_case_title);
            caseContent = (TextView) view.findViewById(R.id.id_case_content);
            caseSpeak = (TextView) view.findViewById(R.id.id_case_speak);
            caseTime = (TextView) view.findViewById(R.id.id_case_time);
            tomatosize = (TextView) view.findViewById(R.id.id_tomato_need);
            watchTime = (TextView) view.findViewById(R.id.id_watch_time);
            exchangeTomato = (RelativeLayout) view.findViewById(R.id.id_exchange_tomato);
            tomatoSizeLinearLayout = (LinearLayout) view.findViewById(R.id.id_tomato_size_linearLayout);
        }
    }

    public interface CaseExplainOnItemClickListener{
        public void onItemClickListener(View view,Judicial juidical);
    }

    public interface ExchangeListener{
        public void setExchangeListener(int position);
    }

    /**
     * Overloaded with the MyItemClickListener version; the static type of the argument decides
     * which overload a call uses, and a bare null argument is ambiguous.
     */
    public void setOnItemClicklistener(CaseExplainOnItemClickListener caseExplainOnItemClicklistener) {
        this.caseExplainOnItemClickListener = caseExplainOnItemClicklistener;
    }

    public void setExchangeListener(ExchangeListener exchangelistener) {
        this.exchangelistener = exchangelistener;
    }

    public interface MyItemClickListener {
        void onItemClicklistener(View v, int index, int type);
    }

    /**
     * Once set to a non-null listener, this one receives the row index in onClick instead of the
     * Judicial.
     */
    public void setOnItemClicklistener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    /**
     * Whether a dialog opened by a row click is showing.
     */
    public void setDialogflag(boolean dialogflag) {
        this.dialogflag = dialogflag;
    }
}
