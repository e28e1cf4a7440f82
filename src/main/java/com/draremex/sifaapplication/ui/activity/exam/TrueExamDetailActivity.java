/*
 * Forwards its launch extras to ExamDetailActivity in paper mode and closes itself without ever
 * showing a layout.
 */
package com.draremex.sifaapplication.ui.activity.exam;

import android.content.Intent;
import android.os.Bundle;

import com.draremex.sifaapplication.base.BaseActivity;

/**
 * describe ： 一套真题：以试卷模式(STATUS 1)打开答题页 ExamDetailActivity.
 */
public class TrueExamDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, ExamDetailActivity.class);
        intent.putExtra("STATUS", 1);
        // A missing "type" or "practiceId" extra becomes -1, and a missing "name" gives a null
        // TITLE.
        intent.putExtra("SUBJECT_ID", getIntent().getIntExtra("type", -1));
        intent.putExtra("PAPER_ID", getIntent().getIntExtra("practiceId", -1));
        intent.putExtra("TITLE", getIntent().getStringExtra("name"));
        startActivity(intent);
        // Calling finish right after startActivity removes this screen from the back stack, so
        // pressing back skips past it.
        finish();
    }
}
