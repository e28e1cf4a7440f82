package com.draremex.sifaapplication;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.ui.activity.goods.MyGoodsActivity;
import com.draremex.sifaapplication.ui.activity.goods.MyModuleActivity;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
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
    protected static void pay(JsonObject user, long goodsId) {
        boolean found = false;
        for (JsonElement e : backend.data().getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("uid").getAsLong() == user.get("uid").getAsLong() && order.get("goodsId").getAsLong() == goodsId) {
                order.addProperty("paid", true);
                found = true;
            }
        }
        if (!found) fail("no order for goods " + goodsId);
    }

    /** The signed-in user's order of this goods, paid as only a test may say. */
    protected static void buy(JsonObject user, long goodsId) {
        RequestService.createApiService().createOrder("weixin", "" + goodsId).toBlocking().first();
        pay(user, goodsId);
    }

    /** 我的课程 with the user's one goods, tapped: the module screen MyGoodsActivity opens for it. */
    protected static MyModuleActivity myModules() throws Exception {
        MyGoodsActivity mine = Robolectric.buildActivity(MyGoodsActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) mine.findViewById(R.id.id_goods_list);
        waitFor("my courses", () -> list.getAdapter().getItemCount() == 1);
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(MyModuleActivity.class), next).setup().get();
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
