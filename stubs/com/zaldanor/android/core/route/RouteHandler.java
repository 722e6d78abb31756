// Replaces the maker's in-app router handler (com.zaldanor.android.core.route.RouteHandler), missing from the first commit.
package com.zaldanor.android.core.route;

import io.reactivex.Observable;

/**
 * Answers the requests posted to getUrl(). An empty url keeps the handler out of the router.
 */
public interface RouteHandler<T> {

    String getUrl();

    /** The answer for toResult(); null when the handler only acts on post(). */
    default T execute(RouteRequest<T> request) {
        return null;
    }

    /** Acts on post(); by default answers the request with execute(). */
    default void post(RouteRequest<T> request) {
        request.onResult(execute(request));
    }

    /** Something to wait for before the handler runs; null for none. */
    default Observable<?> getDependency() {
        return null;
    }
}
