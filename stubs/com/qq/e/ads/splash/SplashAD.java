/*
 * Stand-in for the YLH ad SDK: a splash ad. fetchAndShowIn fills the container at once with a
 * placeholder and reports its end after a short countdown.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.StandInAd;

public class SplashAD {
    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        if (StandInAd.hasNoId(posId)) {
            listener.onNoAD(StandInAd.noIdError());
            return;
        }
        container.addView(StandInAd.placeholder(activity), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onADLoaded(StandInAd.COUNTDOWN_MS);
        listener.onADPresent();
        listener.onADExposure();
        // onADTick is never called here; the SDK reports each tick of the countdown.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onADDismissed();
            }
        }, StandInAd.COUNTDOWN_MS);
    }
}
