/*
 * Abstract callback for network requests where every hook receives the caller's label object.
 */
package com.game.network;

public abstract class OnNetworkCallBack<T> {

    /**
     * The default parse is an unchecked cast of the raw text, so it only holds when T is String;
     * for any other T, override it or a ClassCastException appears where the result is used.
     */
    public T onResultParser(Object label, String text) throws Exception {
        return (T) text;
    }


    /**
     * 内置错误handle
     */
    public abstract void onHandleError(Object label, int code, String msg);


    /**
     * 请求成功或错误后处理操作
     */
    public abstract void onHandleFinish(Object label);


    /**
     * 请求成功后handle
     */
    public abstract void onHandleResult(Object label, T result);
}
