/*
 * Stand-in for the YLH ad SDK: a reward video; loadAD fills at once, showAD plays it through and
 * grants the reward.
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;

import com.qq.e.comm.util.StandInAd;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean loaded;

    public RewardVideoAD(Activity activity, String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        if (StandInAd.hasNoId(posId)) {
            listener.onError(StandInAd.noIdError());
            return;
        }
        loaded = true;
        listener.onADLoad();
        listener.onVideoCached();
    }

    /** Does nothing unless an ad was loaded. */
    public void showAD(Activity showOn) {
        if (!loaded) {
            return;
        }
        listener.onADShow();
        listener.onADExpose();
        listener.onVideoComplete();
        listener.onReward();
        listener.onADClose();
    }
}
