/*
 * Shown after an email request for a given liveId succeeds. It offers to close, or to enter
 * another address or resend. Both of those check the network, then replace this dialog with a
 * fresh EmailWriteDialog for the same liveId. A checkbox switches the change and resend links off
 * and greys them while it is checked. The context passed in is kept for colors, toasts and the
 * follow-up dialog; liveId is only handed on.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.utils.NetworkUtils;

public class EmailSendSuccessDialog extends Dialog {

    private Context mContext;
    private CheckBox autoSendEmail;
    private TextView tv_change_email;
    private TextView tv_resend_email;
    private long liveId;

    public EmailSendSuccessDialog(Context context,long liveId) {
        super(context);
        mContext = context;
        this.liveId = liveId;
        initView();
    }

    private void initView(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_send_success_email);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        dialogWindow.setAttributes(lp);
        // Outside touches don't close it, but back still does, as Dialog allows by default.
        setCanceledOnTouchOutside(false);
        // These three views are looked up by hand because the class has no @Bind fields;
        // ButterKnife only wires the click methods below.
        autoSendEmail = (CheckBox) findViewById(R.id.id_auto_send);
        tv_change_email = (TextView) findViewById(R.id.id_change_email);
        tv_resend_email = (TextView) findViewById(R.id.id_resend);

        // Fires only on a change, so until the box is first toggled the links keep the enabled
        // state and colors from the layout.
        autoSendEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // A disabled view receives no clicks, so while checked the change and resend
                    // handlers below cannot run.
                    tv_change_email.setEnabled(false);
                    tv_resend_email.setEnabled(false);
                    tv_change_email.setTextColor(mContext.getResources().getColor(R.color.aaa));
                    tv_resend_email.setTextColor(mContext.getResources().getColor(R.color.aaa));
                }else {
                    tv_change_email.setEnabled(true);
                    tv_resend_email.setEnabled(true);
                    tv_change_email.setTextColor(mContext.getResources().getColor(R.color.c10ce0b));
                    tv_resend_email.setTextColor(mContext.getResources().getColor(R.color.c10ce0b));
                }
            }
        });

    }


    @OnClick(R.id.id_cancle)
    public void cancle(View v){
        dismiss();
    }

    @OnClick(R.id.id_know)
    public void know(View v){
        dismiss();
    }

    @OnClick(R.id.id_change_email)
    public void change(View v){
        // With no network it shows a toast asking to check the network and keeps this dialog open.
        // Otherwise the new dialog is shown before this one is dismissed.
        if (!NetworkUtils.isNetworkAvailable(mContext)){
            Toast.makeText(mContext,"请检查网络",Toast.LENGTH_LONG).show();
            return;
        }
        new EmailWriteDialog(mContext,liveId).show();
        dismiss();
    }

    @OnClick(R.id.id_resend)
    public void resend(View v){
        // Same path as change: resend also opens the write dialog, prefilled from storage, rather
        // than sending again directly.
        if (!NetworkUtils.isNetworkAvailable(mContext)){
            Toast.makeText(mContext,"请检查网络",Toast.LENGTH_LONG).show();
            return;
        }
        new EmailWriteDialog(mContext,liveId).show();
        dismiss();
    }
}
