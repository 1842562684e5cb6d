/*
 * Three of IVideoListener's callbacks: reward verification, show and close.
 */
package com.garbefen.fulldose.listener.video;

public interface IVideoSampleListener {

    void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

    void onAdShow();

    void onAdClose();
}
