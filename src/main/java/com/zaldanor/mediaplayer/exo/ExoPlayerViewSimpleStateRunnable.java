/*
 * Captures a playback state code along with the listener, player wrapper, view and
 * SimpleExoPlayer, and on run() forwards all five to ExoPlayerView$init$1.notifyPlaybackState in
 * constructor order. The state code is final, so the callback receives the value from creation
 * time rather than from when it runs.
 */
package com.zaldanor.mediaplayer.exo;

import com.zaldanor.mediaplayer.interfaces.ZaldanorPlayerListener;
import com.google.android.exoplayer2.SimpleExoPlayer;

public final class ExoPlayerViewSimpleStateRunnable implements Runnable {
    public final int state;
    public final ZaldanorPlayerListener listener;
    public final ExoPlayer player;
    public final ExoPlayerView view;
    public final SimpleExoPlayer simpleExoPlayer;

    public ExoPlayerViewSimpleStateRunnable(int state, ZaldanorPlayerListener zaldanorPlayerListener, ExoPlayer exoPlayer, ExoPlayerView exoPlayerView, SimpleExoPlayer simpleExoPlayer) {
        this.state = state;
        this.listener = zaldanorPlayerListener;
        this.player = exoPlayer;
        this.view = exoPlayerView;
        this.simpleExoPlayer = simpleExoPlayer;
    }

    @Override
    public final void run() {
        ExoPlayerView$init$1.notifyPlaybackState(this.state, this.listener, this.player, this.view, this.simpleExoPlayer);
    }
}
