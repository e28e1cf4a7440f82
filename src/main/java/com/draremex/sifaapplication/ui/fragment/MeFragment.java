/*
 * Shows the profile tab. Its header changes with whether a stored user exists, and it also shows
 * an exam countdown, today's tomato total read from the local database, and study statistics
 * fetched from the server. setLayoutView inflates the layout and keeps the host activity as
 * mContext; initData fills the countdown and finds the avatar view. onResume re-reads the stored
 * user each time, switching between logged-in and logged-out views and refreshing both counters,
 * and sets userinfo, which onClick checks before opening screens that need a login. Clicks arrive
 * two ways: @OnClick methods for feedback, about and QQ, and onClick for the views registered in
 * initListener.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.SiFaApplication;
import com.draremex.sifaapplication.base.BaseFragment;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.bean.UserStatistic;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.ui.activity.SettingActivity;
import com.draremex.sifaapplication.ui.activity.goods.MyGoodsActivity;
import com.draremex.sifaapplication.ui.activity.live.LiveCacheListActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.sifaapplication.ui.activity.otherActivity.AboutActivity;
import com.draremex.sifaapplication.ui.activity.otherActivity.QQActivity;
import com.draremex.sifaapplication.ui.activity.player.HistoryPlayActivity;
import com.draremex.sifaapplication.ui.activity.userinfo.TomatoStatisticsActivity;
import com.draremex.sifaapplication.ui.activity.userinfo.UserInfoActivity;
import com.draremex.sifaapplication.ui.activity.video.CacheListActivity;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.widget.CancleAndSureDialog;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implementing View.OnClickListener lets one onClick method serve every view registered in
 * initListener, choosing the action by view id.
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the inflated root so initData can look up person_photo, which is not bound by
     * annotation.
     */
    private View view;
    /**
     * Set to the host activity in setLayoutView and used for intents, stored-user reads, toasts
     * and the network check; it is null before inflation.
     */
    Context mContext;

    @Bind(R.id.id_phone_num)
    TextView tv_phone_num;
    @Bind(R.id.id_to_login)
    TextView tv_to_login;
    @Bind(R.id.id_answer)
    ImageView to_answer;
    @Bind(R.id.id_sum)
    TextView tv_sum;
    //我学习的班级
    @Bind(R.id.id_my_class)
    TextView tv_my_course;
    //学习进度
    @Bind(R.id.id_study_pro)
    TextView tv_join_sum;
    @Bind(R.id.id_study_hour)
    TextView tv_per_live;
    //视频课程
    @Bind(R.id.id_video_study)
    TextView tv_course_sum;
    @Bind(R.id.id_study_sum)
    TextView tv_watch_time;
    @Bind(R.id.id_to_photo)
    LinearLayout to_photo_linearlayout;
    @Bind(R.id.id_video_cache)
    TextView tv_video_cache;
    @Bind(R.id.id_live_cache)
    TextView tv_live_cache;
    @Bind(R.id.id_local_linearlayout)
    LinearLayout local_linearlayout;
    @Bind(R.id.id_bank_linearlayout)
    LinearLayout bank_linearlayout;
    @Bind(R.id.id_setting_linearlayout)
    LinearLayout setting_linearlayout;
    @Bind(R.id.id_have_tomato_linear)
    LinearLayout  tomatoLinearlayout;
    @Bind(R.id.id_feedback_linearlayout)
    LinearLayout  feedback_linearlayout;
    @Bind(R.id.id_about_linearlayout)
    LinearLayout about_linearlayout;
    @Bind(R.id.id_player_linearlayout)
    LinearLayout player_linearlayout;
    @Bind(R.id.rl_gov_qq)
    LinearLayout qq_layout;
    /**
     * Not annotated, so the binder never sets it. It must be assigned by initData before
     * initListener or onResume dereference it.
     */
    public ImageView person_photo;
    @Bind(R.id.id_study_status_layout)
    LinearLayout study_status_layout;

    @Bind(R.id.id_test_time)
    TextView tv_test_time;

    /**
     * Created once when the class loads and never reset, so getHaveDay reads the year from that
     * moment rather than from the current clock.
     */
    public static Calendar calendar = Calendar.getInstance();
    /**
     * Shared static parser whose pattern matches the year/month/day hour:minute:second strings
     * that getHaveDay builds.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat(
            "yyyy/MM/dd HH:mm:ss");
    /**
     * Non-null only while a stored user was found on the last resume; onClick treats null as "not
     * logged in".
     */
    private UserInfo.DataEntity userinfo;
    private String answerUrl = "http://downt.ntalker.com/t2d/chat.php?siteid=YOUR_SITE_ID&settingid=YOUR_SETTING_ID&baseuri=http%3A%2F%2Fdl.ntalker.com%2Fjs%2Fxn6%2F&mobile=1&lan=&ref=wx";
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-d");

    @Override
    protected View setLayoutView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mContext = getActivity();
        // attachToRoot is false because the returned view is handed back to the base class, which
        // places it in container itself.
        view = inflater.inflate(R.layout.fragment_me, container, false);
        return view;
    }
    @Override
    protected void initData() {
        // Finds the avatar by hand from the inflated root, since it has no @Bind annotation.
        person_photo = (ImageView) view.findViewById(R.id.id_iv_photo);
        ArrayList list=getHaveDay();
        // getHaveDay returns digits lowest first, so joining indexes 2, 1, 0 prints the count as
        // three digits. For example, 123 days gives [3, 2, 1] and shows "123", while 7 days gives
        // [7, 0, 0] and shows "007".
        tv_test_time.setText(""+list.get(2)+""+list.get(1)+""+list.get(0));
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我");
        // A non-null stored user is the only test for being logged in; it is re-checked on every
        // resume, so logging in or out elsewhere shows up when the tab returns.
        if(SPUtils.getInstance(mContext.getApplicationContext()).getUser()!=null){
            tomatoLinearlayout.setVisibility(View.VISIBLE);
            userinfo = SPUtils.getInstance(mContext.getApplicationContext()).getUser();
            tv_to_login.setVisibility(View.GONE);
            to_photo_linearlayout.setVisibility(View.VISIBLE);
            study_status_layout.setVisibility(View.VISIBLE);

            // Falls back to the mobile number when the nickname is empty or null.
            if (!TextUtils.isEmpty(userinfo.getNickName())) {
                tv_phone_num.setText(userinfo.getNickName());
            } else {
                tv_phone_num.setText(userinfo.getMobile());
            }
            if (!TextUtils.isEmpty(userinfo.getHeadImageUrl())) {

                // The default avatar appears while the image loads and stays if loading fails.
                Glide.with(this).load(userinfo.getHeadImageUrl())
                        .placeholder(R.drawable.default_avatar)
                        .error(R.drawable.default_avatar).into(person_photo);
            } else {
                person_photo.setVisibility(View.VISIBLE);
                person_photo.setImageResource(R.drawable.default_avatar);
            }

            // Both counters are refreshed on every resume, so values change after the user returns
            // from another screen.
            getTodayTomatoSize(userinfo);
            getStudyTime();
        }else{
            // Clearing userinfo makes onClick refuse user-only screens after a logout.
            userinfo =null;
            tv_to_login.setVisibility(View.VISIBLE);
            to_photo_linearlayout.setVisibility(View.GONE);
            tomatoLinearlayout.setVisibility(View.GONE);
            study_status_layout.setVisibility(View.GONE);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我");

    }

    @Override
    protected void initListener() {
        // These ten views route to onClick. The feedback, about and QQ rows are handled instead by
        // their @OnClick methods through the binder.
        tv_to_login.setOnClickListener(this);
        to_photo_linearlayout.setOnClickListener(this);
        person_photo.setOnClickListener(this);
        tv_video_cache.setOnClickListener(this);
        bank_linearlayout.setOnClickListener(this);
        setting_linearlayout.setOnClickListener(this);
        to_answer.setOnClickListener(this);
        player_linearlayout.setOnClickListener(this);
        tv_live_cache.setOnClickListener(this);
        tv_my_course.setOnClickListener(this);
    }

    @OnClick(R.id.id_feedback_linearlayout)
    public void setFeedback(View v){
        // The feedback SDK is initialised before any extra info, contact or UI setting is applied,
        // and it is set up again on every tap.
        FeedbackAPI.initAnnoy(getActivity().getApplication(), "YOUR_APP_KEY");
        JSONObject extInfo=new JSONObject();
        try {
            // A logged-in user's mobile and uid are sent as the extra info and contact; otherwise
            // fixed visitor values are sent.
            if(SPUtils.getInstance(getActivity().getApplicationContext()).getUser()!=null){
                UserInfo.DataEntity user = SPUtils.getInstance(getActivity().getApplicationContext()).getUser();
                extInfo.put("username", user==null?"visitor":user.getMobile());
                extInfo.put("psw", user==null?"123":user.getUid());//用户id
                FeedbackAPI.setAppExtInfo(extInfo);//设置新的扩展信息
                FeedbackAPI.setCustomContact(user==null?"visitor":user.getMobile(), false);//设置新的联系方式
            }else{
                extInfo.put("username", "visitor");
                extInfo.put("psw", "123");//用户id
                FeedbackAPI.setAppExtInfo(extInfo);//设置新的扩展信息
                FeedbackAPI.setCustomContact("visitor", false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the theme colour of the feedback screen is customised.
        Map<String, String> appInfos=new HashMap<String, String>();//设置app反馈页面的颜色
        appInfos.put("themeColor", "#FF5457");
        FeedbackAPI.setUICustomInfo(appInfos);
        // Opened last, so the screen starts with the extra info, contact and colour set above.
        FeedbackAPI.openFeedbackActivity(mContext);
    }
    @OnClick(R.id.id_about_linearlayout)
    public void setAbout(View v){
        startActivity(new Intent(mContext,
                AboutActivity.class));
    }
    @OnClick(R.id.rl_gov_qq)
    public void toQQ(View vew) {
        Intent intent = new Intent(getActivity(), QQActivity.class);
        startActivity(intent);
    }
    private void openQQ(String qq) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText("123456789");
        final CancleAndSureDialog dialog = new CancleAndSureDialog(mContext);
        dialog.setRightButtonName("打开");
        dialog.setTitleAndContent("", "已为您复制QQ群号,是否打开QQ以便加群?");
        dialog.setDialogSureListener(new CancleAndSureDialog.ChooseSureListenter() {
            @Override
            public void chooseSure() {
                dialog.dismiss();

                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1";

                Intent mIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                startActivity(mIntent);
            }
        });
        dialog.show();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Every click is first reported to VdsAgent, before the switch chooses the action.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // The profile row and the avatar image both open the same user-info screen.
            case R.id.id_to_photo://登录头像点击事件
                startActivity(new Intent(mContext,
                        UserInfoActivity.class));
                break;
            case R.id.id_iv_photo:
                startActivity(new Intent(mContext,
                        UserInfoActivity.class));
                break;
            case R.id.id_answer://客服回答
                // Opens answerUrl with ACTION_VIEW, so whatever app on the device handles that URI
                // shows it.
                Uri uri = Uri.parse(answerUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.id_to_login://登录
                startActivity(new Intent(mContext,
                        LoginActivity.class));
                break;
            case R.id.id_my_class://去购买商品列表
                // Each user-only case follows the same pattern: open the screen when userinfo is
                // set, otherwise show a short "please log in" toast and stay on this tab.
                if(userinfo!=null){
                    startActivity(new Intent(mContext,
                            MyGoodsActivity.class));
                }else{
                    Toast toast = Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                }
                break;
            case R.id.id_video_cache://点击视频缓存
                if(userinfo!=null){
                    startActivity(new Intent(mContext,
                            CacheListActivity.class));
                }else{
                    Toast toast = Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                }
                break;
            case R.id.id_live_cache://点击直播缓存
                if(userinfo!=null){
                    startActivity(new Intent(mContext,
                            LiveCacheListActivity.class));
                }else{
                    Toast toast = Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                }
                break;
            case R.id.id_bank_linearlayout://点击我的番茄统计
                if(userinfo!=null){
                    startActivity(new Intent(mContext,
                            TomatoStatisticsActivity.class));
                }else{
                    Toast toast = Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                }
                break;
            case R.id.id_player_linearlayout://点击播放历史
                if(userinfo!=null){
                    startActivity(new Intent(mContext,
                            HistoryPlayActivity.class));
                }else{
                    Toast toast = Toast.makeText(mContext, "请先登录", Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                }
                break;
            case R.id.id_setting_linearlayout://点击设置
                startActivity(new Intent(mContext,
                        SettingActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Requests the server statistics asynchronously: the request runs on an IO thread and the
     * result comes back on the main thread, where it is safe to touch views.
     */
    private void getStudyTime() {
        // With no network, no request is made and the statistic views keep their last text.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            RequestService
                    .createApiService().getUserStatic("5")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserStatistic>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(UserStatistic userStatistic) {
                            // Views are updated only when the status field equals 1; any other
                            // status is ignored.
                            if(userStatistic.getS() == 1) {
                                UserStatistic.DataEntity data = userStatistic.getData();
                                int sumDuration = data.getSumDuration();
                                // Only the first two colon-separated parts are used, so the
                                // formatted total must contain at least one colon. For example,
                                // "05:30:00" shows as 05 hours 30 minutes.
                                String[] time = TimeUtils.getTime(data.getTotalTime()).split(":");
                                tv_watch_time.setText(time[0] + "时" + time[1] + "分");
                                tv_course_sum.setText(sumDuration + "/时");
                                int liveNum = data.getLiveNum();
                                int customerLiveNum = data.getCustomerLiveNum();
                                // Checking liveNum guards the division below; with zero live
                                // sessions the rate shows as "0%".
                                if(liveNum > 0) {
                                    // Integer division truncates. For example, 3 attended out of 8
                                    // gives 300 / 8 = 37, so the view shows "37%".
                                    tv_per_live.setText(String.valueOf(customerLiveNum * 100 / liveNum) + "%");
                                    tv_join_sum.setText(customerLiveNum + "/场");
                                } else {
                                    tv_per_live.setText("0%");
                                    tv_join_sum.setText(customerLiveNum + "/场");
                                }
                            }

                        }
                    });
        }
    }


    private void getTodayTomatoSize(UserInfo.DataEntity user){
        // Loads today's tomato rows for this user by matching customerId to the uid and tday to
        // today's formatted date.
        ArrayList<Tomato> todayTomato= SiFaApplication.getDb().query(QueryBuilder.create(Tomato.class).whereEquals("customerId", user.getUid()).whereAppendAnd().whereEquals("tday", TimeUtils.getFormatDateForDay()));
        if(todayTomato!=null&&todayTomato.size()>0){
            int sum = 0; //展示真正的累加数
            for(int i=0;i<todayTomato.size();i++){
                // Only rows with subType 1 count toward the total. Their content must be decimal
                // integer text, or parseInt throws.
                if(1 == todayTomato.get(i).getSubType()){
                    sum+=Integer.parseInt(todayTomato.get(i).getContent());
                }
            }
            // For example, subType-1 rows with content "2" and "3" plus a subType-2 row with "5"
            // show "+5"; no rows at all shows "+0".
            tv_sum.setText("+"+sum);
        }else{
            tv_sum.setText("+0");
        }

    }

    /**
     * 判断剩余多少天考试
     * **/
    public static ArrayList<Integer> getHaveDay(){
        // The begin and end strings mark a one-day exam window in the year captured by calendar,
        // and finalDay is the same start day one year later.
        String begin=calendar.get(Calendar.YEAR)+"/9/15 00:00:00";
        String end=calendar.get(Calendar.YEAR)+"/9/16 00:00:00";
        String finalDay=calendar.get(Calendar.YEAR)+1+"/9/15 00:00:00";
        int day=0;
        List<Integer> timeline=new ArrayList<>();
        long currentTimeMillis = System.currentTimeMillis();
        try {
            long beginTime=sdf.parse(begin).getTime();
            long endTime=sdf.parse(end).getTime();
            long finalTime=sdf.parse(finalDay).getTime();
            if(currentTimeMillis<beginTime){ //未到考试
                // Whole days are counted, then rounded up when a part day remains. For example,
                // 2.5 days before begin gives 2 and then 3.
                day=(int)((beginTime - currentTimeMillis) / (24 * 60 * 60 * 1000));
                if ((beginTime - currentTimeMillis) % (24 *60 * 60 * 1000) != 0L){
                    day+=1;
                }
            }else if(currentTimeMillis>=beginTime&&currentTimeMillis<=endTime){  //考试中
                day=0;
            }else if(currentTimeMillis>endTime){   //考试已结束 计算下年剩余时间
                // After the window, days to the next year's start are counted and rounded down,
                // with no part-day adjustment.
                day=(int)((finalTime - currentTimeMillis) / (24 * 60 * 60 * 1000));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Splits day into three decimal digits, lowest first, padding missing higher digits with
        // 0. For example, 45 becomes [5, 4, 0].
        if (day < 10) {
            timeline.add(day);
            timeline.add(0);
            timeline.add(0);
        } else if (day >= 10 && day < 100) {
            timeline.add(day%10);
            timeline.add(day / 10%10);
            timeline.add(0);
        } else if (day >= 100) {

            timeline.add(day%10);
            timeline.add(day / 10%10);
            timeline.add(day / 100%10);
        }
        // timeline was created as an ArrayList, so this cast succeeds.
        return (ArrayList<Integer>) timeline;
    }
}
