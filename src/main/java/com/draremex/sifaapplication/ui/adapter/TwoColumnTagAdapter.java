/*
 * Supplies outline entries as tag views for an AdapterView, each showing the entry's name. Each
 * tag is styled with either the light or the night drawable and text colour, depending on the skin
 * setting in SPUtils and on the isChangeSkin flag.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.exam.Exam;
import com.draremex.sifaapplication.utils.SPUtils;

import java.util.List;

public class TwoColumnTagAdapter extends BaseAdapter {
    private List<Exam.OutlineVosEntity> outlineVos;
    private Context mContext;
    private SPUtils spUtils;
    private boolean isChangeSkin;

    public TwoColumnTagAdapter(Context context,List<Exam.OutlineVosEntity> outlineVos){
        this.mContext = context;
        this.outlineVos = outlineVos;
        spUtils  = SPUtils.getInstance(context.getApplicationContext());
    }
    /**
     * This does not notify the adapter, so the caller must refresh the view after calling it.
     */
    public void setData(List<Exam.OutlineVosEntity> outlineVos){
        this.outlineVos = outlineVos;
    }
    @Override
    public int getCount() {
        return outlineVos == null ? 0 : outlineVos.size();
    }

    @Override
    public Object getItem(int position) {
        return outlineVos == null ? null : outlineVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated for every position and convertView is ignored, so no row view is
        // reused.
        View tagContent =View.inflate(mContext, R.layout.item_tag_style_report, null);
        TextView tag = (TextView) tagContent.findViewById(R.id.tag);
        tag.setText(outlineVos.get(position).getName());
        // The light style is used when SPUtils reports the default skin or setChangeSkin(true) was
        // called; only when both are false is the night style used.
        if (spUtils.isDefaultSkin()||isChangeSkin) {
            tag.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.background_reporter_tag_selector));
            tag.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tag.setBackgroundResource(R.drawable.background_reporter_tag_selector_night);
            tag.setTextColor(mContext.getResources().getColor(R.color.cbcbcb));
        }
        return tagContent;
    }
    public void setChangeSkin(boolean isChanged){
        this.isChangeSkin = isChanged;
    }
}
