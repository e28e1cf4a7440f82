package com.draremex.sifaapplication;


import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import retrofit2.Retrofit;

import server.BackendServer;


/** The download area's tests: a backend replacement on loopback for each test. */
public abstract class DownloadTestBase extends AppTestBase {
    protected BackendServer server;

    public interface Condition {
        boolean met() throws Exception;
    }

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("sifa.api.url", server.baseUrl());
        System.setProperty("sifa.app.url", server.baseUrl());
        // RequestService reads the properties once, when its class loads in this sandbox: point
        // the Retrofit instances of an earlier test at this test's server.
        for (String name : new String[]{"retrofit", "newretrofit"}) {
            Field field = RequestService.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, ((Retrofit) field.get(null)).newBuilder().baseUrl(server.baseUrl()).build());
        }
    }

    /** Logs in as login does: the server's user, its SK and uid kept in SPUtils. Returns the uid. */
    protected long signIn(String mobile) {
        JsonObject user = server.signIn(mobile);
        SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication());
        sp.setUser(new Gson().fromJson(user, UserInfo.DataEntity.class));
        sp.setSK(user.get("sk").getAsString());
        sp.setUid(user.get("uid").getAsLong());
        return user.get("uid").getAsLong();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (30 s at most). */
    protected static void waitFor(final Condition condition) throws Exception {
        LoginTestHelper.waitFor("the download", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return condition.met();
            }
        });
    }
}
