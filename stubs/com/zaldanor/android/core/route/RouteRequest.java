// Replaces the maker's in-app router request (com.zaldanor.android.core.route.RouteRequest), missing from the first commit.
package com.zaldanor.android.core.route;

import android.content.Context;

import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.functions.Consumer;

/**
 * A request to the handler registered for its url. post() hands it over and returns, toResult()
 * returns the handler's answer at once, subscribe() waits for the answer the handler gives later
 * through onResult (or Router.onResponse with this id).
 */
public class RouteRequest<T> {

    private static final AtomicLong SEQUENCE = new AtomicLong();

    public final Context context;

    final String routeUrl;

    private final String id;

    private Consumer<T> onNext;

    private Consumer<Throwable> onError;

    public RouteRequest(String url, Context context) {
        this.routeUrl = url;
        this.context = context;
        this.id = url + "#" + SEQUENCE.incrementAndGet();
    }

    public RouteRequest(String url) {
        this(url, null);
    }

    public String getId() {
        return id;
    }

    public void post() {
        Router.post(this);
    }

    public T toResult() {
        return Router.execute(this);
    }

    public void subscribe(Consumer<T> onNext, Consumer<Throwable> onError) {
        this.onNext = onNext;
        this.onError = onError;
        Router.subscribe(this);
    }

    public void onResult(T value) {
        Router.forget(id);
        Consumer<T> consumer = onNext;
        if (consumer == null) {
            return;
        }
        try {
            consumer.accept(value);
        } catch (Exception e) {
            onError(e);
        }
    }

    public void onError(Throwable throwable) {
        Router.forget(id);
        Consumer<Throwable> consumer = onError;
        if (consumer == null) {
            return;
        }
        try {
            consumer.accept(throwable);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    boolean isSubscribed() {
        return onNext != null || onError != null;
    }
}
