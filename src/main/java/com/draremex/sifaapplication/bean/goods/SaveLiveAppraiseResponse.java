package com.draremex.sifaapplication.bean.goods;

import com.draremex.sifaapplication.bean.BaseInfo;

/**
 * describe ： 提交直播评价(live/v1/saveLiveAppraise.do)的返回.
 */
public class SaveLiveAppraiseResponse extends BaseInfo {
}
