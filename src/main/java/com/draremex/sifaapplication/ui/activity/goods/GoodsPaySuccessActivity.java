/*
 * Shown after buying a course that includes a paper textbook. It titles the screen and offers an
 * "add delivery address" link that opens AddAddressActivity and closes this screen. initData reads
 * the stored user's delivery address list, but both branches set the same texts and listener, so
 * the list size changes nothing the user sees.
 */
package com.draremex.sifaapplication.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.widget.TitleBar;

public class GoodsPaySuccessActivity extends BaseActivity {


    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.id_shopping_addr)
    TextView tv_addr;
    @Bind(R.id.id_desc_addr)
    TextView tv_desc_addr;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitleString("购买成功");
        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onBack() {
                // Back closes only this screen; no result is returned to the payment screen.
                finish();
            }

            @Override
            public void onAction(int actionType) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // A user with a non-null address list must be stored here, or this line throws before
        // either branch runs.
        if (SPUtils.getInstance(GoodsPaySuccessActivity.this).getUser().getDeliveryAddr().size() > 0) {
            tv_desc_addr.setText("本课程包含纸质资料,请完善信息以便我们寄送");
            tv_addr.setText("添加收货地址");
            tv_addr.setClickable(true);
            tv_addr.setEnabled(true);
            tv_addr.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // This screen is finished right after the address screen starts, so going back
                    // from that screen does not return here.
                    startActivity(new Intent(GoodsPaySuccessActivity.this, AddAddressActivity.class));
                    finish();
                }
            });
        } else {
            tv_desc_addr.setText("本课程包含纸质资料,请完善信息以便我们寄送");
            tv_addr.setText("添加收货地址");
            tv_addr.setClickable(true);
            tv_addr.setEnabled(true);
            tv_addr.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    startActivity(new Intent(GoodsPaySuccessActivity.this, AddAddressActivity.class));
                    finish();
                }
            });

        }
    }
}
