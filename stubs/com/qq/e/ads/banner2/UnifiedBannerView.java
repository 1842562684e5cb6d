/*
 * Stand-in for the YLH ad SDK: a banner view; loadAD puts a placeholder into it at once.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.StandInAd;

public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Fills synchronously here, failing only on an empty id; the real SDK loads asynchronously.
     */
    public void loadAD() {
        if (StandInAd.hasNoId(posId)) {
            listener.onNoAD(StandInAd.noIdError());
            return;
        }
        removeAllViews();
        addView(StandInAd.placeholder(getContext()), new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listener.onADReceive();
        listener.onADExposure();
    }
}
