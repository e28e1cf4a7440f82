// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): a member of a live room, as handed to OnPlayListener.
package com.gensee.routine;

public class UserInfo {
}
