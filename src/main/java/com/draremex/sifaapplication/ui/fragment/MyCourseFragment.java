/*
 * Shows a course page that combines the signed-in user's purchased goods in a list with a single
 * recommended sale item fetched from the server. Each onResume starts the sale-goods request and,
 * only for a logged-in user, the user-goods request; both run on the io scheduler, deliver on the
 * main thread and are cancelled in onPause through the two Subscription fields. The sale response
 * is kept in goodsList, whose first entry setDataForUser renders as name, subjects, dates, price
 * and discount, sale status and up to three teachers. The same goodsList feeds the click handler,
 * which opens either a filtered list or the detail of that first entry.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseFragment;
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.ui.activity.goods.GoodsDetailActivity;
import com.draremex.sifaapplication.ui.activity.goods.SpecialGoodsActivity;
import com.draremex.sifaapplication.ui.adapter.MyGoodsListAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.widget.CircleImageView;
import com.draremex.sifaapplication.widget.MyLinearLayoutManager;

import java.text.NumberFormat;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 我的课程页面
 */

public class MyCourseFragment extends BaseFragment {


    /**
     * These views are filled by MyCourseFragment$$ViewBinder.bind and read by every method below,
     * so none of them may be touched before binding has run.
     */
    @Bind(R.id.rv_goods_list)
    RecyclerView mRvGoodsList;
    @Bind(R.id.tv_no_net)
    TextView mTvNoNet;
    @Bind(R.id.tv_course_name)
    TextView mTvCourseName;
    @Bind(R.id.tv_subject_name)
    TextView mTvSubjectName;
    @Bind(R.id.tv_course_time)
    TextView mTvCourseTime;
    @Bind(R.id.tv_course_count)
    TextView mTvCourseCount;
    @Bind(R.id.id_photo_one)
    CircleImageView mIdPhotoOne;
    @Bind(R.id.id_teacher_one)
    TextView mIdTeacherOne;
    @Bind(R.id.id_photo_two)
    CircleImageView mIdPhotoTwo;
    @Bind(R.id.id_teacher_two)
    TextView mIdTeacherTwo;
    @Bind(R.id.id_photo_three)
    CircleImageView mIdPhotoThree;
    @Bind(R.id.id_teacher_three)
    TextView mIdTeacherThree;
    /**
     * Adapter for mRvGoodsList, created once in initData around mMyCourseGoodsList and later given
     * the user's goods through setData.
     */
    MyGoodsListAdapter mMyCourseListAdapter;
    @Bind(R.id.tv_course_price)
    TextView mTvCoursePrice;
    @Bind(R.id.tv_course_start_time)
    TextView mTvCourseStartTime;
    @Bind(R.id.rl_course_price_root)
    RelativeLayout mRlCoursePriceRoot;
    @Bind(R.id.id_recommend_goods)
    LinearLayout mIdRecommendGoods;
    @Bind(R.id.id_no_data_layout)
    LinearLayout mIdNoDataLayout;
    /**
     * tv_yuanjia and tv_jizhe are only filled when the sale amount differs from amountReal: the
     * first holds amountReal struck through, the second the discount text.
     */
    @Bind(R.id.tv_yuanjia)
    TextView tv_yuanjia;
    @Bind(R.id.tv_jizhe)
    TextView tv_jizhe;
    /**
     * Starts empty and is the list the adapter is built on; the user-goods response is handed to
     * the adapter with setData rather than written into this field.
     */
    private ArrayList<UserGoods.DataEntity> mMyCourseGoodsList = new ArrayList<>();
    /**
     * Handles of the two running requests, overwritten on each onResume and unsubscribed in
     * onPause so that no callback updates the views of a paused fragment.
     */
    private Subscription mMyGoodsSubscription;
    private Subscription mGoodsListSubscription;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The false flag inflates the layout without attaching it to container, leaving that step
        // to the fragment machinery.
        return inflater.inflate(R.layout.fragment_my_course, container, false);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Both requests are restarted on every resume, so coming back to the page refreshes the
        // recommended item and, when logged in, the user's goods.
        getGoodsList();
        if (spUtils.getUser() != null) {
            getMyGoodsFromNet();
        } else {//未登录
            // With no stored user the list is hidden behind the no-data layout and no user-goods
            // request is sent.
            mIdNoDataLayout.setVisibility(View.VISIBLE);
            mRvGoodsList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks cover a pause before the matching request was ever started, such as with
        // no network or no logged-in user.
        if (mMyGoodsSubscription != null) {
            mMyGoodsSubscription.unsubscribe();
        }
        if (mGoodsListSubscription != null) {
            mGoodsListSubscription.unsubscribe();
        }
    }

