// Stand-in for the Alibaba feedback SDK's feedback page: there is no feedback service here, so it
// shows the contact it was opened with and a note that feedback cannot be sent.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class FeedbackActivity extends Activity {
    static final String EXTRA_CONTACT = "feedback.contact";
    static final String EXTRA_EXT_INFO = "feedback.extInfo";
    static final String EXTRA_UI_INFO = "feedback.uiInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("意见反馈（" + getIntent().getStringExtra(EXTRA_CONTACT) + "）：反馈服务不可用");
        setContentView(text);
    }
}
