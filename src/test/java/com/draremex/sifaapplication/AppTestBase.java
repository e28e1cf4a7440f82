package com.draremex.sifaapplication;

import android.os.Looper;

import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.common.LiveDownloadCallbackManager;
import com.draremex.sifaapplication.utils.SPUtils;
import com.gensee.download.VodDownLoader;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.lang.reflect.Field;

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
     * sifa.api.url and sifa.app.url once, when its class loads.
     */
    protected static final BackendServer backend;

    static {
        try {
            backend = BackendServer.start(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("sifa.api.url", backend.baseUrl());
        System.setProperty("sifa.app.url", backend.baseUrl());
    }

    @After
    public void clearSingletons() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        setStatic(SiFaApplication.class, "orm", null);
        setStatic(SPUtils.class, "mInstance", null);
        setStatic(DownloadService.class, "downloadManager", null);
        setStatic(LiveDownloadCallbackManager.class, "instance", null);
        setStatic(VodDownLoader.class, "downLoader", null);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
