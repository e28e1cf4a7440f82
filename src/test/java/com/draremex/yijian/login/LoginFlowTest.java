/*
 * Robolectric tests of the login flow and the password screen. Entering a number on LoginActivity
 * hands off either to a captcha step, after a confirm dialog, or directly to a password step.
 * Robolectric only records the started intent, so each helper builds the next activity from it.
 * Successful logins must leave the user, uid, session key, login type (1 for captcha, 2 for
 * password) and login flag in preferences, matching the backend's records. Refused attempts must
 * leave preferences at their defaults. The SetNewPwdActivity tests seed a captcha login, send a
 * captcha through its dialog and set a password that a later password login must accept.
 */
package com.draremex.yijian.login;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.draremex.sifaapplication.AppTestBase;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.ui.activity.loginAndRegister.SetNewPwdActivity;
import com.draremex.sifaapplication.utils.SPUtils;
import com.draremex.yijian.R;
import com.draremex.yijian.login.login.LoginActivity;
import com.draremex.yijian.login.loginbycaptcha.LoginByCaptchaActivity;
import com.draremex.yijian.login.loginbypassword.LoginByPasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

import java.util.concurrent.Callable;

import server.BackendServer;

import static com.draremex.sifaapplication.LoginTestHelper.click;
import static com.draremex.sifaapplication.LoginTestHelper.givePassword;
import static com.draremex.sifaapplication.LoginTestHelper.shownDialog;
import static com.draremex.sifaapplication.LoginTestHelper.type;
import static com.draremex.sifaapplication.LoginTestHelper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginFlowTest extends AppTestBase {
    private BackendServer server;
    private SPUtils sp;

    @Before
    public void setUp() throws Exception {
        // The backend the tests read sent captchas and user records from.
        server = com.draremex.sifaapplication.LoginTestHelper.server();
        sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The program's callers start LoginActivity with a plain intent; it enters the number and taps on. */
    private LoginActivity enterNumber(String mobile) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        type(login, R.id.et_login_input_phone_number, mobile);
        // This tap decides which step follows for the entered number.
        click(login.findViewById(R.id.iv_login));
        return login;
    }

    private LoginByCaptchaActivity captchaStep(String mobile) throws Exception {
        final LoginActivity login = enterNumber(mobile);
        // On the captcha path a dialog fragment is shown first. Confirming it starts the captcha
        // activity, and LoginActivity finishes as it hands off.
        Fragment dialog = shownDialog(login);
        click(dialog.getView().findViewById(R.id.id_sure));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginByCaptchaActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        return Robolectric.buildActivity(LoginByCaptchaActivity.class, next).setup().get();
    }

    private LoginByPasswordActivity passwordStep(String mobile) throws Exception {
        final LoginActivity login = enterNumber(mobile);
        // On the password path no dialog is shown. The hand-off happens after an asynchronous
        // check, so the test waits for LoginActivity to finish.
        waitFor("the password step", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginByPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginByPasswordActivity.class, next).setup().get();
    }

    private void waitForToast(final String text) throws Exception {
        waitFor("toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * The defaults preferences report before any login: no user, the placeholder "sk", uid -1,
     * login type 0, not logged in.
     */
    private void assertNothingStored() {
        assertNull(sp.getUser());
        assertEquals("sk", sp.getSK());
        assertEquals(-1L, sp.getUid());
        assertEquals(0, sp.getLoginType());
        assertFalse(sp.isLogin());
    }

    @Test
    public void newNumberLogsInWithTheCaptchaTheServerSent() throws Exception {
        final String mobile = "13800000001";
        final LoginByCaptchaActivity step = captchaStep(mobile);
        // The captcha is requested asynchronously once the step opens, so it may not exist on the
        // server yet.
        waitFor("the captcha", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastCaptcha(mobile) != null;
            }
        });
        type(step, R.id.et_login_captcha, server.lastCaptcha(mobile));
        click(step.findViewById(R.id.tv_login_confirm));
        waitFor("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return step.isFinishing();
            }
        });

        UserInfo.DataEntity user = sp.getUser();
        assertEquals(mobile, user.getMobile());
        // The stored user must be the server's record; its uid is also kept separately.
        assertEquals(server.user(mobile).get("uid").getAsLong(), user.getUid());
        assertEquals(user.getUid(), sp.getUid());
        // The stored session key must map back to this number on the server.
        assertEquals(mobile, server.userBySk(sp.getSK()).get("mobile").getAsString());
        assertEquals(1, sp.getLoginType());
        assertTrue(sp.isLogin());
    }

    @Test
    public void existingAccountLogsInWithItsPassword() throws Exception {
        String mobile = "13800000002";
        givePassword(mobile, "abc12345");
        final LoginByPasswordActivity step = passwordStep(mobile);
        type(step, R.id.et_login_password, "abc12345");
        click(step.findViewById(R.id.tv_login_confirm));
        waitFor("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return step.isFinishing();
            }
        });

        assertEquals(mobile, sp.getUser().getMobile());
        assertEquals(mobile, server.userBySk(sp.getSK()).get("mobile").getAsString());
        assertEquals(2, sp.getLoginType());
        assertTrue(sp.isLogin());
    }

    @Test
    public void malformedPhoneNumberIsRefusedOnTheSpot() throws Exception {
        // A seven-digit number is refused before any request: no next activity, the button stays
        // clickable and no dialog fragment is added.
        LoginActivity login = enterNumber("1380000");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.findViewById(R.id.iv_login).isClickable());
        assertTrue(login.getSupportFragmentManager().getFragments().isEmpty());
        assertNothingStored();
    }

    @Test
    public void wrongCaptchaIsRefused() throws Exception {
        String mobile = "13800000003";
        LoginByCaptchaActivity step = captchaStep(mobile);
        waitForToast("验证码已发送");
        // Five digits are refused locally, so the toast is already shown when the click returns.
        type(step, R.id.et_login_captcha, "12345");
        click(step.findViewById(R.id.tv_login_confirm));
        assertEquals("请检查您的验证码输入是否正确", ShadowToast.getTextOfLatestToast());

        // A six-digit code certain to differ from the one sent, so the refusal comes from the
        // server.
        String wrong = server.lastCaptcha(mobile).equals("000000") ? "000001" : "000000";
        type(step, R.id.et_login_captcha, wrong);
        click(step.findViewById(R.id.tv_login_confirm));
        waitForToast("验证码错误");
        assertFalse(step.isFinishing());
        // A new number whose captcha login failed gets no user record on the server.
        assertNull(server.user(mobile));
        assertNothingStored();
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        String mobile = "13800000004";
        givePassword(mobile, "abc12345");
        LoginByPasswordActivity step = passwordStep(mobile);
        // A password this short is refused locally with an immediate toast. The longer wrong one
        // below reaches the server.
        type(step, R.id.et_login_password, "abc");
        click(step.findViewById(R.id.tv_login_confirm));
        assertEquals("请检查您的密码", ShadowToast.getTextOfLatestToast());

        type(step, R.id.et_login_password, "abc123456");
        click(step.findViewById(R.id.tv_login_confirm));
        waitForToast("手机号或密码错误");
        assertFalse(step.isFinishing());
        assertNothingStored();
    }

    /** Logged in by captcha, as LoginByCaptchaActivity leaves it; SettingActivity then starts SetNewPwdActivity. */
    private SetNewPwdActivity setNewPwd(String mobile) throws Exception {
        // The backend signs the number in and returns the user as JSON. It is stored field by
        // field, the way a captcha login leaves it, before the screen is built.
        UserInfo.DataEntity user = new Gson().fromJson(server.signIn(mobile), UserInfo.DataEntity.class);
        sp.setUser(user);
        sp.setUid(user.getUid());
        sp.setSK(user.getSk());
        sp.setLoginType(1);
        sp.setLogin(true);
        SetNewPwdActivity screen = Robolectric.buildActivity(SetNewPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetNewPwdActivity.class)).setup().get();
        // The screen shows the logged-in user's number, read from preferences.
        assertEquals(mobile, ((TextView) screen.findViewById(com.draremex.sifaapplication.R.id.tv_set_pwd_phone)).getText().toString());
        return screen;
    }

    private void sendCaptcha(SetNewPwdActivity screen, final String mobile) throws Exception {
        // Sending opens a dialog that repeats the number. Confirming requests the captcha. The
        // wait needs both the captcha on the server and the dialog dismissed.
        click(screen.findViewById(com.draremex.sifaapplication.R.id.tv_set_pwd_send_sms));
        final Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(mobile, ((TextView) dialog.findViewById(com.draremex.sifaapplication.R.id.id_phone_nums)).getText().toString());
        click(dialog.findViewById(com.draremex.sifaapplication.R.id.id_sure));
        waitFor("the captcha", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.lastCaptcha(mobile) != null && !dialog.isShowing();
            }
        });
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
    }

    private void enterNewPassword(SetNewPwdActivity screen, String captcha, String password, String confirm) throws Exception {
        type(screen, com.draremex.sifaapplication.R.id.et_set_pwd_captcha, captcha);
        type(screen, com.draremex.sifaapplication.R.id.et_set_pwd_new, password);
        type(screen, com.draremex.sifaapplication.R.id.et_set_pwd_confirm, confirm);
        click(screen.findViewById(com.draremex.sifaapplication.R.id.tv_set_pwd_sure));
    }

    @Test
    public void newPasswordFromSetNewPwdWorksForTheNextPasswordLogin() throws Exception {
        String mobile = "13800000005";
        final SetNewPwdActivity screen = setNewPwd(mobile);
        sendCaptcha(screen, mobile);
        enterNewPassword(screen, server.lastCaptcha(mobile), "newpw123", "newpw123");
        waitFor("the new password", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        // Setting a password switches the stored login type from captcha (1) to password (2).
        assertEquals(2, sp.getLoginType());

        // Clearing the stored user makes the final assertion show the new password login, not the
        // earlier seeded user.
        sp.setUser(null);
        final LoginByPasswordActivity step = passwordStep(mobile);
        type(step, R.id.et_login_password, "newpw123");
        click(step.findViewById(R.id.tv_login_confirm));
        waitFor("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return step.isFinishing();
            }
        });
        assertEquals(mobile, sp.getUser().getMobile());
    }

    @Test
    public void setNewPwdRefusesMismatchAndWrongCaptcha() throws Exception {
        String mobile = "13800000006";
        SetNewPwdActivity screen = setNewPwd(mobile);
        sendCaptcha(screen, mobile);
        String captcha = server.lastCaptcha(mobile);
        // Mismatched confirmation is refused locally with an immediate toast.
        enterNewPassword(screen, captcha, "newpw123", "newpw124");
        assertEquals("两次输入密码不匹配", ShadowToast.getTextOfLatestToast());

        // A matching password with a captcha that differs from the one sent is refused by the
        // server. No password is stored and the login type stays at captcha.
        enterNewPassword(screen, captcha.equals("000000") ? "000001" : "000000", "newpw123", "newpw123");
        waitForToast("验证码错误");
        assertFalse(screen.isFinishing());
        assertFalse(server.hasPassword(mobile));
        assertEquals(1, sp.getLoginType());
    }
}
