/*
 * Lets the user pay for one course item with WeChat or Alipay. initData reads the goods passed in
 * the intent and shows its title, sale end date and price. The two payment rows toggle isWXPay and
 * their check icons. The pay button disables itself and asks the server to create an order for the
 * chosen channel, then hands the returned parameters to the WeChat SDK or to Alipay's PayTask on a
 * worker thread. onResume reads the static Constants.BUY_SUCCESS flag to decide between showing
 * the success flow and re-enabling the pay button.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alipay.sdk.app.PayTask;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.bean.AlipayInfo;
import com.draremex.sifaapplication.bean.WXpayInfo;
import com.draremex.sifaapplication.bean.goods.SailGoods;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.utils.ToastAlone;
import com.draremex.sifaapplication.utils.wx.MD5;
import com.draremex.sifaapplication.utils.wx.NameValuePair;
import com.draremex.sifaapplication.widget.PaySuccessDialog;
import com.draremex.sifaapplication.widget.TitleBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.ParseException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class GoodsPayActivity extends BaseActivity {

    /**
     * These fields are filled by GoodsPayActivity$$ViewBinder.bind and nulled by its unbind, so
     * they must be bound before initView, initListener or initData touch them.
     */
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.id_title)
    TextView tv_title;
    @Bind(R.id.id_end_time)
    TextView tv_end_time;
    @Bind(R.id.id_price)
    TextView tv_price;
    @Bind(R.id.id_pay)
    TextView tv_pay;

    @Bind(R.id.id_wechat_apy)
    RelativeLayout wechat_pay_layout;
    @Bind(R.id.id_aliapy)
    RelativeLayout alipay_layout;
    @Bind(R.id.id_weixin_pay)
    ImageView iv_wxpay;
    @Bind(R.id.id_zhifubao_pay)
    ImageView iv_zhifubao;

    /*微信*/
    private boolean isWXPay = true;

    /*阿里*/
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The course item being bought. It is set from the intent in initData and read again by the
     * order requests and by showPaySuccessView, so those paths rely on initData having run with a
     * non-null extra.
     */
    private SailGoods.DataEntity goods;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_course);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitleString("购买课程");
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onAction(int actionType) {

            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The activity itself listens to all three views; onClick tells them apart by view id.
        tv_pay.setOnClickListener(this);
        wechat_pay_layout.setOnClickListener(this);
        alipay_layout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // getSerializableExtra returns null when the caller passed no "goods" extra, and the next
        // line would then throw a NullPointerException.
        goods = (SailGoods.DataEntity) getIntent().getSerializableExtra("goods");
        tv_title.setText(goods.getGoodsName());
        tv_end_time.setText(TimeUtils.getFormatDate(goods.getSaleStopDate()));
        // The amount is shown as is after a yuan sign, so an amount of 199 reads "￥199". The pay
        // button repeats the same amount.
        tv_price.setText("￥" + goods.getAmount());
        tv_pay.setText("确认支付 ￥" + goods.getAmount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is static, so it outlives this activity instance. It is cleared before the
        // success view is shown, so one set flag triggers the success flow only once.
        if (Constants.BUY_SUCCESS) {
            Constants.BUY_SUCCESS = false;
            showPaySuccessView();
        } else {
            // This re-enables the button that closePayButton disabled when a payment started, so
            // returning without a success flag lets the user try again.
            openPayButton();
        }

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()) {
            /*微信支付方式选择*/
            case R.id.id_wechat_apy:
                // The two rows act as a radio pair: each one sets isWXPay and moves the selected
                // icon onto itself and the default icon onto the other row. WeChat is the starting
                // choice, since isWXPay starts true.
                isWXPay = true;
                iv_wxpay.setImageResource(R.drawable.cache_selection);
                iv_zhifubao.setImageResource(R.drawable.cache_select_default);
                break;
            /*支付宝支付方式选择*/
            case R.id.id_aliapy:
                isWXPay = false;
                iv_zhifubao.setImageResource(R.drawable.cache_selection);
                iv_wxpay.setImageResource(R.drawable.cache_select_default);
                break;
            case R.id.id_pay:
                // The button is made unclickable before any order request, so repeated taps cannot
                // start several orders. It is re-enabled only in onResume, so if no order is sent
                // (no WeChat installed, no network) it stays disabled until then.
                closePayButton();
                if (isWXPay) {
                    getWXPay();
                } else {
                    getAliPay();
                }
                break;
            default:
                break;
        }

    }

    final void showPaySuccessView() {
        /*有纸质教材,跳转到完善信息的页面*/
        if (goods.getHasTextBook() == 1) {
            startActivity(new Intent(GoodsPayActivity.this, GoodsPaySuccessActivity.class));
            finish();
        } else {
            PaySuccessDialog dialog = new PaySuccessDialog(this);
            // Type 0 computes the expiry from getServiceDayLimit and the current date through
            // TimeUtils.plusDay. Any other type shows the fixed getServiceDateLimit, and a date
            // limit of 0 leaves the dialog without a time.
            if (goods.getServiceLimitType() == 0) {/*有效期限制*/
                try {
                    dialog.setTime(TimeUtils.plusDay(goods.getServiceDayLimit(), TimeUtils.getFormatDateYear()));
                } catch (ParseException e) {
                    // A parse failure is only logged; the dialog is still shown, without a time.
                    e.printStackTrace();
                }
            } else {/*时间限制*/
                if (0 != goods.getServiceDateLimit()) {
                    dialog.setTime(TimeUtils.getFormatDate(goods.getServiceDateLimit()));
                }
            }
            // Tapping outside cannot dismiss the dialog, so the user has to choose one of its two
            // actions.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            dialog.setClickListener(new PaySuccessDialog.ClickListener() {
                @Override
                public void setCancleListener() {
                    // Both actions finish this activity. Cancel first disables the pay button; the
                    // other action opens MyGoodsActivity instead.
                    closePayButton();
                    finish();
                }

                @Override
                public void setOnclickListener() {
                    startActivity(new Intent(GoodsPayActivity.this, MyGoodsActivity.class));
                    finish();
                }
            });
        }
    }



    /**********************************************************微信支付*************************************************************************/
    /*微信支付*/
    private void getWXPay() {
        // WeChat is detected by scanning every installed package for the name "com.tencent.mm".
        // flag stays "" when it is not found, and also when the list is empty.
        PackageManager pm = getPackageManager();
        List<PackageInfo> pakageinfos = pm.getInstalledPackages(0);
        String flag = "";
        for (int i = 0; i < pakageinfos.size(); i++) {
            String pakageName = pakageinfos.get(i).packageName;
            if (pakageName.equals("com.tencent.mm")) {
                flag = pakageName;
                break;
            } else {
                flag = "";
            }
        }
        if ("".equals(flag)) {
            ToastAlone.shortToast(GoodsPayActivity.this, "您还未安装微信");
        } else {
            // A missing network and a missing stored user both give the same network toast, and in
            // either case no order is requested.
            if (!NetworkUtils.isNetworkAvailable(GoodsPayActivity.this) || SPUtils.getInstance(GoodsPayActivity.this).getUser() == null) {
                ToastAlone.shortToast(GoodsPayActivity.this, "请检查网络");
            } else {
                // The order is created on the io scheduler and its result is delivered on the main
                // thread. The goods id is sent as its decimal string.
                RequestService.createApiService().createOrder("weixin", goods.getGoodsId() + "")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<WXpayInfo>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request is only logged: the user sees no message, and
                                // the pay button stays disabled until onResume.
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(WXpayInfo info) {
                                WXpayInfo.DataEntity data = info.getData();
                                // Each PayReq field is copied from the server's response,
                                // including sign, so the signature comes from the server and is
                                // not computed here.
                                PayReq request = new PayReq();
                                request.appId = data.getAppid();
                                request.partnerId = data.getPartnerId();
                                request.prepayId = data.getPrepay_id();
                                request.packageValue = data.getPackageX();
                                request.nonceStr = data.getNonce_str();
                                request.timeStamp = data.getTimestamp();
                                request.sign = data.getSign();

                                IWXAPI mWxApi = WXAPIFactory.createWXAPI(GoodsPayActivity.this, null);
                                List<NameValuePair> signParams = new LinkedList<>();
                                signParams.add(new NameValuePair("appid", request.appId));
                                signParams.add(new NameValuePair("noncestr", request.nonceStr));
                                signParams.add(new NameValuePair("package", request.packageValue));
                                signParams.add(new NameValuePair("partnerid", request.partnerId));
                                signParams.add(new NameValuePair("prepayid", request.prepayId));
                                signParams.add(new NameValuePair("timestamp", request.timeStamp));
                                // The app id is registered with the SDK before sendReq. The
                                // boolean returned by sendReq is only logged, and the payment
                                // outcome is not read in this method.
                                mWxApi.registerApp("YOUR_WX_APP_ID");
                                boolean result = mWxApi.sendReq(request);
                                Log.v("PAYRESULT:", result + "");
                            }
                        });
            }
        }

    }

    /**
     * Builds "name=value&" for each pair in list order, appends "key=" and the API key, hashes the
     * bytes with MD5 and upper-cases the result. For example, pairs appid=a and noncestr=b give
     * "appid=a&noncestr=b&key=" followed by the key. The caller fixes the field order, and
     * getBytes uses the platform default charset.
     */
    private String genAppSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("YOUR_WX_API_KEY");
        String appSign = MD5.getMessageDigest(sb.toString().getBytes());
        return appSign.toUpperCase();
    }
    /**********************************************************微信支付*************************************************************************/


    /**********************************************************阿里支付*************************************************************************/
    /*支付宝支付*/
    private void getAliPay() {
        // This is the same precondition as in getWXPay: network available and a stored user,
        // otherwise only a toast is shown.
        if (!NetworkUtils.isNetworkAvailable(GoodsPayActivity.this) || SPUtils.getInstance(GoodsPayActivity.this).getUser() == null) {
            ToastAlone.shortToast(GoodsPayActivity.this, "请检查网络");
        } else {
            // The server returns the prepared order string in getData().getResult(), and it is
            // passed unchanged to PayTask.
            RequestService.createApiService().createOrderByAli("alipay", goods.getGoodsId() + "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<AlipayInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(AlipayInfo alipayInfo) {
                            final String result = alipayInfo.getData().getResult();
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread
                            // rather than the main thread. Its true argument asks the SDK to show
                            // its loading indicator.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(GoodsPayActivity.this);
                                    Map<String, String> payResult = alipay.payV2(result, true);
                                    Log.v("alipay:", result);

                                    // The result map travels back to the main thread through
                                    // mHandler, tagged with what = SDK_PAY_FLAG.
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = payResult;
                                    mHandler.sendMessage(msg);
                                }
                            };

                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    });
        }
    }

    /**
     * The Handler is created while the activity is constructed, so it uses the main thread's
     * looper, and the Alipay result messages are handled there. Any other what value is ignored.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:

                    break;
                default:
                    break;
            }
        }
    };
    /**********************************************************阿里支付*************************************************************************/


    final void closePayButton() {
        // closePayButton makes the pay button unclickable and gives it the disabled background.
        // openPayButton reverses both changes.
        tv_pay.setClickable(false);
        tv_pay.setClickable(false);
        tv_pay.setBackground(getResources().getDrawable(R.drawable.bg_unclick));
    }

    final void openPayButton() {
        tv_pay.setClickable(true);
        tv_pay.setClickable(true);
        tv_pay.setBackground(getResources().getDrawable(R.drawable.bg_login_button));

    }
}
