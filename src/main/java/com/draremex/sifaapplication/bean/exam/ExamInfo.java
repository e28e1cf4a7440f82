/*
 * Question-list response. data carries a recordId string and examVos, the questions as
 * ExamWrapInfo items in the order received. Each item is either a single question or a material
 * with its own questions.
 */
package com.draremex.sifaapplication.bean.exam;

import com.draremex.sifaapplication.bean.BaseInfo;

import java.util.List;

/**
 * describe ： 章节、错题、收藏、智能练习的题目列表.
 */
public class ExamInfo extends BaseInfo {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String recordId;
        private List<ExamWrapInfo> examVos;

        public String getRecordId() {
            return recordId;
        }

        public List<ExamWrapInfo> getExamVos() {
            return examVos;
        }
    }
}
