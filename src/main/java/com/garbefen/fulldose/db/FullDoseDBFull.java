package com.garbefen.fulldose.db;

import org.litepal.crud.LitePalSupport;

/**
 * One row per full ad show or error: the platform and the time.
 */
public class FullDoseDBFull extends LitePalSupport {

    /**
     * The platform tag used by todayCount; mTime is epoch milliseconds, compared against local
     * midnights.
     */
    public int mPlatform;

    public long mTime;
}
