package com.draremex.sifaapplication.bean.exam;

/**
 * SPUtils keeps its data entity as JSON.
 */
public class ExamData {

    public static class DataEntity {
    }
}
