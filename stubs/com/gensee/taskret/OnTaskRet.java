// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): result callback of an SDK task.
package com.gensee.taskret;

public interface OnTaskRet {
    void onTaskRet(boolean isSuc, int tag, String desc);
}
