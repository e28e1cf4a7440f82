// Stand-in for the Gensee SDK (live class / VOD; not served by Maven Central): playback speeds of VODPlayer.
package com.gensee.media;

public enum PlaySpeed {
    SPEED_NORMAL(1f), SPEED_125(1.25f), SPEED_150(1.5f);

    final float rate;

    PlaySpeed(float rate) {
        this.rate = rate;
    }
}
