/*
 * Shows a titleless dialog for a new version. The version is formatted into the
 * update_version_title string and the content text is shown as given. The "now" view runs only the
 * caller's listener, so that listener decides whether to dismiss. The "later" view dismisses the
 * dialog.
 */
package com.draremex.sifaapplication.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.draremex.sifaapplication.R;

/**
 * describe ： 新版本提示：版本号、更新内容；"立即更新"交给调用者，"以后再说"关闭.
 */
public class UpdateDialog extends Dialog {

    public UpdateDialog(Context context, String newVersion, String content, View.OnClickListener updateListener) {
        super(context);
        // A dialog's window feature must be requested before content is set. Calling this after
        // setContentView would throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.tv_update_version)).setText(context.getString(R.string.update_version_title, newVersion));
        ((TextView) findViewById(R.id.tv_update_content)).setText(content);
        findViewById(R.id.tv_update_now).setOnClickListener(updateListener);
        findViewById(R.id.tv_update_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
