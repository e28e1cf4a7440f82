package com.draremex.sifaapplication;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.Callable;

import server.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods area tests: login through SPUtils as the login flow stores it, test-only payment, and
 * waiting for Rx answers on the main looper.
 */
public abstract class GoodsTestSupport extends AppTestBase {
    /** The sandbox's backend replacement (AppTestBase): what users do stays for the later tests. */
    protected final BackendServer server = backend;

    /** How often the app has called this path so far. */
    protected int calls(String path) {
        return Collections.frequency(server.calls(), path);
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
        LoginTestHelper.waitFor(what, condition);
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
