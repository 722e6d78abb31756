/*
 * Stateless ObservableOnSubscribe shared through INSTANCE. For each subscription, it hands that
 * subscriber's ObservableEmitter to ServerConnector._lambda$v6VXnQGl5U3T7IexouOYvdmTDkI.
 */
package com.zaldanor.base.server;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class ServerConnectorSubscriber implements ObservableOnSubscribe {
    private ServerConnectorSubscriber() {
    }

    @Override
    public final void subscribe(ObservableEmitter res) {
        ServerConnector._lambda$v6VXnQGl5U3T7IexouOYvdmTDkI(res);
    }


    public static final ServerConnectorSubscriber INSTANCE = new ServerConnectorSubscriber();
}
