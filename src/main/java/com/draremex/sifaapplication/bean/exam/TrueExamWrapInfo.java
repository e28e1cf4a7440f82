/*
 * Response wrapper whose data is one paper as TruePaperInfo. data is null when the JSON has no
 * data object.
 */
package com.draremex.sifaapplication.bean.exam;

import com.draremex.sifaapplication.bean.BaseInfo;

/**
 * describe ： 一份真题试卷(exam/getPaperById.do).
 */
public class TrueExamWrapInfo extends BaseInfo {

    private TruePaperInfo data;

    public TruePaperInfo getData() {
        return data;
    }
}
