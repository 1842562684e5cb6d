/*
 * Stand-in for the YLH ad SDK: an interstitial; loadAD fills at once, show() puts a placeholder in
 * a dialog and reports the close when that dialog goes.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.StandInAd;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private VideoOption videoOption;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) {
        this.videoOption = videoOption;
    }

    public void loadAD() {
        if (StandInAd.hasNoId(posId)) {
            listener.onNoAD(StandInAd.noIdError());
            return;
        }
        loaded = true;
        listener.onADReceive();
        listener.onVideoCached();
    }

    /** Does nothing unless an ad was loaded. */
    public void show() {
        if (!loaded) {
            return;
        }
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(StandInAd.placeholder(activity));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onADClosed();
            }
        });
        dialog.show();
        listener.onADOpened();
        listener.onADExposure();
    }
}
