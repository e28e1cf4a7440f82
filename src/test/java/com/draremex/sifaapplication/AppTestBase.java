package com.draremex.sifaapplication;

import android.os.Looper;

import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.common.LiveDownloadCallbackManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;
import com.gensee.download.VodDownLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;

import retrofit2.Retrofit;
import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric keeps static fields between the tests of one sandbox, while every test gets a new
 * application, database directory and preferences: the program's singletons are cleared after
 * each test so the next application's onCreate builds them again.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * One backend replacement per sandbox, started before any test of it runs: RequestService reads
     * sifa.api.url and sifa.app.url once, when its class loads, so each test points it back here
     * (a test class may point it at a server of its own in its own @Before).
     */
    protected static final BackendServer backend;

    static {
        try {
            backend = BackendServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (String name : new String[]{"sifa.api.url", "sifa.app.url", "yijian.api.url", "yijian.app.url"}) {
            System.setProperty(name, backend.baseUrl());
        }
    }

    @Before
    public void pointAtBackend() throws Exception {
        for (String name : new String[]{"sifa.api.url", "sifa.app.url"}) {
            System.setProperty(name, backend.baseUrl());
        }
        for (String name : new String[]{"retrofit", "newretrofit"}) {
            Field field = RequestService.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, ((Retrofit) field.get(null)).newBuilder().baseUrl(backend.baseUrl()).build());
        }
    }

    @After
    public void clearSingletons() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        setStatic(SiFaApplication.class, "orm", null);
        setStatic(SPUtils.class, "mInstance", null);
        setStatic(DownloadService.class, "downloadManager", null);
        setStatic(LiveDownloadCallbackManager.class, "instance", null);
        setStatic(VodDownLoader.class, "downLoader", null);
        setStatic(SyncService.class, "syncManager", null);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
