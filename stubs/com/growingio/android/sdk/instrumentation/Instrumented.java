// Stand-in for the GrowingIO analytics SDK (not served by Maven Central): the marker its build plugin
// puts on the classes and methods it instruments.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
