package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.exam.OutLineTreeNode;

import java.util.List;

/**
 * The nested list of ThreeLevelOutLineTreeAdapter1's rows: a two-level outline of one
 * second-level node as its group, that node's children as its rows. The row clicks go to the
 * nested list's OnChildClickListener, so the rows set no click listener of their own.
 */
public class ChildOutLineTreeAdapter extends TwoLevelOutLineTreeAdapter {
    private boolean isLastOne;

    public ChildOutLineTreeAdapter(Context context, List<OutLineTreeNode> nodes) {
        super(context, 0);
        setDatas(nodes);
    }

    /**
     * The last row of its chapter draws no line under itself while collapsed.
     */
    public void setLastOne(boolean lastOne) {
        isLastOne = lastOne;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        convertView = super.getGroupView(groupPosition, isExpanded, convertView, parent);
        convertView.findViewById(R.id.view_line).setVisibility(isLastOne && !isExpanded ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_outline_child, parent, false);
        }
        bindNode(parent.getContext(), convertView, getChild(groupPosition, childPosition));
        return convertView;
    }
}
