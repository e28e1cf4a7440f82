// Stand-in for the GrowingIO analytics SDK (not served by Maven Central): the hooks its build
// plugin calls from the app's code. Nothing is collected or sent.
package com.growingio.android.sdk.agent;

public class VdsAgent {

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }
}
