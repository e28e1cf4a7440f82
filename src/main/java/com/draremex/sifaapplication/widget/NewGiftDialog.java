/*
 * Shows a titleless welcome-gift dialog at 85% of the display width. Both buttons record in
 * SPUtils that the gift prompt was dismissed and then close the dialog; the confirm button first
 * opens the gift screen when a user is stored, and the login screen otherwise.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.ui.activity.goods.NewUserWelcomeGiftActivity;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.sifaapplication.utils.SPUtils;

public class NewGiftDialog extends Dialog {

    private Context mContext;

    public NewGiftDialog(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_new_user_welcome_gift);
        ButterKnife.bind(this);
        this.getWindow().setBackgroundDrawable(new BitmapDrawable());
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // For a 1080 px wide display this gives (int)(1080 × 0.85) = 918 px; the height keeps the
        // window default.
        lp.width = (int) (this.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.85);
        dialogWindow.setAttributes(lp);
    }

    @OnClick(R.id.id_cancle)
    public void cancle(View view) {
        SPUtils.getInstance(mContext).setCancleGift(true);
        dismiss();
    }

    @OnClick(R.id.id_know)
    public void know(View view) {
        // The stored user is read at tap time, so a login made after the dialog opened is seen
        // here.
        if (SPUtils.getInstance(mContext).getUser() != null) {
            mContext.startActivity(new Intent(mContext, NewUserWelcomeGiftActivity.class));
        } else {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }
        SPUtils.getInstance(mContext).setCancleGift(true);
        dismiss();
    }
}
