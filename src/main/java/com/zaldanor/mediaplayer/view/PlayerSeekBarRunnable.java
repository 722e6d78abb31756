/*
 * Wraps a PlayerSeekBar in a Runnable whose run() calls PlayerSeekBar.runScheduledUpdate on that
 * bar.
 */
package com.zaldanor.mediaplayer.view;

public final class PlayerSeekBarRunnable implements Runnable {
    public final PlayerSeekBar seekBar;

    public PlayerSeekBarRunnable(PlayerSeekBar playerSeekBar) {
        this.seekBar = playerSeekBar;
    }

    @Override
    public final void run() {
        PlayerSeekBar.runScheduledUpdate(this.seekBar);
    }
}
