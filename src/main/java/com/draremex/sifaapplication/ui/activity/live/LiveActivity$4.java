package com.draremex.sifaapplication.ui.activity.live;

import android.widget.SeekBar;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class LiveActivity$4 implements SeekBar.OnSeekBarChangeListener {
    final LiveActivity this$0;

    LiveActivity$4(LiveActivity liveActivity) {
        this.this$0 = liveActivity;
    }

    /**
     * Marks a drag in progress. Nothing in this listener clears it.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.this$0.isTouch = true;
    }

    @Instrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        VdsAgent.onStopTrackingTouch(this, seekBar);
        // Seeks only when the finger is lifted, to the bar's progress. Skipped while no player
        // exists.
        if (this.this$0.mVodPlayer != null) {
            this.this$0.mVodPlayer.seekTo(seekBar.getProgress());
        }
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }
}
