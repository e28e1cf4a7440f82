/*
 * Supplies the profile screen with user statistics fetched from the server and with a three-digit
 * count of days until the next exam. The statistics request runs on an IO thread with results
 * delivered on the main thread, and only a reply with s equal to 1 reaches onSuccess. For the
 * countdown, three strings are built first: a fixed month and day for this year's exam, the day
 * after it, and the same day next year. getCountDownDays then turns those strings into a padded
 * day count.
 */
package com.draremex.yijian.generalpart.fragmentme;

import com.draremex.yijian.api.ApiService;
import com.draremex.yijian.api.BaseSubscriber;
import com.draremex.yijian.generalpart.bean.GetUserStatisResponse;
import com.draremex.yijian.mvpbase.callback.Callback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MeModel implements IMeContract.Model {


    @Override
    public void getUserStatistics(long userId, final Callback<GetUserStatisResponse> callback) {
        ApiService.createApiService4().getUserStatis(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<GetUserStatisResponse>() {
                    @Override
                    public void onCompleted() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFailure("请求失败,请检查您的网络设置!");
                    }

                    @Override
                    public void onSuccess(GetUserStatisResponse getUserStatisResponse) {
                        // Any s other than 1 is reported through onFailure with the server's m
                        // message.
                        if (getUserStatisResponse.s == 1) {
                            callback.onSuccess(getUserStatisResponse);

                        }else {
                            callback.onFailure(getUserStatisResponse.m);
                        }
                    }
                });
    }

    @Override
    public String getExaminationCountDownDayByBuildType(int categoryId) {
        // Calendar supplies the current year, so the first two strings name this year's dates and
        // the third names the following year's.
        Calendar calendar = Calendar.getInstance();
        String examTimeStart1;
        String examTimeEnd1;
        String examTimeStart2;

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        String buildTyper = "SiFa";
        // buildTyper is fixed to "SiFa", so that branch's dates are used. categoryId only matters
        // in the default branch, where it chooses among three exam dates, with a fallback for
        // unknown ids.
        switch(buildTyper) {
            case "SiFa":
                //四法是9.22
                examTimeStart1 = calendar.get(Calendar.YEAR) + "/9/22 00:00:00";
                examTimeEnd1 = calendar.get(Calendar.YEAR) + "/9/23 00:00:00";
                examTimeStart2 = calendar.get(Calendar.YEAR) + 1 + "/9/22 00:00:00";;
                break;
            case "YaoShi":
                //药师
                examTimeStart1 = calendar.get(Calendar.YEAR) + "/9/14 00:00:00";
                examTimeEnd1 = calendar.get(Calendar.YEAR) + "/9/15 00:00:00";
                examTimeStart2 = calendar.get(Calendar.YEAR) + 1 + "/9/14 00:00:00";;
                break;
            default:
                switch (categoryId) {
                    case 9:
                        examTimeStart1 = calendar.get(Calendar.YEAR) + "/9/15 00:00:00";
                        examTimeEnd1 = calendar.get(Calendar.YEAR) + "/9/16 00:00:00";
                        examTimeStart2 = calendar.get(Calendar.YEAR) + 1 + "/9/15 00:00:00";;
                        break;
                    case 16:
                        examTimeStart1 = calendar.get(Calendar.YEAR) + "/5/20 00:00:00";
                        examTimeEnd1 = calendar.get(Calendar.YEAR) + "/5/21 00:00:00";
                        examTimeStart2 = calendar.get(Calendar.YEAR) + 1 + "/5/20 00:00:00";;
                        break;
                    case 100175:
                        examTimeStart1 = calendar.get(Calendar.YEAR) + "/11/11 00:00:00";
                        examTimeEnd1 = calendar.get(Calendar.YEAR) + "/11/12 00:00:00";
                        examTimeStart2 = calendar.get(Calendar.YEAR) + 1 + "/11/11 00:00:00";;
                        break;
                    default:
                        examTimeStart1 = calendar.get(Calendar.YEAR) + "/9/15 00:00:00";
                        examTimeEnd1 = calendar.get(Calendar.YEAR) + "/9/16 00:00:00";
                        examTimeStart2 = calendar.get(Calendar.YEAR) + 1 + "/9/15 00:00:00";;
                        break;
                }
                break;
        }

        return getCountDownDays(examTimeStart1,examTimeEnd1,examTimeStart2 , simpleDateFormat);
    }

    /**
     * 获取倒计时天数
     * @return 倒计时天数
     */
    private String getCountDownDays(String examTimeStart1 , String examTimeEnd1 , String examTimeStart2 , SimpleDateFormat simpleDateFormat) {
        int days = 0;
        long startTime1;
        long startTime2;
        long endTime1;
        long currentTime = System.currentTimeMillis();
        // Before the exam the day count is rounded up. From start to end, inclusive, it is 0.
        // After the window it counts down to next year's start, rounded down. Example: 2.5 days
        // before the start gives (int) 2 plus 1 for the remainder, so 3. The same 2.5 days before
        // next year's start, after the window, gives 2.
        try {
            startTime1 = simpleDateFormat.parse(examTimeStart1).getTime();
            endTime1 = simpleDateFormat.parse(examTimeEnd1).getTime();
            startTime2 = simpleDateFormat.parse(examTimeStart2).getTime();
            if (currentTime >= startTime1) {
                if (currentTime >= startTime1 && currentTime <= endTime1) {
                    days = 0;
                }else if (currentTime > endTime1){
                    days = (int) ((startTime2 - currentTime) / (1000 * 60 * 60 * 24));
                }
            }else {
                days = (int) ((startTime1 - currentTime) / (1000 * 60 * 60 * 24));
                // The divisor is 86,400,000 ms, one day. Any leftover fraction adds a day, so the
                // last partial day still counts.
                if ((startTime1 - currentTime) % (1000 * 60 * 60 * 24) != 0) {
                    days++;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            days = 0;
        }
        StringBuffer daySB = new StringBuffer();
        List<String> strings = new ArrayList<>();
        // Pads to at least three digits: 7 becomes "007", 45 becomes "045", and 123 stays "123".
        if (days < 10) {
            daySB.append("00").append(days);
        }else if(days >= 10 && days < 100) {
            daySB.append("0").append(days);
        }else if (days >= 100) {
            daySB.append(days);
        }
        return daySB.toString();
    }
}
