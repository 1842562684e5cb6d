/*
 * Callbacks for a feed ad's show, click, error, render result and dismissal.
 */
package com.garbefen.fulldose.listener.feed;

import com.garbefen.fulldose.action.ErrorAction;

public interface IFeedListener {

    void onAdShow();

    void onAdClicked();

    void onError(ErrorAction errorAction);

    void onRenderFail();

    void onRenderSuccess();

    void onAdDismiss();
}
