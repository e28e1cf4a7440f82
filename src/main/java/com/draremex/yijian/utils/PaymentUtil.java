/*
 * Starts payments from a server CreateOrderResponse. wechatPay hands a signed PayReq to the WeChat
 * SDK, and alipay runs the Alipay SDK on a worker thread and passes its result map back through
 * PaymentHandler. Neither method returns an outcome. Results arrive as EventBus string events:
 * ALIPAY_SUCCESS or ALIPAY_FAILED from the handler, and WECHAT_PAY_SUCCESS or WECHAT_PAY_FAILED
 * from wechatPayResp.
 */
package com.draremex.yijian.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.draremex.yijian.other.bean.CreateOrderResponse;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PaymentUtil {
    private Context mContext;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PaymentUtil mInstance;
    private static final int SDK_PAY_FLAG = 3;
    private PaymentHandler mHandler;

    private PaymentUtil(Context context) {
        mContext = context;
    }

    public static PaymentUtil getInstance(Context context) {
        // Only the application context is stored, so the singleton does not hold an Activity; the
        // context passed on later calls has no effect once the instance exists.
        Context appContext = context.getApplicationContext();
        if (mInstance == null) {
            synchronized (PaymentUtil.class) {
                if (mInstance == null) {
                    mInstance = new PaymentUtil(appContext);
                }
            }
        }
        return mInstance;
    }

    /**
     * 判断微信是否可用
     */
    public boolean checkWechatEnable() {
        boolean isEnable = false;
        // Scans the installed packages for the WeChat package name and stops at the first match;
        // if none matches, it shows a toast and returns false.
        List<PackageInfo> packageInfos = mContext.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            String pn = packageInfos.get(i).packageName;
            if (pn.equals("com.tencent.mm")) {
                isEnable = true;
                break;
            }
        }
        if (!isEnable) {
            ToastUtil.show(mContext, "\u60a8\u8fd8\u672a\u5b89\u88c5\u5fae\u4fe1");
        }
        return isEnable;
    }

    // 使用服务器返回的订单信息发起微信支付
    public void wechatPay(CreateOrderResponse response, Context mContext) {
        // response.data must be non-null. Its fields are copied one for one into the PayReq, with
        // packages going to packageValue, and the API below is built from the mContext parameter
        // rather than the field.
        CreateOrderResponse.CreateOrderVO order = response.data;

        // 构建待发送的预购订单
        PayReq request = new PayReq();
        request.appId = order.appId;
        request.partnerId = order.partnerId;
        request.prepayId = order.prepayId;
        request.packageValue = order.packages;
        request.nonceStr = order.nonceStr;
        request.timeStamp = order.timestamp;
        request.sign = order.sign;

        // 按产品渠道注册微信appId
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mContext, null);
        // The selector is the literal "SiFa", so only the first case registers an app id before
        // sendReq.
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
        // 发送预购订单请求
        msgApi.sendReq(request);
    }

    /**
     * 支付宝支付
     */
    public void alipay(final android.app.Activity activity, final CreateOrderResponse aliPayInfo) {
        // Handler() binds to the Looper of the thread that makes the first alipay call, so every
        // later result is handled on that thread.
        if (mHandler == null) {
            mHandler = new PaymentHandler(this);
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                final PayTask alipay = new PayTask(activity);
                // If there is no order, no data or an empty alipayParamStr, nothing is sent and no
                // event is posted.
                if (aliPayInfo != null && aliPayInfo.data != null && !TextUtils.isEmpty(aliPayInfo.data.alipayParamStr)) {
                    // payV2 returns its result map directly, so this thread waits for it and then
                    // posts the map as an SDK_PAY_FLAG message.
                    Map<String, String> result = alipay.payV2(aliPayInfo.data.alipayParamStr, true);
                    Message msg = Message.obtain();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付结果回调
     */
    public void wechatPayResp(BaseResp baseResp) {
        // Only responses of type 5 post an event; any other type is dropped silently.
        if (baseResp.getType() == 5) {
            if (baseResp.errCode == 0) { // 成功
                EventBus.getDefault().post("WECHAT_PAY_SUCCESS");
            } else { // 失败
                EventBus.getDefault().post("WECHAT_PAY_FAILED");
            }
        }
    }

    /**
     * Being a static nested class, it holds no implicit outer reference and reaches the
     * PaymentUtil through the WeakReference.
     */
    private static class PaymentHandler extends Handler {
        private PaymentUtil paymentUtil;
        private WeakReference<PaymentUtil> reference;

        PaymentHandler(PaymentUtil paymentUtil) {
            reference = new WeakReference<PaymentUtil>(paymentUtil);
        }

        @Override
        public void handleMessage(Message msg) {
            // The first message resolves the weak reference and caches the result in paymentUtil;
            // if the reference has already been cleared, the message is dropped.
            if (paymentUtil == null) {
                paymentUtil = reference.get();
            }
            if (paymentUtil != null) {
                switch (msg.what) {
                    case SDK_PAY_FLAG:
                        Map<String, String> response = (Map<String, String>) msg.obj;
                        AliPayResult alipayResult = new AliPayResult(response);
                        String resultInfo = alipayResult.getResult();
                        String resultStatus = alipayResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 支付成功
                            EventBus.getDefault().post("ALIPAY_SUCCESS");
                        } else {
                            // 支付失败
                            EventBus.getDefault().post("ALIPAY_FAILED");
                        }
                        break;
                }
            }
        }
    }
}
