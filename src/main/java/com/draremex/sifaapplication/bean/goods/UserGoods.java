/*
 * Parses the list of packages a user has bought. Each DataEntity carries ids, name, type, two
 * display flags, the service period, a class count, subjects and teachers. DataEntity and its
 * Subjects are inner, non-static classes, so each instance is tied to an enclosing object. Only id
 * and goodsName have setters; every other field keeps the value parsed from the reply.
 */
package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * describe ： 用户已购买的套餐(goods/getsNew.do).
 */
public class UserGoods extends BaseInfo {

    private ArrayList<DataEntity> data;

    public ArrayList<DataEntity> getData() {
        return data;
    }

    /**
     * Non-static like SailGoods.DataEntity: callers create it through a UserGoods
     * (ug.new DataEntity()), and serializing it writes that UserGoods too.
     */
    public class DataEntity implements Serializable {
        private long id;
        private long goodsId;
        private String goodsName;
        private int goodsType;
        /**
         * isPlayer and isShowAttentions keep their field names, so their getters come out as
         * isIsPlayer and isIsShowAttentions.
         */
        private boolean isPlayer;
        private boolean isShowAttentions;
        private long serviceStartTime;
        private long serviceEndTime;
        private int classNum;
        private boolean isAllSubject;
        /**
         * List of Subjects entries, each pairing a subject id with its short name.
         */
        private ArrayList<Subjects> subject;
        private ArrayList<LiveTeacher> teachers;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public boolean isIsPlayer() {
            return isPlayer;
        }

        public boolean isIsShowAttentions() {
            return isShowAttentions;
        }

        public long getServiceStartTime() {
            return serviceStartTime;
        }

        public long getServiceEndTime() {
            return serviceEndTime;
        }

        public int getClassNum() {
            return classNum;
        }

        public boolean isAllSubject() {
            return isAllSubject;
        }

        public ArrayList<Subjects> getSubject() {
            return subject;
        }

        public ArrayList<LiveTeacher> getTeachers() {
            return teachers;
        }

        /**
         * Inner like DataEntity, so each Subjects holds a reference to the DataEntity it was made
         * through.
         */
        public class Subjects implements Serializable {
            private long subjectId;
            private String subjectShortName;

            public long getSubjectId() {
                return subjectId;
            }

            public String getSubjectShortName() {
                return subjectShortName;
            }
        }
    }
}
