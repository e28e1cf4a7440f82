// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): global settings.
package com.gensee.common;

public class GenseeConfig {
    /** Whether the players hand chat messages to the app. */
    public static boolean isNeedChatMsg;
}
