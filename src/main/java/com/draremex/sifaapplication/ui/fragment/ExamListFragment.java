/*
 * Shows one subject's exam outline as an expandable list, under a header with answer statistics,
 * an ad banner, entry buttons and a hint about the last practiced chapter. Each onResume reloads
 * everything: loadDatas starts two presenters and reads the last-practice record from the local
 * ORM, and getADSData fetches banner ads. The presenters answer through
 * success(OutLineTreeWrapper), success(StatisticBean) or failed. The first of these measures the
 * tree depth and fills either the two-level or the three-level adapter. The adapters and header
 * views are created in initData, and the callbacks use them on the assumption that initData has
 * already run. Node clicks, header buttons and results from the detail screen all open
 * ExamDetailActivity with the same extras keys, passing id and title lists kept in shared fields.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseFragment;
import com.draremex.sifaapplication.bean.SifaAds;
import com.draremex.sifaapplication.bean.exam.ExamLastPractice;
import com.draremex.sifaapplication.bean.exam.OutLineTreeNode;
import com.draremex.sifaapplication.bean.exam.OutLineTreeWrapper;
import com.draremex.sifaapplication.bean.exam.StatisticBean;
import com.draremex.sifaapplication.ui.activity.exam.DayExamActivity;
import com.draremex.sifaapplication.ui.activity.exam.ErrorExamActivity;
import com.draremex.sifaapplication.ui.activity.exam.ExamDetailActivity;
import com.draremex.sifaapplication.ui.activity.exam.ExamListInterface;
import com.draremex.sifaapplication.ui.activity.exam.ExamListPresenter;
import com.draremex.sifaapplication.ui.activity.exam.ExamStatisticInterface;
import com.draremex.sifaapplication.ui.activity.exam.ExamStatisticPresenter;
import com.draremex.sifaapplication.ui.activity.exam.TrueExamActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.sifaapplication.ui.activity.player.CurrentPlayerActivity;
import com.draremex.sifaapplication.ui.adapter.ThreeLevelOutLineTreeAdapter1;
import com.draremex.sifaapplication.ui.adapter.TwoLevelOutLineTreeAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.AvoidDoubleClickUtil;
import com.draremex.sifaapplication.utils.ExamCacheUtils;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.NumberUtil;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.StringUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The fragment is its own click listener, scroll listener, banner adapter, banner delegate and
 * presenter view.
 */
public class ExamListFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String>,ExamListInterface,ExamStatisticInterface {
    @Bind(R.id.ev_exam)
    ExpandableListView examExpandLv;//试题列表view

    /**
     * Request code for every ExamDetailActivity launch made with startActivityForResult;
     * onActivityResult acts on this code alone.
     */
    public static final int START_EXAM_DETAIL_ACTIVITY = 101;//进入答题页的标志
    public static final int START_TRUE_EXAM_DETAIL_ACTIVITY = 102;//进入真题答题页的标志
    private static final int RESULT_TRUEEXAM = 103;
    /**
     * Only one of the two adapters is attached at a time, chosen by calculateOutlineTreeLevel.
     */
    private ThreeLevelOutLineTreeAdapter1 threeLevelOutLineTreeAdapter;
    TwoLevelOutLineTreeAdapter twoLevelOutLineTreeAdapter;

    TextView tvHeaderRate;//正确率
    TextView tvCorrectNum;//做对的题目数量
    TextView allNum;//所有题目的数量
    TextView tvFalseNum;//做错的题目数量

    //变换fragment
    private int mType = 0;

    /**
     * Root of the last outline accepted by success. It is null until then, and while it is null
     * the start-first-chapter button does nothing.
     */
    private OutLineTreeNode mOutLineTreeNode;
    //变换界面
    TextView examYt;
    TextView examZt;
    TextView examZj;
    TextView examCt;
    TextView examSc;

    //头部视图控件
    BGABanner mAccordionBanner;
    LinearLayout adsLinearLayout;

