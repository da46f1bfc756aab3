/*
 * Single-method interface used to hand a result object back to a caller.
 */
package com.games.frame.common;

public interface ICallback {
    public void Callback(Object obj);
}
