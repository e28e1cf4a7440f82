/*
 * Paper list for one subject. data holds one DataEntity per paper, with its id, title, correct
 * rate, sub-question count and whether it has been done.
 */
package com.draremex.sifaapplication.bean.exam;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.util.List;

/**
 * describe ： 一个科目的历年真题试卷列表(exam/getPapers.do).
 */
public class TrueSubjectInfo extends BaseInfo {

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int paperId;
        private String title;
        private double correctRate;
        private int examquestionSubNum;
        private boolean hasDone;

        public int getPaperId() {
            return paperId;
        }

        public String getTitle() {
            return title;
        }

        /**
         * correctRate is kept as a double exactly as received, with no scaling here.
         */
        public double getCorrectRate() {
            return correctRate;
        }

        public int getExamquestionSubNum() {
            return examquestionSubNum;
        }

        /**
         * Gson fills hasDone by field name, so the JSON key is hasDone; the is prefix belongs only
         * to the getter.
         */
        public boolean isHasDone() {
            return hasDone;
        }
    }
}
