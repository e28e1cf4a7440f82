package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.PCVideoInfo;
import com.draremex.sifaapplication.url.NetSubscriber;
import com.draremex.sifaapplication.url.RequestService;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 到电脑端观看: 取观看码(viewOnPC/v1/generateCode.do)并显示
 */
public class WatchVideoOnPCDialog extends Dialog {
    private TextView tvCode;

    public WatchVideoOnPCDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_watch_on_pc);
        tvCode = (TextView) findViewById(R.id.tv_pc_code);
        findViewById(R.id.id_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 直播(type 2)的观看码
     */
    public void setLiveParams(long liveId) {
        RequestService.createNewApiService().getLiveCodeOnPC(2, 1, liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetSubscriber<PCVideoInfo>() {
                    @Override
                    public void onSuccess(PCVideoInfo info) {
                        tvCode.setText(info.getM());
                    }

                    @Override
                    public void onFailure(PCVideoInfo info) {
                        tvCode.setText(info.getM());
                    }
                });
    }
}
