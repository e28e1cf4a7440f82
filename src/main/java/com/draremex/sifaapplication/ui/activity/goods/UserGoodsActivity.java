/*
 * Copies the "textGoodsList" extra into "goods" before MyModuleActivity's onCreate runs. A missing
 * source extra stores null under "goods".
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.os.Bundle;

/**
 * 文字版课程: 列出课程("textGoodsList")的模块
 */
public class UserGoodsActivity extends MyModuleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("goods", getIntent().getSerializableExtra("textGoodsList"));
        super.onCreate(savedInstanceState);
    }
}
