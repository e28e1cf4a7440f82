/*
 * Exercises the About, user agreement and QQActivity screens under Robolectric. It taps views
 * through MeTestHelper.click and reads the started intents, toasts and clipboard. About shows the
 * version and opens the agreement screen and a chat URI; the agreement screen loads its page from
 * the app's assets. QQActivity copies the group number when it starts. Its two buttons only toast
 * until the test registers a launcher activity for the package they look for, after which they
 * start that package and a send intent.
 */
package com.draremex.sifaapplication.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.widget.TextView;

import com.draremex.sifaapplication.AppTestBase;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.ui.activity.otherActivity.AboutActivity;
import com.draremex.sifaapplication.ui.activity.otherActivity.QQActivity;
import com.draremex.sifaapplication.ui.activity.userinfo.UserAgreementActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import static com.draremex.sifaapplication.MeTestHelper.assertNext;
import static com.draremex.sifaapplication.MeTestHelper.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AboutAndQQTest extends AppTestBase {

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreement() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The version text the screen shows must read V2.3.0.
        assertEquals("V2.3.0", ((TextView) about.findViewById(R.id.tv_version_code)).getText().toString());
        click(about, R.id.rl_user_agreement);
        assertNext(about, UserAgreementActivity.class);
        click(about, R.id.rl_gov_qq);
        // The second tap starts an intent whose data is the chat URI for 123456789.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789", shadowOf(about).getNextStartedActivity().getDataString());

        UserAgreementActivity agreement = Robolectric.buildActivity(UserAgreementActivity.class).setup().get();
        // The agreement page is loaded from the app's bundled assets.
        assertEquals("file:///android_asset/useragreement/fanqie_agreement.htm",
                shadowOf((WebView) agreement.findViewById(R.id.id_webview)).getLastLoadedUrl());
    }

    @Test
    public void theQQGroupNumberIsCopiedAndQQOpenedWhenInstalled() throws Exception {
        QQActivity qq = Robolectric.buildActivity(QQActivity.class).setup().get();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Starting the screen alone puts 123456789 on the clipboard.
        assertEquals("123456789", clipboard.getText().toString());

        click(qq, R.id.id_to_qq);
        // With the package not installed, the tap only toasts and starts nothing.
        assertEquals("您还未安装QQ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(qq).getNextStartedActivity());
        click(qq, R.id.id_invite_other);
        // The share tap also only toasts while the package is missing.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName qqMain = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.SplashActivity");
        // Adding an activity with a MAIN/LAUNCHER filter under the package makes the same taps
        // start activities instead of toasting.
        pm.addActivityIfNotPresent(qqMain);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(qqMain, launcher);
        click(qq, R.id.id_to_qq);
        assertEquals("com.tencent.mobileqq", shadowOf(qq).getNextStartedActivity().getPackage());
        click(qq, R.id.id_invite_other);
        // The share tap now starts an ACTION_SEND intent and toasts success.
        assertEquals(Intent.ACTION_SEND, shadowOf(qq).getNextStartedActivity().getAction());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
