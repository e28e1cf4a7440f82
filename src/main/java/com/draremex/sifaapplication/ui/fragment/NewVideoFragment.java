/*
 * Runs a home tab with a banner, a scrolling marquee of today's live courses and a filterable
 * goods list, all fetched from the API with RxJava on an io thread and delivered on the main
 * thread. onResume drives each refresh. For a logged-in user it loads today's live courses and the
 * buy and share records; for everyone it reloads the goods list. initData sets up the adapter and
 * banner that these callbacks later update. The goods list field is shared state read by banner
 * taps and the subject filter, and the buy and share id lists are handed to the case explanation
 * screen.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseFragment;
import com.draremex.sifaapplication.bean.ShareOrBuyTomato;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.bean.goods.TodayLive;
import com.draremex.sifaapplication.ui.activity.goods.GoodsDetailActivity;
import com.draremex.sifaapplication.ui.activity.goods.SpecialGoodsActivity;
import com.draremex.sifaapplication.ui.activity.live.LiveActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.sifaapplication.ui.activity.video.CaseExplainActivity;
import com.draremex.sifaapplication.ui.activity.video.VideoListActivity;
import com.draremex.sifaapplication.ui.adapter.DiscoverGoodsListAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.FilterModuleView;
import com.draremex.sifaapplication.widget.MyLinearLayoutManager;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class NewVideoFragment extends BaseFragment implements BGABanner.Delegate<ImageView, String> {

    @Bind(R.id.marqueeView)
    MarqueeView mMarqueeView;
    @Bind(R.id.id_today_live)
    LinearLayout mIdTodayLive;
    @Bind(R.id.banner_discover)
    BGABanner mBannerDiscover;
    @Bind(R.id.id_goods_list)
    RecyclerView mIdGoodsList;
    @Bind(R.id.id_no_data)
    TextView mIdNoData;
    @Bind(R.id.tv_no)
    TextView mTvNo;

    /**
     * Created in initData over the initial goodsList; later loads and the subject filter swap its
     * contents through setData.
     */
    DiscoverGoodsListAdapter adapter;
    MarqueeFactory<RelativeLayout, LiveCourse> marqueeFactory;
    /**
     * Holds the last non-empty goods list from the server. It starts empty and is replaced, not
     * appended, in onNext, so banner taps and the filter always work on the latest successful
     * load.
     */
    ArrayList<SailGoods.DataEntity> goodsList = new ArrayList<>();
    /**
     * These hold involved ids from the buy records (otherId 2) and share records (otherId 3). They
     * are stored as strings so they can travel as string list extras to CaseExplainActivity.
     */
    ArrayList<String> buyvideo = new ArrayList<>();
    ArrayList<String> sharevideo = new ArrayList<>();


    /**
     * Runs on every return to the tab. The buy and share lists are cleared before their two
     * requests, so an empty or failed response leaves them empty rather than holding ids from an
     * earlier load. Without a stored user, the live block is hidden and no records are requested.
     * The goods list is reloaded in both cases.
     */
    @Override
    public void onResume() {
        super.onResume();
        //请求今日直播
        if (spUtils.getUser() != null) {
            getTodayLive();//获取今日直播课
            sharevideo.clear();
            buyvideo.clear();
            getShareOrBuy(1, 2);
            getShareOrBuy(1, 3);
        } else {
            mIdTodayLive.setVisibility(View.GONE);
        }
        getGoodsList();
    }



    /**
     * Stops the marquee while the tab is not visible; setLive starts it again when live data next
     * arrives.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mMarqueeView != null) {
            mMarqueeView.stopFlipping();
        }
    }


    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_new_video, container, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Fixed size is turned off because the item count changes with every load and every
        // filter.
        mIdGoodsList.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        mIdGoodsList.setHasFixedSize(false);
        mIdGoodsList.setItemAnimator(new DefaultItemAnimator());
        adapter = new DiscoverGoodsListAdapter(getActivity(), goodsList);
        mIdGoodsList.setAdapter(adapter);
        adapter.setOnItemClickListener(new DiscoverGoodsListAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void setOnItemClickListener(View view, SailGoods.DataEntity data) {
                // A tapped row opens the detail screen with that goods item under the "goods"
                // extra.
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("goods", data);
                startActivity(intent);
            }
        });
        mBannerDiscover.setDelegate(this);
        // Before a fixed cutoff time, the banner shows two course images, auto-plays and ignores
        // user swipes. After the cutoff it shows a single image. onBannerItemClick checks the same
        // cutoff, so its position handling matches what is shown here.
        if (System.currentTimeMillis() < TimeUtils.getTimeMi("2017-05-01 00:00:00")) {
            mBannerDiscover.setData(new int[]{R.drawable.free_360_course, R.drawable.review_plan_course});
            mBannerDiscover.setAutoPlayAble(true);
            mBannerDiscover.setAllowUserScrollable(false);
        } else {
            mBannerDiscover.setData(new int[]{R.drawable.course_price_one});
        }

    }

    //获取今日直播
    private void getTodayLive() {
        // Requests today's live courses for the window from TimeUtils' start to end of today. A
        // null result hides the live block. Errors are only printed, which leaves the block as it
        // was.
        RequestService.createApiService()
                .getTodayLive(5L, 1, 1, 1, TimeUtils.getTodayStartTime(), TimeUtils.getTodayEndTime())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TodayLive>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(TodayLive todayLive) {
                        if (todayLive != null) {
                            setLive(todayLive);
                        } else {
                            mIdTodayLive.setVisibility(View.GONE);
                        }
                    }
                });

    }

    /**
     * Shows the live block and marquee only when the fragment has a parent fragment with an
     * available activity; otherwise the response is dropped and nothing changes on screen.
     */
    final void setLive(final TodayLive todayLive) {
        FragmentActivity activity = getParentFragment() != null ? getParentFragment().getActivity() : null;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIdTodayLive.setVisibility(View.VISIBLE);
                    mMarqueeView.setVisibility(View.VISIBLE);
                    // A new factory is built on each call from the response's course list,
                    // replacing the previous marquee content before flipping starts.
                    marqueeFactory = new LiveMarqueeFactory(getActivity(), todayLive.getData(), spUtils);
                    mMarqueeView.setMarqueeFactory(marqueeFactory);
                    mMarqueeView.startFlipping();
                    marqueeFactory.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<RelativeLayout, LiveCourse>() {
                        @Override
                        public void onItemClickListener(MarqueeFactory.ViewHolder<RelativeLayout, LiveCourse> holder) {
                            // Login is checked at tap time, not at load time. Without a user, or
                            // without a network connection, a toast is shown. Otherwise
                            // LiveActivity opens with isLive true and the tapped course under
                            // "todayLive".
                            if (spUtils.getUser() != null) {

                                LiveCourse liveCourse = holder.data;
                                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                                    Toast.makeText(getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = new Intent(getActivity(), LiveActivity.class);
                                    intent.putExtra("isLive", true);
                                    intent.putExtra("todayLive", holder.data);
                                    startActivity(intent);
                                }
                            } else {
                                Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        }
    }

    final void changeAlermStatus(ImageView ivAlarm, final String liveId) {
        // Flips the stored alert flag for liveId: a stored true becomes false and the reverse.
        spUtils.setAlertLive(!spUtils.isAlertLive(liveId), liveId);
    }


    /**
     * 获取商品列表
     */
    private void getGoodsList() {
        // When offline, no request is made. The "no" text appears only if nothing has loaded yet,
        // so a list from an earlier load stays on screen.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            if (goodsList.size() > 0) {
                if (mTvNo != null) {
                    mTvNo.setVisibility(View.GONE);
                }
            } else {
                if (mTvNo != null) {
                    mTvNo.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // When online, the offline text is hidden before the fetch, whatever its outcome.
            mTvNo.setVisibility(View.GONE);
            RequestService.createApiService()
                    .getGoodsList(5L, 100355L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SailGoods>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed load shows the empty message and hides both the list and
                            // the banner. Each view is null-checked because the response may
                            // arrive after unbind has cleared the fields.
                            e.printStackTrace();
                            if (mIdNoData != null) {
                                mIdNoData.setVisibility(View.VISIBLE);
                            }
                            if (mIdGoodsList != null) {
                                mIdGoodsList.setVisibility(View.GONE);
                            }
                            if (mBannerDiscover != null){
                                mBannerDiscover.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onNext(SailGoods sailGoods) {
                            // A null data list changes nothing on screen. A non-empty list
                            // replaces goodsList and the adapter data and shows the banner and
                            // list. An empty list shows the empty message and hides the list, but
                            // leaves goodsList and the banner as they were.
                            if (sailGoods.getData() != null) {
                                if (sailGoods.getData().size() > 0) {
                                    goodsList = sailGoods.getData();
                                    adapter.setData(sailGoods.getData());
                                    if (mBannerDiscover != null){
                                        mBannerDiscover.setVisibility(View.VISIBLE);
                                    }
                                    if (mIdNoData != null) {
                                        mIdNoData.setVisibility(View.GONE);
                                    }
                                    if (mIdGoodsList != null) {
                                        mIdGoodsList.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (mIdNoData != null) {
                                        mIdNoData.setVisibility(View.VISIBLE);
                                    }
                                    if (mIdGoodsList != null) {
                                        mIdGoodsList.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });

        }
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        // Uses the same cutoff as initData so positions match the images shown. Before the cutoff,
        // position 0 and position 1 each open the detail screen of the first loaded goods whose id
        // equals a fixed id; if none matches, the tap does nothing.
        if (System.currentTimeMillis() < TimeUtils.getTimeMi("2017-05-01 00:00:00")) {
            if (position == 0) {
                //跳转360
                if (goodsList != null && goodsList.size() > 0) {
                    for (SailGoods.DataEntity data : goodsList) {
                        if (data.getGoodsId() == 34119) {
                            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                            intent.putExtra("goods", data);
                            startActivity(intent);
                            break;
                        }
                    }
                }
            } else if (position == 1) {
                //跳转紧急复习计划
                if (goodsList != null && goodsList.size() > 0) {
                    for (SailGoods.DataEntity data : goodsList) {
                        if (data.getGoodsId() == 35149) {
                            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                            intent.putExtra("goods", data);
                            startActivity(intent);
                            break;
                        }
                    }
                }
            }
        } else {//点击一元专区
            // After the cutoff, the single banner opens the special list with type 1 and every
            // loaded goods whose amount equals 1. For example, from amounts 1, 5, 1 the two items
            // with amount 1 are passed. The passed list may be empty when no item has amount 1.
            ArrayList<SailGoods.DataEntity> arrayList = new ArrayList<>();
            if (goodsList.size() > 0) {
                for (int i = 0; i < goodsList.size(); i++) {
                    if (goodsList.get(i).getAmount() == 1) {
                        arrayList.add(goodsList.get(i));
                    }
                }
                Intent intent = new Intent(getActivity(), SpecialGoodsActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("goods", arrayList);
                startActivity(intent);
            } else {
                // Shown only when no goods have loaded yet.
                ToastAlone.shortToast(getActivity(), "暂无商品");
            }
        }

    }

    /**
     * Skips the request silently when offline. Results arrive asynchronously, so a tap on the case
     * button right after onResume may still pass empty lists.
     */
    public void getShareOrBuy(int lessonType, final int otherId) {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            return;
        }
        RequestService.createApiService()
                .getShareOrBuyTomato(lessonType, otherId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShareOrBuyTomato>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ShareOrBuyTomato tomato) {
                        // Only a response with s equal to 1 and a non-empty data list updates a
                        // list. otherId 2 fills buyvideo, otherId 3 fills sharevideo, and any
                        // other otherId changes nothing. Clearing first keeps a repeated response
                        // from doubling the entries.
                        if (tomato.getS() == 1) {
                            ArrayList<ShareOrBuyTomato.DataEntity> data = tomato.getData();
                            if (data != null && data.size() > 0) {
                                if (otherId == 2) { // 购买记录
                                    if (buyvideo.size() > 0) {
                                        buyvideo.clear();
                                    }
                                    for (int i = 0; i < data.size(); i++) {
                                        buyvideo.add(String.valueOf(data.get(i).getInvolvedId()));
                                    }
                                } else if (otherId == 3) {
                                    //分享记录
                                    if (sharevideo.size() > 0) {
                                        sharevideo.clear();
                                    }
                                    for (int i = 0; i < data.size(); i++) {
                                        sharevideo.add(String.valueOf(data.get(i).getInvolvedId()));
                                    }
                                }
                            } else {
                                Log.v("share::", "无番茄记录");

                            }
                        }
                    }
                });
    }


    @OnClick({R.id.iv_free_class, R.id.iv_case_class, R.id.id_goods_choose})
    public void onViewClicked(View view) {
        // Both course buttons go through toLogin first. A logged-in user whose stored flags mark
        // them as new and not yet having taken the free gift gets a toast instead of the screen.
        switch (view.getId()) {
            case R.id.iv_free_class: //免费课堂
                if (!toLogin()) {
                    if (spUtils.getBoolean("IS_NEW_USER") && !spUtils.getBoolean("IS_CLICK_GET_FREE_VIDEO_EXAM")) {
                        ToastAlone.shortToast(getActivity(), "请先去领取新人礼包吧!");
                    } else {
                        startActivity(new Intent(getActivity(), VideoListActivity.class));
                    }
                }
                break;
            case R.id.iv_case_class://案例讲解
                if (!toLogin()) {
                    if (spUtils.getBoolean("IS_NEW_USER") && !spUtils.getBoolean("IS_CLICK_GET_FREE_VIDEO_EXAM")) {
                        ToastAlone.shortToast(getActivity(), "请先去领取新人礼包吧!");
                    } else {
                        Intent caseExplain = new Intent(getActivity(), CaseExplainActivity.class);
                        // The case screen receives the current buy and share id lists as they
                        // stand at tap time.
                        caseExplain.putExtra("buyVideos", buyvideo);
                        caseExplain.putStringArrayListExtra("shareVideos", sharevideo);
                        startActivity(caseExplain);
                    }
                }

                break;

            case R.id.id_goods_choose:  //筛选科目
                // The subject filter opens without any login check.
                showModuleChooseView();
                break;
        }

    }

    /**
     * Returns true only when no user is stored and the login screen was started, so callers go on
     * only when it returns false.
     */
    private boolean toLogin() {
        boolean Login = false;
        if (spUtils.getUser() == null) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            Login = true;
        }
        return Login;
    }


    private void showModuleChooseView() {
        // Shows the subject filter dialog, which can be closed by touching outside it. The
        // listener is attached after show and receives the chosen subject ids as strings.
        FilterModuleView dialog = new FilterModuleView(getActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setFilterListener(new FilterModuleView.FilterModuleClickListener() {
            @Override
            public void chooseListener(ArrayList<String> list) {
                ArrayList<SailGoods.DataEntity> arrayList = new ArrayList<SailGoods.DataEntity>();
                // With no goods loaded, any choice is ignored and the view stays as it is.
                if (goodsList.size() == 0) {
                    return;
                }
                // An empty choice means "all" and restores the full list.
                if (list.size() == 0) {//全部
                    adapter.setData(goodsList);
                    if (mIdNoData != null) {
                        mIdNoData.setVisibility(View.GONE);
                    }
                    if (mIdGoodsList != null) {
                        mIdGoodsList.setVisibility(View.VISIBLE);
                    }
                } else { //选择特定的
                    // Otherwise a goods item is kept if it is marked all-subject, or if any of its
                    // subject ids equals any chosen id. For example, with chosen ids "3" and "7",
                    // an all-subject item A, an item B with subjects 7 and 9, and an item C with
                    // subject 4, A and B are kept.
                    for (int i = 0; i < goodsList.size(); i++) {
                        if (goodsList.get(i).isAllSubject()) {//全科目,都添加
                            arrayList.add(goodsList.get(i));
                        } else {  //非全科目,判断科目

                            if (goodsList.get(i).getSubjects().size() > 0) {
                                // The labeled break leaves both subject loops at the first match,
                                // so each goods item is added at most once.
                                subjects:
                                for (int j = 0; j < goodsList.get(i).getSubjects().size(); j++) {
                                    for (int k = 0; k < list.size(); k++) {
                                        if (goodsList.get(i).getSubjects().get(j).getSubjectId() == Long.parseLong(list.get(k))) {
                                            arrayList.add(goodsList.get(i));
                                            break subjects;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A filter with no matches shows the empty message instead of the list;
                    // goodsList itself is never changed by filtering.
                    if (arrayList.size() > 0) {
                        adapter.setData(arrayList);
                        if (mIdNoData != null) {
                            mIdNoData.setVisibility(View.GONE);
                        }
                        if (mIdGoodsList != null) {
                            mIdGoodsList.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mIdNoData != null) {
                            mIdNoData.setVisibility(View.VISIBLE);
                        }
                        if (mIdGoodsList != null) {
                            mIdGoodsList.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

    }

}
