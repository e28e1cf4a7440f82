package com.draremex.sifaapplication;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.draremex.sifaapplication.url.RequestService;
import com.draremex.yijian.api.ApiService;
import com.draremex.sifaapplication.utils.AvoidDoubleClickUtil;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;
import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Login area: one backend replacement for the sandbox, and the steps the login tests share. */
public final class LoginTestHelper {
    private LoginTestHelper() {
    }

    /** Starts the server once and points both API factories (url/RequestService, yijian/api/ApiService) at it. */
    public static synchronized BackendServer server() throws Exception {
        BackendServer server = AppTestBase.backend;
        for (String name : new String[]{"sifa.api.url", "sifa.app.url", "yijian.api.url", "yijian.app.url"}) {
            System.setProperty(name, server.baseUrl());
        }
        ApiService.setBaseUrlAcrodintCount(3);
        // RequestService reads its URLs once per sandbox, maybe for another test's server: repoint it here.
        for (String name : new String[]{"retrofit", "newretrofit"}) {
            Field field = RequestService.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, ((Retrofit) field.get(null)).newBuilder().baseUrl(server.baseUrl()).build());
        }
        return server;
    }

    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap: the double-click guard of the 2.7.2 screens counts real time, so it is cleared first. */
    public static void click(View view) throws Exception {
        AppTestBase.setStatic(AvoidDoubleClickUtil.class, "lastClickTime", 0L);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Fragment shownDialog(final AppCompatActivity activity) throws Exception {
        waitFor("a dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !activity.getSupportFragmentManager().getFragments().isEmpty();
            }
        });
        return activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** Gives an account a password the way the program does: a captcha from the server, then customer/resetPassword.do. */
    public static void givePassword(String mobile, String password) throws Exception {
        server().signIn(mobile);
        assertEquals(1, ApiService.createNewApiService3().getMessageCode(mobile, 1).toBlocking().first().s);
        assertEquals(1, ApiService.createApiService3()
                .resetPassword(mobile, password, AppTestBase.backend.lastCaptcha(mobile), password).toBlocking().first().s);
    }
}
