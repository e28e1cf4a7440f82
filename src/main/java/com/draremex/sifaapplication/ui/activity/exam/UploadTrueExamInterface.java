/*
 * Callbacks for uploading an answer record: it supplies a user id and two keys and receives the
 * upload result or a failure.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import com.draremex.sifaapplication.bean.exam.TrueExamRecordInfo;

/**
 * 上传做题记录：章节练习用 getParamsKey，真题用 getTrueKey.
 */
public interface UploadTrueExamInterface {
    long getuId();

    String getParamsKey();

    String getTrueKey();

    void success(TrueExamRecordInfo info);

    void failed();
}
