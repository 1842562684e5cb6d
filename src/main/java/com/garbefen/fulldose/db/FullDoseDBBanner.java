package com.garbefen.fulldose.db;

import org.litepal.crud.LitePalSupport;

/**
 * One row per banner ad show or error: the platform and the time.
 */
public class FullDoseDBBanner extends LitePalSupport {

    /**
     * The platform tag that ListAlgorithm.todayCount filters on; mTime is in epoch milliseconds.
     */
    public int mPlatform;

    public long mTime;
}
