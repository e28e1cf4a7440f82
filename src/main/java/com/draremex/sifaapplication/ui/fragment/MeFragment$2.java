package com.draremex.sifaapplication.ui.fragment;

import com.draremex.sifaapplication.bean.UserStatistic;
import com.draremex.sifaapplication.utils.TimeUtils;

import rx.Subscriber;

/**
 * Shows the user's study statistics on the fragment.
 */
class MeFragment$2 extends Subscriber<UserStatistic> {
    /**
     * The fragment whose views receive the results.
     */
    final MeFragment fragment;

    MeFragment$2(MeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(UserStatistic userStatistic) {
        // Only a status of 1 updates the views.
        if(userStatistic.getS() == 1) {
            UserStatistic.DataEntity data = userStatistic.getData();
            int sumDuration = data.getSumDuration();
            // Needs at least two ':'-separated parts, read as hours and minutes.
            String[] time = TimeUtils.getTime(data.getTotalTime()).split(":");
            this.fragment.tv_watch_time.setText(time[0] + "时" + time[1] + "分");
            this.fragment.tv_course_sum.setText(sumDuration + "/时");
            int liveNum = data.getLiveNum();
            int customerLiveNum = data.getCustomerLiveNum();
            if(liveNum > 0) {
                // Integer percent, rounded down: 3 of 7 gives 42%. The liveNum check avoids
                // dividing by zero.
                this.fragment.tv_per_live.setText(String.valueOf(customerLiveNum * 100 / liveNum) + "%");
                this.fragment.tv_join_sum.setText(customerLiveNum + "/场");
            } else {
                this.fragment.tv_per_live.setText("0%");
                this.fragment.tv_join_sum.setText(customerLiveNum + "/场");
            }
        }

    }
}
