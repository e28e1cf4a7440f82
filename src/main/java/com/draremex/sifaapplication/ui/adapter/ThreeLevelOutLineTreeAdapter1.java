/*
 * Shows a three-level outline of exam chapters: top-level nodes are the outer groups, and each
 * second-level node is drawn as its own nested ExpandableListView whose single group lists that
 * node's third-level children through ChildOutLineTreeAdapter. Nested lists are built fresh on
 * every bind, and their height is set by hand when their group opens or closes. Clicks on
 * third-level nodes go to OnChildTreeViewClickListener together with the siblings' ids, names and
 * right rates, and a group's download icon goes to OnChapterThreeClickListener. expandListView
 * stores a position that the next bind reopens, setIds passes category and subject ids on to the
 * nested adapters, and setDatas replaces the nodes.
 */
package com.draremex.sifaapplication.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.exam.OutLineTreeNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThreeLevelOutLineTreeAdapter1 extends BaseExpandableListAdapter {


    /**
     * Gets the top-level node whose download icon was tapped; it must be set before the icon can
     * be tapped, since getGroupView calls it directly.
     */
    public interface OnChapterThreeClickListener {

        void onChapterThreeDownLoad(OutLineTreeNode node);
    }

    Context mContext;
    List<OutLineTreeNode> mParentNodes;
    OnChildTreeViewClickListener mTreeViewClickListener;
    OnChapterThreeClickListener onChapterClickListener;
    /**
     * Position stored by expandListView: groupIndex and index pick the outer group and child row,
     * childIndex and childChildIndex the nested group and its child; all start at 0.
     */
    private int index, groupIndex, childIndex, childChildIndex;
    private int categoryId;
    private int subjectId;
    private Map<Integer, ExpandableListView> views = new HashMap<>();
    /**
     * Sibling lists of the last clicked third-level node; each click assigns new lists, so lists
     * already handed to a listener are not changed afterward.
     */
    ArrayList id_arrayList = new ArrayList();
    ArrayList title_arrayList = new ArrayList();
    ArrayList rightRate_arrayList = new ArrayList();

    public ThreeLevelOutLineTreeAdapter1(Context context) {
        this.mContext = context;
        mParentNodes = new ArrayList<>();
    }

    @Override
    public OutLineTreeNode getChild(final int groupPosition,final int childPosition) {
        // getChildrenCount reports 0 for a null children list, so this is only reached for
        // children that exist.
        return mParentNodes.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * child is expanded adapter
     * children is outline two level data
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // A null children list counts as no children.
        return mParentNodes.get(groupPosition).getChildren() != null ? mParentNodes.get(groupPosition).getChildren()
                .size() : 0;
    }

    @Override
    public View getChildView(final int groupPosition,final int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        // convertView is not reused: every bind builds a new nested list, adapter and listeners
        // for the one second-level node.
        final ExpandableListView expandableListView = getExpandableListView();
        views.put(groupPosition + childPosition, expandableListView);

        final ArrayList<OutLineTreeNode> list = new ArrayList<>();
        final OutLineTreeNode child = getChild(groupPosition, childPosition);
        list.add(child);

        final ChildOutLineTreeAdapter adapter = new ChildOutLineTreeAdapter(mContext, list);
        // Tells the nested adapter whether this is the last second-level node of its group: with 3
        // children, childPosition 2 gives true.
        adapter.setLastOne(getGroup(groupPosition).getChildren().size() == childPosition + 1);
        // Ids are copied into each new nested adapter, so a later setIds reaches only rows bound
        // after it.
        adapter.setIds(categoryId, subjectId);


        expandableListView.setAdapter(adapter);

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int newChildGroupPosition,
                    int newChildChildPosition, long id) {

                if (mTreeViewClickListener != null) {

                    // In the nested adapter there is only one group, so newChildGroupPosition
                    // indexes the one-element list. Each click hands on new lists of the clicked
                    // node's siblings.
                    id_arrayList = new ArrayList();
                    title_arrayList = new ArrayList();
                    rightRate_arrayList = new ArrayList();
                    for (int j = 0; j < list.get(newChildGroupPosition).getChildren().size(); j++) {
                        id_arrayList.add(list.get(newChildGroupPosition).getChildren().get(j).getId());
                        title_arrayList.add(list.get(newChildGroupPosition).getChildren().get(j).getName());
                        rightRate_arrayList.add(list.get(newChildGroupPosition).getChildren().get(j).getRightRate());
                    }

                    mTreeViewClickListener.onNodeClick(list.get(newChildGroupPosition)
                            .getChildren().get(newChildChildPosition),id_arrayList,title_arrayList,rightRate_arrayList);
                }
                // Indices at both levels are reported after the node click, in the same order
                // expandListView takes them.
                if (mTreeViewClickListener != null) {
                    mTreeViewClickListener.onExpandGroupIndex(groupPosition, childPosition,
                            newChildGroupPosition, newChildChildPosition);
                }

                // Returning false leaves the click unconsumed, so the nested list's default
                // handling still runs.
                return false;
            }
        });

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int arg0) {
                // The expanded height is one d_80 header plus one d_90 row per third-level node:
                // with 4 children it is 4 × d_90 + d_80 pixels, each dimension truncated by its
                // int cast.
                int height = child.getChildren().size()
                        * (int) mContext.getResources().getDimension(R.dimen.d_90)
                        + (int) mContext.getResources().getDimension(R.dimen.d_80);
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        height);
                expandableListView.setLayoutParams(params);
            }
        });
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int i) {
                // Collapsing goes back to the header-only height the list was created with.
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        (int) mContext.getResources().getDimension(R.dimen.d_80));
                expandableListView.setLayoutParams(params);
            }
        });

        // Reopens the stored position when this row matches it; expandGroup also fires the expand
        // listener, which sets the height. Example: after expandListView(2, 1, 0, 3), binding
        // group 2 child 1 expands nested group 0 and selects its child 3. As the fields start at
        // 0, row (0, 0) expands nested group 0 before expandListView is ever called.
        if (groupPosition == groupIndex && childPosition == index) {
            expandableListView.expandGroup(childIndex);
            expandableListView.setSelectedChild(childIndex, childChildIndex, true);
        }

        return expandableListView;
    }


    public ExpandableListView getExpandableListView() {
        // The new list starts at the collapsed d_80 height, with no dividers and no group
        // indicator.
        ExpandableListView expandableListView = new ExpandableListView(mContext);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) mContext.getResources().getDimension(R.dimen.d_80));
        expandableListView.setLayoutParams(layoutParams);

        expandableListView.setDividerHeight(0);
        expandableListView.setChildDivider(null);
        expandableListView.setGroupIndicator(null);

        return expandableListView;
    }

    @Override
    public OutLineTreeNode getGroup(int groupPosition) {
        return mParentNodes.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mParentNodes != null ? mParentNodes.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_exam_parent_group, null);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // The expanded flag drives the line and icon; title, progress and rate come from the node.
        groupHolder.update(isExpanded, mParentNodes.get(groupPosition));
        // The listener is set on every bind, so a recycled row's icon reports the node at its
        // current position.
        groupHolder.iv_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChapterClickListener.onChapterThreeDownLoad(mParentNodes.get(groupPosition));
            }
        });

        return convertView;
    }

    /**
     * Only stores the indices; they take effect when getChildView next binds the matching row.
     */
    public void expandListView(int groupIndex, int index, int childIndex, int childChildIndex) {
        this.groupIndex = groupIndex;
        this.index = index;
        this.childIndex = childIndex;
        this.childChildIndex = childChildIndex;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not follow a node when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Outer child rows are not selectable; clicks on third-level nodes are handled by each
        // nested list's OnChildClickListener.
        return false;
    }

    /**
     * Caches the views of a top-level row; update fills them from a node.
     */
    class GroupHolder {
        TextView tv_expand_1_title;
        ImageView iv_1_expand_btn;
        View view_line;

        TextView tv_do_exam_progress;
        TextView tv_correct;

        ImageView iv_down;
        public GroupHolder(View convertView) {
            tv_expand_1_title = (TextView) convertView.findViewById(R.id.tv_expand_1_title);
            iv_1_expand_btn = (ImageView) convertView.findViewById(R.id.iv_1_expand_btn);
            view_line = convertView.findViewById(R.id.view_line);

            tv_do_exam_progress = (TextView) convertView.findViewById(R.id.tv_do_exam_progress);
            tv_correct = (TextView) convertView.findViewById(R.id.tv_correct);

            iv_down = (ImageView)convertView.findViewById(R.id.id_exam_linear_down);
        }

        @SuppressWarnings("deprecation")
        public void update(boolean isExpand, OutLineTreeNode phrase) {
            tv_expand_1_title.setText(phrase.getName());
            // The separator shows only while the group is expanded; INVISIBLE keeps its space, so
            // the row height stays the same.
            if (isExpand) {
                view_line.setVisibility(View.VISIBLE);
                iv_1_expand_btn.setImageResource(R.drawable.icon_1_collapse);
            } else {
                view_line.setVisibility(View.INVISIBLE);
                iv_1_expand_btn.setImageResource(R.drawable.icon_1_collapse);
            }

            // This is an integer percent, truncated: 7 done of 9 gives 77. An exam count of 0
            // gives 0.
            int i = phrase.getExamCount() == 0 ? 0 : phrase.getDoneExamCount() * 100 / phrase.getExamCount();

            // The percent is formatted into a string resource and parsed as HTML, so markup in
            // that resource styles the text.
            String s = mContext.getString(R.string.done_correct_rate_outline_tree, i);
            tv_correct.setText(Html.fromHtml(s));

            // Progress reads as done over total, for example "7/9".
            tv_do_exam_progress.setText(phrase.getDoneExamCount() + "/" + phrase.getExamCount());
        }
    }

    public void setOnChildTreeViewClickListener(OnChildTreeViewClickListener treeViewClickListener) {
        this.mTreeViewClickListener = treeViewClickListener;
    }

    public void setOnChapterThreeClickListener(OnChapterThreeClickListener onChapterClickListener) {
        this.onChapterClickListener = onChapterClickListener;
    }

    /**
     * reset data
     */
    public void setDatas(List<OutLineTreeNode> phrases) {
        // The caller's nodes are copied into the adapter's own list, so later changes to the
        // caller's list are not seen; a null argument throws from addAll.
        this.mParentNodes.clear();
        this.mParentNodes.addAll(phrases);
        notifyDataSetChanged();
    }

    /**
     * Gets third-level node clicks with the sibling ids, names and right rates, and the group
     * indices at both levels of each click.
     */
    public interface OnChildTreeViewClickListener {

        void onExpandGroupIndex(int parentGroupPosition, int index, int childGroupPosition,
                int childPosition);

        void onNodeClick(OutLineTreeNode data, ArrayList<Integer> id_arrayList, ArrayList<Integer> title_arrayList, ArrayList<Integer> rightRate_arrayList);
    }

    /**
     * The values reach nested adapters only as rows are rebound in getChildView.
     */
    public void setIds(int categoryId, int subjectId) {
        this.categoryId = categoryId;
        this.subjectId = subjectId;
    }

}
