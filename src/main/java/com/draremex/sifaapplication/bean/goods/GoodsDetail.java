/*
 * Parses a package-detail reply: the BaseInfo fields plus a data object with the description,
 * image URLs, whether the user bought the package, its modules and its teachers.
 */
package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * describe ： 套餐详情(goods/getGoodsDetail.do): 介绍、课程表、老师.
 */
public class GoodsDetail extends BaseInfo {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String description;
        private List<String> imgUrls;
        /**
         * Read through isPurchased; it stays false when nothing sets it.
         */
        private boolean purchased;
        /**
         * Reuses UserModules.DataEntity, so a module here has the same type, subject, class count,
         * teachers and live list as in the modules reply.
         */
        private ArrayList<UserModules.DataEntity> modules;
        private ArrayList<LiveTeacher> teachers;

        public String getDescription() {
            return description;
        }

        public List<String> getImgUrls() {
            return imgUrls;
        }

        public boolean isPurchased() {
            return purchased;
        }

        public ArrayList<UserModules.DataEntity> getModules() {
            return modules;
        }

        public ArrayList<LiveTeacher> getTeachers() {
            return teachers;
        }
    }
}
