/*
 * Callbacks for a full ad: show, error, skip, timeout, click, time over and dismissal.
 */
package com.garbefen.fulldose.listener.full;

import com.garbefen.fulldose.action.ErrorAction;

public interface IFullListener {

    void onShow();

    void onError(ErrorAction error);

    void skip();

    void onTimeout();

    void onAdClicked();

    void onAdTimeOver();

    void onADDismissed();
}
