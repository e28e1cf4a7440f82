// Stand-in for the GrowingIO agent whose calls GrowingIO's build plugin puts into the app's
// listeners. Nothing is collected; a toast handed to it is shown, as the agent does.
package com.growingio.android.sdk.agent;

import android.view.View;
import android.widget.Toast;

public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void showToast(Toast toast) {
        toast.show();
    }
}
