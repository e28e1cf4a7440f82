/*
 * Asks for an email address, prefilled from storage, and on confirm validates it, saves it and
 * fires one request through RequestService for the stored liveId. The request runs on the io
 * scheduler and reports on the main thread to an inline Subscriber. That Subscriber turns failures
 * and error codes into toasts. The field dialog links the steps: know() creates the sending dialog
 * right after starting the request, and the subscriber's callbacks close it.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonParseException;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.live.LiveSendEmailBean;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.common.Constant;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.NetworkUtils;
import com.draremex.sifaapplication.utils.RegUtils;
import com.draremex.sifaapplication.utils.SPUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Collects an address and sends an email request for liveId. It opens the sending dialog at once
 * and the success dialog when the request completes with CODE_OK.
 */
public class EmailWriteDialog extends Dialog {

    Context mContext;
    /**
     * Shared between know() and the subscriber, which dismisses it on completion or on error.
     */
    EmailSendingDialog dialog;
    private EditText et_email;
    private String uemail = "";
    private long liveId;

    public EmailWriteDialog(Context context,long liveId) {
        super(context);
        mContext = context;
        this.liveId = liveId;
        initView();
    }

    private void initView(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_write_email);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
        et_email = (EditText) findViewById(R.id.id_email);
        // Prefill order: first the user record's email if it is non-empty and valid, else the
        // separately stored email if valid; otherwise the field stays empty.
        UserInfo.DataEntity user = SPUtils.getInstance(mContext).getUser();
        if (!TextUtils.isEmpty(user.getEmail()) && RegUtils.isEmail(user.getEmail())){
            et_email.setText(user.getEmail());
        }else if (!TextUtils.isEmpty(SPUtils.getInstance(mContext).getEmail()) && RegUtils.isEmail(SPUtils.getInstance(mContext).getEmail())){
            et_email.setText(SPUtils.getInstance(mContext).getEmail());
        }
    }


    @OnClick(R.id.id_cancle)
    public void cancle(View v){
        dismiss();
    }

    @OnClick(R.id.id_know)
    public void know(View v){
        // Checks run in order, network then address. Each failure shows a toast and leaves the
        // dialog open for another try.
        if (!NetworkUtils.isNetworkAvailable(mContext)){
            Toast.makeText(mContext,"请检查网络",Toast.LENGTH_LONG).show();
            return;
        }
        String email = et_email.getText().toString().trim();
        if (TextUtils.isEmpty(email) || !RegUtils.isEmail(email)){
            Toast.makeText(mContext,"请填写正确的邮箱",Toast.LENGTH_SHORT).show();
            return;
        }
        // The address is written both into the stored user record and under its own key: the two
        // sources the prefill in initView reads.
        UserInfo.DataEntity user = SPUtils.getInstance(mContext).getUser();
        user.setEmail(email);
        SPUtils.getInstance(mContext).setUser(user);
        SPUtils.getInstance(mContext).setEmail(email);
        // The request starts first, but its results arrive through the main thread's queue. They
        // therefore cannot reach the subscriber before dialog is assigned two lines below.
        sendEmail(email);
        dialog = new EmailSendingDialog(mContext);
        dialog.show();
        dismiss();
    }

    private void sendEmail(String toEmail){
        RequestService.createNewApiService()
                .sendEmailToUser(2, 1,liveId , toEmail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveSendEmailBean>() {
                    // Set by onNext on CODE_OK. onCompleted shows the success dialog only when it
                    // is true, so a response with any other code just closes the sending dialog.
                    private boolean sent;

                    @Override
                    public void onCompleted() {
                        dialog.dismiss();
                        if (sent) {
                            showSuccessView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Maps the failure type to a toast: unknown host to a network check,
                        // socket timeout to a timeout message, a Gson parse failure to a parse
                        // message, anything else to a generic retry message. Rx delivers onError
                        // or onCompleted, not both, so the sending dialog is dismissed once either
                        // way.
                        if (e instanceof UnknownHostException){
                            Toast.makeText(mContext,"请检查网络", Toast.LENGTH_SHORT).show();
                        }else if (e instanceof SocketTimeoutException){
                            Toast.makeText(mContext,"连接超时",Toast.LENGTH_SHORT).show();
                        }else if (e instanceof JsonParseException) {
                            Toast.makeText(mContext, "数据解析失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "发送邮件失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onNext(LiveSendEmailBean liveSendEmailBean) {
                        // Codes 2001, 2002 and 2003 each toast their own message: invalid user id,
                        // invalid service id and bad email format. Any other non-OK code shows
                        // nothing.
                        switch (liveSendEmailBean.getCode()) {
                            case Constant.CODE_OK:
                                sent = true;
                                break;
                            case 2001:
                                Toast.makeText(mContext, "无效的用户ID", Toast.LENGTH_SHORT).show();
                                break;
                            case 2002:
                                Toast.makeText(mContext, "无效的服务id", Toast.LENGTH_SHORT).show();
                                break;
                            case 2003:
                                Toast.makeText(mContext, "邮箱格式错误", Toast.LENGTH_SHORT).show();
                                break;

                        }
                    }
                });
    }

    /**
     * Built on mContext, because this dialog has already dismissed itself by the time the request
     * completes.
     */
    final void showSuccessView(){
        new EmailSendSuccessDialog(mContext,liveId).show();
    }
}
