package com.draremex.sifaapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Me area: the shared backend replacement, a login stored as the login flow stores it, taps. */
public final class MeTestHelper {
    private MeTestHelper() {
    }

    /**
     * The sandbox's server (AppTestBase). RequestService reads its base URLs when its class loads,
     * which may have happened with other ones set: both of its Retrofits are pointed at it.
     */
    public static BackendServer server() throws Exception {
        BackendServer server = AppTestBase.backend;
        for (String name : new String[]{"retrofit", "newretrofit"}) {
            Field field = RequestService.class.getDeclaredField(name);
            field.setAccessible(true);
            Retrofit retrofit = (Retrofit) field.get(null);
            if (!retrofit.baseUrl().toString().equals(server.baseUrl())) {
                field.set(null, retrofit.newBuilder().baseUrl(server.baseUrl()).build());
            }
        }
        return server;
    }

    /** Signs the mobile in on the server and keeps it as the login steps do (SPUtils.saveLogin). */
    public static JsonObject login(String mobile, int loginType) throws Exception {
        JsonObject user = server().signIn(mobile);
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).saveLogin(new Gson().fromJson(user, UserInfo.DataEntity.class), loginType);
        return user;
    }

    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        LoginTestHelper.waitFor(what, condition);
    }

    /** A user's tap. ButterKnife's click guard is re-armed from a view's post, which a view never attached drops. */
    public static void click(View view) throws Exception {
        AppTestBase.setStatic(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) throws Exception {
        click(activity.findViewById(id));
    }

    /** The component class name of the next activity the screen started. */
    public static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return intent.getComponent().getClassName();
    }

    public static void assertNext(Activity activity, Class<?> screen) {
        assertEquals(screen.getName(), next(activity));
    }

    public static Dialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }
}
