package com.draremex.sifaapplication;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.draremex.sifaapplication.common.DownloadService;
import com.draremex.sifaapplication.common.LiveDownloadCallbackManager;
import com.draremex.sifaapplication.common.SyncService;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.AvoidDoubleClickUtil;
import com.draremex.sifaapplication.utils.SPUtils;
import com.gensee.download.VodDownLoader;
import com.litesuits.orm.LiteOrm;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;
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
        // A request or download of the previous test that was still running when it ended may have
        // built these again, for that test's application, before this test's application started.
        Object sp = getStatic(SPUtils.class, "mInstance");
        if (sp != null && ((Context) getField(sp, "context")).getApplicationContext() != RuntimeEnvironment.getApplication()) {
            setStatic(SPUtils.class, "mInstance", null);
        }
        LiteOrm orm = SiFaApplication.getDb();
        String dbName = ((SQLiteOpenHelper) getField(orm, "helper")).getDatabaseName();
        if (!dbName.startsWith(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath())) {
            setStatic(SiFaApplication.class, "orm", null);
        }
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
        // A main-thread event posted after the idle above leaves the old bus waiting for a message
        // that the looper's reset drops: each test gets a new bus.
        setStatic(EventBus.class, "defaultInstance", null);
        // Pages left open stay registered in the sandbox's LocalBroadcastManager; a click whose
        // view never ran butterknife's posted re-enable, or a recent tap, would swallow the next
        // test's clicks.
        setStatic(LocalBroadcastManager.class, "mInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        setStatic(AvoidDoubleClickUtil.class, "lastClickTime", 0L);
    }

    private static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static Object getField(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
