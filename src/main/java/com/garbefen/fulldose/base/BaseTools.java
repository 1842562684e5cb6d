/*
 * Static helpers shared across the ad code: list and map utilities for choosing platforms and ids,
 * calendar-day comparison in a given time zone, logging gated by SdkState.loggingEnabled, and
 * pixel-to-dip conversion. The only shared state is one Random used for id selection.
 */
package com.garbefen.fulldose.base;

import app.ad.core.SdkState;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

public class BaseTools {

    public static final String TAG = "FullDose";

    public static Random mRandom = new Random();

    /**
     * 获取 Map 集合中 value 最小的一个
     */
    public static Integer fixMapMinValue(Map<Integer, Integer> map) {
        // Throws if the map is empty, since values[0] does not exist. Duplicate values are fine,
        // and the smallest one is returned.
        Object[] values = map.values().toArray();
        Arrays.sort(values);
        return ((Integer) values[0]);
    }

    /**
     * 根据 source 排除 beRemoved 重合的部分，得到最新的 source
     */
    public static List<Integer> getDiffList(List<Integer> source, List<Integer> beRemoved) {
        // Keeps the order and duplicates of source; each check is a linear contains, so the cost
        // grows with the product of both list sizes.
        List<Integer> lastList = new ArrayList<>();
        for (Integer i : source) {
            if (!beRemoved.contains(i)) {
                lastList.add(i);
            }
        }
        return lastList;
    }

    public static String getRandomList(List<String> ids) {
        String id = "";
        // An empty list is not handled here: nextInt(0) throws IllegalArgumentException.
        if (ids.size() == 1) {
            id = ids.get(0);
        } else {
            int index = mRandom.nextInt(ids.size());
            id = ids.get(index);
        }
        return id;
    }

    public static boolean isSameDay(long time1, long time2, TimeZone tz) {
        long diff = time1 - time2;
        // A gap of a full day or more in either direction cannot be the same calendar day, so such
        // pairs are rejected before any day numbers are computed.
        boolean isSameDay = diff < 24 * 60 * 60 * 1000 && diff > -24 * 60 * 60 * 1000;

        //如果两个日期相差大于1天的话，则返回false
        if (!isSameDay) {
            return false;
        }

        return millis2Days(time1, tz) == millis2Days(time2, tz);
    }

    public static long millis2Days(long timeMillis, TimeZone tz) {
        //System.currentTimeMillis()获取的是0 时区的毫秒数，需加上时区偏移
        int zoneOffset = tz.getOffset(timeMillis);
        timeMillis += zoneOffset;
        // Integer division gives a day number; for example, with a one-hour offset, 82,800,000 ms
        // plus 3,600,000 becomes 86,400,000, which is day 1.
        return timeMillis / (1000 * 3600 * 24);
    }

    public static List<String> listIds(String... sdks) {
        // Copied into an ArrayList because Arrays.asList returns a fixed-size view, so the result
        // can be added to and removed from.
        return new ArrayList<>(Arrays.asList(sdks));
    }

    public static List<Integer> listPlatforms(int... sdks) {
        List<Integer> sdkList = new ArrayList<>();
        for (int n : sdks) {
            sdkList.add(n);
        }
        return sdkList;
    }

    /**
     * Log.e
     */
    public static void logE(String msg) {
        if (!SdkState.loggingEnabled) {
            return;
        }
        // TextUtils.isEmpty also covers null, so null or empty messages are skipped without
        // logging.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.e(TAG, msg);
    }

    /**
     * Log.i
     */
    public static void logI(String msg) {
        if (!SdkState.loggingEnabled) {
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Log.i(TAG, msg);
    }

    /**
     * 像素转换
     */
    public static int px2dip(Context context, float pxVal) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest value: with density 2.0, 101 px gives
        // 50.5 + 0.5, which casts to 51.
        return (int) (pxVal / scale + 0.5f);
    }

}
