// Replaces the maker's in-app router (com.zaldanor.android.core.route.Router), missing from the first commit.
package com.zaldanor.android.core.route;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

/**
 * Holds one handler per url and hands requests to them. Requests waiting for an answer
 * (subscribe) are kept by id until the handler answers through onResult or onResponse.
 */
public final class Router {

    private static final String TAG = "Router";

    private static final Map<String, RouteHandler<?>> HANDLERS = new ConcurrentHashMap<>();

    private static final Map<String, RouteRequest<?>> PENDING = new ConcurrentHashMap<>();

    private Router() {
    }

    public static void register(RouteHandler<?> handler) {
        String url = handler.getUrl();
        if (url == null || url.isEmpty()) {
            return;
        }
        HANDLERS.put(url, handler);
    }

    public static void unregister(RouteHandler<?> handler) {
        String url = handler.getUrl();
        if (url != null) {
            HANDLERS.remove(url, handler);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> RouteHandler<T> findHandler(RouteRequest<T> request) {
        RouteHandler<T> handler = (RouteHandler<T>) HANDLERS.get(request.routeUrl);
        if (handler == null) {
            Log.w(TAG, "no handler for " + request.routeUrl);
        }
        return handler;
    }

    static <T> void post(RouteRequest<T> request) {
        RouteHandler<T> handler = findHandler(request);
        if (handler == null) {
            if (request.isSubscribed()) {
                request.onError(new IllegalStateException("no handler for " + request.routeUrl));
            }
            return;
        }
        Observable<?> dependency = handler.getDependency();
        if (dependency == null) {
            dispatch(handler, request);
        } else {
            dependency.take(1).ignoreElements().subscribe(() -> dispatch(handler, request), request::onError);
        }
    }

    private static <T> void dispatch(RouteHandler<T> handler, RouteRequest<T> request) {
        if (!request.isSubscribed()) {
            handler.post(request);
            return;
        }
        try {
            handler.post(request);
        } catch (RuntimeException e) {
            request.onError(e);
        }
    }

    static <T> T execute(RouteRequest<T> request) {
        RouteHandler<T> handler = findHandler(request);
        if (handler == null) {
            return null;
        }
        Observable<?> dependency = handler.getDependency();
        if (dependency != null) {
            dependency.take(1).ignoreElements().blockingAwait();
        }
        return handler.execute(request);
    }

    static <T> void subscribe(RouteRequest<T> request) {
        PENDING.put(request.getId(), request);
        post(request);
    }

    static void forget(String requestId) {
        PENDING.remove(requestId);
    }

    /** Delivers a later answer to the waiting request with that id; unknown ids are ignored. */
    @SuppressWarnings("unchecked")
    public static void onResponse(String requestId, Object value) {
        RouteRequest<Object> request = (RouteRequest<Object>) PENDING.get(requestId);
        if (request != null) {
            request.onResult(value);
        }
    }
}
