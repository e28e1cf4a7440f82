/*
 * Parses the reply that lists today's live courses: the BaseInfo fields plus a data list of
 * LiveCourse entries.
 */
package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.util.List;

/**
 * describe ： 今日直播课(live/getByCategoryId.do).
 */
public class TodayLive extends BaseInfo {

    private List<LiveCourse> data;

    public List<LiveCourse> getData() {
        return data;
    }
}
