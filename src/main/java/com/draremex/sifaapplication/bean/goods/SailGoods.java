/*
 * Models a response holding a list of goods on sale. SailGoods adds a data list to the fields it
 * inherits from BaseInfo. Each DataEntity holds one item's pricing, teachers, subjects, sale
 * window, sales and purchase state, and service validity settings. Both classes only store and
 * return values through plain getters and setters. No method validates, copies or derives
 * anything, so any rule about the values has to live in the code that fills or reads them.
 */
package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class SailGoods extends BaseInfo {

    /**
     * Null until setData runs. getData hands back this same list, so a caller's edits to it change
     * this object's contents.
     */
    private ArrayList<DataEntity> data;

    public ArrayList<DataEntity> getData() {
        return data;
    }

    public void setData(ArrayList<DataEntity> data) {
        this.data = data;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing SailGoods and
     * must be created through one, as in outer.new DataEntity().
     */
    public class DataEntity implements Serializable {

        private long goodsId;
        private String goodsName;
        /**
         * amount and amountReal are plain doubles with no relation enforced between them and no
         * rounding, so summed prices carry binary floating-point error, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double amount;
        private double amountReal;
        private ArrayList<LiveTeacher> teachers;
        /**
         * Reuses the Subjects type nested in UserGoods.DataEntity, so changing that class changes
         * what this list holds.
         */
        private ArrayList<UserGoods.DataEntity.Subjects> subjects;
        /**
         * Both sale bounds are raw longs; this class fixes no unit and does not check that the
         * start comes before the stop.
         */
        private long saleStartDate;
        private long saleStopDate;
        private int classNum;
        private boolean isAllSubject;
        /**
         * Kept as an int rather than a boolean; this class gives no meaning to any particular
         * value.
         */
        private int hasTextBook;
        private int soldNum;

        /**
         * Defaults to false, like every unset primitive here (0 for the numbers), so an entry
         * whose field was never set looks the same as one set to the default.
         */
        private boolean purchased;
        private int studentsLimit;
        /**
         * Stored beside both serviceDateLimit and serviceDayLimit; nothing here picks which of the
         * two applies for a given type value.
         */
        private int serviceLimitType;
        private long serviceDateLimit;//有效期 结束日期
        private int serviceDayLimit;//有效期 天数
        public int getStudentsLimit() {
            return studentsLimit;
        }

        public void setStudentsLimit(int studentsLimit) {
            this.studentsLimit = studentsLimit;
        }

        public boolean isPurchased() {
            return purchased;
        }

        public void setPurchased(boolean purchased) {
            this.purchased = purchased;
        }

        public int getSoldNum() {
            return soldNum;
        }

        public void setSoldNum(int soldNum) {
            this.soldNum = soldNum;
        }

        public long getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(long goodsId) {
            this.goodsId = goodsId;
        }

        public long getSaleStartDate() {
            return saleStartDate;
        }

        public void setSaleStartDate(long saleStartDate) {
            this.saleStartDate = saleStartDate;
        }

        public long getSaleStopDate() {
            return saleStopDate;
        }

        public void setSaleStopDate(long saleStopDate) {
            this.saleStopDate = saleStopDate;
        }

        public int getClassNum() {
            return classNum;
        }

        public void setClassNum(int classNum) {
            this.classNum = classNum;
        }

        /**
         * The boolean getter and setter use the property name allSubject while the field is
         * isAllSubject. Tools that follow JavaBeans accessors therefore see allSubject, while
         * tools that read fields see isAllSubject.
         */
        public boolean isAllSubject() {
            return isAllSubject;
        }

        public void setAllSubject(boolean allSubject) {
            isAllSubject = allSubject;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public ArrayList<LiveTeacher> getTeachers() {
            return teachers;
        }

        public void setTeachers(ArrayList<LiveTeacher> teachers) {
            this.teachers = teachers;
        }

        public ArrayList<UserGoods.DataEntity.Subjects> getSubjects() {
            return subjects;
        }

        public void setSubjects(ArrayList<UserGoods.DataEntity.Subjects> subjects) {
            this.subjects = subjects;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getAmountReal() {
            return amountReal;
        }

        public void setAmountReal(double amountReal) {
            this.amountReal = amountReal;
        }

        public int getHasTextBook() {
            return hasTextBook;
        }

        public void setHasTextBook(int hasTextBook) {
            this.hasTextBook = hasTextBook;
        }


        public int getServiceLimitType() {
            return serviceLimitType;
        }

        public void setServiceLimitType(int serviceLimitType) {
            this.serviceLimitType = serviceLimitType;
        }

        public long getServiceDateLimit() {
            return serviceDateLimit;
        }

        public void setServiceDateLimit(long serviceDateLimit) {
            this.serviceDateLimit = serviceDateLimit;
        }

        public int getServiceDayLimit() {
            return serviceDayLimit;
        }

        public void setServiceDayLimit(int serviceDayLimit) {
            this.serviceDayLimit = serviceDayLimit;
        }
    }


}
