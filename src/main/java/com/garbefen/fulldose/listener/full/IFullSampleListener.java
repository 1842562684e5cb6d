/*
 * Single-callback listener holding only overSkip.
 */
package com.garbefen.fulldose.listener.full;

public interface IFullSampleListener {

    void overSkip();
}
