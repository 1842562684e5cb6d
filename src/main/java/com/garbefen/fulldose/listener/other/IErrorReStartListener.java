package com.garbefen.fulldose.listener.other;

/**
 * Called by a platform listener after a load error, while the retry count is below MAX_RESTART.
 */
public interface IErrorReStartListener {

    void errorReStart();
}
