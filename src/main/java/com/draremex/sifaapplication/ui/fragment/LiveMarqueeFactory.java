/*
 * Builds one marquee row per LiveCourse, showing the live's name, its start-end times and an alarm
 * icon. Tapping the icon toggles a reminder set ten minutes before the start. SPUtils holds the
 * on/off flag for each live id and is read again on every tap. AlarmUtils schedules the alarm, or
 * cancels it by the start time.
 */
package com.draremex.sifaapplication.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.sifaapplication.utils.AlarmUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;

import java.util.List;

/**
 * 今日直播跑马灯: 每条直播一行, 右侧闹钟开关直播提醒(开播前10分钟).
 */
public class LiveMarqueeFactory extends MarqueeFactory<RelativeLayout, LiveCourse> {
    /**
     * Ten minutes in milliseconds: 10 * 60 * 1000 = 600000, subtracted from the start time to get
     * the alarm time.
     */
    private static final long ALERT_BEFORE = 10 * 60 * 1000;
    private LayoutInflater inflater;
    private SPUtils spUtils;

    public LiveMarqueeFactory(Context context, List<LiveCourse> datas, SPUtils spUtils) {
        super(context);
        this.spUtils = spUtils;
        inflater = LayoutInflater.from(context);
        // setData comes after both fields are assigned, because item views are built from the
        // inflater and spUtils.
        setData(datas);
    }

    @Override
    protected RelativeLayout generateMarqueeItemView(final LiveCourse data) {
        // Inflated with a null root, so the root layout params of item_today_live are not applied
        // here.
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.item_today_live, null);
        ((TextView) view.findViewById(R.id.tv_live_name)).setText(data.getLiveName());
        ((TextView) view.findViewById(R.id.tv_live_time)).setText(TimeUtils.getHMS(data.getStartTime()) + "-" + TimeUtils.getHMS(data.getEndTime()));
        final ImageView ivAlarm = (ImageView) view.findViewById(R.id.iv_alarm);
        // The live id, as a string, is the SPUtils key for this live's reminder flag.
        final String liveId = String.valueOf(data.getLiveId());
        setAlarmIcon(ivAlarm, spUtils.isAlertLive(liveId));
        ivAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored flag is read at click time, not captured once, so each tap flips the
                // current state.
                if (spUtils.isAlertLive(liveId)) {
                    AlarmUtils.closeAlarm(mContext, data.getStartTime());
                    spUtils.setAlertLive(false, liveId);
                } else {
                    AlarmUtils.openAlarm(mContext, data.getStartTime() - ALERT_BEFORE, data.getStartTime(), data.getLiveName());
                    spUtils.setAlertLive(true, liveId);
                }
                // The icon is redrawn from the flag after it has been written.
                setAlarmIcon(ivAlarm, spUtils.isAlertLive(liveId));
            }
        });
        return view;
    }

    private void setAlarmIcon(ImageView ivAlarm, boolean isAlert) {
        ivAlarm.setImageResource(isAlert ? R.drawable.alarm_on : R.drawable.alarm_off);
    }
}
