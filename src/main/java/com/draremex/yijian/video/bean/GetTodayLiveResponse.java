/*
 * A response wrapper that extends BaseInfo. Its data holds a list of LiveCourse items together
 * with a type and sTime and eTime values.
 */
package com.draremex.yijian.video.bean;

import com.draremex.sifaapplication.bean.BaseInfo;
import com.draremex.sifaapplication.bean.goods.LiveCourse;

import java.util.ArrayList;

public class GetTodayLiveResponse extends BaseInfo {

    public DataEntity data;

    public class DataEntity {
        public ArrayList<LiveCourse> liveList;
        public int type;
        public long sTime;
        public long eTime;
    }
}
