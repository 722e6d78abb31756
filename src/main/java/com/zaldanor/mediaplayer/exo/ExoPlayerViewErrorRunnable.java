/*
 * Packages a player listener and an ExoPlaybackException so the error callback can be handed off
 * as a Runnable and delivered later, and run() passes both unchanged to
 * ExoPlayerView$init$1.notifyError.
 */
package com.zaldanor.mediaplayer.exo;

import com.zaldanor.mediaplayer.interfaces.ZaldanorPlayerListener;
import com.google.android.exoplayer2.ExoPlaybackException;

public final class ExoPlayerViewErrorRunnable implements Runnable {
    public final ZaldanorPlayerListener listener;
    public final ExoPlaybackException error;

    public ExoPlayerViewErrorRunnable(ZaldanorPlayerListener zaldanorPlayerListener, ExoPlaybackException exoPlaybackException) {
        this.listener = zaldanorPlayerListener;
        this.error = exoPlaybackException;
    }

    @Override
    public final void run() {
        ExoPlayerView$init$1.notifyError(this.listener, this.error);
    }
}
