package com.draremex.sifaapplication;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;
import server.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods area tests: a backend replacement per test with url/RequestService pointed at it, login
 * through SPUtils as the login flow stores it, and waiting for Rx answers on the main looper.
 */
public abstract class GoodsTestSupport extends AppTestBase {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("sifa.api.url", server.baseUrl());
        System.setProperty("sifa.app.url", server.baseUrl());
        // RequestService keeps its Retrofit instances from the first load in this sandbox.
        for (String name : new String[]{"retrofit", "newretrofit"}) {
            Field field = RequestService.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, ((Retrofit) field.get(null)).newBuilder().baseUrl(server.baseUrl()).build());
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs a user in on the server and stores user, uid, SK and login as the login flow does. */
    protected JsonObject login(String mobile) {
        JsonObject user = server.signIn(mobile);
        SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.setUser(new Gson().fromJson(user, UserInfo.DataEntity.class));
        sp.setUid(user.get("uid").getAsLong());
        sp.setSK(user.get("sk").getAsString());
        sp.setLogin(true);
        return user;
    }

    /** Test-only payment: marks the user's orders of this goods paid (the server never does). */
    protected void pay(JsonObject user, long goodsId) {
        boolean found = false;
        for (JsonElement e : server.data().getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("uid").getAsLong() == user.get("uid").getAsLong() && order.get("goodsId").getAsLong() == goodsId) {
                order.addProperty("paid", true);
                found = true;
            }
        }
        if (!found) fail("no order for goods " + goodsId);
    }

    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for " + what);
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under root showing this text. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
