/*
 * Shows a code from the server that lets a video or live stream be watched on a computer.
 * setParams and setLiveParams each start a request on an IO thread and deliver the answer on the
 * main thread to a CodeSubscriber. That subscriber writes into the single code view: the code, the
 * server's message, or net_error when the request fails. Until an answer arrives, the view keeps
 * the layout's own text. The two calls share that view, so whichever answer comes last is what
 * stays on screen.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.video.PCVideoInfo;
import com.draremex.sifaapplication.url.RequestService;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 电脑端观看: 显示服务器生成的观看码, 在电脑上输入后观看
 */
public class WatchVideoOnPCDialog extends Dialog {
    private TextView codeTextView;

    public WatchVideoOnPCDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_watch_on_pc);
        codeTextView = (TextView) findViewById(R.id.tv_pc_code);
        findViewById(R.id.id_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 视频的观看码(video/gnerateViewCode.do)
     */
    public void setParams(long videoId, long moduleId, int type) {
        RequestService.createApiService().getPCVideoCode(videoId, moduleId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CodeSubscriber());
    }

    /**
     * 直播(type 2)的观看码(viewOnPC/v1/generateCode.do)
     */
    public void setLiveParams(long liveId) {
        // Goes through the other API service. The 2 is the live type named in the comment above,
        // and the 1 is passed as a fixed value.
        RequestService.createNewApiService().getLiveCodeOnPC(2, 1, liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CodeSubscriber());
    }

    private class CodeSubscriber extends Subscriber<PCVideoInfo> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Any thrown error, whether network or parsing, shows the same net_error string
            // instead of a code.
            codeTextView.setText(R.string.net_error);
        }

        @Override
        public void onNext(PCVideoInfo info) {
            // An s of 1 means data holds the code. Any other s shows the server's message m in the
            // same place, so the user reads the reason instead of a code.
            if (info.getS() == 1) {
                codeTextView.setText(info.getData());
            } else {
                codeTextView.setText(info.getM());
            }
        }
    }
}
