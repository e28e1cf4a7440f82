/*
 * Shows the user's wrong-question book or question collection for one exam subject as an
 * expandable outline, and opens a chapter result screen when a node is tapped. The isCollection
 * intent extra chooses between CollectionListPresenter and ErrorListPresenter. Both presenters are
 * built with this activity, which implements getSubjectId, getCategoryId, success and failed for
 * them. success measures the depth of the returned tree and installs the two-level or three-level
 * adapter to match. The subject pop-up changes mType and subjectId together and fetches again, and
 * every onResume rebuilds the adapters and pop-up through initData and fetches again.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.exam.ExamSubject;
import com.draremex.sifaapplication.bean.exam.OutLineTreeNode;
import com.draremex.sifaapplication.bean.exam.OutLineTreeWrapper;
import com.draremex.sifaapplication.ui.adapter.ThreeLevelOutLineTreeAdapter1;
import com.draremex.sifaapplication.ui.adapter.TwoLevelOutLineTreeAdapter;
import com.draremex.sifaapplication.widget.EveryDayChangeExamPopWindow;

import java.util.ArrayList;

public class ErrorExamActivity extends BaseActivity implements AbsListView.OnScrollListener, CollectionListInterface, ErrorListInterface {

    @Bind(R.id.ev_exam)
    ExpandableListView examExpandLv;
    @Bind(R.id.include_no_download_view)
    View include_no_download_view;
    @Bind(R.id.id_back)
    ImageView iv_back;
    @Bind(R.id.id_exam_exchange)
    TextView tv_exam_exchange;
    @Bind(R.id.id_top_line)
    View toplineview;
    @Bind(R.id.net_weak_layout)
    RelativeLayout net_weak_layout;
    @Bind(R.id.tv_error_title)
    TextView mTvTitleName;
    TwoLevelOutLineTreeAdapter twoLevelOutLineTreeAdapter;
    private ThreeLevelOutLineTreeAdapter1 threeLevelOutLineTreeAdapter;
    private EveryDayChangeExamPopWindow examPopWindow;
    /**
     * Subject id from the type extra: the pop-up compares against it, and getSubjectId returns it
     * as text. subjectId is always assigned together with it, and subjectId is what the adapters
     * and outgoing intents receive.
     */
    int mType;
    int subjectId;
    boolean mIsCollection;
    public static final int START_EXAM_DETAIL_ACTIVITY = 101;
    /**
     * Replaced by the id, title and right-rate lists that the last three-level node click
     * reported; until then they are empty.
     */
    ArrayList<Integer> id_arrayLists = new ArrayList<>();
    ArrayList<Integer> title_arrayLists = new ArrayList<>();
    ArrayList<Integer> rightRate_arrayLists = new ArrayList<>();
    private LocalBroadcastManager mLocalBroadcastManager;
    /**
     * Expansion position last reported by the three-level adapter through onExpandGroupIndex.
     * updateOutlineUI feeds it back, so a fetch after onResume reopens the same group and child.
     * All four start at 0.
     */
    public int groupIndex;
    public int childIndex;
    public int childGroupIndex;
    public int childChildIndex;

    /**
     * Both presenters are created up front, but initData and the pop-up listener call only the one
     * that matches mIsCollection.
     */
    ErrorListPresenter mErrorListPresenter = new ErrorListPresenter(this);
    CollectionListPresenter mCollectionListPresenter = new CollectionListPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_exam);

    }


    @Override
    protected void initListener() {
        super.initListener();
        // this activity receives the list's scroll events, and clicks on the back icon and the
        // subject label go through onClick below.
        examExpandLv.setOnScrollListener(this);
        iv_back.setOnClickListener(this);
        tv_exam_exchange.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // A missing extra gives 0, which matches no id below, so the subject label keeps the text
        // from the layout.
        mType = getIntent().getIntExtra("type", 0);
        subjectId = mType;
        // The two arrays are parallel: the id at index i gets the name at index i. For example,
        // type 35 shows the second name, so both arrays must keep the same length and order.
        String[] categoryNameStr = {"民法","刑法","民诉","刑诉","行政法","商经法","三国法","理论法"};
        int[] categoryIdStr = {41,35,45,37,47,51,57,61};
        for (int i=0;i<categoryIdStr.length;i++){
            if (mType==categoryIdStr[i]){
                tv_exam_exchange.setText(categoryNameStr[i]);
                break;
            }
        }
    }

    @Override
    protected void initData() {
        // Runs on every onResume, so the adapters and the pop-up are rebuilt each time; the saved
        // expansion indices are fields and survive the rebuild.
        threeLevelOutLineTreeAdapter = new ThreeLevelOutLineTreeAdapter1(this);
        mIsCollection = getIntent().getBooleanExtra("isCollection", false);
        // Level handed to the two-level adapter: 3 for the collection and 2 for the wrong-question
        // book.
        int outlineLevel = 0;
        if (mIsCollection) {
            outlineLevel = 3;
            mTvTitleName.setText("试题收藏");
            mCollectionListPresenter.getlist();
        } else {
            outlineLevel = 2;
            mTvTitleName.setText("错题本");
            mErrorListPresenter.getlist();
        }
        twoLevelOutLineTreeAdapter = new TwoLevelOutLineTreeAdapter(this, outlineLevel);

        // Anchored under toplineview and opened on the current mType.
        examPopWindow = new EveryDayChangeExamPopWindow(this, toplineview, mType, false);
        examPopWindow.setListener(new EveryDayChangeExamPopWindow.EveryDayExamChangeListener() {
            @Override
            public void selected(ExamSubject subject) {
                // Picking the subject already shown does nothing. Otherwise the label, mType and
                // subjectId change, and the list is fetched for the new subject.
                if (mType != subject.getEid()) {
                    tv_exam_exchange.setText(subject.getEname());
                    mType = subject.getEid();
                    subjectId = mType;
                    if (mIsCollection) {
                        mCollectionListPresenter.getlist();
                    } else {
                        mErrorListPresenter.getlist();
                    }
                }
            }

            @Override
            public void dismiss() {
                // Restores the up arrow on the subject label when the pop-up closes; onClick sets
                // the down arrow when it opens. setBounds is needed because setCompoundDrawables
                // uses the bounds the drawable already has.
                Drawable drawable = getResources().getDrawable(R.drawable.everyday_up);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_exam_exchange.setCompoundDrawables(null, null, drawable, null);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before the base class and this switch handle
        // it.
        VdsAgent.onClick(this, v);
        super.onClick(v);
        // Back closes the screen. The subject label opens the pop-up and turns its arrow down
        // until dismiss turns it back.
        switch (v.getId()) {
            case R.id.id_back:
                finish();
                break;
            case R.id.id_exam_exchange:
                examPopWindow.show();
                Drawable drawable = getResources().getDrawable(R.drawable.everyday_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_exam_exchange.setCompoundDrawables(null, null, drawable, null);
                break;

        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Sends mType as text, e.g. 41 becomes "41".
     */
    @Override
    public String getSubjectId() {
        return "" + mType;
    }

    @Override
    public long getCategoryId() {
        // Fixed at 5, the same value that both adapters receive through setIds and that
        // three-level clicks pass to openChapterResult.
        return 5;
    }


    @Override
    public void success(OutLineTreeWrapper outlineTreeWrapper) {
        // Only a response whose getS() is 1 and whose root has at least one child is drawn. Any
        // other response, including a null root, shows the no-download view and makes the list
        // invisible. The weak-network banner is hidden in both cases because a response did
        // arrive.
        if (outlineTreeWrapper.getS() == 1
                && outlineTreeWrapper.getData() != null
                && outlineTreeWrapper.getData().getChildren() != null
                && outlineTreeWrapper.getData().getChildren().size() > 0) {
            updateOutlineUI(outlineTreeWrapper.getData());
            if (include_no_download_view != null) {
                include_no_download_view.setVisibility(View.GONE);
            }
            if (examExpandLv != null) {
                examExpandLv.setVisibility(View.VISIBLE);
            }
        } else {
            if (include_no_download_view != null) {
                include_no_download_view.setVisibility(View.VISIBLE);
            }
            if (examExpandLv != null) {
                examExpandLv.setVisibility(View.INVISIBLE);
            }
        }
        if (net_weak_layout != null) {
            net_weak_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void failed() {
        // Only shows the weak-network banner; the list and the no-download view keep their current
        // state.
        if (net_weak_layout != null) {
            net_weak_layout.setVisibility(View.VISIBLE);
        }
    }


    private void updateOutlineUI(OutLineTreeNode mOutlineTreeNode) {

        // success has already required children, so treeLevel here is 1, 2 or 3. At 1 nothing
        // changes, and the list keeps whatever adapter it had before.
        int treeLevel = calculateOutlineTreeLevel(mOutlineTreeNode);
        switch (treeLevel) {
            case 1:
                break;
            case 2:
                // Two-level nodes report their own category, id and weak-point values, and the
                // listener passes them to openChapterResult unchanged.
                twoLevelOutLineTreeAdapter.setIds(5, subjectId);
                twoLevelOutLineTreeAdapter.setDatas(mOutlineTreeNode.getChildren());
                twoLevelOutLineTreeAdapter.setOnNodeClickListener(new TwoLevelOutLineTreeAdapter.OnNodeClickListener() {
                    @Override
                    public void onNodeClick(int category, int categoryId, int weakPointId) {
                        openChapterResult(category, categoryId, weakPointId);
                    }
                });
                if (examExpandLv != null) {
                    examExpandLv.setAdapter(twoLevelOutLineTreeAdapter);
                }
                twoLevelOutLineTreeAdapter.notifyDataSetChanged();
                break;
            case 3:
                threeLevelOutLineTreeAdapter.setDatas(mOutlineTreeNode.getChildren());
                threeLevelOutLineTreeAdapter.setIds(5, subjectId);
                threeLevelOutLineTreeAdapter.setOnChildTreeViewClickListener(new ThreeLevelOutLineTreeAdapter1.OnChildTreeViewClickListener() {

                    @Override
                    public void onNodeClick(OutLineTreeNode node, ArrayList<Integer> arrayId, ArrayList<Integer> arrayTitle, ArrayList<Integer> arrayRight) {
                        // The lists are stored before the result screen opens. The category is
                        // fixed at 5, and the weak-point value is 4 for the collection and 14 for
                        // the wrong-question book.
                        id_arrayLists = arrayId;
                        title_arrayLists = arrayTitle;
                        rightRate_arrayLists = arrayRight;
                        openChapterResult(5, node.getId(), mIsCollection ? 4 : 14);
                    }

                    @Override
                    public void onExpandGroupIndex(int groupIndex, int childIndex, int childGroup, int childChild) {
                        ErrorExamActivity.this.groupIndex = groupIndex;
                        ErrorExamActivity.this.childIndex = childIndex;
                        childGroupIndex = childGroup;
                        childChildIndex = childChild;
                    }
                });
                // Pushes the stored expansion into the adapter before it is attached, then expands
                // that group in the outer list and selects its child. On the first load all four
                // indices are 0, so group 0 opens.
                threeLevelOutLineTreeAdapter.expandListView(groupIndex, childIndex, childGroupIndex, childChildIndex);
                if (examExpandLv != null) {
                    examExpandLv.setAdapter(threeLevelOutLineTreeAdapter);//此处设置adapter要在计算完selectPos后不然会错位
                    examExpandLv.expandGroup(groupIndex);
                    examExpandLv.setSelectedChild(groupIndex, childIndex, false);
                }
                threeLevelOutLineTreeAdapter.notifyDataSetChanged();
                break;
        }

    }

    /**
     * category and categoryId are widened to long, while subjectId and weakPointId go as int, so
     * whoever reads these extras must use the matching getter type.
     */
    private void openChapterResult(int category, int categoryId, int weakPointId) {
        Intent intent = new Intent(ErrorExamActivity.this, ChapterResultActivity.class);
        intent.putExtra(ChapterActivity.CATEGORY_ID, (long) category);
        intent.putExtra(ChapterActivity.EXAM_OUTLINE_ID, (long) categoryId);
        intent.putExtra(ChapterActivity.EXAM_SUBJECT_ID, subjectId);
        intent.putExtra(ChapterActivity.WEAK_POINT, weakPointId);
        startActivity(intent);
    }

    // Depth of the outline tree, judged by following the first child at each level
    private int calculateOutlineTreeLevel(OutLineTreeNode root) {
        // Example: root → A → B → C, with C childless, returns 2, and 3 if C has a child. A
        // childless first child returns 1 even when a later sibling has children, because only
        // index 0 is inspected at each level. A null root gives -1, and a root with no children
        // gives 0.
        if (root != null) {
            if (root.getChildren() != null && root.getChildren().size() > 0) {
                OutLineTreeNode secondeLevelNode = root.getChildren().get(0);
                if (secondeLevelNode.getChildren() != null && secondeLevelNode.getChildren().size() > 0) {
                    OutLineTreeNode thirdLevelNode = secondeLevelNode.getChildren().get(0);
                    if (thirdLevelNode.getChildren() != null && thirdLevelNode.getChildren().size() > 0) {
                        OutLineTreeNode forthLevelNode = thirdLevelNode.getChildren().get(0);
                        if (forthLevelNode.getChildren() != null && forthLevelNode.getChildren().size() > 0) {
                            return 3;
                        }
                        return 2;
                    }
                    return 2;
                }
                return 1;
            }
            return 0;
        }
        return -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
