package com.draremex.sifaapplication.ui.activity.live;

import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

class LiveActivity$9 extends Subscriber<Object> {
    final LiveActivity this$0;

    LiveActivity$9(LiveActivity liveActivity) {
        this.this$0 = liveActivity;
    }

    public void onCompleted() {
    }

    public void onError(Throwable throwable) {
        // Errors are only printed; the user sees nothing.
        throwable.printStackTrace();
    }

    public void onNext(Object object) {
        try {
            // Any "s" other than 1 shows a failure toast. A missing "s" or text that is not JSON
            // throws JSONException, which is only printed.
            if (new JSONObject(object.toString()).getInt("s") != 1) {
                Toast toast = Toast.makeText(this.this$0, "操作失败", 0);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
