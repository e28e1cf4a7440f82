package com.draremex.sifaapplication.common;

/**
 * 界面之间传递的参数名.
 */
public class Config {
    /**
     * 套餐(UserGoods.DataEntity)
     */
    public static final String GOODS_TYPE_NAME = "GOODS_TYPE_NAME";
}
