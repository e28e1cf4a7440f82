/*
 * Receives callbacks from the WeChat client. On creation it shows the entry layout, builds a
 * WeChat API handle for the app ID and registers that ID. It then passes the launching intent to
 * the API, with this activity as the handler.
 */
package com.draremex.sifaapplication.wxapi;

import android.os.Bundle;

import com.draremex.sifaapplication.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/*
 * 微信客户端回调activity示例
 */
public class WXEntryActivity extends WXCallbackActivity{

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entry);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID_SIFA", false);

        api.registerApp("YOUR_WEIXIN_APP_ID_SIFA");

        api.handleIntent(getIntent(), this);
    }
}
