/*
 * Holds a playing flag, a listener and an ExoPlayer captured at creation, and on run() forwards
 * exactly those values to ExoPlayerView$init$1.notifyPlayerState, so the notification can be
 * queued as a Runnable.
 */
package com.zaldanor.mediaplayer.exo;

import com.zaldanor.mediaplayer.interfaces.ZaldanorPlayerListener;

public final class ExoPlayerViewPlayerStateRunnable implements Runnable {
    public final boolean playing;
    public final ZaldanorPlayerListener listener;
    public final ExoPlayer player;

    public ExoPlayerViewPlayerStateRunnable(boolean playing, ZaldanorPlayerListener zaldanorPlayerListener, ExoPlayer exoPlayer) {
        this.playing = playing;
        this.listener = zaldanorPlayerListener;
        this.player = exoPlayer;
    }

    @Override
    public final void run() {
        ExoPlayerView$init$1.notifyPlayerState(this.playing, this.listener, this.player);
    }
}
