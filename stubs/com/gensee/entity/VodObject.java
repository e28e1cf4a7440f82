// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): an entity the SDK hands to callbacks; the app only passes it on.
package com.gensee.entity;

public class VodObject {
}
