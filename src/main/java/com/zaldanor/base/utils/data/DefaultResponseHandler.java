package com.zaldanor.base.utils.data;

/**
 * A ResponseHandler that does nothing; screens override the cases they handle.
 */
public class DefaultResponseHandler<T> implements ResponseHandler<T> {

    @Override
    public void success(T data) {
    }

    @Override
    public void loading(T data) {
    }

    @Override
    public void error(Throwable e) {
    }
}
