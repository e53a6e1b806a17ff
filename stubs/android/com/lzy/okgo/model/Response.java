/*
 * Stand-in for OkGo's model.Response: the answer handed to the app's own onNormalRequestListener.
 */
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
