/*
 * Parses a package's modules. Each DataEntity names its catalog and subject, gives a type and
 * class count, and carries its teachers and live courses. This static, Serializable DataEntity is
 * also the element type of GoodsDetail's modules list, so both replies share one module shape.
 */
package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * describe ： 套餐的模块(goods/getModules.do), 每个模块带老师和直播课.
 */
public class UserModules extends BaseInfo {

    private ArrayList<DataEntity> data;

    public ArrayList<DataEntity> getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private int type;
        private long subjectId;
        private String goodsCatalogName;
        private String subjectName;
        private int classNum;
        private ArrayList<LiveTeacher> teachers;
        /**
         * The LiveCourse entries of this module, alongside the teachers in the list above.
         */
        private ArrayList<LiveCourse> liveList;

        public int getType() {
            return type;
        }

        public long getSubjectId() {
            return subjectId;
        }

        public String getGoodsCatalogName() {
            return goodsCatalogName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public int getClassNum() {
            return classNum;
        }

        public ArrayList<LiveTeacher> getTeachers() {
            return teachers;
        }

        public ArrayList<LiveCourse> getLiveList() {
            return liveList;
        }
    }
}
