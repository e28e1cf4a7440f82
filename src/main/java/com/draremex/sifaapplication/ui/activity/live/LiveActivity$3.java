package com.draremex.sifaapplication.ui.activity.live;

import android.os.Handler;
import android.os.Message;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.bean.Tomato;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.sifaapplication.utils.TimeUtils;
import com.draremex.sifaapplication.widget.TomatoPopWindow;

/**
 * Handler tied to LiveActivity; only message 1 does any work, and every other code is ignored.
 */
class LiveActivity$3 extends Handler {
    final LiveActivity this$0;

    LiveActivity$3(LiveActivity liveActivity) {
        this.this$0 = liveActivity;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Runs only when the duration is a positive multiple of 1500, such as 1500 or
                // 3000, never at 0 or 1499.
                if (this.this$0.tomatoWatchDuration > 0 && this.this$0.tomatoWatchDuration % 1500 == 0) {
                    int max = SPUtils.getInstance(this.this$0.getApplicationContext()).getTomatoSize();
                    // The local tomato count goes up before the record is synced, whatever the
                    // sync result.
                    SPUtils.getInstance(this.this$0.getApplicationContext()).setTomatoSize(max + 1);
                    Tomato tomato = new Tomato();
                    // Tid is the user id and the current millis joined by "_", giving the form
                    // uid_millis.
                    tomato.setTid(new StringBuilder(String.valueOf(SPUtils.getInstance(this.this$0.getApplicationContext()).getUser().getUid())).append("_").append(System.currentTimeMillis()).toString());
                    tomato.setCustomerId(SPUtils.getInstance(this.this$0.getApplicationContext()).getUser().getUid());
                    tomato.setType(1);
                    tomato.setSubType(1);
                    tomato.setContent("1");
                    tomato.setTomatoType(3);
                    tomato.setCreateTime(System.currentTimeMillis());
                    tomato.setTmonth(TimeUtils.getFormatDateForMonth());
                    tomato.setTday(TimeUtils.getFormatDateForDay());
                    this.this$0.syncManager.syncTomatoSize(tomato);
                    TomatoPopWindow pop = new TomatoPopWindow(this.this$0).showPop(this.this$0.root_chat_layout, 3);
                    pop.setContent(this.this$0.getResources().getString(R.string.cong_video));
                    pop.setImage(R.drawable.tomato_one);
                    final TomatoPopWindow tomatoPopWindow = pop;
                    // The popup hides itself after 5000 ms, posted through the activity's handler.
                    this.this$0.handler.postDelayed(new Runnable() {
                        public void run() {
                            tomatoPopWindow.hide();
                        }
                    }, 5000);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
