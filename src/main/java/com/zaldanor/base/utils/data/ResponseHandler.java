package com.zaldanor.base.utils.data;

/**
 * What a screen does with a request result (see ResponseUtil.handleResult). Java, so that the
 * implementations may declare the data as nullable or not.
 */
public interface ResponseHandler<T> {

    void success(T data);

    void loading(T data);

    void error(Throwable e);
}
