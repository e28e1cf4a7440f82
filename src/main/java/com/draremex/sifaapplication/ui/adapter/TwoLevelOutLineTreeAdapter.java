/*
 * Shows an expandable two-level outline from a list of group nodes and their child nodes. setDatas
 * copies the groups and flattens every child's id and name, in order, into idList and titleList.
 * The view methods draw both levels through bindNode, which also serves ChildOutLineTreeAdapter. A
 * click on a child row calls both forms of the listener with the node, its positions, categoryId
 * and a status code chosen from outlineLevel. setIds and setOnNodeClickListener should be called
 * before rows are clicked, since the click handler reads their values at that moment.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.exam.OutLineTreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-level outline: chapters are groups, their sections the rows. A row click reaches the
 * listener in both forms the screens use. outlineLevel is the list it shows: 1 chapter practice,
 * 2 error book, 3 favourites.
 */
public class TwoLevelOutLineTreeAdapter extends BaseExpandableListAdapter {

    /**
     * The chapter list takes the node and its positions; the error book and favourites take
     * category, outline and the answering screen's STATUS (14 error book, 4 favourites).
     */
    public static abstract class OnNodeClickListener {
        /**
         * Both methods have empty bodies, so a listener overrides only the form it needs and the
         * other call does nothing.
         */
        public void onNodeClick(OutLineTreeNode outLineTreeNode, int groupPosition, int childPosition) {
        }

        public void onNodeClick(int category, int categoryId, int weakPointId) {
        }
    }

    private Context mContext;
    private int mOutlineLevel;
    private int categoryId;
    private int subjectId;
    private List<OutLineTreeNode> mGroups = new ArrayList<>();
    private OnNodeClickListener mListener;
    /**
     * Every section in outline order, ids and names at the same index, so the answering screen
     * can go on to the next section.
     */
    private ArrayList<Integer> idList = new ArrayList<>();
    /**
     * Holds child names at the same indices as idList.
     */
    private ArrayList titleList = new ArrayList();

    public TwoLevelOutLineTreeAdapter(Context context, int outlineLevel) {
        mContext = context;
        mOutlineLevel = outlineLevel;
    }

    public void setIds(int categoryId, int subjectId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
    }

    /**
     * Copies the groups into mGroups, so later changes to the caller's list do not show up here.
     * New id and name lists are built each time, so lists fetched earlier keep their old contents.
     * For example, groups A[1,2], B(null children), C[5] give idList [1,2,5].
     */
    public void setDatas(List<OutLineTreeNode> groups) {
        mGroups.clear();
        mGroups.addAll(groups);
        idList = new ArrayList<>();
        titleList = new ArrayList();
        for (OutLineTreeNode group : mGroups) {
            if (group.getChildren() == null) {
                continue;
            }
            for (OutLineTreeNode child : group.getChildren()) {
                idList.add(child.getId());
                titleList.add(child.getName());
            }
        }
        notifyDataSetChanged();
    }

    public void setOnNodeClickListener(OnNodeClickListener listener) {
        mListener = listener;
    }

    public ArrayList<Integer> getIdList() {
        return idList;
    }

    public ArrayList<Integer> getTitleList() {
        return titleList;
    }

    /**
     * The chapter holding the section, or 0 when none does.
     */
    public int getGroupPosition(int outlineId) {
        // Linear scan; the first group containing the id wins. Because 0 is also the first group's
        // index, a miss cannot be told apart from a hit in the first group.
        for (int i = 0; i < mGroups.size(); i++) {
            for (int j = 0; j < getChildrenCount(i); j++) {
                if (getChild(i, j).getId() == outlineId) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public int getGroupCount() {
        return mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<OutLineTreeNode> children = mGroups.get(groupPosition).getChildren();
        return children == null ? 0 : children.size();
    }

    @Override
    public OutLineTreeNode getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    @Override
    public OutLineTreeNode getChild(int groupPosition, int childPosition) {
        // Only reached for positions below getChildrenCount, which is 0 for null children, so null
        // children are never indexed.
        return mGroups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are positions that change whenever the data changes, so they are declared unstable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_parent_group, parent, false);
        }
        bindNode(mContext, convertView, getGroup(groupPosition));
        // The line under a group shows only while it is expanded.
        convertView.findViewById(R.id.view_line).setVisibility(isExpanded ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_outline_child, parent, false);
        }
        final OutLineTreeNode node = getChild(groupPosition, childPosition);
        bindNode(mContext, convertView, node);
        // A new listener is set on each bind so it captures this row's node and positions; a
        // recycled row does not keep the old one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNodeClick(node, groupPosition, childPosition);
                    // Every outlineLevel other than 3 sends 14, including level 1; for example,
                    // level 3 sends 4 and level 2 sends 14.
                    mListener.onNodeClick(categoryId, node.getId(), mOutlineLevel == 3 ? 4 : 14);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Name, questions done of all and the share done, on a row of the outline.
     */
    static void bindNode(Context context, View view, OutLineTreeNode node) {
        ((TextView) view.findViewById(R.id.tv_expand_1_title)).setText(node.getName());
        ((TextView) view.findViewById(R.id.tv_do_exam_progress)).setText(node.getDoneExamCount() + "/" + node.getExamCount());
        // Integer percent rounded down; for example, 3 done of 8 gives 37. A node with no
        // questions gives 0 and avoids dividing by zero.
        int done = node.getExamCount() == 0 ? 0 : node.getDoneExamCount() * 100 / node.getExamCount();
        ((TextView) view.findViewById(R.id.tv_correct)).setText(Html.fromHtml(context.getString(R.string.done_correct_rate_outline_tree, done)));
    }
}
