package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.exam.OutLineTreeNode;

import java.util.List;

/**
 * The nested list of ThreeLevelOutLineTreeAdapter1's rows: one second-level node as its group,
 * that node's children as its rows. The row clicks go to the nested list's OnChildClickListener.
 */
public class ChildOutLineTreeAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<OutLineTreeNode> mNodes;
    private boolean isLastOne;
    private int categoryId;
    private int subjectId;

    public ChildOutLineTreeAdapter(Context context, List<OutLineTreeNode> nodes) {
        mContext = context;
        mNodes = nodes;
    }

    /**
     * The last row of its chapter draws no line under itself while collapsed.
     */
    public void setLastOne(boolean lastOne) {
        isLastOne = lastOne;
    }

    public void setIds(int categoryId, int subjectId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
    }

    @Override
    public int getGroupCount() {
        return mNodes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<OutLineTreeNode> children = mNodes.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public OutLineTreeNode getGroup(int groupPosition) {
        return mNodes.get(groupPosition);
    }

    @Override
    public OutLineTreeNode getChild(int groupPosition, int childPosition) {
        return mNodes.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_parent_group, parent, false);
        }
        TwoLevelOutLineTreeAdapter.bindNode(mContext, convertView, getGroup(groupPosition));
        convertView.findViewById(R.id.view_line).setVisibility(isLastOne && !isExpanded ? View.INVISIBLE : View.VISIBLE);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_outline_child, parent, false);
        }
        TwoLevelOutLineTreeAdapter.bindNode(mContext, convertView, getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
