package com.draremex.sifaapplication;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.draremex.sifaapplication.bean.goods.LiveCourse;
import com.draremex.sifaapplication.bean.user.UserInfo;
import com.draremex.sifaapplication.url.RequestService;
import com.draremex.sifaapplication.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** The live area's tests: a signed-in user on Wi-Fi, the lives as the backend replacement lists them. */
public abstract class LiveTestBase extends AppTestBase {
    protected final Context app = RuntimeEnvironment.getApplication();

    public interface Condition {
        boolean met() throws Exception;
    }

    @Before
    public void onWifi() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
    }

    protected void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Logs in as login does: the server's user, its SK and uid kept in SPUtils. */
    protected void signIn(String mobile) {
        JsonObject user = backend.signIn(mobile);
        SPUtils sp = SPUtils.getInstance(app);
        sp.setUser(new Gson().fromJson(user, UserInfo.DataEntity.class));
        sp.setSK(user.get("sk").getAsString());
        sp.setUid(user.get("uid").getAsLong());
    }

    /** A course's row of buttons in 我的模块 (first module, its group tapped open), the goods bought. */
    protected View courseRow(String mobile, long goodsId, int course) throws Exception {
        signIn(mobile);
        GoodsTestSupport.buy(backend.user(mobile), goodsId);
        final RecyclerView modules = (RecyclerView) GoodsTestSupport.myModules().findViewById(R.id.id_module_list);
        waitFor(() -> modules.getChildCount() > 0);
        ExpandableListView lives = (ExpandableListView) modules.getChildAt(0).findViewById(R.id.id_course_list);
        lives.performItemClick(lives.getChildAt(course), course, course);
        lives.measure(0, 0);
        lives.layout(0, 0, 1080, 1920);
        return lives.getChildAt(course + 1);
    }

    /** A live as NewVideoFragment gets it (live/getByCategoryId.do). */
    protected LiveCourse live(long liveId) {
        for (LiveCourse live : RequestService.createApiService().getTodayLive(5, 1, 1, 1, 0, Long.MAX_VALUE).toBlocking().first().getData()) {
            if (live.getLiveId() == liveId) {
                return live;
            }
        }
        throw new AssertionError("no live " + liveId);
    }

    /** How many calls to path the backend replacement has had. */
    protected static int calls(String path) {
        return java.util.Collections.frequency(backend.calls(), path);
    }

    /** Runs the main looper until the condition holds (30 s at most). */
    protected static void waitFor(final Condition condition) throws Exception {
        LoginTestHelper.waitFor("the live screens", new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return condition.met();
            }
        });
    }
}
