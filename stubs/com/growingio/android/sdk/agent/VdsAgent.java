// Stand-in for the GrowingIO analytics SDK (not served by Maven Central): the agent its build plugin
// calls from instrumented click handlers and fragment callbacks. Nothing is collected or sent.
package com.growingio.android.sdk.agent;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    /** The plugin puts this call in place of toast.show(): the toast is shown as before. */
    public static void showToast(Toast toast) {
        toast.show();
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    /** Stands in for the instrumented webView.setWebChromeClient(client) call: sets it. */
    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }
}
