// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): kind of Gensee service a room belongs to.
package com.gensee.common;

public enum ServiceType {
    WEBCAST
}
