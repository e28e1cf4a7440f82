/*
 * Renders Judicial entries as single text chips, styled as chosen or unchosen from each item's
 * isChoose flag. The bound Judicial is stored as the row's tag so the shared onClick can pass both
 * the clicked view and its item to a ModuleItemClicklistener. The adapter never changes isChoose
 * itself; a new choice shows only after the caller updates the items and notifies the adapter.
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.Judicial;

import java.util.ArrayList;

public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ViewHolder> implements View.OnClickListener {
    private ArrayList<Judicial> list = new ArrayList<Judicial>();
    private Context mContext;
    private ModuleItemClicklistener moduleClickListener;

    public ModuleAdapter(Context mContext, ArrayList<Judicial> list) {
         // The empty default list from the field initializer is replaced by the caller's list, so
         // items the caller later changes in it show once notified.
         this.list=list;
        this.mContext = mContext;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_module, parent, false);
        // One listener, the adapter, serves every row.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(list.get(position).getName());
        // Both branches set background and text colour, so a recycled holder never keeps the other
        // state's styling.
        if(list.get(position).isChoose()){
            holder.name.setBackgroundResource(R.drawable.bg_choosed_module);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            holder.name.setBackgroundResource(R.drawable.bg_choose_module);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.c_6a7374));
        }
        // onClick reads this tag to know which Judicial was tapped.
        holder.itemView.setTag(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // With no listener registered, a click only reaches the analytics call.
        if (moduleClickListener != null)
            //注意这里使用getTag方法获取数据
            moduleClickListener.setItemClickListener(view, (Judicial) view.getTag());
    }




   public interface ModuleItemClicklistener {
        void setItemClickListener(View view,Judicial judicial);
    }

    public void setItemClickListener(ModuleItemClicklistener moduleClickListener) {
        this.moduleClickListener = moduleClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.id_name)
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
