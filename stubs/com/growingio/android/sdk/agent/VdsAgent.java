// Stand-in for the GrowingIO analytics SDK (not served by Maven Central): the agent its build plugin
// calls from instrumented click handlers. Nothing is collected or sent.
package com.growingio.android.sdk.agent;

import android.view.View;

public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }
}
