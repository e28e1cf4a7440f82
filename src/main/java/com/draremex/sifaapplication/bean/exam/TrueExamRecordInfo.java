package com.draremex.sifaapplication.bean.exam;

import com.draremex.sifaapplication.bean.KeyData;

/**
 * describe ： 上传做题记录、收藏、纠错等操作的返回, 成功时 data 为 "success".
 */
public class TrueExamRecordInfo extends KeyData {
    public String data;
}
