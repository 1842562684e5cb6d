package com.garbefen.fulldose.db;

import org.litepal.crud.LitePalSupport;

/**
 * One row per interstitial ad show or error: the platform and the time.
 */
public class FullDoseDBInterstitial extends LitePalSupport {

    /**
     * The platform tag counted per day by todayCount, together with mTime in epoch milliseconds.
     */
    public int mPlatform;

    public long mTime;
}
