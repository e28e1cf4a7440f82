// Stand-in for the Taobao hot-fix SDK (not served by Maven Central): patch load status callback.
package com.taobao.hotfix;

public interface PatchLoadStatusListener {
    void onload(int mode, int code, String info, int handlePatchVersion);
}
