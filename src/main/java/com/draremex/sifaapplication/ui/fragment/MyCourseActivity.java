package com.draremex.sifaapplication.ui.fragment;

import com.draremex.sifaapplication.ui.activity.goods.MyGoodsActivity;

/**
 * 我的课程(从发现页已购课程进入), 同MyGoodsActivity
 */
public class MyCourseActivity extends MyGoodsActivity {
}
