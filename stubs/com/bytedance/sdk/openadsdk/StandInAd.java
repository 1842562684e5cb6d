/*
 * Stand-in for the CSJ ad SDK: shared bits of the stand-in, not part of the SDK's API.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

final class StandInAd {
    /** Error code reported when a request has no code id. */
    static final int NO_ID_CODE = 3000;
    static final String NO_ID_MSG = "stand-in: the ad slot has no code id";
    /** How long a splash placeholder stays before it reports its end. */
    static final long COUNTDOWN_MS = 3000;

    private StandInAd() {
    }

    static boolean hasNoId(AdSlot slot) {
        return slot == null || TextUtils.isEmpty(slot.codeId);
    }

    /** A placeholder of one solid colour with the word "Ad". */
    static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        return view;
    }
}
