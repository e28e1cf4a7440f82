/*
 * Shows a list of Judicial course entries with their content, class hours and learner count, plus
 * an icon chosen by the row's position. onBindViewHolder stores each Judicial as its row's tag. A
 * row tap reaches the adapter's own onClick, which reads that tag back and passes it, with the
 * tapped view, to the registered listener.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.Judicial;

import java.util.ArrayList;

public class VideoJudicialAdapter extends RecyclerView.Adapter<VideoJudicialAdapter.ViewHolder>
        implements View.OnClickListener {
    private Context mContext;
    private RecyclerViewOnItemClickListener recyclerViewOnItemClickListener;
    private ArrayList<Judicial> judicialsList;

    public VideoJudicialAdapter(Context context, ArrayList<Judicial> judicialsList) {
        this.mContext = context;
        this.judicialsList = judicialsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_judicial, parent, false);
        // The adapter handles row taps itself and finds the tapped entry through the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Judicial judicial = judicialsList.get(position);
        holder.tv_content.setText(judicial.getContent());
        // The class hours and learner count are shown as numbers followed by fixed text suffixes.
        holder.tv_hour.setText(judicial.getClassHour() + "课时");
        holder.tv_person.setText(judicial.getPersonNum() + "人学习");
        // The icon depends only on the position, not on the Judicial data: positions 0 to 7 each
        // get a fixed drawable, while positions 8 and above get no setImageResource call, so a
        // reused ImageView keeps the image it had before.
        switch (position) {
            case 0:
                holder.tv_title.setImageResource(R.drawable.law_people);
                break;
            case 1:
                holder.tv_title.setImageResource(R.drawable.law_kill);
                break;
            case 2:
                holder.tv_title.setImageResource(R.drawable.su_people);
                break;
            case 3:
                holder.tv_title.setImageResource(R.drawable.su_kill);
                break;
            case 4:
                holder.tv_title.setImageResource(R.drawable.law_gov);
                break;
            case 5:
                holder.tv_title.setImageResource(R.drawable.law_business);
                break;
            case 6:
                holder.tv_title.setImageResource(R.drawable.law_three);
                break;
            case 7:
                holder.tv_title.setImageResource(R.drawable.law_theory);
                break;
            default:
                break;
        }
        // onClick reads this tag back to know which entry was tapped.
        holder.itemView.setTag(judicial);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because the constructor stores whatever it is given.
        return judicialsList.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (recyclerViewOnItemClickListener != null) {
            // The cast holds because every bound row has its Judicial set as its tag.
            recyclerViewOnItemClickListener.setOnItemClickListener(view, (Judicial) view.getTag());
        }
    }

    /**
     * The receiver gets the tapped row view and its Judicial entry.
     */
    public interface RecyclerViewOnItemClickListener {
        void setOnItemClickListener(View view, Judicial judicial);
    }

    public void setOnItemClickListener(RecyclerViewOnItemClickListener recyclerViewOnItemClickListener) {
        this.recyclerViewOnItemClickListener = recyclerViewOnItemClickListener;
    }

    /**
     * Each child view is looked up once, when the holder is created, and then reused on every
     * bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView tv_title;
        public TextView tv_content, tv_hour, tv_person;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = (ImageView) itemView.findViewById(R.id.id_judicial_type);
            tv_content = (TextView) itemView.findViewById(R.id.id_judicial_content);
            tv_hour = (TextView) itemView.findViewById(R.id.id_judicial_time);
            tv_person = (TextView) itemView.findViewById(R.id.id_judicial_per);
        }
    }
}
