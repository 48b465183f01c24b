/*
 * Single-method callback that receives a result as one string.
 */
package com.game.interfaces;

public interface OnResultCallback {

    void onResult(String result);
}
