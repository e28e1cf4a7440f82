/*
 * Shows the detail page for one sale course, which arrives in the launching Intent under "goods",
 * and fills the header from it in initData. It then fetches appraisals and the average score once,
 * and the full detail again on every onResume, all through RxJava. Each subscription goes into one
 * CompositeSubscription, which onDestroy releases. Four tabs (description, schedule, teachers,
 * evaluations) share one WebView and one RecyclerView, and onClick swaps them only after setUIDATA
 * has stored a detail response. The buy button leads to login, payment or the module screen,
 * depending on the stored user, the purchased flag refreshed from the detail response, and one
 * special goods id.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.goods.AverageScoreResponse;
import com.draremex.sifaapplication.bean.goods.GetGoodsAppraiseResponse;
import com.draremex.sifaapplication.bean.goods.GoodsDetail;
import com.draremex.sifaapplication.bean.goods.LiveTeacher;
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.bean.goods.UserGoods;
import com.draremex.sifaapplication.bean.goods.UserModules;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.sifaapplication.ui.adapter.GoodsDetailCourseAdapter;
import com.draremex.sifaapplication.ui.adapter.GoodsDetailCourseEvaluateAdapter;
import com.draremex.sifaapplication.ui.adapter.GoodsDetailTeacherAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.widget.MyLinearLayoutManager;
import com.draremex.sifaapplication.widget.TitleBar;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

import java.text.NumberFormat;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class GoodsDetailActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.iv_course_img)
    ImageView course_img;/**课程图*/
    @Bind(R.id.tv_course_name)
    TextView tv_course_name;/**课程名*/
    @Bind(R.id.tv_course_time)
    TextView tv_course_time;/**课程时间*/
    @Bind(R.id.tv_course_count)
    TextView tv_course_count;/**课时数*/
    @Bind(R.id.tv_subject_name)
    TextView tv_subject_name;/**科目名称*/
    @Bind(R.id.tv_course_people_count)
    TextView tv_people_count;/**最高限额*/
    @Bind(R.id.tv_surplus_people_count)
    TextView tv_surplus_people_count;/**剩余名额*/
    @Bind(R.id.id_money_flag)
    TextView tv_money_flag;/**价格标志*/
    @Bind(R.id.tv_course_price)
    TextView tv_course_price;/**课程价格*/

    @Bind(R.id.tv_bottom_course_price)
    TextView tv_bottom_price;/**底部价格*/
    @Bind(R.id.tv_buy_now)
    TextView tv_buy;/**立即购买*/

    @Bind(R.id.ll_course_introduce)
    LinearLayout introduce_layout;
    @Bind(R.id.tv_course_evaluate)
    TextView mTvCourseEvaluate;
    @Bind(R.id.line_course_evaluate)
    View mLineCourseEvaluate;
    @Bind(R.id.line_introduce)
    View line_introduce;
    @Bind(R.id.ll_course_sheet)
    LinearLayout sheet_layout;
    @Bind(R.id.line_sheet)
    View line_sheet;
    @Bind(R.id.ll_teacher_introduce)
    LinearLayout teacher_layout;
    @Bind(R.id.line_teacher)
    View line_teacher;

    @Bind(R.id.tv_tab_course_name)
    TextView tv_tab_course_name;/**课程概述*/
    @Bind(R.id.tv_tab_course_sheet)
    TextView tv_tab_course_sheet;/**课程表*/
    @Bind(R.id.tv_tab_teacher_introduce)
    TextView tv_tab_teacher_introduce;/**老师简介*/
    @Bind(R.id.id_course_introduce)
    WebView tv_course_introduce;/**课程介绍*/

    @Bind(R.id.lv_course_detail_list)
    RecyclerView detailList;/**课程表、老师简介*/

    @Bind(R.id.ll_content_root)
    LinearLayout mLlContentRoot;
    @Bind(R.id.evaluate_header)
    LinearLayout mEvaluateHeader;
    @Bind(R.id.rl_evaluate_empty_root)
    RelativeLayout mRlEvaluateEmptyRoot;

    @Bind(R.id.ratingbar)
    SimpleRatingBar mRatingbar;
    @Bind(R.id.tv_evaluate_score)
    TextView mTvEvaluateScore;

    @Bind(R.id.tv_stop_sell_day)
    TextView tv_stop_sale;/**距离结束的天数*/
    @Bind(R.id.tv_yuanjia)
    TextView tv_yuanjia;/**原价*/
    @Bind(R.id.tv_jizhe)
    TextView tv_jizhe;/**几折*/
    @Bind(R.id.id_free_time)
    TextView tv_free_time;/**免费时段*/

    /**
     * The three adapters are built in initData and attached to detailList only when their tab is
     * clicked.
     */
    private GoodsDetailCourseAdapter courseAdapter;
    private GoodsDetailCourseEvaluateAdapter mEvaluateAdapter;
    private GoodsDetailTeacherAdapter teacherAdapter;
    /**
     * Collects every network subscription, so that onDestroy can cancel any pending callbacks that
     * would otherwise touch views.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Read from the Intent in initData. Every request uses its goods id, and setUIDATA overwrites
     * its purchased flag with the server value.
     */
    SailGoods.DataEntity goods;/**本课程*/

    /**
     * Stays null until a detail response with non-null data arrives; until then, all four tab
     * clicks do nothing.
     */
    private GoodsDetail goodsDetail;/**详情数据*/
    /**
     * These lists only seed the adapters' constructors; tab clicks later pass the lists from
     * goodsDetail through setData.
     */
    private ArrayList<UserModules.DataEntity> modules = new ArrayList<>();/**课程表*/
    private ArrayList<LiveTeacher> teachers = new ArrayList<>();/**老师*/
    /**
     * Replaced as a whole by each non-empty appraisal response, and handed to the evaluation
     * adapter when that tab is opened.
     */
    ArrayList<GetGoodsAppraiseResponse.DataBean> mAppraiseListBeanArrayList = new ArrayList<>();/**评论数据源*/

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleBar.setOnActionListener(new TitleBar.NavListener() {
            @Override
            public void onNav() {
                // The back arrow closes the page; the title bar action is left without behaviour.
                finish();
            }

            @Override
            public void onAction() {

            }
        });
        // The activity itself handles these clicks, and onClick tells them apart by view id.
        introduce_layout.setOnClickListener(this);
        sheet_layout.setOnClickListener(this);
        teacher_layout.setOnClickListener(this);
        tv_buy.setOnClickListener(this);
        mTvCourseEvaluate.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleString("课程详情");
        // The launching Intent must carry a SailGoods.DataEntity under "goods", because every
        // later step dereferences it.
        goods=(SailGoods.DataEntity) getIntent().getSerializableExtra("goods");
        tv_course_name.setText(goods.getGoodsName());
        // Shows the sale window as formatted start date, then "--", then formatted stop date.
        tv_course_time.setText(TimeUtils.getFormatDate(goods.getSaleStartDate())+"--"+TimeUtils.getFormatDate(goods.getSaleStopDate()));
        tv_course_count.setText(goods.getClassNum()+"课时");
        if(goods.isAllSubject()){
            tv_subject_name.setText("全科");
        }else {
            // Joins short subject names with commas and cuts at the last comma, so "A,B," becomes
            // "A,B". An empty subject list leaves the text as it is.
            if(goods.getSubjects().size()>0) {
                StringBuilder sb = new StringBuilder("");
                for (int i = 0; i < goods.getSubjects().size(); i++) {
                    sb.append(goods.getSubjects().get(i).getSubjectShortName() + ",");
                }
                tv_subject_name.setText(sb.toString().substring(0, sb.toString().lastIndexOf(",")));
            }
        }
        // A limit of 0 hides both the quota and the remaining-seats views; their texts are still
        // set below.
        if(goods.getStudentsLimit()==0){
            tv_people_count.setVisibility(View.GONE);
            tv_surplus_people_count.setVisibility(View.GONE);
        }else{
            tv_surplus_people_count.setVisibility(View.VISIBLE);
            tv_people_count.setVisibility(View.VISIBLE);
        }
        tv_people_count.setText("限额"+goods.getStudentsLimit()+"名");
        tv_course_price.setText(goods.getAmount()+"");
        tv_bottom_price.setText(goods.getAmount()+"");
        // Goods id 35149 gets its own layout: the currency flag, bottom price and discount label
        // are hidden, and the free-time label is shown instead.
        if(goods.getGoodsId()==35149){
            tv_money_flag.setVisibility(View.GONE);
            tv_bottom_price.setVisibility(View.GONE);
            tv_jizhe.setVisibility(View.GONE);
            tv_free_time.setVisibility(View.VISIBLE);
        }else {
            tv_money_flag.setVisibility(View.VISIBLE);
            tv_bottom_price.setVisibility(View.VISIBLE);
            tv_jizhe.setVisibility(View.VISIBLE);
            tv_free_time.setVisibility(View.GONE);
        }
        // The original price and the discount label are hidden only when both prices are equal and
        // the goods is not the special id.
        if(goods.getAmount()==goods.getAmountReal()&&goods.getGoodsId()!=35149){
            tv_jizhe.setVisibility(View.GONE);
            tv_yuanjia.setVisibility(View.GONE);
        }else {
            tv_yuanjia.setText("￥"+goods.getAmountReal()+"");
            // The strike-through flag marks the shown original price as replaced by the current
            // amount.
            tv_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // The discount is given in tenths, as the label expects. With floating-point amounts,
            // 85.0 over 100.0 gives 0.85, which times ten is shown as 8.5 with at most one
            // fraction digit.
            double d=goods.getAmount()/goods.getAmountReal();
            NumberFormat nf=NumberFormat.getNumberInstance();
            nf.setMaximumFractionDigits(1);
            tv_jizhe.setText("限时"+nf.format(d*10)+"折");
        }
        // Remaining seats never go below zero: a limit of 30 with 32 sold shows 0.
        if((goods.getStudentsLimit()-goods.getSoldNum())>0) {
            tv_surplus_people_count.setText("剩余"+(goods.getStudentsLimit()-goods.getSoldNum())+"个名额");
       }else {
            tv_surplus_people_count.setText("剩余"+0+"个名额");
        }
        // Both requests run in the background, and their results reach the views later on the main
        // thread.
        getGoodsAppraises();
        getAverageScore();
        // Items are laid out by a MyLinearLayoutManager, and adapters are attached later by the
        // tab handlers.
        detailList.setLayoutManager(new MyLinearLayoutManager(this));
        detailList.setHasFixedSize(false);
        detailList.setItemAnimator(new DefaultItemAnimator());
        courseAdapter=new GoodsDetailCourseAdapter(this,modules);
        teacherAdapter=new GoodsDetailTeacherAdapter(this,teachers);
        mEvaluateAdapter = new GoodsDetailCourseEvaluateAdapter(this,mAppraiseListBeanArrayList);
        /**设置是否购买*/
        setBuyStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched again on every resume, so a purchase made on another screen, such
        // as after returning from payment, updates the button through setUIDATA.
        getGoodsDetail();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing here stops the RxJava callbacks that would otherwise still update views of
        // a destroyed activity.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * Sets the buy button's label and colour from the purchased flag. For the special goods id,
     * the "enter live" style always wins, whatever that flag says.
     */
    private void setBuyStatus() {
        // Posting to the UI thread lets callers on any thread use this method.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (goods.isPurchased()) {
                    tv_buy.setText("进入直播");
                    tv_buy.setBackgroundColor(getResources().getColor(R.color.ffa55a));
                } else {
                    tv_buy.setText("立即购买");
                    tv_buy.setBackgroundColor(getResources().getColor(R.color.ff5457));
                }
                if (goods.getGoodsId()==35149){
                    tv_buy.setText("进入直播");
                    tv_buy.setBackgroundColor(getResources().getColor(R.color.ffa55a));
                }
            }
        });
    }

    private void getAverageScore(){
        // With no network, a toast is shown and the request is skipped; nothing retries it later.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastAlone.shortToast(this,"请检查网络");
            return;
        }

        // Queries the new API service on the io scheduler and delivers the response on the Android
        // main thread; errors are swallowed by the empty handler.
        subscriptions.add(RequestService.createNewApiService().getAverageScore(goods.getGoodsId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AverageScoreResponse>() {
            @Override
            public void call(AverageScoreResponse averageScoreResponse) {
                // Only a response with code 200 and non-null data changes the score views; any
                // other response leaves them as they are.
                if (averageScoreResponse.code == 200&& averageScoreResponse.data != null){
                    // The score text always has two decimals, so 4.256 is shown as 4.26.
                    mTvEvaluateScore.setText(String.format("%.2f", averageScoreResponse.data.averageScore));
                    // A score of exactly 0 shows five full stars in the rating bar, while the text
                    // next to it reads 0.00.
                    if (averageScoreResponse.data.averageScore == 0) {
                        mRatingbar.setRating(5f);
                    } else {
                        mRatingbar.setRating((float) averageScoreResponse.data.averageScore);
                    }
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        }));
    }

    private void getGoodsAppraises(){
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastAlone.shortToast(this,"请检查网络");
            return;
        }
            // Requests appraisals for this goods id with four fixed numeric arguments, on the io
            // scheduler with results on the main thread.
            subscriptions.add(RequestService.createNewApiService().getGoodsAppraises(goods.getGoodsId(),10L,1L,8L,15L)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<GetGoodsAppraiseResponse>() {
                @Override
                public void call(GetGoodsAppraiseResponse getGoodsAppraiseResponse) {
                    // A null or empty response leaves the previous list and the empty-view state
                    // unchanged.
                    if (getGoodsAppraiseResponse.data != null && getGoodsAppraiseResponse.data.size() > 0){
                        mAppraiseListBeanArrayList.clear();
                        mAppraiseListBeanArrayList.addAll(getGoodsAppraiseResponse.data);
                        if (mAppraiseListBeanArrayList.size() == 0){
                            mRlEvaluateEmptyRoot.setVisibility(View.VISIBLE);
                        } else {
                            mRlEvaluateEmptyRoot.setVisibility(View.GONE);
                        }
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                }
            }));
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        // The click goes to VdsAgent first and then to the base class, before the switch on the
        // view id.
        VdsAgent.onClick(this,v);
        super.onClick(v);
        // Each tab case draws its own underline and the highlight colour for its label, greys the
        // other tabs, and shows either the WebView or the list container.
        switch (v.getId()){
            case R.id.ll_course_introduce:
                if (goodsDetail!=null&&goodsDetail.getData()!=null) {
                    // The description is reloaded into the WebView on every click of this tab.
                    loadWebView(goodsDetail.getData().getDescription());
                    line_introduce.setVisibility(View.VISIBLE);
                    line_sheet.setVisibility(View.INVISIBLE);
                    line_teacher.setVisibility(View.INVISIBLE);
                    tv_tab_course_name.setTextColor(getResources().getColor(R.color.ff5458));
                    tv_tab_course_sheet.setTextColor(getResources().getColor(R.color.c212121));
                    tv_tab_teacher_introduce.setTextColor(getResources().getColor(R.color.c212121));
                    mLineCourseEvaluate.setVisibility(View.INVISIBLE);
                    mTvCourseEvaluate.setTextColor(getResources().getColor(R.color.c212121));
                    tv_course_introduce.setVisibility(View.VISIBLE);
                    mLlContentRoot.setVisibility(View.GONE);
                    mEvaluateHeader.setVisibility(View.GONE);
                    mRlEvaluateEmptyRoot.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_course_sheet:
                if (goodsDetail!=null&&goodsDetail.getData()!=null) {
                    // The course adapter is attached first, then filled with the modules from the
                    // stored detail response.
                    detailList.setAdapter(courseAdapter);
                    courseAdapter.setData(goodsDetail.getData().getModules());
                    line_introduce.setVisibility(View.INVISIBLE);
                    line_sheet.setVisibility(View.VISIBLE);
                    line_teacher.setVisibility(View.INVISIBLE);
                    tv_tab_course_name.setTextColor(getResources().getColor(R.color.c212121));
                    tv_tab_course_sheet.setTextColor(getResources().getColor(R.color.ff5458));
                    tv_tab_teacher_introduce.setTextColor(getResources().getColor(R.color.c212121));
                    mLineCourseEvaluate.setVisibility(View.INVISIBLE);
                    mTvCourseEvaluate.setTextColor(getResources().getColor(R.color.c212121));
                    tv_course_introduce.setVisibility(View.GONE);
                    mLlContentRoot.setVisibility(View.VISIBLE);
                    mEvaluateHeader.setVisibility(View.GONE);
                    mRlEvaluateEmptyRoot.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_teacher_introduce:
                if (goodsDetail!=null&&goodsDetail.getData()!=null) {
                    // The teacher adapter is attached and filled with the teachers from the stored
                    // detail response.
                    detailList.setAdapter(teacherAdapter);
                    teacherAdapter.setData(goodsDetail.getData().getTeachers());
                    line_introduce.setVisibility(View.INVISIBLE);
                    line_sheet.setVisibility(View.INVISIBLE);
                    line_teacher.setVisibility(View.VISIBLE);
                    tv_tab_course_name.setTextColor(getResources().getColor(R.color.c212121));
                    tv_tab_course_sheet.setTextColor(getResources().getColor(R.color.c212121));
                    tv_tab_teacher_introduce.setTextColor(getResources().getColor(R.color.ff5458));
                    mLineCourseEvaluate.setVisibility(View.INVISIBLE);
                    mTvCourseEvaluate.setTextColor(getResources().getColor(R.color.c212121));
                    tv_course_introduce.setVisibility(View.GONE);
                    mLlContentRoot.setVisibility(View.VISIBLE);
                    mEvaluateHeader.setVisibility(View.GONE);
                    mRlEvaluateEmptyRoot.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_course_evaluate:
                if (goodsDetail!=null&&goodsDetail.getData()!=null) {
                    // The evaluation tab also shows the score header. Its empty view depends on
                    // how many appraisals have been received when the tab is clicked.
                    detailList.setAdapter(mEvaluateAdapter);
                    mEvaluateAdapter.setData(mAppraiseListBeanArrayList);
                    line_introduce.setVisibility(View.INVISIBLE);
                    line_sheet.setVisibility(View.INVISIBLE);
                    line_teacher.setVisibility(View.INVISIBLE);
                    mLineCourseEvaluate.setVisibility(View.VISIBLE);
                    mTvCourseEvaluate.setTextColor(getResources().getColor(R.color.ff5458));
                    tv_tab_course_name.setTextColor(getResources().getColor(R.color.c212121));
                    tv_tab_course_sheet.setTextColor(getResources().getColor(R.color.c212121));
                    tv_tab_teacher_introduce.setTextColor(getResources().getColor(R.color.c212121));
                    tv_course_introduce.setVisibility(View.GONE);
                    mLlContentRoot.setVisibility(View.VISIBLE);
                    mEvaluateHeader.setVisibility(View.VISIBLE);
                    if (mAppraiseListBeanArrayList.size() == 0) {
                        mRlEvaluateEmptyRoot.setVisibility(View.VISIBLE);
                    } else {
                        mRlEvaluateEmptyRoot.setVisibility(View.GONE);
                    }
                }
                break;

            case R.id.tv_buy_now:
                // Without a stored user, the button only opens LoginActivity.
                if (SPUtils.getInstance(this).getUser()!=null) {
                    // For the special goods id, if SPUtils reports the flag is not yet set and the
                    // current time is before the moment from TimeUtils.getTimeMi, the tap only
                    // sets the flag and relabels the button. Any later tap, or a tap after that
                    // moment, opens MyModuleActivity.
                    if (goods.getGoodsId()==35149){
                        if (!SPUtils.getInstance(this).isShowSendLog()){
                            if (System.currentTimeMillis()<TimeUtils.getTimeMi("2017-04-27 18:30:00")){
                                SPUtils.getInstance(this).setShowLog(true);
                                tv_buy.setText("进入直播");
                                tv_buy.setBackgroundColor(getResources().getColor(R.color.ffa55a));
                            }else {
                                Intent intent=new Intent(this,MyModuleActivity.class);
                                // MyModuleActivity is given a UserGoods.DataEntity with just the
                                // id and name. Being an inner class, it is created through a
                                // UserGoods instance.
                                UserGoods ug = new UserGoods();
                                UserGoods.DataEntity datas = ug.new DataEntity();
                                datas.setId(goods.getGoodsId());
                                datas.setGoodsName(goods.getGoodsName());
                                intent.putExtra("goods",datas);
                                startActivity(intent);
                            }
                        }else {
                            Intent intent=new Intent(this,MyModuleActivity.class);
                            UserGoods ug = new UserGoods();
                            UserGoods.DataEntity datas = ug.new DataEntity();
                            datas.setId(goods.getGoodsId());
                            datas.setGoodsName(goods.getGoodsName());
                            intent.putExtra("goods",datas);
                            startActivity(intent);
                        }
                    }else {
                        // A purchased course opens its modules; otherwise GoodsPayActivity gets
                        // the whole SailGoods entity from the Intent.
                        if(goods.isPurchased()){
                            Intent intent=new Intent(this,MyModuleActivity.class);
                            UserGoods ug = new UserGoods();
                            UserGoods.DataEntity datas = ug.new DataEntity();
                            datas.setId(goods.getGoodsId());
                            datas.setGoodsName(goods.getGoodsName());
                            intent.putExtra("goods",datas);
                            startActivity(intent);
                        }else {
                            Intent intent=new Intent(this,GoodsPayActivity.class);
                            intent.putExtra("goods",goods);
                            startActivity(intent);
                        }
                    }
                }else {
                    Intent intent=new Intent(this,LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Uses createApiService rather than the new API service, and passes a successful response to
     * setUIDATA; request errors are ignored.
     */
    private void getGoodsDetail(){
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastAlone.shortToast(this,"请检查网络");
            return;
        }
        subscriptions.add(RequestService.createApiService().getGoodsDetail(goods.getGoodsId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GoodsDetail>() {
                    @Override
                    public void call(GoodsDetail goodsDetail) {
                        setUIDATA(goodsDetail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                }));
    }

    /**
     * Stores a response only when it has data, so a null or data-less reply keeps the previous
     * goodsDetail, and tab clicks keep working or stay disabled as before.
     */
    final void setUIDATA(GoodsDetail goodsDetail){
        if (goodsDetail!=null){
            if (goodsDetail.getData()!=null){
                this.goodsDetail=goodsDetail;
                // Only the first image URL is loaded through Glide; with no URLs, the image view
                // is hidden.
                if(goodsDetail.getData().getImgUrls()!=null&&goodsDetail.getData().getImgUrls().size()>0) {
                    Glide.with(this)
                            .load(goodsDetail.getData().getImgUrls().get(0))
                            .into(course_img);
                    course_img.setVisibility(View.VISIBLE);
                }else {
                    course_img.setVisibility(View.GONE);
                }
                // 同步购买状态
                goods.setPurchased(goodsDetail.getData().isPurchased());
                // The purchased flag is copied before setBuyStatus runs, so the button reflects
                // the server value and not the Intent extra.
                setBuyStatus();
                /**设置课程描述*/
                loadWebView(goodsDetail.getData().getDescription());
            }
        }
    }

    /**
     * Applies the WebView settings again on every call and loads the description HTML from a
     * string, using about:blank as the base URL.
     */
    private void loadWebView(String desc){
        tv_course_introduce.getSettings().setJavaScriptEnabled(true);
        tv_course_introduce.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        tv_course_introduce.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        tv_course_introduce.getSettings().setDomStorageEnabled(true);
        tv_course_introduce.getSettings().setDatabaseEnabled(true);
        tv_course_introduce.getSettings().setAppCacheEnabled(true);
        // With an about:blank base URL, relative links in the description have no host to resolve
        // against.
        tv_course_introduce.loadDataWithBaseURL("about:blank", desc, "text/html", "UTF-8", null);
        tv_course_introduce.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Returning true after loadUrl makes tapped links open inside this same WebView, not
            // in an external browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebChromeClient chromeClient = new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
        // The field is declared as a WebView, so whenever it is bound, this test picks the
        // VdsAgent branch that registers the chrome client.
        if (!(tv_course_introduce instanceof WebView)) {
            tv_course_introduce.setWebChromeClient(chromeClient);
        } else {
            VdsAgent.setWebChromeClient(tv_course_introduce, chromeClient);
        }
    }
}
