package com.draremex.sifaapplication.bean.video;

import com.draremex.sifaapplication.bean.BaseInfo;

/**
 * describe ： 电脑端观看码(viewOnPC/v1/generateCode.do, video/gnerateViewCode.do)的返回.
 */
public class PCVideoInfo extends BaseInfo {
}
