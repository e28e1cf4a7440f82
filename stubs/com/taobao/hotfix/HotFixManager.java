// Stand-in for the Taobao hot-fix SDK (not served by Maven Central). There is no patch server here,
// so a query finds no patch and nothing is loaded; the listener is not called.
package com.taobao.hotfix;

import android.app.Application;

public class HotFixManager {
    private static HotFixManager instance;

    private String appVersion;
    private String appId;
    private PatchLoadStatusListener listener;

    private HotFixManager() {
    }

    public static synchronized HotFixManager getInstance() {
        if (instance == null) {
            instance = new HotFixManager();
        }
        return instance;
    }

    public void initialize(Application application, String appVersion, String appId, boolean debug,
                           PatchLoadStatusListener listener) {
        this.appVersion = appVersion;
        this.appId = appId;
        this.listener = listener;
    }

    /** Asks for a new patch: none is served, so nothing happens. */
    public void queryNewHotPatch() {
    }
}
