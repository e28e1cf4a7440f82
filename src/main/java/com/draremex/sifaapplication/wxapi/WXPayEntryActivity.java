/*
 * Receives WeChat payment results through the SDK's handleIntent. The launching intent, and any
 * later one delivered through onNewIntent, is handed to this handler. A pay-type response stores
 * whether payment succeeded in the shared static flag Constants.BUY_SUCCESS and then closes the
 * activity.
 */
package com.draremex.sifaapplication.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.draremex.sifaapplication.common.Constants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/*
 * 微信支付结果回调: 支付成功时置Constants.BUY_SUCCESS, 回到GoodsPayActivity后由其onResume读取
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the newest result in case it is read later.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses set the flag and finish. Any other response type leaves the flag as
        // it was and the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Any code other than ERR_OK, a cancel included, stores false.
            Constants.BUY_SUCCESS = resp.errCode == BaseResp.ErrCode.ERR_OK;
            finish();
        }
    }
}
