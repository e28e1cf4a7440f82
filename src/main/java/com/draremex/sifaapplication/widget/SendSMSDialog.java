/*
 * A dialog that shows a phone number and, when confirmed, asks the API to send an SMS verification
 * code to it. Views are bound in onCreate, so setPhoneNum only works once the dialog has been
 * created, for example after show(). sure checks the network, sends the request on an io thread
 * and handles the result on the main thread. A success code closes the dialog and passes the
 * number, code and message to the SmSListener. A timeout code shows the server message, and any
 * other code re-enables the confirm button.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.BaseResult;
import com.draremex.sifaapplication.common.Constants;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.url.SimpleSubscribe;
import com.draremex.sifaapplication.utils.NetworkUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 发送短信验证
 */
public class SendSMSDialog extends Dialog {
    @Bind(R.id.id_phone_nums)
    TextView tv_phone;
    @Bind(R.id.id_sure)
    TextView tv_sure;
    @Bind(R.id.id_cancle)
    TextView tv_cancle;
    SmSListener smsListener;
    int type = 0;
    /**
     * Used for the network check and for toasts.
     */
    Context mContext;


    public SendSMSDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }


    public SendSMSDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    protected SendSMSDialog(Context context, boolean canceseltable, DialogInterface.OnCancelListener cancelListener) {
        super(context, canceseltable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_send_sms);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
    }

    public void setType(int i) {
        this.type = i;
    }

    public void setPhoneNum(String str) {
        // tv_phone is bound in onCreate; before that the field is still null.
        tv_phone.setText(str);
    }


    @OnClick(R.id.id_cancle)
    public void cancel(View v) {
        dismiss();
    }

    @OnClick(R.id.id_sure)
    public void sure(View v) {
        if (NetworkUtils.isNetworkAvailable(mContext)) {

            // The number sent is the text currently shown in tv_phone, together with the fixed
            // argument 1.
            RequestService.createApiService().getSmS(tv_phone.getText().toString(), 1).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSubscribe<BaseResult<Object>>() {
                        @Override
                        public void onSuccess(BaseResult<Object> baseResult) {
                          // The result is judged by the business code in the response body.
                          if(baseResult.getBussinessCode()== Constants.SUCCESS_CODE){
                              dismiss();
                              // Without a listener, the dialog still closes on success but nothing
                              // else happens.
                              if (smsListener != null) {
                                  smsListener.setSmSListener(tv_phone.getText().toString(), baseResult.getBussinessCode() + "", baseResult.getBussinessMsg());
                                  return;
                              }
                              //获取验证码超时
                          }else if (baseResult.getBussinessCode() == Constants.send_code_time_out){
                              // In this branch the dialog stays open and the confirm button stays
                              // disabled.
                              Toast toast = Toast.makeText(mContext, baseResult.getBussinessMsg(), Toast.LENGTH_SHORT);
                              if (!(toast instanceof Toast)) {
                                  toast.show();
                              } else {
                                  // A Toast always passes this type test, so the toast is shown
                                  // through VdsAgent.showToast.
                                  VdsAgent.showToast((Toast) toast);
                              }
                          }else {
                              tv_sure.setEnabled(true);
                          }
                        }
                    });
            // Disabled right after subscribing, so taps during the request send nothing more; the
            // onSuccess code shown re-enables it only for codes other than success and timeout.
            tv_sure.setEnabled(false);

        } else {
            // With no network only a toast appears; nothing is sent and the button is unchanged.
            Toast toast = Toast.makeText(mContext, R.string.net_error, Toast.LENGTH_SHORT);
            if (!(toast instanceof Toast)) {
                toast.show();
            } else {
                VdsAgent.showToast((Toast) toast);
            }
        }
    }

    public interface SmSListener {
        void setSmSListener(String phoneNumber, String code, String message);
    }


    public void setSmSListener(SmSListener smsListener) {
        this.smsListener = smsListener;
    }

}
