/*
 * Shows a fixed list of eight free video courses and opens a player screen for the tapped item.
 * The course data comes from parallel in-code arrays, with each displayed learner count increased
 * by 50 for each whole day elapsed since a fixed start date. On each resume with a stored user,
 * two background requests refill the lists of bought and shared video ids on the main thread.
 * Those lists are handed to the player and case-explanation screens when they are opened.
 */
package com.draremex.sifaapplication.ui.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.ShareOrBuyTomato;
import com.draremex.sifaapplication.bean.video.Judicial;
import com.draremex.sifaapplication.ui.adapter.VideoJudicialAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.widget.MyLinearLayoutManager;
import com.draremex.sifaapplication.widget.TitleBar;
import com.draremex.sifaapplication.widget.TitleBar.OnActionImpl;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class VideoListActivity extends BaseActivity {
    private static final String TAG = "VideoFragment";
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.id_judicial_list)
    RecyclerView judicialRecyclerView;

    public static Calendar calendar = Calendar.getInstance();
    private static SimpleDateFormat sdf = new SimpleDateFormat(
            "yyyy/MM/dd HH:mm:ss");
    /**
     * Ids from the response to the attribute-2 request; only passed on to the case-explanation
     * screen.
     */
    ArrayList<String> buyvideo=new ArrayList<>();
    /**
     * Ids from the response to the attribute-3 request; passed to both the player and the
     * case-explanation screens.
     */
    ArrayList<String> sharevideo=new ArrayList<>();
    /**
     * Used both to format today and to parse it back in getTimeDiff, so the two always share one
     * pattern and the round trip yields midnight of today.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-d");
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_list);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        titleBar.setTitleString("免费视频");
        // The day count comes back as a string and is parsed back to an int here.
        String time=getTimeDiff("2016-08-15",format.format(new Date()));
        int[] personNums={1000,1030,1100,1005,1065,1201,1405,1009};
        // Example: with a 10-day difference, every base count grows by 500, so 1000 becomes 1500.
        for (int i=0;i<8;i++){
            personNums[i]=personNums[i]+Integer.parseInt(time)*50;
        }
        String[] names={"民法","刑法","民诉","刑诉","行政法","商经法","三国法","理论法"};
        String[] contents={"结合生活案例培养解题思路","轻松突破刑法70分全攻略","凝练法条易得分","吃透深层知识点原理","口诀速成无忧通关","摸准命题人出题思路","三位一体搭建知识点体系",
        "准确掌握常忽略的重点"};
        String[] classHour={"28","28","15","16","21","22","16","19"};
        String[] teacher={"林思远","许文博","高建国","何晓东","罗志诚","梁宏伟","宋子健","韩立新"};
        String[] moduleids={"5031","5033","5037","5039","5035","5041","5043","5045"};
        String[] shareDesc={"通过案例结合性学习,找到民法题目中的陷阱","帮你培训刑法思维,逐步挑战刑法70分","建立自己的知识群,凝练法条背诵记忆.","体系搭建很重要,来试试理解性的口诀记忆方法吧!",
        "三分记忆七分理解,量少分多,与其他考生拉开差距.","民法商法结合,集中突破易丢分难点.","轻松记忆重难点,三位一体好记忆","政治觉悟要提高,帮你迅速培训法律思维."};
        String[] channel={"1个司法考试QQ群","1个司法考试微信群","1个司法考试QQ群","1个司法考试微信群","微信朋友圈","1个司法考试QQ好友","1个司法考试微信好友","1个司法考试微信群"};
        String[] title={"都说民法坑太多,用了【番茄司考】之后填平了.","都说刑法难理解,用了【番茄司考】感觉清楚多了.","都说民诉很简单,用了【番茄司考】效率更高!",
        "都说刑诉很难记,用了【番茄司考】的小口诀6多了.","都说行政法远离生活,用【番茄司考】明确方向.","都说商经难抓重点,用【番茄司考】一抓一准.","都说三国好拿分,用【番茄司考】争取满分!",
        "都说理论法枯燥,用了【番茄司考】有趣多了!"};
        ArrayList<Judicial> judicialList=new ArrayList<>();
        // Element i of every array belongs to the same course, so all arrays must keep eight
        // entries in the same order.
        for (int i=0;i<8;i++){
            Judicial judicial=new Judicial();
            judicial.setModuleid(moduleids[i]);
            judicial.setName(names[i]);
            judicial.setTeacher(teacher[i]);
            judicial.setContent(contents[i]);
            judicial.setClassHour(classHour[i]);
            judicial.setPersonNum(""+personNums[i]);
            judicial.setTitle(title[i]);
            judicial.setShareDesc(shareDesc[i]);
            judicial.setChannel(channel[i]);
            judicialList.add(judicial);
        }
        judicialRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        judicialRecyclerView.setHasFixedSize(false);
        judicialRecyclerView.setItemAnimator(new DefaultItemAnimator());
        VideoJudicialAdapter videoJudicialAdapter=new VideoJudicialAdapter(this,judicialList);
        judicialRecyclerView.setAdapter(videoJudicialAdapter);

        // The share-id list is read when the tap happens, so it holds whatever the requests have
        // delivered by then.
        videoJudicialAdapter.setOnItemClickListener(new VideoJudicialAdapter.RecyclerViewOnItemClickListener() {
            @Override
            public void setOnItemClickListener(View v, Judicial data) {
                Intent mIntent = new Intent(VideoListActivity.this, PlayerVideoActivity.class);
                mIntent.putExtra("judicial",data);
                mIntent.putStringArrayListExtra("shareVideos",sharevideo);
                startActivity(mIntent);
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("视频列表");
        // Nothing is fetched without a stored user, and the lists keep their previous contents in
        // that case.
        if(SPUtils.getInstance(getApplicationContext()).getUser()!=null) {
            // Both lists are emptied before the requests, so a failed or empty response leaves
            // them empty rather than stale.
            sharevideo.clear();
            buyvideo.clear();
            getShareOrBuy(1, 2);
            getShareOrBuy(1, 3);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("视频列表");
    }
    @Override
    protected void initListener() {
        titleBar.setOnActionListener(new OnActionImpl() {
            @Override
            public void backToFinish() {
                super.backToFinish();
                finish();
            }
        });
        // The activity itself handles clicks on the case button; see onClick.
        findViewById(R.id.id_case).setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.id_case:
                Intent mIntent=new Intent(VideoListActivity.this, CaseExplainActivity.class);
                // The buy list goes in as a plain Serializable extra while the share list uses the
                // string-array-list extra.
                mIntent.putExtra("buyVideos",buyvideo);
                mIntent.putStringArrayListExtra("shareVideos",sharevideo);
                startActivity(mIntent);
                break;
        }
    }
    /**
     * Does nothing without a network. The request runs on the io scheduler and its callbacks run
     * on the main thread, which is what allows onNext to modify the lists and the activity's
     * fields directly. An sattr of 2 fills buyvideo and 3 fills sharevideo; any other value is
     * ignored after the response arrives. Errors are only printed.
     */
    public void getShareOrBuy(int skey,final int sattr){
        if(NetworkUtils.isNetworkAvailable(this)) {
            RequestService.createApiService().getShareOrBuyTomato(skey,sattr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ShareOrBuyTomato>() {
                @Override
                public void onCompleted() {
                }
                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                }
                @Override
                public void onNext(ShareOrBuyTomato shareOrBuyTomato) {
                    // Only a status of 1 is handled; any other status leaves the lists unchanged.
                    if(shareOrBuyTomato.getS()==1){
                        ArrayList<ShareOrBuyTomato.DataEntity> entities=shareOrBuyTomato.getData();
                        if(entities!=null&&entities.size()>0){
                            if(sattr==2) {
                                // The list is cleared again because onResume may have triggered
                                // more than one request for the same attribute before this
                                // response arrived.
                                if(buyvideo.size()>0){
                                    buyvideo.clear();
                                }
                                for (int i = 0; i < entities.size(); i++) {
                                    // The involved ids are stored as strings, e.g. an id of 42
                                    // becomes "42".
                                    buyvideo.add(String.valueOf(entities.get(i).getInvolvedId()));
                                }
                            }else if(sattr==3){
                                if(sharevideo.size()>0){
                                    sharevideo.clear();
                                }
                                for (int i = 0; i < entities.size(); i++) {
                                    sharevideo.add(String.valueOf(entities.get(i).getInvolvedId()));
                                }
                            }
                        }else{
                            Log.v("share::","无番茄记录");
                        }
                    }
                }
            });
        }
    }
    /*
    * 计算两个日期之间相差的  天数
    */
    public String getTimeDiff(String startDay,String endDay) {
        // Returns null when either date fails to parse.
        String day = null;
        try {
            Long sTime = format.parse(startDay).getTime();
            Long eTime = format.parse(endDay).getTime();
            Long diff = eTime - sTime;
            // Integer division truncates, so 47 hours of difference gives 1 day.
            Long days = diff / (1000 * 60 * 60 * 24);
            // The hour and minute remainders are computed but not used; only the day count is
            // returned.
            Long hours = (diff-days*(1000 * 60 * 60 * 24))/(1000* 60 * 60);
            Long minutes = (diff-days*(1000 * 60 * 60 * 24)-hours*(1000* 60 * 60))/(1000* 60);
            // A negative difference, where the end comes before the start, yields a negative day
            // count.
            day=days+"";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return day;
    }
}
