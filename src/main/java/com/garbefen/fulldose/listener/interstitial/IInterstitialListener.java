/*
 * Callbacks for an interstitial ad's show, click, error, render result and dismissal.
 */
package com.garbefen.fulldose.listener.interstitial;

import com.garbefen.fulldose.action.ErrorAction;

public interface IInterstitialListener {

    void onAdShow();

    void onAdClicked();

    void onError(ErrorAction errorAction);

    void onRenderFail();

    void onRenderSuccess();

    void onAdDismiss();
}
