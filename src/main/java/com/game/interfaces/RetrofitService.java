/*
 * Declares no methods; NetCenter keeps a field of this type.
 */
package com.game.interfaces;

public interface RetrofitService {
}
