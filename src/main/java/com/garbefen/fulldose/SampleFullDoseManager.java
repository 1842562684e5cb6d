/*
 * Wraps FullDoseManager and CsjAdManager in a simpler facade. Each public method forwards to the
 * matching call with fixed defaults and null listeners. The exceptions are videoAd and fullAd,
 * which wrap the caller's small sample listener in the full listener interface and pass on only
 * some events. One instance is created lazily and shared through getInstance, and the class holds
 * no other state.
 */
package com.garbefen.fulldose;

import app.ad.csj.CsjAdManager;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;

import com.garbefen.fulldose.action.ErrorAction;
import com.garbefen.fulldose.listener.full.IFullListener;
import com.garbefen.fulldose.listener.full.IFullSampleListener;
import com.garbefen.fulldose.listener.video.IVideoListener;
import com.garbefen.fulldose.listener.video.IVideoSampleListener;
import com.garbefen.fulldose.model.InitModel;

/**
 * 延迟加载懒汉 - 单例模式
 */
public class SampleFullDoseManager {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed instance once the field is non-null.
     */
    public static volatile SampleFullDoseManager mInstance;

    public static SampleFullDoseManager getInstance() {
        if (mInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (SampleFullDoseManager.class) {
                if (mInstance == null) {
                    mInstance = new SampleFullDoseManager();
                }
            }
        }
        return mInstance;
    }

    private void init(Context context, String mediaId) {

    }

    /**
     * The model is passed through with no listener, so init results are not reported back to the
     * caller.
     */
    public void init(Context context, InitModel model) {
        FullDoseManager.getInstance().init(context, model, null);
    }

    public void feedAd(Activity activity, FrameLayout frameLayout) {
        // The feed ad is always requested at a fixed 600 by 340 size, with no listener.
        FullDoseManager.getInstance().feedAd(activity, frameLayout, 600, 340, null);
    }

    public void bannerAd(Activity activity, FrameLayout frameLayout, int sdkType) {
        FullDoseManager.getInstance().bannerAd(activity, frameLayout, sdkType, null);
    }

    public void bannerCsj(Activity activity, FrameLayout frameLayout, int width) {
        // Goes straight to CsjAdManager instead of FullDoseManager, passing the caller's width and
        // null for both remaining arguments.
        CsjAdManager.getInstance().loadBanner(activity, frameLayout, width, null, null);
    }

    public void interstitialAd(Activity activity) {
        FullDoseManager.getInstance().interstitialAd(activity, null);
    }

    public void videoAd(Activity activity, String mediaId,int userID, String rewardName, IVideoSampleListener listener) {
        // Only onRewardVerify, onAdShow and onAdClose reach the caller; skip, complete, error,
        // cache and bar-click events are dropped. Each forward checks for a null listener, so
        // passing null is allowed.
        FullDoseManager.getInstance().videoAd(activity, mediaId,userID, rewardName, new IVideoListener() {
            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                if (listener != null) {
                    listener.onRewardVerify(rewardVerify, rewardAmount, rewardName);
                }
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onError(ErrorAction action) {

            }
        });
    }

    public void fullAd(Activity activity, FrameLayout frameLayout, IFullSampleListener listener) {
        // Every way the full-screen ad can end (dismissed, timed out, failed, skipped or run to
        // its end) is reported as the same overSkip, so the caller learns only that the ad is
        // over, not why. Clicks and show events are not forwarded.
        FullDoseManager.getInstance().fullAd(activity, frameLayout, new IFullListener() {
            @Override
            public void onADDismissed() {
                if (listener != null) {
                    listener.overSkip();
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onTimeout() {
                if (listener != null) {
                    listener.overSkip();
                }
            }

            @Override
            public void onError(ErrorAction action) {
                if (listener != null) {
                    listener.overSkip();
                }
            }

            @Override
            public void skip() {
                if (listener != null) {
                    listener.overSkip();
                }
            }

            @Override
            public void onAdTimeOver() {
                if (listener != null) {
                    listener.overSkip();
                }
            }
        });
    }

}