    @Bind(R.id.fl_examlist_netweakroot)
    FrameLayout fl_examlist_netweakroot;//网络断开的父容器
    @Bind(R.id.net_weak_layout)
    RelativeLayout net_weak_layout;//网络断开的布局 包含了刷新页按钮等

    RelativeLayout mRlStartDoExam;
    Button mBtStartFirstChapter;
    LinearLayout mLLChaptersCompleteRoot;
    TextView mTvChaptersComplete;
    LinearLayout mLlLastExamPracticeRoot;//上次答题的布局root
    TextView mTvHintLastComplete;//顶部提示
    TextView mTvHeaderChapterName;//上次答题提示的章节名称
    Button mBtContinueLastPractice;//继续答题 就加载上一次答题的记录


    /**
     * Expansion position reported by the three-level adapter. It is reapplied when the tree is
     * rebuilt after a reload, so the open chapter survives onResume. All four start at 0, so the
     * first group is expanded on the first load.
     */
    public int groupIndex;//提供的当前用户刷新界面的子界面序列
    public int childIndex;
    public int childGroupIndex;
    public int childChildIndex;

    /**
     * Id and title lists taken from the adapter on the last node click. onActivityResult reuses
     * them when it chains the next chapter.
     */
    ArrayList<Integer> id_arrayLists = new ArrayList<>();
    ArrayList<Integer> title_arrayLists = new ArrayList<>();
    /**
     * Replaced on each successful ad load, so that banner click positions index the same entries
     * the banner shows.
     */
    ArrayList<SifaAds.DataEntity> adslist = new ArrayList<>();
    int subjectId; //科目id

    /**
     * Create the fragment only through this method, because onCreate reads the "type" argument
     * without checking for null.
     */
    public static ExamListFragment newInstance(int type) {
        Bundle args = new Bundle();
        ExamListFragment fragment = new ExamListFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt("type");
        // The type argument doubles as the subject id, for example 41 in mSubjectsIds.
        subjectId = mType;

    }


