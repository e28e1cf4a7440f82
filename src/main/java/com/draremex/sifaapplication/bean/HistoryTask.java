package com.draremex.sifaapplication.bean;

/**
 * describe ： 任务列表(task/getList.do)的返回.
 */
public class HistoryTask extends BaseInfo {
}
