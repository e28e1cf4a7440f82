// Stand-in for the GrowingIO analytics SDK (not served by Maven Central). Nothing is collected or sent;
// it keeps the configuration and channel it is given.
package com.growingio.android.sdk.collection;

import android.app.Application;

public class GrowingIO {
    private static GrowingIO instance;

    private final Configuration configuration;
    private String channel;

    private GrowingIO(Configuration configuration) {
        this.configuration = configuration;
    }

    public static synchronized GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        if (instance == null) {
            instance = new GrowingIO(configuration);
        }
        return instance;
    }

    public GrowingIO setChannel(String channel) {
        this.channel = channel;
        return this;
    }
}
