/*
 * A dialog without a title that shows a course expiry date, with a close button and a confirm
 * button. The layout is bound in the constructor, so setTime works right after construction. Each
 * button calls its ClickListener method and then closes the dialog.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;

/**
 * Description: 支付成功提示框
 */
public class PaySuccessDialog extends Dialog {
    @Bind(R.id.id_cancle)
    ImageView iv_x;
    @Bind(R.id.id_know)
    TextView tv_know;
    @Bind(R.id.id_course_time)
    TextView tv_course_time;
    private ClickListener clickListener;

    public PaySuccessDialog(Context context) {
        super(context);
        initView();
    }


    private void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pay_success);
        ButterKnife.bind(this);
        // Removes the default window background, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is 85% of the display width; on a 1080 px wide display that is 918 px.
        lp.width = (int) (getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.85); // 宽度
        dialogWindow.setAttributes(lp);
    }

    public void setTime(String str) {
        // The date string is shown after a fixed prefix label.
        tv_course_time.setText("课程有效期至:" + str);
    }

    @OnClick(R.id.id_cancle)
    public void cancle(View v) {
        // The dialog closes only when a listener is set; without setClickListener, both buttons
        // leave it open.
        if (clickListener != null) {
            clickListener.setCancleListener();
            dismiss();
        }
    }

    @OnClick(R.id.id_know)
    public void know(View v) {
        if (clickListener != null) {
            clickListener.setOnclickListener();
            dismiss();
        }
    }

    public interface ClickListener {
        public void setOnclickListener();

        public void setCancleListener();
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }
}
