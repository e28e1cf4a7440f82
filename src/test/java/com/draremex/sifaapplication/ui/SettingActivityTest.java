/*
 * Exercises the settings screen under Robolectric: the mobile-network download switch and how
 * SPUtils keeps it, and the logout flow with three outcomes. The logout tests sign in first
 * through MeTestHelper.login, whose second argument picks the login kind. They then confirm the
 * exit dialog and check SPUtils and the server afterwards. Logout completes asynchronously, so
 * results are read only after waitFor sees the activity finishing or a toast appear.
 */
package com.draremex.sifaapplication.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.draremex.sifaapplication.AppTestBase;
import com.draremex.sifaapplication.R;
import com.draremex.sifaapplication.common.DownloadManager;
import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.ui.activity.SettingActivity;
import com.draremex.sifaapplication.ui.activity.loginAndRegister.SetNewPwdActivity;
import com.draremex.sifaapplication.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.draremex.sifaapplication.MeTestHelper.assertNext;
import static com.draremex.sifaapplication.MeTestHelper.click;
import static com.draremex.sifaapplication.MeTestHelper.latestDialog;
import static com.draremex.sifaapplication.MeTestHelper.login;
import static com.draremex.sifaapplication.MeTestHelper.server;
import static com.draremex.sifaapplication.MeTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTestBase {
    /**
     * Preferences wrapper that the screen reads and writes; the tests check state through it
     * directly.
     */
    private final SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void theMobileDownloadSwitchIsStored() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // No user is logged in here, so the exit row is expected to be hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.id_exit).getVisibility());
        ImageView toggle = (ImageView) settings.findViewById(R.id.id_is234G);
        // Each tap flips the stored flag and swaps the switch image to match.
        click(toggle);
        assertTrue(sp.is234g());
        assertEquals(R.drawable.switch_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        click(toggle);
        assertFalse(sp.is234g());
        assertEquals(R.drawable.switch_off, shadowOf(toggle.getDrawable()).getCreatedFromResId());

        // The flag is set before a new screen is built, to check that the screen reads the stored
        // value on creation.
        sp.set234g(true);
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        toggle = (ImageView) settings.findViewById(R.id.id_is234G);
        assertEquals(R.drawable.switch_on, shadowOf(toggle.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void logoutClearsTheUserAndStopsTheDownloadManager() throws Exception {
        final String sk = login("13800000201", 2).get("sk").getAsString();
        // Captured before logout, so the identity check below can tell that the manager was
        // replaced.
        DownloadManager downloads = DownloadService.getDownloadManager(RuntimeEnvironment.getApplication());
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.id_pwd_linearlayout);
        assertNext(settings, SetNewPwdActivity.class);

        click(settings, R.id.id_exit);
        Dialog dialog = latestDialog();
        click(dialog.findViewById(R.id.id_sure));
        // Asserted right after the confirm tap, before any waiting, so the manager must already be
        // replaced at that point.
        assertNotSame(downloads, DownloadService.getDownloadManager(RuntimeEnvironment.getApplication()));
        waitFor("logout", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return settings.isFinishing();
            }
        });
        // After logout the stored user is cleared, the login type is back to 0, and the server no
        // longer knows the old session key.
        assertNull(sp.getUser());
        assertEquals(0, sp.getLoginType());
        assertNull(server().userBySk(sk));
    }

    @Test
    public void anExpiredSessionKeepsTheUserAndShowsTheServersMessage() throws Exception {
        login("13800000202", 2);
        // Overwriting the stored session key makes the server reject the logout call.
        sp.setSK("expired");
        final SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.id_exit);
        click(latestDialog().findViewById(R.id.id_sure));
        waitFor("the error", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        // A rejected logout leaves the local user in place and keeps the screen open.
        assertNotNull(sp.getUser());
        assertFalse(settings.isFinishing());
    }

    @Test
    public void aCaptchaLoginIsAskedToSetAPasswordFirst() throws Exception {
        // Login kind 1 (a captcha login, per this test's name) makes confirm open the password
        // screen instead of logging out.
        login("13800000203", 1);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.id_exit);
        click(latestDialog().findViewById(R.id.id_sure));
        assertNext(settings, SetNewPwdActivity.class);
        assertNotNull(sp.getUser());
    }
}
