/*
 * Forwards its intent to ExamDetailActivity and closes itself without showing anything.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.content.Intent;
import android.os.Bundle;

import com.draremex.sifaapplication.base.BaseActivity;

/**
 * describe ： 错题本、收藏的一个知识点或上次做的真题：带着调用方给的科目、知识点(真题为试卷 id)和
 * STATUS(WEAK_POINT) 打开答题页 ExamDetailActivity.
 */
public class ChapterResultActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The long outline id, -1 when absent, is narrowed to int and sent as both OUTLINE_ID and
        // PAPER_ID. STATUS defaults to 14 and SUBJECT_ID to -1.
        int outlineId = (int) getIntent().getLongExtra(ChapterActivity.EXAM_OUTLINE_ID, -1);
        Intent intent = new Intent(this, ExamDetailActivity.class);
        intent.putExtra("STATUS", getIntent().getIntExtra(ChapterActivity.WEAK_POINT, 14));
        intent.putExtra("SUBJECT_ID", getIntent().getIntExtra(ChapterActivity.EXAM_SUBJECT_ID, -1));
        intent.putExtra("OUTLINE_ID", outlineId);
        intent.putExtra("PAPER_ID", outlineId);
        startActivity(intent);
        finish();
    }
}
