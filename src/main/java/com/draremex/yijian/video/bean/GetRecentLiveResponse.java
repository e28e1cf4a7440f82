/*
 * A response wrapper that extends BaseInfo. Its data is a list of LiveTeacherVo entries, each
 * pairing one LiveVo with its list of teachers.
 */
package com.draremex.yijian.video.bean;

import com.draremex.yijian.other.bean.BaseInfo;
import com.draremex.yijian.study.goods.bean.LiveVo;
import com.draremex.yijian.study.goods.bean.TeacherVo;

import java.io.Serializable;
import java.util.ArrayList;

public class GetRecentLiveResponse extends BaseInfo {


    public ArrayList<LiveTeacherVo> data;


    public class LiveTeacherVo implements Serializable {

        public ArrayList<TeacherVo> teacherList;
        public LiveVo live;

    }


}
