package com.lanrato.riversdk.core.callback;

/**
 * Answer of an SDK request: its result, or the reason it failed.
 */
public interface ResultCallback<T> {

    void onSuccess(int code, T result);

    void onError(int code, String msg);
}
