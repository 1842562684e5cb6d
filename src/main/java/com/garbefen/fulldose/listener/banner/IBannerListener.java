/*
 * Callbacks for a banner ad's show, click, error, render result and dismissal.
 */
package com.garbefen.fulldose.listener.banner;

import com.garbefen.fulldose.action.ErrorAction;

public interface IBannerListener {

    void onAdShow();

    void onAdClicked();

    void onError(ErrorAction errorAction);

    void onRenderFail();

    void onRenderSuccess();

    void onAdDismiss();
}