    /**
     * Prepares the RecyclerView once: the layout manager, a size that may change with its content,
     * default item animations and the adapter over mMyCourseGoodsList.
     */
    @Override
    protected void initData() {
        mRvGoodsList.setLayoutManager(new MyLinearLayoutManager(getActivity()));
        mRvGoodsList.setHasFixedSize(false);
        mRvGoodsList.setItemAnimator(new DefaultItemAnimator());
        mMyCourseListAdapter = new MyGoodsListAdapter(getActivity(), mMyCourseGoodsList);
        mRvGoodsList.setAdapter(mMyCourseListAdapter);
        mMyCourseListAdapter.setOnItemClickListener(new MyGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), MyCourseActivity.class);
                // Double.valueOf needs mTvCoursePrice to hold a number, such as the amount
                // setDataForUser writes there; any non-numeric text makes it throw
                // NumberFormatException.
                intent.putExtra("goodsPrice", Double.valueOf(mTvCoursePrice.getText().toString()));
                startActivity(intent);
            }
        });
    }


    /**
     * 获取我的商品
     */
    private void getMyGoodsFromNet() {
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(getActivity());
        // Without a network the no-net text replaces the list and no request is sent, so
        // mMyGoodsSubscription keeps its earlier value.
        if (!networkAvailable) {
            mTvNoNet.setVisibility(View.VISIBLE);
            mRvGoodsList.setVisibility(View.GONE);
        } else {
            mTvNoNet.setVisibility(View.GONE);
            mRvGoodsList.setVisibility(View.VISIBLE);
            // The request runs on the io scheduler and its callbacks on the main thread, so onNext
            // can change views directly; the returned Subscription is kept for onPause.
            mMyGoodsSubscription = RequestService.createApiService()
                    .getUserGoods(5L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserGoods>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only printed; the list and the no-data layout keep
                            // whatever visibility they already had.
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(UserGoods userGoods) {
                            // Only status 1 is handled, and any other status leaves the screen
                            // unchanged. A non-empty list replaces the adapter's data and shows
                            // the list; an empty one shows the no-data layout instead.
                            int status = userGoods.getS();
                            if (1 == status) {
                                ArrayList<UserGoods.DataEntity> userGoodsList = userGoods.getData();
                                if (userGoodsList.size() > 0) {
                                    mMyCourseListAdapter.setData(userGoodsList);
                                    mIdNoDataLayout.setVisibility(View.GONE);
                                    mRvGoodsList.setVisibility(View.VISIBLE);
                                } else {
                                    mIdNoDataLayout.setVisibility(View.VISIBLE);
                                    mRvGoodsList.setVisibility(View.GONE);
                                }

                            }
                        }
                    });
        }

    }

    /**
     * Latest sale-goods response, replaced wholesale by each successful onNext; it can become null
     * when the response carries no data, which is why its readers check for null.
     */
    ArrayList<SailGoods.DataEntity> goodsList = new ArrayList<>();

    /**
     * Renders goodsList.get(0) into the recommended-item views, or hides that block when the list
     * is null or empty. runOnUiThread runs the body at once when called on the main thread, as it
     * is from the request's onNext.
     */
    final void setDataForUser() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (goodsList != null && goodsList.size() > 0) {


                    SailGoods.DataEntity goodsBean = goodsList.get(0);

                    mTvCourseName.setText("            " + goodsBean.getGoodsName());
                    String subjectName = "";
                    // An all-subject entry shows 全科; otherwise the short names are joined with
                    // commas and the text is cut at the last comma. For short names ab and cd the
                    // builder holds ab,cd, and becomes ab,cd, while an empty subject list leaves
                    // subjectName as the empty string.
                    if (goodsBean.isAllSubject()) {
                        subjectName = "全科";
                    } else {
                        if (goodsBean.getSubjects().size() > 0) {
                            StringBuilder stringBuilder = new StringBuilder("");
                            for (int i = 0; i < goodsBean.getSubjects().size(); i++) {
                                stringBuilder.append(goodsBean.getSubjects().get(i).getSubjectShortName() + ",");
                            }
                            subjectName = stringBuilder.toString().substring(0, stringBuilder.toString().lastIndexOf(","));
                        }
                    }
                    // The label is limited to three characters, so ab,cd is shown as ab, and only
                    // the start of a longer subject list appears.
                    if (subjectName.length() > 3) {
                        subjectName = subjectName.substring(0, 3);
                    }
                    mTvSubjectName.setText(subjectName);
                    mTvCourseTime.setText(TimeUtils.getFormatDate(goodsBean.getSaleStartDate()) + "--" + TimeUtils.getFormatDate(goodsBean.getSaleStopDate()));
                    mTvCourseCount.setText(goodsBean.getClassNum() + "课时");
                    // The amount goes in as plain text, and the list's item click later parses
                    // this same text back into a double.
                    mTvCoursePrice.setText(goodsBean.getAmount() + "");

                    // Equal amounts hide both extra labels; otherwise amountReal is shown struck
                    // through next to the discount. The ratio of amount to amountReal is scaled by
                    // ten and formatted with at most two fraction digits, so a ratio of 0.85 gives
                    // 8.5 and the text 限时8.5折.
                    if (goodsBean.getAmount() == goodsBean.getAmountReal()) {
                        tv_jizhe.setVisibility(View.GONE);
                        tv_yuanjia.setVisibility(View.GONE);
                    } else {
                        tv_yuanjia.setText(goodsBean.getAmountReal() + "");
                        tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        double xianshi = goodsBean.getAmount() / goodsBean.getAmountReal();
                        NumberFormat numberInstance = NumberFormat.getNumberInstance();
                        numberInstance.setMaximumFractionDigits(2);
                        String result = numberInstance.format(xianshi * 10);
                        tv_jizhe.setText("限时" + result + "折");
                    }

                    // There are three sale states: before saleStartDate the start date is shown,
                    // during the sale the remaining time is shown, and once saleStopDate has
                    // passed neither branch runs and the previous text stays. A studentsLimit of 0
                    // leaves the place count out.
                    if (goodsBean.getSaleStartDate() > System.currentTimeMillis()) {
                        if (goodsBean.getStudentsLimit() == 0) {
                            mTvCourseStartTime.setText(TimeUtils.getFormatDate(goodsBean.getSaleStartDate()) + "起售");
                        } else {
                            mTvCourseStartTime.setText("限招" + goodsBean.getStudentsLimit() + "名," + TimeUtils.getFormatDate(goodsBean.getSaleStartDate()) + "起售");
                        }

                    } else {
                        if (goodsBean.getSaleStopDate() > System.currentTimeMillis()) {
                            // timeDiff compares the current time and the stop date, both formatted
                            // by TimeUtils. A positive value is shown with the 天 label; otherwise
                            // the text from getHMSS for the stop date is used.
                            long timeDiff = TimeUtils.getTimeDiff(TimeUtils.formatDateYear(System.currentTimeMillis()), TimeUtils.formatDateYear(goodsBean.getSaleStopDate()));
                            if (timeDiff > 0) {
                                if (goodsBean.getStudentsLimit() == 0) {
                                    mTvCourseStartTime.setText(timeDiff + "天后停售");
                                } else {//goodsBean.getStudentsLimit() != 0
                                    // Remaining places are studentsLimit minus soldNum: a limit of
                                    // 50 with 48 sold and a timeDiff of 3 reads 剩余2名,3天后停售, while
                                    // 50 or more sold gives 已售罄.
                                    if ((goodsBean.getStudentsLimit() - goodsBean.getSoldNum()) > 0) {
                                        mTvCourseStartTime.setText("剩余" + (goodsBean.getStudentsLimit() - goodsBean.getSoldNum()) + "名," + timeDiff + "天后停售");
                                    } else {
                                        mTvCourseStartTime.setText("已售罄");
                                    }
                                }

                            } else {
                                if (goodsBean.getStudentsLimit() == 0) {
                                    mTvCourseStartTime.setText(TimeUtils.getHMSS(goodsBean.getSaleStopDate()) + "后停售");
                                } else {//goodsBean.getStudentsLimit() != 0
                                    if ((goodsBean.getStudentsLimit() - goodsBean.getSoldNum()) > 0) {
                                        mTvCourseStartTime.setText("剩余" + (goodsBean.getStudentsLimit() - goodsBean.getSoldNum()) + "名," + TimeUtils.getHMSS(goodsBean.getSaleStopDate()) + "后停售");
                                    } else {
                                        mTvCourseStartTime.setText("已售罄");
                                    }
                                }
                            }
                        }
                    }

                    //老师名称头像设置
                    int teacherSize = goodsBean.getTeachers().size();
                    // Only the first three teachers are shown. With one or two, the unused slots
                    // are GONE so they take no space, and four or more fill the slots just like
                    // exactly three. With none, all slots are INVISIBLE and keep their space.
                    if (teacherSize == 1) {
                        mIdTeacherOne.setText(goodsBean.getTeachers().get(0).getName());
                        // Glide.with ties the load to this fragment's lifecycle, and error swaps
                        // in default_avatar when the avatar cannot be loaded.
                        Glide.with(MyCourseFragment.this)
                                .load(goodsBean.getTeachers().get(0).getAvatar())
                                .error(R.drawable.default_avatar)
                                .into(mIdPhotoOne);
                        mIdTeacherOne.setVisibility(View.VISIBLE);
                        mIdPhotoOne.setVisibility(View.VISIBLE);
                        mIdTeacherTwo.setVisibility(View.GONE);
                        mIdPhotoTwo.setVisibility(View.GONE);
                        mIdTeacherThree.setVisibility(View.GONE);
                        mIdPhotoThree.setVisibility(View.GONE);
                    } else if (teacherSize == 2) {
                        mIdTeacherOne.setText(goodsBean.getTeachers().get(0).getName());
                        Glide.with(MyCourseFragment.this)
                                .load(goodsBean.getTeachers().get(0).getAvatar())
                                .error(R.drawable.default_avatar)
                                .into(mIdPhotoOne);

                        mIdTeacherTwo.setText(goodsBean.getTeachers().get(1).getName());
                        Glide.with(MyCourseFragment.this)
                                .load(goodsBean.getTeachers().get(1).getAvatar())
                                .error(R.drawable.default_avatar)
                                .into(mIdPhotoTwo);

                        mIdTeacherOne.setVisibility(View.VISIBLE);
                        mIdPhotoOne.setVisibility(View.VISIBLE);
                        mIdTeacherTwo.setVisibility(View.VISIBLE);
                        mIdPhotoTwo.setVisibility(View.VISIBLE);
                        mIdTeacherThree.setVisibility(View.GONE);
                        mIdPhotoThree.setVisibility(View.GONE);
                    } else if (teacherSize == 3) {
                        mIdTeacherOne.setText(goodsBean.getTeachers().get(0).getName());
                        Glide.with(MyCourseFragment.this)
                                .load(goodsBean.getTeachers().get(0).getAvatar())
                                .error(R.drawable.default_avatar)
                                .into(mIdPhotoOne);

                        mIdTeacherTwo.setText(goodsBean.getTeachers().get(1).getName());
                        Glide.with(MyCourseFragment.this)
                                .load(goodsBean.getTeachers().get(1).getAvatar())
                                .error(R.drawable.default_avatar)
                                .into(mIdPhotoTwo);

                        mIdTeacherThree.setText(goodsBean.getTeachers().get(2).getName());
                        Glide.with(MyCourseFragment.this)
                                .load(goodsBean.getTeachers().get(2).getAvatar())
                                .error(R.drawable.default_avatar)
                                .into(mIdPhotoThree);

                        mIdTeacherOne.setVisibility(View.VISIBLE);
                        mIdPhotoOne.setVisibility(View.VISIBLE);
                        mIdTeacherTwo.setVisibility(View.VISIBLE);
                        mIdPhotoTwo.setVisibility(View.VISIBLE);
                        mIdTeacherThree.setVisibility(View.VISIBLE);
                        mIdPhotoThree.setVisibility(View.VISIBLE);
                    } else if (teacherSize > 3) {
                        mIdTeacherOne.setText(goodsBean.getTeachers().get(0).getName());
                        Glide.with(MyCourseFragment.this)
                                .load(goodsBean.getTeachers().get(0).getAvatar())
                                .error(R.drawable.default_avatar)
                                .into(mIdPhotoOne);

                        mIdTeacherTwo.setText(goodsBean.getTeachers().get(1).getName());
                        Glide.with(MyCourseFragment.this)
                                .load(goodsBean.getTeachers().get(1).getAvatar())
                                .error(R.drawable.default_avatar)
                                .into(mIdPhotoTwo);

                        mIdTeacherThree.setText(goodsBean.getTeachers().get(2).getName());
                        Glide.with(MyCourseFragment.this)
                                .load(goodsBean.getTeachers().get(2).getAvatar())
                                .error(R.drawable.default_avatar)
                                .into(mIdPhotoThree);

                        mIdTeacherOne.setVisibility(View.VISIBLE);
                        mIdPhotoOne.setVisibility(View.VISIBLE);
                        mIdTeacherTwo.setVisibility(View.VISIBLE);
                        mIdPhotoTwo.setVisibility(View.VISIBLE);
                        mIdTeacherThree.setVisibility(View.VISIBLE);
                        mIdPhotoThree.setVisibility(View.VISIBLE);
                    } else {
                        mIdTeacherOne.setVisibility(View.INVISIBLE);
                        mIdPhotoOne.setVisibility(View.INVISIBLE);
                        mIdTeacherTwo.setVisibility(View.INVISIBLE);
                        mIdPhotoTwo.setVisibility(View.INVISIBLE);
                        mIdTeacherThree.setVisibility(View.INVISIBLE);
                        mIdPhotoThree.setVisibility(View.INVISIBLE);
                    }
                    // The price row and the recommended block become visible only after a
                    // non-empty response; an empty or null list hides just the block and leaves
                    // the price row as it was.
                    mRlCoursePriceRoot.setVisibility(View.VISIBLE);
                    mIdRecommendGoods.setVisibility(View.VISIBLE);
                } else {
                    mIdRecommendGoods.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 获取商品列表
     */
    private void getGoodsList() {
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(getActivity());
        // With no network a toast is shown and no request is sent; unlike getMyGoodsFromNet, no
        // views change here.
        if (!networkAvailable) {
            Toast toast=Toast.makeText(getActivity(), "网络有点问题", Toast.LENGTH_SHORT);
            // makeText returns a Toast, so this test is false and the toast is handed to
            // VdsAgent.showToast.
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast(toast);
            }
        } else {
            // The two fixed ids are sent unchanged. Each response is stored in goodsList before
            // setDataForUser renders it, and errors are only printed, leaving the recommended
            // block as it was.
            mGoodsListSubscription = RequestService.createApiService()
                    .getGoodsList(5L, 100355L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<SailGoods>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(SailGoods sailGoods) {
                            goodsList = sailGoods.getData();
                            setDataForUser();
                        }
                    });
        }

    }

    /**
     * The generated binder wires both ids to this method with debouncing, and the switch tells the
     * two views apart by id.
     */
    @OnClick({R.id.id_good_item, R.id.id_to_course})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_to_course:
                // Collects every entry of goodsList whose amount equals 1 and passes that list,
                // with type 1, to SpecialGoodsActivity. Before any response arrives, or when
                // goodsList is null, the list sent is empty.
                ArrayList<SailGoods.DataEntity> videoGoodsList = new ArrayList<>();
                for (int i = 0; goodsList != null && i < goodsList.size(); i++) {
                    if (goodsList.get(i).getAmount() == 1) {
                        videoGoodsList.add(goodsList.get(i));
                    }
                }
                Intent toSpecialGoods = new Intent(getActivity(), SpecialGoodsActivity.class);
                toSpecialGoods.putExtra("type", 1);
                toSpecialGoods.putExtra("goods", videoGoodsList);
                startActivity(toSpecialGoods);
                break;
            case R.id.id_good_item:
                // Opens the detail of goodsList.get(0), the same entry setDataForUser shows;
                // nothing happens while the list is null or empty.
                if (goodsList != null) {
                    if (goodsList.size() > 0) {
                        SailGoods.DataEntity dataEntity = goodsList.get(0);
                        Intent gotoGoodsDetail = new Intent(getActivity(), GoodsDetailActivity.class);
                        gotoGoodsDetail.putExtra("goods", dataEntity);
                        startActivity(gotoGoodsDetail);
                    }
                }
                break;
        }
    }
}
