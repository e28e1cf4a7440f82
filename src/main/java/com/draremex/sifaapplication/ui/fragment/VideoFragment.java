/*
 * Shows a study screen: a three-digit countdown of days to a fixed yearly day, the user's study
 * hours, minutes and progress, and a list of eight subject modules built from local arrays.
 * setLayoutView stores the context and inflates the layout. initData fills the countdown and the
 * list, and initListener routes the three header rows to onClick. onResume, when a user is stored,
 * requests statistics and the bought and shared id lists through RxJava, with results delivered on
 * the main thread into the text views and the buyvideo and sharevideo fields. Those lists are
 * later passed in intents to the player and case screens, and onPause cancels the statistics
 * request.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseFragment;
import com.draremex.sifaapplication.bean.ShareOrBuyTomato;
import com.draremex.sifaapplication.bean.UserStatistic;
import com.draremex.sifaapplication.bean.video.Judicial;
import com.draremex.sifaapplication.ui.activity.exam.DayExamActivity;
import com.draremex.sifaapplication.ui.activity.video.CaseExplainActivity;
import com.draremex.sifaapplication.ui.activity.video.PlayerVideoActivity;
import com.draremex.sifaapplication.ui.adapter.VideoJudicialAdapter;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.widget.MyLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import io.vov.vitamio.Vitamio;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class VideoFragment extends BaseFragment implements View.OnClickListener {

    private final static String TAG = VideoFragment.class.getSimpleName();
    /**
     * Assigned in setLayoutView; every later method reads it, so they all depend on that call
     * having happened first.
     */
    Context mContext;

    @Bind(R.id.id_judicial_list)
    RecyclerView judicialRecyclerView;

    @Bind(R.id.id_hundred)
    TextView tv_hundred_day;

    @Bind(R.id.id_ten)
    TextView tv_ten_day;

    @Bind(R.id.id_one)
    TextView tv_one_day;

    @Bind(R.id.id_study_pro)
    TextView tv_study_pro;

    @Bind(R.id.id_study_hour)
    TextView tv_study_hour;

    @Bind(R.id.id_study_minute)
    TextView tv_study_minute;

    @Bind(R.id.id_study_sum)
    TextView tv_study_sum;

    @Bind(R.id.id_case)
    LinearLayout caseLinearLayout;

    @Bind(R.id.id_everyday_title)
    LinearLayout everyLinearLayout;

    @Bind(R.id.id_answer)
    LinearLayout answerLinearLayout;


    /**
     * buyvideo holds involvedId values as strings from subtype 2 responses, and sharevideo holds
     * those from subtype 3. onResume empties both before refetching.
     */
    ArrayList<String> buyvideo = new ArrayList<>();
    ArrayList<String> sharevideo = new ArrayList<>();

    /**
     * Kept only so onPause can cancel an unfinished statistics request. The share and buy requests
     * are not stored.
     */
    private Subscription userStaticSubscription;

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        Vitamio.isInitialized(getActivity());
        return inflater.inflate(R.layout.activity_video, container, false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        //初始化包含的日子
        ArrayList<Integer> list = getHaveDay();
        // getHaveDay returns digits in the order ones, tens, hundreds, so index 2 fills the
        // hundreds view. For example, 157 days gives [7, 5, 1].
        tv_hundred_day.setText(list.get(2) + "");
        tv_ten_day.setText(list.get(1) + "");
        tv_one_day.setText(list.get(0) + "");

        //学习数据
        tv_study_pro.setText("0");
        // These are placeholders until a successful getUserStatic response overwrites the hour,
        // minute and progress views. The sum view stays at 165.
        tv_study_hour.setText("0");
        tv_study_minute.setText("0");
        tv_study_sum.setText("165");


        //计算学习人数
        String diffDay = getTimeDiff("2016-08-15", format.format(new Date()));

        // These are base counts. Each one grows by 50 per whole day elapsed since the fixed start
        // date, so with diffDay of 3 the first becomes 1000 + 150 = 1150. Integer.parseInt needs
        // getTimeDiff to return digits, not null.
        int[] studyPersonNums = {1000, 1030, 1100, 1005, 1065, 1201, 1405, 1009};
        for (int i = 0; i < 8; i++) {
            studyPersonNums[i] += 50 * (Integer.parseInt(diffDay));
        }

        // The eight arrays are parallel: entry i of each describes module i, and each needs at
        // least eight entries to match the loop bound.
        String[] pointNames = {"民法", "刑法", "民诉", "刑诉", "行政法", "商经法", "三国法", "理论法"};
        String[] pointContents = {"结合生活案例培养解题思路", "轻松突破刑法70分全攻略", "凝练法条易得分", "吃透深层知识点原理", "口诀速成无忧通关", "摸准命题人出题思路", "三位一体搭建知识点体系", "准确掌握常忽略的重点"};
        String[] classHours = {"28", "28", "15", "16", "21", "22", "16", "19"};
        String[] tearchers = {"林晓", "周然", "陈远", "孙立", "郑阳", "何青", "许岚", "冯舟"};
        String[] moudleIds = {"5031", "5033", "5037", "5039", "5035", "5041", "5043", "5045"};
        String[] shareDescs = {"通过案例结合性学习,找到民法题目中的陷阱", "帮你培训刑法思维,逐步挑战刑法70分", "建立自己的知识群,凝练法条背诵记忆.", "体系搭建很重要,来试试理解性的口诀记忆方法吧!", "三分记忆七分理解,量少分多,与其他考生拉开差距.", "民法商法结合,集中突破易丢分难点.", "轻松记忆重难点,三位一体好记忆", "政治觉悟要提高,帮你迅速培训法律思维."};
        String[] channels = {"1个司法考试QQ群", "1个司法考试微信群", "1个司法考试QQ群", "1个司法考试微信群", "微信朋友圈", "1个司法考试QQ好友", "1个司法考试微信好友", "1个司法考试微信群"};
        String[] titles = {"都说民法坑太多,用了【番茄司考】之后填平了.", "都说刑法难理解,用了【番茄司考】感觉清楚多了.", "都说民诉很简单,用了【番茄司考】效率更高!", "都说刑诉很难记,用了【番茄司考】的小口诀6多了.", "都说行政法远离生活,用【番茄司考】明确方向.", "都说商经难抓重点,用【番茄司考】一抓一准.", "都说三国好拿分,用【番茄司考】争取满分!", "都说理论法枯燥,用了【番茄司考】有趣多了!"};

        // Builds one Judicial per index, in array order, which is the display order of the list.
        ArrayList<Judicial> list1 = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            Judicial judicial = new Judicial();
            judicial.setModuleid(moudleIds[i]);
            judicial.setName(pointNames[i]);
            judicial.setTeacher(tearchers[i]);
            judicial.setContent(pointContents[i]);
            judicial.setClassHour(classHours[i]);
            judicial.setPersonNum(studyPersonNums[i] + "");
            judicial.setTitle(titles[i]);
            judicial.setShareDesc(shareDescs[i]);
            judicial.setChannel(channels[i]);
            list1.add(judicial);
        }

        judicialRecyclerView.setLayoutManager(new MyLinearLayoutManager(mContext));
        judicialRecyclerView.setHasFixedSize(false);
        // 设置Item默认动画
        judicialRecyclerView.setItemAnimator(new DefaultItemAnimator());
        VideoJudicialAdapter videoAdapter = new VideoJudicialAdapter(mContext, list1);

        judicialRecyclerView.setAdapter(videoAdapter);

        // A row tap opens the player with that row's Judicial and the share list as it stands at
        // tap time.
        videoAdapter.setOnItemClickListener(new VideoJudicialAdapter.RecyclerViewOnItemClickListener() {

            @Override
            public void setOnItemClickListener(View view, Judicial judicial) {
                Intent videoInfo = new Intent(mContext, PlayerVideoActivity.class);
                videoInfo.putExtra("judicial", judicial);
                videoInfo.putStringArrayListExtra("shareVideos", sharevideo);
                startActivity(videoInfo);

            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("发现");
        // With no stored user, neither statistics nor share and buy lists are fetched, so the
        // placeholders and any earlier lists remain.
        if (SPUtils.getInstance(mContext.getApplicationContext()).getUser() != null) {
            getUserStatic(5 + "");
            // Both lists are emptied before the two requests start, so a failed request leaves its
            // list empty rather than stale.
            sharevideo.clear();
            buyvideo.clear();
            getShareOrBuy(1, 2);//获取购买的题目
            getShareOrBuy(1, 3);//获取分享的题目。

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发现");
        // Cancels only a still-running statistics request, so its onNext no longer touches the
        // views while paused.
        if (userStaticSubscription != null && !userStaticSubscription.isUnsubscribed()) {
            userStaticSubscription.unsubscribe();
        }
    }

    @Override
    protected void initListener() {
        caseLinearLayout.setOnClickListener(this);
        everyLinearLayout.setOnClickListener(this);
        answerLinearLayout.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent receives every click before the switch dispatches on the clicked view's id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.id_case:
                Intent intent_case = new Intent(mContext, CaseExplainActivity.class);
                // The bought ids go through the Serializable putExtra overload and the shared ids
                // as a string-list extra. The receiving screen must read them with the matching
                // getters.
                intent_case.putExtra("buyVideos", buyvideo);
                intent_case.putStringArrayListExtra("shareVideos", sharevideo);
                startActivity(intent_case);
                break;
            case R.id.id_everyday_title:
                // The daily exam opens only for a stored user. Otherwise a login toast is shown
                // through VdsAgent.
                if (SPUtils.getInstance(mContext.getApplicationContext()).getUser() != null) {
                    Intent intent_dayExamActivity = new Intent(mContext, DayExamActivity.class);
                    intent_dayExamActivity.putExtra("type", 41);
                    startActivity(intent_dayExamActivity);
                } else {
                    Toast toast = Toast.makeText(mContext, R.string.please_login, Toast.LENGTH_SHORT);
                    VdsAgent.showToast(toast);
                }
                break;
            // This row is wired in initListener but does nothing when tapped.
            case R.id.id_answer:
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户学习记录
     */
    private void getUserStatic(String code) {
        // Without a network nothing is requested and nothing is reported to the user.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            userStaticSubscription = RequestService.createApiService()
                    .getUserStatic(code)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<UserStatistic>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e(TAG, "getUserStatic failed", e);
                        }

                        @Override
                        public void onNext(UserStatistic userStatistic) {
                            // Only responses with s equal to 1 are used; any other status leaves
                            // the views unchanged.
                            if (userStatistic.getS() == 1) {
                                int sumDuration = userStatistic.getData().getSumDuration();
                                // The first part of the colon-separated result goes to the hour
                                // view and the second part to the minute view.
                                String[] time = TimeUtils.getTime(sumDuration).split(":");
                                tv_study_hour.setText(time[0]);
                                tv_study_minute.setText(time[1]);
                                // This uses integer percent with truncation, for example 297000 *
                                // 100 / 594000 = 50. Values above 100 are capped at 100; the else
                                // branch recomputes the same expression.
                                int proRate = sumDuration * 100 / 594000;
                                if (100 < proRate) {
                                    tv_study_pro.setText("100");
                                } else {
                                    tv_study_pro.setText(String.valueOf(sumDuration * 100 / 594000));
                                }

                            }
                        }
                    });
        }
    }

    /**
     * 获取分享或购买的题目
     */
    public void getShareOrBuy(int type, final int subtype) {
        // This is the same network guard as getUserStatic, and the subscription is not retained.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            RequestService.createApiService()
                    .getShareOrBuyTomato(type, subtype)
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
                        public void onNext(ShareOrBuyTomato shareOrBuyTomato) {
                            // The subtype picks the target list: 2 fills buyvideo, 3 fills
                            // sharevideo, and any other value is ignored.
                            if (shareOrBuyTomato.getS() == 1) {
                                ArrayList<ShareOrBuyTomato.DataEntity> data = shareOrBuyTomato.getData();
                                if (data != null && data.size() > 0) {
                                    if (subtype == 2) {
                                        // The list is cleared again on arrival, so it holds only
                                        // this response's ids even if other entries were added
                                        // since onResume.
                                        if (buyvideo.size() > 0) {
                                            buyvideo.clear();
                                        }
                                        for (int i = 0; i < data.size(); i++) {
                                            int involvedId = data.get(i).getInvolvedId();
                                            buyvideo.add(String.valueOf(involvedId));
                                        }

                                    } else if (subtype == 3) {
                                        if (sharevideo.size() > 0) {
                                            sharevideo.clear();
                                        }
                                        for (int i = 0; i < data.size(); i++) {
                                            int involvedId = data.get(i).getInvolvedId();
                                            sharevideo.add(String.valueOf(involvedId));
                                        }
                                    }
                                } else {
                                    // An empty or null data list leaves the target list as
                                    // onResume left it, which is empty.
                                    Log.v("share::", "无番茄记录");
                                }
                            }
                        }
                    });
        }
    }


    /**
     * Both static methods share sdf. calendar is created once per class load and never refreshed,
     * so the YEAR they read is the year at that moment.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    public static Calendar calendar = Calendar.getInstance();

    /**
     * Returns the calendar's year while the current time is at or before midnight of the target
     * day, and the following year after that. It returns "0" if parsing fails.
     */
    public static String getCurYear() {
        String startTime = calendar.get(Calendar.YEAR) + "/9/24 00:00:00";
        long curTime = System.currentTimeMillis();
        int year = 0;
        try {
            long startTimeL = sdf.parse(startTime).getTime();
            if (curTime <= startTimeL) {
                year = calendar.get(Calendar.YEAR);
            } else if (curTime > startTimeL) {
                year = calendar.get(Calendar.YEAR) + 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return year + "";
    }


    /**
     * Counts days until the next target day and returns the result split into digits. It returns
     * [0, 0, 0] during the 24 hours starting at the target day's midnight, or if parsing fails.
     */
    public static ArrayList<Integer> getHaveDay() {
        String startTime = calendar.get(Calendar.YEAR) + "/9/24 00:00:00";
        String endTime = calendar.get(Calendar.YEAR) + "/9/25 00:00:00";
        String nextYearStartTime = (calendar.get(Calendar.YEAR) + 1) + "/9/24 00:00:00";
        List<Integer> list = new ArrayList<Integer>();
        long curTime = System.currentTimeMillis();
        int distanceDay = 0;
        try {
            long startTimeL = sdf.parse(startTime).getTime();
            long endTimeL = sdf.parse(endTime).getTime();
            long nextYearstartTimeL = sdf.parse(nextYearStartTime).getTime();

            // Before the target day, a partial day rounds up: 36 days plus one millisecond counts
            // as 37.
            if (curTime < startTimeL) {
                distanceDay = (int) ((startTimeL - curTime) / (1000 * 60 * 60 * 24));
                if ((startTimeL - curTime) % (1000 * 60 * 60 * 24) != 0) {
                    distanceDay = distanceDay + 1;
                }
            } else if (curTime >= startTimeL && curTime <= endTimeL) {
                distanceDay = 0;
            } else if (curTime > endTimeL) {
                // After the day, the count runs to next year's target day and truncates: 36.5 days
                // counts as 36.
                distanceDay = (int) ((nextYearstartTimeL - curTime) / (1000 * 60 * 60 * 24));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Splits the count into ones, tens and hundreds. Values under 10 or 100 pad the higher
        // digits with 0, and only three digits are kept.
        if (distanceDay < 10) {
            list.add(distanceDay);
            list.add(0);
            list.add(0);
        } else if (distanceDay >= 10 && distanceDay < 100) {
            list.add(distanceDay % 10);
            list.add((distanceDay / 10) % 10);
            list.add(0);
        } else if (distanceDay >= 100) {
            list.add(distanceDay % 10);
            list.add((distanceDay / 10) % 10);
            list.add((distanceDay / 100) % 10);
        }
        return (ArrayList) list;
    }


    /**
     * Used both to parse the fixed start date and to format today in initData. The single d
     * accepts one- or two-digit days when parsing.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-d");

    /**
     * Returns the difference in whole days, truncated, as a string. For example, parsing dates
     * three days apart gives "3". It returns null if either string fails to parse.
     */
    public String getTimeDiff(String beforeStr, String afterStr) {

        String days = null;
        try {
            //获取毫秒
            Long before = format.parse(beforeStr).getTime();
            Long after = format.parse(afterStr).getTime();

            // Millisecond difference divided by one day's length; a negative span truncates toward
            // zero.
            Long diffDays = (after - before) / (1000 * 60 * 60 * 24);

            Long diffHours = (after - before) % (1000 * 60 * 60 * 24) / (1000 * 60 * 60);

            Long diffMinute = (after - before) % (1000 * 60 * 60 * 24) % (1000 * 60 * 60) / (1000 * 60);

            days = diffDays + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return days;
    }
}
