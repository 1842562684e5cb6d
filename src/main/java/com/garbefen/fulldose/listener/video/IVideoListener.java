/*
 * Callbacks for a reward video ad: error, cached, show, bar click, close, complete, video error,
 * reward verification and skip.
 */
package com.garbefen.fulldose.listener.video;

import com.garbefen.fulldose.action.ErrorAction;

public interface IVideoListener {

    void onError(ErrorAction error);

    void onRewardVideoCached();

    void onAdShow();

    void onAdVideoBarClick();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

    void onSkippedVideo();
}
