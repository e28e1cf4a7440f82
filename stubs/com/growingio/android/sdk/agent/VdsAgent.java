// Stand-in for the GrowingIO analytics SDK (not served by Maven Central): the agent its build plugin
// calls from instrumented click handlers and fragment callbacks. Nothing is collected or sent.
package com.growingio.android.sdk.agent;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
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

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onStopTrackingTouch(Object listener, SeekBar seekBar) {
    }

    /** The plugin puts this call in place of webView.setWebChromeClient(client): it is set as before. */
    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    /** Shows the popup, as the call it replaced. */
    public static void showAtLocation(PopupWindow window, View parent, int gravity, int x, int y) {
        window.showAtLocation(parent, gravity, x, y);
    }

    /** Shows the popup, as the call it replaced. */
    public static void showAsDropDown(PopupWindow window, View anchor, int x, int y) {
        window.showAsDropDown(anchor, x, y);
    }

    /** Shows the dialog, as the call it replaced. */
    public static void showDialogFragment(DialogFragment dialog, FragmentManager manager, String tag) {
        dialog.show(manager, tag);
    }
}
