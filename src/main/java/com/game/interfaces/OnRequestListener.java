/*
 * Generic request listener: onSuccess gets a typed result, onFailed an error string, and onFinish
 * takes nothing.
 */
package com.game.interfaces;

public interface OnRequestListener<T> {
    void onSuccess(T data);

    void onFailed(String err);

    void onFinish();
}
