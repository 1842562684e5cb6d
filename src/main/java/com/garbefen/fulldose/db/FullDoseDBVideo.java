package com.garbefen.fulldose.db;

import org.litepal.crud.LitePalSupport;

/**
 * One row per video ad show or error: the platform and the time.
 */
public class FullDoseDBVideo extends LitePalSupport {

    /**
     * The platform tag used in daily counts; mTime is epoch milliseconds, compared against local
     * midnights.
     */
    public int mPlatform;

    public long mTime;
}
