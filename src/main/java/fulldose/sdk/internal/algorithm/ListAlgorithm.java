package fulldose.sdk.internal.algorithm;

import com.garbefen.fulldose.action.FullDoseAction;
import com.garbefen.fulldose.base.BaseTools;

import org.litepal.LitePal;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 均衡方式: the platform with the fewest rows of the ad type's record class today.
 */
public class ListAlgorithm<T> {

    public int choosePlatform(List<Integer> platforms, Class<? extends T> recordClass) {
        // A null or empty list returns UNKNOWN without touching the database.
        if (platforms == null || platforms.isEmpty()) {
            return FullDoseAction.SDK.UNKNOWN;
        }
        // A LinkedHashMap keeps the list order that the tie rule depends on. A repeated tag keeps
        // its first position.
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Integer platform : platforms) {
            counts.put(platform, todayCount(platform, recordClass));
        }
        int min = BaseTools.fixMapMinValue(counts);
        // The first platform in the list wins a tie.
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            if (entry.getValue() == min) {
                return entry.getKey();
            }
        }
        return FullDoseAction.SDK.UNKNOWN;
    }

    /**
     * Rows of the record class for the platform from local midnight today to local midnight
     * tomorrow.
     */
    static int todayCount(int platform, Class<?> recordClass) {
        // The bounds follow the default time zone: a row at 23:59 counts today, and one at 00:00
        // counts tomorrow. Adding a calendar day keeps this right across a 23- or 25-hour day.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        return LitePal.where("mPlatform = ? and mTime >= ? and mTime < ?",
                String.valueOf(platform), String.valueOf(start), String.valueOf(day.getTimeInMillis()))
                .count(recordClass);
    }
}
