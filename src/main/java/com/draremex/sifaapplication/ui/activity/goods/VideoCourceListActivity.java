/*
 * Copies the extra named by Config.GOODS_TYPE_NAME into "goods" before MyModuleActivity's onCreate
 * runs, replacing any existing "goods" value. If the source extra is absent, "goods" becomes null.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.os.Bundle;

import com.draremex.sifaapplication.common.Config;

/**
 * 视频版课程: 列出课程(Config.GOODS_TYPE_NAME)的模块
 */
public class VideoCourceListActivity extends MyModuleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("goods", getIntent().getSerializableExtra(Config.GOODS_TYPE_NAME));
        super.onCreate(savedInstanceState);
    }
}
