/*
 * Shows the about screen: a title bar whose left action closes the screen, the app version read
 * from SystemInfo and prefixed with "V", and two tappable rows. The agreement row opens
 * UserAgreementActivity; the QQ row fires a view intent with a chat URI and stays on this screen
 * when no app handles it.
 */
package com.draremex.sifaapplication.ui.activity.otherActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.base.BaseActivity;
import com.draremex.sifaapplication.ui.activity.userinfo.UserAgreementActivity;
import com.draremex.sifaapplication.utils.SystemInfo;
import com.draremex.sifaapplication.widget.TitleBar;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    TitleBar titleBar;
    @Bind(R.id.rl_user_agreement)
    RelativeLayout aboutLayout;
    @Bind(R.id.tv_version_code)
    TextView versionTextView;
    @Bind(R.id.rl_gov_qq)
    RelativeLayout qq_layout;
    private Context mContext;
    public static final String ACTION_SHOW_PLAYER = "org.videolan.vlc.gui.ShowPlayer";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Kept so the click handler below can build its Intent from this activity.
        mContext=this;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitle(R.string.about_us);

        titleBar.setOnActionListener(new TitleBar.OnActionListener() {
            @Override
            public void onLeftAction() {
                finish();
            }

            @Override
            public void onRightAction() {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // A version name of 2.1 shows as V2.1.
        versionTextView.setText("V" + SystemInfo.getVersionName(this));
    }

    @OnClick(R.id.rl_user_agreement)
    public void toLaw(View v) {
        startActivity(new Intent(mContext, UserAgreementActivity.class));

    }

    @OnClick(R.id.rl_gov_qq)
    public void toQQ(View v) {
        // The chat type and the target number in uin travel as query parameters; an app that
        // handles the mqqwpa scheme opens that chat.
        Uri uri = Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app handles this scheme; stay on this screen.
        }
    }


}