    @Override
    public void onResume() {
        // Reloading on every resume brings in answers given in the activities this fragment
        // opened.
        super.onResume();
        //重新加载
        loadDatas();
        getADSData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both scroll callbacks are empty, so registering the listener has no effect on behaviour.
        examExpandLv.setOnScrollListener(this);
        //点击后重新加载数据
        fl_examlist_netweakroot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                loadDatas();
                return true;//消费触摸事件
            }

        });
    }

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exam_list, null);
    }

    @Override
    protected void initData() {
        twoLevelOutLineTreeAdapter = new TwoLevelOutLineTreeAdapter(getActivity(), 1);
        threeLevelOutLineTreeAdapter = new ThreeLevelOutLineTreeAdapter1(getActivity());

        // The header is built once and added with isSelectable false, so tapping the header row
        // itself does not select a list item.
        View view = View.inflate(getActivity(), R.layout.include_exam_header, null);


        tvHeaderRate = (TextView) view.findViewById(R.id.tv_header_rate);
        tvCorrectNum = (TextView) view.findViewById(R.id.tv_correct_num);
        allNum = (TextView) view.findViewById(R.id.all_num);
        tvFalseNum = (TextView) view.findViewById(R.id.tv_false_num);

        examYt = (TextView) view.findViewById(R.id.exam_yt);
        examZt = (TextView) view.findViewById(R.id.exam_zt);
        examZj = (TextView) view.findViewById(R.id.exam_zj);
        examCt = (TextView) view.findViewById(R.id.exam_ct);
        examSc = (TextView) view.findViewById(R.id.exam_sc);

        mAccordionBanner = (BGABanner) view.findViewById(R.id.banner_main_accordion);
        adsLinearLayout = (LinearLayout) view.findViewById(R.id.id_ads);

        mRlStartDoExam = (RelativeLayout) view.findViewById(R.id.rl_start_do_exam);
        mBtStartFirstChapter = (Button) view.findViewById(R.id.bt_start_first_chapter);

        mLLChaptersCompleteRoot = (LinearLayout) view.findViewById(R.id.ll_chapters_complete);
        mTvChaptersComplete = (TextView) view.findViewById(R.id.tv_chapters_complete);


        mLlLastExamPracticeRoot = (LinearLayout) view.findViewById(R.id.ll_lastExamPractice_root);
        mTvHintLastComplete = (TextView) view.findViewById(R.id.tv_hint_last_complete);
        mTvHeaderChapterName = (TextView) view.findViewById(R.id.tv_header_chapter_name);
        mBtContinueLastPractice = (Button) view.findViewById(R.id.bt_continue_last_practice);

        // Header views go in before the adapter is set in updateOutlineUI, which keeps them above
        // the outline.
        examExpandLv.addHeaderView(view, null, false);
        examYt.setOnClickListener(this);
        examZt.setOnClickListener(this);
        examZj.setOnClickListener(this);
        examCt.setOnClickListener(this);
        examSc.setOnClickListener(this);

        mBtContinueLastPractice.setOnClickListener(this);
        mBtStartFirstChapter.setOnClickListener(this);

        // The banner asks this fragment for its item content and reports item clicks back to it.
        mAccordionBanner.setDelegate(this);
        mAccordionBanner.setAdapter(this);
    }


    /**
     * 加载试题统计、试题列表以及上一次答题的章节记录
     */
    final void loadDatas() {
        //网络请求获取试题的统计信息
        new ExamStatisticPresenter(this).getStatistic();
        //网络请求获取试题的列表
        new ExamListPresenter(this).getlist();
        //获取上一次答题的 章节的情况
        List<ExamLastPractice> lastChapterPracticeList = queryLastChapterPractice();
        // Only the first stored record is used, matching the current user and subject. The null
        // checks cover a call made before initData has assigned the header views.
        if (lastChapterPracticeList != null && lastChapterPracticeList.size() > 0) {
            if (mLlLastExamPracticeRoot != null) {
                mLlLastExamPracticeRoot.setVisibility(View.VISIBLE);
            }
            ExamLastPractice examLastPractice = lastChapterPracticeList.get(0);
            if (mTvHintLastComplete != null) {
                // The hint text and the button text both depend on whether every question in that
                // chapter was answered.
                if (examLastPractice.isAllExamHasdone) {
                    mTvHintLastComplete.setText(getResources().getString(R.string.last_time_has_complete));
                } else {
                    mTvHintLastComplete.setText(getResources().getString(R.string.last_time_has_not_complete));
                }
            }

            if (mTvHeaderChapterName != null) {
                // The stored group position is zero-based, so position 2 is shown as the third
                // chapter.
                mTvHeaderChapterName.setText("第" + NumberUtil.formatNumber(examLastPractice.mGroupPosition + 1) + "章 " + examLastPractice.mTitle);
            }

            if (mBtContinueLastPractice != null) {
                if (examLastPractice.isAllExamHasdone) {
                    mBtContinueLastPractice.setText(getResources().getString(R.string.continue_next_chapter));
                } else {
                    mBtContinueLastPractice.setText(getResources().getString(R.string.continue_last_practice));
                }
            }
        } else {
            if (mLlLastExamPracticeRoot != null) {
                mLlLastExamPracticeRoot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 绘制下拉列表的ui界面
     */
    private void updateOutlineUI(OutLineTreeNode parseArrayLevelToTree) {
        // Depth 2 uses the two-level adapter and depth 3 the three-level one. For -1, 0 or 1 the
        // list keeps whatever adapter and data it already had.
        switch (calculateOutlineTreeLevel(parseArrayLevelToTree)) {
            case 2:
                //二级树状结构+布局
                twoLevelOutLineTreeAdapter.setIds(5, subjectId);
                twoLevelOutLineTreeAdapter.setDatas(parseArrayLevelToTree.getChildren());
                twoLevelOutLineTreeAdapter.setOnNodeClickListener(new TwoLevelOutLineTreeAdapter.OnNodeClickListener() {
                    @Override
                    public void onNodeClick(OutLineTreeNode outLineTreeNode, int groupPosition, int childPosition) {
                        // A node with no exams shows a toast and opens nothing.
                        if (outLineTreeNode.getExamCount() <= 0) {
                            ToastAlone.shortToast(getActivity(), "老师还未上传试题");
                            return;
                        }
                        // The lists are copied before the login check, so they are kept even when
                        // the click ends on the login page.
                        id_arrayLists = twoLevelOutLineTreeAdapter.getIdList();
                        title_arrayLists = twoLevelOutLineTreeAdapter.getTitleList();
                        if (toLogin()) {
                            return;
                        }
                        // Here group and child positions are passed along. The three-level branch
                        // below omits them.
                        Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                        intent.putExtra("IS_UPDATE", true);
                        intent.putExtra("SUBJECT_ID", subjectId);
                        intent.putExtra("OUTLINE_ID", outLineTreeNode.getId());
                        intent.putExtra("TITLE", outLineTreeNode.getName());
                        intent.putExtra("GROUP_POSITION", groupPosition);
                        intent.putExtra("CHILD_POSITION", childPosition);
                        intent.putExtra("AVG_RIGHT_RATE", outLineTreeNode.getRightRate());
                        intent.putIntegerArrayListExtra("ID_ARRAYLIST", id_arrayLists);
                        intent.putIntegerArrayListExtra("TITLE_ARRAYLIST", title_arrayLists);
                        startActivityForResult(intent, START_EXAM_DETAIL_ACTIVITY);
                    }
                });
                if (examExpandLv != null) {
                    examExpandLv.setAdapter(twoLevelOutLineTreeAdapter);
                }
                twoLevelOutLineTreeAdapter.notifyDataSetChanged();
                break;
            case 3:
                //三级树状结构+布局
                threeLevelOutLineTreeAdapter.setDatas(parseArrayLevelToTree.getChildren());
                threeLevelOutLineTreeAdapter.setIds(5, subjectId);

                threeLevelOutLineTreeAdapter.setOnChildTreeViewClickListener(new ThreeLevelOutLineTreeAdapter1.OnChildTreeViewClickListener() {
                    @Override
                    public void onNodeClick(OutLineTreeNode outLineTreeNode, ArrayList<Integer> idArr, ArrayList<Integer> titleArr, ArrayList<Integer> rightRateArr) {
                        id_arrayLists = idArr;
                        title_arrayLists = titleArr;
                        if (toLogin()) {
                            return;
                        }

                        Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                        intent.putExtra("IS_UPDATE", true);
                        intent.putExtra("SUBJECT_ID", subjectId);
                        intent.putExtra("OUTLINE_ID", outLineTreeNode.getId());
                        intent.putExtra("TITLE", outLineTreeNode.getName());
                        intent.putExtra("AVG_RIGHT_RATE", outLineTreeNode.getRightRate());
                        intent.putIntegerArrayListExtra("ID_ARRAYLIST", id_arrayLists);
                        intent.putIntegerArrayListExtra("TITLE_ARRAYLIST", title_arrayLists);
                        startActivityForResult(intent, START_EXAM_DETAIL_ACTIVITY);
                    }

                    @Override
                    public void onExpandGroupIndex(int groupIndex, int childIndex, int childGroupIndex, int childChildIndex) {
                        ExamListFragment.this.groupIndex = groupIndex;
                        ExamListFragment.this.childIndex = childIndex;
                        ExamListFragment.this.childGroupIndex = childGroupIndex;
                        ExamListFragment.this.childChildIndex = childChildIndex;
                    }

                });
                // Restores the recorded expansion before the adapter is attached. The list then
                // opens the recorded group and selects its child. Unlike the two-level branch,
                // examExpandLv is used here without a null check.
                threeLevelOutLineTreeAdapter.expandListView(groupIndex, childIndex, childGroupIndex, childChildIndex);
                examExpandLv.setAdapter(threeLevelOutLineTreeAdapter);
                examExpandLv.expandGroup(groupIndex);
                examExpandLv.setSelectedChild(groupIndex, childIndex, false);
                threeLevelOutLineTreeAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * 返回树状结构的层级
     */
    private int calculateOutlineTreeLevel(OutLineTreeNode parseArrayLevelToTree) {
        // Only the first child is followed at each level. The result is -1 for null, 0 without
        // children, 1 when the first child is a leaf, and 2 once a grandchild exists. It becomes 3
        // only when the first great-grandchild also has children. For example, the chain
        // root→a→b→c gives 2, while root→a→b→c→d gives 3.
        int l = -1;
        if (parseArrayLevelToTree != null) {
            l = 0;
            if (parseArrayLevelToTree.getChildren() == null || parseArrayLevelToTree.getChildren().size() <= 0) {
            } else {
                l = 1;
                OutLineTreeNode node = parseArrayLevelToTree.getChildren().get(0);
                if (node.getChildren() == null || node.getChildren().size() <= 0) {
                } else {
                    l = 2;
                    OutLineTreeNode node2 = node.getChildren().get(0);
                    if (node2.getChildren() == null || node2.getChildren().size() <= 0) {
                    } else {
                        OutLineTreeNode node3 = node2.getChildren().get(0);
                        if (node3.getChildren() == null || node3.getChildren().size() <= 0) {
                        } else {
                            l = 3;
                        }
                    }
                }
            }
        }
        return l;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the GrowingIO agent before any other handling.
        VdsAgent.onClick(this, view);
        // Returns early when the utility flags a fast repeat click, with 1000 as its interval
        // argument.
        if (AvoidDoubleClickUtil.isFastDoubleClick(1000)) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_start_first_chapter://顶部的继续答题加载第一章

                // success stores the root only when it has children, so get(0) below always has an
                // element.
                if (mOutLineTreeNode == null) {
                    break;
                }
                OutLineTreeNode chapterFirst = mOutLineTreeNode.getChildren().get(0);
                if (chapterFirst.getChildren() == null || chapterFirst.getChildren().size() <= 0) {
                    break;
                }
                // The first child of the first chapter is the first section that can be practiced.
                OutLineTreeNode kemuFirst = chapterFirst.getChildren().get(0);

                // Like a node click, an entry with no exams shows a toast instead of opening
                // anything.
                if (kemuFirst.getExamCount() <= 0) {
                    ToastAlone.shortToast(getActivity(), "老师还未上传试题");
                    return;
                }
                if (toLogin()) {
                    return;
                }

                Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                intent.putExtra("IS_UPDATE", true);
                intent.putExtra("SUBJECT_ID", subjectId);
                intent.putExtra("OUTLINE_ID", kemuFirst.getId());
                intent.putExtra("TITLE", kemuFirst.getName());
                intent.putExtra("GROUP_POSITION", 0);
                // The lists come from the two-level adapter, even when the three-level adapter is
                // the one showing.
                intent.putIntegerArrayListExtra("ID_ARRAYLIST", twoLevelOutLineTreeAdapter.getIdList());
                intent.putIntegerArrayListExtra("TITLE_ARRAYLIST", twoLevelOutLineTreeAdapter.getTitleList());
                startActivityForResult(intent, START_EXAM_DETAIL_ACTIVITY);

                break;
            case R.id.exam_zt://真题
                if (!toLogin()) {

                    // A new user who has not yet claimed the gift pack gets a toast instead of the
                    // past-exam page.
                    if (spUtils.getBoolean("IS_NEW_USER") == true && spUtils.getBoolean("IS_CLICK_GET_FREE_VIDEO_EXAM") != true) {
                        ToastAlone.shortToast(getActivity(), "请先去领取新人礼包吧!");
                    } else {
                        Intent i2 = new Intent(getActivity(), TrueExamActivity.class);
                        i2.putExtra("type", mType);
                        startActivity(i2);
                    }
                }
                break;
            case R.id.exam_yt:
                if (!toLogin()) {
                    Intent intent2 = new Intent(getActivity(), DayExamActivity.class);
                    intent2.putExtra("type", mType);
                    startActivity(intent2);
                }
                break;
            case R.id.exam_zj://章节
                if (!toLogin()) {
                    // Opens the detail screen with STATUS 3 and no outline id, unlike the outline
                    // launches.
                    Intent intent3 = new Intent(getActivity(), ExamDetailActivity.class);
                    intent3.putExtra("SUBJECT_ID", subjectId);
                    intent3.putExtra("STATUS", 3);
                    startActivity(intent3);
                }
                break;
            case R.id.exam_ct://错题
                if (!toLogin()) {
                    Intent intent4 = new Intent(getActivity(), ErrorExamActivity.class);
                    // Wrong answers and favourites share one activity, and only the isCollection
                    // flag tells them apart.
                    intent4.putExtra("isCollection", false);
                    intent4.putExtra("type", mType);
                    startActivity(intent4);
                }
                break;
            case R.id.exam_sc://收藏
                if (!toLogin()) {
                    Intent intent5 = new Intent(getActivity(), ErrorExamActivity.class);
                    intent5.putExtra("isCollection", true);
                    intent5.putExtra("type", mType);
                    startActivity(intent5);
                }
                break;
            case R.id.bt_continue_last_practice:
                // Queries the database again at click time instead of reusing what loadDatas read.
                // An empty result does nothing.
                List<ExamLastPractice> lastChapterPracticeList = queryLastChapterPractice();
                if (lastChapterPracticeList != null && lastChapterPracticeList.size() > 0) {
                    ExamLastPractice mLastOrDowned = lastChapterPracticeList.get(0);
                    // When the stored record is flagged as the last chapter, only a toast is
                    // shown.
                    if (mLastOrDowned.isLastChapter) {
                        ToastAlone.shortToast(getActivity(), "下一节没有题目,请手动查看!");
                        return;
                    } else {
                        Intent intent6 = new Intent(getActivity(), ExamDetailActivity.class);
                        // Every extra comes from the stored record. The title is the next
                        // chapter's when the stored one was finished.
                        intent6.putExtra("IS_UPDATE", mLastOrDowned.isUpdateExam);
                        intent6.putExtra("SUBJECT_ID", mLastOrDowned.subjectId);
                        intent6.putExtra("OUTLINE_ID", mLastOrDowned.outlineId);
                        //如果没有做完全部的题,那么就直接拿接着上次填写的数据,如果做完了,就拿下一章的信息填充
                        if (mLastOrDowned.isAllExamHasdone) {
                            intent6.putExtra("TITLE", mLastOrDowned.nextChapterTitle);
                        } else {
                            intent6.putExtra("TITLE", mLastOrDowned.mTitle);
                        }
                        intent6.putExtra("GROUP_POSITION", mLastOrDowned.mGroupPosition);
                        intent6.putIntegerArrayListExtra("ID_ARRAYLIST", mLastOrDowned.id_arraylist);
                        intent6.putIntegerArrayListExtra("TITLE_ARRAYLIST", mLastOrDowned.title_arraylist);
                        startActivityForResult(intent6, START_EXAM_DETAIL_ACTIVITY);
                    }
                }
                break;
        }
    }

    private List<ExamLastPractice> queryLastChapterPractice() {
        QueryBuilder<ExamLastPractice> builder = new QueryBuilder<>(ExamLastPractice.class);
        // The uid is cast to int for the query argument. The subject filter keeps one record set
        // per subject tab.
        builder.where("uid=? and subjectId=?", (int) spUtils.getUid(), subjectId);
        return orm.query(builder);
    }

    /**
     * 未登录则跳转到登录页
     */
    final boolean toLogin() {
        // Has a side effect: when no user is stored it opens LoginActivity, then returns true so
        // the caller stops.
        boolean toLogin = false;
        if (spUtils.getUser() == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            toLogin = true;
        }
        return toLogin;
    }

    //ExamListInterface
    @Override
    public void success(OutLineTreeWrapper outLineTreeWrapper) {
        // Ignores callbacks that arrive while the fragment is not attached, since the body needs
        // its context and resources.
        if (!isAdded()) {
            return;
        }
        // Only status 1 with a non-empty root is used. Any other reply changes nothing, and the
        // offline layout is not shown for it.
        if (outLineTreeWrapper.getS() == 1 && outLineTreeWrapper.getData() != null && outLineTreeWrapper.getData().getChildren() != null && outLineTreeWrapper.getData().getChildren().size() > 0) {
            mOutLineTreeNode = outLineTreeWrapper.getData();
            updateOutlineUI(mOutLineTreeNode);
            //缓存试题大纲
            ExamCacheUtils.setExamQuestions(getContext(), outLineTreeWrapper.getData());
            // A successful load hides the offline layout that failed may have shown, and makes the
            // list visible again.
            if (net_weak_layout != null)
                net_weak_layout.setVisibility(View.GONE);
            if (examExpandLv != null)
                examExpandLv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getSubjectId() {
        // The presenters receive the type as a string; type 41 gives "41".
        return mType + "";
    }

    long CategoryId = 5;

    @Override
    public long getCategoryId() {
        return CategoryId;
    }


    @Override
    public long getuId() {
        // The user id comes from the shared preferences helper, the same source
        // queryLastChapterPractice and toLogin read.
        return spUtils.getUid();
    }

    @Override
    public void success(StatisticBean statisticBean) {
        if (!isAdded()) {
            return;
        }
        // The header changes only for status 1 with data present.
        if (statisticBean.getS() == 1 && statisticBean.data != null) {
            //更新头部ui
            updateHeadUI(statisticBean);
        }
    }

    /**
     * Parallel to mSubjectsIds: the same index names the same subject.
     */
    private String[] titles = {"民法", "刑法", "民诉", "刑诉", "行政法", "商经法", "三国法", "理论法学"};

    /**
     * 更新头部ui
     */
    private void updateHeadUI(StatisticBean statisticBean) {
        String yizuo_format = String.format(getResources().getString(R.string.number), statisticBean.data.totalCount);
        String zhengque_format = String.format(getResources().getString(R.string.number), statisticBean.data.correctCount);
        String cuoti_format = String.format(getResources().getString(R.string.number), statisticBean.data.errorCount);

        allNum.setText(yizuo_format);
        // The rate is scaled to a percentage and formatted with 0 decimal places, so 0.75 becomes
        // 75 before formatting.
        tvHeaderRate.setText(StringUtils.formatDecimal(statisticBean.data.correctRate * 100, 0));
        tvCorrectNum.setText(zhengque_format);
        tvFalseNum.setText(cuoti_format);

        // The start prompt shows only when no question has been done yet.
        if (statisticBean.data.doneCount == 0) {
            if (mRlStartDoExam != null) {
                mRlStartDoExam.setVisibility(View.VISIBLE);
            }
        } else {
            if (mRlStartDoExam != null) {
                mRlStartDoExam.setVisibility(View.GONE);
            }
        }

        // When doneCount and totalCount are both 0, the start prompt and the completion row both
        // show.
        if (statisticBean.data.doneCount == statisticBean.data.totalCount) {
            if (mLLChaptersCompleteRoot != null) {
                mLLChaptersCompleteRoot.setVisibility(View.VISIBLE);
                String chapterName = "";
                // Finds the subject's name by index; subjectId 45 gives index 2. The loop does not
                // break, and if nothing matches the name stays empty.
                for (int position = 0; position < mSubjectsIds.length; position++) {
                    if (mSubjectsIds[position] == subjectId) {
                        chapterName = titles[position];
                    }
                }
                mTvChaptersComplete.setText("已完成" + chapterName + "全部章节练习");
            }
        } else {
            if (mLLChaptersCompleteRoot != null) {
                mLLChaptersCompleteRoot.setVisibility(View.GONE);
            }
        }
        // Always notifies the two-level adapter, even when the three-level adapter is attached.
        twoLevelOutLineTreeAdapter.notifyDataSetChanged();
    }

    private int[] mSubjectsIds = new int[]{41, 35, 45, 37, 47, 51, 57, 61};

    @Override
    public void failed() {
        if (!isAdded()) {
            return;
        }
        if (net_weak_layout != null)
            net_weak_layout.setVisibility(View.VISIBLE);
        //隐藏listView
        if (examExpandLv != null)
            examExpandLv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


    }

    private int currentExpandIndex = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case START_EXAM_DETAIL_ACTIVITY:
                //答题页返回结果码2时,打开返回的章节继续答题
                if (resultCode == 2) {
                    // -1 is used when no outline id came back. The group position is looked up in
                    // the two-level adapter.
                    int outLineId = data.getIntExtra("OUTLINE_ID", -1);
                    String title = data.getStringExtra("TITLE");

                    Intent intent = new Intent(getActivity(), ExamDetailActivity.class);
                    intent.putExtra("IS_UPDATE", true);
                    intent.putExtra("SUBJECT_ID", subjectId);
                    intent.putExtra("OUTLINE_ID", outLineId);
                    intent.putExtra("TITLE", title);
                    intent.putExtra("GROUP_POSITION", twoLevelOutLineTreeAdapter.getGroupPosition(outLineId));
                    // These are the lists saved on the last node click.
                    intent.putIntegerArrayListExtra("ID_ARRAYLIST", id_arrayLists);
                    intent.putIntegerArrayListExtra("TITLE_ARRAYLIST", title_arrayLists);

                    startActivityForResult(intent, START_EXAM_DETAIL_ACTIVITY);

                }
                break;
        }
    }

    private void getADSData() {
        // Requests ads with 5 and 1 on the io scheduler and handles the results on the main
        // thread.
        RequestService.createApiService()
                .getAds(5, 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SifaAds>() {
                    @Override
                    public void onCompleted() {
                        Log.v("ADS", "completed");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.v("ADS", e.toString());
                        // On failure the ad row is hidden instead of showing an empty banner.
                        if (null != adsLinearLayout) {
                            adsLinearLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(SifaAds sifaAds) {
                        if (sifaAds != null && sifaAds.getData() != null && sifaAds.getData().size() > 0) {
                            List<String> mList = new ArrayList<String>();
                            // adslist is replaced before the image URLs are built, so banner
                            // position n maps to adslist entry n.
                            adslist = sifaAds.getData();
                            for (SifaAds.DataEntity entity : sifaAds.getData()) {
                                mList.add(entity.getImgUrl());
                            }
                            //轮播图初始化
                            mAccordionBanner.setData(mList, new ArrayList<String>());
                            // Auto-play is turned on only for more than one ad.
                            if (sifaAds.getData().size() > 1) {
                                mAccordionBanner.setAutoPlayAble(true);
                            } else {
                                mAccordionBanner.setAutoPlayAble(false);
                            }

                            if (null != adsLinearLayout) {
                                adsLinearLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (null != adsLinearLayout) {
                                adsLinearLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        // Checks the network first, then login. The analytics event name includes the position,
        // for example "banner_2".
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (SPUtils.getInstance(getActivity()).getUser() != null) {
                MobclickAgent.onEvent(getActivity(), "banner_" + position);
                // Opens the ad's content URL in CurrentPlayerActivity under the "h5url" key.
                String url = adslist.get(position).getContentUrl();
                Intent intent = new Intent(getActivity(), CurrentPlayerActivity.class);
                intent.putExtra("h5url", url);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(getActivity(), "网络不可用", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // Glide shows the holder image both while loading and on error, crops to fill, and skips
        // the fade animation.
        Glide.with(getActivity()).load(model)
                .placeholder(R.drawable.holder)
                .error(R.drawable.holder)
                .centerCrop()
                .dontAnimate()
                .into(itemView);
    }
}
