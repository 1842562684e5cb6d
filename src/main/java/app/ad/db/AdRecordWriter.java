/*
 * Writes one timestamped record per ad event, split by format, and is called from the ad callbacks
 * on both errors and shows. Each method fills a new record with the platform id and the current
 * time in milliseconds, then persists it through the record's save method.
 */
package app.ad.db;

import com.garbefen.fulldose.db.FullDoseDBBanner;
import com.garbefen.fulldose.db.FullDoseDBFeed;
import com.garbefen.fulldose.db.FullDoseDBFull;
import com.garbefen.fulldose.db.FullDoseDBInterstitial;
import com.garbefen.fulldose.db.FullDoseDBVideo;

public class AdRecordWriter {
    public static void saveInterstitial(int platform) {
        FullDoseDBInterstitial record = new FullDoseDBInterstitial();
        record.mPlatform = platform;
        // System.currentTimeMillis is wall-clock time, so records made across a clock change may
        // be out of order.
        record.mTime = System.currentTimeMillis();
        record.save();
    }


    public static void saveVideo(int platform) {
        FullDoseDBVideo record = new FullDoseDBVideo();
        record.mPlatform = platform;
        record.mTime = System.currentTimeMillis();
        record.save();
    }


    public static void saveFeed(int platform) {
        FullDoseDBFeed record = new FullDoseDBFeed();
        record.mPlatform = platform;
        record.mTime = System.currentTimeMillis();
        record.save();
    }


    public static void saveBanner(int platform) {
        FullDoseDBBanner record = new FullDoseDBBanner();
        record.mPlatform = platform;
        record.mTime = System.currentTimeMillis();
        record.save();
    }


    public static void saveFull(int platform) {
        FullDoseDBFull record = new FullDoseDBFull();
        record.mPlatform = platform;
        record.mTime = System.currentTimeMillis();
        record.save();
    }


}
