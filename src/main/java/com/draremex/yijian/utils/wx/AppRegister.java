/*
 * A broadcast receiver that registers the app with the WeChat SDK each time a broadcast arrives,
 * using the same per-channel app id switch as PaymentUtil.wechatPay.
 */
package com.draremex.yijian.utils.wx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

//@formatter:off

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 按产品渠道将应用注册到微信
		IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
		// Because the selector is a literal, only the SiFa id is ever registered.
		switch ("SiFa") {
			case "SiFa":
				msgApi.registerApp("YOUR_WECHAT_APP_ID_SIFA");
				break;
			case "JianZao":
				msgApi.registerApp("YOUR_WECHAT_APP_ID_JIANZAO");
				break;
			case "YaoShi":
				msgApi.registerApp("YOUR_WECHAT_APP_ID_YAOSHI");
				break;
			case "KouDai":
				msgApi.registerApp("YOUR_WECHAT_APP_ID_KOUDAI");
				break;
		}

	}
}
