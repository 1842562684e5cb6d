package com.garbefen.fulldose.db;

import org.litepal.crud.LitePalSupport;

/**
 * One row per feed ad show or error: the platform and the time.
 */
public class FullDoseDBFeed extends LitePalSupport {

    /**
     * The platform tag matched by todayCount; mTime holds epoch milliseconds.
     */
    public int mPlatform;

    public long mTime;
}
