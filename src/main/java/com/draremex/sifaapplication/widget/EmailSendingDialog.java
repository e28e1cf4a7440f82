/*
 * A title-less progress dialog, 85% of the screen width, that ignores outside touches and has one
 * cancel button that only closes it.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;

public class EmailSendingDialog extends Dialog {

    public EmailSendingDialog(Context context) {
        super(context);
        initView();
    }

    private void initView(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sending_email);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.id_cancle)
    public void cancle(View v){
        dismiss();
    }
}
