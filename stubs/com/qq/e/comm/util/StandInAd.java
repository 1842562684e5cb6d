/*
 * Stand-in for the YLH ad SDK: shared bits of the stand-in's ad classes, not part of the SDK's
 * API.
 */
package com.qq.e.comm.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

public final class StandInAd {
    /** How long a splash placeholder stays before it reports its end. */
    public static final long COUNTDOWN_MS = 3000;
    private static final int NO_ID_CODE = 3000;
    private static final String NO_ID_MSG = "stand-in: the request has no position id";

    private StandInAd() {
    }

    public static boolean hasNoId(String posId) {
        return TextUtils.isEmpty(posId);
    }

    public static AdError noIdError() {
        return new AdError(NO_ID_CODE, NO_ID_MSG);
    }

    /** A placeholder of one solid colour with the word "Ad". */
    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }
}
